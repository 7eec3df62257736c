/*
 * Group-based button with a background from the style, plus an optional centered image and/or
 * label as children. The group is sized to the background and scales about its center. A touch
 * down shrinks it to 0.95 and dims the children to 0.65, or grows it to 1.1 after setZoomIn. A
 * touch up, or dragging off, eases it back over 0.15 s. A ClickListener plays the click sound and
 * supplies the pressed state. setOffset reshapes the hit area like HitImage and adds a
 * half-transparent cover that test shows.
 */
package com.ixvelor.mahjong.actor;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.color;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton.ImageTextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ixvelor.mahjong.AudioManager;
import com.ixvelor.mahjong.assets.Assets;

//具有点击变化的按钮
public class ZoomButton extends Group
{
	//背景图
	Image background;
	//按下时是否放大
	boolean isZoomIn;
	//按钮样式
	ButtonStyle style;
	//是否按下
	boolean isPressed;
	//是否处于不可点击状态
	boolean isDisabled;
	//是否变暗
	boolean isDark;

	//默认按钮样式
	Drawable image_normal;
	//按钮禁用样式
	Drawable image_disabled;
	//按钮图片
	Image image;
	//按钮标签
	Label label;
	
	/**
	 * This listener also backs isPressed(); it is created in the ButtonStyle constructor, which
	 * every constructor reaches.
	 */
	private ClickListener clickListener;

	//动画变换时长
	private final static float ACTION_TIME = 0.15f;
	//变化大小
	private final static float ZOOM_OUT_SCALE = 0.95f;
	/**
	 * ZOOM_OUT_SCALE is the press scale in the default mode, and this is the press scale in
	 * zoom-in mode.
	 */
	private final static float ZOOM_IN_SCALE = 1.1f;
	//变化亮度
	private final static float LUMINANCE = 0.65f;
	
	//=========================================================
	//测试区域(显示)
	private Image testRange;
	//设定测试区域大小的偏移
	private float offset_x;
	/**
	 * All offsets stay 0 until setOffset, so hit matches the button size by default.
	 */
	private float offset_y;
	private float offset_width;
	private float offset_height;
	//=========================================================
	
	//图片按钮
	public ZoomButton(ImageButtonStyle style) 
	{
		// The cast selects the ButtonStyle constructor, which builds the background and sets the
		// size used below; getX and getY are still 0, so centering is in local coordinates.
		this((ButtonStyle)style);

		this.image_normal = style.imageUp;
		image = new Image(image_normal);
		// If the style has no disabled image, this stays null and setDisabled keeps the current
		// image.
		if(style.imageDisabled != null)
			this.image_disabled = style.imageDisabled;
		// For example, a 200×80 background with a 40×40 image and zero offsets places the image at
		// (80, 20).
		image.setPosition(getX() + getWidth()/2 - image.getWidth()/2 + 
				style.unpressedOffsetX,
				getY() + getHeight()/2 - image.getHeight()/2 + 
				style.unpressedOffsetY);
		addActor(image);
	}
	
	//图文按钮,图片不缩放
	public ZoomButton(String text,ImageTextButtonStyle style,float offset_x,float offset_y,
			float labelOffset_x, float labelOffset_y)
	{
		// A scale of 1 leaves the image at its natural size.
		this(text, style, 1.0f, offset_x, offset_y, labelOffset_x, labelOffset_y);
	}
	
	//图文按钮,可设定图片缩放
	public ZoomButton(String text,ImageTextButtonStyle style,float scale,float offset_x,float offset_y,
			float labelOffset_x, float labelOffset_y)
	{
		// ImageTextButtonStyle is not an ImageButtonStyle, so this resolves to the ButtonStyle
		// constructor, and only the background exists at this point.
		this(style);
		//设定按钮图片
		this.image_normal = style.imageUp;
		image = new Image(image_normal);
		if(style.imageDisabled != null)
			this.image_disabled = style.imageDisabled;
		image.setPosition(getX() + getWidth()/2 - image.getWidth()/2 + 
				offset_x,
				getY() + getHeight()/2 - image.getHeight()/2 + 
				offset_y);
		// Scaling is about the image's own origin, which is left at its lower-left corner, so the
		// centering above uses the unscaled size.
		image.setScale(scale);
		addActor(image);
		//设定按钮文字
		label = new Label(text,new LabelStyle(style.font,
				style.fontColor));
		label.setAlignment(Align.center);
		label.setPosition(getX() + getWidth()/2 - label.getWidth()/2 + 
				labelOffset_x,
				getY() + getHeight()/2 - label.getHeight()/2 + 
				labelOffset_y);
		addActor(label);
	}
	
