/*
 * Feature that turns each overridden callback into an event on the CallContext bridge. Each
 * callback supplies its own event name string; dispatch passes that name through n_2.k and sends
 * the four values as one list in a fixed order. The sync flag given at construction goes to every
 * dispatch, and the other flag is always false. This class passes 5 to the BaseFeature
 * constructor, while WebViewEventHandlerB passes 15.
 */
package app.bridge;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public final class WebViewEventHandler extends BaseFeature {

    public final CallContext bridge;

    public final boolean sync;

    public WebViewEventHandler(CallContext bridge, boolean sync) {
        super(5);
        this.bridge = bridge;
        this.sync = sync;
    }

    public final void dispatch(String name, JSONObject object, View view, Object arg, Activity context) {
        String eventName = com.google.android.gms.internal.ads.n_2.k("", "", name);
        // Arrays.asList keeps nulls, so callbacks with no extra argument send null in the third
        // slot. Receivers read by position: object, view, extra, activity. The list has a fixed
        // size.
        List<Object> list = Arrays.asList(object, view, arg, context);
        // sync is passed through unchanged, and the fourth argument is always false here.
        CallContext.dispatchAd(bridge, eventName, sync, false, list);
    }

    @Override
    public final void V(JSONObject object, View view, EventContext eventContext2, Activity activity) {
        // The EventContext travels in the third slot of the list.
        dispatch(StringFog.decrypt("", ""), object, view, eventContext2, activity);
    }

    @Override
    public final void W(JSONObject object, WebView view, Activity activity) {
        // This callback has no extra context, so null fills the third slot. The WebView still goes
        // in the view slot.
        dispatch(StringFog.decrypt("", ""), object, view, null, activity);
    }

    @Override
    public final void Y(JSONObject object, WebView view, VideoEventContext videoEventContext, Activity activity) {
        // The VideoEventContext takes the third slot, so receivers must check its type.
        dispatch(StringFog.decrypt("", ""), object, view, videoEventContext, activity);
    }

    @Override
    public final void c(JSONObject object, WebView view, Activity activity) {
        dispatch(StringFog.decrypt("", ""), object, view, null, activity);
    }

    @Override
    public final void h(JSONObject object, WebView view, Activity activity) {
        dispatch(StringFog.decrypt("", ""), object, view, null, activity);
    }

    @Override
    public final void i(JSONObject object, View view, EventContext eventContext2, Object obj) {
        // Callbacks whose last parameter is an Object cast it to Activity. A non-Activity throws
        // ClassCastException here, and null passes through.
        Activity context = (Activity) obj;
        dispatch(StringFog.decrypt("", ""), object, view, eventContext2, context);
    }

    @Override
    public final void l(JSONObject object, WebView view, EventContext eventContext2, Object obj) {
        Activity context = (Activity) obj;
        // Same Object-to-Activity cast as above; a WebView is passed where the list expects a
        // View.
        dispatch(StringFog.decrypt("", ""), object, view, eventContext2, context);
    }

    @Override
    public final void m(JSONObject object, WebView view, VideoEventContext videoEventContext2, Object obj) {
        Activity context = (Activity) obj;
        // The video context goes into the third slot after the same Activity cast.
        dispatch(StringFog.decrypt("", ""), object, view, videoEventContext2, context);
    }

    @Override
    public final void q(JSONObject object, View view, Activity activity) {
        // A plain View is sent with null in place of extra context.
        dispatch(StringFog.decrypt("", ""), object, view, null, activity);
    }

    @Override
    public final void v(JSONObject object, View view, Activity activity) {
        dispatch(StringFog.decrypt("", ""), object, view, null, activity);
    }

    @Override
    public final void y(JSONObject object, WebView view, EventContext eventContext, Activity activity) {
        // The event context goes into the third slot, as in the other context-carrying callbacks.
        dispatch(StringFog.decrypt("", ""), object, view, eventContext, activity);
    }
}
