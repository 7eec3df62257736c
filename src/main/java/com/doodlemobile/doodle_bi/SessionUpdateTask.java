/*
 * Session housekeeping posted by SessionTracker and ActivityLifecycleListener. Types 0, 1 and 2
 * mark the current session with status 1 if one exists. Any other type, 3 as posted here, is a
 * periodic tick. While within ten minutes of lastActiveTime, a tick sends a bi_session_syn event
 * and reposts itself to the main handler after UPDATE_INTERVAL. Once past that, the loop stops,
 * and ActivityLifecycleListener will not repost it while updateScheduled stays true.
 */
package com.doodlemobile.doodle_bi;

import static app.ads.AdsManager.logDebug;

import com.doodlemobile.doodle_bi.session.Session;

import java.util.ArrayList;

import event.EventItem;

public final class SessionUpdateTask implements Runnable {

    public final int type;
    public final SessionTracker tracker;

    public SessionUpdateTask(SessionTracker tracker, int type) {
        this.type = type;
        this.tracker = tracker;
    }

    @Override
    public void run() {
        SessionTracker tracker = this.tracker;
        switch(this.type) {
            case 0: {
                Session session = tracker.currentSession;
                if (session != null) {
                    session.setStatus(1);
                }
                break;
            }
            case 1: {
                Session session = tracker.currentSession;
                if (session != null) {
                    session.setStatus(1);
                }
                break;
            }
            case 2: {
                Session session = tracker.currentSession;
                if (session != null) {
                    session.setStatus(1);
                }
                break;
            }
            default:
                long time = System.currentTimeMillis();
                // The comparison is inclusive: a diff of 600000 ms still ticks, while 600001 ms
                // ends the loop. Since lastActiveTime changes only when a session starts, ticks
                // last about ten minutes after each new session.
                long diff = time - tracker.lastActiveTime;
                if (diff <= 10 * // 分钟
                        60 * // 秒
                        1000 // 毫秒
                ) {
                    logDebug(SessionTracker.TAG, "startSessionUpdateHandler ");
                    EventLogger logger = EventLogger.instance;
                    // The event is skipped while EventLogger has no instance, but the tick still
                    // reposts.
                    if (logger != null) {
                        ArrayList<EventItem> items = new ArrayList<>();
                        items.add(new EventItem("bi_session_syn", null));
                        logger.sendEvents(items);
                    }
                    // The user check is repeated on every tick, and a failed check also ends the
                    // loop.
                    if (UserExistenceChecker.instance.isExisting()) {
                        Runnable runnable = new SessionUpdateTask(tracker, 3);
                        tracker.handler.postDelayed(runnable, SessionTracker.UPDATE_INTERVAL);
                    }
                } else {
                    logDebug(SessionTracker.TAG, "startSessionUpdateHandler TIMEOUT");
                }
                break;
        }

    }
}
