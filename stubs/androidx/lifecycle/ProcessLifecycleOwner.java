// Stand-in for androidx.lifecycle.ProcessLifecycleOwner (Google Maven is not reachable). The host
// has no process lifecycle to follow: observers are kept, no event is sent to them.
package androidx.lifecycle;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();
    private final Lifecycle lifecycle = new Lifecycle();

    public static LifecycleOwner get() {
        return INSTANCE;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }
}
