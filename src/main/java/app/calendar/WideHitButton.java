/*
 * Button whose touch area is widened beyond its bounds on both sides and vertically, so a narrow
 * control is easier to hit.
 */
package app.calendar;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

public final class WideHitButton extends Button {
   // Hit area extends 50 to either side and 10 above and below.
   @Override
   public final Actor hit(float x, float y, boolean touchable) {
      if (touchable && this.getTouchable() != Touchable.enabled) {
         return null;
      } else if (x >= -50.0F && x < this.getWidth() + 50.0F && y >= -10.0F && y < this.getHeight() + 10.0F) {
         return this;
      } else {
         return null;
      }
   }

   public WideHitButton(Button.ButtonStyle style) {
      super(style);
   }
}
