package app.calendar;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public final class BackKeyListener3 extends InputListener {

	public final ChapterSelectScreen screen;

	public BackKeyListener3(ChapterSelectScreen chapterSelectScreen) {
		this.screen = chapterSelectScreen;
	}

	@Override
	public final boolean keyUp(InputEvent inputEvent, int keycode) {
		// The Back key or Escape leaves the chapter screen. The event is not marked
		// handled.
		if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
			this.screen.leave();
		}
		return super.keyUp(inputEvent, keycode);
	}
}
