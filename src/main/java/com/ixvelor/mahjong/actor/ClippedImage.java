/*
 * Draws a lower region in full and, on top of it, only the left fraction of an upper region, so
 * the upper layer can fill across horizontally by a ratio. The actor's size comes from the lower
 * region, and the upper region is shifted by fixed offsets. Each draw emits the lower region
 * normally, then one hand-built quad for the upper region whose right edge and right texture
 * coordinate both move with the ratio.
 */
package com.ixvelor.mahjong.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

//能够被裁切的Image
public class ClippedImage extends Actor
{
	//材质区域
	private TextureRegion regionUp;
	private TextureRegion regionDown;

	//裁剪比例
	private float clip_ratio;
	
	//裁切图偏移
	private float offset_x;
	private float offset_y;

	public ClippedImage(TextureRegion regionUp,TextureRegion regionDown,
			float offset_x,float offset_y)
	{
		this.regionUp = regionUp;
		this.regionDown = regionDown;
		// Size comes from the lower region only, so layout and the default hit area ignore the
		// upper region and its offsets.
		setSize(regionDown.getRegionWidth(),regionDown.getRegionHeight());
		// Starting at 1 shows the whole upper region until setRatio is called.
		clip_ratio = 1f;
		//设定裁切图偏移
		this.offset_x = offset_x;
		this.offset_y = offset_y;
	}
	
	@Override
	public void draw (Batch batch, float parentAlpha) 
	{
		Color color = getColor();
		// The quad's vertex colors below read this tint back through batch.getColor, so it must be
		// set first.
		batch.setColor(color.r, color.g, 
				color.b, color.a * parentAlpha);
		if (isVisible()) 
		{
			// The lower region goes first so the upper quad lies over it. The quad has 20 floats,
			// which are 4 vertices of x, y, packed color, u and v. x and U both scale by
			// clip_ratio, so a 200-pixel-wide upper region at ratio 0.25 covers 50 pixels and
			// shows its left quarter unstretched.
			batch.draw(regionDown, getX(), getY());
			
			//裁剪绘制,按比例截取上层图的左侧部分
			batch.draw(regionUp.getTexture(), 
					new float[] { 
					//图1的顶点
					getX()+offset_x+regionUp.getRegionWidth()*0,
					getY()+offset_y+regionUp.getRegionHeight()*0,
					batch.getColor().toFloatBits(),
					regionUp.getU()+(regionUp.getU2()-regionUp.getU())*0,
					regionUp.getV()+(regionUp.getV2()-regionUp.getV())*1,
					//图2的顶点
					getX()+offset_x+regionUp.getRegionWidth()*clip_ratio,
					getY()+offset_y+regionUp.getRegionHeight()*0,
					batch.getColor().toFloatBits(),
					regionUp.getU()+(regionUp.getU2()-regionUp.getU())*clip_ratio,
					regionUp.getV()+(regionUp.getV2()-regionUp.getV())*1,
					//图3的顶点
					getX()+offset_x+regionUp.getRegionWidth()*clip_ratio,
					getY()+offset_y+regionUp.getRegionHeight()*1,
					batch.getColor().toFloatBits(),
					regionUp.getU()+(regionUp.getU2()-regionUp.getU())*clip_ratio,
					regionUp.getV()+(regionUp.getV2()-regionUp.getV())*0,
					//图4的顶点
					getX()+offset_x+regionUp.getRegionWidth()*0,
					getY()+offset_y+regionUp.getRegionHeight()*1,
					batch.getColor().toFloatBits(),
					regionUp.getU()+(regionUp.getU2()-regionUp.getU())*0,
					regionUp.getV()+(regionUp.getV2()-regionUp.getV())*0,
					}
			, 0, 20);
		}
	}
	
	/**
	 * No range check is made, and the new value takes effect on the next draw.
	 */
	public void setRatio(float clip_ratio)
	{
		this.clip_ratio = clip_ratio;
	}

	public float getRatio()
	{
		return clip_ratio;
	}
}
