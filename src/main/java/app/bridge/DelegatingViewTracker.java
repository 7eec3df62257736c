/*
 * Fans each view and web event out to two handlers. The sync handler runs first on the calling
 * thread. Then a task carrying the same arguments is queued on a background thread for the bridge
 * handler. All eight handle methods follow this same two-step pattern, and the event objects,
 * views, callbacks and activity are shared by reference between both handlers. If the sync handler
 * throws, the background task is never queued, so the bridge handler misses that event.
 */
package app.bridge;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;

public final class DelegatingViewTracker extends BridgeBase2 {
    public final WebViewEventHandler bridge;
    public final WebViewEventHandler sync;

    public DelegatingViewTracker(WebViewEventHandler webViewEventHandler, WebViewEventHandler webViewEventHandler2) {
        // The value 5 is passed to the base class unchanged.
        super(5);
        this.sync = webViewEventHandler;
        this.bridge = webViewEventHandler2;
    }

    @Override
    public final void handleViewEvent(JSONObject event, View view, ViewCallback callback, Activity context) {
        // The order matters: the sync handler sees the event before the bridge handler's task is
        // even queued. The bridge handler therefore may run after this method has returned, on
        // another thread, and any changes the sync handler made to the event are visible to it.
        this.sync.handleViewEvent(event, view, callback, context);
        ThreadPool.runInBackground(new ViewEventTask(this.bridge, event, view, callback, context));
    }

    @Override
    public final void handleWebEvent(JSONObject params, WebView view, Activity context) {
        this.sync.handleWebEvent(params, view, context);
        ThreadPool.runInBackground(new WebEventTask(this.bridge, params, view, context));
    }

    @Override
    public final void handleResultEvent(JSONObject params, WebView view, WebViewBridgeCallback callback, Activity context) {
        this.sync.handleResultEvent(params, view, callback, context);
        // The callback is handed on to the background task too, so the bridge handler may invoke
        // it off the calling thread.
        ThreadPool.runInBackground(new ResultEventTask(this.bridge, params, view, callback, context));
    }

    @Override
    public final void handleClick(JSONObject params, WebView view, Activity context) {
        this.sync.handleClick(params, view, context);
        ThreadPool.runInBackground(new ClickEventTask(this.bridge, params, view, context));
    }

    @Override
    public final void handleLoad(JSONObject params, WebView view, Activity context) {
        this.sync.handleLoad(params, view, context);
        ThreadPool.runInBackground(new LoadEventTask(this.bridge, params, view, context));
    }

    @Override
    public final void handleAttach(JSONObject params, View view, Activity context) {
        this.sync.handleAttach(params, view, context);
        ThreadPool.runInBackground(new AttachEventTask(this.bridge, params, view, context));
    }

    @Override
    public final void handleDetach(JSONObject params, View view, Activity context) {
        this.sync.handleDetach(params, view, context);
        ThreadPool.runInBackground(new DetachEventTask(this.bridge, params, view, context));
    }

    @Override
    public final void handleContextEvent(JSONObject params, WebView view, ViewCallback viewCallback, Activity context) {
        this.sync.handleContextEvent(params, view, viewCallback, context);
        ThreadPool.runInBackground(new ContextEventTask(this.bridge, params, view, viewCallback, context));
    }
}
