/*
 * Ad spec entry for the Mintegral SDK: it reports MIntegralSDK as its value class, takes its key
 * and label from StringFog.decrypt calls, and builds a MintegralSession as its adapter.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.mintegral.msdk.MIntegralSDK;

public final class MintegralAdapter extends AdSpec {
    @Override
    public final String getKey() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Class getValueClass() {
        return MIntegralSDK.class;
    }

    @Override
    public final String getLabel() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final BridgeBase getAdapter() {
        return new MintegralSession(StringFog.decrypt("", ""));
    }
}
