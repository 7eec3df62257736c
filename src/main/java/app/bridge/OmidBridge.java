/*
 * Merges many unrelated callback interfaces into one class whose behaviour is fixed at
 * construction. The constructor used sets type and target, and each method casts target to the one
 * class it needs and delegates to it. Only the two menu callbacks branch on type. The
 * Context-and-Uri constructor acquires a content provider client; query reads it and close
 * releases it, so close must come after the last query. A method whose cast does not match a
 * non-null target throws ClassCastException.
 */
package app.bridge;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.device.DeviceStatusMapper;
import app.device.JsonFactory;
import app.menu.MenuBuilder;
import app.menu.MenuItemImpl;
import app.menu.MenuPresenterCallback;
import app.toolbar.ToolbarDelegate;
import app.ui.UiModeConstants;
import app.ui.UiModeHolder;
import app.util.CursorProvider;
import app.view.ViewStateHolder;
import app.webmessage.JsBridgeListener;
import app.webmessage.MessageReplyPort;
import app.webmessage.WebMessage;
import app.webmessage.WebMessageListener;
import app.widget.MenuPresenter;

public class OmidBridge implements CursorProvider, MenuPresenterCallback, WebEventHandler, AdCallback,
        ResultCallback, JsBridgeListener, WebMessageListener {
    // Selects which behaviour this instance provides for the shared callbacks.
    public final int type;
    /**
     * Delegate object; its class depends on the constructor, and it is null after the no-argument
     * constructor or when no provider matched the Uri.
     */
    public Object target;

    /**
     * Leaves target null, so it must be assigned before any method that dereferences it runs.
     */
    public OmidBridge() {
        this.type = 19;
    }

    @Override
    public void dispatchAction(JSONObject jsonObject, View view, Object activity) {
        ((WebViewScanner) this.target).dispatchAction(jsonObject, (WebView) view, (Activity) activity);
    }

    @Override
    public void onMenuChanged(MenuBuilder menuBuilder, boolean closeAll) {
        // Type 5 only tells the ToolbarDelegate the menu closed; every other type goes the
        // presenter route below.
        switch (this.type) {
            case 5:
                ((ToolbarDelegate) this.target).onMenuClosed(menuBuilder);
                return;
            default:
                // A MenuItemImpl is a submenu, so its whole tree is closed from the root menu
                // before the presenter's callback, if any, sees the change.
                if (menuBuilder instanceof MenuItemImpl) {
                    ((MenuItemImpl) menuBuilder).parentMenu.getRootMenu().close(false);
                }
                MenuPresenterCallback menuPresenterCallback = ((MenuPresenter) this.target).callback;
                if (menuPresenterCallback != null) {
                    menuPresenterCallback.onMenuChanged(menuBuilder, closeAll);
                    return;
                }
                return;
        }
    }

    @Override
    public void onReady(RequestHolder request) {
        // Tracks the manager and then disables it; onError tracks it too but leaves it enabled.
        EventTracker.track(((ActivityLifecycleListener) target).manager);
        ((ActivityLifecycleListener) target).manager.setEnabled(false);
    }

    @Override
    public void close() {
        ContentProviderClient contentProviderClient = (ContentProviderClient) target;
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    @Override
    public Object evaluate(ArrayList arrayList) {
        ScriptValue value = ((ScriptEvaluator) target).resolve(arrayList);
        // Only a StringValue or NamedAction is returned; any other value is passed to fail with
        // its text, and if fail returns, throw null still ends the call with a
        // NullPointerException.
        if ((value instanceof StringValue) || (value instanceof NamedAction)) {
            return value;
        }
        ((ScriptEvaluator) target).fail(StringFog.decrypt("", "") + value);
        throw null;
    }

    @Override
    public void handleEvent(JSONObject jsonObject, WebView webView, Object activity) {
        ((WebViewScanner) target).handleEvent(jsonObject, webView, (Activity) activity);
    }

    @Override
    public void handleCommand(JSONObject jsonObject, WebView webView, Object activity) {
        ((WebViewScanner) target).handleCommand(jsonObject, webView, (Activity) activity);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) target;
        // With no client, the result is the same null as after a RemoteException.
        if (contentProviderClient == null) {
            return null;
        }
        try {
            // The selection has a single placeholder, so selectionArgs should supply one value;
            // sort order and cancellation are left unset.
            return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, (String) null, (CancellationSignal) null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public void onError(RequestHolder request, String cause) {
        EventTracker.track(((ActivityLifecycleListener) target).manager);
    }

    @Override
    public void handleSubmit(JSONObject jsonObject, View view, ViewCallback viewCallback, Object activity) {
        ((WebViewScanner) target).handleSubmit(jsonObject, (WebView) view, viewCallback, (Activity) activity);
    }

    @Override
    public void handleClose(JSONObject jsonObject, WebView webView, Object activity) {
        ((WebViewScanner) target).handleClose(jsonObject, webView, (Activity) activity);
    }

    @Override
    public boolean onSubMenuSelected(MenuBuilder menuBuilder) {
        switch (this.type) {
            case 5:
                // Type 5 hands the submenu to the window's callback and reports it handled even
                // when the window has no callback.
                Window.Callback callback = ((ToolbarDelegate) this.target).window.getCallback();
                if (callback == null) {
                    return true;
                }
                callback.onMenuOpened(108, menuBuilder);
                return true;
            default:
                boolean handled = false;
                MenuPresenter menuPresenter = (MenuPresenter) this.target;
                // Selecting the presenter's own root menu is not a submenu event, so it returns
                // false; otherwise the result stays false unless the presenter's callback returns
                // true.
                if (menuBuilder == menuPresenter.menu) {
                    return false;
                }
                ((MenuItemImpl) menuBuilder).item.getClass();
                menuPresenter.getClass();
                MenuPresenterCallback menuPresenterCallback = menuPresenter.callback;
                if (menuPresenterCallback != null) {
                    handled = menuPresenterCallback.onSubMenuSelected(menuBuilder);
                }
                return handled;
        }
    }

    @Override
    public void handleReady(JSONObject jsonObject, WebView webView, ViewCallback viewCallback, Object activity) {
        ((WebViewScanner) target).handleReady(jsonObject, webView, viewCallback, (Activity) activity);
    }

    @Override
    public void handleLoad(JSONObject jsonObject, WebView webView, WebViewBridgeCallback webViewBridgeCallback, Object activity) {
        ((WebViewScanner) target).handleLoad(jsonObject, webView, webViewBridgeCallback, (Activity) activity);
    }

    @Override
    public void handleStart(JSONObject jsonObject, View view, Object activity) {
        ((WebViewScanner) target).handleStart(jsonObject, (WebView) view, (Activity) activity);
    }

    public JSONObject buildDeviceInfo(View view) {
        boolean noOutputDevice = false;
        JSONObject jsonObject = JsonFactory.create(0, 0, 0, 0);
        UiModeManager uiModeManager = UiModeHolder.uiModeManager;
        int currentModeType;
        // The index input is 2 unless the UiModeManager exists and reports mode type 4, when
        // UiModeConstants.tvMode is used; for example mode type 1 or a null manager gives 2.
        int statusIndex = androidx.fragment.app.n1_2.h((uiModeManager == null || (currentModeType = uiModeManager.getCurrentModeType()) == 1 || currentModeType != 4) ? 2 : UiModeConstants.tvMode);
        // Only a statusMap entry of exactly 1 at the mapped index sets the flag; any other value
        // leaves it false.
        if (DeviceStatusMapper.statusMap[statusIndex] == 1) {
            noOutputDevice = true;
        }
        // A failed put is logged and the object is still returned, without the key.
        try {
            jsonObject.put("noOutputDevice", noOutputDevice);
        } catch (JSONException e) {
            Log.e("OMIDLIB", "Error with setting output device status", e);
        }
        return jsonObject;
    }

    @Override
    public void onPostMessage(WebView webView, WebMessage webMessage, Uri uri, boolean mainFrame, MessageReplyPort messageReplyPort) {
        String message = webMessage.getData();
        AdEventHelper helper = (AdEventHelper) target;
        try {
            // The message must be a JSON object with a string method and an object data; anything
            // else raises JSONException, which is logged and the message dropped.
            JSONObject json = new JSONObject(message);
            String method = json.getString("method");
            JSONObject data = json.getJSONObject("data");
            ((BannerAdSlot) helper.helper).getClass();
            BannerAdSlot.handleMessage(method, data);
        } catch (JSONException e) {
            Log.e("OMIDLIB", "Error parsing JS message", e);
        }
    }

    public void hideKeyboard() {
        View view = (View) target;
        // A null target does nothing; otherwise the keyboard for the view's window is hidden with
        // no flags.
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService("input_method");
            IBinder windowToken = view.getWindowToken();
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /**
     * Pairs any target with any type; the caller must match them to the methods that will be
     * called.
     */
    public OmidBridge(Object adapter, int type) {
        this.type = type;
        this.target = adapter;
    }

    public OmidBridge(Context context, Uri uri) {
        this.type = 1;
        // The acquired unstable client may be null; close must later release it.
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public OmidBridge(TextView textView) {
        this.type = 14;
        this.target = new ViewStateHolder(textView);
    }

    public OmidBridge(HashMap hashMap) {
        this.type = 16;
        // Copies the map first, so later changes to the caller's HashMap are not seen through the
        // read-only view.
        this.target = Collections.unmodifiableMap(new HashMap(hashMap));
    }
}
