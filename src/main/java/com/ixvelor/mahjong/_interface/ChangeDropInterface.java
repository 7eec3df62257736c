/*
 * Callback contract with changeDrop and showLocked, which takes an integer tag.
 */
package com.ixvelor.mahjong._interface;

public interface ChangeDropInterface
{
	public void changeDrop();
	
	public void showLocked(int tag);
}
