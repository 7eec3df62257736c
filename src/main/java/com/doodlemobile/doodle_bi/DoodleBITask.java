/*
 * Runnable that makes DoodleBI commit its pending events. Every type value, 0 or otherwise, takes
 * the same path.
 */
package com.doodlemobile.doodle_bi;

public final class DoodleBITask implements Runnable {
    public final int type;
    public final DoodleBI bi;

    public DoodleBITask(DoodleBI bi, int type) {
        this.type = type;
        this.bi = bi;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                bi.commitPendingEvents();
                break;
            default:
                bi.commitPendingEvents();
                break;
        }
    }
}
