/*
 * Ad SDK spec for Moloco: it supplies a key, a label and the Moloco class as its value class.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.moloco.sdk.publisher.Moloco;

public final class MolocoAdapterConfig
extends AdSpec {

    @Override
    public final String getKey() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Class getValueClass() {
        return Moloco.class;
    }

    @Override
    public final String getLabel() {
        return StringFog.decrypt("", "");
    }

    /**
     * Each call builds a new NamedBridge instead of returning a shared one.
     */
    @Override
    public final BridgeBase getAdapter() {
        return new NamedBridge(StringFog.decrypt("", ""));
    }
}
