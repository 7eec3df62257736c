/*
 * Asks the given context for its application context and keeps nothing; a null context throws
 * NullPointerException.
 */
package app.bridge;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class AppContextHolder {
    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    public AppContextHolder(Context context) {
        context.getApplicationContext();
    }
}
