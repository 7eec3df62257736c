/*
 * Action handler that casts its first argument to a Yandex VideoAd and returns its info; the held
 * adapter is only touched by getClass, which throws if it is null.
 */
package app.bridge;

import com.yandex.mobile.ads.video.playback.model.VideoAd;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class VideoAdInfoGetter implements ActionHandler {
    public final YandexAdapter adapter;

    public VideoAdInfoGetter(YandexAdapter yandexAdapter) {
        this.adapter = yandexAdapter;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList arrayList, WebMessageListenerAdapter webMessageListenerAdapter) {
        VideoAd videoAd = (VideoAd) arrayList.get(0);
        this.adapter.getClass();
        return videoAd.getInfo();
    }
}
