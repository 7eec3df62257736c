/*
 * Deferred task whose target type depends on the mode. Modes 0 and 1 both reshuffle a GameScreen's
 * tiles and then run its win animation with the stored value; every other mode treats the target
 * as a TaskRunnable2 and forwards the value as a device volume.
 */
package app.calendar;

import app.util.TaskRunnable2;

import java.util.Collections;
import java.util.Iterator;

public final class SoundRunnable implements Runnable {
   public final int mode;
   public final Object target;
   public final float volume;

   public SoundRunnable(Object target, float volume, int mode) {
      this.mode = mode;
      this.target = target;
      this.volume = volume;
   }

   @Override
   public final void run() {
      float volume = this.volume;
      Object target = this.target;
      switch(this.mode) {
      case 0: {
         GameScreen gameScreen = (GameScreen)target;
         GameScreen.reshuffleTiles(gameScreen);
         GameScreen.animateWin(gameScreen, volume);
         return;
      }
      case 1: {
         GameScreen gameScreen = (GameScreen)target;
         GameScreen.reshuffleTiles(gameScreen);
         GameScreen.animateWin(gameScreen, volume);
         return;
      }
      default: {
         // publish the new device volume to every registered session
         a4.h_2 handler = ((n3.a_2)((TaskRunnable2)target).target).e;
         // The value is stored on the handler first, and a null e is replaced by o3.c_2.c before
         // the loop reads it.
         handler.b = volume;
         if ((o3.c_2)handler.e == null) {
            handler.e = o3.c_2.c;
         }

         // Iterates an unmodifiable view, so the loop cannot change the set of sessions; each
         // session's publisher receives a setDeviceVolume call.
         for (Iterator iterator = Collections.unmodifiableCollection(((o3.c_2)handler.e).b).iterator(); iterator.hasNext();) {
            l3.k_2 session = (l3.k_2)iterator.next();
            c4.a_2 publisher = session.e;
            o3.h_2.a.a(publisher.h(), "setDeviceVolume", volume, publisher.b);
         }
         return;
      }
      }
   }
}
