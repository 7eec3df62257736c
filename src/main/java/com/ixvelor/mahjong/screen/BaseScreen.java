package com.ixvelor.mahjong.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.ixvelor.mahjong.MyGame;

/**
 * Base of every screen: a 480x800 world stage over the shared batch, built anew on each show() and
 * disposed on hide(). MyGame drives the screen through these methods.
 */
public abstract class BaseScreen implements Screen {
    protected MyGame myGame;
    protected SpriteBatch batch;
    protected Stage stage;

    public BaseScreen(MyGame myGame, SpriteBatch batch) {
        this.myGame = myGame;
        this.batch = batch;
    }

    public MyGame getGame() {
        return myGame;
    }

    /** The processor MyGame installs once the screen is on. */
    public abstract InputProcessor getInputProcessor();

    /** Polled by MyGame while the loading animation loops; true once the screen's assets are in. */
    public abstract boolean loadingAssets();

    @Override
    public void show() {
        stage = new Stage(new ExtendViewport(480f, 800f), batch);
        stage.getCamera().position.set(240f, 400f, 0f);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    @Override
    public void resize(int width, int height) {
        // MyGame also resizes the next screen, which may not be shown yet
        if (stage != null)
            stage.getViewport().update(width, height);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
        dispose();
    }

    @Override
    public void dispose() {
        if (stage != null)
            stage.dispose();
    }
}
