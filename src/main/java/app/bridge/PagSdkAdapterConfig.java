/*
 * Typed item for the PAG SDK: it passes its integer on to the parent and reports a key and PAGSdk
 * as its value class.
 */
package app.bridge;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.ironsource.adqualitysdk.sdk.StringFog;

public final class PagSdkAdapterConfig
extends TypedItem {

    public PagSdkAdapterConfig(int n) {
        super(n);
    }

    @Override
    public final String getKey() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Class getValueClass() {
        return PAGSdk.class;
    }
}
