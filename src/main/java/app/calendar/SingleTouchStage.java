/*
 * Stage that ignores a touch-down from any pointer except the first; returning false marks it
 * unhandled, while drags and releases pass through unchanged.
 */
package app.calendar;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;

public final class SingleTouchStage extends Stage {
   // Only the first pointer may start a touch.
   @Override
   public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
      return pointer > 0 ? false : super.touchDown(screenX, screenY, pointer, button);
   }

   public SingleTouchStage(float width, float height, boolean keepAspectRatio, SpriteBatch batch) {
      super(width, height, keepAspectRatio, batch);
   }
}
