/*
 * Button whose touch area extends beyond its bounds on the left and vertically, so a small control
 * is easier to hit.
 */
package app.calendar;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

public final class NarrowHitButton extends Button {
   // Hit area extends 50 to the left, 5 to the right and 10 above and below.
   @Override
   public final Actor hit(float x, float y, boolean touchable) {
      if (touchable && this.getTouchable() != Touchable.enabled) {
         return null;
      } else if (x >= -50.0F && x < this.getWidth() + 5.0F && y >= -10.0F && y < this.getHeight() + 10.0F) {
         return this;
      } else {
         return null;
      }
   }

   public NarrowHitButton(Button.ButtonStyle style) {
      super(style);
   }
}
