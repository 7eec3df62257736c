/*
 * Returns the owning calendar screen to the menu when Back or Escape is released; the event still
 * goes on to InputListener.keyUp, whose default result is what gets returned.
 */
package app.calendar;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public final class BackKeyListener extends InputListener {
   public final CalendarScreen owner;

   public BackKeyListener(CalendarScreen owner) {
      this.owner = owner;
   }

   @Override
   public final boolean keyUp(InputEvent event, int keycode) {
      // Back or Escape
      if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
         this.owner.returnToMenu();
      }

      return super.keyUp(event, keycode);
   }
}
