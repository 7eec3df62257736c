/*
 * Background task that reaches the manager through the adapter's target and starts the
 * EventTracker with it. Each cast throws if an object in that chain has another type.
 */
package app.bridge;

import app.core.TrackerCallback;
import app.webkit.WebMessageListenerAdapter;

public final class ContextTask extends ThreadedTask {
    public final WebMessageListenerAdapter context;

    public ContextTask(WebMessageListenerAdapter context) {
        this.context = context;
    }

    @Override
    public final void execute2() {
        EventTracker.start(((ActivityLifecycleListener) ((OmidBridge) ((TrackerCallback) this.context.target).bridge).target).manager);
    }
}
