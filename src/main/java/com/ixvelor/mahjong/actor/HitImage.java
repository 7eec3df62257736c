/*
 * Image whose touch area can differ from its drawn bounds. The area runs from (offset_x, offset_y)
 * to (width + offset_width, height + offset_height) in local coordinates. All offsets start at 0,
 * so by default it matches the image.
 */
package com.ixvelor.mahjong.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

//获取自定义点击范围的Image,对麻将图片适用
public class HitImage extends Image
{
	private float offset_x;
	private float offset_y;
	private float offset_width;
	private float offset_height;

	public HitImage(Drawable region)
	{
		super(region);
	}
	
	/**
	 * The width and height offsets move the right and top edges; they are not extents from the
	 * shifted corner. For example, width 100 with offset_x 10 and offset_width -10 accepts x from
	 * 10 up to 90.
	 */
	public void setOffset(float offset_x,float offset_y,
			float offset_width,float offset_height)
	{
		this.offset_x = offset_x;
		this.offset_y = offset_y;
		this.offset_width = offset_width;
		this.offset_height = offset_height;
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) 
	{
		// Untouchable actors give no hit, as Actor.hit does.
		if (touchable && this.getTouchable() != Touchable.enabled)
			return null;
		
		return (x >= 0 + offset_x && x < this.getWidth() + offset_width &&
				y >=0 + offset_y && y < this.getHeight() + offset_height)
				? this : null;
	}
}
