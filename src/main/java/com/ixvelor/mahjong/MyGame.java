/*
 * Runs the game's screen lifecycle and draws a skeletal transition animation over every screen
 * change. setScreen records the target screen, picks one of two three-phase animation sets and
 * starts the leaving phase. render draws the old screen while that phase plays. In the looping
 * middle phase it waits until assets have loaded and five seconds have passed since create, then
 * shows and pauses the new screen and plays the reveal. The animation listener hides the old
 * screen after the leaving phase, and after the reveal it resumes the new screen, gives it input
 * and makes it current.
 */
package com.ixvelor.mahjong;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.ixvelor.mahjong.assets.Assets;
import com.ixvelor.mahjong.screen.BaseScreen;
import com.ixvelor.mahjong.screen.DailyScreen;
import com.ixvelor.mahjong.screen.EditScreen;
import com.ixvelor.mahjong.screen.GameScreen;
import com.ixvelor.mahjong.screen.SelectLevelScreen;
import com.ixvelor.mahjong.screen.SelectScreen;
import com.ixvelor.mahjong.screen.UIScreen;

public class MyGame implements ApplicationListener {
	/**
	 * Screen that receives render, resize, pause and resume calls; null until the first transition
	 * completes.
	 */
	private BaseScreen currScreen;
	public SpriteBatch batch;
    public int renderCalls;
	/**
	 * Target of a running transition, non-null only while one is in progress; render checks it to
	 * decide whether to drive the animation at all.
	 */
	private BaseScreen nextScreen;


    private Skeleton skeleton;
    private AnimationState state;
    private Stage stage;
    private SkeletonRenderer renderer;
    private TextureAtlas atlas;

    public SelectScreen selectScreen;
    public SelectLevelScreen selectLevelScreen;
	public DailyScreen dailyScreen;
	public GameScreen gameScreen;
    private EditScreen editScreen;

    // transition animations: state_1 leaves the current screen, state_2 loops while loading, state_3 reveals the next screen
    private String state_1, state_2, state_3;
    private int w, h;
    /**
     * Seconds since create, no longer increased once it reaches 5; it holds the loading phase open
     * until then.
     */
    private float login_time;
	
	

	/**
	 * Set as soon as setScreen is called, so it already names the target screen while the
	 * transition is still playing.
	 */
	public static UIScreen currentScreen;
    public static final int NORMAL = 0;
    public static final int SWITCH_1 = 1;
    public PolygonSpriteBatch polygonBatch;

    /**
     * Both singletons get the helper here, before create runs, so later calls through them can
     * reach the platform.
     */
    public MyGame (DoodleHelper helper) {
        PlatformManager.instance.setHelper(helper);
        FlurryManager.instance.setHelper(helper);

    }

	@Override
	public void create () {
	    w = Gdx.graphics.getWidth();
	    h = Gdx.graphics.getHeight();
		batch = new SpriteBatch ();
		polygonBatch = new PolygonSpriteBatch();
        // render replaces this projection with the stage camera's combined matrix whenever a
        // transition is drawn.
        OrthographicCamera camera6 = new OrthographicCamera(480.0F, 800.0F);
        batch.setProjectionMatrix(camera6.view);


        // Virtual size 720x1280 with the camera centred at (360, 640), so world (0,0) is the
        // bottom-left corner; the skeleton below sits at bottom centre.
        stage = new Stage(new ExtendViewport(720f, 1280f));
        stage.getCamera().position.set(360f, 640f, 0);

        renderer = new SkeletonRenderer();


        atlas = new TextureAtlas("data/spine/loading_1280.atlas");

		SkeletonBinary skeletonBinary = new SkeletonBinary(atlas);
		SkeletonData skeletonData = null;


		skeletonData = skeletonBinary.readSkeletonData(Gdx.files.internal("data/spine/loading_1280.skel"));

		skeleton = new Skeleton(skeletonData);
		skeleton.setPosition((float)720 / 2, 0);

		AnimationStateData stateData = new AnimationStateData(skeletonData);
		state = new AnimationState(stateData);

		state.addListener(new AnimationState.AnimationStateAdapter() {
			@Override
			public void start(AnimationState.TrackEntry entry) {

			}

			@Override
			public void complete(AnimationState.TrackEntry entry) {

				// Track 0 holds the transition; when the leaving animation finishes, the loop
				// starts and the old screen is hidden behind it.
				if(state.getCurrent(0).getAnimation().getName().equals(state_1)) {
					state.setAnimation(0, state_2, true);
					if(currScreen != null) {
						currScreen.hide();
					}
				} else if(state.getCurrent(0).getAnimation().getName().equals(state_3)) {
					// The new screen was paused when it was shown in render; it resumes only now
					// that the reveal has finished.
					nextScreen.resume();
					// A processor installed by the screen during show is kept; otherwise the
					// screen's own processor is set.
					if(Gdx.input.getInputProcessor() == null) {
						Gdx.input.setInputProcessor(nextScreen.getInputProcessor());
					}
					currScreen = nextScreen;
					nextScreen = null;

				}
			}

			@Override
			public void end(AnimationState.TrackEntry entry) {

			}

			@Override
			public void event(AnimationState.TrackEntry entry, Event event) {

			}
		});

		// Stops the system back key from closing the app so screens can handle it themselves.
		Gdx.input.setCatchBackKey(true);

		Data.instance.init();
		Assets.instance.init(new AssetManager());
		AudioManager.instance.init();
		PlatformManager.instance.initNotification();
        selectScreen = new SelectScreen(this, batch);
        selectLevelScreen = new SelectLevelScreen(this, batch);
		dailyScreen = new DailyScreen(this, batch);
        gameScreen = new GameScreen(this, batch);
		editScreen = new EditScreen(this, batch);
		// currScreen is still null here, so setScreen skips the leaving phase and starts the
		// loading loop directly.
		setScreen(gameScreen, MyGame.NORMAL);
        login_time = 0;
	}

