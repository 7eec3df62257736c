/*
 * Bridge configuration with a fixed name and no handlers. getHandlers returns a new empty map on
 * each call, loadClass returns null for any name, and both the plugin and service checks report
 * true.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;

public final class DefaultAdapterConfig extends BridgeBase {
    public DefaultAdapterConfig(String str) {
        super(str);
    }

    @Override
    public final String computeName() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final HashMap getHandlers() {
        return new HashMap();
    }

    @Override
    public final Class loadClass(String str) {
        return null;
    }

    @Override
    public final boolean isPluginBased() {
        return true;
    }

    @Override
    public final boolean isServiceBased() {
        return true;
    }
}
