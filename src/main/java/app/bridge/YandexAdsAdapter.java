/*
 * Describes the Yandex Mobile Ads entry for the adapter registry: its key and label strings, the
 * MobileAds class that isAdapterLoadable resolves, and a YandexAdapter as its adapter.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.yandex.mobile.ads.common.MobileAds;

public final class YandexAdsAdapter extends AdSpec {
  @Override
  public final String getKey() {
    return StringFog.decrypt("", "");
  }

  @Override
  public final Class getValueClass() {
    return MobileAds.class;
  }

  @Override
  public final String getLabel() {
    return StringFog.decrypt("", "");
  }

  @Override
  public final BridgeBase getAdapter() {
    return new YandexAdapter(
        StringFog.decrypt("", ""));
  }
}
