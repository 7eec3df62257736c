/*
 * Performs one of several Facebook Audience Network calls for a bridge, picked by the type passed
 * at construction, reading its inputs by position from args. Type 0 wraps a WeakHashMap in a
 * ViewRefMap, 1 returns the dynamic loader, 2 attaches an interstitial listener, and 5 reads an
 * Ad's placement ID.
 */
package app.bridge;

import com.facebook.ads.Ad;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.WeakHashMap;

import app.webkit.WebMessageListenerAdapter;

public final class AdListenerBinder implements BridgeCallable {
  public final int type;
  public final FacebookBridge owner;

  public AdListenerBinder(FacebookBridge owner, int type) {
    this.type = type;
    this.owner = owner;
  }

  private final Object bindListener(ArrayList args, WebMessageListenerAdapter adapter) {
    // Expects args[0] to be the InterstitialAd and args[1] the listener; other shapes fail with
    // ClassCastException or IndexOutOfBoundsException.
    InterstitialAd ad = (InterstitialAd) args.get(0);
    InterstitialAdListener listener = (InterstitialAdListener) args.get(1);
    // getClass on owner throws NullPointerException when it is null, so the call fails before any
    // SDK work.
    this.owner.getClass();
    ad.setAdListener(listener);
    return null;
  }

  @Override
  public final Object invoke(ArrayList args, WebMessageListenerAdapter adapter) {
    switch (this.type) {
      case 0: {
        WeakHashMap pool = (WeakHashMap) args.get(0);
        FacebookBridge owner = this.owner;
        owner.getClass();
        return new ViewRefMap(owner, pool, adapter);
      }
      case 1:
        this.owner.getClass();
        return DynamicLoaderFactory.getDynamicLoader();
      case 2:
        return this.bindListener(args, adapter);
      case 3:
        this.owner.getClass();
        return StringFog.decrypt("", "");
      case 4:
        this.owner.getClass();
        return StringFog.decrypt("", "");
      case 5: {
        Ad ad = (Ad) args.get(0);
        this.owner.getClass();
        return ad.getPlacementId();
      }
      // Every type not handled above, including negative values, treats args[0] as an AdView.
      default: {
        AdView view = (AdView) args.get(0);
        this.owner.getClass();
        return view.getPlacementId();
      }
    }
  }
}
