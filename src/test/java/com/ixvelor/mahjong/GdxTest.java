package com.ixvelor.mahjong;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GL30;

import java.nio.IntBuffer;

import org.junit.BeforeClass;

/** Starts libGDX's headless backend once, with GL mocked, and clears the saved preferences. */
public abstract class GdxTest {
    private static HeadlessApplication app;

    @BeforeClass
    public static void startGdx() {
        if (app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            config.updatesPerSecond = -1;
            app = new HeadlessApplication(new ApplicationAdapter() {}, config);
            GL30 gl = mock(GL30.class);
            // shaders and buffers must look compiled and linked
            doAnswer(i -> { ((IntBuffer) i.getArgument(2)).put(0, 1); return null; })
                    .when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
            doAnswer(i -> { ((IntBuffer) i.getArgument(2)).put(0, 1); return null; })
                    .when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
            Gdx.gl = Gdx.gl20 = gl;
        }
        Gdx.app.getPreferences("Mahjong GameData").clear();
        Gdx.app.getPreferences("Mahjong GameData").flush();
        Gdx.app.getPreferences("Mahjong Flurry").clear();
        Gdx.app.getPreferences("Mahjong Flurry").flush();
    }
}
