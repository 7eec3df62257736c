/*
 * Adds the registry's listener to the ActivityTracker singleton's callbacks under the tracker's
 * lock, then submits a ReleaseTask2 built from this task. The registry listener must be an
 * ActivityLifecycleListener2.
 */
package app.bridge;

public final class RegisterTask extends ThreadedTask {
    public final RegistrationHolder registration;

    public RegisterTask(RegistrationHolder registrationHolder) {
        registration = registrationHolder;
    }

    @Override
    public final void execute2() {
        ActivityTracker tracker = ActivityTracker.getInstance();
        ActivityLifecycleListener2 listener =
                (ActivityLifecycleListener2) registration.registry.listener;
        synchronized (tracker) {
            tracker.callbacks.add(listener);
        }
        ThreadPool.submit(new ReleaseTask2(this));
    }
}
