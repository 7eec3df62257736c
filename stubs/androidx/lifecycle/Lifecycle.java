// Stand-in for androidx.lifecycle.Lifecycle (Google Maven is not reachable): keeps its observers.
package androidx.lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Lifecycle {
    public enum Event { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY }

    public final List<LifecycleObserver> observers = new CopyOnWriteArrayList<>();

    public void addObserver(LifecycleObserver observer) {
        observers.add(observer);
    }
}
