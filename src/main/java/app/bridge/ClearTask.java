/*
 * When run, empties the sessions collection of the given AdSessionManager.
 */
package app.bridge;

public final class ClearTask extends ThreadedTask {
    public final AdSessionManager owner;

    public ClearTask(AdSessionManager adSessionManager) {
        this.owner = adSessionManager;
    }

    @Override
    public final void execute2() {
        this.owner.sessions.clear();
    }
}
