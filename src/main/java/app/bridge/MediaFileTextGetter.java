/*
 * Action handler that casts its first argument to a VAST MediaFile and returns its text; the held
 * controller is only touched by getClass, which throws if it is null.
 */
package app.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.models.vast.MediaFile;

import app.webkit.WebMessageListenerAdapter;

public final class MediaFileTextGetter implements ActionHandler {
    public final VideoAdController2 adapter;

    public MediaFileTextGetter(VideoAdController2 videoAdController2) {
        this.adapter = videoAdController2;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList arrayList, WebMessageListenerAdapter webMessageListenerAdapter) {
        MediaFile mediaFile = (MediaFile) arrayList.get(0);
        this.adapter.getClass();
        return mediaFile.getText();
    }
}
