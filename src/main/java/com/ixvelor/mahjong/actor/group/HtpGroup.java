/*
 * Builds a four-page, swipeable how-to-play popup on top of the board that NormalBoardPopGroup
 * sets up. init fills a clipped SlideGroup with page groups placed side by side, one slideWidth
 * apart. It also adds a row of four indicator cubes to this popup itself, so the cubes stay put
 * while the pages move. A gesture listener on the SlideGroup restyles the cubes after each touch
 * release to mark the page the SlideGroup reports as current. The pages hold only images, labels
 * and two spine buttons, and none of them take input.
 */
package com.ixvelor.mahjong.actor.group;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ixvelor.mahjong.actor.spine.SpineButton;
import com.ixvelor.mahjong.assets.Assets;
import com.ixvelor.mahjong.screen.UIScreen;

public class HtpGroup extends NormalBoardPopGroup {

	UIScreen screen;
	
	SlideGroup slideGroup;
	Group[] pageGroup;
	Image[] image_bg;
	Image[] image;
	Label[] descriptionLabel;
	Image[] board;
	SpineButton hintButton, undoButton;
	Image[] star;
	
	TextureRegionDrawable otherDrawable, currentDrawable;
	Image[] cubes;
	
	public HtpGroup(UIScreen screen){
		this.screen = screen;
		init("HOW TO PLAY", Assets.instance._public.big_board);
	}

	@Override
	protected void init(String title, TextureRegion board_img) {
		super.init(title, board_img);
		// Read once after super.init has sized this popup. Every page is exactly this wide, so
		// page i starts at x = i * slideWidth.
		float slideWidth = getWidth();
		slideGroup = new SlideGroup(){
			@Override
			public void draw(Batch batch, float parentAlpha) {
				// Flushing first keeps sprites that are already batched from being cut by the
				// scissor. The flush after the draw sends the clipped pages out before the clip is
				// removed.
				batch.flush();
				// Limits drawing to a strip 357 wide at x 22, covering the SlideGroup's y and
				// height, so pages lying beside the visible one are hidden. clipEnd runs only when
				// clipBegin reports that it pushed a clip.
				boolean clipBegin = slideGroup.clipBegin(22, slideGroup.getY(), 357, slideGroup.getHeight());
				super.draw(batch, parentAlpha);
				batch.flush();
				if (clipBegin)
					slideGroup.clipEnd();
			}
		};
		// The 4 matches the four page groups and the four cubes built below.
		slideGroup.initRange(getWidth(), slideWidth, 4, 0);
		addActor(slideGroup);
		slideGroup.addListener(new ActorGestureListener(){
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Fires on each touch release on the SlideGroup. cubes is assigned later in init,
				// and init has already finished before any touch can arrive.
				int page = slideGroup.getCurrentPage();
				for (int i=0; i<cubes.length; i++){
					if (page == i){
						cubes[i].setDrawable(currentDrawable);
					} else {
						cubes[i].setDrawable(otherDrawable);
					}
					cubes[i].setSize(cubes[i].getPrefWidth(), cubes[i].getPrefHeight());
					// Centres the row. With four cubes, (cubes.length-1)*35/2 is integer division,
					// 105/2 = 52, so the cube centres sit at -52, -17, 18 and 53 from the middle,
					// 35 apart.
					cubes[i].setPosition(getWidth()/2 - (cubes.length-1)*35/2 + 35*i - cubes[i].getWidth()/2, 35);
				}
			};
		});
		
