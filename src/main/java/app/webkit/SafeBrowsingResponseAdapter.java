/*
 * Carries a platform SafeBrowsingResponse and its boundary counterpart as two public fields that
 * this class never assigns.
 */
package app.webkit;

import android.webkit.SafeBrowsingResponse;

import app.webcompat.SafeBrowsingReply;

import org.chromium.support_lib_boundary.SafeBrowsingResponseBoundaryInterface;

public final class SafeBrowsingResponseAdapter extends SafeBrowsingReply {
    public SafeBrowsingResponse response;
    public SafeBrowsingResponseBoundaryInterface boundaryResponse;
}
