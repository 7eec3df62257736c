/*
 * Shows one page of 30 levels as a scrolling list, each row offset by levelPage * 30 into the
 * global level numbering. show() builds every row's actors into parallel arrays: background, icon,
 * label, three star slots with star animations, and a best-time label when a time is recorded.
 * layoutLevels() then positions them and rebuilds each row's tile preview from a per-level layout
 * file. It runs at the end of show() and again on every resize. Input reaches the title bar's
 * stage before the list's stage, and Back or Escape returns to the game's first screen.
 */
package app.calendar;

import app.dialog.ActionClickListener;
import app.dialog.RoundResultPanel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Array;

import app.actor.ActorEffects;
import app.actor.SkeletonActor;
import app.assets.UiAssets;
import app.core.GameContext;
import app.game.AdManager;
import app.game.GameApp;
import app.game.GameState;
import app.game.LayoutUtils;
import app.util.Utils;

public final class LevelSelectScreen extends BaseScreen implements GameContext {
	public Image background;
	public RoundResultPanel titleBar;
	public Group levelList;
	public ScrollPane scrollPane;
	public Image[] rowBackgrounds;
	public Group[] levelRows;
	public Image[] rowIcons;
	public Label[] levelLabels;
	/**
	 * One row of tiles per level row, sized by the number of entries in that level's layout file.
	 */
	public Image[][] tileImages;
	public Image[][] starImages;
	public SkeletonActor[][] starAnimations;
	public Group[] starGroups;
	public Label[] bestTimeLabels;
	public int levelPage;
	/**
	 * Holds the current preview group of each row so a later layout pass can detach it before
	 * adding a new one.
	 */
	private Group[] previewGroups;

	public LevelSelectScreen(GameApp gameApp, SpriteBatch spriteBatch) {
		super(gameApp, spriteBatch);
	}

	@Override
	public final boolean isBackEnabled() {
		return UiAssets.INSTANCE.loadSelect();
	}

	/**
	 * The world stage is drawn before the UI stage, so the title bar is painted over the scrolling
	 * list.
	 */
	@Override
	public final void render(float f) {
		super.render(f);
		this.stage.act();
		this.uiStage.act();
		this.stage.draw();
		this.uiStage.draw();
	}

	@Override
	public final void resize(int i, int i2) {
		super.resize(i, i2);
		// resize can arrive before show() has created the actors; the stage is the marker that
		// they exist.
		if (this.stage != null) {
			// The background fills the screen in virtual units: with a screen 1080 pixels wide and
			// scaleFactor 2.25, it is 480 wide.
			this.background.setSize(((float) Gdx.graphics.getWidth()) / GameState.INSTANCE.scaleFactor, ((float) Gdx.graphics.getHeight()) / GameState.INSTANCE.scaleFactor);
			layoutLevels();
		}
	}

