// Stand-in for androidx.lifecycle.LifecycleOwner (Google Maven is not reachable).
package androidx.lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
