/*
 * Capture listener for the world stage on Android: an input event from any pointer but the first
 * clears every touch in the Android input and is stopped before it reaches actors.
 */
package app.calendar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidInput;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.ixvelor.mahjong.MainActivity;

public final class ClearTouchListener extends InputListener {
   // A second pointer cancels all current touches and stops the event.
   @Override
   public final boolean handle(Event event) {
      if (event instanceof InputEvent) {
         InputEvent inputEvent = (InputEvent)event;
         if (inputEvent.getPointer() > 0) {
            // Assumes Gdx.app is the MainActivity; on any other backend this cast throws.
            AndroidInput input = (AndroidInput)((MainActivity)Gdx.app).getInput();
            input.clearAllTouch();
            inputEvent.stop();
         }
      }

      return super.handle(event);
   }
}
