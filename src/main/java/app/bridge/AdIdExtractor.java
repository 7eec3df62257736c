/*
 * Returns the adId of the VastScenarioCreativeData given as the first argument; an argument of any
 * other type throws ClassCastException.
 */
package app.bridge;

import com.smaato.sdk.video.vast.model.VastScenarioCreativeData;

import app.webkit.WebMessageListenerAdapter;

import java.util.ArrayList;

public final class AdIdExtractor implements ActionHandler {

    public final BannerHost source;

    public AdIdExtractor(BannerHost source) {
        this.source = source;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter messageListener3) {
        VastScenarioCreativeData vastScenarioCreativeData = (VastScenarioCreativeData) args.get(0);
        return vastScenarioCreativeData.adId;
    }
}
