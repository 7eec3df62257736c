/*
 * Runs the whole application lifecycle and screen switching. create builds the shared batches, a
 * 720x1280 stage with a background image, and a Spine loading skeleton whose AnimationState
 * reports completions to AnimationCompleteListener. It then restores GameState from preferences
 * and the level CSV, wires the asset groups to one AssetManager, cancels reminder alarms and
 * starts the first switch. A switch has three phases: setScreen picks the animation names and
 * pending screen, render moves the second phase to the third once loading is done, and the
 * listener moves the first to the second and ends the third by making pendingScreen the
 * mainScreen.
 */
package app.game;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.ixvelor.mahjong.MahjongReceiver;
import com.ixvelor.mahjong.MainActivity;

import app.assets.SkeletonAssets;
import app.assets.SkeletonHolder;
import app.assets.SoundAssets;
import app.assets.UiAssets;
import app.bridge.BannerAdSlot;
import app.calendar.BaseScreen;
import app.calendar.CalendarScreen;
import app.calendar.ChapterSelectScreen;
import app.calendar.GameScreen;
import app.calendar.LevelSelectScreen;
import app.util.AssetInfoList;
import gfx.texture.loader.BitmapFontDataLoader;
import gfx.texture.loader.PixmapTextureLoader;
import gfx.texture.loader.SkeletonDataLoader;

import java.util.Calendar;
import java.util.Date;

// Central libGDX application entry. Owns the current screen, the loading
// screen, the shared sprite batches, and the top background actor.
//
// The loading sequence is split into three phases driven by animation
// names chosen per setScreen mode:
//   firstAnimName  ONCE  — covers the outgoing screen.
//   secondAnimName LOOP  — plays while the pending screen is loading.
//   thirdAnimName  ONCE  — plays during the transition to the pending
//                          screen.
public final class GameApp implements ApplicationListener {

    // The currently active screen.
    public BaseScreen mainScreen;
    // The screen being switched to while the loading animation plays.
    public BaseScreen pendingScreen;

    /**
     * Shared with every screen through its constructor; during a switch render replaces its
     * projection with the stage camera's combined matrix.
     */
    public SpriteBatch batch;
    /**
     * Drawn only while a switch is in progress; its 720x1280 world is the coordinate space for the
     * background and the loading skeleton.
     */
    public Stage stage;

    /**
     * render hides this image while the first loading animation plays.
     */
    public Image background;

    public SkeletonRenderer skeletonRenderer;
    /**
     * Track 0 of this state holds the current loading phase, and both render and
     * AnimationCompleteListener branch on its animation name, so track 0 must hold an entry
     * whenever pendingScreen is non-null.
     */
    public AnimationState animState;
    public Skeleton skeleton;

    // Animation triplet for the currently-active setScreen call. All three
    // are rewritten at every setScreen so the listener branches on these
    // same names.
    public String firstAnimName;
    public String secondAnimName;
    public String thirdAnimName;

    /**
     * Built once in create and reused for later switches; gameScreen is the target of the first
     * switch.
     */
    public ChapterSelectScreen chapterSelectScreen;
    public LevelSelectScreen levelSelectScreen;
    public CalendarScreen calendarScreen;
    public GameScreen gameScreen;

    /**
     * Set by setScreen to the requested screen before that switch finishes, so it can differ from
     * mainScreen while the loading animation runs.
     */
    public static BaseScreen lastScreen;

    /**
     * Counts up frame time only until it reaches 5 seconds, then stops; render needs it at 5 or
     * more before leaving the second phase. It is reset to 0 after the first setScreen, so the
     * first switch takes at least 5 seconds (about 300 frames at 60 fps).
     */
    public float elapsedTime;
    /**
     * Last known surface size; resize compares against it and skips forwarding when the size is
     * unchanged.
     */
    public int screenWidth;
    public int screenHeight;

    /**
     * Used only to draw the Spine skeleton; render copies batch's projection and transform into it
     * each loading frame.
     */
    public PolygonSpriteBatch polyBatch;

    /**
     * Both atlases live until dispose releases them.
     */
    private TextureAtlas loadingAtlas;
    private TextureAtlas bgAtlas;

