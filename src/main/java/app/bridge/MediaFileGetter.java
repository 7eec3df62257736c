/*
 * Action handler that returns the media file of the VideoAd passed as the first argument; an empty
 * list or an argument of another type throws.
 */
package app.bridge;

import com.yandex.mobile.ads.video.playback.model.VideoAd;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class MediaFileGetter implements ActionHandler {
    public final YandexAdapter source;

    public MediaFileGetter(YandexAdapter source) {
        this.source = source;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList args, WebMessageListenerAdapter context) {
        return ((VideoAd) args.get(0)).getMediaFile();
    }
}
