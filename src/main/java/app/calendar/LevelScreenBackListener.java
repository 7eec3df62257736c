package app.calendar;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public final class LevelScreenBackListener extends InputListener {

	public final LevelSelectScreen screen;

	public LevelScreenBackListener(LevelSelectScreen levelSelectScreen) {
		this.screen = levelSelectScreen;
	}

	@Override
	public final boolean keyUp(InputEvent inputEvent, int keycode) {
		// The Back key or Escape leaves the level screen. The event still propagates,
		// because the base keyUp returns false.
		if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
			this.screen.leave();
		}
		return super.keyUp(inputEvent, keycode);
	}
}
