/*
 * Shared mode-0 tracker that forwards each foreground change to the web views of live sessions as
 * an OMID setState command, and treats the app as still foreground while any focusable session's
 * view holds window focus.
 */
package app.visibility;

import android.view.View;
import android.webkit.WebView;

import java.util.Collections;

import app.refs.WeakHolder;
import app.session.AudioDevice;

public final class WebViewFocusLifecycle extends ActivityForegroundTracker {
    public static final WebViewFocusLifecycle instance = new WebViewFocusLifecycle(0);

    public WebViewFocusLifecycle(int mode) {
        super(mode);
    }

    /**
     * Notify all active web views of foreground/background transitions.
     */
    @Override
    public final void onStateChanged(boolean foreground) {
        for (Object item : Collections.unmodifiableCollection(SessionRegistry.INSTANCE.activeSessions)) {
            AudioDevice device = (AudioDevice) item;
            // Sessions whose weakly held js object has been collected are skipped.
            if (((WeakHolder) device.device.js).get() != null) {
                String state = foreground ? "foregrounded" : "backgrounded";
                WebView webView = device.device.getWebView();
                OmidBridge.INSTANCE.sendOmidCommand(webView, "setState", state, device.device.sessionId);
            }
        }
    }

    /**
     * Check whether any focusable session view has window focus.
     */
    @Override
    public final boolean isInForeground() {
        for (Object item : Collections.unmodifiableCollection(SessionRegistry.INSTANCE.focusableSessions)) {
            AudioDevice device = (AudioDevice) item;
            View view = (View) device.viewRef.get();
            // One focused view is enough; with no focusable sessions the result is false, leaving
            // the decision to the process importance.
            if (view != null && view.hasWindowFocus()) {
                return true;
            }
        }
        return false;
    }
}
