/*
 * ActionHandler that returns the adm value of the Ad.Video given as argument 0; the owner is
 * touched only by getClass, and the call context is ignored.
 */
package app.bridge;

import com.explorestack.protobuf.adcom.Ad;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class VideoAdmExtractor implements ActionHandler {
    public final InterstitialHost owner;

    public VideoAdmExtractor(InterstitialHost interstitialHost) {
        this.owner = interstitialHost;
    }

    @Override
    public final Object invoke(ArrayList list, WebMessageListenerAdapter callContext) {
        Ad.Video video = (Ad.Video) list.get(0);
        this.owner.getClass();
        return video.getAdm();
    }
}
