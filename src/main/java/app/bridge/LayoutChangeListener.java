/*
 * Layout listener whose behaviour is chosen by mode, with target and data cast to match. Mode 0
 * expects an AbstractWebViewTracker plus its data and injects into the web views found after
 * layout. Any other mode expects a ViewGroupTracker plus a ViewGroup and hands the change to
 * ViewGroupTracker.onLayoutChanged. Pairing the wrong objects with a mode makes the cast fail; the
 * failure is caught and logged.
 */
package app.bridge;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

import org.json.JSONObject;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final Object data;
    public final int mode;
    public final Object target;

    public LayoutChangeListener(int mode, Object target, Object data) {
        this.mode = mode;
        this.target = target;
        this.data = data;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.mode) {
            case 0:
                Object data = this.data;
                AbstractWebViewTracker tracker = (AbstractWebViewTracker) this.target;
                try {
                    ArrayList webViews = new ArrayList();
                    tracker.collectWebViews(data, webViews);
                    // Nothing happens until a layout yields at least one web view, so the listener
                    // keeps firing on each layout until then. Once web views are found, it removes
                    // itself unless config.keepLayoutListener is set. It tracks all the found web
                    // views but injects only into the first.
                    if (!webViews.isEmpty()) {
                        View view = tracker.getView(data);
                        if (view != null && !tracker.config.keepLayoutListener) {
                            view.removeOnLayoutChangeListener(this);
                        }
                        tracker.trackWebViews(data, webViews);
                        tracker.inject(new JSONObject(), (WebView) webViews.get(0), data);
                    }
                } catch (Throwable t) {
                    BridgeBase.logException(StringFog.decrypt("", ""), StringFog.decrypt("", ""), t, false);
                }
                break;
            default:
                Environment environment = Environment.getInstance();
                boolean enabled;
                // Reads the Environment flag under that object's own lock; view-group handling
                // runs only while the flag is false.
                synchronized (environment) {
                    enabled = environment.enabled;
                }
                if (!enabled) {
                    try {
                        ViewGroupTracker.onLayoutChanged((ViewGroupTracker) this.target, (ViewGroup) this.data, this);
                    } catch (Throwable t) {
                        BridgeBase.logException(StringFog.decrypt("", ""), StringFog.decrypt("", ""), t, false);
                    }
                }
                break;
        }
    }
}
