/*
 * Single-method callback contract that implementers fulfil through videoCallBack.
 */
package com.ixvelor.mahjong._interface;

public interface VideoInterface
{
	public void videoCallBack();
}
