/*
 * When run, passes the registry held by the listener's target to FrameState.apply; the target must
 * be a RegistrationHolder or the cast throws ClassCastException.
 */
package app.bridge;

public final class ApplyTask extends ThreadedTask {
    public final ActivityLifecycleListener2 listener;

    public ApplyTask(ActivityLifecycleListener2 activityLifecycleListener2) {
        this.listener = activityLifecycleListener2;
    }

    @Override
    public final void execute2() {
        ActivityLifecycleListener2 listener = this.listener;
        FrameState.apply(((RegistrationHolder) listener.target).registry);
    }
}