	@Override
	public void resize (int width, int height) {
        if( currScreen != null) {
            currScreen.resize(width, height);
        }
        if(nextScreen != null) {
            nextScreen.resize(width, height);
        }
	}

    



	@Override
	public synchronized void render () {
		float delta = Gdx.graphics.getDeltaTime();
		// At 60 frames per second the counter reaches 5 after about 300 frames, and then it stops
		// growing.
		if(login_time < 5) {
		    login_time+=delta;
        }

		// No transition: only the current screen is drawn.
		if(nextScreen == null) {
            if (currScreen != null) currScreen.render(delta);
        } else {
		    if(state.getCurrent(0).getAnimation().getName().equals(state_1)) {
		        // During the leaving phase the old screen is still drawn under the animation.
		        if(currScreen!=null) currScreen.render(delta);
            } else if(state.getCurrent(0).getAnimation().getName().equals(state_2)) {
		        // keep the loading animation for at least 5 seconds after start
		        if(Assets.instance.loadingPublic() && nextScreen.loadingAssets()&&login_time >= 5) {

					// Input is cleared before show so that the reveal listener can tell whether
					// show set a processor of its own.
					Gdx.input.setInputProcessor(null);

		            nextScreen.show();
		            // Uses the window size captured in create, not the latest resize values.
		            nextScreen.resize(w,h);
					// Kept paused while the reveal plays over it; the completion listener resumes
					// it.
					nextScreen.pause();

		            state.setAnimation(0, state_3, false);
                }
            } else if(state.getCurrent(0).getAnimation().getName().equals(state_3)) {
		        nextScreen.render(delta);
            }

			// The skeleton is advanced and drawn after the screen so it appears on top of it.
			state.update(delta);
			state.apply(skeleton);
			skeleton.updateWorldTransform();
			stage.getCamera().update();
			// Both batches take the stage camera's matrices so the 720x1280 animation scales to
			// the window.
			batch.setProjectionMatrix(stage.getCamera().combined);
			polygonBatch.setProjectionMatrix(batch.getProjectionMatrix());
			polygonBatch.setTransformMatrix(batch.getTransformMatrix());

			polygonBatch.begin();
			renderer.draw(polygonBatch, skeleton);
			polygonBatch.end();


		}

        // Records the batch's render-call total once per frame.
        renderCalls = batch.totalRenderCalls;

	}

	@Override
	public void pause () {
        if (currScreen != null) currScreen.pause();
		// Game data is saved whenever the app is paused, such as when it is sent to the
		// background.
		Data.instance.save();
	}

	@Override
	public void resume () {
        if (currScreen != null) currScreen.resume();
	}

	@Override
	public void dispose () {
        // Screens are hidden before the shared batches and atlas they may use are disposed.
        if(currScreen != null) currScreen.hide();
        if(nextScreen != null) nextScreen.hide();
		batch.dispose();
		polygonBatch.dispose();
        stage.dispose();
        atlas.dispose();

		Assets.instance.dispose();
		AudioManager.instance.dispose();
		PlatformManager.instance.addNotification();
	}

	public void setScreen(BaseScreen nextScreen,  int style) {
	    // The target must be a UIScreen, or the cast throws ClassCastException.
	    currentScreen = (UIScreen) nextScreen;
	    // Any style other than SWITCH_1, including NORMAL, uses the "loading" animation set.
	    if(style == SWITCH_1) {
	        state_1 = "animation";
	        state_2 = "animation2";
	        state_3 = "animation3";

        } else {
            state_1 = "loading";
            state_2 = "loading2";
            state_3 = "loading3";
        }

		this.nextScreen = nextScreen;
		// The old screen stops updating and loses input, so nothing reacts to touches during the
		// transition.
		if(currScreen != null) currScreen.pause();
		Gdx.input.setInputProcessor(null);

		if(currScreen != null) {
		    // With no current screen there is nothing to leave, so the loop starts at once and
		    // only the reveal follows it.
		    state.setAnimation(0, state_1, false);
        } else {
		    state.setAnimation(0, state_2, true);
        }
	}





}
