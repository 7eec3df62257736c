/*
 * Provides a bridge command that is marked service-based but offers nothing to dispatch: it
 * returns a fixed identifier, a new empty handler map on each call, and null for every class name
 * passed to resolveClass.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;

public final class DefaultBridgeCommand extends BridgeBase {
    @Override
    public final boolean isServiceBased() {
        return true;
    }
    @Override
    public final String getIdentifier() {
        return StringFog.decrypt(
                "",
                "");
    }
    @Override
    public final HashMap createHandlers() {
        return new HashMap();
    }
    @Override
    public final Class resolveClass(String resolveClassName) {
        return null;
    }
    public DefaultBridgeCommand(String acceptedSchema) {
        super(acceptedSchema);
    }
}
