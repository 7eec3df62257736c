package app.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.models.vast.VastAdSource;

import app.webkit.WebMessageListenerAdapter;

/**
 * Action handler that returns the creatives of a VastAdSource given as the first argument.
 */
public final class VastCreativesExtractor implements ActionHandler {
    public final VideoAdController2 holder;

    public VastCreativesExtractor(VideoAdController2 holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke(ArrayList argumentList, WebMessageListenerAdapter webMessageListenerAdapter) {
        VideoAdController2 holderRef = this.holder;
        VastAdSource adSource = (VastAdSource) argumentList.get(0);
        holderRef.getClass();
        // The creatives come back exactly as the source returns them; nothing here copies or
        // filters them.
        return adSource.getCreatives();
    }
}
