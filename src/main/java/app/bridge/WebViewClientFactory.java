/*
 * Returns the WebViewClient or WebChromeClient currently set on a WebView. On API 26 and later,
 * when a settings flag allows it, a one-time probe on a throwaway WebView checks whether the
 * platform getter returns the client that was set; if so, that getter answers. Otherwise
 * initialize runs once, recording in clientCache and chromeCache where a probe WebView holds each
 * known client, directly or inside one intermediate object. findClient then repeats that
 * reflective search on the real WebView, and a null result becomes a RuntimeException.
 */
package app.bridge;

import android.content.Context;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class WebViewClientFactory {
    public static final String LOG_TAG = StringFog.decrypt("", "");
    /**
     * One-shot guard for the client probe; it is cleared before the probe runs, so a failing probe
     * is not retried.
     */
    public static boolean clientProbePending = true;
    /**
     * While true, initialize still has to run; the first call clears it.
     */
    public static boolean initialized = true;
    public static boolean chromeProbePending = true;
    /**
     * Result of the client probe; it stays false if the probe threw, which forces the reflective
     * path.
     */
    public static boolean clientSupported = false;
    public static boolean chromeSupported = false;
    /**
     * Where each client was found on the probe WebView; findClient reads these to choose how to
     * search.
     */
    public static ToggleState chromeCache = new ToggleState();
    public static ToggleState clientCache = new ToggleState();

    public static WebViewClient getWebViewClient(WebView webView) {
        JSONObject payload2;
        if (Build.VERSION.SDK_INT >= 26) {
            IntentFilterHolder intentFilterHolder = getSettings();
            synchronized (intentFilterHolder) {
                payload2 = (JSONObject) intentFilterHolder.payload;
            }
            // The key is read with a default of true, so a payload without it allows the platform
            // getter.
            if (payload2.optBoolean(StringFog.decrypt("", ""), true)) {
                Context context = webView.getContext();
                // One-time check whether a client set on a WebView can be read back directly
                if (clientProbePending) {
                    try {
                        clientProbePending = false;
                        WebView webView2 = new WebView(context);
                        ChainedWebViewClient chainedClient = new ChainedWebViewClient(null, new EmptyWebViewClient());
                        webView2.setWebViewClient(chainedClient);
                        // Identity check: true only when the getter returns the very wrapper that
                        // was set, not another object.
                        clientSupported = chainedClient == webView2.getWebViewClient();
                    } catch (Throwable th) {
                        BridgeBase2.logError(LOG_TAG, StringFog.decrypt("", ""), th, false);
                    }
                }
                if (clientSupported) {
                    return webView.getWebViewClient();
                }
            }
        }
        // Runs the one-time probe if it has not run yet, so the caches hold a recorded layout
        // before the search.
        initialize(webView.getContext());
        CallResult client = findClient(webView, new BannerAdSlot(10), clientCache);
        if (client == null) {
            // findClient returns null when the probe recorded no layout or the search failed, and
            // that becomes an exception here.
            throw new RuntimeException(StringFog.decrypt("", ""));
        }
        return (WebViewClient) ((ReflectiveAccessor) client).readValue();
    }

    public static WebChromeClient getWebChromeClient(WebView webView) {
        JSONObject payload;
        if (Build.VERSION.SDK_INT >= 26) {
            IntentFilterHolder intentFilterHolder = getSettings();
            synchronized (intentFilterHolder) {
                payload = (JSONObject) intentFilterHolder.payload;
            }
            if (payload.optBoolean(StringFog.decrypt("", ""), true)) {
                Context context = webView.getContext();
                if (chromeProbePending) {
                    chromeProbePending = false;
                    WebView webView2 = new WebView(context);
                    WebChromeClientWrapper chainedClient = new WebChromeClientWrapper(new EmptyChromeClient());
                    webView2.setWebChromeClient(chainedClient);
                    chromeSupported = chainedClient == webView2.getWebChromeClient();
                }
                if (chromeSupported) {
                    return webView.getWebChromeClient();
                }
            }
        }
        initialize(webView.getContext());
        CallResult client = findClient(webView, new BannerAdSlot(11), chromeCache);
        if (client == null) {
            throw new RuntimeException(StringFog.decrypt("", ""));
        }
        return (WebChromeClient) ((ReflectiveAccessor) client).readValue();
    }

    /**
     * Settings come from the shared AppConfig; callers read their JSON payload under the holder's
     * lock.
     */
    public static synchronized IntentFilterHolder getSettings() {
        IntentFilterHolder settings;
        synchronized (WebViewClientFactory.class) {
            settings = SharedStateHolder.getInstance().settings;
        }
        return settings;
    }

    // Finds where the WebView keeps the given client: directly, or one level deeper
    public static ToggleState createProbe(WebView webView, ArgResolver targetClass, ProbeStrategy propertyPath) {
        ToggleState compatCheck = new ToggleState();
        ProbeConfig settings = (ProbeConfig) getSettings().config;
        List searchClasses = settings.classes;
        // A class list stored in the settings JSON overrides the built-in list.
        JSONArray storedClasses = settings.json.optJSONArray(settings.classesKey);
        if (storedClasses != null) {
            searchClasses = JsonUtils.toList(storedClasses);
        }
        ProbeConfig settings2 = (ProbeConfig) getSettings().config;
        // Searches the WebView itself, to depth 7 unless the settings give another value.
        CallResult client = invoke(webView, propertyPath, searchClasses, settings2.json.optInt(settings2.indexKey, 7));
        if (client != null) {
            Object clientObj = ((ReflectiveAccessor) client).readValue();
            // Not the wrapper itself: the found object is treated as an intermediate holder and
            // searched again with the fallback class list, to depth 2 by default.
            if (clientObj != targetClass) {
                ProbeConfig settings3 = (ProbeConfig) getSettings().config;
                List searchClasses2 = settings3.fallbackClasses;
                JSONArray storedClasses2 = settings3.json.optJSONArray(settings3.fallbackKey);
                if (storedClasses2 != null) {
                    searchClasses2 = JsonUtils.toList(storedClasses2);
                }
                ProbeConfig settings4 = (ProbeConfig) getSettings().config;
                CallResult fallbackClient = invoke(clientObj, propertyPath, searchClasses2, settings4.json.optInt(settings4.fallbackIndexKey, 2));
                if (fallbackClient != null && ((ReflectiveAccessor) fallbackClient).readValue() == targetClass) {
                    // blocked records that the client sits one level inside another object;
                    // allowed, set below, records a direct hit.
                    compatCheck.blocked = true;
                }
            } else {
                compatCheck.allowed = true;
            }
        }
        // When the first search finds nothing, neither flag is set here.
        return compatCheck;
    }

    public static CallResult findClient(WebView webView, ProbeStrategy propertyPath, ToggleState compatCheck) {
        try {
            // Without a layout recorded by initialize, the search is skipped and null is returned.
            if (compatCheck.allowed || compatCheck.blocked) {
                ProbeConfig settings = (ProbeConfig) getSettings().config;
                JSONArray classArray = settings.json.optJSONArray(settings.classesKey);
                List list = classArray != null ? JsonUtils.toList(classArray) : settings.classes;
                ProbeConfig settings2 = (ProbeConfig) getSettings().config;
                CallResult client = invoke(webView, propertyPath, list, settings2.json.optInt(settings2.indexKey, 7));
                if (compatCheck.blocked && client != null) {
                    Object clientObj = ((ReflectiveAccessor) client).readValue();
                    // A null value, or one whose class equals the field's declared type, is
                    // returned as found; any other class is taken as the intermediate holder and
                    // searched inside.
                    if (!(clientObj == null || clientObj.getClass().equals(((ReflectiveAccessor) client).field.getType()))) {
                        ProbeConfig settings3 = (ProbeConfig) getSettings().config;
                        List searchClasses = settings3.fallbackClasses;
                        JSONArray storedClasses = settings3.json.optJSONArray(settings3.fallbackKey);
                        if (storedClasses != null) {
                            searchClasses = JsonUtils.toList(storedClasses);
                        }
                        ProbeConfig settings4 = (ProbeConfig) getSettings().config;
                        return invoke(clientObj, propertyPath, searchClasses, settings4.json.optInt(settings4.fallbackIndexKey, 2));
                    }
                }
                return client;
            }
        } catch (Throwable th) {
            String errorTag = StringFog.decrypt("", "");
            BridgeBase2.logError(LOG_TAG, errorTag, th, false);
        }
        return null;
    }

    /**
     * Packs the class list, depth and strategy into a search state and asks the shared event
     * helper for a reference path from obj to a matching value.
     */
    public static CallResult invoke(Object obj, ProbeStrategy propertyPath, List classes, int i) {
        AdEventHelper adCallbackManager = (AdEventHelper) AdEventHelper.getInstance().value;
        ArgumentList targetClasses = new ArgumentList(classes, 0);
        AdLoadState state = new AdLoadState(12);
        SearchSpec spec = (SearchSpec) state.spec;
        // The cursor starts at -1, and the filter wraps the same class list that the spec carries.
        spec.cursor = -1;
        state.strategy = propertyPath;
        state.filter = targetClasses;
        spec.classes = classes;
        spec.depth = i;
        spec.strategyType = propertyPath.getClass();
        spec.filterType = ArgumentList.class;
        return adCallbackManager.findReferencePath(obj, state);
    }

    public static void initialize(Context context) {
        if (initialized) {
            // Cleared before probing, so a failure is logged once and the caches keep their
            // earlier values.
            initialized = false;
            try {
                WebView probe = new WebView(context);
                // Known wrapper instances on a fresh WebView give createProbe exact objects to
                // look for.
                ChainedWebViewClient clientWrapper = new ChainedWebViewClient(null, new EmptyWebViewClient());
                probe.setWebViewClient(clientWrapper);
                WebChromeClientWrapper clientWrapper2 = new WebChromeClientWrapper(new EmptyChromeClient());
                probe.setWebChromeClient(clientWrapper2);
                clientCache = createProbe(probe, clientWrapper, new BannerAdSlot(10));
                chromeCache = createProbe(probe, clientWrapper2, new BannerAdSlot(11));
            } catch (Throwable th) {
                BridgeBase2.logError(LOG_TAG, StringFog.decrypt("", ""), th, false);
            }
        }
    }
}
