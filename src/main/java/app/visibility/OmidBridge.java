package app.visibility;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import app.util.BridgeRunnable;

public final class OmidBridge {
    public static final OmidBridge INSTANCE = new OmidBridge();

    /**
     * Evaluate a JavaScript script on the WebView, falling back to a javascript: URL.
     */
    public static void evaluateScript(WebView view, String script) {
        // A null view or an empty script is ignored.
        if (view != null && !TextUtils.isEmpty(script)) {
            try {
                view.evaluateJavascript(script, null);
            } catch (IllegalStateException e) {
                view.loadUrl("javascript: " + script);
            }
        }
    }

    /**
     * Builds a JavaScript snippet calling {@code omidBridge.<command>(args...)} when
     * {@code window.omidBridge} is defined and evaluates it on the target WebView via {@link #evaluateScript}.
     */
    public final void sendOmidCommand(WebView view, String command, Object... params) {
        if (view != null) {
            StringBuilder stringBuilder = new StringBuilder(128);

            // The guard makes the call a no-op on pages without omidBridge.
            stringBuilder.append("if(window.omidBridge!==undefined){omidBridge.");
            stringBuilder.append(command);
            stringBuilder.append("(");

            // With no params there is no comma to trim, giving omidBridge.command().
            if (params.length > 0) {
                for (Object obj : params) {
                    if (obj == null) {
                        stringBuilder.append("null");
                    } else if (obj instanceof String) {
                        String str = obj.toString();
                        // Strings starting with "{" are inserted raw as object literals; other
                        // strings are wrapped in double quotes. Example: ("setState",
                        // "foregrounded", 3) builds
                        // if(window.omidBridge!==undefined){omidBridge.setState("foregrounded",3)}.
                        if (str.startsWith("{")) {
                            stringBuilder.append(str);
                        } else {
                            stringBuilder.append('"');
                            stringBuilder.append(str);
                            stringBuilder.append('"');
                        }
                    } else {
                        // Numbers and booleans go in through their string form, as JS literals.
                        stringBuilder.append(obj);
                    }
                    stringBuilder.append(",");
                }
                // Removes the last comma character
                stringBuilder.setLength(stringBuilder.length() - 1);
            }

            stringBuilder.append(")}");

            String outputString = stringBuilder.toString();
            Handler webViewHandler = view.getHandler();

            // With no handler (view not attached) or when already on the view's looper, the script
            // runs directly.
            if (webViewHandler == null || Looper.myLooper() == webViewHandler.getLooper()) {
                evaluateScript(view, outputString);
            } else {
                // Otherwise, runs on WebView UI thread via the handler
                webViewHandler.post(new BridgeRunnable(this, 1, view, outputString));
            }
        }
    }
}