		pageGroup = new Group[4];
		image_bg = new Image[2];
		image = new Image[2];
		// Seven texts in page order: pages 0 and 1 use one each, page 2 uses indices 2 and 3, and
		// page 3 uses 4 to 6.
		String[] descriptions = new String[7];
		descriptions[0] = "Match open tiles to remove them. A tile is said to be open if it can be moved either left or right without disturbing other tiles.";
		descriptions[1] = "A pair of identical tiles can not be matched if any of the two tiles is located below other tiles.";
		descriptions[2] = "Show a pair of identical tiles.";
		descriptions[3] = "Undo a pair of just removed tiles.";
		descriptions[4] = "Complete the board.";
		descriptions[5] = "No Hint and Undo.";
		descriptions[6] = "No Hint and Undo & In a limited time."; 
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = Assets.instance.font_beige_36;
		descriptionLabel = new Label[7];
		board = new Image[5];
		star = new Image[3];
		for (int i=0; i<pageGroup.length; i++){
			pageGroup[i] = new Group();
			pageGroup[i].setSize(slideWidth, 371);
			// The centring term is zero because each page is exactly slideWidth wide, which leaves
			// x = i * slideWidth.
			pageGroup[i].setPosition(slideWidth/2 - pageGroup[i].getWidth()/2 + i*slideWidth, 0);
			// Disabled pages and their children, the spine buttons included, never become touch
			// targets, so drags land on the SlideGroup and reach its gesture listener.
			pageGroup[i].setTouchable(Touchable.disabled);
			slideGroup.addActor(pageGroup[i]);
			slideGroup.setSize((i+1)*slideWidth, pageGroup[i].getHeight());
			// Centres the strip vertically on the inherited board image, raised by 8. It is
			// recomputed on every pass but gives the same value each time, because the height
			// stays 371.
			slideGroup.setY(super.board.getHeight()/2 - slideGroup.getHeight()/2+8);
			if (i < 2){
				image_bg[i] = new Image(Assets.instance.game.htp_bg);
				image_bg[i].setPosition(pageGroup[i].getWidth()/2 - image_bg[i].getWidth()/2, pageGroup[i].getHeight()/2 + 170 - image_bg[i].getHeight());
				pageGroup[i].addActor(image_bg[i]);
				image[i] = new Image(Assets.instance.game.htp_image[i]);
				image[i].setPosition(image_bg[i].getX()+image_bg[i].getWidth()/2 - image[i].getWidth()/2, image_bg[i].getY()+image_bg[i].getHeight()/2 - image[i].getHeight()/2);
				pageGroup[i].addActor(image[i]);
				descriptionLabel[i] = new Label(descriptions[i], labelStyle);
				descriptionLabel[i].setFontScale(0.5f);
				descriptionLabel[i].setWrap(true);
				// These are libGDX Align flags. 3 is top plus centre for the text block, and 8
				// left-aligns the wrapped lines.
				descriptionLabel[i].setAlignment(3, 8);
				descriptionLabel[i].setWidth(image_bg[i].getWidth()*2);
				descriptionLabel[i].setPosition(pageGroup[i].getWidth()/2-descriptionLabel[i].getWidth()/2, image_bg[i].getY()-descriptionLabel[i].getHeight()-5);
				pageGroup[i].addActor(descriptionLabel[i]);
			} else {
				if (i == 2){
					// Page 2 fills board slots 0 and 1 (i-2 and i-1) and label slots 2 and 3, with
					// one row 65 above the page centre and one 65 below.
					board[i-2] = new Image(Assets.instance.game.htp_board);
					board[i-2].setPosition(pageGroup[i].getWidth()/2 - board[i-2].getWidth()/2, pageGroup[i].getHeight()/2 + 65 - board[i-2].getHeight()/2);
					pageGroup[i].addActor(board[i-2]);
					hintButton = new SpineButton(screen.getGame().polygonBatch, Assets.instance.gameSpine.hintButtonData, 46, 58);
					hintButton.setPosition(board[i-2].getX() + 60 - hintButton.getWidth()/2, board[i-2].getY() + board[i-2].getHeight()/2 - hintButton.getHeight()/2 + 7);
					pageGroup[i].addActor(hintButton);
					hintButton.show("standby", true);
					descriptionLabel[i] = new Label(descriptions[i], labelStyle);
					descriptionLabel[i].setFontScale(0.5f);
					descriptionLabel[i].setWrap(true);
					descriptionLabel[i].setAlignment(8, 8);
					descriptionLabel[i].setWidth(350);
					descriptionLabel[i].setPosition(board[i-2].getRight()-200, board[i-2].getTop()-board[i-2].getHeight()/2-descriptionLabel[i].getHeight()/2+5);
					pageGroup[i].addActor(descriptionLabel[i]);
					
					board[i-1] = new Image(Assets.instance.game.htp_board);
					board[i-1].setPosition(pageGroup[i].getWidth()/2 - board[i-1].getWidth()/2, pageGroup[i].getHeight()/2 - 65 - board[i-1].getHeight()/2);
					pageGroup[i].addActor(board[i-1]);
					undoButton = new SpineButton(screen.getGame().polygonBatch, Assets.instance.gameSpine.undoButtonData, 52, 60);
					undoButton.setPosition(board[i-1].getX() + 60 - undoButton.getWidth()/2, board[i-1].getY() + board[i-1].getHeight()/2 - undoButton.getHeight()/2 + 7);
					pageGroup[i].addActor(undoButton);
					undoButton.show("standby", true);
					descriptionLabel[i+1] = new Label(descriptions[i+1], labelStyle);
					descriptionLabel[i+1].setFontScale(0.5f);
					descriptionLabel[i+1].setWrap(true);
					descriptionLabel[i+1].setAlignment(8, 8);
					descriptionLabel[i+1].setWidth(350);
					descriptionLabel[i+1].setPosition(board[i-1].getRight()-200, board[i-1].getTop()-board[i-1].getHeight()/2-descriptionLabel[i+1].getHeight()/2+5);
					pageGroup[i].addActor(descriptionLabel[i+1]);
				} else {
					for (int j=0; j<star.length; j++){
						// Traced with i = 3: j = 0, 1, 2 fills board[2..4], star[0..2] and labels
						// 4..6, so all five boards and all seven labels are set once the loop
						// ends.
						board[i-1+j] = new Image(Assets.instance.game.htp_board);
						// -(j-1)*123 puts the rows at +123, 0 and -123 from the page centre, from
						// top to bottom.
						board[i-1+j].setPosition(pageGroup[i].getWidth()/2 - board[i-1+j].getWidth()/2, pageGroup[i].getHeight()/2 - (j-1)*123 - board[i-1+j].getHeight()/2);
						pageGroup[i].addActor(board[i-1+j]);
						star[j] = new Image(Assets.instance.game.htp_star[j]);
						star[j].setPosition(board[i-1+j].getX() + 60 - star[j].getWidth()/2, board[i-1+j].getY() + board[i-1+j].getHeight()/2 - star[j].getHeight()/2 + 5);
						pageGroup[i].addActor(star[j]);
						descriptionLabel[i+1+j] = new Label(descriptions[i+1+j], labelStyle);
						descriptionLabel[i+1+j].setFontScale(0.5f);
						descriptionLabel[i+1+j].setWrap(true);
						descriptionLabel[i+1+j].setAlignment(8, 8);
						descriptionLabel[i+1+j].setWidth(350);
						descriptionLabel[i+1+j].setPosition(board[i-1+j].getRight()-200, board[i-1+j].getTop()-board[i-1+j].getHeight()/2-descriptionLabel[i+1+j].getHeight()/2+5);
						pageGroup[i].addActor(descriptionLabel[i+1+j]);
					}
				}
			}
		}
		
		otherDrawable = new TextureRegionDrawable(Assets.instance.game.cube_others);
		currentDrawable = new TextureRegionDrawable(Assets.instance.game.cube_current);
		cubes = new Image[4];
		for (int i=0; i<cubes.length; i++){
			if (i == 0)
				cubes[i] = new Image(currentDrawable);
			else
				cubes[i] = new Image(otherDrawable);
			// y = 35 is on this popup, outside the SlideGroup, so the cubes do not slide with the
			// pages; only cube 0 starts as current, to match page 0.
			cubes[i].setPosition(getWidth()/2 - (cubes.length-1)*35/2 + 35*i - cubes[i].getWidth()/2, 35);
			addActor(cubes[i]);
		}
	}

	@Override
	public void closeCallBack() {
		screen.closeGroup(true);
	}
}
