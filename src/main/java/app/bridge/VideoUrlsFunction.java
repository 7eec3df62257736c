/*
 * Action handler that casts its first argument to ad parameters and returns their video file URL
 * list; getClass on the controller throws first if it is null.
 */
package app.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.response.AdParams;

import app.webkit.WebMessageListenerAdapter;

public final class VideoUrlsFunction implements ActionHandler {
    public final VideoAdController2 controller;

    public VideoUrlsFunction(VideoAdController2 controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke(ArrayList adapterArguments, WebMessageListenerAdapter callContext) {
        AdParams adParams = (AdParams) adapterArguments.get(0);
        controller.getClass();
        return adParams.getVideoFileUrlsList();
    }
}
