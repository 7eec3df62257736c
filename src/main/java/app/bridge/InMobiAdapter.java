/*
 * Describes the InMobi SDK as an AdSpec entry: a key, a label, InMobiSdk as the value class, and a
 * Host bridge built per call.
 */
package app.bridge;

import com.inmobi.sdk.InMobiSdk;
import com.ironsource.adqualitysdk.sdk.StringFog;

public final class InMobiAdapter extends AdSpec {
    @Override
    public final String getKey() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Class getValueClass() {
        return InMobiSdk.class;
    }

    @Override
    public final String getLabel() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final BridgeBase getAdapter() {
        return new Host(StringFog.decrypt("", ""));
    }
}
