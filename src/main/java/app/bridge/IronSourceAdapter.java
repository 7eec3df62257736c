/*
 * Describes the IronSource SDK as an AdSpec entry: a key, a label, IronSource as the value class,
 * and a BannerLayoutHost bridge, unlike the plain Host used elsewhere.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.mediationsdk.IronSource;

public final class IronSourceAdapter extends AdSpec {
    @Override
    public final String getKey() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Class getValueClass() {
        return IronSource.class;
    }

    @Override
    public final String getLabel() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final BridgeBase getAdapter() {
        return new BannerLayoutHost(StringFog.decrypt("", ""));
    }
}
