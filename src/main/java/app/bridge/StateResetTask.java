/*
 * Background task that resets an AppConfig by emptying its sessions and pending events and
 * clearing its active session to null.
 */
package app.bridge;

public final class StateResetTask extends ThreadedTask {
    public final AppConfig session;

    public StateResetTask(AppConfig appConfig) {
        this.session = appConfig;
    }

    @Override
    public final void execute2() {
        AppConfig appConfig = this.session;
        appConfig.sessions.clear();
        appConfig.pendingEvents.clear();
        appConfig.activeSession = null;
    }
}
