/*
 * Spec for the reward ad type. It provides a fresh adapter instance, a key, a label, and
 * OguryReward as the class of value it describes.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ogury.ad.OguryReward;

public final class OguryRewardAdapterInfo extends AdSpec {
    @Override // app.bridge.AdSpec
    public final BridgeBase getAdapter() {
        // A new adapter is built on every call, so callers do not share an instance.
        return new OguryAdapter(StringFog.decrypt("", ""));
    }

    @Override // app.bridge.AdSpec
    public final String getKey() {
        return StringFog.decrypt("", "");
    }

    @Override // app.bridge.AdSpec
    public final Class getValueClass() {
        return OguryReward.class;
    }

    @Override // app.bridge.AdSpec
    public final String getLabel() {
        return StringFog.decrypt("", "");
    }
}
