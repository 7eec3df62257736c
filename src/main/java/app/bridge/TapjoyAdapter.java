/*
 * Describes the Tapjoy SDK entry for the adapter registry: its key and label strings, the Tapjoy
 * class that isAdapterLoadable resolves, and a PlacementBridge as its adapter.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.tapjoy.Tapjoy;

public final class TapjoyAdapter extends AdSpec {
  @Override
  public final String getKey() {
    return StringFog.decrypt("", "");
  }

  @Override
  public final Class getValueClass() {
    return Tapjoy.class;
  }

  @Override
  public final String getLabel() {
    return StringFog.decrypt("", "");
  }

  @Override
  public final BridgeBase getAdapter() {
    return new PlacementBridge(
        StringFog.decrypt("", ""));
  }
}
