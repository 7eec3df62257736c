/*
 * Builds the "RESET" confirmation popup owned by a StatisticsGroup. NO and the close button only
 * close it. YES runs Data.resetStat(), refreshes the owner's text with updateText() and then
 * closes. Every way out closes through the owner's screen with closeGroup(true).
 */
package com.ixvelor.mahjong.actor.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.ixvelor.mahjong.Data;
import com.ixvelor.mahjong.assets.Assets;

public class ResetGroup extends NormalBoardPopGroup {

	/**
	 * The owning statistics group gives this popup its screen through getScreen() and is refreshed
	 * after a reset.
	 */
	StatisticsGroup group;

	Label textLabel;
	TextButton noButton;
	TextButton yesButton;

	/**
	 * The owner must be stored before init, because the click listeners below reach the screen
	 * through it.
	 */
	public ResetGroup(StatisticsGroup group) {
		this.group = group;
		init("RESET", Assets.instance._public.small_board);
	}

	@Override
	protected void init(String title, TextureRegion region) {
		super.init(title, region);

		LabelStyle labelStyle2 = new LabelStyle();
		labelStyle2.font = Assets.instance.font_beige_36;
		textLabel = new Label("Are you sure you want to\nreset statistics?", labelStyle2);
		textLabel.setFontScale(0.5f);
		textLabel.setAlignment(Align.center);
		// Both lines of the question are centred, and the label as a whole is centred on the board
		// at y 117.
		textLabel.setPosition(getWidth() / 2 - textLabel.getWidth() / 2, 117);
		addActor(textLabel);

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

		noButton = new TextButton("NO", textButtonStyle);
		noButton.getLabel().setFontScale(0.5f);
		noButton.setWidth(btnNinePatch.getTotalWidth());
		// NO sits 80 left of centre and YES 80 right, so the 126-wide buttons leave 160 - 126 = 34
		// units between them.
		noButton.setPosition(getWidth() / 2 - noButton.getWidth() / 2 - 80, 48);
		addActor(noButton);
		noButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// NO shares closeCallBack with the close button, so refusing leaves the statistics
				// untouched.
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
		yesButton = new TextButton("YES", textButtonStyle2);
		yesButton.getLabel().setFontScale(0.5f);
		yesButton.setWidth(btnNinePatch3.getTotalWidth());
		yesButton.setPosition(getWidth() / 2 - yesButton.getWidth() / 2 + 80, noButton.getY());
		addActor(yesButton);
		yesButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The reset comes first, so updateText() shows the cleared values before the popup
				// closes.
				Data.instance.resetStat();
				group.updateText();
				group.getScreen().closeGroup(true);
			}
		});

	}

	@Override
	public void closeCallBack() {
		// closeGroup(true) here, unlike the false used by the other popups, is also what the YES
		// path calls after a reset.
		group.getScreen().closeGroup(true);
	}
}
