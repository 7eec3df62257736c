package app.visibility;

import java.util.ArrayList;

/**
 * Global registry of active sessions and their focusable containers.
 */
public final class SessionRegistry {
    /**
     * Both lists hold AudioDevice items. Readers cast each one, so any other type throws while
     * iterating.
     */
    public static final SessionRegistry INSTANCE = new SessionRegistry();

    /** All active session devices. */
    public final ArrayList activeSessions = new ArrayList();

    /** Session devices whose views are checked for window focus. */
    public final ArrayList focusableSessions = new ArrayList();
}