	/**
	 * Positions every row's contents and rebuilds its tile preview, so it must run only after
	 * show() has filled all arrays.
	 */
	public final void layoutLevels() {
		LayoutUtils.alignBelow(this.background, 2.0f, 400.0f, this.background, LayoutUtils.alignRightX(this.background, 2.0f, 240.0f));
		this.titleBar.layout();
		for (int i = 0; i < this.levelRows.length; i++) {
			// The global level index, for example page 1 and row 4 give level 34.
			int i2 = (this.levelPage * 30) + i;

			// Rows stack downward from 31 units below the list's top, each taking its 88-unit
			// height plus an 18-unit gap. Row 0's bottom is at listHeight - 119, and each later
			// row sits 106 units lower.
			this.levelRows[i].setPosition(0.0f, ((this.levelList.getHeight() - 31.0f) - this.levelRows[i].getHeight()) - (this.levelRows[i].getHeight() + 18.0f) * ((float) i));
			this.rowIcons[i].setPosition(25.0f, (this.levelRows[i].getHeight() / 2.0f) - (this.rowIcons[i].getHeight() / 2.0f) + 2.0f);

			Array array = new Array();
			Array array2 = new Array();
			Array array3 = new Array();
			Array array4 = new Array();
			Group group = new Group();
			UiAssets tileAssets = UiAssets.INSTANCE;
			TextureRegion textureRegion = tileAssets.selectRegions.tile;
			// The group is sized for a 12-by-11 grid of tiles that overlap by 4 units horizontally
			// and 10 vertically, with extra margin.
			group.setSize(((textureRegion.getRegionWidth() - 4.0f) * 12.0f) + 4.0f + 9.0f, 36.0f + ((textureRegion.getRegionHeight() - 10.0f) * 11.0f) + 10.0f);
			group.setOrigin(group.getWidth() / 2.0f, group.getHeight() / 2.0f);
			// Without removing the old group, each resize would leave an extra preview stacked
			// inside the row.
			if (this.previewGroups[i] != null) {
				this.previewGroups[i].remove();
			}
			this.previewGroups[i] = group;
			this.levelRows[i].addActor(group);

			// The layout file holds three bracketed lists, one value per tile each.
			FileHandle internal = Gdx.files.internal("data/txt/Level/pos_" + i2 + ".txt");
			// Carriage returns are stripped so that splitting on "]\n" works for CRLF files.
			// substring(1) then drops each list's leading bracket, and the values are separated by
			// ", ".
			String[] split = internal.readString().replaceAll("\r", "").split("]\n");
			String[] split2 = split[0].substring(1).split(", ");
			int length = split2.length;
			for (int i3 = 0; i3 < length; i3++) {
				array.add(Integer.valueOf(split2[i3]));
			}
			String[] split3 = split[1].substring(1).split(", ");
			int length2 = split3.length;
			for (int i4 = 0; i4 < length2; i4++) {
				array2.add(Integer.valueOf(split3[i4]));
			}
			String[] split4 = split[2].substring(1).split(", ");
			int length3 = split4.length;
			for (int i5 = 0; i5 < length3; i5++) {
				array3.add(Integer.valueOf(split4[i5]));
			}
			this.tileImages[i] = new Image[array.size];
			for (int i6 = 0; i6 < this.tileImages[i].length; i6++) {
				this.tileImages[i][i6] = new Image(textureRegion);
				// The second and third lists give x and y in half-tile steps, and the first list
				// shifts each tile by (9 - value): 1 unit right and 4 down per step. For example,
				// a second-list value of 4 and a first-list value of 9 put x at 2 * (tileWidth -
				// 4).
				this.tileImages[i][i6].setPosition((((this.tileImages[i][i6].getWidth() - 4.0f) * ((float) ((Integer) array2.get(i6)).intValue())) / 2.0f) + (1.0f * ((float) (9 - ((Integer) array.get(i6)).intValue()))), (group.getHeight() - this.tileImages[i][i6].getHeight()) - (((this.tileImages[i][i6].getHeight() - 10.0f) * ((float) ((Integer) array3.get(i6)).intValue())) / 2.0f) - (4.0f * ((float) (9 - ((Integer) array.get(i6)).intValue()))));
				group.addActor(this.tileImages[i][i6]);
				array4.add(this.tileImages[i][i6]);
			}
			float alignRightX = Utils.imageWidthOffset(this.rowIcons[i], 2.0f, this.rowIcons[i].getX());
			float alignTopY = Utils.imageHeightOffset(this.rowIcons[i], 2.0f, this.rowIcons[i].getY());

			// This loop finds the tiles' bounding box inside the group: f is the left edge, f2 the
			// right, f4 the bottom and f3 the top. The -1 start values make the first tile seed
			// each bound.
			float f = -1.0f;
			float f2 = -1.0f;
			float f3 = -1.0f;
			float f4 = -1.0f;
			for (int i7 = 0; i7 < array4.size; i7++) {
				if (f == -1.0f) {
					f = ((Image) array4.get(i7)).getX();
				}
				if (f2 == -1.0f) {
					f2 = ((Image) array4.get(i7)).getRight();
				}
				if (f3 == -1.0f) {
					f3 = ((Image) array4.get(i7)).getTop();
				}
				if (f4 == -1.0f) {
					f4 = ((Image) array4.get(i7)).getY();
				}
				if (((Image) array4.get(i7)).getX() < f) {
					f = ((Image) array4.get(i7)).getX();
				}
				if (((Image) array4.get(i7)).getRight() > f2) {
					f2 = ((Image) array4.get(i7)).getRight();
				}
				if (((Image) array4.get(i7)).getTop() > f3) {
					f3 = ((Image) array4.get(i7)).getTop();
				}
				if (((Image) array4.get(i7)).getY() < f4) {
					f4 = ((Image) array4.get(i7)).getY();
				}
			}

			float f5 = f2 - f;
			float f6 = f3 - f4;
			Image image = new Image(tileAssets.menuRegions.overlay);
			image.getColor().a = 0.5f;
			image.setSize(f5, f6);
			image.setPosition(f, f4);

			// The preview is scaled to fit a 43 by 39 box, never above 1.2. A box 86 wide and 60
			// high gives min(1.2, 0.5, 0.65) = 0.5.
			float min = Math.min(Math.min(1.2f, 43.0f / f5), 39.0f / f6);

			group.setScale(min);
			// Scaling happens about the group's origin, so subtracting origin + (boxCentre -
			// origin) * scale puts the scaled box's centre on the point taken from the row icon.
			// The result is raised 1.5 units.
			group.setPosition(alignRightX - (group.getOriginX() + ((((f5 / 2.0f) + f) - group.getOriginX()) * min)), (alignTopY - (group.getOriginY() + ((((f6 / 2.0f) + f4) - group.getOriginY()) * min))) + 1.5f);

			this.levelLabels[i].setPosition(this.rowIcons[i].getRight() + 10.0f, Utils.labelHeightOffset(this.levelLabels[i], 2.0f, Utils.imageHeightOffset(this.rowIcons[i], 2.0f, this.rowIcons[i].getY()), 2.0f));
			for (int i8 = 0; i8 < this.starImages[i].length; i8++) {
				// The three stars sit side by side, 7 units apart, and each animation is placed
				// from its slot image's position.
				this.starImages[i][i8].setPosition(((float) i8) * (this.starImages[i][i8].getWidth() + 7.0f), 10.0f);
				this.starAnimations[i][i8].setPosition(Utils.imageWidthOffset(this.starImages[i][i8], 2.0f, this.starImages[i][i8].getX()), (this.starImages[i][i8].getHeight() / 2.0f) + this.starImages[i][i8].getY() - 1.0f);
			}
			float f7 = GameState.INSTANCE.getBestTime(i2);
			// When a best time exists, the stars move up from y 25 to 37, and the time label goes
			// left of the star group and lower down.
			if (f7 != 0.0f) {
				this.starGroups[i].setPosition(285.0f, 37.0f);
				this.bestTimeLabels[i].setPosition((this.starGroups[i].getX() - (this.bestTimeLabels[i].getWidth() / 4.0f)) - 20.0f, 30.0f - (this.bestTimeLabels[i].getHeight() / 2.0f));
			} else {
				this.starGroups[i].setPosition(285.0f, 25.0f);
			}
		}
		// The list's viewport runs from GameState.offsetY up to 40 units below GameState.offsetX,
		// leaving that band for the title bar, which hangs from offsetX.
		this.scrollPane.setSize(this.levelList.getWidth(), (GameState.INSTANCE.offsetX - GameState.INSTANCE.offsetY) - 40.0f);
		this.scrollPane.setPosition(240.0f - (this.scrollPane.getWidth() / 2.0f), GameState.INSTANCE.offsetY);
		this.titleBar.setPosition(240.0f - (this.titleBar.getWidth() / 2.0f), GameState.INSTANCE.offsetX - this.titleBar.getHeight());
	}

