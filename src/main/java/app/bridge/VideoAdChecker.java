/*
 * Bridge call that reports whether the ad spot passed first holds video content; the result of
 * getAdContent is used directly, so a null content throws.
 */
package app.bridge;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class VideoAdChecker implements BridgeCallable {
  public final FullscreenHost helper;

  public VideoAdChecker(FullscreenHost helper) {
    this.helper = helper;
  }

  @Override
  public final Object invoke(ArrayList args, WebMessageListenerAdapter adapter) {
    InneractiveAdSpot spot = (InneractiveAdSpot) args.get(0);
    this.helper.getClass();
    return spot.getAdContent().isVideoAd();
  }
}
