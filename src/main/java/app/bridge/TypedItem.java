/*
 * An AdSpec whose label depends on type: 0 gets one string, and any other value gets a second one.
 * getAdapter builds a new Owner on every call.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

public abstract class TypedItem extends AdSpec {
    public final int type;

    public TypedItem(int type) {
        this.type = type;
    }

    @Override
    public BridgeBase getAdapter() {
        return new Owner(StringFog.decrypt("", ""));
    }

    @Override
    public final String getLabel() {
        switch (type) {
            case 0:
                return StringFog.decrypt("", "");
            default:
                return StringFog.decrypt("", "");
        }
    }
}
