// Stand-in for androidx.lifecycle.LifecycleEventObserver (Google Maven is not reachable).
package androidx.lifecycle;

public interface LifecycleEventObserver extends LifecycleObserver {
    void onStateChanged(LifecycleOwner source, Lifecycle.Event event);
}
