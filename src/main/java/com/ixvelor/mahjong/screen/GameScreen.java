/*
 * Runs one mahjong solitaire level from setup to win or loss. show() loads the tile layout, either
 * from level text files or from a saved snapshot, links each tile to the tiles that block it,
 * deals suits and builds the HUD and every popup group. Tile clicks select tiles two at a time,
 * and a matching pair goes to removeMahjong. That method unlinks the pair, animates it into the
 * removed-tile panel and rescales the board, then checks for a dead end (stone, then revive or
 * fail) or a cleared board (victory). Hint, undo and shuffle all read and change the same shared
 * arrays (mahjongArray, removeArray, lightMahjongArray) and the limit/be-limited links kept on
 * each MahjongImage. pause() queues a board save on a background thread, and resume() waits for it
 * to finish.
 */
package com.ixvelor.mahjong.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.ixvelor.mahjong.AudioManager;
import com.ixvelor.mahjong.Data;
import com.ixvelor.mahjong.FlurryManager;
import com.ixvelor.mahjong.MyGame;
import com.ixvelor.mahjong.PlatformManager;
import com.ixvelor.mahjong._interface.ChangeDropInterface;
import com.ixvelor.mahjong.actor.MahjongImage;
import com.ixvelor.mahjong.actor.group.ChangeDropGroup;
import com.ixvelor.mahjong.actor.group.ChangeFrontGroup;
import com.ixvelor.mahjong.actor.group.CreditsGroup;
import com.ixvelor.mahjong.actor.group.DailyVictoryGroup;
import com.ixvelor.mahjong.actor.group.ExitGroup;
import com.ixvelor.mahjong.actor.group.FailedGroup;
import com.ixvelor.mahjong.actor.group.GainHintGroup;
import com.ixvelor.mahjong.actor.group.GameGroup;
import com.ixvelor.mahjong.actor.group.HintGiftGroup;
import com.ixvelor.mahjong.actor.group.HtpGroup;
import com.ixvelor.mahjong.actor.group.NewChallengeGroup;
import com.ixvelor.mahjong.actor.group.NoGiftGroup;
import com.ixvelor.mahjong.actor.group.NoHintGroup;
import com.ixvelor.mahjong.actor.group.NoNetworkGroup;
import com.ixvelor.mahjong.actor.group.PopGroup;
import com.ixvelor.mahjong.actor.group.RateGroup;
import com.ixvelor.mahjong.actor.group.ResetGroup;
import com.ixvelor.mahjong.actor.group.ReviveGroup;
import com.ixvelor.mahjong.actor.group.SettingGroup;
import com.ixvelor.mahjong.actor.group.StatisticsGroup;
import com.ixvelor.mahjong.actor.group.VictoryGroup;
import com.ixvelor.mahjong.actor.group.VideoNotReadyGroup;
import com.ixvelor.mahjong.actor.group.itemsGroup;
import com.ixvelor.mahjong.actor.particle.ShowParticleActor;
import com.ixvelor.mahjong.actor.spine.ShowSpineActor;
import com.ixvelor.mahjong.actor.spine.SpineButton;
import com.ixvelor.mahjong.assets.Assets;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

/**
 * stage, ui_stage, groupsArray, cover and the showGroup/closeGroup/switchGroup helpers used
 * throughout are not declared here and come from UIScreen; the popup groups receive this screen
 * and call its public methods back.
 */
public class GameScreen extends UIScreen implements ChangeDropInterface{
	/**
	 * A value of -1 means no level was asked for. setLevel stores a level here, and show() uses it
	 * once and resets it to -1, so a later show() goes back to the restored or next level.
	 */
	private int set_level=-1;
	
	/**
	 * Grid coordinates are in half-tile steps. A tile's pixel position is x*(w-GAP_X)/2 +
	 * (LAYER_MAX-1-layer)*OFFSET_X across, and the same form with GAP_Y and OFFSET_Y downward from
	 * the group top. A layer 0 tile is therefore shifted 9*14=126 right and 9*24=216 down compared
	 * with a layer 9 tile, so higher layers sit up and to the left.
	 */
	public static final int LAYER_MAX = 10;
	public static final int WIDTH_MAX = 12;
	public static final int HEIGHT_MAX = 11;
	private static final int GAP_X = 30;
	private static final int GAP_Y = 36;
	private static final int OFFSET_X = 14;
	private static final int OFFSET_Y = 24;
	
	/**
	 * The executor is static and single-threaded, so saves from every instance run one at a time
	 * off the render thread; saveTask keeps the latest one so resume() can wait for it.
	 */
	private static final ScheduledExecutorService mTimeQueue = Executors.newSingleThreadScheduledExecutor();
	private Future<?> saveTask;
	
	private int level; // 第几关
	private boolean isDaily;
	private boolean isGameStart;
	private boolean isGamePaused;
	private boolean isGameFinish;
    private float condition_time; // 完成三星时间的条件
    private int condition_num; //完成时的星级
    private int use_items_num; //使用帮助的次数
    
	/**
	 * Elapsed play time in seconds; it is restored from Data when a saved board is resumed.
	 */
	private float time;
	private int animeAb;
	/**
	 * Seconds since the last click on the board. Once it reaches 1, update() clears
	 * canUpdateScale, which removeMahjong sets when the fit switch is on.
	 */
	private float update_scale_time;
	private boolean canUpdateScale;
	
	private Image background;
	private Group mahjongGroup;
	private Group uiGroup;
	private Group infoGroup;
	
	private itemsGroup itemsGroup;
	private Image text_bgImage;
	private Label guideLabel;
	private Image mahjongRange;
	/**
	 * Horizontal centre of the tiles' bounding box in mahjongGroup coordinates, set by
	 * updateGroupScale. Tiles left of it slide off and back in on the left side, the others on the
	 * right.
	 */
	private float center_x;
	
	/**
	 * These three arrays run in parallel: index i gives one tile's layer, x and y. readTxt,
	 * restoreTxt or preRstore fill them, and initLevel consumes them.
	 */
	private Array<Integer> layerArray;
	private Array<Integer> xArray;
	private Array<Integer> yArray;
	
	/**
	 * Tiles still on the board. mahjongComparator orders them by layer, then by x+y, and undo
	 * re-adds the actors in that order so lower layers draw first.
	 */
	private Array<MahjongImage> mahjongArray;
	private Comparator<MahjongImage> mahjongComparator;
	
	/**
	 * Pool of suit indices that selectSuitNum draws from without replacement. recordSuit refills
	 * it with one entry per pair on the board, so a reshuffle reuses the same suits.
	 */
	private Array<Integer> suitNumArray;
	
	/**
	 * firstMahjong is the tile currently selected. secondMahjong is set only while a second tap is
	 * being compared with it, and is cleared right after.
	 */
	private MahjongImage firstMahjong;
	private MahjongImage secondMahjong;
	
	private Image hand;
	
	private ShowSpineActor clickSpine;
	
	private boolean isGuide;
	private int guide_step;
	private String[] guideStrings;
	private String[] guideStrings_B;
	
	String chapterString;
	private Label conditionLabel;
	private ShowSpineActor[] condition_stars;
	private Label timeLabel;
	
	String folder_name;
	String file_name;
	
	/**
	 * lightComparator compares by layer alone. lightMahjongArray holds the tiles whose isLight()
	 * is true (free tiles), and judgeRationality, judgeShuffle and shuffle refill it.
	 */
	private Comparator<MahjongImage> lightComparator;
	private Array<MahjongImage> lightMahjongArray;
	
	private Group hintButtonGroup;
	private SpineButton hintButton;
	private Image hintNumBoard;
	private Label hintNumLabel;
	
	private ChangeDropGroup changeDropGroup;
	private ChangeFrontGroup changeFrontGroup;
	private DailyVictoryGroup dailyVictoryGroup;
	private ExitGroup exitGroup;
	private FailedGroup failedGroup;
	private GainHintGroup gainHintGroup;
	private GameGroup gameGroup;
	private CreditsGroup creditsGroup;
	private HintGiftGroup hintGiftGroup;
	private HtpGroup htpGroup;
	private NoGiftGroup noGiftGroup;
	private NoHintGroup noHintGroup;
	private NoNetworkGroup noNetworkGroup;
	private SettingGroup settingGroup;
	private ReviveGroup reviveGroup;
	private StatisticsGroup statisticsGroup;
	private RateGroup rateGroup;
	private ResetGroup resetGroup;
	private VictoryGroup victoryGroup;
	private VideoNotReadyGroup videoNotReadyGroup;
	private ShowSpineActor fireworksSpine;
	private ShowSpineActor victory_starSpine;
	
	/**
	 * Removed tiles in removal order. Each consecutive two share one parent Group that ends up on
	 * remove_mahjong_panel. The remove_* arrays hold the restored data that initRemove turns back
	 * into tiles.
	 */
	private Array<MahjongImage> removeArray;
	private Array<Integer> remove_layerArray;
	private Array<Integer> remove_xArray;
	private Array<Integer> remove_yArray;
	private Array<Integer> remove_suitArray;
	private Image remove_mahjong_panel;
	
	/**
	 * saveData writes this to pos.txt and restoreTxt reads it back.
	 */
	private Array<float[]> posArray;
	private Array<Integer> suitArray;
	
	/**
	 * Tiles that undo has popped but that are still animating back. undo treats them as neighbours
	 * when it rebuilds links.
	 */
	private Array<MahjongImage> waitToAddArray;
	
	SpineButton undoButton;
	
	/**
	 * Condition texts indexed by 3 minus the star count, so 3 stars → index 0 and 1 star → index 2
	 * ("COMPLETE").
	 */
	private String[] conditions;

	public GameScreen(MyGame game, SpriteBatch batch) {
		super(game,batch);
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		stage.act();
		ui_stage.act();
		// Actors keep acting every frame so animations play on. The timer and the star condition
		// advance only while the game is started, not finished, not paused, and neither the revive
		// popup nor the no-hint popup is visible.
		if (isGameStart && !isGameFinish && !isGamePaused && !reviveGroup.isVisible() && !noHintGroup.isVisible())
			update(delta);
		stage.draw();
		ui_stage.draw();
	}

