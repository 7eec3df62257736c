package app.bridge;

import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.ref.WeakReference;

/**
 * Holds a WebView through a WeakReference, so this object does not keep the view alive. attached
 * starts false and callback starts null.
 */
public final class WebViewRef {
    public static final String key;
    public boolean attached;
    public WeakReference callback;
    public final WeakReference viewRef;
    
    static
    {
        key = StringFog.decrypt("", "");
    }
    
    public WebViewRef(WebView view) {
        super();
        this.viewRef = new WeakReference(view);
    }
}
