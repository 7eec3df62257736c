/*
 * Connects one WebView to a set of event listeners and relays each page-load state, page-ready,
 * message and URL-change event to all of them. The constructor stores the view in a WebViewRef
 * holder and chains a BridgeWebViewClient that reports to this hub onto the view's current
 * WebViewClient. It then creates a HubObserver for the hub and looks up the view's chrome client.
 * Failures in either hook are reported rather than thrown.
 */
package app.bridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.WeakHashMap;

public final class WebViewListenerHub implements
        WebViewEventListener {
    public final WebViewRef holder;
    public final String key;
    /**
     * Listeners to notify on each event; null entries are skipped during dispatch.
     */
    public final HashSet<WebViewEventListener> listeners = new HashSet<>();
    public final static WeakHashMap instances;

    static {
        StringFog.decrypt("", "");
        instances = new WeakHashMap<>();
    }

    public WebViewListenerHub(WebView webView, String hubKey) {
        key = hubKey;
        holder = new WebViewRef(webView);
        // Must come after the holder is assigned, because attachWebViewClient reads the view from
        // it.
        attachWebViewClient();

        new HubObserver(this);
        // The holder may no longer return the view, as the null check allows, in which case the
        // chrome client lookup is skipped.
        final WebView webView1 = (WebView) holder.webViewRef.get();
        if(webView1!=null){
            try{
                WebViewClientFactory.getWebChromeClient(webView1);
            }catch (Exception e){
                BridgeBase2.reportError(WebViewRef.key,StringFog.decrypt("","") ,e,false);
            }
        }
    }
    @Override
    public final void onPageLoadState(final WebView webview, final String url, final boolean state) {
        // Iterating over a copy lets a listener add or remove listeners during dispatch without a
        // ConcurrentModificationException; such changes apply from the next event.
        for (final WebViewEventListener listener : new HashSet<>(listeners)) {
            if (listener != null) {
                listener.onPageLoadState(webview, url, state);
            }
        }
    }
    @Override
    public final void onPageReady(final WebView webview) {
        for (final WebViewEventListener listener : new HashSet<>(listeners)) {
            if (listener != null) {
                listener.onPageReady(webview);
            }
        }
    }
    @Override
    public final void onMessageReceived(final WebView webview, final String name, final String payload) {
        for (final WebViewEventListener listener : new HashSet<>(listeners)) {
            if (listener != null) {
                listener.onMessageReceived(webview, name, payload);
            }
        }
    }

    @Override
    public final void onUrlChanged(final WebView webview, final String url) {
        for (final WebViewEventListener listener : new HashSet<>(listeners)) {
            if (listener != null) {
                listener.onUrlChanged(webview, url);
            }
        }
    }

    /**
     * Wraps the WebView's current WebViewClient so that this hub receives its events.
     */
    public final void attachWebViewClient() {
        final BridgeWebViewClient bridgeWebViewClient=new BridgeWebViewClient(this);
        // attached ends up true only after the chained client is installed; a missing view or any
        // exception along the way leaves it false.
        final WebView webView = (WebView) holder.webViewRef.get();
        if(webView!=null){
            try{
                WebViewClient webViewClient = WebViewClientFactory.getWebViewClient(webView);
                ChainedWebViewClient chainedWebViewClient=new ChainedWebViewClient(webViewClient,bridgeWebViewClient);
                // The holder keeps the chained client only through a WeakReference, so it does not
                // keep that client alive by itself; the WebView does once the client is set on it.
                holder.callback=new WeakReference<>(chainedWebViewClient);
                webView.setWebViewClient(chainedWebViewClient);
                holder.attached=true;
                return;
            }catch (Exception e){
                BridgeBase2.reportError(WebViewRef.key,StringFog.decrypt("",""),e,false);
            }
        }
        holder.attached=false;
    }

}
