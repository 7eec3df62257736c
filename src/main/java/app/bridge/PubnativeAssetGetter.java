/*
 * Action handler that looks up a named asset on a Pubnative Ad and returns it.
 */
package app.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.models.Ad;

import app.webkit.WebMessageListenerAdapter;

public final class PubnativeAssetGetter
implements ActionHandler {
    public final VideoAdController2 assetHolder;

    public PubnativeAssetGetter(VideoAdController2 videoAdController) {
        this.assetHolder = videoAdController;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter messageAccessor) {
        // Expects the Ad at index 0 and the asset name at index 1. The held controller and the
        // context are not read.
        Ad ad = (Ad) args.get(0);
        String name = (String) args.get(1);
        return ad.getAsset(name);
    }
}
