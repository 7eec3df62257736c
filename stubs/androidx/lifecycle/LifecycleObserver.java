// Stand-in for androidx.lifecycle.LifecycleObserver (Google Maven is not reachable).
package androidx.lifecycle;

public interface LifecycleObserver {
}
