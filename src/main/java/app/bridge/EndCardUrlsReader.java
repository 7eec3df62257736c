/*
 * Bridge action that returns the end-card URL list from a video ad's parameters.
 */
package app.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.response.AdParams;

import app.webkit.WebMessageListenerAdapter;

public final class EndCardUrlsReader implements ActionHandler {
    public final VideoAdController2 owner;

    public EndCardUrlsReader(VideoAdController2 videoAdController2) {
        this.owner = videoAdController2;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList args, WebMessageListenerAdapter context) {
        AdParams params = (AdParams) args.get(0);
        this.owner.getClass();
        return params.getEndCardUrlList();
    }
}
