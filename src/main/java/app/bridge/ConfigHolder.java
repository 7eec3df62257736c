/*
 * Holds a `NetworkStateReceiver` built on the application context rather than the given one, plus
 * an `initialized` flag that starts false.
 */
package app.bridge;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ConfigHolder {
    public static final String logTag = StringFog.decrypt("", "");
    public boolean initialized = false;
    public final NetworkStateReceiver preferences;

    public ConfigHolder(Context context) {
        this.preferences = new NetworkStateReceiver(context.getApplicationContext());
    }
}