	/**
	 * The back-key listener is added first, and then the actors are built in drawing order.
	 * layoutLevels() comes last because it reads every array filled here.
	 */
	@Override
	public final void show() {
		super.show();
		this.stage.addListener(new LevelScreenBackListener(this));
		UiAssets uiAssets = UiAssets.INSTANCE;

		this.background = new Image(uiAssets.menuRegions.background);
		this.stage.addActor(this.background);
		this.background.setSize(((float) Gdx.graphics.getWidth()) / GameState.INSTANCE.scaleFactor, ((float) Gdx.graphics.getHeight()) / GameState.INSTANCE.scaleFactor);
		this.background.setPosition(LayoutUtils.alignRightX(this.background, 2.0f, 240.0f), 400.0f - (this.background.getHeight() / 2.0f));

		this.levelList = new Group();
		// Each page holds exactly 30 rows; every per-row array below shares this length and index.
		this.levelRows = new Group[30];
		this.rowBackgrounds = new Image[30];
		this.rowIcons = new Image[30];
		this.starGroups = new Group[30];
		this.tileImages = new Image[30][];
		this.previewGroups = new Group[30];
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = uiAssets.font12;
		this.levelLabels = new Label[30];

		this.starImages = new Image[30][3];
		this.starAnimations = new SkeletonActor[30][3];

		Label.LabelStyle labelStyle2 = new Label.LabelStyle();
		labelStyle2.font = uiAssets.font14;
		this.bestTimeLabels = new Label[30];

		for (int i = 0; i < this.levelRows.length; i++) {
			int i2 = (this.levelPage * 30) + i;
			this.levelRows[i] = new Group();
			this.levelList.addActor(this.levelRows[i]);
			this.levelRows[i].addListener(new ActionClickListener(this, i2, 1));
			this.rowBackgrounds[i] = new Image(uiAssets.selectRegions.rowBackground);
			this.rowBackgrounds[i].setSize(419.0f, 88.0f);
			this.levelRows[i].addActor(this.rowBackgrounds[i]);
			this.levelRows[i].setSize(this.rowBackgrounds[i].getWidth(), this.rowBackgrounds[i].getHeight());
			// The list height is the same on every pass: 88 * 30 + 80 + 522 = 3242 units.
			this.levelList.setSize(this.levelRows[i].getWidth(), (this.levelRows[i].getHeight() * 30.0f) + 80.0f + 522);

			this.rowIcons[i] = new Image(uiAssets.selectRegions.levelIcon);
			this.rowIcons[i].setSize(53.0f, 53.0f);
			this.levelRows[i].addActor(this.rowIcons[i]);

			// The label counts from 1 within the page, while the click listener receives the
			// global index i2.
			this.levelLabels[i] = new Label("Level " + (i + 1), labelStyle);
			this.levelLabels[i].setFontScale(0.45f);
			// Alignment 8 is left alignment in libGDX.
			this.levelLabels[i].setAlignment(8);
			this.levelRows[i].addActor(this.levelLabels[i]);


			this.starGroups[i] = new Group();
			this.starGroups[i].setScale(0.8f);
			for (int i3 = 0; i3 < this.starImages[i].length; i3++) {
				this.starImages[i][i3] = new Image(uiAssets.selectRegions.starSlot);
				ActorEffects.applyEffect(this.starImages[i][i3]);
				this.starGroups[i].addActor(this.starImages[i][i3]);
				this.starAnimations[i][i3] = new SkeletonActor(this.game.polyBatch, uiAssets.starSkeletons.star);
				this.starGroups[i].addActor(this.starAnimations[i][i3]);
				// The animation for star slot i3 is switched on only while i3 is below
				// tileIds[i2], so a value of 2 activates the first two stars.
				if (i3 < GameState.INSTANCE.tileIds[i2]) {
					this.starAnimations[i][i3].active = true;
				}
			}
			this.levelRows[i].addActor(this.starGroups[i]);
			float f = GameState.INSTANCE.getBestTime(i2);
			if (f != 0.0f) {
				// The time is shown as minutes and seconds, with hours dropped. For example, 125.7
				// seconds gives minutes (125.7 % 3600) / 60 = 2 and seconds 125.7 % 60 = 5, shown
				// as 02:05.
				this.bestTimeLabels[i] = new Label("Best time: " + String.format("%02d", Integer.valueOf((int) ((f % 3600.0f) / 60.0f))) + ":" + String.format("%02d", Integer.valueOf((int) (f % 60.0f))), labelStyle2);
				this.bestTimeLabels[i].setFontScale(0.45f);
				// Alignment 1 centres the text.
				this.bestTimeLabels[i].setAlignment(1);
				this.levelRows[i].addActor(this.bestTimeLabels[i]);
			}
		}
		this.scrollPane = new ScrollPane(this.levelList);
		this.stage.addActor(this.scrollPane);

		this.titleBar = new RoundResultPanel(this, "LEVELS", true);
		this.uiStage.addActor(this.titleBar);
		// An ad is requested only once GameState.level exceeds 3.
		if (GameState.INSTANCE.level > 3) {
			AdManager.INSTANCE.showAd();
		}
		layoutLevels();
	}

	@Override
	public final void leave() {
		this.game.setScreen(this.game.firstScreen, 1);
	}

	@Override
	public final InputMultiplexer getInputMultiplexer() {
		// uiStage comes first, so touches on the title bar are consumed before they reach the
		// scroll pane beneath it.
		return new InputMultiplexer(new InputProcessor[]{this.uiStage, this.stage});
	}
}
