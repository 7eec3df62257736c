package app.calendar;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import app.dialog.PopupGroup;

public final class GameScreenBackListener extends InputListener {

	public final GameScreen screen;

	public GameScreenBackListener(GameScreen gameScreen) {
		this.screen = gameScreen;
	}

	@Override
	public final boolean keyUp(InputEvent inputEvent, int keycode) {
		if (keycode == 4 || keycode == 111) {
			this.screen.uiStage.cancelTouchFocus();
			// The Back key (4) or Escape (111) dismisses only the topmost popup, and only while
			// that popup accepts touches. Touch focus is cancelled first, so a drag in progress
			// does not finish on a closing popup.
			if (screen.popupStack.size > 0) {
				PopupGroup popupGroup = (PopupGroup) screen.popupStack.peek();
				if (popupGroup.getTouchable() == Touchable.enabled) {
					popupGroup.dismiss();
				}
			}
		}
		// The base InputListener returns false, so the key is not reported as handled.
		return super.keyUp(inputEvent, keycode);
	}
}
