package app.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.models.vast.Creative;

import app.webkit.WebMessageListenerAdapter;

public final class CompanionAdsReader implements ActionHandler {
    public final VideoAdController2 owner;

    public CompanionAdsReader(VideoAdController2 videoAdController2) {
        this.owner = videoAdController2;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList args, WebMessageListenerAdapter context) {
        Creative creative = (Creative) args.get(0);
        this.owner.getClass();
        return creative.getCompanionAds();
    }
}
