/*
 * Serves calls whose inputs arrive as a positional ArrayList and are read, with a type, through
 * getArg. Some calls build dynamic proxies that also implement Supplier, so isProxy can recognise
 * them later and unwrapResult can read them. Factory methods bind a script callback, a scope, a
 * session handler and a list of closures into listener or handler objects. Other calls put
 * wrappers around the listeners already set on Views and MediaPlayers, and keep one
 * WebViewListenerHub per WebView in a weak map.
 */
package app.bridge;

import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.proxy.Callback;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.WeakHashMap;

public final class WebBridgeFactory extends BridgeBase2 {

    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    public WebBridgeFactory(int id) {
        super(id);
    }

    /**
     * Arguments are the interface to implement (0), the delegate (1), an optional no-delay flag
     * (2) and an optional context name (3); the result implements both that interface and
     * Supplier, and every call goes to a ProxyHandler built from the delegate and a Callback
     * resolver.
     */
    public final Object createProxy(SessionHandler provider, ArrayList args) {
        Class targetType = (Class) getArg(args, 0, Class.class);
        Object delegate = getArg(args, 1, Object.class);
        // With only two arguments the flag is false; index 2 is read only when the list has at
        // least three entries.
        boolean noDelayMode = args.size() > 2 ? ((Boolean) getArg(args, 2, Boolean.class)).booleanValue() : false;
        // Without a fourth argument the context name is the interface's simple name, so for
        // Runnable.class it is "Runnable".
        String contextName = args.size() > 3 ? (String) getArg(args, 3, String.class) : targetType.getSimpleName();
        Callback resolver = new Callback(this, contextName, noDelayMode, provider);
        Object proxy;
        String TAG = ConstantsHolder.label;
        try {
            // Proxy.newProxyInstance throws IllegalArgumentException when this loader cannot see
            // both interfaces, which sends control to the fallback.
            proxy = Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(), new Class[]{targetType, Supplier.class}, new ProxyHandler(delegate, resolver));
        } catch (Throwable e) {
            BridgeBase2.logError(TAG, StringFog.decrypt("", ""), e, true);
            // Retry with the target type's own class loader; keep the delegate if that fails too.
            try {
                proxy = Proxy.newProxyInstance(targetType.getClassLoader(), new Class[]{targetType, Supplier.class}, new ProxyHandler(delegate, resolver));
            } catch (Throwable t3) {
                BridgeBase2.logError(TAG, StringFog.decrypt("", ""), t3, true);
                // Returning the bare delegate means the caller gets an object for which isProxy
                // answers false.
                proxy = delegate;
            }
        }
        return proxy;
    }

    /**
     * True only for a non-null object whose class is a dynamic proxy class and which also
     * implements Supplier, as createProxy's proxies do.
     */
    public static boolean isProxy(ArrayList args) {
        Object obj = getArg(args, 0, Object.class);
        String TAG = ConstantsHolder.label;
        return obj != null && Proxy.isProxyClass(obj.getClass()) && obj instanceof Supplier;
    }

    public static Object unwrapResult(ArrayList args) {
        Supplier proxy = (Supplier) getArg(args, 0, Supplier.class);
        // A missing or null argument gives null; otherwise the result is whatever the proxy's
        // Supplier.get call answers through its handler.
        return proxy != null ? (Object) proxy.get() : null;
    }

    // True only if the argument at index exists and is true.
    public static boolean hasArgAt(ArrayList args, int index) {
        return args.size() > index && (Boolean) getArg(args, index, Boolean.class);
    }

    /**
     * Index 0 is the callback and index 1 an optional list of arguments, copied into a new list so
     * that later changes to the caller's list do not reach the task; with no callback the method
     * returns null and builds no task.
     */
    public static RecursiveCallTask createCallbackHandler(SessionHandler provider, Scope scope, ArrayList args) {
        ScriptFunction callback = (ScriptFunction) getArg(args, 0, ScriptFunction.class);
        ArrayList capturedArgs = new ArrayList();
        if (args.size() > 1) {
            capturedArgs.addAll((Collection) getArg(args, 1, List.class));
        }
        return callback != null ? new RecursiveCallTask(capturedArgs, callback, scope, provider) : null;
    }

    /**
     * This and the factory methods below share one layout: callback at index 0, closures at index
     * 1, and for some of them a no-delay flag at index 2 that counts as false when it is missing.
     */
    public final MediaPlayerErrorHandler newMediaPlayerErrorHandler(SessionHandler provider, Scope scope, ArrayList args) {
        ScriptFunction callback = (ScriptFunction) getArg(args, 0, ScriptFunction.class);
        List<ScriptFunction> closures = getListArg(args, 1);
        return new MediaPlayerErrorHandler(this, callback, scope, provider, closures);
    }

    public final MediaEventListener newMediaEventListener(SessionHandler provider, Scope scope, ArrayList args) {
        ScriptFunction callback = (ScriptFunction) getArg(args, 0, ScriptFunction.class);
        List<ScriptFunction> closures = getListArg(args, 1);
        return new MediaEventListener(this, callback, scope, provider, closures);
    }

    public final EventBroadcastReceiver newEventBroadcastReceiver(SessionHandler provider, Scope scope, ArrayList args) {
        ScriptFunction callback = (ScriptFunction) getArg(args, 0, ScriptFunction.class);
        List<ScriptFunction> closures = getListArg(args, 1);
        // hasArgAt keeps a short list safe: with two arguments the flag is false and index 2 is
        // never read.
        boolean noDelayMode = hasArgAt(args, 2);
        return new EventBroadcastReceiver(this, callback, provider, scope, closures, noDelayMode);
    }

    public final ScriptHandler newScriptHandler(SessionHandler provider, Scope scope, ArrayList args) {
        ScriptFunction callback = (ScriptFunction) getArg(args, 0, ScriptFunction.class);
        List<ScriptFunction> closures = getListArg(args, 1);
        return new ScriptHandler(this, callback, scope, provider, closures);
    }

    public final ViewClickHandler newViewClickHandler(SessionHandler provider, Scope scope, ArrayList args) {
        ScriptFunction callback = (ScriptFunction) getArg(args, 0, ScriptFunction.class);
        List<ScriptFunction> closures = getListArg(args, 1);
        return new ViewClickHandler(this, callback, scope, provider, closures);
    }

    public final LayoutChangeListener2 newLayoutChangeListener(SessionHandler provider, Scope scope, ArrayList args) {
        ScriptFunction callback = (ScriptFunction) getArg(args, 0, ScriptFunction.class);
        List<ScriptFunction> closures = getListArg(args, 1);
        boolean noDelayMode = hasArgAt(args, 2);
        return new LayoutChangeListener2(this, callback, provider, scope, closures, noDelayMode);
    }

    /**
     * This layout differs, with two callbacks at indices 0 and 1, closures at 2 and the flag at 3.
     */
    public final AttachStateListener newAttachStateListener(SessionHandler provider, Scope scope, ArrayList args) {
        ScriptFunction callback = (ScriptFunction) getArg(args, 0, ScriptFunction.class);
        ScriptFunction callback2 = (ScriptFunction) getArg(args, 1, ScriptFunction.class);
        List<ScriptFunction> closures = getListArg(args, 2);
        boolean noDelayMode = hasArgAt(args, 3);
        return new AttachStateListener(this, callback, callback2, closures, noDelayMode, scope, provider);
    }

    public final MediaPlayerEventHandler newMediaPlayerEventHandler(SessionHandler provider, Scope scope, ArrayList args) {
        ScriptFunction callback = (ScriptFunction) getArg(args, 0, ScriptFunction.class);
        List<ScriptFunction> closures = getListArg(args, 1);
        return new MediaPlayerEventHandler(this, callback, scope, provider, closures);
    }

    public final PlaybackHandler newPlaybackHandler(SessionHandler provider, Scope scope, ArrayList args) {
        ScriptFunction callback = (ScriptFunction) getArg(args, 0, ScriptFunction.class);
        List<ScriptFunction> closures = getListArg(args, 1);
        return new PlaybackHandler(this, callback, scope, provider, closures);
    }

    /**
     * Reads the click listener already installed on the View at index 0 through
     * ViewListenerReflector, without changing it.
     */
    public static View.OnClickListener getOnClickListener(ArrayList args) {
        View view = (View) getArg(args, 0, View.class);
        return ViewListenerReflector.getClickListener(view);
    }

    public static View.OnTouchListener getTouchListener(ArrayList args) {
        View view = (View) getArg(args, 0, View.class);
        return ViewListenerReflector.getTouchListener(view);
    }

    /**
     * Schedules a FrameActionTask on the FrameState singleton for the action at index 0;
     * postAdTaskA differs only in scheduling a FrameActionRequest.
     */
    public static void postAdTaskB(ArrayList args) {
        Action action = (Action) getArg(args, 0, Action.class);
        FrameState frameState = FrameState.getInstance();
        TaskScheduler.schedule(new FrameActionTask(frameState, action));
    }

    public static void postAdTaskA(ArrayList args) {
        Action action = (Action) getArg(args, 0, Action.class);
        FrameState frameState = FrameState.getInstance();
        TaskScheduler.schedule(new FrameActionRequest(frameState, action));
    }

    /**
     * Get-or-create: at most one hub is kept for each WebView, and since WeakHashMap holds its
     * keys weakly, an entry can be dropped once its WebView is no longer strongly reachable.
     */
    public static WebViewListenerHub getWebViewHolder(ArrayList args) {
        WebView webView = (WebView) getArg(args, 0, WebView.class);
        String name = StringFog.decrypt("", "");
        WeakHashMap<WebView, WebViewListenerHub> registry = WebViewListenerHub.instances;
        WebViewListenerHub instance = registry.get(webView);
        if (instance == null) {
            instance = new WebViewListenerHub(webView, name);
            registry.put(webView, instance);
        }
        return instance;
    }

    /**
     * Passes the WebView at index 0 to WebViewClientFactory and returns the client it hands back;
     * createWebChromeClient does the same for the chrome client.
     */
    public static WebViewClient createWebViewClient(ArrayList args) {
        return WebViewClientFactory.getWebViewClient((WebView) getArg(args, 0, WebView.class));
    }

    public static WebChromeClient createWebChromeClient(ArrayList args) {
        return WebViewClientFactory.getWebChromeClient((WebView) getArg(args, 0, WebView.class));
    }

    /**
     * Unlike destroyHolder, this hands the whole teardown to the hub itself.
     */
    public static void destroyWebView(ArrayList args) {
        WebViewListenerHub holder = (WebViewListenerHub) getArg(args, 0, WebViewListenerHub.class);
        holder.destroyWebView();
    }

    public static void destroyHolder(ArrayList args) {
        WebViewListenerHub holder = (WebViewListenerHub) getArg(args, 0, WebViewListenerHub.class);
        WebViewTracker tracker = holder.tracker;
        new WebViewHubListener(holder);
        // The chrome-client lookup runs only when the tracker's reference still yields a WebView.
        WebView webView = (WebView) tracker.webViewRef.get();
        if (webView != null) {
            try {
                WebViewClientFactory.getWebChromeClient(webView);
            } catch (Exception e) {
                // A failing lookup is logged with the flag false and not rethrown, so the call
                // still returns normally.
                logError(WebViewTracker.TAG, StringFog.decrypt("", ""), e, false);
            }
        }
    }

    /**
     * Index 0 is the View, 1 the callback and 2 an optional flag; a true flag installs the
     * callback directly, otherwise it goes through a ViewBinder first, and in both cases the new
     * SafeClickListener keeps the previous listener.
     */
    public static void setClickListener(ArrayList args) {
        View view = (View) getArg(args, 0, View.class);
        ClickCallback listener = (ClickCallback) getArg(args, 1, ClickCallback.class);
        if (hasArgAt(args, 2)) {
            View.OnClickListener existingListener = ViewListenerReflector.getClickListener(view);
            // A View that already has a SafeClickListener is left alone, so repeated calls do not
            // stack wrappers; calling twice with different callbacks keeps only the first one.
            if (!(existingListener instanceof SafeClickListener)) {
                view.setOnClickListener(new SafeClickListener(existingListener, listener));
            }
        } else {
            ViewBinder binder = new ViewBinder(listener);
            View.OnClickListener existingListener = ViewListenerReflector.getClickListener(view);
            if (!(existingListener instanceof SafeClickListener)) {
                view.setOnClickListener(new SafeClickListener(existingListener, binder));
            }
        }
    }

    /**
     * Works like setClickListener, with TouchWrapper as the guard against double wrapping and a
     * TouchCallbackAdapter in mode 0 used when the flag at index 2 is missing or false.
     */
    public static void setTouchListener(ArrayList args) {
        View view = (View) getArg(args, 0, View.class);
        TouchCallback listener = (TouchCallback) getArg(args, 1, TouchCallback.class);
        if (hasArgAt(args, 2)) {
            View.OnTouchListener existingListener = ViewListenerReflector.getTouchListener(view);
            // If a TouchWrapper is already installed, the new callback is dropped and the existing
            // chain stays as it is.
            if (!(existingListener instanceof TouchWrapper)) {
                view.setOnTouchListener(new TouchWrapper(existingListener, listener));
            }
        } else {
            TouchCallbackAdapter adapter = new TouchCallbackAdapter(listener, 0);
            View.OnTouchListener existingListener = ViewListenerReflector.getTouchListener(view);
            if (!(existingListener instanceof TouchWrapper)) {
                view.setOnTouchListener(new TouchWrapper(existingListener, adapter));
            }
        }
    }

    /**
     * Index 0 is the player and index 1 the listener; a true flag at index 2 passes the listener
     * to ViewListenerReflector as is, otherwise it first goes inside a PlayerReadyDelegate.
     */
    public static void setOnBufferingListener(ArrayList args) {
        MediaPlayer player = (MediaPlayer) getArg(args, 0, MediaPlayer.class);
        MediaPlayerListener listener = (MediaPlayerListener) getArg(args, 1, MediaPlayerListener.class);
        if (hasArgAt(args, 2)) {
            ViewListenerReflector.wrapCompletionListener(player, listener);
        } else {
            ViewListenerReflector.wrapCompletionListener(player, new PlayerReadyDelegate(listener));
        }
    }

    /**
     * Same flag rule as above, with PlayerListenerBridge as the wrapper and wrapPreparedListener
     * as the target.
     */
    public static void setOnErrorListener(ArrayList args) {
        MediaPlayer player = (MediaPlayer) getArg(args, 0, MediaPlayer.class);
        MediaPlayerListener3 listener = (MediaPlayerListener3) getArg(args, 1, MediaPlayerListener3.class);
        if (hasArgAt(args, 2)) {
            ViewListenerReflector.wrapPreparedListener(player, listener);
        } else {
            ViewListenerReflector.wrapPreparedListener(player, new PlayerListenerBridge(listener));
        }
    }

    /**
     * Same flag rule, wrapping the listener in a MediaErrorWrapper before it reaches
     * wrapInfoListener.
     */
    public static void setOnPreparedListener(ArrayList args) {
        MediaPlayer player = (MediaPlayer) getArg(args, 0, MediaPlayer.class);
        MediaErrorListener listener = (MediaErrorListener) getArg(args, 1, MediaErrorListener.class);
        if (hasArgAt(args, 2)) {
            ViewListenerReflector.wrapInfoListener(player, listener);
        } else {
            ViewListenerReflector.wrapInfoListener(player, new MediaErrorWrapper(listener));
        }
    }

    /**
     * Same flag rule, wrapping the listener in a MediaCompletionListener before it reaches
     * wrapSeekCompleteListener.
     */
    public static void setOnCompletionListener(ArrayList args) {
        MediaPlayer player = (MediaPlayer) getArg(args, 0, MediaPlayer.class);
        MediaPlayerListener2 listener = (MediaPlayerListener2) getArg(args, 1, MediaPlayerListener2.class);
        if (hasArgAt(args, 2)) {
            ViewListenerReflector.wrapSeekCompleteListener(player, listener);
        } else {
            ViewListenerReflector.wrapSeekCompleteListener(player, new MediaCompletionListener(listener));
        }
    }

    /**
     * The base values come first and the extra list follows in order, so base {a, b} and extra [c]
     * give [a, b, c]; a null extra list leaves just the base values.
     */
    public static ArrayList mergeArgs(WebBridgeFactory factory, List extra, Object[] base) {
        // Throws NullPointerException when no factory is passed.
        factory.getClass();
        ArrayList merged = new ArrayList(Arrays.asList(base));
        if (extra != null) {
            merged.addAll(extra);
        }
        return merged;
    }

}
