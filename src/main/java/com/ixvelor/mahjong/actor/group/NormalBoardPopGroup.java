/*
 * Lays out the parts every board popup shares: a board image, a title bar across its top edge, a
 * centred title and a close button. A subclass calls one of the two init overloads first and then
 * adds its own actors. Both overloads end in BoardPopGroup.init(), and the close button always
 * calls the subclass's closeCallBack(). The first overload uses the texture at its own size; the
 * second stretches it to a given height.
 */
package com.ixvelor.mahjong.actor.group;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ixvelor.mahjong.assets.Assets;

public abstract class NormalBoardPopGroup extends BoardPopGroup {

	protected Image title_bar;
	protected Label titleLabel;
	protected Button closeButton;

	/**
	 * This overload draws the region at its natural size; the board field it assigns is inherited.
	 */
	protected void init(String title, TextureRegion region) {
		board = new Image(region);
		addActor(board);

		title_bar = new Image(Assets.instance._public.title_bar);
		// The bar's bottom sits at top - h/2 - 9, which puts its centre 9 units below the board's
		// top edge, so the bar straddles that edge.
		title_bar.setPosition(board.getWidth() / 2 - title_bar.getWidth() / 2, board.getTop() - title_bar.getHeight() / 2 - 9);
		addActor(title_bar);

		LabelStyle labelStyle = new LabelStyle();
		labelStyle.font = Assets.instance.font_title_pop;
		titleLabel = new Label(title, labelStyle);
		titleLabel.setFontScale(0.5f);
		titleLabel.setAlignment(Align.center);
		// The title is centred on the bar and raised by 5; its size comes from the 0.5 font scale
		// set two lines earlier.
		titleLabel.setPosition(title_bar.getX() + title_bar.getWidth() / 2 - titleLabel.getWidth() / 2, title_bar.getY() + title_bar.getHeight() / 2 - titleLabel.getHeight() / 2 + 5);
		addActor(titleLabel);

		// The height runs to the bar's top, so the group includes the part of the bar that sticks
		// out above the board, and later getHeight() calls count from there.
		setSize(board.getWidth(), title_bar.getTop());

		ButtonStyle buttonStyle = new ButtonStyle();
		buttonStyle.up = new TextureRegionDrawable(Assets.instance._public.button_close);
		buttonStyle.down = new TextureRegionDrawable(Assets.instance._public.button_close_down);
		closeButton = new Button(buttonStyle);
		// The close button sits 60 in from the right edge and 88 below the group's top, both
		// measured from the size set just above.
		closeButton.setPosition(getWidth() - 60, getHeight() - 88);
		addActor(closeButton);
		closeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				closeCallBack();
			}
		});
		
		// This runs once the base actors and size are in place, but before the subclass adds its
		// own actors, since subclasses call this init first.
		super.init();
	}

	protected void init(String title, TextureRegion region, float height) {
		// The top and bottom 125 stay fixed while the middle stretches, so the board ends up
		// exactly height tall: for 600, the middle is 350 and 125 + 350 + 125 = 600. Left and
		// right are 0, so the width stays that of the region.
		NinePatch boardNinePatch = new NinePatch(region, 0, 0, 125, 125);
		boardNinePatch.setMiddleHeight(height - 250);
		board = new Image(boardNinePatch);
		addActor(board);

		title_bar = new Image(Assets.instance._public.title_bar);
		title_bar.setPosition(board.getWidth() / 2 - title_bar.getWidth() / 2, board.getTop() - title_bar.getHeight() / 2 - 9);
		addActor(title_bar);

		LabelStyle labelStyle = new LabelStyle();
		labelStyle.font = Assets.instance.font_title_pop;
		titleLabel = new Label(title, labelStyle);
		titleLabel.setFontScale(0.5f);
		titleLabel.setAlignment(Align.center);
		titleLabel.setPosition(title_bar.getX() + title_bar.getWidth() / 2 - titleLabel.getWidth() / 2, title_bar.getY() + title_bar.getHeight() / 2 - titleLabel.getHeight() / 2 + 5);
		addActor(titleLabel);

		setSize(board.getWidth(), title_bar.getTop());

		ButtonStyle buttonStyle = new ButtonStyle();
		buttonStyle.up = new TextureRegionDrawable(Assets.instance._public.button_close);
		buttonStyle.down = new TextureRegionDrawable(Assets.instance._public.button_close_down);
		closeButton = new Button(buttonStyle);
		closeButton.setPosition(getWidth() - 60, getHeight() - 88);
		addActor(closeButton);
		closeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				closeCallBack();
			}
		});
		
		super.init();
	}

}
