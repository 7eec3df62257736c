/*
 * Bridge action that returns the creative data held by a VAST media file scenario.
 */
package app.bridge;

import com.smaato.sdk.video.vast.model.VastMediaFileScenario;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class MediaFileCreativeDataReader implements ActionHandler {
    public final BannerHost owner;

    public MediaFileCreativeDataReader(BannerHost bannerHost) {
        this.owner = bannerHost;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList args, WebMessageListenerAdapter context) {
        BannerHost owner = this.owner;
        VastMediaFileScenario file = (VastMediaFileScenario) args.get(0);
        owner.getClass();
        return file.vastScenarioCreativeData;
    }
}
