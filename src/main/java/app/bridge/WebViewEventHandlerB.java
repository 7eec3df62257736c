/*
 * Feature that forwards each overridden callback to the CallContext bridge as an event. Each
 * callback names its own event; dispatch passes that name through n_2.k and sends object, WebView,
 * extra and activity as one list. Unlike WebViewEventHandler, dispatch here accepts only a
 * WebView, and the feature passes 15 to BaseFeature. The sync flag given at construction goes to
 * every dispatch, and the other flag is always false.
 */
package app.bridge;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public final class WebViewEventHandlerB extends BaseFeature {

    public final CallContext bridge;

    public final boolean sync;

    public WebViewEventHandlerB(CallContext bridge, boolean sync) {
        super(15);
        this.bridge = bridge;
        this.sync = sync;
    }

    /**
     * Because view is typed WebView, every callback must deliver a WebView. Missing extras are
     * sent as null, and Arrays.asList keeps them in place.
     */
    public final void dispatch(String name, JSONObject object, WebView view, Object arg, Activity context) {
        String eventName = com.google.android.gms.internal.ads.n_2.k("", "", name);
        List<Object> list = Arrays.asList(object, view, arg, context);
        // sync is passed through unchanged, and the fourth argument is always false here.
        CallContext.dispatchAd(bridge, eventName, sync, false, list);
    }

    @Override
    public final void D(JSONObject object, WebView view, EventContext eventContext, Activity activity) {
        // The EventContext is carried in the third list slot.
        dispatch(StringFog.decrypt("", ""), object, view, eventContext, activity);
    }

    @Override
    public final void a0(JSONObject object, WebView view, EventContext eventContext, Activity activity) {
        dispatch(StringFog.decrypt("", ""), object, view, eventContext, activity);
    }

    @Override
    public final void e0(JSONObject object, WebView view, Activity activity) {
        // This callback has no extra context, so null fills the third slot.
        dispatch(StringFog.decrypt("", ""), object, view, null, activity);
    }

    @Override
    public final void g(JSONObject object, WebView view, Activity activity) {
        dispatch(StringFog.decrypt("", ""), object, view, null, activity);
    }

    @Override
    public final void i(JSONObject object, View view, EventContext eventContext, Object obj) {
        // The View argument is cast to WebView before dispatch, so a plain View throws
        // ClassCastException here, while null passes through. The last argument is cast to
        // Activity the same way.
        WebView webView = (WebView) view;
        Activity context = (Activity) obj;
        dispatch(StringFog.decrypt("", ""), object, webView, eventContext, context);
    }

    @Override
    public final void l(JSONObject object, WebView view, EventContext eventContext, Object obj) {
        // The Object parameter is cast to Activity, so any other type throws ClassCastException
        // before dispatch.
        Activity context = (Activity) obj;
        dispatch(StringFog.decrypt("", ""), object, view, eventContext, context);
    }

    @Override
    public final void m(JSONObject object, WebView view, VideoEventContext videoEventContext2, Object obj) {
        Activity context = (Activity) obj;
        // The video context goes into the third slot after the same Activity cast.
        dispatch(StringFog.decrypt("", ""), object, view, videoEventContext2, context);
    }

    @Override
    public final void o(JSONObject object, WebView view, Activity activity) {
        dispatch(StringFog.decrypt("", ""), object, view, null, activity);
    }

    @Override
    public final void r(JSONObject object, WebView view, Activity activity) {
        dispatch(StringFog.decrypt("", ""), object, view, null, activity);
    }

    @Override
    public final void t(JSONObject object, WebView view, VideoEventContext videoEventContext, Activity activity) {
        // The VideoEventContext takes the third slot, so receivers must check its type.
        dispatch(StringFog.decrypt("", ""), object, view, videoEventContext, activity);
    }

    @Override
    public final void w(JSONObject object, WebView view, Activity activity) {
        // Sends only the object, the WebView and the activity, with null as the extra.
        dispatch(StringFog.decrypt("", ""), object, view, null, activity);
    }
}
