/*
 * Bridge action that returns the click-tracking list from VAST video clicks.
 */
package app.bridge;

import com.smaato.sdk.video.vast.model.VideoClicks;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class VideoClickTrackingsReader implements ActionHandler {
    public final BannerHost owner;

    public VideoClickTrackingsReader(BannerHost bannerHost) {
        this.owner = bannerHost;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList args, WebMessageListenerAdapter context) {
        BannerHost owner = this.owner;
        VideoClicks clicks = (VideoClicks) args.get(0);
        owner.getClass();
        return clicks.clickTrackings;
    }
}
