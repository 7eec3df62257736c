/*
 * AdSpec for the FiveAd class that supplies a fixed key and label string and builds a new
 * FiveAdHost on every getAdapter call instead of caching one.
 */
package app.bridge;

import com.five_corp.ad.FiveAd;
import com.ironsource.adqualitysdk.sdk.StringFog;

public final class FiveAdFormatProvider extends AdSpec {
    @Override // app.bridge.AdSpec
    public final String getKey() {
        return StringFog.decrypt("", "");
    }

    @Override // app.bridge.AdSpec
    public final Class getValueClass() {
        return FiveAd.class;
    }

    @Override // app.bridge.AdSpec
    public final String getLabel() {
        return StringFog.decrypt("", "");
    }

    @Override // app.bridge.AdSpec
    public final BridgeBase getAdapter() {
        return new FiveAdHost(StringFog.decrypt("", ""));
    }
}
