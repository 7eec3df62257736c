/*
 * Abstract scene2d Group declaring the calls each popup implements: openGroup, showGroup,
 * hintGroup, closeGroup, init and closeCallBack.
 */
package com.ixvelor.mahjong.actor.group;

import com.badlogic.gdx.scenes.scene2d.Group;

public abstract class PopGroup extends Group {

	public abstract void openGroup();

	public abstract void showGroup();

	public abstract void hintGroup();

	public abstract void closeGroup();

	protected abstract void init();

	public abstract void closeCallBack();
}
