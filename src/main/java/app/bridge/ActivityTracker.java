/*
 * Tracks the app's activity lifecycle as one process-wide listener and forwards each lifecycle
 * event to the registered callbacks. init registers the tracker with the Application once and can
 * seed an activity that is already running; after that, the framework drives the onActivity*
 * methods. startedActivities counts activities between start and stop. The first start fires
 * onActivityVisible and the last stop fires onActivityHidden, except during configuration changes.
 * Dispatches iterate a copy of the callbacks taken under the instance lock, so adding a listener
 * during a dispatch doesn't disturb the loop.
 */
package app.bridge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Null until the first getInstance call creates it.
     */
    public static ActivityTracker instance = null;
    /**
     * Last value of Activity.isChangingConfigurations seen in onActivityStopped. While it is true,
     * that stop and the restart of the recreated activity fire neither the hidden nor the visible
     * event.
     */
    public boolean changingConfigurations = false;
    /**
     * Registered listeners, guarded by the instance lock; being a set, a listener added twice is
     * kept once.
     */
    public final HashSet callbacks = new HashSet();
    /**
     * Activities that have started and not yet stopped, held as weak keys so a collected activity
     * drops out. Its size drives visibility: going from 0 to 1 means visible, and from 1 to 0
     * means hidden.
     */
    public final WeakHashMap startedActivities = new WeakHashMap();
    /**
     * Set once by init; a non-null value makes later init calls return at once.
     */
    public WeakReference appRef = null;
    /**
     * Activity reported to callers as current, held weakly so it can still be collected.
     */
    public WeakReference currentActivityRef = null;

    static {
        StringFog.decrypt("", "");
    }

    /**
     * Both the method and the inner block lock ActivityTracker.class, which is reentrant, so
     * concurrent first calls still create only one instance.
     */
    public static synchronized ActivityTracker getInstance() {
        ActivityTracker activityTracker;
        synchronized (ActivityTracker.class) {
            if (instance == null) {
                instance = new ActivityTracker();
            }
            activityTracker = instance;
        }
        return activityTracker;
    }

    /**
     * True while at least one started activity hasn't stopped.
     */
    public final synchronized boolean hasStartedActivities() {
        return this.startedActivities.size() > 0;
    }

    /**
     * Called from onActivityStarted when the started count reaches 1; it tells each callback that
     * the app became visible and passes the activity that caused it.
     */
    public final void onAllActivitiesStarted(Activity activity) {
        ArrayList snapshot;
        synchronized (this) {
            snapshot = new ArrayList(this.callbacks);
        }
        Iterator it = snapshot.iterator();
        while (it.hasNext()) {
            ((ActivityCallbacks) it.next()).onActivityVisible(activity);
        }
    }

    /**
     * Counterpart called from onActivityStopped when a stop leaves the started count at 0.
     */
    public final void onAllActivitiesStopped(Activity activity) {
        ArrayList snapshot;
        synchronized (this) {
            snapshot = new ArrayList(this.callbacks);
        }
        Iterator it = snapshot.iterator();
        while (it.hasNext()) {
            ((ActivityCallbacks) it.next()).onActivityHidden(activity);
        }
    }

    /**
     * Copy taken under the lock, so callers can iterate it while other threads add listeners.
     */
    public final synchronized ArrayList snapshotCallbacks() {
        return new ArrayList(this.callbacks);
    }

    /**
     * Runs only once, because appRef is set on the first call. A given activity becomes current,
     * gets an ActivityInitTask and is counted as started, since its own earlier lifecycle events
     * came before registration. onAllActivitiesStarted is not fired for this seeded activity, but
     * its later stop can still fire the hidden event.
     */
    public final void init(Application app, Activity activity) {
        synchronized (this) {
            if (this.appRef != null) {
                return;
            }
            this.appRef = new WeakReference(app);
            if (activity != null) {
                this.currentActivityRef = new WeakReference(activity);
                ThreadPool.execute(new ActivityInitTask(activity));
                synchronized (this) {
                    this.startedActivities.put(activity, true);
                }
            }
            app.registerActivityLifecycleCallbacks(this);
        }
    }

    public final synchronized void addCallback(ActivityListener callback) {
        this.callbacks.add(callback);
    }

    /**
     * Returns null before any activity is recorded, or after the referenced activity has been
     * collected.
     */
    public final Activity getCurrentActivity() {
        WeakReference weakReference = this.currentActivityRef;
        if (weakReference != null) {
            return (Activity) weakReference.get();
        }
        return null;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        try {
            // Locks the class rather than the instance so that notifyAll can wake any thread
            // waiting on the ActivityTracker.class monitor once a first activity is set. Only the
            // first created activity is recorded here; later ones are picked up in
            // onActivityResumed.
            synchronized (ActivityTracker.class) {
                if (this.currentActivityRef == null) {
                    this.currentActivityRef = new WeakReference(activity);
                    ThreadPool.execute(new ActivityInitTask(activity));
                    ActivityTracker.class.notifyAll();
                }
            }
            Iterator it = snapshotCallbacks().iterator();
            while (it.hasNext()) {
                ((ActivityCallbacks) it.next()).onActivityCreated(activity, bundle);
            }
        } catch (Exception e) {
            // Exceptions from listeners or from task submission are logged and swallowed here and
            // in every other handler, so a faulty callback does not break lifecycle dispatch.
            BridgeBase.logException(StringFog.decrypt("", ""), StringFog.decrypt("", ""), e, false);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        try {
            ArrayList<ActivityCallbacks> arrayList = new ArrayList();
            synchronized (this) {
                arrayList.addAll(this.callbacks);
            }
            for (ActivityCallbacks activityCallbacks : arrayList) {
                activityCallbacks.onActivityDestroyed(activity);
            }
        } catch (Exception e) {
            BridgeBase.logException(StringFog.decrypt("", ""), StringFog.decrypt("", ""), e, false);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        try {
            ArrayList<ActivityCallbacks> arrayList = new ArrayList();
            synchronized (this) {
                arrayList.addAll(this.callbacks);
            }
            for (ActivityCallbacks activityCallbacks : arrayList) {
                activityCallbacks.onActivityPaused(activity);
            }
        } catch (Exception e) {
            BridgeBase.logException(StringFog.decrypt("", ""), StringFog.decrypt("", ""), e, false);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        try {
            // Each resume replaces the current activity, so it tracks the last resumed one. It
            // also queues ActivityInitTask again, even when the same activity resumes repeatedly.
            this.currentActivityRef = new WeakReference(activity);
            ThreadPool.execute(new ActivityInitTask(activity));
            ArrayList<ActivityCallbacks> arrayList = new ArrayList();
            synchronized (this) {
                arrayList.addAll(this.callbacks);
            }
            for (ActivityCallbacks activityCallbacks : arrayList) {
                activityCallbacks.onActivityResumed(activity);
            }
        } catch (Exception e) {
            BridgeBase.logException(StringFog.decrypt("", ""), StringFog.decrypt("", ""), e, false);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        try {
            ArrayList<ActivityCallbacks> arrayList = new ArrayList();
            synchronized (this) {
                arrayList.addAll(this.callbacks);
            }
            for (ActivityCallbacks activityCallbacks : arrayList) {
                activityCallbacks.onActivitySaveInstanceState(activity, bundle);
            }
        } catch (Exception e) {
            BridgeBase.logException(StringFog.decrypt("", ""), StringFog.decrypt("", ""), e, false);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        try {
            // Records the activity only when nothing was recorded earlier, for example when no
            // create event was seen.
            if (this.currentActivityRef == null) {
                this.currentActivityRef = new WeakReference(activity);
                ThreadPool.execute(new ActivityInitTask(activity));
            }
            // Counted before the callbacks run, so hasStartedActivities is already true inside
            // their onActivityStarted.
            synchronized (this) {
                this.startedActivities.put(activity, true);
            }
            Iterator it = snapshotCallbacks().iterator();
            while (it.hasNext()) {
                ((ActivityCallbacks) it.next()).onActivityStarted(activity);
            }
            // An activity whose local class name equals this StringFog constant still runs its
            // callbacks and stays counted, but it never fires the visible event. onActivityStopped
            // makes the same check.
            if (activity.getLocalClassName().equals(StringFog.decrypt("", ""))) {
                return;
            }
            synchronized (this) {
                // Example: A starts, the size becomes 1 and visible fires. B starts on top, the
                // size is 2 and nothing fires. After a rotation, A's stop set
                // changingConfigurations, so the recreated A starting at size 1 fires nothing.
                if (this.startedActivities.size() == 1 && !this.changingConfigurations) {
                    onAllActivitiesStarted(activity);
                }
            }
        } catch (Exception e) {
            BridgeBase.logException(StringFog.decrypt("", ""), StringFog.decrypt("", ""), e, false);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        int size;
        try {
            Iterator it = snapshotCallbacks().iterator();
            while (it.hasNext()) {
                ((ActivityCallbacks) it.next()).onActivityStopped(activity);
            }
            // Read before the count changes, so both the check below and the next
            // onActivityStarted know whether this stop is part of a recreation.
            this.changingConfigurations = activity.isChangingConfigurations();
            synchronized (this) {
                // Only a counted activity that isn't the excluded class is removed; otherwise size
                // -1 marks that nothing changed.
                if (this.startedActivities.containsKey(activity) && !activity.getLocalClassName().equals(StringFog.decrypt("", ""))) {
                    this.startedActivities.remove(activity);
                    size = this.startedActivities.size();
                } else {
                    size = -1;
                }
            }
            // Hidden fires only when this stop emptied the map and no recreation is under way.
            // Size 0 with changingConfigurations false fires; size 0 during a rotation, or -1,
            // does not.
            if (size <= -1 || size != 0 || this.changingConfigurations) {
                return;
            }
            onAllActivitiesStopped(activity);
        } catch (Exception e) {
            BridgeBase.logException(StringFog.decrypt("", ""), StringFog.decrypt("", ""), e, false);
        }
    }
}
