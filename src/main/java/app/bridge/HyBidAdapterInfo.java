/*
 * Describes one adapter: a key, a label, the HyBid class as its value class, and a factory for its
 * bridge.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import net.pubnative.lite.sdk.HyBid;

public final class HyBidAdapterInfo extends AdSpec {
    @Override
    public final String getKey() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Class getValueClass() {
        return HyBid.class;
    }

    @Override
    public final String getLabel() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final BridgeBase getAdapter() {
        // Each call builds a new VideoAdController2, so callers never share an instance.
        return new VideoAdController2(StringFog.decrypt("", ""));
    }
}
