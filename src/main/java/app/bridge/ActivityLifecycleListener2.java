/*
 * Routes activity lifecycle and visibility events to one of several owners, chosen by the integer
 * type given at construction, so one listener class can serve different targets. The target is
 * cast to the class that matches the type. Type 1 sends show and hide work to ThreadPool, 3 drives
 * an EventTracker, 2 manages a Callback's Handler, 4 forwards pause and resume to a
 * SessionHandler, and 0 enqueues a FlushTask when an activity is destroyed. Any other type ignores
 * every event.
 */
package app.bridge;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import app.lifecycle.Callback;

public final class ActivityLifecycleListener2 extends LifecycleCallbacksAdapter {
  /**
   * Selects which branch each callback takes, and stays fixed for the listener's lifetime.
   */
  public final int type;
  /**
   * Object the events act on; its runtime class must match type, because each branch casts it
   * without a check and a mismatch throws ClassCastException.
   */
  public final Object target;

  public ActivityLifecycleListener2(Object target, int type) {
    super();
    this.type = type;
    this.target = target;
  }

  @Override
  public void onShow(Activity activity) {
    // Type 1 hands the show work to the pool with this listener as its context, while type 3
    // pauses the tracker at once on the calling thread.
    switch (this.type) {
      case 1:
        ThreadPool.submit(new ShowTask(this));
        return;
      case 3:
        ((EventTracker) this.target).pause();
        return;
      default:
        return;
    }
  }

  @Override
  public void onHide(Activity activity) {
    switch (this.type) {
      case 1:
        ThreadPool.submit(new ApplyTask(this));
        return;
      case 3: {
        EventTracker tracker = (EventTracker) this.target;
        // Only a tracker marked disabled gets a background task, and the flag is then cleared
        // either way, so a second hide with no new disable submits nothing.
        if (tracker.disabled) {
          ThreadPool.submit(new EventTrackerTask(tracker));
        }
        tracker.disabled = false;
        return;
      }
      default:
        return;
    }
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    switch (this.type) {
      case 2:
        ((Handler) ((Callback) this.target).handler).removeCallbacksAndMessages(null);
        return;
      default:
        return;
    }
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    switch (this.type) {
      case 0:
        ThreadPool.enqueue(new FlushTask(this));
        return;
      case 2:
        ((Handler) ((Callback) this.target).handler).removeCallbacksAndMessages(null);
        return;
      default:
        return;
    }
  }

  @Override
  public void onActivityPaused(Activity activity) {
    switch (this.type) {
      case 2: {
        Callback callback = (Callback) this.target;
        ((Handler) callback.handler).postDelayed(new DelayedPauseTask(callback, activity), 500L);
        return;
      }
      case 4: {
        // Type 4 sends a paused event with device info built from the session and the activity.
        String event = Actions2.ACTIVITY_PAUSED;
        SessionHandler session = (SessionHandler) this.target;
        session.dispatchEvent(event, SessionHandler.buildDeviceInfo(session, activity));
        return;
      }
      default:
        return;
    }
  }

  @Override
  public void onActivityResumed(Activity activity) {
    switch (this.type) {
      case 2: {
        Callback callback = (Callback) this.target;
        // The flag is cleared before onHide is called, so each time pending is set this path
        // reports at most one hide.
        if (callback.pending) {
          callback.pending = false;
          ((ActivityVisibilityCallbacks) callback.visibility).onHide(activity);
        }
        ((Handler) callback.handler).removeCallbacksAndMessages(null);
        return;
      }
      case 4: {
        String event = Actions2.ACTIVITY_RESUMED;
        SessionHandler session = (SessionHandler) this.target;
        session.dispatchEvent(event, SessionHandler.buildDeviceInfo(session, activity));
        return;
      }
      default:
        return;
    }
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    switch (this.type) {
      case 2:
        ((Handler) ((Callback) this.target).handler).removeCallbacksAndMessages(null);
        return;
      default:
        return;
    }
  }

  @Override
  public void onActivityStarted(Activity activity) {
    switch (this.type) {
      case 2:
        ((Handler) ((Callback) this.target).handler).removeCallbacksAndMessages(null);
        return;
      default:
        return;
    }
  }

  @Override
  public void onActivityStopped(Activity activity) {
    switch (this.type) {
      case 2:
        ((Handler) ((Callback) this.target).handler).removeCallbacksAndMessages(null);
        return;
      default:
        return;
    }
  }
}
