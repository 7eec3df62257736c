/*
 * A background task that releases every AdSessionManager held by an EventSender, clears its
 * drained buffer, and then sets both fields to null.
 */
package app.bridge;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ListClearTask extends ThreadedTask {
    public final EventSender owner;

    public ListClearTask(EventSender eventSender) {
        this.owner = eventSender;
    }

    @Override // app.bridge.ThreadedTask
    public final void execute2() {
        List adSessionManagers;
        EventSender eventSender = this.owner;
        if (eventSender.sessions != null) {
            // The loop walks a copy, so a release that changes the sessions list does not break
            // it; a null list yields an empty copy and no releases.
            adSessionManagers = new ArrayList(eventSender.sessions);
        } else {
            adSessionManagers = new ArrayList();
        }
        Iterator it = adSessionManagers.iterator();
        while (it.hasNext()) {
            ((AdSessionManager) it.next()).release();
        }
        List list = EventSender.drainBuffer(eventSender);
        if (list != null) {
            list.clear();
        }
        eventSender.sessions = null;
        eventSender.buffer = null;
    }
}
