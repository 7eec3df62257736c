/*
 * An adapter spec whose key and value class are null when AdapterRegistry.isAdapterLoadable holds
 * for a new SdkDescriptor(0). Otherwise they are a decoded key and AdUnitActivity.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.unity3d.services.ads.adunit.AdUnitActivity;

public final class UnityAdapterInfo extends AdSpec {
    @Override // app.bridge.AdSpec
    public final String getKey() {
        return AdapterRegistry.isAdapterLoadable(new SdkDescriptor(0)) ? null : StringFog.decrypt("", "");
    }

    @Override // app.bridge.AdSpec
    public final Class getValueClass() {
        return AdapterRegistry.isAdapterLoadable(new SdkDescriptor(0)) ? null : AdUnitActivity.class;
    }

    @Override // app.bridge.AdSpec
    public final String getLabel() {
        return StringFog.decrypt("", "");
    }

    @Override // app.bridge.AdSpec
    public final BridgeBase getAdapter() {
        // A new AdUnitBridge is built on every call.
        return new AdUnitBridge(StringFog.decrypt("", ""));
    }
}
