/*
 * Adapter spec bound to the Smaato SDK class: it reports that class, a fixed key and a fixed
 * label, and getAdapter builds a new BannerHost on every call.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.smaato.sdk.core.SmaatoSdk;

/**
 * Adapter spec for the Smaato SDK.
 */
public final class SmaatoAdapter extends AdSpec {
    public SmaatoAdapter() {
    }

    @Override
    public final Class getValueClass() {
        return SmaatoSdk.class;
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
    public final BridgeBase getAdapter() {
        return new BannerHost(StringFog.decrypt("", ""));
    }
}
