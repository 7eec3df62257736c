/*
 * Wraps a Google Mobile Ads AdListener so that each lifecycle callback is first reported as an
 * event through the AdViewBridge and then forwarded to the wrapped listener, if there is one. Each
 * override builds its event arguments: an empty array, or one holding the LoadAdError for a failed
 * load. It passes itself as the Supplier source, along with the stored WebMessageListenerAdapter.
 * get() exposes the wrapped listener, so receivers of the event can reach it.
 */
package app.bridge;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.ironsource.adqualitysdk.sdk.StringFog;

import app.webkit.WebMessageListenerAdapter;

public final class AdListenerWrapper extends AdListener implements Supplier {
    public final AdViewBridge eventSink;

    /**
     * May be null. Every callback checks it before forwarding, so the wrapper still reports events
     * when nothing is wrapped.
     */
    public final AdListener listener;
    public final WebMessageListenerAdapter settings;

    public AdListenerWrapper(AdViewBridge eventSink, AdListener listener, WebMessageListenerAdapter settings) {
        super();
        this.eventSink = eventSink;
        this.listener = listener;
        this.settings = settings;
    }

    @Override
    public final Object get() {
        // Returns the wrapped listener itself, which may be null.
        return this.listener;
    }

    @Override
    public final void onAdClosed() {
        String event = StringFog.decrypt("", "");
        Object[] args = new Object[0];
        // The event is dispatched before the wrapped listener runs, so the bridge sees it even if
        // the forwarded callback throws.
        this.eventSink.dispatchEvent(this, this.settings, event, args);
        AdListener l = this.listener;
        if (l != null) {
            l.onAdClosed();
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        String event = StringFog.decrypt("", "");
        // The load error is the only event argument, so receivers get the same LoadAdError object
        // that the wrapped listener gets.
        Object[] args = new Object[]{error};
        this.eventSink.dispatchEvent(this, this.settings, event, args);
        AdListener l = this.listener;
        if (l != null) {
            l.onAdFailedToLoad(error);
        }
    }

    @Override
    public final void onAdImpression() {
        String event = StringFog.decrypt("", "");
        Object[] args = new Object[0];
        this.eventSink.dispatchEvent(this, this.settings, event, args);
        AdListener l = this.listener;
        if (l != null) {
            l.onAdImpression();
        }
    }

    @Override
    public final void onAdLoaded() {
        String event = StringFog.decrypt("", "");
        Object[] args = new Object[0];
        this.eventSink.dispatchEvent(this, this.settings, event, args);
        AdListener l = this.listener;
        if (l != null) {
            l.onAdLoaded();
        }
    }

    @Override
    public final void onAdOpened() {
        String event = StringFog.decrypt("", "");
        Object[] args = new Object[0];
        this.eventSink.dispatchEvent(this, this.settings, event, args);
        AdListener l = this.listener;
        if (l != null) {
            l.onAdOpened();
        }
    }

    @Override
    public final void onAdSwipeGestureClicked() {
        String event = StringFog.decrypt("", "");
        Object[] args = new Object[0];
        this.eventSink.dispatchEvent(this, this.settings, event, args);
        AdListener l = this.listener;
        if (l != null) {
            l.onAdSwipeGestureClicked();
        }
    }
}
