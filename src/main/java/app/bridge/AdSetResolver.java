/*
 * Bridge action that reads the AdSet passed as the first argument and returns its ads.
 */
package app.bridge;

import app.webkit.WebMessageListenerAdapter;

import com.inmobi.media.ads.network.common.model.AdSet;

import java.util.ArrayList;

public final class AdSetResolver implements ActionHandler {
    public final Host source;

    public AdSetResolver(Host NimAd) {
        this.source = NimAd;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter callContext) {
        AdSet adSet = (AdSet) args.get(0);
        // getClass throws a NullPointerException if source is null, before the ads are read.
        source.getClass();
        return adSet.getAds();
    }
}