    @Override
    // Wires up the shared render resources, loading spine skeleton/atlas,
    // attaches the animation-complete listener, and seeds persisted state.
    public void create() {
        // Seeding the size here means a first resize call with the same dimensions forwards
        // nothing to the screens.
        this.screenWidth = Gdx.graphics.getWidth();
        this.screenHeight = Gdx.graphics.getHeight();

        batch = new SpriteBatch();
        polyBatch = new PolygonSpriteBatch();
        // Only the view matrix of a 480x800 camera is used here; loading frames later overwrite
        // this projection.
        batch.setProjectionMatrix(new OrthographicCamera(480.0f, 800.0f).view);
        // The camera is moved to the centre of the 720x1280 world so stage coordinates start at
        // the bottom-left corner.
        stage = new Stage(720.0f, 1280.0f, true);
        stage.getCamera().position.set(360.0f, 640.0f, 0.0f);

        skeletonRenderer = new SkeletonRenderer();

        loadingAtlas = new TextureAtlas("data/spine/0loading.atlas");
        final SkeletonData data = new SkeletonJson(loadingAtlas).readSkeletonData(Gdx.files.internal("data/spine/0loading.json"));
        skeleton = new Skeleton(data);
        // x = 360 is the horizontal centre of the 720-wide stage; y = 20 keeps the skeleton near
        // the bottom edge.
        skeleton.setPosition(360.0f, 20.0f);

        final AnimationStateData animStateData = new AnimationStateData(data);
        animState = new AnimationState(animStateData);
        // The listener has to be attached before the first setScreen so that the completion events
        // drive the phase changes.
        animState.addListener(new AnimationCompleteListener(this));

        // Keeps the Android back key inside the application so the screens' input processors
        // receive it.
        Gdx.input.setCatchBackKey(true);

        final GameState gameState = GameState.INSTANCE;
        gameState.startTime = 0.0;
        gameState.prefs = Gdx.app.getPreferences("Mahjong GameData");
        gameState.statsPrefs = Gdx.app.getPreferences("Mahjong Flurry");
        gameState.tileCount = gameState.prefs.getInteger("cur_drop", 0);
        gameState.moveCount = gameState.prefs.getInteger("cur_front", 0);
        gameState.firstLoginTime = gameState.prefs.getLong("first_login_time", 0L);
        gameState.loginDays = gameState.prefs.getInteger("login_days", 0);
        gameState.prefs.getInteger("abTestNum", -1);
        gameState.musicSetting = new BooleanPreference(gameState.prefs, "music", true);
        gameState.soundSetting = new BooleanPreference(gameState.prefs, "sound", true);
        gameState.vibrateSetting = new BooleanPreference(gameState.prefs, "shake", true);
        gameState.notifySetting = new BooleanPreference(gameState.prefs, "fit", true);
        gameState.hintSetting = new BooleanPreference(gameState.prefs, "light", true);
        gameState.shuffleSetting = new BooleanPreference(gameState.prefs, "notification", true);
        gameState.undoSetting = new BooleanPreference(gameState.prefs, "show_info", true);
        gameState.tipSetting = new BooleanPreference(gameState.prefs, "adfree", false);
        gameState.adSetting = new BooleanPreference(gameState.prefs, "rate", false);
        gameState.scoreBonus = gameState.prefs.getInteger("last_N_level", 0);
        gameState.bombCount = gameState.prefs.getInteger("bombnum", 0);
        gameState.shuffleCount = gameState.prefs.getInteger("shufflenum", 0);
        gameState.reviveCount = gameState.prefs.getInteger("revivecnt", 0);
        gameState.backCount = gameState.prefs.getInteger("hintnum", 0);
        gameState.prefs.getInteger("backnum", 0);
        gameState.hintCount = gameState.prefs.getInteger("dienum", 0);
        gameState.dailyEntered = gameState.prefs.getBoolean("dailyenter", false);
        gameState.vibrateOn = gameState.prefs.getBoolean("dailyChanged", false);
        gameState.soundMuted = gameState.prefs.getBoolean("mergeChanged", false);
        gameState.paused = gameState.prefs.getBoolean("againChanged", false);
        gameState.calendar = Calendar.getInstance();
        // Calendar.set(year, month, date) reads the month as zero-based, and the stored value is
        // passed to it unchanged.
        gameState.calendar.set(gameState.prefs.getInteger("last_login_year", 2018), gameState.prefs.getInteger("last_login_month", 8), gameState.prefs.getInteger("last_login_date", 1));
        gameState.prefs.getInteger("daily_finish_num", 0);
        gameState.tileTypeCount = gameState.prefs.getInteger("dmonth_daily_finish_num", 0);
        gameState.tileWidth = gameState.prefs.getInteger("againType", 1);
        gameState.tileHeight = gameState.prefs.getInteger("mergeType", 1);
        gameState.rows = gameState.prefs.getInteger("toolbarType", 1);
        gameState.gameSetting = new BooleanPreference(gameState.prefs, "is_restore", false);
        gameState.mode = gameState.prefs.getInteger("restore_level", 0);
        gameState.statusBarHeight = gameState.prefs.getInteger("restore_condition_num", 1);
        gameState.scale = gameState.prefs.getFloat("restore_time", 0.0f);
        gameState.stage = gameState.prefs.getInteger("next_level", 0);
        gameState.level = gameState.prefs.getInteger("victory_num", 0);
        gameState.combo = gameState.prefs.getInteger("hint_num", 9);
        gameState.mistakes = gameState.prefs.getInteger("shuffle_num", 1);
        gameState.undoCount = gameState.prefs.getInteger("bomb_num", 1);
        gameState.prefs.getInteger("hardMode", 0);
        gameState.cols = gameState.prefs.getInteger("interstitial_num", 0);
        gameState.pairs = gameState.prefs.getInteger("ads_num", 0);
        gameState.isNewDay = true;
        gameState.updateScreenSize();

        // Load the level table from the level CSV.
        final String[] lines = Gdx.files.internal("data/csv/Level.csv").readString().split("\n");
        // The first CSV line is a header, so the level arrays have one entry fewer than the file
        // has lines.
        final int rows = lines.length - 1;
        gameState.tileList = new Array<Integer>();
        gameState.tileNames = new String[rows];
        gameState.recordNames = new String[rows];
        gameState.positions = new float[rows];
        for (int line = 1; line < lines.length; ++line) {
            // Quotes are stripped before splitting on commas; column 0 is the numeric id, columns
            // 1 and 2 are names, column 5 is a float and column 6 decides membership in tileList.
            // For example, a row "7","a","b",x,y,"0.5","1" adds 7 to tileList and stores 0.5 in
            // positions.
            final String[] parts = lines[line].replace("\"", "").split(",");
            gameState.tileNames[line - 1] = parts[1];
            gameState.recordNames[line - 1] = parts[2];
            gameState.positions[line - 1] = Float.parseFloat(parts[5]);
            if (parts[6].equals("1")) {
                gameState.tileList.add(Integer.parseInt(parts[0]));
            }
        }

        // One stored value per level for 3960 levels, grouped into 132 blocks of 30. The loop adds
        // each level's value into the sum of its block (level 61 goes into block 61 / 30 = 2) and
        // into the grand total tilesLeft.
        gameState.tileIds = new int[3960];
        gameState.tileStates = new int[132];
        gameState.tilesLeft = 0;
        for (int i = 0; i < gameState.tileIds.length; ++i) {
            gameState.tileIds[i] = gameState.prefs.getInteger("star_num_" + i, 0);
            final int[] arr = gameState.tileStates;
            final int n = i / 30;
            arr[n] += gameState.tileIds[i];
            gameState.tilesLeft += gameState.tileIds[i];
        }
        // Record every block of 30 levels that has all levels completed.
        int localTilesLeft = 0;
        // The counter holds how many levels in the current block of 30 have a positive value; it
        // is checked and reset each time i + 1 is a multiple of 30, e.g. at i = 29 for block 1
        // covering levels 0 to 29.
        for (int i = 0; i < gameState.tileIds.length; ++i) {
            if (gameState.tileIds[i] > 0) {
                ++localTilesLeft;
            }
            if ((i + 1) % 30 == 0) {
                // The statistics flag is written and flushed only the first time a block is found
                // complete, so later launches do not rewrite it.
                if (localTilesLeft == 30 && !GameState.INSTANCE.statsPrefs.getBoolean("chapter_pass_" + (i + 1) / 30, false)) {
                    GameState.INSTANCE.statsPrefs.putBoolean("chapter_pass_" + (i + 1) / 30, true);
                    GameState.INSTANCE.statsPrefs.flush();
                    if (Gdx.app != null) {
                        switch (Gdx.app.getType()) {
                            case Android: {}
                        }
                    }
                }
                localTilesLeft = 0;
            }
        }
        gameState.timerValue = -1.0f;
        gameState.hintIndex = gameState.prefs.getInteger("stat_played_num", 0);
        gameState.lastIndex = gameState.prefs.getInteger("stat_won_num", 0);
        gameState.selectedIndex = gameState.prefs.getInteger("stat_streak_num", 0);
        gameState.selectedTile = gameState.prefs.getInteger("stat_best_streak_num", 0);
        gameState.comboCount = gameState.prefs.getInteger("stat_perfect_num", 0);
        gameState.bestTime = gameState.prefs.getFloat("stat_best_time", 0.0f);
        gameState.statSetting = new BooleanPreference(gameState.prefs, "restore_old", false);
        // Moves the next-level index past every consecutive level that already has a positive
        // value, stopping at 3959 so the index stays inside tileIds. For example, values on levels
        // 0 to 4 and a stored 0 give 5.
        while (gameState.stage < 3959 && gameState.tileIds[gameState.stage] > 0) {
            ++gameState.stage;
        }
        // The corrected index is written back and persisted by the flush after checkDailyLogin.
        gameState.prefs.putInteger("next_level", gameState.stage);
        gameState.restartFlag = gameState.prefs.getBoolean("isRestart_bq", false);
        gameState.gameOver = gameState.prefs.getBoolean("videoBomb", false);
        gameState.win = gameState.prefs.getBoolean("CSRV", true);
        gameState.unusedTop = gameState.prefs.getInteger("LSMC", 0);
        gameState.checkDailyLogin();
        gameState.prefs.flush();

        // Set up the shared AssetManager, its loaders and the asset groups
        // that use it.
        final UiAssets uiAssets = UiAssets.INSTANCE;
        // One AssetManager serves every asset group; the groups differ only in which queue array
        // they append to.
        final AssetManager manager = new AssetManager();
        uiAssets.manager = manager;
        final InternalFileHandleResolver resolver = new InternalFileHandleResolver();
        manager.setLoader(SkeletonData.class, new SkeletonDataLoader(resolver));
        final AdManager adManager = AdManager.INSTANCE;
        // The Texture loader with textureMode 100 is installed only when AdManager is both active
        // and enabled; in every other case the BitmapFont loader is installed instead.
        if (AdManager.isActive()) {
            if (adManager.isEnabled()) {
                manager.setLoader(Texture.class, new PixmapTextureLoader(resolver));
                uiAssets.textureMode = 100;
            } else {
                manager.setLoader(BitmapFont.class, new BitmapFontDataLoader(resolver));
            }
        } else {
            manager.setLoader(BitmapFont.class, new BitmapFontDataLoader(resolver));
        }
        // skeletonAssets and assetInfoList share this queue, secondarySkeletonAssets uses the
        // secondary queue, and skeletonHolder and soundAssets share the tertiary queue.
        final Array queue = new Array<>();
        uiAssets.queue = queue;
        final SkeletonAssets skeletonAssets = new SkeletonAssets();
        skeletonAssets.manager = manager;
        skeletonAssets.assets = queue;
        uiAssets.skeletonAssets = skeletonAssets;
        final AssetInfoList assetInfoList = new AssetInfoList(1);
        assetInfoList.manager = manager;
        assetInfoList.assets = queue;
        uiAssets.assetInfoList = assetInfoList;
        final Array secondaryQueue = uiAssets.secondaryQueue = new Array<>();
        final SkeletonAssets secondarySkeletonAssets = new SkeletonAssets();
        secondarySkeletonAssets.manager = manager;
        secondarySkeletonAssets.assets = secondaryQueue;
        uiAssets.secondarySkeletonAssets = secondarySkeletonAssets;
        uiAssets.bannerSlot = new BannerAdSlot(8);
        final Array tertiaryQueue = new Array<>();
        uiAssets.tertiaryQueue = tertiaryQueue;
        final SkeletonHolder skeletonHolder = new SkeletonHolder();
        skeletonHolder.manager = manager;
        skeletonHolder.assets = tertiaryQueue;
        uiAssets.skeletonHolder = skeletonHolder;
        final SoundAssets soundAssets = new SoundAssets();
        soundAssets.manager = manager;
        soundAssets.assets = tertiaryQueue;
        uiAssets.soundAssets = soundAssets;

        final SoundManager soundManager = SoundManager.INSTANCE;
        soundManager.current = null;
        soundManager.clear();
        soundManager.loaded = false;

        // Clear shown notifications and cancel the scheduled reminder alarms.
        final MainActivity activity = (MainActivity) Gdx.app;
        try {
            ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
            final AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
            // Cancels request codes 0 to 5 and, for each index below morningDays.length, the same
            // code plus 10. dispose schedules alarms with these codes, evening ones at i and
            // morning ones at i + 10.
            for (int id = 0; id < 6; id++) {
                final int sdk = Build.VERSION.SDK_INT;
                // The flag follows the same SDK split as in dispose: FLAG_IMMUTABLE from Android S
                // on, and an older flag below it.
                if (sdk >= Build.VERSION_CODES.S) {
                    alarmManager.cancel(MahjongReceiver.getPendingIntent(activity, id, PendingIntent.FLAG_IMMUTABLE));
                } else {
                    alarmManager.cancel(MahjongReceiver.getPendingIntent(activity, id, PendingIntent.FLAG_CANCEL_CURRENT));
                }
                if (id < MahjongReceiver.morningDays.length) {
                    if (sdk >= Build.VERSION_CODES.S) {
                        alarmManager.cancel(MahjongReceiver.getPendingIntent(activity, id + 10, PendingIntent.FLAG_IMMUTABLE));
                    } else {
                        alarmManager.cancel(MahjongReceiver.getPendingIntent(activity, id + 10, PendingIntent.FLAG_CANCEL_CURRENT));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        bgAtlas = new TextureAtlas("data/atlas/bg0.atlas");
        background = new Image(bgAtlas.findRegion("bg"));
        float targetW = Gdx.graphics.getWidth();
        float targetH = Gdx.graphics.getHeight();
        // Fits the screen into the 720x1280 design. A screen wider than 9:16 keeps 1280 height and
        // widens, while a taller one keeps 720 width and grows in height. For example, 1080x2340
        // gives 720x1560.
        if (targetH / targetW < 1.7777778f) {
            targetW = targetW * 1280.0f / targetH;
            targetH = 1280.0f;
        }
        else {
            targetH = targetH * 720.0f / targetW;
            targetW = 720.0f;
        }
        // The larger of the two ratios makes the 480x800 image cover the whole target. For
        // 720x1560 the scale is max(1.5, 1.95) = 1.95, so the image is 936x1560; for 1080x1920 it
        // is 768x1280.
        final float scale = Math.max(targetW / 480.0f, targetH / 800.0f);
        background.setSize(480.0f * scale, 800.0f * scale);
        // LayoutUtils places the image using the stage centre coordinates 360 and 640.
        LayoutUtils.alignBelow(background, 2.0f, 640.0f, background, LayoutUtils.alignRightX(background, 2.0f, 360.0f));
        stage.addActor(background);

        chapterSelectScreen = new ChapterSelectScreen(this, batch);
        final LevelSelectScreen levelSelect = new LevelSelectScreen(this, batch);
        levelSelect.type = 0;
        levelSelectScreen = levelSelect;
        calendarScreen = new CalendarScreen(this, batch);

        // mainScreen is still null here, so setScreen skips the first animation and loops the
        // second one while gameScreen loads.
        setScreen(gameScreen = new GameScreen(this, batch), 0);
        elapsedTime = 0.0f;
    }

    // Called on pause — delegate to the active screen.
    public void pause() {
        if (mainScreen != null) {
            mainScreen.pause();
        }
    }

    // Called on resume — delegate to the active screen.
    public void resume() {
        if (mainScreen != null) {
            mainScreen.resume();
        }
    }

    // Main frame loop, by which loading phase is active:
    //   - no pending screen: forward render to the active screen.
    //   - first anim: hide the background image and keep rendering the
    //     old screen.
    //   - second anim: once the assets have loaded, the pending screen
    //     reports ready and the minimum time has elapsed, show the pending
    //     screen and start the third animation.
    //   - third anim: render the pending screen.
    // During a switch the stage and the Spine skeleton are drawn on top.
    public synchronized void render() {
        final float dt = Gdx.graphics.getDeltaTime();
        if (elapsedTime < 5.0f) {
            elapsedTime += dt;
        }
        // With no switch in progress only the active screen draws, and neither the stage nor the
        // skeleton is updated.
        if (pendingScreen == null) {
            if (mainScreen != null) {
                mainScreen.render(dt);
            }
        }
        else {
            // The phase is read from the animation name on track 0 and compared with the triplet
            // that the last setScreen wrote.
            final String name = animState.getCurrent(0).getAnimation().getName();
            if (name.equals(firstAnimName)) {
                if (background.isVisible()) {
                    background.setVisible(false);
                }
                if (mainScreen != null) {
                    mainScreen.render(dt);
                }
            }
            else if (name.equals(secondAnimName)) {
                // loadMenu is evaluated first on every frame of this phase, ahead of the readiness
                // and 5-second checks. Input is cleared, the pending screen is shown but paused,
                // and the non-looping third animation starts. Its completion lets the listener
                // resume the screen and install its input.
                if (UiAssets.INSTANCE.loadMenu() && pendingScreen.isBackEnabled() && elapsedTime >= 5.0f) {
                    Gdx.input.setInputProcessor(null);
                    pendingScreen.show();
                    pendingScreen.pause();
                    animState.setAnimation(0, thirdAnimName, false);
                }
            }
            else if (name.equals(thirdAnimName)) {
                // By this phase the listener has already disposed the old screen at the end of the
                // first animation, so only the pending screen is drawn.
                pendingScreen.render(dt);
            }
            // The skeleton is advanced after the phase logic, so a third animation set on this
            // frame is posed on this same frame; the listener's completion callbacks are raised
            // from this AnimationState.
            animState.update(dt);
            animState.apply(skeleton);
            skeleton.updateWorldTransform();
            stage.getCamera().update();
            stage.act();
            stage.draw();
            // The skeleton is drawn in the stage's 720x1280 world over the stage actors, so the
            // screens' batch projection is changed here.
            batch.setProjectionMatrix(stage.getCamera().combined);
            polyBatch.setProjectionMatrix(batch.getProjectionMatrix());
            polyBatch.setTransformMatrix(batch.getTransformMatrix());
            polyBatch.begin();
            skeletonRenderer.draw(polyBatch, skeleton);
            polyBatch.end();
        }
        int totalRenderCalls = batch.totalRenderCalls;
    }

    // Installs {@code s} as the pending screen and starts the matching
    // loading animation:
    //   - no outgoing main screen → loop the second animation right away;
    //   - otherwise play the first animation once over the old screen.
    public final void setScreen(final BaseScreen s, final int mode) {
        lastScreen = s;
        // Mode 1 selects the "animation" set of names; every other mode value selects the
        // "loading" set.
        if (mode == 1) {
            firstAnimName = "animation";
            secondAnimName = "animation2";
            thirdAnimName = "animation3";
        }
        else {
            firstAnimName = "loading";
            secondAnimName = "loading2";
            thirdAnimName = "loading3";
        }
        // The outgoing screen is paused and input is cleared so neither screen handles touches
        // during the transition.
        pendingScreen = s;
        if (mainScreen != null) {
            mainScreen.pause();
        }
        Gdx.input.setInputProcessor(null);
        // Resets the bones so no pose from the previous switch carries over into the new
        // animation.
        skeleton.setToSetupPose();
        // With no outgoing screen there is nothing to cover, so the first phase, and with it the
        // listener's dispose of mainScreen, is skipped.
        if (mainScreen != null) {
            animState.setAnimation(0, firstAnimName, false);
        }
        else {
            animState.setAnimation(0, secondAnimName, true);
        }
    }

    // Resize forwards to both the current and pending screens.
    public void resize(final int width, final int height) {
        // Forwarding happens only on a real size change, and both screens get it so that a screen
        // still loading matches the new surface.
        if (screenWidth != width || screenHeight != height) {
            if (mainScreen != null) {
                mainScreen.resize(width, height);
            }
            if (pendingScreen != null) {
                pendingScreen.resize(width, height);
            }
            screenWidth = width;
            screenHeight = height;
        }
    }

    public void dispose() {
        // Both screens are released before the shared batch they were built with.
        if (mainScreen != null) mainScreen.dispose();
        if (pendingScreen != null) pendingScreen.dispose();
        batch.dispose();
        polyBatch.dispose();
        stage.dispose();
        loadingAtlas.dispose();
        bgAtlas.dispose();
        UiAssets.INSTANCE.dispose();
        SoundManager.INSTANCE.current = null;
        // Alarms are scheduled only when the preference stored under "notification" is true.
        if (GameState.INSTANCE.shuffleSetting.value) {
            // Schedule the reminder alarms: evening ones at 19:00 and
            // morning ones at 7:00 on the configured days, each with a
            // random delay of up to an hour.
            final Context context = (MainActivity) Gdx.app;
            try {
                Calendar.getInstance().setTime(new Date());
                final Calendar instance = Calendar.getInstance();
                instance.setTime(new Date());
                // From 19:00 onward the base moves to tomorrow's midnight, so an evening alarm
                // with day offset 0 is not set for a time already past.
                if (instance.get(Calendar.HOUR_OF_DAY) >= 19) {
                    instance.add(Calendar.DATE, 1);
                }
                instance.set(Calendar.HOUR_OF_DAY, 0);
                instance.set(Calendar.MINUTE, 0);
                instance.set(Calendar.SECOND, 0);
                instance.set(Calendar.MILLISECOND, 0);
                final long midnight = instance.getTime().getTime();
                final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                for (int i = 0; i < MahjongReceiver.eveningDays.length; i++) {
                    // Trigger = midnight + (days × 24 + 19) hours + 0 to 60 random minutes, worked
                    // in long milliseconds. For example, at 20:30 with an offset of 1 the base is
                    // tomorrow's midnight, so the alarm lands between 19:00 and 20:00 on the day
                    // after tomorrow.
                    final long triggerTime = (MahjongReceiver.eveningDays[i] * 24L + 19L) * 3600000L + midnight + MathUtils.random(0, 60) * 60000;
                    final Intent intent = new Intent(context, MahjongReceiver.class).setAction(MainActivity.class.getName());
                    final int sdk = Build.VERSION.SDK_INT;
                    // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach the receiver even
                    // after the application has been stopped.
                    intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                    intent.putExtra("id", i);
                    // RTC_WAKEUP fires at wall-clock time and wakes the device. Below Android S,
                    // FLAG_UPDATE_CURRENT refreshes the extras of an existing intent with the same
                    // request code.
                    alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime,
                            sdk >= Build.VERSION_CODES.S ? PendingIntent.getBroadcast(context, i, intent, PendingIntent.FLAG_IMMUTABLE)
                            : PendingIntent.getBroadcast(context, i, intent, PendingIntent.FLAG_UPDATE_CURRENT));
                    Log.i("Notification", "send notify id=" + i + "  Notification Time : " + new Date(triggerTime));
                }
                for (int i = 0; i < MahjongReceiver.morningDays.length; i++) {
                    // Same formula with 7 hours, so morning alarms fall between 7:00 and 8:00 on
                    // their day offset.
                    final long triggerTime = (MahjongReceiver.morningDays[i] * 24L + 7L) * 3600000L + midnight + MathUtils.random(0, 60) * 60000;
                    final Intent intent = new Intent(context, MahjongReceiver.class).setAction(MainActivity.class.getName());
                    final int sdk = Build.VERSION.SDK_INT;
                    intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                    // Offsetting by 10 keeps morning request codes and ids apart from the evening
                    // ones, matching the codes that create cancels.
                    final int id = i + 10;
                    intent.putExtra("id", id);
                    alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime,
                            sdk >= Build.VERSION_CODES.S ? PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_IMMUTABLE)
                            : PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT));
                    Log.i("Notification", "send notify id=" + i + "  Notification Time : " + new Date(triggerTime));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
