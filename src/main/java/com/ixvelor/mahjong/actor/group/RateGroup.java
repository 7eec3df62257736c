/*
 * Builds the rating popup: an illustration on a panel, a wrapped message and two buttons. LATER
 * and the close button both go through closeCallBack, which closes the popup with
 * closeGroup(false) and logs "rate_later". 5STARS closes through closeGroup(false) directly, so
 * "rate_later" is not logged. It then calls PlatformManager.rate(), stores isRate as true in Data
 * and logs "rate_ok". Layout depends on the base init having set the group size first.
 */
package com.ixvelor.mahjong.actor.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.ixvelor.mahjong.Data;
import com.ixvelor.mahjong.FlurryManager;
import com.ixvelor.mahjong.PlatformManager;
import com.ixvelor.mahjong.assets.Assets;
import com.ixvelor.mahjong.screen.UIScreen;

public class RateGroup extends NormalBoardPopGroup {

	UIScreen screen;

	Image bg;
	Image image;
	Label text;

	TextButton okButton;
	TextButton laterButton;

	public RateGroup(UIScreen screen) {
		this.screen = screen;
		init("ENJOY MAHJONG?", Assets.instance._public.big_board);
	}

	@Override
	protected void init(String title, TextureRegion region) {
		super.init(title, region);

		// The title is shrunk after the base layout has already placed it using the 0.5 scale.
		titleLabel.setFontScale(0.45f);

		bg = new Image(Assets.instance.game.htp_bg);
		// The panel is centred across the group, with its top 95 below the group's top, which puts
		// it under the title bar area.
		bg.setPosition(getWidth() / 2 - bg.getWidth() / 2, getHeight() - 95 - bg.getHeight());
		addActor(bg);
		image = new Image(Assets.instance.game.image_rate);
		// The illustration is centred on the panel, using the panel's final position.
		image.setPosition(bg.getX() + bg.getWidth() / 2 - image.getWidth() / 2, bg.getY() + bg.getHeight() / 2 - image.getHeight() / 2);
		addActor(image);

		LabelStyle labelStyle = new LabelStyle();
		labelStyle.font = Assets.instance.font_beige_36;
		text = new Label("5 Stars rating from you help us provide free updates!", labelStyle);
		text.setFontScale(0.5f);
		text.setWrap(true);
		// The first value places the text block at the centre and top of the label. The second
		// aligns each wrapped line to the left inside that block.
		text.setAlignment(Align.center | Align.top, Align.left);
		// Wrapping needs a fixed width; twice the panel width lets the text run wider than the
		// panel above it.
		text.setWidth(bg.getWidth() * 2);
		// The text is centred under the panel, with its top 5 below the panel's bottom edge.
		text.setPosition(bg.getX() + bg.getWidth() / 2 - text.getWidth() / 2, bg.getY() - text.getHeight() - 5);
		addActor(text);

		TextButtonStyle textButtonStyle = new TextButtonStyle();
		NinePatch btnNinePatch = new NinePatch(Assets.instance._public.button_cyan, 12, 12, 0, 0);
		btnNinePatch.setMiddleWidth(102);
		textButtonStyle.up = new NinePatchDrawable(btnNinePatch);
		textButtonStyle.font = Assets.instance.font_button_cyan;
		NinePatch btnNinePatch2 = new NinePatch(Assets.instance._public.button_cyan_down, 12, 12, 0, 0);
		btnNinePatch2.setMiddleWidth(102);
		textButtonStyle.down = new NinePatchDrawable(btnNinePatch2);
		textButtonStyle.fontColor = Assets.instance.font_button_cyan.getColor();
		textButtonStyle.downFontColor = new Color(Assets.instance.font_button_cyan.getColor()).mul(1f, 1f, 1f, 0.7f);
		laterButton = new TextButton("LATER", textButtonStyle);
		laterButton.getLabel().setFontScale(0.5f);
		laterButton.setWidth(btnNinePatch.getTotalWidth());
		// The two 126-wide buttons are shifted 80 each way from the centre, so their centres are
		// 160 apart and 160 - 126 = 34 units of space are left between them.
		laterButton.setPosition(getWidth() / 2 - laterButton.getWidth() / 2 - 80, 58);
		addActor(laterButton);
		laterButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				closeCallBack();
			}
		});

		TextButtonStyle textButtonStyle2 = new TextButtonStyle();
		NinePatch btnNinePatch3 = new NinePatch(Assets.instance._public.button_orange, 12, 12, 0, 0);
		btnNinePatch3.setMiddleWidth(102);
		textButtonStyle2.up = new NinePatchDrawable(btnNinePatch3);
		textButtonStyle2.font = Assets.instance.font_button_orange;
		NinePatch btnNinePatch4 = new NinePatch(Assets.instance._public.button_orange_down, 12, 12, 0, 0);
		btnNinePatch4.setMiddleWidth(102);
		textButtonStyle2.down = new NinePatchDrawable(btnNinePatch4);
		textButtonStyle2.fontColor = Assets.instance.font_button_orange.getColor();
		textButtonStyle2.downFontColor = new Color(Assets.instance.font_button_orange.getColor()).mul(1f, 1f, 1f, 0.7f);
		okButton = new TextButton("5STARS", textButtonStyle2);
		okButton.getLabel().setFontScale(0.5f);
		okButton.setWidth(btnNinePatch3.getTotalWidth());
		// Reusing laterButton's y keeps the pair on one baseline, at 58.
		okButton.setPosition(getWidth() / 2 - okButton.getWidth() / 2 + 80, laterButton.getY());
		addActor(okButton);
		okButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The popup closes before the rating request is made; isRate is set without
				// waiting for any result from rate().
				screen.closeGroup(false);
				PlatformManager.instance.rate();
				Data.instance.isRate.set(true);

				FlurryManager.instance.log("View", "view_tap", "rate_ok");
			}
		});

	}

	@Override
	public void closeCallBack() {
		screen.closeGroup(false);

		// This event is logged for both LATER and the close button, so the two are not told apart.
		FlurryManager.instance.log("View", "view_tap", "rate_later");
	}
}
