package app.bridge;

import android.view.View;

import com.ironsource.adqualitysdk.sdk.StringFog;

/**
 * Click listener that runs an interceptor and then passes the click on to the wrapped listener.
 */
public final class SafeClickListener extends ListenerWrapper implements View.OnClickListener {
    public static final String TAG = StringFog.decrypt("", "");
    public final ClickInterceptor clickHandler;

    public SafeClickListener(View.OnClickListener listener, ClickInterceptor clickHandler) {
        super(listener);
        this.clickHandler = clickHandler;
    }

    @Override
    public final void onClick(View view) {
        try {
            // The interceptor runs first. Any Throwable it throws is only logged, so the wrapped
            // listener still gets the click.
            this.clickHandler.beforeClick(this, view);
        } catch (Throwable e) {
            BridgeBase2.logThrowable(TAG, StringFog.decrypt("", ""), e, false);
        }

        View.OnClickListener listener = (View.OnClickListener) this.wrapped;
        // A null wrapped listener makes the click end after the interceptor.
        if (listener != null) {
            listener.onClick(view);
        }

    }
}
