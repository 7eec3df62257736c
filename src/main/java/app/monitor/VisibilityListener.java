package app.monitor;

/**
 * What ActivityForegroundTracker tells in its modes other than 0: true means the app became
 * foreground, false means it left.
 */
public interface VisibilityListener {
    void onStateChanged(boolean visible);
}
