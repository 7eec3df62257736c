/*
 * BridgeBase with no behavior: getHandlers returns a new empty map on each call, loadClass always
 * returns null, and computeName returns a StringFog.decrypt result.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;

public final class StubAdapter extends BridgeBase {
    public StubAdapter(String platformName) {
        super(platformName);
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
    public final String computeName() {
        return StringFog.decrypt("", "");
    }
}
