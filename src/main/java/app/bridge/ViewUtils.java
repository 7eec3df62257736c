/*
 * Static helpers that read their inputs from an argument list by position, using
 * BridgeBase2.getArg with the expected class, and query Android views. They test whether a view is
 * at least partly visible on screen, find the first view of a given class under a root, return an
 * activity's content view, and find a WebView in an activity. The two searches delegate to
 * ViewSearch and return the first collected match, or null when nothing matches.
 */
package app.bridge;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers for view visibility checks and view lookups.
 */

public final class ViewUtils extends BridgeBase2 {

    public ViewUtils(int offset) {
        super(offset);
    }

    public static boolean isViewVisible(ArrayList adArgs) {
        View view;
        Rect clipRect;
        view = (View) BridgeBase2.getArg(adArgs, 0, View.class);        // index=0, clazz=View
        clipRect = ViewSearch.scratchRect;
        // getHitRect fills the shared scratch rect, which getGlobalVisibleRect then overwrites
        // with the visible area; the boolean result is true when any part of the view is visible.
        view.getHitRect(clipRect);
        return view.getGlobalVisibleRect(clipRect);
    }

    public static View findViewOfClass(ArrayList args) {
        View rootView;

        rootView = (View) BridgeBase2.getArg(args, 0, View.class);        // index=0, clazz=View
        Class targetClass = (Class) BridgeBase2.getArg(args, 1, Class.class);   // index=1, clazz=Class
        boolean shouldLog = (Boolean) BridgeBase2.getArg(args, 2, Boolean.class); // index=2, clazz=Boolean;

        Rect scrapper;
        scrapper = ViewSearch.scratchRect;
        ArrayList<View> matches = new ArrayList<>();
        // ViewSearch fills the local matches list, which starts empty for each call.
        ViewSearch.collectMatching(rootView, targetClass, null, true,
                shouldLog, null, null, matches);
        // Only the first match is returned, in the order ViewSearch collected them.
        return !matches.isEmpty() ? matches.get(0) : null;
    }

    public static View getRootContentView(ArrayList args) {
        Activity activity;

        activity = (Activity) BridgeBase2.getArg(args, 0, Activity.class);
        Rect scrapper;
        scrapper = ViewSearch.scratchRect;
        // android.R.id.content is the frame that holds the layout an activity sets as its content.
        return activity.findViewById(android.R.id.content);
    }

    public static WebView createWebView(ArrayList args) {
        Activity activity;
        Class<WebView> targetClass;
        int index;
        String name;
        List sdkList;

        activity = (Activity) BridgeBase2.getArg(args, 0, Activity.class);        // index=0
        targetClass = WebView.class;
        index = -1;
        name = null;
        sdkList = new ArrayList<>();

        // Optional arguments are read in order: the index at position 1, the name at 2 and the SDK
        // list at 3. Each is read only when all earlier ones are present; otherwise the defaults
        // of -1, null and an empty list stay.
        if(args.size() > 1) {
            index = (Integer) BridgeBase2.getArg(args, 1, Integer.class);
            if(args.size() > 2) {
                name = (String) BridgeBase2.getArg(args, 2, String.class);
                if(args.size() > 3) {
                    sdkList = (List) BridgeBase2.getArg(args, 3, List.class);
                }
            }
        }

        Rect scratch;
        scratch = ViewSearch.scratchRect;
        ArrayList<View>collected = new ArrayList<View>();
        ViewSearch.collectFromActivity(activity, targetClass, index, name,
                true, false, null,
                sdkList, collected);
        // The search was restricted to WebView, so the first collected view is cast to WebView; an
        // empty result gives null.
        return (WebView) (collected.size() > 0 ? collected.get(0) : null);
    }

    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }


}
