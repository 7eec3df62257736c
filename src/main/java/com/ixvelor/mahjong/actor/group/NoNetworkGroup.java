/*
 * Shows a small "NO NETWORK" popup with a two-line message and one OK button. The board, title and
 * close button come from the shared base layout. OK asks PlatformManager for a reconnection and
 * then closes the popup through the same callback the close button uses, which calls
 * UIScreen.closeGroup(false).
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
import com.ixvelor.mahjong.PlatformManager;
import com.ixvelor.mahjong.assets.Assets;
import com.ixvelor.mahjong.screen.UIScreen;

public class NoNetworkGroup extends NormalBoardPopGroup {

	UIScreen screen;

	Label textLabel;
	TextButton okButton;

	public NoNetworkGroup(UIScreen screen) {
		this.screen = screen;
		init("NO NETWORK", Assets.instance._public.small_board);
	}

	@Override
	protected void init(String title, TextureRegion region) {
		super.init(title, region);

		LabelStyle labelStyle2 = new LabelStyle();
		labelStyle2.font = Assets.instance.font_beige_36;
		// The "\n" breaks the message into two lines, and Align.center centres each line; the
		// label width, and so its centring, follows the wider of the two.
		textLabel = new Label("Unable to get access\nto server, please try again.", labelStyle2);
		textLabel.setFontScale(0.5f);
		textLabel.setAlignment(Align.center);
		textLabel.setPosition(getWidth() / 2 - textLabel.getWidth() / 2, 117);
		addActor(textLabel);

		TextButtonStyle textButtonStyle = new TextButtonStyle();
		NinePatch btnNinePatch = new NinePatch(Assets.instance._public.button_orange, 12, 12, 0, 0);
		btnNinePatch.setMiddleWidth(102);
		textButtonStyle.up = new NinePatchDrawable(btnNinePatch);
		textButtonStyle.font = Assets.instance.font_button_orange;
		NinePatch btnNinePatch2 = new NinePatch(Assets.instance._public.button_orange_down, 12, 12, 0, 0);
		btnNinePatch2.setMiddleWidth(102);
		textButtonStyle.down = new NinePatchDrawable(btnNinePatch2);
		// fontColor points at the font's own Color object, so the down colour is built from a
		// copy, letting the alpha multiply by 0.7 leave the font's colour unchanged.
		textButtonStyle.fontColor = Assets.instance.font_button_orange.getColor();
		textButtonStyle.downFontColor = new Color(Assets.instance.font_button_orange.getColor()).mul(1f, 1f, 1f, 0.7f);

		okButton = new TextButton("OK", textButtonStyle);
		okButton.getLabel().setFontScale(0.5f);
		// The width is the nine-patch total, 12 + 102 + 12 = 126, so the button's bounds match the
		// background it draws.
		okButton.setWidth(btnNinePatch.getTotalWidth());
		okButton.setPosition(getWidth() / 2 - okButton.getWidth() / 2, 48);
		addActor(okButton);
		okButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The reconnection is requested before the popup closes, and closing goes through
				// closeCallBack so both ways out end the same way.
				PlatformManager.instance.reconnection();
				closeCallBack();
			}
		});
	}

	@Override
	public void closeCallBack() {
		screen.closeGroup(false);
	}
}
