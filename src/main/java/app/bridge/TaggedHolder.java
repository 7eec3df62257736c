/*
 * Holds one target object whose kind is set by the constructor used and recorded in type. Each
 * method casts target to the kind it needs: a content provider client for query and close, an
 * encrypted key-value store for readValue, writeValue and removeEntry, an int[2] buffer for
 * getViewInfo, a map for getProfileBytes, a set for removeListener, a load state for prepare, and
 * the objects behind the menu, ad-listener, profile-install and script callbacks. Calling a method
 * on a holder built for another kind throws ClassCastException. getBackgroundHandler is a
 * separate, lazily created shared handler.
 */
package app.bridge;

import android.app.UiModeManager;
import android.content.ClipDescription;
import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.profileinstaller.ProfileInstallReceiver;

import app.util.CursorProvider;
import app.util.Utils;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.StringFog;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaggedHolder implements CursorProvider, k.MenuPresenterCallback, ISAdQualityAdListener, ResultCallback, k.MenuCallback, x0.ResultCallback {
    /**
     * Created at most once by getBackgroundHandler and reused by every later call.
     */
    public static Handler backgroundHandler;

    public static Handler getBackgroundHandler() {
        // Locking on the class stops two first callers from each starting a thread.
        synchronized (TaggedHolder.class) {
            if (backgroundHandler == null) {
                HandlerThread _handlerThread = new HandlerThread(StringFog.decrypt(""
                        , ""));
                // The thread must be started before getLooper, which returns null for a thread
                // that is not alive.
                _handlerThread.start();
                backgroundHandler = new Handler(_handlerThread.getLooper());
            }
            return backgroundHandler;
        }
    }

    /**
     * Records which kind of object target holds; the int constructor picks target from it.
     */
    public final int type;

    public Object target;

    public TaggedHolder(int type) {
        this.type = type;
        // Types without a case, such as 2, get an int[2], which getViewInfo uses as its location
        // buffer; type 12 leaves target null.
        switch (type) {
            case 8:
                target = new d2.AdContext();
                break;
            case 9:
                target = new AdLoadState(12);
                break;
            case 10:
                target = new ConcurrentHashMap();
                break;
            case 12:
                break;
            case 14:
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                // Builds an asynchronous handler on the main looper; from API 28 a helper does
                // this directly.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = m.HandlerApi28.createAsync(mainLooper);
                } else {
                    try {
                        // Older versions reach the three-argument constructor by reflection with
                        // async set to true; if it cannot be reached, a plain synchronous
                        // main-looper handler is used instead.
                        handler =
                                Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class,
                                                boolean.class)
                                        .newInstance(mainLooper, null, true);
                    } catch (IllegalAccessException e) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        handler = new Handler(mainLooper);
                    } catch (InstantiationException e) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        handler = new Handler(mainLooper);
                    } catch (NoSuchMethodException e) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        // An exception thrown inside the constructor is rethrown unwrapped when it
                        // is unchecked, and otherwise wrapped in a RuntimeException.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw new RuntimeException(cause);
                    }
                }
                target = handler;
                break;
            case 18:
                target = new LinkedHashSet();
                break;
            default:
                target = new int[2];
        }
    }

    /**
     * Type 0: builds the encrypted store used by readValue, writeValue and removeEntry from a
     * ResultStore opened with salt and a Decryptor built from package name, device id, id and the
     * feature key bytes.
     */
    public TaggedHolder(Context context, String salt, String id) {
        this.type = 0;
        p2.EventSource eventSource = new p2.EventSource();
        // The application context supplies the store, the package name and the device id.
        Context ex = context.getApplicationContext();

        final ResultStore prefs;
        prefs = new ResultStore(ex, salt);
        eventSource.store = prefs;

        // the value is not used
        Object decryptor = Decryptor.sharedState;
        byte[] keyBytes = BaseFeature.keyBytes;
        String packageName = ex.getPackageName();
        String installationId = DeviceIdProvider.getDeviceId(ex);
        Decryptor crypto = new Decryptor(packageName, installationId, id, keyBytes);
        eventSource.crypto = crypto;
        target = eventSource;
    }

    public TaggedHolder(View adView) {
        this.type = 3;
        // API 30 and above get a c0.ViewController, and older versions get an OmidBridge; both are
        // built with the view and 3.
        if (Build.VERSION.SDK_INT >= 30) {
            c0.ViewController controller = new c0.ViewController(adView, 3);
            controller.view = adView;
            target = controller;
        } else {
            target = new OmidBridge(adView, 3);
        }
    }

    public TaggedHolder(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.type = 4;
        // From API 25 the three values go into a ContentInfoWrapper; older versions put them in an
        // AdLoadState built with 6.
        if (Build.VERSION.SDK_INT >= 25) {
            target = new app.input.content.ContentInfoWrapper(contentUri, description, linkUri);
        } else {
            target = new AdLoadState(contentUri, 6, description, linkUri);
        }
    }

    public TaggedHolder(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public TaggedHolder(Context context, Uri uri) {
        this.type = 1;
        // This is null when no provider serves the URI; close and query both allow for that.
        target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public TaggedHolder(g5.ConsentStorage consentStorage) {
        this.type = 16;
        g5.DefaultStorage defaultStorage = g5.DefaultStorage.INSTANCE;
        g5.EmptyStorage emptyStorage = g5.EmptyStorage.INSTANCE;
        target = consentStorage;
    }

    /**
     * Maps the status code to its name for the log, then records the code on the receiver.
     */
    @Override
    public void reportResult(int statusCode, Serializable data) {
        String obj;
        switch (statusCode) {
            case 1:
                obj = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                obj = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                obj = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                obj = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                obj = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                obj = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                obj = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                obj = "RESULT_PARSE_EXCEPTION";
                break;
            case 9:
            default:
                obj = "";
                break;
            case 10:
                obj = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                obj = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }

        // Codes 6 to 8 carry a Throwable in data and are logged as errors with it; all other
        // codes, including 9 and unknown codes with their empty message, go to the debug log.
        if (statusCode == 6 || statusCode == 7 || statusCode == 8) {
            Log.e("ProfileInstaller", obj, (Throwable) data);
        } else {
            Log.d("ProfileInstaller", obj);
        }

        ((ProfileInstallReceiver)target).setResultCode(statusCode);
    }

    @Override
    public void adClosed(String s, ISAdQualityAdType adType) {
        // Forwards to the listener in the init task's config holder when one is set; adDisplayed
        // does the same.
        SdkConfigHolder config = ((SdkInitTask) target).sdkConfigHolder;
        ISAdQualityAdListener listener = config.adListener;
        if (listener != null) {
            listener.adClosed(s, adType);
        }
    }

    @Override
    public void adDisplayed(String s, ISAdQualityAdType adType) {
        SdkConfigHolder config = ((SdkInitTask) target).sdkConfigHolder;
        ISAdQualityAdListener listener = config.adListener;
        if (listener != null) {
            listener.adDisplayed(s, adType);
        }
    }

    @Override
    public void logCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public Object executeQuery(ArrayList arguments) {
        ScriptEvaluator evaluator = (ScriptEvaluator) target;
        EvalResult url = evaluator.nextArgument(arguments);
        // The first argument must evaluate to a string; otherwise an SdkException is thrown naming
        // the evaluator source and the bad value.
        if (url.type != ValueType.STRING) {
            String description = StringFog.decrypt(""
                    , "") + url;
            throw new SdkException(evaluator.source, description, null);
        } else {
            String objectName = StringFog.decrypt(""
                    , "");
            String tag = StringFog.decrypt(""
                    , "");
            // The second argument is checked against the URL text, and the result pairs that text
            // with the evaluation of all remaining arguments.
            EvalResult r = evaluator.nextArgument(arguments);
            String url2 = url.text;
            evaluator.validate(r, objectName, url2, tag);
            return new Pair(url2, evaluator.evaluateRest(arguments));
        }
    }

    @Override
    public void updatePanel(k.MenuBuilder menu, boolean closeAll) {
        // Panels are matched by their root menu, so a submenu is swapped for its root first.
        k.MenuBuilder rootMenu = menu.getRootMenu();
        boolean isSubMenu = rootMenu != menu;
        if (isSubMenu) {
            menu = rootMenu;
        }
        f.DelegateImpl delegate = (f.DelegateImpl) target;
        f.PanelState[] panels = delegate.panels;
        int length = panels != null ? panels.length : 0;
        int index = 0;
        f.PanelState panel;
        // Linear search for the panel that owns the menu; null slots are skipped, and when nothing
        // matches, panel stays null and nothing happens.
        while (true) {
            if (index < length) {
                panel = panels[index];
                if (panel != null && panel.menu == menu) {
                    break;
                }
                index++;
            } else {
                panel = null;
                break;
            }
        }
        if (panel != null) {
            // For a submenu, the panel-closed callback runs with the root menu and the panel is
            // closed fully, whatever closeAll says.
            if (isSubMenu) {
                delegate.callOnPanelClosed(panel.featureId, panel, rootMenu);
                delegate.closePanel(panel, true);
                return;
            }
            delegate.closePanel(panel, closeAll);
        }
    }

    @Override
    public boolean onOpenSubMenu(k.MenuBuilder subMenu) {
        // Only a root menu notifies the window callback, and only when the delegate has an action
        // bar and is not destroyed; the result is true in every case.
        if (subMenu == subMenu.getRootMenu()) {
            f.DelegateImpl delegate = (f.DelegateImpl) target;
            if (delegate.hasActionBar) {
                Window.Callback callback = delegate.window.getCallback();
                if (callback != null && !delegate.destroyed) {
                    // 108 is the support action bar feature id
                    callback.onMenuOpened(108, subMenu);
                }
            }
        }
        return true;
    }

    @Override
    public void onPanelClosed(k.MenuBuilder menu) {
        ((ActionMenuView) target).getClass();
    }

    @Override
    public boolean onMenuItemSelected(k.MenuBuilder menu, MenuItem menuItem) {
        app.webkit.WebMessageListenerAdapter listener = ((ActionMenuView) target).y;
        if (listener != null) {
            Iterator it = ((Toolbar) listener.owner).G.b.iterator();
            if (it.hasNext()) {
                throw Utils.classCastError(it);
            }
        }
        return false;
    }

    @Override
    public void close() {
        ContentProviderClient contentProviderClient = (ContentProviderClient)target;
        // Null when no provider was found for the URI, leaving nothing to release.
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        Cursor cursor;

        ContentProviderClient contentProviderClient = (ContentProviderClient)target;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            // Runs with the fixed selection "query = ?", so selectionArgs must supply the single
            // placeholder value; no sort order or cancellation signal is passed.
            cursor = contentProviderClient.query(
                    uri,
                    projection,
                    "query = ?",
                    selectionArgs,
                    null,
                    null
            );
        } catch (RemoteException e2) {
            // A remote failure is logged and reported as null, the same result as having no
            // client.
            Log.w("FontsProvider", "Unable to query the content provider", e2);
            return null;
        }
        return cursor;
    }

    /**
     * Removes under this holder's lock, since the LinkedHashSet of type 18 does no locking of its
     * own.
     */
    public synchronized void removeListener(q5.Subscriber subscriber) {
        ((LinkedHashSet)target).remove(subscriber);
    }

    public void removeEntry(String tag) {
        p2.EventSource eventSource = (p2.EventSource) target;
        eventSource.getClass();
        try {
            ResultStore store = (ResultStore) eventSource.store;
            // Deletes the rows for tag while holding the store's lock; any failure is ignored, so
            // the call never throws.
            synchronized (store) {
                store.database.delete(ResultStore.table, StringFog.decrypt(
                        ""
                        , ""), new String[]{tag});
            }
        } catch (Throwable unused) {
        }
    }

    /**
     * Type 2 reports the view's on-screen position and size, reusing target as the location
     * buffer, and a null view gives a zero rect. Every other type gives a zero rect carrying a
     * noOutputDevice flag.
     */
    public JSONObject getViewInfo(View view) {
        boolean noOutputDevice = false;
        JSONObject json;
        switch (type) {
            case 2:
                if (view == null) {
                    json = d4.JsonFactory.rect(0, 0, 0, 0);
                } else {
                    int width = view.getWidth();
                    int height = view.getHeight();
                    int[] location = (int[])target;
                    view.getLocationOnScreen(location);
                    json = d4.JsonFactory.rect(location[0], location[1], width, height);
                }
                return json;
            default:
                json = s3.JsonUtil.rect(0,0, 0, 0);
                UiModeManager uiModeManager = d2.TypefaceLoader.uiModeManager;
                int currentModeType;
                int i;
                // The condition reduces to mode type 4, television in UiModeManager; any other
                // mode, or a missing manager, yields category 2.
                if (uiModeManager != null && (currentModeType = uiModeManager.getCurrentModeType()) != 1 && currentModeType == 4) {
                    i = s2.DeviceCategory.TELEVISION;
                } else {
                    i = 2;
                }
                // noOutputDevice is true only when the switch-map entry for the chosen category is
                // 1.
                switch (s3.SwitchMaps.deviceCategory[androidx.fragment.app.n1_2.h(i)]) {
                    case 1:
                        noOutputDevice = true;
                        break;
                    default:
                        break;
                }
                try {
                    json.put("noOutputDevice", noOutputDevice);
                    return json;
                } catch (JSONException e) {
                    Log.e("OMIDLIB", "Error with setting output device status", e);
                    return json;
                }
        }
    }

    public AdLoadState prepare(DataSource source, List items, int position) {
        // Reuses the single AdLoadState in target: source and request fields are overwritten and
        // the old result and pending values cleared, so every call returns the same object.
        AdLoadState state = (AdLoadState) target;
        state.source = source;
        state.result = null;
        LoadRequest request = (LoadRequest) state.request;
        request.items = items;
        request.position = position;
        request.sourceClass = source.getClass();
        request.pending = null;
        return state;
    }

    public String readValue(String key) {
        p2.EventSource eventSource = (p2.EventSource) target;
        eventSource.getClass();
        String result;
        try {
            ResultStore store = (ResultStore) eventSource.store;
            result = store.read(key);
            // Null or empty values are returned as read, without decryption.
            if (result == null || TextUtils.isEmpty(result))
                return result;
        } catch (Throwable unused) {
            return null;
        }
        // An empty string means the stored value could not be decrypted; null means it was missing
        // or another failure occurred.
        try {
            Decryptor crypto = (Decryptor) eventSource.crypto;
            return crypto.decrypt(result);
        } catch (DecryptException ignored) {
            return "";
        } catch (Throwable unused) {
            return null;
        }
    }

    public void writeValue(String tag, String data) {
        p2.EventSource eventSource = (p2.EventSource) target;
        eventSource.getClass();
        // Encrypts before writing, so a failed encryption writes nothing; every failure is
        // swallowed.
        try {
            Decryptor crypto = (Decryptor) eventSource.crypto;
            data = crypto.encrypt(data);
            ResultStore prefs = (ResultStore) eventSource.store;
            prefs.write(tag, data);
        } catch (Throwable e) {
        }
    }

    public byte[] getProfileBytes() {
        KeyEntry entry;
        // Looks up the entry under Integer key 1; a missing entry throws IllegalArgumentException
        // whose message ends with 1.
        entry = (KeyEntry) ((ConcurrentHashMap) target).get(1);

        if (entry == null) {
            throw new IllegalArgumentException(StringFog.decrypt(
                    ""
                    , "") + 1);
        }

        final byte[] buffer = entry.bytes;
        // Returns a new array, so changes made by the caller never reach entry.bytes.
        byte[] buf = Arrays.copyOf(buffer, buffer.length);
        byte[] arr = new byte[buf.length];
        System.arraycopy(buf, 0, arr, 0, buf.length);
        return arr;
    }
}
