package com.ixvelor.mahjong;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.ixvelor.mahjong.assets.Assets;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import org.junit.BeforeClass;

/**
 * Starts libGDX's headless backend once, with GL mocked, a 480x800 screen, a fixed frame time and
 * an input that keeps its processor; clears the saved preferences before each test class.
 */
public abstract class GdxTest {
    public static final float DELTA = 1 / 30f;
    private static HeadlessApplication app;

    @BeforeClass
    public static void startGdx() {
        if (app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            config.updatesPerSecond = -1;
            // apart from the desktop start's preferences (~/.prefs/)
            config.preferencesDirectory = ".prefs-test/";
            app = new HeadlessApplication(new ApplicationAdapter() {}, config);
            // A plain proxy, not a Mockito mock: Mockito walks the stack on every GL call.
            // Shaders compile and link, with no attributes or uniforms to list.
            GL20 gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, (proxy, m, a) -> {
                String name = m.getName();
                if (name.equals("glCreateShader") || name.equals("glCreateProgram")) return 1;
                if ((name.equals("glGetShaderiv") && (Integer) a[1] == GL20.GL_COMPILE_STATUS)
                        || (name.equals("glGetProgramiv") && (Integer) a[1] == GL20.GL_LINK_STATUS))
                    ((IntBuffer) a[2]).put(0, 1);
                Class<?> type = m.getReturnType();
                if (type == boolean.class) return false;
                if (type == float.class) return 0f;
                return type == int.class ? (Object) 0 : type == String.class ? "" : null;
            });
            Gdx.gl = Gdx.gl20 = gl;
            Gdx.graphics = new MockGraphics() {
                @Override public int getWidth() { return 480; }
                @Override public int getHeight() { return 800; }
                @Override public int getBackBufferWidth() { return 480; }
                @Override public int getBackBufferHeight() { return 800; }
                @Override public float getDeltaTime() { return DELTA; }
            };
            Gdx.input = new MockInput() {
                private InputProcessor processor;
                @Override public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
                @Override public InputProcessor getInputProcessor() { return processor; }
            };
        }
        Gdx.app.getPreferences("Mahjong GameData").clear();
        Gdx.app.getPreferences("Mahjong GameData").flush();
        Gdx.app.getPreferences("Mahjong Flurry").clear();
        Gdx.app.getPreferences("Mahjong Flurry").flush();
    }

    /**
     * One frame as the backend runs it: posted runnables, then render. The asset loads queued so
     * far have had their time first, as on a device where a frame's time is real time.
     */
    public static void frame(MyGame game) {
        if (Assets.instance.assetManager != null) Assets.instance.assetManager.finishLoading();
        app.executeRunnables();
        game.render();
    }

    public static void frames(MyGame game, float seconds) {
        for (int i = 0; i < seconds / DELTA; i++)
            frame(game);
    }

    /** A finger's tap on the middle of the actor, through the installed input processor. */
    public static void tap(Actor actor) {
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        actor.getStage().stageToScreenCoordinates(p);
        InputProcessor input = Gdx.input.getInputProcessor();
        input.touchDown((int) p.x, (int) p.y, 0, 0);
        input.touchUp((int) p.x, (int) p.y, 0, 0);
    }

    public static <T extends Actor> Array<T> find(Group root, Class<T> type) {
        Array<T> found = new Array<T>();
        for (Actor a : root.getChildren()) {
            if (type.isInstance(a)) found.add(type.cast(a));
            if (a instanceof Group) found.addAll(find((Group) a, type));
        }
        return found;
    }
}
