/*
 * Describes an adapter spec whose value class is GDTAdSdk, with its key and label taken from
 * StringFog.decrypt.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.qq.e.comm.managers.GDTAdSdk;

public final class GdtAdapterInfo extends AdSpec {
    @Override // app.bridge.AdSpec
    public final String getKey() {
        return StringFog.decrypt("", "");
    }

    @Override // app.bridge.AdSpec
    public final Class getValueClass() {
        return GDTAdSdk.class;
    }

    @Override // app.bridge.AdSpec
    public final String getLabel() {
        return StringFog.decrypt("", "");
    }

    @Override // app.bridge.AdSpec
    public final BridgeBase getAdapter() {
        // Each call builds a new GdtSdkProvider rather than reusing one.
        return new GdtSdkProvider(StringFog.decrypt("", ""));
    }
}