	//文字按钮
	public ZoomButton(String text,TextButtonStyle style)
	{
		// This resolves to the ButtonStyle constructor, so the button has a background and no
		// image.
		this(style);

		label = new Label(text,new LabelStyle(style.font,
				style.fontColor));
		label.setAlignment(Align.center);
		label.setPosition(getX() + getWidth()/2 - label.getWidth()/2 + 
				style.unpressedOffsetX,
				getY() + getHeight()/2 - label.getHeight()/2 + 
				style.unpressedOffsetY);
		addActor(label);
	}
	
	public ZoomButton(ButtonStyle style)
	{
		//构造背景图层
		this.style = style;
		// Added first so it draws beneath the image and label.
		addActor(background = new Image(style.up));
		//设置按钮的大小
		setSize(background.getWidth(), background.getHeight());
		//设置变换的中心
		setOrigin(getWidth()/2, getHeight()/2);
		//初始化变量
		isZoomIn = false;		//默认按下缩小
		isPressed = false;
		isDisabled = false;
		isDark = false;
		addListener();
	}

	private void addListener()
	{
		//添加监听器,点击时播放音效
		addListener(clickListener = new ClickListener()
		{
            @Override
            public void clicked(InputEvent event, float x, float y)  
            { 
            	// clicked fires only when a touch is released over the button, so merely pressing
            	// and dragging off plays no sound.
            	AudioManager.instance.play(Assets.instance._publicAudio.button_click);
            }  
		});
		
		//添加点击响应动画
		addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x,
					float y,int pointer, int button)
			{
				downAction();
				// Returning true keeps this listener receiving drag and up events for the same
				// touch.
				return true;
			}

			// isPressed() is the click listener's live state, while the isPressed field holds the
			// animation currently shown. Comparing the two plays down or up only when they differ,
			// such as when a finger slides off the button and back on.
			@Override
			public void touchDragged(InputEvent event, float x, 
					float y,int pointer) 
			{
				//判断是否按下
				if(isPressed() && !isPressed)
					//按下
					downAction();
				else if(!isPressed() && isPressed)
					//抬起
					upAction();
				super.touchDragged(event, x, y, pointer);
			}

