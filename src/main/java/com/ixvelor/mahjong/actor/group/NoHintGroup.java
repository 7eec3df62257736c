/*
 * Builds the free-hint popup on top of the common board layout: a gold "HINT MAHJONG" caption, a
 * spine animation, an explanatory line and a video button. A tap on the button goes one of two
 * ways. On Android it checks PlatformManager.isShiPinReady(), then either sets video_type to 1 and
 * calls shiPinShow() or asks the GameScreen to show its not-ready message, and logs two events in
 * both cases. On other platforms it sets video_type to 1 and calls GameScreen.videoCallBack() at
 * once. Closing hands the popup back through screen.closeGroup(false).
 */
package com.ixvelor.mahjong.actor.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ixvelor.mahjong.FlurryManager;
import com.ixvelor.mahjong.PlatformManager;
import com.ixvelor.mahjong.actor.spine.ShowSpineActor;
import com.ixvelor.mahjong.assets.Assets;
import com.ixvelor.mahjong.screen.GameScreen;

public class NoHintGroup extends NormalBoardPopGroup {

	GameScreen screen;
	Label hintLabel;
	ShowSpineActor hintSpine;

	Label textLabel;
	ImageButton videoButton;

	/**
	 * The screen must be stored before init runs, because init reads screen.getGame() for the
	 * spine batch; swapping the two lines would throw a NullPointerException.
	 */
	public NoHintGroup(GameScreen screen) {
		this.screen = screen;
		init("FREE HINT", Assets.instance._public.big_board);
	}

	@Override
	protected void init(String title, TextureRegion region) {
		// The base layout runs first so that getWidth() already returns the board width that every
		// centred x below is worked out from.
		super.init(title, region);

		LabelStyle labelStyle = new LabelStyle();
		labelStyle.font = Assets.instance.font_golden_48;
		hintLabel = new Label("HINT MAHJONG", labelStyle);
		hintLabel.setFontScale(0.5f);
		hintLabel.setAlignment(Align.center);
		// The x is half the group width minus half the label width, and the label width is
		// measured at the 0.5 scale set just above.
		hintLabel.setPosition(getWidth() / 2 - hintLabel.getWidth() / 2, 382);
		addActor(hintLabel);

		hintSpine = new ShowSpineActor(screen.getGame().polygonBatch, Assets.instance.gameSpine.hintzData);
		hintSpine.setPosition(getWidth() / 2, 300);
		addActor(hintSpine);
		hintSpine.show("animation", true);

		LabelStyle labelStyle2 = new LabelStyle();
		labelStyle2.font = Assets.instance.font_beige_36;
		textLabel = new Label("Watch a video to get a FREE HINT!", labelStyle2);
		textLabel.setFontScale(0.5f);
		textLabel.setAlignment(Align.center);
		textLabel.setPosition(getWidth() / 2 - textLabel.getWidth() / 2, 160);
		addActor(textLabel);

		ImageButtonStyle imageButtonStyle = new ImageButtonStyle();
		// The split is 12 on the left, 12 on the right and none at top or bottom, so only the
		// middle stretches sideways: 12 + 102 + 12 gives a 126-wide background.
		NinePatch imageNinePatch = new NinePatch(Assets.instance._public.button_orange, 12, 12, 0, 0);
		imageNinePatch.setMiddleWidth(102);
		imageButtonStyle.up = new NinePatchDrawable(imageNinePatch);
		imageButtonStyle.imageUp = new TextureRegionDrawable(Assets.instance._public.icon_video);
		NinePatch imageNinePatch2 = new NinePatch(Assets.instance._public.button_orange_down, 12, 12, 0, 0);
		imageNinePatch2.setMiddleWidth(102);
		imageButtonStyle.down = new NinePatchDrawable(imageNinePatch2);
		// The pressed icon is drawn at 0.7 of its normal alpha, so the press shows on the icon as
		// well as on the orange background.
		imageButtonStyle.imageDown = new TextureRegionDrawable(Assets.instance._public.icon_video) {
			@Override
			public void draw(Batch batch, float x, float y, float width, float height) {
				// The components go into floats because a batch may hand back its own Color
				// instance, which setColor would then overwrite; restoring them afterwards keeps
				// the 0.7 alpha off everything drawn later.
				Color color = batch.getColor();
				float r = color.r, g = color.g, b = color.b, a = color.a;
				batch.setColor(r, g, b, a * 0.7f);
				super.draw(batch, x, y, width, height);
				batch.setColor(r, g, b, a);
			}
		};
		videoButton = new ImageButton(imageButtonStyle);
		videoButton.setPosition(getWidth() / 2 - videoButton.getWidth() / 2, 65);
		addActor(videoButton);
		videoButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Both analytics events below are logged whether or not the video was ready, so a
				// tap is counted even when no video plays.
				if (PlatformManager.instance.isAndroid()) {
					if (PlatformManager.instance.isShiPinReady()) {
						PlatformManager.video_type = 1;
						PlatformManager.instance.shiPinShow();
					} else {
						screen.showVideoNotReady();
					}
					FlurryManager.instance.log("View", "view_tap", "hint");
					FlurryManager.instance.log("Ad", "ad_video", "hinttap");
				} else {
					// Off Android no video is shown: the same video_type is set and the reward
					// callback runs straight away.
					PlatformManager.video_type = 1;
					screen.videoCallBack();
				}
			}
		});
	}

	@Override
	public void closeCallBack() {
		screen.closeGroup(false);
	}
}
