package app.calendar;

import com.badlogic.gdx.Input;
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
		if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
			this.screen.uiStage.cancelTouchFocus();
			// The Back key or Escape dismisses only the topmost popup, and only while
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
