/*
 * Builds a "backdrop locked" popup: a glow image with a backdrop thumbnail and a lock icon stacked
 * on its centre, an explanatory text, and an OK button that closes the popup through the screen.
 * After construction, setDrop swaps in the thumbnail for a given level, or a coming-soon image
 * when there is none.
 */
package com.ixvelor.mahjong.actor.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ixvelor.mahjong.assets.Assets;
import com.ixvelor.mahjong.screen.UIScreen;

public class NoGiftGroup extends NormalBoardPopGroup {

	/**
	 * This titleLabel hides the one inherited from NormalBoardPopGroup. Inside this class it
	 * therefore refers to the "BACKDROP LOCKED!" label, not the header that super.init builds.
	 */
	Label titleLabel, textLabel;
	TextButton okButton;
	
	Image light, thumb, lock;
	
	UIScreen screen;
	
	public NoGiftGroup(UIScreen screen){
		this.screen = screen;
		init("LOCKED", Assets.instance._public.big_board);
	}

	@Override
	protected void init(String title, TextureRegion board_img) {
		super.init(title, board_img);
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = Assets.instance.font_golden_48;
		titleLabel = new Label("BACKDROP LOCKED!", labelStyle);
		titleLabel.setFontScale(0.5f);
		titleLabel.setAlignment(1);
		titleLabel.setPosition(getWidth()/2 - titleLabel.getWidth()/2, getHeight() - 140);
		addActor(titleLabel);
		
		light = new Image(Assets.instance.select.thumb_unlock_light);
		// A centred origin makes any rotation or scaling of the glow pivot on its middle.
		light.setOrigin(light.getWidth()/2, light.getHeight()/2);
		// Its top edge sits 20 above the title label's bottom edge. The thumbnail, lock and text
		// are all placed relative to this image.
		light.setPosition(getWidth()/2 - light.getWidth()/2, titleLabel.getY() + 20 - light.getHeight());
		addActor(light);
		
		thumb = new Image(Assets.instance._public.thumbs[0]);
		// Starts with the first thumbnail, which setDrop may replace later.
		thumb.setPosition(light.getX() + light.getWidth()/2 - thumb.getWidth()/2, light.getY() + light.getHeight()/2 - thumb.getHeight()/2);
		addActor(thumb);
		
		lock = new Image(Assets.instance._public.image_lock);
		lock.setPosition(thumb.getX() + thumb.getWidth()/2 - lock.getWidth()/2, thumb.getY() + thumb.getHeight()/2 - lock.getHeight()/2 + 3);
		addActor(lock);
		
		labelStyle = new Label.LabelStyle();
		labelStyle.font = Assets.instance.font_beige_36;
		textLabel = new Label("Complete all the daily challenges\nof the month to win this backdrop.", labelStyle);
		textLabel.setFontScale(0.5f);
		textLabel.setAlignment(2);
		// Placed under the glow and overlapping it by 10. Alignment 2 is the libGDX top flag.
		textLabel.setPosition(getWidth()/2 - textLabel.getWidth()/2, light.getY() - textLabel.getHeight() + 10);
		addActor(textLabel);
		
		TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle();
		NinePatch up = new NinePatch(Assets.instance._public.button_orange, 12, 12, 0, 0);
		up.setMiddleWidth(102);
		buttonStyle.up = new NinePatchDrawable(up);
		buttonStyle.font = Assets.instance.font_button_orange;
		NinePatch down = new NinePatch(Assets.instance._public.button_orange_down, 12, 12, 0, 0);
		down.setMiddleWidth(102);
		buttonStyle.down = new NinePatchDrawable(down);
		buttonStyle.fontColor = Assets.instance.font_button_orange.getColor();
		buttonStyle.downFontColor = new Color(Assets.instance.font_button_orange.getColor()).mul(1, 1, 1, 0.7f);
		okButton = new TextButton("OK", buttonStyle);
		okButton.getLabel().setFontScale(0.5f);
		// 12 + 102 + 12 = 126 wide, matching the nine-patch.
		okButton.setWidth(up.getTotalWidth());
		okButton.setPosition(getWidth()/2 - okButton.getWidth()/2, 78);
		addActor(okButton);
		okButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				closeCallBack();
			}
		});
	}

	public void setDrop(int level){
		// Expects a non-negative level. Values from 0 to thumbs.length - 1 select that thumbnail,
		// and any value at or above the length shows the coming-soon image. Each call wraps the
		// region in a new drawable.
		if (level < Assets.instance._public.thumbs.length){
			thumb.setDrawable(new TextureRegionDrawable(Assets.instance._public.thumbs[level]));
		} else {
			thumb.setDrawable(new TextureRegionDrawable(Assets.instance._public.thumb_coming_soon));
		}
	}
	
	@Override
	public void closeCallBack() {
		screen.closeGroup(true);
	}
}
