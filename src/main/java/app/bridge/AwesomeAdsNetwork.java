/*
 * Describes one ad network for the bridge: it reports a key and a label string, names AwesomeAds
 * as its value class, and builds a new AwesomeAdsBridge on each getAdapter call.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import tv.superawesome.sdk.publisher.AwesomeAds;

public final class AwesomeAdsNetwork extends AdSpec
{
    @Override
    public final String getKey() {
        return StringFog.decrypt("", "");
    }
    
    @Override
    public final Class getValueClass() {
        return AwesomeAds.class;
    }
    
    @Override
    public final String getLabel() {
        return StringFog.decrypt("", "");
    }
    
    @Override
    public final BridgeBase getAdapter() {
        return new AwesomeAdsBridge(StringFog.decrypt("", ""));
    }
}
