/*
 * AdSpec entry for FairBid: its value class is FairBid, its key and label come from
 * StringFog.decrypt, and each getAdapter call builds a new ImpressionHost.
 */
package app.bridge;

import com.fyber.FairBid;
import com.ironsource.adqualitysdk.sdk.StringFog;

public final class FairBidDescriptor extends AdSpec {
    @Override
    public final String getKey() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Class getValueClass() {
        return FairBid.class;
    }

    @Override
    public final String getLabel() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final BridgeBase getAdapter() {
        return new ImpressionHost(StringFog.decrypt("", ""));
    }
}
