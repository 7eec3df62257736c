/*
 * Runs a bridge action that gives a video ad its listener: the ad must be at index 0 of the
 * argument list and the listener at index 1, and the result is always null.
 */
package app.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.VideoAd;
import net.pubnative.lite.sdk.vpaid.VideoAdListener;

import app.webkit.WebMessageListenerAdapter;

public final class VideoAdListenerSetter implements ActionHandler {
    public final VideoAdController2 target;

    public VideoAdListenerSetter(VideoAdController2 videoAdControllerTarget) {
        this.target = videoAdControllerTarget;
    }

    @Override
    public final Object invoke(ArrayList resultArg, WebMessageListenerAdapter adapter) {

        VideoAd videoAdObject = (VideoAd) resultArg.get(0);
        VideoAdListener videoAdListener = (VideoAdListener) resultArg.get(1);
        videoAdObject.setAdListener(videoAdListener);
        return null;
    }

}
