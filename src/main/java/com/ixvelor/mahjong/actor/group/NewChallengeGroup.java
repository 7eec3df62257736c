/*
 * Shows a small popup announcing that a new daily challenge is ready. LATER goes through
 * closeCallBack, which closes the popup through the GameScreen and logs a "later" analytics event.
 * OK builds a date-based level seed, passes it to the game screen, switches to that screen and
 * logs "clickOK", and it does not call closeGroup itself.
 */
package com.ixvelor.mahjong.actor.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.ixvelor.mahjong.Data;
import com.ixvelor.mahjong.FlurryManager;
import com.ixvelor.mahjong.assets.Assets;
import com.ixvelor.mahjong.screen.GameScreen;

import java.util.Calendar;

public class NewChallengeGroup extends NormalBoardPopGroup {

	GameScreen screen;
	
	Label textLabel;
	TextButton laterButton, okButton;
	
	public NewChallengeGroup(GameScreen screen){
		this.screen = screen;
		init("NEW CHALLENGE", Assets.instance._public.small_board);
	}

	@Override
	protected void init(String title, TextureRegion board_img) {
		super.init(title, board_img);
		// Shrinks the inherited header label that super.init created.
		titleLabel.setFontScale(0.45f);
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = Assets.instance.font_beige_36;
		textLabel = new Label("New Daily Challenge is ready", labelStyle);
		textLabel.setFontScale(0.5f);
		textLabel.setAlignment(1);
		textLabel.setPosition(getWidth()/2 - textLabel.getWidth()/2, 128);
		addActor(textLabel);
		
		TextButton.TextButtonStyle buttonStyle1 = new TextButton.TextButtonStyle();
		NinePatch up = new NinePatch(Assets.instance._public.button_cyan, 12, 12, 0, 0);
		// Caps of 12 on each side plus a middle of 102 give a total width of 126, and setWidth
		// copies that total so the button matches its nine-patch.
		up.setMiddleWidth(102);
		buttonStyle1.up = new NinePatchDrawable(up);
		buttonStyle1.font = Assets.instance.font_button_cyan;
		NinePatch down = new NinePatch(Assets.instance._public.button_cyan_down, 12, 12, 0, 0);
		down.setMiddleWidth(102);
		buttonStyle1.down = new NinePatchDrawable(down);
		buttonStyle1.fontColor = Assets.instance.font_button_cyan.getColor();
		// The font colour is copied first because Color.mul changes the object it is called on.
		// Pressed text keeps the same hue at 70% alpha.
		buttonStyle1.downFontColor = new Color(Assets.instance.font_button_cyan.getColor()).mul(1, 1, 1, 0.7f);
		laterButton = new TextButton("LATER", buttonStyle1);
		laterButton.getLabel().setFontScale(0.5f);
		laterButton.setWidth(up.getTotalWidth());
		// The two buttons sit 80 to either side of the centre, on the same row at y 48.
		laterButton.setPosition(getWidth()/2 - 80 - laterButton.getWidth()/2, 48);
		addActor(laterButton);
		laterButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				closeCallBack();
			}
		});
		
		TextButton.TextButtonStyle buttonStyle2 = new TextButton.TextButtonStyle();
		NinePatch up2 = new NinePatch(Assets.instance._public.button_orange, 12, 12, 0, 0);
		up2.setMiddleWidth(102);
		buttonStyle2.up = new NinePatchDrawable(up2);
		buttonStyle2.font = Assets.instance.font_button_orange;
		NinePatch down2 = new NinePatch(Assets.instance._public.button_orange_down, 12, 12, 0, 0);
		down2.setMiddleWidth(102);
		buttonStyle2.down = new NinePatchDrawable(down2);
		buttonStyle2.fontColor = Assets.instance.font_button_orange.getColor();
		buttonStyle2.downFontColor = new Color(Assets.instance.font_button_orange.getColor()).mul(1, 1, 1, 0.7f);
		okButton = new TextButton("OK", buttonStyle2);
		okButton.getLabel().setFontScale(0.5f);
		okButton.setWidth(up2.getTotalWidth());
		okButton.setPosition(getWidth()/2 + 80 - okButton.getWidth()/2, laterButton.getY());
		addActor(okButton);
		okButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Calendar calendar = Data.instance.getLoginCalendar();
				// Builds a YYYYMMDD integer. Calendar.MONTH counts from zero, hence the +1, and
				// %02d pads month and day to two digits. For example, month index 2 with day 5
				// adds "03" and "05" after the four-digit year, and eight digits stay well within
				// int range.
				int levelSeed = Integer.valueOf(calendar.get(Calendar.YEAR)
						+ String.format("%02d", calendar.get(Calendar.MONTH)+1)
						+ String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH)));
				screen.getGame().gameScreen.setLevel(levelSeed);
				screen.getGame().setScreen(screen.getGame().gameScreen, 1);
				FlurryManager.instance.log("Daily", "daily_notice", "clickOK");
			}
		});
	}

	@Override
	public void closeCallBack() {
		// Called by the LATER button. It passes false to closeGroup, while the other two popups
		// pass true.
		screen.closeGroup(false);
		FlurryManager.instance.log("Daily", "daily_notice", "later");
	}
}
