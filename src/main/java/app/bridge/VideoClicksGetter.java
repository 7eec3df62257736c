/*
 * Action handler that casts its first argument to AdParams and returns its video clicks; the held
 * controller is only touched by getClass, which throws if it is null.
 */
package app.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.response.AdParams;

import app.webkit.WebMessageListenerAdapter;

public final class VideoClicksGetter implements ActionHandler {
    public final VideoAdController2 adapter;

    public VideoClicksGetter(VideoAdController2 videoAdController2) {
        this.adapter = videoAdController2;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList arrayList, WebMessageListenerAdapter webMessageListenerAdapter) {
        AdParams adParams = (AdParams) arrayList.get(0);
        this.adapter.getClass();
        return adParams.getVideoClicks();
    }
}