			@Override
			public void touchUp(InputEvent event, float x,float y,
					int pointer, int button) 
			{
				// The button is restored on release wherever the touch ends.
				upAction();
			}
		});
	}

	//修改正常显示图
	public void setImageUp(TextureRegionDrawable region)
	{
		// Text-only buttons have no image, so this does nothing for them.
		if(image != null)
		{
			image_normal = region;
			image.setDrawable(image_normal);
			// The image is resized to the new drawable's preferred size before recentering.
			image.setSize(image.getPrefWidth(), image.getPrefHeight());
			image.setPosition(getWidth()/2 - image.getWidth()/2 + 
					style.unpressedOffsetX,
					getHeight()/2 - image.getHeight()/2 + 
					style.unpressedOffsetY);		
		}
	}
	
	//设定偏移
	public void setOffset(float offset_x,float offset_y,
			float offset_width,float offset_height)
	{
		this.offset_x = offset_x;
		this.offset_y = offset_y;
		this.offset_width = offset_width;
		this.offset_height = offset_height;
		//初始化
		testRange = new Image(Assets.instance._public.cover);
		// This covers the same box that hit accepts; for example, width 100 with offsets 10 and
		// -10 gives an overlay 80 wide at x 10.
		testRange.setSize(getWidth() - offset_x + offset_width, 
				getHeight() - offset_y + offset_height);
		testRange.setPosition(offset_x, offset_y);
		addActor(testRange);
		testRange.getColor().a = 0.5f;
		// The cover stays hidden until test() is called.
		testRange.setVisible(false);
	}
	
	//测试范围
	public void test()
	{
		if(testRange != null)
			testRange.setVisible(true);
	}
	
	//点击
	@Override
	public Actor hit(float x, float y, boolean touchable) 
	{		
		if (touchable && this.getTouchable() != Touchable.enabled)
			return null;
		
		// These are the same bounds as HitImage.hit.
		return (x >= 0 + offset_x && x < this.getWidth() + offset_width &&
				y >=0 + offset_y && y < this.getHeight() + offset_height)
				? this : null;
	}
	
	
	/**
	 * Pressing now grows the button to 1.1 with no dimming, starting with the next touch.
	 */
	public void setZoomIn()
	{
		isZoomIn = true;
	}
	
	public boolean isPressed()
	{
		// This reports the ClickListener's pressed state rather than the isPressed field.
		return clickListener.isPressed();
	}

	public boolean isDisabled() {
		return isDisabled;
	}

	/**
	 * Only the drawables change here; the listeners and animations keep running.
	 */
	public void setDisabled(boolean isDisabled) 
	{
		this.isDisabled = isDisabled;
		if(this.isDisabled){
			background.setDrawable(style.disabled);
			if(image!= null && image_disabled != null)
				image.setDrawable(image_disabled);
		}else{
			background.setDrawable(style.up);
			if(image!= null)
				image.setDrawable(image_normal);
		}
	}

	public void setDark(boolean isDark) 
	{
		this.isDark = isDark;
		// Removed children stop drawing and no longer receive tint actions; adding them back puts
		// them on top of the other children.
		if(this.isDark)
		{
			if(image != null)
				image.remove();
			if(label != null)
				label.remove();
		}
		else
		{
			if(image != null)
				addActor(image);
			if(label != null)
				addActor(label);
		}
	}

	private void downAction()
	{
		// Recording the shown state lets touchDragged detect the next change.
		isPressed = true;
		//清除动画
		clearActions();
		// Clearing both the group's and the children's actions stops a half-run opposite
		// animation, so the new one starts from the current scale and color.
		for(Actor a : getChildren())
			a.clearActions();
		//判断变换
		if(!isZoomIn)
		{
	        //按下
			addAction(scaleTo(ZOOM_OUT_SCALE,ZOOM_OUT_SCALE,
	        		ACTION_TIME,Interpolation.pow2Out));
			//修改亮度
			for(Actor a : getChildren())
				a.addAction(color(
						new Color(LUMINANCE,LUMINANCE,
								LUMINANCE,1.0f),ACTION_TIME,Interpolation.pow2Out));
		}
		else
		{
	        //按下变大
			addAction(scaleTo(ZOOM_IN_SCALE,ZOOM_IN_SCALE,
	        		ACTION_TIME,Interpolation.pow2Out));
		}
	}
	
	/**
	 * This mirrors downAction. The default mode also returns the children to white, while zoom-in
	 * mode only rescales.
	 */
	private void upAction()
	{
		isPressed = false;
		//清除动画
		clearActions();
		for(Actor a : getChildren())
			a.clearActions();
		//判断变换
		if(!isZoomIn)
		{
			//抬起
			addAction(scaleTo(1.0f,1.0f,
					ACTION_TIME,Interpolation.pow2Out));
			//修改亮度
			for(Actor a : getChildren())
			a.addAction(color(
					new Color(1,1,
							1,1.0f),ACTION_TIME,Interpolation.pow2Out));
			
		}
		else
		{
			//松开变成原样
			addAction(scaleTo(1.0f,1.0f,
					ACTION_TIME,Interpolation.pow2Out));
		}
	}
	
	//设置颜色
	@Override
	public void setColor(float r, float g, float b, float a) 
	{
		// Only this four-float overload passes the color on to the children; Actor.setColor(Color)
		// sets the group color alone.
		super.setColor(r, g, b, a);
		//给所有子Actor设置颜色
		for(Actor actor : getChildren())
			actor.setColor(r, g, b, a);
	}
	
	//获取Label
	public Label getLabel()
	{
		// This is null for image-only buttons.
		return label;
	}
}
