/*
 * Ad network spec with a fixed key and label and MBridgeSDK as its value class. Each call to
 * getAdapter builds a new CampaignHost from a fixed string.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.mbridge.msdk.MBridgeSDK;

public final class MBridgeNetworkAdapter extends AdSpec {
    @Override
    public final BridgeBase getAdapter() {
        return new CampaignHost(StringFog.decrypt("", ""));
    }

    @Override
    public final String getKey() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final String getLabel() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Class getValueClass() {
        return MBridgeSDK.class;
    }
}
