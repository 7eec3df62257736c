// Stand-in for androidx.lifecycle.ProcessLifecycleOwner (lifecycle-process comes from Google Maven
// only; the Lifecycle types themselves come from lifecycle-common on Maven Central). It follows
// the application's activities: ON_START/ON_RESUME when the first one starts/resumes, ON_PAUSE/
// ON_STOP when the last one pauses/stops.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();
    private final ProcessLifecycle lifecycle = new ProcessLifecycle();
    private boolean attached;
    private int started, resumed;

    public static LifecycleOwner get() {
        INSTANCE.attach();
        return INSTANCE;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** The real one is set going by androidx.startup; here the first get() hooks the application. */
    private synchronized void attach() {
        if (attached) return;
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityCreated(Activity a, Bundle b) { }
                @Override public void onActivityStarted(Activity a) { if (started++ == 0) lifecycle.dispatch(Lifecycle.Event.ON_START); }
                @Override public void onActivityResumed(Activity a) { if (resumed++ == 0) lifecycle.dispatch(Lifecycle.Event.ON_RESUME); }
                // ON_PAUSE and ON_STOP go out at once here, while the real owner holds them back
                // for a short delay, so a quick switch between activities sends no pause.
                @Override public void onActivityPaused(Activity a) { if (--resumed == 0) lifecycle.dispatch(Lifecycle.Event.ON_PAUSE); }
                @Override public void onActivityStopped(Activity a) { if (--started == 0) lifecycle.dispatch(Lifecycle.Event.ON_STOP); }
                @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
                @Override public void onActivityDestroyed(Activity a) { }
            });
            attached = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final class ProcessLifecycle extends Lifecycle {
        private final List<LifecycleObserver> observers = new CopyOnWriteArrayList<>();
        private State state = State.CREATED;

        /**
         * A new observer gets no catch-up events and a duplicate is added twice, unlike the real
         * lifecycle, which brings a new observer up to the current state and ignores duplicates.
         */
        @Override public void addObserver(LifecycleObserver observer) { observers.add(observer); }
        @Override public void removeObserver(LifecycleObserver observer) { observers.remove(observer); }
        @Override public State getCurrentState() { return state; }

        void dispatch(Event event) {
            state = event.getTargetState();
            for (LifecycleObserver observer : observers)
                if (observer instanceof LifecycleEventObserver)
                    ((LifecycleEventObserver) observer).onStateChanged(ProcessLifecycleOwner.this, event);
        }
    }
}
