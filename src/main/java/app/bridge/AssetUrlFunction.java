/*
 * Action handler that takes an ad as its first argument and an asset name as its second and
 * returns that asset's URL; getClass on the controller throws first if it is null.
 */
package app.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.models.Ad;

import app.webkit.WebMessageListenerAdapter;

public final class AssetUrlFunction implements ActionHandler {
    public final VideoAdController2 controller;

    public AssetUrlFunction(VideoAdController2 controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke(ArrayList adapterArguments, WebMessageListenerAdapter callContext) {
        Ad ad = (Ad) adapterArguments.get(0);
        String assetName = (String) adapterArguments.get(1);
        controller.getClass();
        return ad.getAssetUrl(assetName);
    }
}
