/*
 * Key listener that closes only the top popup of the owning calendar screen on Back or Escape, one
 * popup per key release.
 */
package app.calendar;

import app.dialog.PopupGroup;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public final class PopupBackKeyListener extends InputListener {
   public final CalendarScreen owner;

   public PopupBackKeyListener(CalendarScreen owner) {
      this.owner = owner;
   }

   @Override
   public final boolean keyUp(InputEvent event, int keycode) {
      // Back or Escape closes the topmost popup
      if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
         CalendarScreen screen = this.owner;
         // An empty stack does nothing, and a top popup whose touchable is anything but enabled
         // ignores the key; either way the event still reaches InputListener.keyUp.
         if (screen.popupStack.size > 0) {
            PopupGroup popup = (PopupGroup)this.owner.popupStack.peek();
            Touchable touchable = popup.getTouchable();
            Touchable enabled = Touchable.enabled;
            if (touchable == enabled) {
               popup.dismiss();
            }
         }
      }

      return super.keyUp(event, keycode);
   }
}
