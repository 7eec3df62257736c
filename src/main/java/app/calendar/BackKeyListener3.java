package app.calendar;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public final class BackKeyListener3 extends InputListener {

	public final ChapterSelectScreen screen;

	public BackKeyListener3(ChapterSelectScreen chapterSelectScreen) {
		this.screen = chapterSelectScreen;
	}

	@Override
	public final boolean keyUp(InputEvent inputEvent, int keycode) {
		// The Back key (4) or Escape (111) leaves the chapter screen. The event is not marked
		// handled.
		if (keycode == 4 || keycode == 111) {
			this.screen.leave();
		}
		return super.keyUp(inputEvent, keycode);
	}
}