	@Override
	public void show() {
		super.show();
		// Back or Escape on the board stage pauses and opens the exit popup, unless the level is
		// finished or the exit popup is already showing.
		stage.addListener(new InputListener(){
			public boolean keyUp (InputEvent event, int keycode) {
				if ((keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) && !isGameFinish && !exitGroup.isVisible()) {
					isGamePaused = true;
					showGroup(exitGroup);
				}
				return super.keyUp(event, keycode);
			}
		});
		ui_stage.addListener(new InputListener(){
			// On the popup stage, Back first cancels any press in progress, then closes the top
			// popup through its callback. It does so only when that popup is touchable, so a popup
			// that is still animating ignores it.
			public boolean keyUp (InputEvent event, int keycode){
				if(keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE){
					ui_stage.cancelTouchFocus();
					if(groupsArray.size > 0){
						PopGroup c_group = groupsArray.peek();
						if(c_group.getTouchable() == Touchable.enabled)
							c_group.closeCallBack();
					}
				}
				return super.keyUp(event, keycode);
			}
		});
		
		background = new Image(Assets.instance._public.bg);
		stage.addActor(background);
		background.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
			}
		});
		// The background covers the whole screen in virtual units (screen pixels divided by Data's
		// scale) and is centred on the virtual point (240, 400).
		background.setSize(Gdx.graphics.getWidth()/Data.instance.scale, Gdx.graphics.getHeight()/Data.instance.scale);
		background.setPosition(240 - background.getWidth()/2, 400 - background.getHeight()/2);
		
		mahjongGroup = new Group();
		// The group is sized for the full grid: WIDTH_MAX tiles overlapping by GAP_X, plus the
		// layer shift of (LAYER_MAX-1)*OFFSET_X = 126, and the same in height with GAP_Y and 216.
		mahjongGroup.setSize(WIDTH_MAX*(Assets.instance.game.mahjong_bg.getRegionWidth()-GAP_X)+GAP_X+(LAYER_MAX - 1)*OFFSET_X,
				HEIGHT_MAX*(Assets.instance.game.mahjong_bg.getRegionHeight()-GAP_Y)+GAP_Y+(LAYER_MAX - 1)*OFFSET_Y);
		mahjongGroup.setOrigin(mahjongGroup.getWidth()/2, mahjongGroup.getHeight()/2);
		mahjongGroup.setPosition(240 - mahjongGroup.getWidth()/2, 460 - mahjongGroup.getHeight()/2);
		// This 0.6 scale only holds until updateGroupScale, called from initLevel, sets the fitted
		// scale and position.
		mahjongGroup.setScale(0.6f);
		stage.addActor(mahjongGroup);
		// Any click that reaches the board restarts the one-second count that update() uses to
		// clear canUpdateScale.
		mahjongGroup.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				update_scale_time = 0;
			}
		});
		
		itemsGroup = new itemsGroup();
		itemsGroup.setPosition(0, Data.instance.adHeight + Data.instance.lower_boundary + 10);
			
		Image coverImage = new Image(Assets.instance._public.cover);
		coverImage.setSize(mahjongGroup.getWidth(), mahjongGroup.getHeight());
		coverImage.getColor().a = 0;
		mahjongGroup.addActor(coverImage);
		coverImage.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
			}
		});
		
		firstMahjong = null;
		secondMahjong = null;
			
		mahjongRange = new Image(Assets.instance._public.cover);
		mahjongRange.getColor().a = 0.3f;
		
		guide_step = 0;
		// Without the A/B variant, the guide runs only when no level has been won yet (next level
		// <= 0). In variant 1 it runs while the next level is below 3 and either no level was
		// requested or the requested level is below 3 and has no best time.
		isGuide = Data.instance.getNextLevel() <= 0;
		if(Data.instance.getabTestNum()==1){
			isGuide = Data.instance.getNextLevel() < 3 && ((set_level != -1 && Data.instance.getBestTime(set_level) == 0 && set_level < 3) || set_level == -1) ;
		}
		
		// A guide board is never resumed from a snapshot; clearing the flag here also makes
		// readTxt load the level files.
		if(isGuide)
			Data.instance.isRestore.set(false);
		
		animeAb = Data.instance.getabTestNum();
		
		layerArray = new Array<Integer>();
		xArray = new Array<Integer>();
		yArray = new Array<Integer>();
		mahjongArray = new Array<MahjongImage>();
		mahjongComparator = new Comparator<MahjongImage>() {
			@Override
			public int compare(MahjongImage actor1, MahjongImage actor2) {
				if(actor1.layer == actor2.layer)
					return (actor1.x + actor1.y)-(actor2.x + actor2.y);
				else{
					return actor1.layer-actor2.layer;
				}
			}
		};
		suitNumArray = new Array<Integer>();
		suitArray = new Array<Integer>();
		
		removeArray = new Array<MahjongImage>();
		posArray = new Array<float[]>();
		waitToAddArray = new Array<MahjongImage>();
		
		remove_layerArray = new Array<Integer>();
		remove_xArray = new Array<Integer>();
		remove_yArray = new Array<Integer>();
		remove_suitArray = new Array<Integer>();
		// restoreTxt may turn isRestore off if reading fails. The checks below run after it, so
		// the level then loads from its layout files instead.
		if(Data.instance.isRestore.is())
			restoreTxt();
		
		clickSpine = new ShowSpineActor(myGame.polygonBatch, Assets.instance.gameSpine.clickData);
		mahjongGroup.addActor(clickSpine);
		
		isGameStart = false;
		isGamePaused = false;
		isGameFinish = false;
		isDaily = false;
		condition_num = 3;
		time = 0;
		
		// A resumed board keeps its level, star count and elapsed time. Otherwise a level from
		// setLevel wins over the next unplayed level.
		if(Data.instance.isRestore.is()){
			level = Data.instance.getRestoreLevel();
			condition_num = Data.instance.getRestoreConditionNum();
			time = Data.instance.getRestoreTime();
		}else{
			if(set_level != -1){
				level = set_level;
				set_level = -1;
			}else{
				level = Data.instance.getNextLevel();
			}
		}
		System.out.println("level"+ level);
		// Level numbers above 20000000 are daily puzzles numbered as yyyyMMdd. A daily puzzle
		// starts at one star (it has no star condition), and its label becomes "MM-DD" from
		// characters 4-6 and 6-8.
		if(level > 20000000){
			isDaily = true;
			condition_num = 1;
			// Daily.csv is read line by line, skipping the header row. Column 0 holds a
			// year/month/day date, and columns 2 and 3 name the layout folder and file. If no row
			// matches, folder_name and file_name keep whatever they held before.
			String dates = Gdx.files.internal("data/csv/Daily.csv").readString();
			String[] line_str = dates.split("\n");
			for(int i=1; i<line_str.length; i++){
				String line = line_str[i].replace("\"", "");
				String[] date_str = line.split(",")[0].split("/");
				// Month and day are padded to two digits before joining, so parts "3" and "7"
				// become "03" and "07", giving an 8-digit number to compare with the level.
				String date = date_str[0] + String.format("%02d", Integer.parseInt(date_str[1])) + String.format("%02d", Integer.parseInt(date_str[2]));
				if(Integer.parseInt(date) == level){
					folder_name = line.split(",")[2];
					file_name = line.split(",")[3];
					break;
				}
			}
			
			chapterString = level + "";
			chapterString = chapterString.substring(4, 6) + "-" + chapterString.substring(6,8);
		}else{
			// Normal levels get a three-star time limit and a label of the upper-case chapter
			// name, a dash and the level number.
			condition_time = Data.instance.getConditionTime(level);
			chapterString = Data.instance.getChapterName(level).toUpperCase(Locale.ENGLISH) + "-" + Data.instance.getLevelNum(level);
		}
		
		use_items_num = 0;
		conditions = new String[3];
		// Formats the limit as mm:ss; for example, condition_time 150 gives "NO ITEMS & IN 02:30".
		conditions[0] = "NO ITEMS & IN " + String.format("%02d", (int)(condition_time%3600/60)) + ":" + 
			String.format("%02d", (int)(condition_time % 60));
		conditions[1] = "NO ITEMS";
		conditions[2] = "COMPLETE";
		
		// readTxt loads nothing when restoring, because restoreTxt has already filled the arrays.
		readTxt(level);
		
		// The pointing hand exists only for variant 1 on level 0. It pulses between scales 0.95
		// and 1.05 every 0.7 s and stays hidden until initLevel places it.
		if(Data.instance.getabTestNum()==1 && level == 0){
			hand = new Image(Assets.instance.game.guide_hand);
			hand.setOrigin(hand.getWidth()/2, hand.getHeight()/2);
			hand.setTouchable(Touchable.disabled);
			hand.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.7f), 
					Actions.scaleTo(1.05f, 1.05f, 0.7f))));
			mahjongGroup.addActor(hand);
			hand.setVisible(false);
		}
		
		// initLevel needs the layout arrays filled above; it creates the tiles, links them and
		// sets center_x.
		initLevel();
		
		// Guide boards take their suits from a fixed table (initGuideSuit) or from shuffle. New
		// normal boards are dealt by shiftOut, and resumed boards keep the suits initLevel already
		// applied.
		if(isGuide){
			if(Data.instance.getabTestNum() != 1){
				initGuideSuit();
			}else{
				shuffle();
			}
		}
		else if(!Data.instance.isRestore.is())
			shiftOut(center_x);
		// On the first entry of a session the timer waits for the first tile click or item use to
		// set isGameStart; otherwise play starts at once.
		if(!Data.instance.isFirstIn)
			isGameStart = true;
		
		remove_mahjong_panel = new Image(Assets.instance.game.remove_mahjong_panel);
		// The removed-tile panel sits 5 units in from the left edge and 5 below the top safe
		// boundary.
		remove_mahjong_panel.setPosition(5, Data.instance.upper_boundary - 5 - remove_mahjong_panel.getHeight());
		ui_stage.addActor(remove_mahjong_panel);
		
		infoGroup = new Group();
		ui_stage.addActor(infoGroup);
		// The info bar follows the show-info setting; showInfo() reapplies it when that setting
		// changes.
		infoGroup.setVisible(Data.instance.showInfoSwitch.is());
		
		Label.LabelStyle conditionStyle = new Label.LabelStyle();
		conditionStyle.font = Assets.instance.font_golden_36;
		conditionLabel = new Label(conditions[0], conditionStyle);
		conditionLabel.setFontScale(0.5f);
		conditionLabel.setAlignment(Align.center);
		conditionLabel.setPosition(470 - conditionLabel.getWidth()*3f/4f, Data.instance.upper_boundary - conditionLabel.getHeight()/2 - 12);
		infoGroup.addActor(conditionLabel);
		// The label shows the condition for the current star count, e.g. restored condition_num 2
		// → conditions[1] "NO ITEMS". Daily levels start at 1 → "COMPLETE".
		conditionLabel.setText(conditions[conditions.length - condition_num]);
		
		Label Label1 = new Label("TIME", conditionStyle);
		Label1.setFontScale(0.5f);
		Label1.setAlignment(Align.center);
		Label1.setPosition(250 - Label1.getWidth()/2, conditionLabel.getY());
		infoGroup.addActor(Label1);
		
		Label Label2 = new Label("CHAPTER", conditionStyle);
		Label2.setFontScale(0.5f);
		Label2.setAlignment(Align.center);
		Label2.setPosition(150 - Label2.getWidth()/2, conditionLabel.getY());
		infoGroup.addActor(Label2);
		
		if(!isDaily)
			Label2.setText("LEVEL");
		else
			Label2.setText("DATE");
		
		Label.LabelStyle otherLabelStyle = new Label.LabelStyle();
		otherLabelStyle.font = Assets.instance.font_beige_30;
		timeLabel = new Label(String.format("%02d", (int)(time%3600/60)) + ":" + 
				String.format("%02d", (int)(time % 60)), otherLabelStyle);
		timeLabel.setFontScale(0.5f);
		timeLabel.setAlignment(Align.center);
		timeLabel.setPosition(Label1.getX() + Label1.getWidth()/2 - timeLabel.getWidth()/2, 
				Label1.getY() - 17);
		infoGroup.addActor(timeLabel);
		
		Label chapterLabel = new Label(chapterString, otherLabelStyle);
		chapterLabel.setFontScale(0.5f);
		chapterLabel.setAlignment(Align.center);
		chapterLabel.setPosition(Label2.getX() + Label2.getWidth()/2 - chapterLabel.getWidth()/2, 
				timeLabel.getY());
		infoGroup.addActor(chapterLabel);
		
		// The first condition_num stars play their default animation, and the rest play
		// "animation3"; the three are spaced 20 units apart, centred on the condition label.
		if(!isDaily){
			condition_stars = new ShowSpineActor[3];
			for(int i=0; i<condition_stars.length; i++){
				condition_stars[i] = new ShowSpineActor(myGame.polygonBatch, Assets.instance.gameSpine.conditionStarData);
				condition_stars[i].setPosition(
						conditionLabel.getX() + conditionLabel.getWidth()/2 + (i-1)*20, 
						timeLabel.getY() + timeLabel.getHeight()/2 - 11);
				infoGroup.addActor(condition_stars[i]);
				if(i<condition_num)
					condition_stars[i].show();
				else
					condition_stars[i].show("animation3", false);
			}
		}else{
			Image crownImage = new Image(Assets.instance._public.middle_crown);
			crownImage.setOrigin(crownImage.getWidth()/2, crownImage.getHeight()/2);
			crownImage.setScale(0.5f);
			crownImage.setPosition(conditionLabel.getX() + conditionLabel.getWidth()/2 - crownImage.getWidth()/2, 
					timeLabel.getY() + timeLabel.getHeight()/2 - crownImage.getHeight()/2 - 3);
			infoGroup.addActor(crownImage);
		}
		
		uiGroup = new Group();
		ui_stage.addActor(uiGroup);
		
		uiGroup.addActor(itemsGroup);
		
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = Assets.instance.font_beige_32;
		Label label1 = new Label("SETTINGS", labelStyle);
		label1.setFontScale(0.5f);
		label1.setAlignment(Align.center);
		label1.setPosition(60-label1.getWidth()/2, -10);
		itemsGroup.addActor(label1);
		
		Label label2 = new Label("DAILY", labelStyle);
		label2.setFontScale(0.5f);
		label2.setAlignment(Align.center);
		label2.setPosition(150-label2.getWidth()/2, label1.getY());
		itemsGroup.addActor(label2);
		
		Label label3 = new Label("GAME", labelStyle);
		label3.setFontScale(0.5f);
		label3.setAlignment(Align.center);
		label3.setPosition(240-label3.getWidth()/2, label1.getY());
		itemsGroup.addActor(label3);
		
		Label label4 = new Label("HINT", labelStyle);
		label4.setFontScale(0.5f);
		label4.setAlignment(Align.center);
		label4.setPosition(330-label4.getWidth()/2, label1.getY());
		itemsGroup.addActor(label4);
		
		Label label5 = new Label("UNDO", labelStyle);
		label5.setFontScale(0.5f);
		label5.setAlignment(Align.center);
		label5.setPosition(420-label5.getWidth()/2, label1.getY());
		itemsGroup.addActor(label5);
		
		Group imageGroup = new Group();
		imageGroup.setSize(57, 57);
		imageGroup.setOrigin(imageGroup.getWidth()/2, imageGroup.getHeight()/2);
		imageGroup.setScale(46f/57f);
		imageGroup.setPosition(label1.getX() + label1.getWidth()/2 - imageGroup.getWidth()/2, label1.getTop()-17);
		itemsGroup.addActor(imageGroup);
		
		SpineButton imageActor = new SpineButton(myGame.polygonBatch, Assets.instance.gameSpine.settingButtonData, 57, 57){
			// The hit test widens the touch area 10 units left and right, 50 below and 15 above
			// the button. Each item button below repeats this override.
			public Actor hit(float x, float y, boolean touchable) {
	            if (touchable && this.getTouchable() != Touchable.enabled) return null;
	            return x >= -10 && x < this.getWidth() + 10
	            	&& y >= -50 && y < this.getHeight() + 15 ? this : null;
	        }
		};
		imageGroup.addActor(imageActor);
		imageActor.addListener(new ClickListener(){
			// Opening settings pauses the timer and stops the hint button's wiggle; gameContinue
			// restarts the wiggle on the next tile click or item use.
			public void clicked(InputEvent event, float x, float y){
				showGroup(settingGroup);
				isGamePaused = true;
				hintButtonGroup.clearActions();
				hintButtonGroup.setRotation(0);
			}
		});
		
		Group itemsGroupDaily = new Group();
		itemsGroupDaily.setSize(48, 58);
		itemsGroupDaily.setOrigin(itemsGroupDaily.getWidth()/2, itemsGroupDaily.getHeight()/2);
		itemsGroupDaily.setScale(38f/48f, 46f/58f);
		itemsGroupDaily.setPosition(label2.getX() + label2.getWidth()/2 - itemsGroupDaily.getWidth()/2, 
				imageGroup.getY() + imageGroup.getHeight()/2 - itemsGroupDaily.getHeight()/2);
		itemsGroup.addActor(itemsGroupDaily);
		SpineButton itemsDaily = new SpineButton(myGame.polygonBatch, Assets.instance.gameSpine.dailyButtonData, 48, 58){
			public Actor hit(float x, float y, boolean touchable) {
	            if (touchable && this.getTouchable() != Touchable.enabled) return null;
	            return x >= -10 && x < this.getWidth() + 10
	            	&& y >= -50 && y < this.getHeight() + 15 ? this : null;
	        }
		};
		itemsGroupDaily.addActor(itemsDaily);
		itemsDaily.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y){
				// Switching to the daily screen needs a network; without one the no-network popup
				// opens instead.
				if(PlatformManager.instance.isNetwork()){
					myGame.setScreen(myGame.dailyScreen, 1);
				}else{	
					showGroup(noNetworkGroup);
				}
			}
		});
		
		// The marker on the daily button starts hidden; it is shown at the end of show() when
		// today's daily puzzle is unfinished.
		Image ohImage = new Image(Assets.instance.game.oh);
		ohImage.setPosition(itemsGroupDaily.getRight() - ohImage.getWidth()/2 - 7, 
				itemsGroupDaily.getHeight() - ohImage.getHeight()/2 + 12);
		ohImage.setTouchable(Touchable.disabled);
		itemsGroup.addActor(ohImage);
		ohImage.setVisible(false);
		
		SpineButton gameButton = new SpineButton(myGame.polygonBatch, Assets.instance.gameSpine.gameButtonData, 53, 44){
			public Actor hit(float x, float y, boolean touchable) {
	            if (touchable && this.getTouchable() != Touchable.enabled) return null;
	            return x >= -10 && x < this.getWidth() + 10
	            	&& y >= -50 && y < this.getHeight() + 15 ? this : null;
	        }
		};
		gameButton.setPosition(label3.getX() + label3.getWidth()/2 - gameButton.getWidth()/2, 
				imageGroup.getY() + imageGroup.getHeight()/2 - gameButton.getHeight()/2);
		itemsGroup.addActor(gameButton);
		gameButton.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y){
				showGroup(gameGroup);
				isGamePaused = true;
				hintButtonGroup.clearActions();
				hintButtonGroup.setRotation(0);
			}
		});
		
		
		hintButtonGroup = new Group();
		hintButtonGroup.setSize(37, 47);
		hintButtonGroup.setOrigin(hintButtonGroup.getWidth()/2, hintButtonGroup.getHeight()/2);
		hintButtonGroup.setPosition(label4.getX() + label4.getWidth()/2 - hintButtonGroup.getWidth()/2, 
				imageGroup.getY() + imageGroup.getHeight()/2 - hintButtonGroup.getHeight()/2);
		itemsGroup.addActor(hintButtonGroup);
		
		hintButton = new SpineButton(myGame.polygonBatch, Assets.instance.gameSpine.hintButtonData, 37, 47){
			public Actor hit(float x, float y, boolean touchable) {
	            if (touchable && this.getTouchable() != Touchable.enabled) return null;
	            return x >= -10 && x < this.getWidth() + 10
	            	&& y >= -50 && y < this.getHeight() + 15 ? this : null;
	        }
		};
		hintButtonGroup.addActor(hintButton);
		hintButton.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y){
				// When Data.instance.uesHint() returns true, the hint runs through useItems, which
				// counts it against the stars, and the counter is redrawn. Otherwise the no-hint
				// popup opens.
				if(Data.instance.uesHint()){
					useItems(new Runnable() {
						@Override
						public void run() {
							hint();
						}
					});
					FlurryManager.instance.log("Play", "play_hint", "play_hint");
					int num = Data.instance.getHint();
					hintNumLabel.setText(num+"");
					// bit_num ends as the digit count minus one: 123 → 12 (1), 1 (2), 0 → 2,
					// giving a board width of 10*2+22 = 42, while a single digit gives 22. The
					// board is then re-centred on the group's right edge.
					int bit_num = 0;
					do{
						num /= 10;
						if(num > 0)
							bit_num ++;
					}while(num>0);
					hintNumBoard.setWidth(10 * bit_num + 22);
					hintNumBoard.setX(hintButtonGroup.getWidth() - hintNumBoard.getWidth()/2 - 6);
				}else
					showGroup(noHintGroup);
			}
		});
		
		// The nine-patch keeps 10-unit left and right caps and starts with a 2-unit middle, so
		// setWidth stretches only the middle as digits are added.
		NinePatch num_board = new NinePatch(Assets.instance.game.num_board, 10, 10, 0, 0);
		num_board.setMiddleWidth(2);
		hintNumBoard = new Image(num_board);
		hintNumBoard.setPosition(hintButtonGroup.getWidth() - hintNumBoard.getWidth()/2 - 6, -4);
		hintNumBoard.setTouchable(Touchable.disabled);
		hintButtonGroup.addActor(hintNumBoard);
		
		Label.LabelStyle labelStyle4 = new Label.LabelStyle();
		labelStyle4.font = Assets.instance.font_golden_36;
		hintNumLabel = new Label(Data.instance.getHint() + "", labelStyle4);
		hintNumLabel.setFontScale(0.5f);
		hintNumLabel.setAlignment(Align.center);
		hintNumLabel.setPosition(hintNumBoard.getX() + hintNumBoard.getWidth()/2 - hintNumLabel.getWidth()/2 - 0.7f, hintNumBoard.getY() + hintNumBoard.getHeight()/2 - hintNumLabel.getHeight()/2 + 1.5f);
		hintNumLabel.setTouchable(Touchable.disabled);
		hintButtonGroup.addActor(hintNumLabel);
		
		// Same digit-width sizing as in the hint click handler, applied once to the starting hint
		// count.
		int num = Data.instance.getHint();
		hintNumLabel.setText(num+"");
		int bit_num = 0;
		do{
			num /= 10;
			if(num > 0)
				bit_num ++;
		}while(num>0);
		hintNumBoard.setWidth(10 * bit_num + 22);
		hintNumBoard.setX(hintButtonGroup.getWidth() - hintNumBoard.getWidth()/2 - 6);
		
		undoButton = new SpineButton(myGame.polygonBatch, Assets.instance.gameSpine.undoButtonData, 46, 44){
			public Actor hit(float x, float y, boolean touchable) {
	            if (touchable && this.getTouchable() != Touchable.enabled) return null;
	            return x >= -10 && x < this.getWidth() + 10
	            	&& y >= -50 && y < this.getHeight() + 15 ? this : null;
	        }
		};
		undoButton.setPosition(label5.getX() + label5.getWidth()/2 - undoButton.getWidth()/2, 
				imageGroup.getY() + imageGroup.getHeight()/2 - undoButton.getHeight()/2);
		itemsGroup.addActor(undoButton);
		undoButton.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y){
				// Undo goes through useItems as well, so it costs the no-items stars. useItems
				// posts undo only while tiles remain on the board.
				useItems(new Runnable() {
					@Override
					public void run() {
						undo();
					}
				});
				FlurryManager.instance.log("Play", "play_undo", "normal");
			}
		});
		
		text_bgImage = new Image(Assets.instance.game.text_bg);
		text_bgImage.setSize(Gdx.graphics.getWidth() / Data.instance.scale, 80);
		text_bgImage.getColor().a = 0.5f;
		text_bgImage.setPosition(240 - text_bgImage.getWidth() / 2, 700 - text_bgImage.getHeight());
		ui_stage.addActor(text_bgImage);
		
		// In variant 1 the guide text is picked by level for levels 0-2, and index 2 for any later
		// level; the other variant starts with text 0 and moves to text 1 after the first pair.
		guideStrings = new String[]{"Tap a pair of two identical\ntiles to remove them.", "Match any tile that has\nat least one unblocked side."};
		guideStrings_B = new String[]{"Match identical tiles", "A tile is only playable when it\n is open on the left or right", 
				" Multi-layers are common. Match tiles\nabove first to unlock lower ones!"};
		
		Label.LabelStyle labelStyle1 = new Label.LabelStyle();
		labelStyle1.font = Assets.instance.font_beige_48;
		if(Data.instance.getabTestNum()!=1)
			guideLabel = new Label(guideStrings[0], labelStyle1);
		else if(level < 3)
			guideLabel = new Label(guideStrings_B[level], labelStyle1);
		else
			guideLabel = new Label(guideStrings_B[2], labelStyle1);
		guideLabel.setFontScale(0.5f);
		guideLabel.setAlignment(Align.center);
		guideLabel.setPosition(text_bgImage.getX() + text_bgImage.getWidth()/2 - guideLabel.getWidth()/2, 
				text_bgImage.getY() + text_bgImage.getHeight()/2 - guideLabel.getHeight()/2);
		ui_stage.addActor(guideLabel);
		
		// On the very first level the info and item bars are hidden. Outside variant 1 the guide
		// also starts with a pair already hinted.
		if(isGuide){
			if(Data.instance.getNextLevel() == 0){
				infoGroup.setVisible(false);
				itemsGroup.setVisible(false);
			}
			if(Data.instance.getabTestNum() != 1){
				hint();
			}
		}
		else{
			guideLabel.setVisible(false);
			text_bgImage.setVisible(false);
		}
		
		// Every popup group is rebuilt on each show() and added to ui_stage in this order, which
		// also sets their starting draw order; most are centred at (240, 450).
		gameGroup = new GameGroup(this);
		gameGroup.setPosition(240 - gameGroup.getWidth()/2, 435 - gameGroup.getHeight()/2);
		ui_stage.addActor(gameGroup);
		
		victoryGroup = new VictoryGroup(this, conditions);
		victoryGroup.setPosition(240 - victoryGroup.getWidth()/2, 450 - victoryGroup.getHeight()/2);
		ui_stage.addActor(victoryGroup);
		
		fireworksSpine = new ShowSpineActor(myGame.polygonBatch, Assets.instance.gameSpine.fireworksData);
		fireworksSpine.setPosition(0, 0);
		ui_stage.addActor(fireworksSpine);
		
		victory_starSpine = new ShowSpineActor(myGame.polygonBatch, Assets.instance.gameSpine.victoryStarData);
		victory_starSpine.setPosition(victoryGroup.getX() + victoryGroup.getWidth()/2 + 5, 
				victoryGroup.getTop() - 97);
		ui_stage.addActor(victory_starSpine);
		
		dailyVictoryGroup = new DailyVictoryGroup(this);
		dailyVictoryGroup.setPosition(240 - dailyVictoryGroup.getWidth()/2, 450 - dailyVictoryGroup.getHeight()/2);
		ui_stage.addActor(dailyVictoryGroup);
		
		htpGroup = new HtpGroup(this);
		htpGroup.setPosition(240 - htpGroup.getWidth()/2, 450 - htpGroup.getHeight()/2);
		ui_stage.addActor(htpGroup);
		
		settingGroup = new SettingGroup(this);
		settingGroup.setPosition(240 - settingGroup.getWidth()/2, 450 - settingGroup.getHeight()/2);
		ui_stage.addActor(settingGroup);
		
		creditsGroup = new CreditsGroup(this);
		creditsGroup.setPosition(240 - creditsGroup.getWidth()/2, 450 - creditsGroup.getHeight()/2);
		ui_stage.addActor(creditsGroup);
		
		changeDropGroup = new ChangeDropGroup(this);
		changeDropGroup.setPosition(240 - changeDropGroup.getWidth()/2, 450 - changeDropGroup.getHeight()/2);
		ui_stage.addActor(changeDropGroup);
		
		reviveGroup = new ReviveGroup(this);
		reviveGroup.setPosition(240 - reviveGroup.getWidth()/2, 450 - reviveGroup.getHeight()/2);
		ui_stage.addActor(reviveGroup);
		
		failedGroup = new FailedGroup(this);
		failedGroup.setPosition(240 - failedGroup.getWidth()/2, 450 - failedGroup.getHeight()/2);
		ui_stage.addActor(failedGroup);
		
		exitGroup = new ExitGroup(this);
		exitGroup.setPosition(240 - exitGroup.getWidth()/2, 450 - exitGroup.getHeight()/2);
		ui_stage.addActor(exitGroup);
		
		NewChallengeGroup newChallengeGroup = new NewChallengeGroup(this);
		newChallengeGroup.setPosition(240 - newChallengeGroup.getWidth()/2, 450 - newChallengeGroup.getHeight()/2);
		ui_stage.addActor(newChallengeGroup);
		
		noNetworkGroup = new NoNetworkGroup(this);
		noNetworkGroup.setPosition(240 - noNetworkGroup.getWidth()/2, 450 - noNetworkGroup.getHeight()/2);
		ui_stage.addActor(noNetworkGroup);
		
		rateGroup = new RateGroup(this);
		rateGroup.setPosition(240 - rateGroup.getWidth()/2, 450 - rateGroup.getHeight()/2);
		ui_stage.addActor(rateGroup);
		
		videoNotReadyGroup = new VideoNotReadyGroup(this);
		videoNotReadyGroup.setPosition(240 - videoNotReadyGroup.getWidth()/2, 450 - videoNotReadyGroup.getHeight()/2);
		ui_stage.addActor(videoNotReadyGroup);
		
		noGiftGroup = new NoGiftGroup(this);
		noGiftGroup.setPosition(240 - noGiftGroup.getWidth()/2, 450 - noGiftGroup.getHeight()/2);
		ui_stage.addActor(noGiftGroup);
		
		noHintGroup = new NoHintGroup(this);
		noHintGroup.setPosition(240 - noHintGroup.getWidth()/2, 450 - noHintGroup.getHeight()/2);
		ui_stage.addActor(noHintGroup);
		
		gainHintGroup = new GainHintGroup(this);
		gainHintGroup.setPosition(240 - gainHintGroup.getWidth()/2, 450 - gainHintGroup.getHeight()/2);
		ui_stage.addActor(gainHintGroup);
		
		
		if(!isDaily){
			// Only normal levels get the hint gift group; normalVictory shows it after the star
			// animation.
			hintGiftGroup = new HintGiftGroup(this, level);
			hintGiftGroup.setPosition(240 - hintGiftGroup.getWidth()/2, 200);
			ui_stage.addActor(hintGiftGroup);
		}
		
		statisticsGroup = new StatisticsGroup(this);
		statisticsGroup.setPosition(240 - statisticsGroup.getWidth()/2, 450 - statisticsGroup.getHeight()/2);
		ui_stage.addActor(statisticsGroup);
		
		// The reset popup is built around the statistics popup rather than this screen.
		resetGroup = new ResetGroup(statisticsGroup);
		resetGroup.setPosition(240 - resetGroup.getWidth()/2, 450 - resetGroup.getHeight()/2);
		ui_stage.addActor(resetGroup);
		
		changeFrontGroup = new ChangeFrontGroup(this);
		changeFrontGroup.setPosition(240 - changeFrontGroup.getWidth()/2, 450 - changeFrontGroup.getHeight()/2);
		ui_stage.addActor(changeFrontGroup);
		
		// initRemove comes after remove_mahjong_panel and uiGroup exist, because it places the
		// restored pair groups on that panel inside uiGroup.
		if(Data.instance.isRestore.is()){
			initRemove();
		}
		
		AudioManager.instance.play(Assets.instance._publicAudio.menu_bgm);
		
		if(Data.instance.getabTestNum() == 1){
			// The chaYe call is made only on the first entry of a session, outside the guide, and
			// after more than 5 wins in variant 1 or more than 3 otherwise.
			if(Data.instance.isFirstIn && !isGuide && Data.instance.getVictoryNum() > 5){
				PlatformManager.instance.chaYe();
			}
		}else{
			if(Data.instance.isFirstIn && !isGuide && Data.instance.getVictoryNum() > 3){
				PlatformManager.instance.chaYe();
			}
		}
		// Cleared so that later entries in the same session skip both the start gate above and
		// this call.
		Data.instance.isFirstIn = false;

		System.out.println(!isGuide + " test " + Data.instance.getVictoryNum() + " test "+  PlatformManager.instance.isBannerLoaded());
		if(!isGuide && Data.instance.getVictoryNum() > 3){
			PlatformManager.instance.guangGaoTiao();
		}
		
		Calendar c = Data.instance.getLoginCalendar();
		// Today's puzzle number is built as yyyyMMdd from the login calendar, adding 1 to MONTH
		// because Calendar months start at 0. The marker appears when online, today's puzzle is
		// unfinished, and this level is not today's puzzle.
		if(PlatformManager.instance.isNetwork() && !Data.instance.isDailyComplete(
				c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE)) 
				&& level!=Integer.parseInt(c.get(Calendar.YEAR) + String.format("%02d", c.get(Calendar.MONTH) + 1) + String.format("%02d", c.get(Calendar.DATE)))){
			ohImage.setVisible(true);
		}
		
		// Start events are logged only for a fresh board. The first_in_<level> preference makes
		// the first-play event fire once per level.
		if(!Data.instance.isRestore.is()){
			FlurryManager.instance.log("Level", "level_start_" + (isDaily ? "daily" : "normal"), level+"");
			if(!Data.instance.getFlurryPrefs().getBoolean("first_in_" + level, false)){
				Data.instance.getFlurryPrefs().putBoolean("first_in_" + level, true);
				Data.instance.getFlurryPrefs().flush();
				FlurryManager.instance.log("Level", "level_firstPlay_" + (isDaily?"daily":"normal"), level + "");
			}
			if(isDaily)
				FlurryManager.instance.log("Daily", "daily_play", "total");
		}
	}
	
	public void pause(){
		super.pause();
		// A save is queued only while isRestore is set, meaning the board is a live game that can
		// be resumed; the work runs on mTimeQueue and its Future is kept for resume().
		if(Data.instance.isRestore.is()){
			saveTask = mTimeQueue.submit(new Runnable(){
				@Override
				public void run() {
					saveData();
				}
			});
		}
		// A started game is paused so the timer stops while the app is in the background.
		if(isGameStart){
			isGamePaused = true;
			if(!isGuide && Data.instance.getVictoryNum() > 3 && !PlatformManager.instance.isBannerShowing()){
				PlatformManager.instance.guangGaoTiao();
			}
		}
	}
	
	@Override
	public void resume(){
		super.resume();
		// Waits for a save queued by pause(), so the board is not changed while it is written.
		if(saveTask != null){
			try {
				// get() blocks the render thread until the save ends. An interrupt is re-flagged
				// on the thread, and a failure inside saveData is only printed.
				saveTask.get();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			} catch (ExecutionException e) {
				System.err.println(e);
			}
		}
	}
	
	public void dispose(){
		super.dispose();
	}
	
	private void update(float delta){
		// Formats the time as mm:ss, e.g. 125.4 s → "02:05". Once the limit passes, judgeCondition
		// runs every frame, but changeCondition returns at once when the star count is unchanged.
		time += delta;
		timeLabel.setText(String.format("%02d", (int)(time%3600/60)) + ":" + 
				String.format("%02d", (int)(time % 60)));
		if(time >= condition_time)
			judgeCondition(); //判断是否完成最高条件
		
		// canUpdateScale is cleared once a full second passes without a click on the board.
		update_scale_time += delta;
		if(update_scale_time >= 1 && canUpdateScale){
			canUpdateScale = false;
		}
	}
	
	/**
	 * Each layout has three files, for layer, x and y, written like "[a, b, c]". The brackets are
	 * cut off and the rest split on ", ", so the same index in all three arrays describes one
	 * tile.
	 */
	private void readTxt(int level){
		if(!Data.instance.isRestore.is()){
			System.err.println("read 3");
			layerArray.clear();
			xArray.clear();
			yArray.clear();
			String dataString = "";
			if(!isDaily){
				String file_name = Data.instance.getFolderName(level) + "/" + Data.instance.getFileName(level);
				// Variant 1 uses the "_B" folder for levels below 20.
				if(Data.instance.getabTestNum()==1 && level < 20)
					file_name = Data.instance.getFolderName(level) + "_B" + "/" + Data.instance.getFileName(level);
				
				dataString = Gdx.files.internal("data/txt/" + file_name + "_position_layer" + ".txt").readString();
				dataString = dataString.substring(1, dataString.length() -1);
				String[] sArray1 = dataString.split(", ");
				for(String sString : sArray1)
					layerArray.add(Integer.valueOf(sString));
				
				dataString = Gdx.files.internal("data/txt/" + file_name + "_position_x" + ".txt").readString();
				dataString = dataString.substring(1, dataString.length() - 1);
				String[] sArray2 = dataString.split(", ");
				for(String sString : sArray2)
					xArray.add(Integer.valueOf(sString));
				
				dataString = Gdx.files.internal("data/txt/" + file_name + "_position_y" + ".txt").readString();
				dataString = dataString.substring(1, dataString.length() - 1);
				String[] sArray3 = dataString.split(", ");
				for(String sString : sArray3)
					yArray.add(Integer.valueOf(sString));
			}else{
				String file_name = folder_name + "/" + this.file_name;
				// The last character of the CSV file column is dropped before the path is built.
				file_name = file_name.substring(0, file_name.length() - 1);
				dataString = Gdx.files.internal("data/txt/" + file_name + "_position_layer" + ".txt").readString();
				dataString = dataString.substring(1, dataString.length() -1);
				String[] sArray1 = dataString.split(", ");
				for(String sString : sArray1)
					layerArray.add(Integer.valueOf(sString));
				
				dataString = Gdx.files.internal("data/txt/" + file_name + "_position_x" + ".txt").readString();
				dataString = dataString.substring(1, dataString.length() - 1);
				String[] sArray2 = dataString.split(", ");
				for(String sString : sArray2)
					xArray.add(Integer.valueOf(sString));
				
				dataString = Gdx.files.internal("data/txt/" + file_name + "_position_y" + ".txt").readString();
				dataString = dataString.substring(1, dataString.length() - 1);
				String[] sArray3 = dataString.split(", ");
				for(String sString : sArray3)
					yArray.add(Integer.valueOf(sString));
			}
		}
	}
	
	/**
	 * Reads three files of Java-serialised objects, each ended by the null that saveData writes.
	 * restore.txt gives the board tiles (layer, x, y, suit), remove.txt the removed tiles, and
	 * pos.txt float arrays.
	 */
	private void restoreTxt(){
		System.err.println("read 1");
		FileInputStream restoreFile = null;
		try {
			restoreFile = new FileInputStream(Gdx.files.local("restore/restore.txt").file());
			ObjectInputStream restoreLocal = new ObjectInputStream(restoreFile);
			while(true) {
				MahjongImage mahjongRestore = (MahjongImage)restoreLocal.readObject();
				if(mahjongRestore == null)
					break;
				layerArray.add(mahjongRestore.layer);
				xArray.add(mahjongRestore.x);
				yArray.add(mahjongRestore.y);
				suitArray.add(mahjongRestore.getSuit());
			}
			restoreLocal.close();
			
			restoreFile = new FileInputStream(Gdx.files.local("restore/remove.txt").file());
			restoreLocal = new ObjectInputStream(restoreFile);
			while(true) {
				MahjongImage mahjongRestore = (MahjongImage)restoreLocal.readObject();
				if(mahjongRestore == null){
					break;
				}
				remove_layerArray.add(mahjongRestore.layer);
				remove_xArray.add(mahjongRestore.x);
				remove_yArray.add(mahjongRestore.y);
				remove_suitArray.add(mahjongRestore.getSuit());
			}
			restoreLocal.close();
			
			restoreFile = new FileInputStream(Gdx.files.local("restore/pos.txt").file());
			restoreLocal = new ObjectInputStream(restoreFile);
			while(true) {
				float[] posRestore = (float[])restoreLocal.readObject();
				if(posRestore == null)
					break;
				posArray.add(posRestore);
			}
			restoreLocal.close();
		} catch (IOException e) {
			System.err.println(e);
			if(!Data.instance.restoreOld.is()){
				preRstore();
			}else{
				Data.instance.isRestore.set(false);
			}
		} catch (ClassNotFoundException e) {
			System.err.println(e);
			if(!Data.instance.restoreOld.is()){
				preRstore();
			}else{
				Data.instance.isRestore.set(false);
			}
		} finally{
			if(restoreFile != null){
				try {
					restoreFile.close();
				} catch (IOException e) {
					System.err.println(e);
				}
			}
			// restoreOld is set however reading ends, so the text fallback is tried at most once.
			Data.instance.restoreOld.set(true);
		}
	}
	
	/**
	 * Fallback reader for the text snapshot in restore_*.txt, using the same bracketed ", " format
	 * as the level files. Any exception, such as a missing file or a bad number, turns restoring
	 * off.
	 */
	private void preRstore(){
		System.err.println("read 2");
		try {
			layerArray.clear();
			xArray.clear();
			yArray.clear();
			suitArray.clear();
			
			remove_layerArray.clear();
			remove_xArray.clear();
			remove_yArray.clear();
			remove_suitArray.clear();

			String dataString;
			dataString = Gdx.files.local("restore/restore_layer.txt").readString();
			dataString = dataString.substring(1, dataString.length() -1);
			String[] sArray1 = dataString.split(", ");
			for(String sString : sArray1)
				layerArray.add(Integer.valueOf(sString));
			
			dataString = Gdx.files.local("restore/restore_x.txt").readString();
			dataString = dataString.substring(1, dataString.length() - 1);
			String[] sArray2 = dataString.split(", ");
			for(String sString : sArray2)
				xArray.add(Integer.valueOf(sString));
			
			dataString = Gdx.files.local("restore/restore_y.txt").readString();
			dataString = dataString.substring(1, dataString.length() - 1);
			String[] sArray3 = dataString.split(", ");
			for(String sString : sArray3)
				yArray.add(Integer.valueOf(sString));
			
			dataString = Gdx.files.local("restore/restore_suit.txt").readString();
			dataString = dataString.substring(1, dataString.length() - 1);
			String[] sArray4 = dataString.split(", ");
			for(String sString : sArray4)
				suitArray.add(Integer.valueOf(sString));
			
			dataString = Gdx.files.local("restore/restore_remove_layer.txt").readString();
			dataString = dataString.substring(1, dataString.length() - 1);
			String[] dArray1 = dataString.split(", ");
			// An empty removed list is saved as "[]", which becomes "" after the brackets are cut
			// off and splits to one empty string; skipping it avoids parsing "".
			for(String sString : dArray1)
				if(!sString.isEmpty())
					remove_layerArray.add(Integer.valueOf(sString));
			
			dataString = Gdx.files.local("restore/restore_remove_x.txt").readString();
			dataString = dataString.substring(1, dataString.length() - 1);
			String[] dArray2 = dataString.split(", ");
			for(String sString : dArray2)
				if(!sString.isEmpty())
					remove_xArray.add(Integer.valueOf(sString));
			
			dataString = Gdx.files.local("restore/restore_remove_y.txt").readString();
			dataString = dataString.substring(1, dataString.length() - 1);
			String[] dArray3 = dataString.split(", ");
			for(String sString : dArray3)
				if(!sString.isEmpty())
					remove_yArray.add(Integer.valueOf(sString));
			
			dataString = Gdx.files.local("restore/restore_remove_suit.txt").readString();
			dataString = dataString.substring(1, dataString.length() - 1);
			String[] dArray4 = dataString.split(", ");
			for(String sString : dArray4)
				if(!sString.isEmpty())
					remove_suitArray.add(Integer.valueOf(sString));
		} catch (Exception e) {
			Data.instance.isRestore.set(false);
		} 
	}
	
	/**
	 * Builds one MahjongImage per layout entry and links blockers as it goes. Each new tile is
	 * compared with every tile created so far, including itself, which matches neither case.
	 */
	private void initLevel(){
		MahjongImage[] mahjongImages = new MahjongImage[layerArray.size];
		for(int i=0; i<layerArray.size; i++){
			mahjongImages[i] = new MahjongImage(layerArray.get(i), xArray.get(i), yArray.get(i), myGame.polygonBatch);
			mahjongArray.add(mahjongImages[i]);
			if(Data.instance.isRestore.is()){
				mahjongImages[i].setSuit(suitArray.get(i));
			}
			if(i>0){
				for(MahjongImage mahjong : mahjongArray){
					int gap_layer = mahjongImages[i].layer - mahjong.layer;
					int gap_x = Math.abs(mahjongImages[i].x - mahjong.x);
					int gap_y = Math.abs(mahjongImages[i].y - mahjong.y);
					// Same layer, two half-tile steps apart in x, and at most one step apart in y:
					// the two tiles are side neighbours. Each records the other in both its limit
					// and its be-limited list.
					if(gap_layer == 0 && gap_x == 2 && gap_y <= 1){
						mahjong.addLimit(mahjongImages[i]);
						mahjongImages[i].addBeLimited(mahjong);
						mahjongImages[i].addLimit(mahjong);
						mahjong.addBeLimited(mahjongImages[i]);
					}
					else if(gap_layer >= 1 && gap_x <= 1 && gap_y <= 1){
						mahjong.addLimit(mahjongImages[i]);
						mahjongImages[i].addBeLimited(mahjong);
					}
				}
			}
		}
		
		// isLight() is judged on the links just built; this gives the first set of free tiles.
		lightMahjongArray = new Array<MahjongImage>();
		for(MahjongImage mahjong : mahjongArray){
			if(mahjong.isLight()){
				lightMahjongArray.add(mahjong);
			}
		}
		
		lightComparator = new Comparator<MahjongImage>() {
			@Override
			public int compare(MahjongImage actor1, MahjongImage actor2) {
				if(actor1.layer == actor2.layer)
					return 0;
				else
					return actor1.layer - actor2.layer;
			}
		};
		
		// Puts each tile at its grid position. With a layer of 9 and x = y = 0 it sits at (0,
		// groupHeight - h), and each layer below moves it 14 right and 24 down.
		for(MahjongImage mahjong : mahjongArray){
			mahjong.setPosition(mahjong.x * (mahjong.getWidth() - GAP_X)/2 + 
					(LAYER_MAX - 1 - mahjong.layer) * OFFSET_X, mahjongGroup.getHeight() - mahjong.getHeight() - 
					mahjong.y * (mahjong.getHeight() - GAP_Y)/2 - (LAYER_MAX - 1 - mahjong.layer) * OFFSET_Y);
			// With the light switch on, blocked tiles are greyed; removeMahjong turns tiles white
			// again as they become free.
			if(!mahjong.isLight() && Data.instance.lightSwitch.is()){
				mahjong.setColor(0.5f, 0.5f, 0.5f, 1);
			}
			mahjongGroup.addActor(mahjong);
			mahjong.addListener(new ClickListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					// Only the first pointer can start a click, so a second finger cannot select
					// tiles.
					if (pointer != 0) return false;
					return super.touchDown(event, x, y, pointer, button);
				}
				
				public void clicked(InputEvent event, float x, float y) {
					// Tiles can be made untouchable, for example while undo animates them, so the
					// click is ignored then.
					if(mahjong.getTouchable() == Touchable.enabled){
					if(!isGameStart){
						isGameStart = true;
						hintShake();
					}
					else{
						gameContinue();
					}
					
					// First tap selects a tile; tapping it again deselects it. Tapping another
					// tile of the same suit removes the pair, and a different suit moves the
					// selection to the new tile. A blocked tile shakes instead.
					if(mahjong.isLight()){
						if(firstMahjong == null){
							firstMahjong = mahjong;
							firstMahjong.beSelected();
							// Guide step in variant 1, level 0: choosing the tile at (12, 9) moves
							// the hand to its free match. Choosing any other first tile removes
							// the hand.
							if(Data.instance.getabTestNum()==1 && level == 0 && 
								firstMahjong.x == 12 && firstMahjong.y == 9 && isGuide){
								for(MahjongImage mjImage : mahjongArray){
									if(mjImage.isLight() && !mjImage.equals(mahjong) && mjImage.getSuit() == mahjong.getSuit()){
										hand.setPosition(mjImage.getX()+18, 
												mjImage.getY() - hand.getHeight() + mjImage.getHeight()/3);
										hand.setVisible(true);
										break;
									}
								}
							}else{
								if(hand != null)
									hand.remove();
							}
							clickSpine.setPosition(firstMahjong.getX() + firstMahjong.getWidth()/2 - 3, 
									firstMahjong.getY() + 18);
							clickSpine.toFront();
							clickSpine.setVisible(true);
							clickSpine.show("animation", false);
						}
						else{
							if(hand != null)
								hand.remove();
							if(firstMahjong == mahjong){
								firstMahjong.deselect();
								firstMahjong = null;
								clickSpine.setVisible(false);
								clickSpine.stop();
							} else{
								secondMahjong = mahjong;
								if(firstMahjong.getSuit() == secondMahjong.getSuit()){
									firstMahjong.deselect();
									if(hintImage1 != null)
										hintImage1.cancel_hint();
									if(hintImage2 != null)
										hintImage2.cancel_hint();
									clickSpine.setVisible(false);
									clickSpine.stop();
									removeMahjong();
								}
								else{
									firstMahjong.deselect();
									firstMahjong = secondMahjong;
									secondMahjong = null;
	
									firstMahjong.beSelected();
									clickSpine.setPosition(firstMahjong.getX() + firstMahjong.getWidth()/2 - 3, 
											firstMahjong.getY() + 18);
									clickSpine.toFront();
									clickSpine.setVisible(true);
									clickSpine.show("animation", false);
								}
							}
						}
						// The selection sound is skipped only when the device is both Android and
						// isSpPhone.
						if(!PlatformManager.instance.isAndroid() || !PlatformManager.instance.isSpPhone())
							AudioManager.instance.play(Assets.instance.gameAudio.selected);
					}
					else{
						shake(mahjong);
						if(!PlatformManager.instance.isAndroid() || !PlatformManager.instance.isSpPhone())
							AudioManager.instance.play(Assets.instance.gameAudio.selected_fail);
					}
				}
			}});
		}
		// The guide hand starts over the tile at grid (12, 9) and is brought to the front of the
		// board.
		if(Data.instance.getabTestNum() == 1 && level == 0 && isGuide){
			for(MahjongImage mahjong : mahjongArray){
				if(mahjong.x == 12 && mahjong.y == 9){
					hand.setPosition(mahjong.getX()+18, mahjong.getY() - 
							hand.getHeight() + mahjong.getHeight()/3);
					hand.setVisible(true);
					hand.toFront();
				}
			}
		}
		// Fits the board and sets center_x. A new, non-guide board then has each tile moved 2400
		// units out to the side nearer it, so shiftIn can slide it back by the same 2400.
		updateGroupScale(false, 0);
		if(!Data.instance.isRestore.is() && !isGuide){
			for(MahjongImage mahjong : mahjongArray){
				if(mahjong.getX() + mahjong.getWidth()/2 < center_x)
					mahjong.setX(mahjong.getX() - 2400);
				else
					mahjong.setX(mahjong.getX() + 2400);
			}
		}
	}
	
	/**
	 * Rebuilds removed tiles from a snapshot. They are untouchable, and their click handler
	 * matches the board one, so it takes effect only once undo makes them touchable again.
	 */
	private void initRemove(){
		for(int i=0; i<remove_layerArray.size; i++){
			final MahjongImage mahjong = new MahjongImage(remove_layerArray.get(i), 
					remove_xArray.get(i), remove_yArray.get(i), myGame.polygonBatch);
			mahjong.setSuit(remove_suitArray.get(i));
			removeArray.add(mahjong);
			mahjong.setTouchable(Touchable.disabled);
			mahjong.addListener(new ClickListener(){
				public void clicked(InputEvent event, float x, float y) {
					if(mahjong.getTouchable() == Touchable.enabled){
					if(!isGameStart){
						isGameStart = true;
						hintShake();
					}
					else{
						gameContinue();
					}
					if(mahjong.isLight()){
						if(firstMahjong == null){
							firstMahjong = mahjong;
							firstMahjong.beSelected();
							clickSpine.setPosition(firstMahjong.getX() + firstMahjong.getWidth()/2 - 3, 
									firstMahjong.getY() + 18);
							clickSpine.toFront();
							clickSpine.setVisible(true);
							clickSpine.show("animation", false);
						}
						else{
							if(firstMahjong == mahjong){
								firstMahjong.deselect();
								firstMahjong = null;
								clickSpine.setVisible(false);
								clickSpine.stop();
							} else{
								secondMahjong = mahjong;
								if(firstMahjong.getSuit() == secondMahjong.getSuit()){
									firstMahjong.deselect();
									if(hintImage1 != null)
										hintImage1.cancel_hint();
									if(hintImage2 != null)
										hintImage2.cancel_hint();
									clickSpine.setVisible(false);
									clickSpine.stop();
									removeMahjong();
								}
								else{
									firstMahjong.deselect();
									firstMahjong = secondMahjong;
									secondMahjong = null;
	
									firstMahjong.beSelected();
									clickSpine.setPosition(firstMahjong.getX() + firstMahjong.getWidth()/2 - 3, 
											firstMahjong.getY() + 18);
									clickSpine.toFront();
									clickSpine.setVisible(true);
									clickSpine.show("animation", false);
								}
							}
						}
						if(!PlatformManager.instance.isAndroid() || !PlatformManager.instance.isSpPhone())
							AudioManager.instance.play(Assets.instance.gameAudio.selected);
					}
					else{
						shake(mahjong);
						if(!PlatformManager.instance.isAndroid() || !PlatformManager.instance.isSpPhone())
							AudioManager.instance.play(Assets.instance.gameAudio.selected_fail);
					}
				}
			}});

			// Each odd index completes a pair with the tile before it, and the pair is grouped at
			// 0.3 scale on the panel. Only the last pair stays visible: with 6 tiles, pairs close
			// at i = 1, 3 and 5, and those at 1 and 3 are hidden because i < 4.
			if(i % 2 == 1){
				final MahjongImage mahjong2 = removeArray.peek();
				final MahjongImage mahjong1 = removeArray.get(removeArray.size - 2);
				final Group group = new Group();
				group.setSize(mahjong1.getWidth()*2 - GAP_X, mahjong1.getHeight());
				group.setOrigin(group.getWidth()/2, group.getHeight()/2);
				group.setScale(0.3f);
				group.setPosition(remove_mahjong_panel.getX() + remove_mahjong_panel.getWidth()/2 - group.getWidth()/2, 
						remove_mahjong_panel.getY() + remove_mahjong_panel.getHeight()/2 - group.getHeight()/2);
				uiGroup.addActor(group);
				if(i < remove_layerArray.size - 2)
					group.setVisible(false);
				
				mahjong1.setPosition(0, 0);
				group.addActor(mahjong1);
				mahjong2.setPosition(mahjong1.getRight() - GAP_X, mahjong1.getY());
				group.addActor(mahjong2);
			}
		}
	}
	
	/**
	 * Input is cut until shiftIn restores it. When the game has started, recordSuit first saves
	 * the current suits into the pool, so the reshuffle deals the same suits.
	 */
	private void shiftOut(final float center_x){
		Gdx.input.setInputProcessor(null);
		canUpdateScale = false;
		if(isGameStart){
			recordSuit();
			// mahjongArray.peek() is the last tile in the array. One shuffle sound is queued on it
			// per layer up to its layer, 0.2 s apart.
			for(int i=0; i<mahjongArray.peek().layer + 1; i++){
				mahjongArray.peek().addAction(Actions.sequence(Actions.delay(i*0.2f), Actions.run(new Runnable() {
					@Override
					public void run() {
						AudioManager.instance.play(Assets.instance.gameAudio.shuffle);
					}
				})));
			}
			
			// Tiles slide out 2400 units toward their side, the top layer first: the delay is (top
			// layer - layer)*0.2 s.
			for(MahjongImage mahjong : mahjongArray){
				if(mahjong.getX() + mahjong.getWidth()/2 < center_x)
					mahjong.addAction(Actions.sequence(Actions.delay((mahjongArray.peek().layer - mahjong.layer)*0.2f), Actions.moveBy(-2400, 0, 0.3f)));
				else
					mahjong.addAction(Actions.sequence(Actions.delay((mahjongArray.peek().layer - mahjong.layer)*0.2f), Actions.moveBy(2400, 0, 0.3f)));
			}
		}else
			AudioManager.instance.play(Assets.instance.gameAudio.begin);
		// Actions.after waits for the actions already on the first tile, then reassigns suits and
		// slides the tiles back in.
		mahjongArray.first().addAction(Actions.after(Actions.run(new Runnable() {
			@Override
			public void run() {
				shuffle();
				shiftIn(center_x);
			}
		})));
	}
	
	private void shiftIn(float center_x){
		for(int i=0; i<mahjongArray.peek().layer + 1; i++){
			mahjongArray.peek().addAction(Actions.sequence(Actions.delay(0.2f + i*0.2f), Actions.run(new Runnable() {
				@Override
				public void run() {
					AudioManager.instance.play(Assets.instance.gameAudio.shuffle);
				}
			})));
		}
		
		// Lower layers come in first (delay layer*0.2 s) and move 0.5 s back over the 2400-unit
		// offset.
		for(MahjongImage mahjong : mahjongArray){
			if(mahjong.getX() + mahjong.getWidth()/2 < center_x)
				mahjong.addAction(Actions.sequence(Actions.delay((mahjong.layer)*0.2f), Actions.moveBy(2400, 0, 0.5f)));
			else
				mahjong.addAction(Actions.sequence(Actions.delay((mahjong.layer)*0.2f), Actions.moveBy(-2400, 0, 0.5f)));
		}
		
		// Once the last tile has finished, the board counts as a live game that pause() will save,
		// and input returns.
		mahjongArray.peek().addAction(Actions.after(Actions.run(new Runnable() {
			@Override
			public void run() {
				Data.instance.isRestore.set(true);
				Gdx.input.setInputProcessor(getInputProcessor());
			}
		})));
	}
	
	/**
	 * Orders the matched pair as left and right by x. When x is equal, the tile with the larger y
	 * is taken as left.
	 */
	private void removeMahjong(){
		MahjongImage leftMahjong;
		MahjongImage rightMahjong;
		if(firstMahjong.getX() < secondMahjong.getX()){
			leftMahjong = firstMahjong;
			rightMahjong = secondMahjong;
		}else if(firstMahjong.getX() > secondMahjong.getX()){
			leftMahjong = secondMahjong;
			rightMahjong = firstMahjong;
		}else{
			if(firstMahjong.getY() > secondMahjong.getY()){
				leftMahjong = firstMahjong;
				rightMahjong = secondMahjong;
			}else{
				leftMahjong = secondMahjong;
				rightMahjong = firstMahjong;
			}
		}
		firstMahjong = null;
		secondMahjong = null;

		// Each neighbour listed in a removed tile's be-limited list drops its limit and be-limited
		// links to that tile. The removed tile keeps its own lists, which undo relies on.
		for(MahjongImage mahjong : leftMahjong.getBeLimitedArray()){
			mahjong.deletLimit(leftMahjong);
			mahjong.deleteBeLimited(leftMahjong);
		}
		for(MahjongImage mahjong : rightMahjong.getBeLimitedArray()){
			mahjong.deletLimit(rightMahjong);
			mahjong.deleteBeLimited(rightMahjong);
		}
		
		mahjongArray.removeValue(leftMahjong, false);
		mahjongArray.removeValue(rightMahjong, false);
		
		leftMahjong.setTouchable(Touchable.disabled);
		rightMahjong.setTouchable(Touchable.disabled);
		removeArray.add(leftMahjong);
		removeArray.add(rightMahjong);
		
		// The tile three from the end of removeArray belongs to the previous pair. Its group is
		// hidden once this pair lands, unless that pair is still a child of mahjongGroup.
		final Group finalGroup;
		if(removeArray.size > 2){
			finalGroup = removeArray.get(removeArray.size - 3).getParent();
		}else
			finalGroup = null;
		
		leftMahjong.toFront();
		rightMahjong.toFront();
		
		// The pair first moves apart, then meets. Tiles level with each other and 60 apart give
		// max(0, 40-6) + 60 = 94, and the distance is capped at 100.
		float distance = Math.min(100, Math.max(Math.abs(rightMahjong.getY() - leftMahjong.getY()) * 0.05f,
				40 - Math.abs(rightMahjong.getX() - leftMahjong.getX()) * 0.1f) + 60);
		System.out.println("distance: " + distance);
		// Both tiles finish at the midpoint of the pair, offset by half an overlapped tile width
		// each way, so they end side by side.
		float moveX = (leftMahjong.getX() + rightMahjong.getX())/2;
		float moveY = (leftMahjong.getY() + rightMahjong.getY())/2;
		leftMahjong.addAction(Actions.parallel(Actions.sequence(
				Actions.moveBy(-distance, 0, 0.2f, Interpolation.pow2Out), 
				Actions.moveBy(moveX - (leftMahjong.getWidth() - GAP_X)/2 - (leftMahjong.getX()- distance), 0,
						0.1f, Interpolation.pow2In)), 
				Actions.moveBy(0, moveY - leftMahjong.getY(), 0.3f, Interpolation.pow2In)));
		rightMahjong.addAction(Actions.parallel(Actions.sequence(
				Actions.moveBy(distance, 0, 0.2f,  Interpolation.pow2Out),
				Actions.moveBy(moveX + (leftMahjong.getWidth() - GAP_X)/2 - (rightMahjong.getX()+ distance), 0,
				0.1f, Interpolation.pow2In)),
				Actions.moveBy(0, moveY - rightMahjong.getY(), 0.3f, Interpolation.pow2In)));
		final MahjongImage mahjong1 = leftMahjong;
		final MahjongImage mahjong2 = rightMahjong;
		// After the right tile's movement, the pair moves into a new group at the board's scale.
		// The group is placed where mahjong1 appears through mahjongGroup's scale about its
		// origin, so nothing jumps on screen.
		rightMahjong.addAction(Actions.after(Actions.run(new Runnable() {
			@Override
			public void run() {
				AudioManager.instance.play(Assets.instance.gameAudio.eliminate);
				final Group group = new Group();
				group.setSize(mahjong1.getWidth()*2 - GAP_X, mahjong1.getHeight());
				group.setOrigin(group.getWidth()/2, group.getHeight()/2);
				group.setScale(mahjongGroup.getScaleX());
				float x = mahjong1.getX() + group.getWidth()/2, y = mahjong1.getY() + group.getHeight()/2;
				group.setPosition(mahjongGroup.getX() + mahjongGroup.getOriginX()-mahjongGroup.getScaleX()*(mahjongGroup.getOriginX()-x) - group.getWidth()/2,
						mahjongGroup.getY() + mahjongGroup.getOriginY()-mahjongGroup.getScaleY()*(mahjongGroup.getOriginY()-y) - group.getHeight()/2);
				uiGroup.addActor(group);
				
				mahjong1.setPosition(0, 0);
				group.addActor(mahjong1);
				mahjong2.setPosition(mahjong1.getRight() - GAP_X, mahjong1.getY());
				group.addActor(mahjong2);
				
				Group group2 = new Group();
				group2.setPosition(group.getX(), group.getY());
				group2.setSize(group.getWidth(), group.getHeight());
				group2.setOrigin(group.getOriginX(), group.getOriginY());
				group2.setScale(group.getScaleX() * 2f);
				uiGroup.addActor(group2);
				
				ShowSpineActor star_effect = new ShowSpineActor(myGame.polygonBatch, Assets.instance.gameSpine.impactData);
				star_effect.setPosition(group2.getWidth()/2-3, group2.getHeight()/2+6.5f);
				group2.addActor(star_effect);
				star_effect.show("animation", false);
				
				final ShowParticleActor removeParticle = new ShowParticleActor(Gdx.files.internal("data/particle/lizi9.11"), 
						Assets.instance.game.atlas);
				removeParticle.setOffSet(group.getWidth()/2, group.getHeight()/2 - 10);
				removeParticle.bindTarget(group);
				uiGroup.addActor(removeParticle);
				removeParticle.addAction(Actions.sequence(Actions.delay(0.2f),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								removeParticle.start();
							}
						}),
						Actions.delay(0.5f),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								removeParticle.stop();
							}
						})));
				
				// After 0.2 s the group moves to the removed-tile panel and shrinks to 0.3 over
				// 0.7 s, then the previous pair's group is hidden.
				group.addAction(Actions.sequence(Actions.delay(0.2f, Actions.parallel(
						Actions.moveTo(remove_mahjong_panel.getX() + remove_mahjong_panel.getWidth()/2 - group.getWidth()/2, 
								remove_mahjong_panel.getY() + remove_mahjong_panel.getHeight()/2 - group.getHeight()/2, 
								0.7f, Interpolation.pow2Out), 
								Actions.scaleTo(0.3f, 0.3f, 0.7f, Interpolation.pow2Out))), Actions.run(new Runnable() {
									@Override
									public void run() {
										if(finalGroup != null && !finalGroup.equals(mahjongGroup))
											finalGroup.setVisible(false);
									}
								})));
			}
		})));
		
		// With the fit switch on, the board refits around the tiles that remain, and the item bar
		// is kept above it.
		if(mahjongArray.size > 0){
			if(Data.instance.fitSwitch.is())
				updateGroupScale(false, 1);
			itemsGroup.toFront();
		}
		
		for(MahjongImage mahjong : mahjongArray){
			if(mahjong.isLight()){
				mahjong.setColor(1, 1, 1, 1);
			}
		}
		
		if(mahjongArray.size > 0){
			if(Data.instance.fitSwitch.is())
				canUpdateScale = true;
			// judgeRationality also chooses the next hint pair. When no free pair exists, the
			// board turns to stone and saving stops.
			if(!judgeRationality()){
				Data.instance.isRestore.set(false);
				stone();
			}
		}else{
			// Cleared board: the level is finished, no snapshot is kept, input is blocked, and
			// victory runs after 1.5 s.
			isGameFinish = true;
			Data.instance.isRestore.set(false);
			Gdx.input.setInputProcessor(null);
			stage.addAction(Actions.sequence(Actions.delay(1.5f), Actions.run(new Runnable() {
				@Override
				public void run() {
					victory();
				}
			})));
		}
		
		// Each pair removed during the guide moves it one step. Step 1 changes the text and,
		// outside variant 1, hints the next pair; any later step hides the guide text.
		if(isGuide){
			guide_step ++;
			if(Data.instance.getabTestNum() != 1)
				guideLabel.addAction(Actions.fadeOut(0.5f));
			if(guide_step == 1){
				if(Data.instance.getabTestNum() != 1){
					guideLabel.addAction(Actions.after(Actions.sequence(Actions.run(new Runnable(){
						
						public void run(){
							guideLabel.setText(guideStrings[1]);
						}
					}), Actions.fadeIn(0.5f))));
					
					hint();
				}
			}
			else{	
				guideLabel.addAction(Actions.after(Actions.visible(false)));
				text_bgImage.addAction(Actions.sequence(Actions.fadeOut(0.5f), Actions.visible(false)));
			}
		}
		
		hintShake();
	}
	
	/**
	 * A tile already running actions is not shaken again, so rotations do not stack. Transform is
	 * turned on for the rotation and set back to its old value afterwards.
	 */
	private void shake(final MahjongImage mahjong){
		if(mahjong.getActions().size == 0){
			final boolean transformed = mahjong.isTransform();
			mahjong.setTransform(true);
			mahjong.addAction(Actions.sequence(Actions.rotateTo(10, 0.1f), Actions.rotateTo(-10, 0.2f), 
					Actions.rotateTo(0, 0.2f, Interpolation.swingOut), Actions.run(new Runnable(){
						public void run(){
							mahjong.setTransform(transformed);
						}
					})));
		}
		// The tiles blocking this one (its limit list) shake too, to show why the tap failed.
		for(MahjongImage child : mahjong.getLimitArray()){
			if(child.getActions().size == 0){
				boolean transformed_child = child.isTransform();
				child.setTransform(true);
				child.addAction(Actions.sequence(Actions.rotateTo(10, 0.1f), Actions.rotateTo(-10, 0.2f), 
						Actions.rotateTo(0, 0.2f, Interpolation.swingOut), Actions.run(new Runnable(){
							public void run(){
								
							}
						})));
			}
		}
	}
	
	/**
	 * Measures the tiles' bounding box, using -1 as "not set yet". Then it fits that box into a
	 * 432×600 area, shrunk by however far the item bar's y rises above 50.
	 */
	private void updateGroupScale(boolean isUndo, final int update_type){
		float max_x = -1, max_y = -1, min_x = -1, min_y = -1;
		for(int i=0; i<mahjongArray.size; i++){
			if(min_x == -1)
				min_x = mahjongArray.get(i).getX();
			if(max_x == -1)
				max_x = mahjongArray.get(i).getRight();
			if(max_y == -1)
				max_y = mahjongArray.get(i).getTop();
			if(min_y == -1)
				min_y = mahjongArray.get(i).getY();
			if(mahjongArray.get(i).getX() < min_x)
				min_x = mahjongArray.get(i).getX();
			if(mahjongArray.get(i).getRight() > max_x)
				max_x = mahjongArray.get(i).getRight();
			if(mahjongArray.get(i).getTop() > max_y)
				max_y = mahjongArray.get(i).getTop();
			if(mahjongArray.get(i).getY() < min_y)
				min_y = mahjongArray.get(i).getY();
		}
		float range_x = max_x - min_x;
		float range_y = max_y - min_y;
		System.out.println("test " + range_x + " " + range_y);
		int mahjong_num_x = (int)Math.floor(range_y/172f);
		int mahjong_num_y = (int)Math.floor(range_x/120f);
		System.out.println("test + " + mahjong_num_x + " " + mahjong_num_y);
		mahjongRange.setSize(range_x, range_y);
		mahjongRange.setPosition(min_x, min_y);
		
		float screen_bottom = itemsGroup.getY();
		float screen_scale = 0.5f;
		float mjWidth = 432, mjHeight = 600;
		if(screen_bottom > 50){
			mjHeight -= (screen_bottom - 50);
			mjWidth -= (screen_bottom - 50);
		}
		
		float t_animation = 0;
		if(isGameStart)
			t_animation = 1.5f;
		float mahjongGroupCenter_x = min_x + range_x/2;
		float mahjongGroupCenter_y = min_y + range_y/2;
		// Scale = min(0.5, width/range_x, height/range_y), times 0.87 on low-dpi screens. For
		// example, a 900×1000 box gives min(0.5, 0.48, 0.5) = 0.48.
		float to_scale_x = mjWidth / range_x;
		float to_scale_y = mjHeight / range_y;
		to_scale_x = Math.min(screen_scale, to_scale_x);
		to_scale_y = Math.min(screen_scale, to_scale_y);
		to_scale_x = Math.min(to_scale_x, to_scale_y);
		to_scale_y = to_scale_x;
		if(Data.instance.lowdpi){
			to_scale_x *= 0.87f;
			to_scale_y *= 0.87f;
		}
		// The box centre is mapped through the scale about the group origin, then placed at x =
		// 240 and y = 730 - mjHeight/2 (430 when mjHeight is 600).
		float to_x = mahjongGroup.getOriginX() + (mahjongGroupCenter_x - mahjongGroup.getOriginX()) * to_scale_x;
		float to_y = mahjongGroup.getOriginY() + (mahjongGroupCenter_y - mahjongGroup.getOriginY()) * to_scale_y;
		to_x = 480/2 - to_x;
		to_y = 730 - mjHeight / 2 - to_y;
		
		float value = Math.abs(to_x - mahjongGroup.getX()) +
				Math.abs(to_y - mahjongGroup.getY());
		float value2 = Math.abs(to_scale_x - mahjongGroup.getScaleX());
		// Before the game starts the change is instant (duration 0). After that it animates over
		// 1.5 s unless the scale changes by less than 0.025 and the move is under 50 units (40 for
		// undo). It is also skipped while the group already has actions running.
		if(!isGameStart || !(value2 < 0.025 && (value < 40 && isUndo || value < 50 && !isUndo))){
			if(mahjongGroup.getActions().size == 0){
				mahjongGroup.addAction(Actions.parallel(Actions.scaleTo(to_scale_x, to_scale_y, t_animation, Interpolation.pow2), 
						Actions.moveTo(to_x, to_y, t_animation, Interpolation.pow2)));
			}
		}
		center_x = mahjongGroupCenter_x;
	}
	
	/**
	 * Marks each free tile's suit and records any suit seen twice among free tiles as removable.
	 * It returns false when there is none; otherwise it picks a random removable suit and two
	 * random free tiles of it as hintImage1 and hintImage2.
	 */
	private boolean judgeRationality(){
		lightMahjongArray.clear();
		for(MahjongImage mahjong : mahjongArray)
			if(mahjong.isLight())
				lightMahjongArray.add(mahjong);
		
		boolean[] items = new boolean[Assets.instance.game.mahjong_suit.length];
		Array<Integer> isolate = new Array<Integer>();
		lightMahjongArray.sort(lightComparator);
		for(int i=lightMahjongArray.size -1; i>=0; i--){
			if(items[lightMahjongArray.get(i).getSuit()] == false)
				items[lightMahjongArray.get(i).getSuit()] = true;
			else{
				if(!isolate.contains(lightMahjongArray.get(i).getSuit(), true)){
					isolate.add(lightMahjongArray.get(i).getSuit());
				}
			}
		}
		
		if(isolate.size <= 0){
			return false;
		}
		// 选择一组可以消除的麻将留存
		int target_suit = isolate.get(MathUtils.random(0, isolate.size-1));
		Array<MahjongImage> targets = new Array<MahjongImage>();
		for(int i=lightMahjongArray.size -1; i>=0; i--){
			if(lightMahjongArray.get(i).getSuit() == target_suit)
				targets.add(lightMahjongArray.get(i));
		}
		hintImage1 = targets.get(MathUtils.random(0, targets.size-1));
		targets.removeValue(hintImage1, false);
		hintImage2 = targets.get(MathUtils.random(0, targets.size-1));
		targets.removeValue(hintImage2, false);
		return true;
	}
	
	/**
	 * Tests whether the remaining tiles could all be cleared if their suits were reassigned. It
	 * keeps taking away two free tiles and freeing what they blocked, failing if one free tile is
	 * left alone. saveArray and restoreArray put the links back afterwards.
	 */
	public boolean judgeShuffle(){
		lightMahjongArray.clear();
		for(MahjongImage mahjong : mahjongArray){
			if(mahjong.isLight())
				lightMahjongArray.add(mahjong);
			mahjong.saveArray();
		}

		while(lightMahjongArray.size > 0){
			lightMahjongArray.sort(lightComparator);
			if(lightMahjongArray.size <= 1){
				for(MahjongImage mahjong : mahjongArray){
					mahjong.restoreArray();
				}
				return false;
			}
			
			MahjongImage remove_mahjong1;
			MahjongImage remove_mahjong2;
			
			if(lightMahjongArray.size <= 2){
				remove_mahjong1 = lightMahjongArray.peek();
				remove_mahjong2 = lightMahjongArray.get(lightMahjongArray.size - 2);
			}else{
				// lightMahjongArray is sorted by layer, so peek() is the highest tile. Candidates
				// are the top two plus free tiles on the second's layer: layers [1,2,2,3] give the
				// 3 and both 2s. When the top two differ, the first pick is the top tile, and the
				// second is random among the rest.
				int cur_layer = lightMahjongArray.get(lightMahjongArray.size - 2).layer;
	
				Array<MahjongImage> targets = new Array<MahjongImage>();
				targets.add(lightMahjongArray.peek());
				targets.add(lightMahjongArray.get(lightMahjongArray.size - 2));
				for(int i= lightMahjongArray.size - 3; i>=0; i--){
					if(lightMahjongArray.get(i).layer == cur_layer)
						targets.add(lightMahjongArray.get(i));
					else{
						break;
					}
				}
				
				if(lightMahjongArray.get(lightMahjongArray.size - 2).layer == lightMahjongArray.peek().layer){
					remove_mahjong1 = targets.get(MathUtils.random(0, targets.size-1));
				}else
					remove_mahjong1 = lightMahjongArray.peek();
				
				targets.removeValue(remove_mahjong1, false);
				remove_mahjong2 = targets.get(MathUtils.random(0, targets.size-1));
				targets.removeValue(remove_mahjong2, false);
			}
			
			// Unlinking the chosen tile from what it blocked may free those tiles; they join the
			// free list for the next round.
			for(MahjongImage mahjong : remove_mahjong1.getBeLimitedArray()){
				mahjong.deletLimit(remove_mahjong1);
				mahjong.deleteBeLimited(remove_mahjong1);
				if(mahjong.isLight() && !lightMahjongArray.contains(mahjong, false))
					lightMahjongArray.add(mahjong);
			}
			for(MahjongImage mahjong : remove_mahjong2.getBeLimitedArray()){
				mahjong.deletLimit(remove_mahjong2);
				mahjong.deleteBeLimited(remove_mahjong2);
				if(mahjong.isLight() && !lightMahjongArray.contains(mahjong, false))
					lightMahjongArray.add(mahjong);
			}
			
			lightMahjongArray.removeValue(remove_mahjong1, false);
			lightMahjongArray.removeValue(remove_mahjong2, false);
		}
		
		for(MahjongImage mahjong : mahjongArray){
			mahjong.restoreArray();
		}
		return true;
	}
	
	private MahjongImage hintImage1;
	private MahjongImage hintImage2;
	//提示两张能对上的麻将并使之闪烁
	private void hint(){
		AudioManager.instance.play(Assets.instance.gameAudio.hint);
		if(hintImage1 != null){
			hintImage1.cancel_hint();
			hintImage1 = null;
		}
		if(hintImage2 != null){
			hintImage2.cancel_hint();
			hintImage2 = null;
		}
		
		judgeRationality();
		if(hintImage1 == firstMahjong){
			firstMahjong.deselect();
			firstMahjong = null;
		}
		if(hintImage2 == firstMahjong){
			firstMahjong.deselect();
			firstMahjong = null;
		}
		
		hintImage1.hint();
		hintImage2.hint();
	}
	
	/**
	 * Clears hints and selection, then brings back the last removed pair. The tiles are popped one
	 * at a time into waitToAddArray while they animate home.
	 */
	private void undo(){
		if(hintImage1 != null){
			hintImage1.cancel_hint();
			hintImage1 = null;
		}
		if(hintImage2 != null){
			hintImage2.cancel_hint();
			hintImage2 = null;
		}
		if(firstMahjong != null){
			firstMahjong.deselect();
			firstMahjong = null;
		}
		if(removeArray.size != 0){
			canUpdateScale = false;
			mahjongGroup.clearActions();
			for(int i=0; i<2; i++){
				final MahjongImage mahjong = removeArray.pop();
				waitToAddArray.add(mahjong);
				
				// Tiles rebuilt by initRemove have no links, so they are linked afresh against the
				// board and the other returning tile. Here a covering tile must be exactly one
				// layer higher.
				if(mahjong.getBeLimitedArray().size == 0){
					for(MahjongImage remove_mahjong : mahjongArray){
						int gap_layer = mahjong.layer - remove_mahjong.layer;
						int gap_x = Math.abs(mahjong.x - remove_mahjong.x);
						int gap_y = Math.abs(mahjong.y - remove_mahjong.y);
						if(gap_layer == 0 && gap_x == 2 && gap_y <= 1){
							remove_mahjong.addLimit(mahjong);
							mahjong.addBeLimited(remove_mahjong);
							mahjong.addLimit(remove_mahjong);
							remove_mahjong.addBeLimited(mahjong);
						}
						else if(gap_layer == 1 && gap_x <= 1 && gap_y <= 1){
							remove_mahjong.addLimit(mahjong);
							mahjong.addBeLimited(remove_mahjong);
						} 
					}
					for(MahjongImage remove_mahjong : waitToAddArray){
						int gap_layer = mahjong.layer - remove_mahjong.layer;
						int gap_x = Math.abs(mahjong.x - remove_mahjong.x);
						int gap_y = Math.abs(mahjong.y - remove_mahjong.y);
						if(gap_layer == 0 && gap_x == 2 && gap_y <= 1){
							remove_mahjong.addLimit(mahjong);
							mahjong.addBeLimited(remove_mahjong);
							mahjong.addLimit(remove_mahjong);
							remove_mahjong.addBeLimited(mahjong);
						}
						else if(gap_layer == 1 && gap_x <= 1 && gap_y <= 1){
							remove_mahjong.addLimit(mahjong);
							mahjong.addBeLimited(remove_mahjong);
						} 
					}
				}
				
				// A removed tile keeps its own be-limited list, so each neighbour gets its links
				// back: a side neighbour both ways, a lower tile its limit. Tiles blocked again
				// are greyed when the light switch is on.
				for(MahjongImage mahjongB : mahjong.getBeLimitedArray()){
					int gap_layer = mahjong.layer - mahjongB.layer;
					int gap_x = Math.abs(mahjong.x - mahjongB.x);
					int gap_y = Math.abs(mahjong.y - mahjongB.y);
					if(gap_layer == 0 && gap_x == 2 && gap_y <= 1){
						mahjongB.addLimit(mahjong);
						mahjongB.addBeLimited(mahjong);
					}
					else if(gap_layer == 1 && gap_x <= 1 && gap_y <= 1){
						mahjongB.addLimit(mahjong);
					}
					if(!mahjongB.isLight() && Data.instance.lightSwitch.is()){
						mahjongB.setColor(0.5f, 0.5f, 0.5f, 1);
					}
				}
				
				// The parent is mahjongGroup if the pair's fly-out had not yet moved it into a
				// panel group. When the second tile comes back, the pair removed before it becomes
				// visible on the panel again.
				final Group originalGroup = mahjong.getParent();
				if(i == 1 && removeArray.size > 0){
					Group parent = removeArray.peek().getParent();
					if(!parent.equals(mahjongGroup)){
						parent.setVisible(true);
					}
				}
				
				// Still on the board: the tile moves straight back to its grid spot. Once both are
				// back (even count), the board refits, actors are re-added in comparator order for
				// correct overlap, and undo is enabled again.
				if(originalGroup.equals(mahjongGroup)){
					undoButton.setTouchable(Touchable.disabled);
					final float mahjong_x_temp = mahjong.x * (mahjong.getWidth() - GAP_X)/2 + 
							(LAYER_MAX - 1 - mahjong.layer) * OFFSET_X, mahjong_y_temp = mahjongGroup.getHeight() - mahjong.getHeight() - 
							mahjong.y * (mahjong.getHeight() - GAP_Y)/2 - (LAYER_MAX - 1 - mahjong.layer) * OFFSET_Y;
					waitToAddArray.removeValue(mahjong, false);
					mahjongArray.add(mahjong);
					mahjong.clearActions();
					mahjong.addAction(Actions.sequence(Actions.moveTo(mahjong_x_temp, mahjong_y_temp, 0.25f), 
							Actions.touchable(Touchable.enabled),
							Actions.run(new Runnable() {
						@Override
						public void run() {
							if(mahjongArray.size % 2 == 0){
								updateGroupScale(true, 2);
								
								mahjongArray.sort(mahjongComparator);
								for(MahjongImage mahjong : mahjongArray){
									mahjong.remove();
									mahjongGroup.addActor(mahjong);
								}								
								undoButton.setTouchable(Touchable.enabled);
							}	
						}
					})));
				}
				else{
					final float mahjong_x_temp = mahjong.x * (mahjong.getWidth() - GAP_X)/2 + 
							(LAYER_MAX - 1 - mahjong.layer) * OFFSET_X, mahjong_y_temp = mahjongGroup.getHeight() - mahjong.getHeight() - 
							mahjong.y * (mahjong.getHeight() - GAP_Y)/2 - (LAYER_MAX - 1 - mahjong.layer) * OFFSET_Y;
					float actual_x = mahjongGroup.getX() + (mahjong_x_temp - mahjongGroup.getOriginX()) * mahjongGroup.getScaleX()
							+ mahjongGroup.getOriginX();
					float actual_y = mahjongGroup.getY() + (mahjong_y_temp - mahjongGroup.getOriginY()) * mahjongGroup.getScaleY()
							+ mahjongGroup.getOriginY();
					actual_x= (actual_x - originalGroup.getOriginX() - originalGroup.getX()) / mahjongGroup.getScaleX() 
							+ originalGroup.getOriginX();
					
					actual_y = (actual_y - originalGroup.getOriginY() - originalGroup.getY()) / mahjongGroup.getScaleY()
							+ originalGroup.getOriginY();
					
					undoButton.setTouchable(Touchable.disabled);
					final float mahjong_x_temp2 = mahjong_x_temp, mahjong_y_temp2 = mahjong_y_temp;
					mahjong.addAction(Actions.sequence(Actions.moveTo(actual_x, actual_y, 0.25f),
							Actions.touchable(Touchable.enabled),
							Actions.run(new Runnable() {
								@Override
								public void run() {
									// After the move the tile goes back into mahjongGroup at its
									// grid position, with the same refit and reordering as above.
									waitToAddArray.removeValue(mahjong, false);
									mahjongArray.add(mahjong);
									mahjong.setPosition(mahjong_x_temp2, mahjong_y_temp2);
									mahjongGroup.addActor(mahjong);
									
									if(mahjongArray.size % 2 == 0){
										updateGroupScale(true, 2);
										
										mahjongArray.sort(mahjongComparator);
										for(MahjongImage mahjong : mahjongArray){
											mahjong.remove();
											mahjongGroup.addActor(mahjong);
										}
									}
									undoButton.setTouchable(Touchable.enabled);
								}
							})));
					
					if(i % 2 == 1){
						originalGroup.clearActions();
						originalGroup.addAction(Actions.scaleTo(mahjongGroup.getScaleX(), mahjongGroup.getScaleY(), 0.25f));
					}
				}
			}
		}
	}
	
	/**
	 * Deals suits so the board can be cleared. It takes away free tiles two at a time, choosing
	 * them as judgeShuffle does, and gives each pair a suit from selectSuitNum. Replaying that
	 * order clears the board, and the links are restored afterwards.
	 */
	private void shuffle(){
		if(hintImage1 != null){
			hintImage1.cancel_hint();
			hintImage1 = null;
		}
		if(hintImage2 != null){
			hintImage2.cancel_hint();
			hintImage2 = null;
		}
		if(firstMahjong != null){
			firstMahjong.deselect();
			firstMahjong = null;
		}
		lightMahjongArray.clear();
		for(MahjongImage mahjong : mahjongArray){
			if(mahjong.isLight())
				lightMahjongArray.add(mahjong);
			mahjong.changeNormal();
		}
		
		// When only one tile is free at the start, that tile is moved beside the next tile it
		// frees so the two form a pair, and the changed links are kept.
		boolean singleShuffle = lightMahjongArray.size == 1;
		
		for(MahjongImage mahjong : mahjongArray){
			mahjong.saveArray();
		}

		while(lightMahjongArray.size != 0){
			lightMahjongArray.sort(lightComparator);
			MahjongImage remove_mahjong1;
			MahjongImage remove_mahjong2 = null;
			
			if(lightMahjongArray.size <= 1){
				remove_mahjong1 = lightMahjongArray.peek();
			}
			else if(lightMahjongArray.size <= 2){
				remove_mahjong1 = lightMahjongArray.peek();
				remove_mahjong2 = lightMahjongArray.get(lightMahjongArray.size - 2);
			}else{
				int cur_layer = lightMahjongArray.get(lightMahjongArray.size - 2).layer;
	
				Array<MahjongImage> targets = new Array<MahjongImage>();
				targets.add(lightMahjongArray.peek());
				targets.add(lightMahjongArray.get(lightMahjongArray.size - 2));
				for(int i= lightMahjongArray.size - 3; i>=0; i--){
					if(lightMahjongArray.get(i).layer == cur_layer)
						targets.add(lightMahjongArray.get(i));
					else{
						break; 
					}
				}
				
				if(lightMahjongArray.get(lightMahjongArray.size - 2).layer == lightMahjongArray.peek().layer){
					remove_mahjong1 = targets.get(MathUtils.random(0, targets.size-1));
				}else
					remove_mahjong1 = lightMahjongArray.peek();
				
				targets.removeValue(remove_mahjong1, false);
				remove_mahjong2 = targets.get(MathUtils.random(0, targets.size-1));
				targets.removeValue(remove_mahjong2, false);
			}
			
			for(MahjongImage mahjong : remove_mahjong1.getBeLimitedArray()){
				mahjong.deletLimit(remove_mahjong1);
				mahjong.deleteBeLimited(remove_mahjong1);
				if(mahjong.isLight() && !lightMahjongArray.contains(mahjong, false))
					lightMahjongArray.add(mahjong);
			}
			if(remove_mahjong2 == null){
				lightMahjongArray.sort(lightComparator);
				remove_mahjong2 = lightMahjongArray.get(lightMahjongArray.size - 2);
				
				if(singleShuffle){
					remove_mahjong2.setColor(1, 1, 1, 1);
					// The lone tile takes the second tile's layer and row, two steps right, or two
					// steps left when that would reach WIDTH_MAX*2 = 24. It is then repositioned
					// and moved 2400 out for shiftIn.
					if(remove_mahjong2.x + 2 < WIDTH_MAX*2)
						remove_mahjong1.x = remove_mahjong2.x + 2;
					else
						remove_mahjong1.x = remove_mahjong2.x - 2;
					remove_mahjong1.y = remove_mahjong2.y;
					remove_mahjong1.layer = remove_mahjong2.layer;
					
					remove_mahjong1.setPosition(remove_mahjong1.x * (remove_mahjong1.getWidth() - GAP_X)/2 + 
							(LAYER_MAX - 1 - remove_mahjong1.layer) * OFFSET_X, mahjongGroup.getHeight() - remove_mahjong1.getHeight() - 
							remove_mahjong1.y * (remove_mahjong1.getHeight() - GAP_Y)/2 - (LAYER_MAX - 1 - remove_mahjong1.layer) * OFFSET_Y);
					if(remove_mahjong1.getX() + remove_mahjong1.getWidth()/2 < center_x)
						remove_mahjong1.addAction(Actions.moveBy(-2400, 0));
					else
						remove_mahjong1.addAction(Actions.moveBy(2400, 0));
				}
			}
			for(MahjongImage mahjong : remove_mahjong2.getBeLimitedArray()){
				mahjong.deletLimit(remove_mahjong2);
				mahjong.deleteBeLimited(remove_mahjong2);
				if(mahjong.isLight() && !lightMahjongArray.contains(mahjong, false))
					lightMahjongArray.add(mahjong);
			}
			int suit = selectSuitNum();
			remove_mahjong1.setSuit(suit);
			remove_mahjong2.setSuit(suit);
			lightMahjongArray.removeValue(remove_mahjong1, false);
			lightMahjongArray.removeValue(remove_mahjong2, false);
		}
		
		if(!singleShuffle)
			for(MahjongImage mahjong : mahjongArray){
				mahjong.restoreArray();
			}
	}
	
	/**
	 * Input stops and the tiles turn to stone row by row (a delay of 1 + y*0.05 s). The lose sound
	 * plays after the first tile's actions.
	 */
	private void stone(){
		Gdx.input.setInputProcessor(null);
		for(final MahjongImage mahjong : mahjongArray){
			mahjong.addAction(Actions.sequence(Actions.delay(1 + mahjong.y * 0.05f), Actions.run(new Runnable() {
				@Override
				public void run() {
					mahjong.changeStone();
				}
			})));
		}
		mahjongArray.first().addAction(Actions.after(Actions.run(new Runnable() {
			@Override
			public void run() {
				AudioManager.instance.pause();
				AudioManager.instance.play(Assets.instance.gameAudio.lose);
			}
		})));
		mahjongArray.peek().addAction(Actions.after(Actions.sequence(Actions.delay(2),Actions.run(new Runnable(){
			@Override
			public void run(){
				// Two seconds after the last tile has finished, the revive popup opens if two
				// tiles remain or judgeShuffle finds a reshuffle that could be cleared; otherwise
				// the level fails.
				if(mahjongArray.size == 2 || judgeShuffle()){
					showGroup(reviveGroup);
				}else{
					showFailed();
				}
			}
		}))));
	}
	
	/**
	 * Repeats forever: reset the angle to 0, wait 7.5 s, then wiggle ±17° for 0.5 s. Clearing the
	 * actions elsewhere stops it.
	 */
	private void hintShake(){
		hintButtonGroup.clearActions();
		hintButtonGroup.addAction(Actions.forever(Actions.sequence(
				Actions.rotateTo(0, 0), Actions.delay(7.5f),
				Actions.rotateTo(-17, 0.05f), Actions.rotateTo(17, 0.1f), Actions.rotateTo(-17, 0.1f),
				Actions.rotateTo(17, 0.1f), Actions.rotateTo(-17, 0.1f), Actions.rotateTo(0, 0.05f))));
	}

	private int selectSuitNum(){
		Array<Integer> all_suit = new Array<Integer>();
		all_suit.add(0);
		all_suit.add(1);
		all_suit.add(2);
		all_suit.add(3);
		all_suit.add(4);
		all_suit.add(5);
		all_suit.add(6);
		all_suit.add(7);
		all_suit.add(8);
		all_suit.add(27);
		all_suit.add(28);
		all_suit.add(29);
		all_suit.add(30);
		all_suit.add(31);
		all_suit.add(32);
		all_suit.removeIndex(MathUtils.random(0, all_suit.size -1));
		all_suit.removeIndex(MathUtils.random(0, all_suit.size -1));
		all_suit.removeIndex(MathUtils.random(0, all_suit.size -1));

		// Boards of at most 152 tiles draw from the first N-4 suits and larger boards from all N,
		// where N is the length of mahjong_suit. The pool refills only when empty, so suits saved
		// by recordSuit are used first.
		int t_length = mahjongArray.size <= 152 ? Assets.instance.game.mahjong_suit.length - 4
				: Assets.instance.game.mahjong_suit.length;
		if(suitNumArray.size <= 0){
			for(int i=0; i<t_length; i+=1){
				suitNumArray.add(i);
			}
		}
		int index = suitNumArray.removeIndex(MathUtils.random(suitNumArray.size - 1));
		return index;
	}
	
	/**
	 * Sorts the board's suits and keeps every second one, giving one entry per pair; for example,
	 * [3,3,7,7,7,7] becomes [3,7,7].
	 */
	private void recordSuit(){
		Array<Integer> suit = new Array<Integer>();
		for(MahjongImage mahjong : mahjongArray){
			suit.add(mahjong.getSuit());
		}
		suit.sort();
		suitNumArray.clear();
		for(int i=0; i<suit.size; i+=2){
			suitNumArray.add(suit.get(i));
		}
	}
	
	private void judgeCondition(){
		int cur_condition_num;
		// Three stars while no item is used and the time is within the limit, two once the time
		// passes, one as soon as any item is used. Daily levels skip this.
		if(!isDaily){
			if(use_items_num == 0)
				if(time < condition_time)
					cur_condition_num = 3; //三星
				else{
					cur_condition_num = 2; //两星
				}
			else
				cur_condition_num = 1; //一星
			changeCondition(cur_condition_num);
		}
	}
	private void changeCondition(int cur_condition_num){
		if(condition_num == cur_condition_num)
			return;
		if(cur_condition_num <= 1){
			conditionLabel.setText(conditions[2]);
		}else if(cur_condition_num <= 2){
			conditionLabel.setText(conditions[1]);
		}else{
			conditionLabel.setText(conditions[0]);
		}
		
		// Stars lost play "animation" from the highest index down: going from 3 to 1 resets stars
		// 2, then 1. Stars gained play "animation2" from the old count upward.
		if(condition_num > cur_condition_num){
			for(int i=0; i<condition_num - cur_condition_num; i++){
				condition_stars[condition_num - i - 1].reset();
				condition_stars[condition_num - i - 1].show("animation", false);
			}
		}
		else{
			for(int i=0; i<cur_condition_num - condition_num; i++){
				condition_stars[condition_num + i].reset();
				condition_stars[condition_num + i].show("animation2", false);
			}
		}
		condition_num = cur_condition_num;
	}

	/*r1使用帮助*/
	private void useItems(final Runnable r1){
		if(!isGameStart){
			isGameStart = true;
			hintShake();
		}
		else{
			gameContinue();
		}
		if(mahjongArray.size > 0){
			use_items_num += 1;
			judgeCondition();
			Gdx.app.postRunnable(r1);
		}
	}
	
	private void victory(){
		FlurryManager.instance.log((isDaily?"daily":"normal")+"_level_over", "all_params",
				level+"_"+Data.instance.getLevelTimes(level, isDaily?"daily":"normal")+"_1_"+Data.instance.getShuffleNum()+"_"+time);
		if(!isDaily){
			normalVictory();
		}
		else{
			dailyVictory();
		}
		
		Data.instance.addVictoryNum();
		
		// For players marked as really new and less than 3 days from their first play, a
		// "level_complete_" event is sent with the win count, grouped as "20+" above 20.
		if(Data.instance.dateInterval(new Date(Data.instance.getFirstPlayTime()), new Date(Data.instance.login_time))
				< 3 && Data.instance.isReallyNew){
			String log = "level_complete_";
			if(Data.instance.getVictoryNum() > 20)
				log += "20+";
			else
				log += Data.instance.getVictoryNum();
			PlatformManager.instance.firebaseLog(log);
			PlatformManager.instance.appsflyerLog(log);
			Gdx.app.log("firebase", log);
		}
		
		Data.instance.addStatPlayedNum();
		Data.instance.addStatWonNum();
		FlurryManager.instance.log("Level", "level_win_" + (isDaily ? "daily" : "normal"), level+"");
		// The first_win_<level> preference makes the first-win event fire once per level.
		if(!Data.instance.getFlurryPrefs().getBoolean("first_win_" + level, false)){
			Data.instance.getFlurryPrefs().putBoolean("first_win_" + level, true);
			Data.instance.getFlurryPrefs().flush();
			FlurryManager.instance.log("Level", "level_firstWin_" + (isDaily?"daily":"normal"), level + "");
		}
		
		String style = "classic";
		switch(Data.instance.getCurFront()){
		case 0:
			
			break;
		case 1:
			style = "flowers";
			break;
		case 2:
			style = "egypt";
			break;
		case 3:
			style = "sweets";
			break;
		case 4:
			style = "farm";
			break;
		case 5:
			style = "poker";
			break;
		}
		FlurryManager.instance.log("View", "fronts", style);
	}
	
	private void normalVictory(){
		showGroup(victoryGroup);
		fireworksSpine.toFront();
		victoryGroup.toFront();
		
		// After the victory popup's own actions end, its touch is turned off, and fireworks and
		// the "<stars>a" animation play. When that finishes, the gift and rate steps run and
		// "<stars>b" loops.
		victoryGroup.addAction(Actions.after(Actions.run(new Runnable() {
			@Override
			public void run() {
				victoryGroup.setTouchable(Touchable.disabled);
				fireworksSpine.show("animation", true);
				
				victory_starSpine.toFront();
				victory_starSpine.show(condition_num + "a", false);
				victory_starSpine.complete(new Runnable() {
					@Override
					public void run() {
						if(!hintGiftGroup.isVisible()){
							hintGiftGroup.show();
							if(Data.instance.canRate()){
								showGroup(rateGroup);
							}else{
								if(Data.instance.getabTestNum()==1){
									if(Data.instance.getVictoryNum() > 5){
										PlatformManager.type = 3;
										PlatformManager.instance.chaYe();
										PlatformManager.instance.guangGaoTiao();
									}
								}else{
									if(Data.instance.getVictoryNum() > 3){
										PlatformManager.type = 3;
										PlatformManager.instance.chaYe();
										PlatformManager.instance.guangGaoTiao();
									}
								}
							}
						}
						victory_starSpine.show(condition_num + "b", true);
					}
				});
				// One star sound per star earned, each queued after the star animation's current
				// actions with a 0.25 s gap.
				for(int i=0; i<condition_num; i++){
					final int index = i;
					victory_starSpine.addAction(Actions.after(Actions.sequence(Actions.run(new Runnable() {
						@Override
						public void run() {
							AudioManager.instance.play(Assets.instance.gameAudio.stars[index]);
						}
					}), Actions.delay(0.25f))));
				}
				
				AudioManager.instance.play(Assets.instance.gameAudio.win);
			}
		})));
		
		victoryGroup.settlement(condition_num, time);
		
		// Winning the current frontier level moves the next level forward, past any levels that
		// already have stars, stopping at the last level index. For example, next 5 with 6 and 7
		// starred becomes 8.
		if(level == Data.instance.getNextLevel() && level < SelectScreen.CHAPTER_NUM*SelectLevelScreen.LEVEL_NUM - 1){
			do{
				Data.instance.addNextLevel();
			}
			while(Data.instance.getNextLevel() < SelectScreen.CHAPTER_NUM*SelectLevelScreen.LEVEL_NUM - 1 &&
					Data.instance.getStarNum(Data.instance.getNextLevel()) > 0);
		}
		System.out.println(Data.instance.getNextLevel());
	}
	
	private void dailyVictory(){
		showGroup(dailyVictoryGroup);
		fireworksSpine.toFront();
		dailyVictoryGroup.toFront();

		dailyVictoryGroup.addAction(Actions.after(Actions.run(new Runnable() {
			@Override
			public void run() {
				fireworksSpine.show("animation", true);
				
				if(Data.instance.canRate()){
					showGroup(rateGroup);
				}else{
					if(Data.instance.getabTestNum()==1){
						if(Data.instance.getVictoryNum() > 5){
							PlatformManager.type = 3;
							PlatformManager.instance.chaYe();
							PlatformManager.instance.guangGaoTiao();
						}
					}else{
						if(Data.instance.getVictoryNum() > 3){
							PlatformManager.type = 3;
							PlatformManager.instance.chaYe();
							PlatformManager.instance.guangGaoTiao();
						}
					}
				}
		
				AudioManager.instance.play(Assets.instance.gameAudio.win);
			}
		})));
		
		dailyVictoryGroup.settlement(time);
	}
	
	public void gainHint(boolean showGainHint){
		// If the rate popup is open, it stays on top: the top two popup entries swap, the rate
		// popup is brought forward and the cover is placed just below it. victoryGroup's touch,
		// turned off during the star animation, is turned back on.
		if(showGainHint){
			showGroup(gainHintGroup);
			if(rateGroup.isVisible()){
				if(groupsArray.size >= 2)
					groupsArray.swap(groupsArray.size - 1, groupsArray.size - 2);
				rateGroup.toFront();
				cover.setZIndex(groupsArray.peek().getZIndex() - 1);
			}
		}
		victoryGroup.setTouchable(Touchable.enabled);
	}
	
	public void quit(){
		if(!isDaily)
			myGame.setScreen(myGame.selectScreen, 1);
		else
			myGame.setScreen(myGame.dailyScreen, 1);
	}
	
	/**
	 * Counts the replay, then reopens this screen on the same level; setLevel also turns restoring
	 * off, so a fresh board is dealt.
	 */
	public void replay(){
		Data.instance.addLevleTimes(level, isDaily?"daily":"normal");
		FlurryManager.instance.log(("normal_level_start"), "all_params", level+"_"+Data.instance.getLevelTimes(level, "normal"));
		myGame.gameScreen.setLevel(level);
		myGame.setScreen(myGame.gameScreen, 1);
	}
	
	public void exit(){
		showGroup(exitGroup);
	}
	
	/**
	 * Runs on mTimeQueue. It stores level, stars and time in Data, then writes the board, removed
	 * and position files, each ended by a null that stops restoreTxt's read loop.
	 */
	private void saveData(){
		Data.instance.setRestoreLevel(level);
		Data.instance.setRestoreCondition(condition_num);
		Data.instance.setRestoreTime(time);
		FileOutputStream restoreFile = null;
		try {
			Gdx.files.local("restore").mkdirs();
			restoreFile = new FileOutputStream(Gdx.files.local("restore/restore.txt").file());
			ObjectOutputStream restoreLocal = new ObjectOutputStream(restoreFile);
			for(MahjongImage mahjong : mahjongArray)
				restoreLocal.writeObject(mahjong);
			restoreLocal.writeObject(null);
			restoreLocal.close();
			
			restoreFile = new FileOutputStream(Gdx.files.local("restore/remove.txt").file());
			restoreLocal = new ObjectOutputStream(restoreFile);
			for(MahjongImage mahjong : removeArray)
				restoreLocal.writeObject(mahjong);
			restoreLocal.writeObject(null);
			restoreLocal.close();
			
			restoreFile = new FileOutputStream(Gdx.files.local("restore/pos.txt").file());
			restoreLocal = new ObjectOutputStream(restoreFile);
			for(float[] pos : posArray)
				restoreLocal.writeObject(pos);
			restoreLocal.writeObject(null);
			restoreLocal.close();
		} catch (IOException e) {
			System.err.println(e);
		} finally {
			if(restoreFile != null){
				try {
					restoreFile.close();
				} catch (IOException e) {
					System.err.println(e);
				}
			}
		}
		System.out.println("SAVE DATA");
	}
	
	/**
	 * The fixed guide deal has 18 entries, one per tile in array order, so the guide board holds
	 * at most 18 tiles.
	 */
	private void initGuideSuit(){
		int[] suitNum = {7, 27, 34, 32, 0, 17, 7, 34, 17, 0, 9, 27, 32, 18, 31, 9, 18, 31};
		for(int i=0; i<mahjongArray.size; i++)
			mahjongArray.get(i).setSuit(suitNum[i]);
	}

	@Override
	public void changeDrop() {
		background.setDrawable(new TextureRegionDrawable(Assets.instance._public.bg));
	}
	
	public void changeFront() {
		for(MahjongImage mahjong : mahjongArray){
			mahjong.updateDrawable();
		}
		for(MahjongImage mahjong : removeArray){
			mahjong.updateDrawable();
		}
	}
	
	@Override
	public void showLocked(int show_level) {
		noGiftGroup.setDrop(show_level);
		showGroup(noGiftGroup);
	}

	@Override
	public void videoCallBack() {
		// Video type 0 reshuffles a dead board: saving resumes, the audio paused in stone() plays
		// again, the popup closes and shiftOut runs with the game started, so current suits are
		// kept and the tiles slide out.
		if(PlatformManager.video_type == 0){
			Data.instance.isRestore.set(true);
			AudioManager.instance.play();
			closeGroup(false);
			shiftOut(center_x);
			FlurryManager.instance.log("View", "view_shuffle", "view_shuffle");
			FlurryManager.instance.log("Play", "play_shuffle", "deadGame");
			FlurryManager.instance.log("Ad", "ad_video", "shufflesuccess");
		}else if(PlatformManager.video_type == 1){
			// Video type 1 closes two popups and adds a hint. After 1 s it plays the hint button
			// and resizes the counter with the same digit-width logic as the hint button.
			closeGroup(false);
			closeGroup(false);
			Data.instance.addHint();
			hintButton.addAction(Actions.sequence(Actions.delay(1), Actions.run(new Runnable() {
				@Override
				public void run() {
					AudioManager.instance.play(Assets.instance.gameAudio.hint);
					hintButton.show("click", false);
					int num = Data.instance.getHint();
					hintNumLabel.setText(num+"");
					int bit_num = 0;
					do{
						num /= 10;
						if(num > 0)
							bit_num ++;
					}while(num>0);
					hintNumBoard.setWidth(10 * bit_num + 22);
					hintNumBoard.setX(hintButtonGroup.getWidth() - hintNumBoard.getWidth()/2 - 6);
				}
			})));
			FlurryManager.instance.log("Ad", "ad_video", "hintsuccess");
		}
	}

	/**
	 * Called when the light switch changes: blocked tiles are greyed when it is on and shown white
	 * when it is off.
	 */
	public void freeTiles() {
		for(MahjongImage mahjong : mahjongArray){
			if(!mahjong.isLight()){
				if(Data.instance.lightSwitch.is()){
					mahjong.setColor(0.5f, 0.5f, 0.5f, 1);
				}else{
					mahjong.setColor(1, 1, 1, 1);
				}
			}
		}
	}

	public void showInfo() {
		infoGroup.setVisible(Data.instance.showInfoSwitch.is());
	}
	
	public void showCredits() {
		switchGroup(creditsGroup,false);
	}
	
	public void showChangeDrop(){
		changeDropGroup.updateUI();
		switchGroup(changeDropGroup,false);
	}
	
	public void showChangeFront(){
		switchGroup(changeFrontGroup,false);
	}
	
	public void showHtp() {
		switchGroup(htpGroup,false);
	}
	
	/**
	 * Marks the level finished so the timer and back handling stop, counts a play, opens the
	 * failed popup, logs the result and resets the win streak.
	 */
	public void showFailed(){
		isGameFinish = true;
		Data.instance.addStatPlayedNum();
		switchGroup(failedGroup,true);
		FlurryManager.instance.log("Level", "level_fail_"+(isDaily?"daily":"normal"), level+"");
		FlurryManager.instance.log((isDaily?"daily":"normal")+"_level_over", "all_params",
				level+"_"+Data.instance.getLevelTimes(level, !isDaily?"normal":"daily")+"_0_"+Data.instance.getShuffleNum()+"_"+time);
		Data.instance.resetStatStreakNum();
	}
	
	public void showVideoNotReady(){
		showGroup(videoNotReadyGroup);
	}
	
	public void gameContinue(){
		// Only a paused game resumes, and its hint-button wiggle restarts.
		if (isGamePaused){
			isGamePaused = false;		
			hintShake();
		}
	}
	
	public void showStatistics(){
		statisticsGroup.updateText();
		switchGroup(statisticsGroup,false);
	}
	
	public void showFreeHint(){
		switchGroup(noHintGroup,false);
	}
	
	public void showReset(){
		switchGroup(resetGroup,false);
	}
	
	/**
	 * Sets the level for the next show() and turns restoring off, so that show() deals a fresh
	 * board instead of loading a snapshot.
	 */
	public void setLevel(int level){
		this.set_level = level;
		Data.instance.isRestore.set(false);
	}
	public int getLevel(){
		return level;
	}

	@Override
	public InputProcessor getInputProcessor() {
		// ui_stage comes first so popups and the HUD get input before the board.
		return new InputMultiplexer(ui_stage,stage);
	}

	@Override
	public boolean loadingAssets() {
		return Assets.instance.loadingGame() && Assets.instance.loadingSelect();
	}
}
