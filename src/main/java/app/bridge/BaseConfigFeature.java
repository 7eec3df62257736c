/*
 * Abstract BridgeBase2 subclass that adds no members; its constructor hands the int to
 * BridgeBase2, and its static block calls StringFog.decrypt and discards the results.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

public abstract class BaseConfigFeature extends BridgeBase2 {

    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    public BaseConfigFeature(int i) {
        super(i);
    }
}
