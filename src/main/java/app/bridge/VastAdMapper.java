/*
 * Bridge callable that casts the first argument to a net.pubnative.lite Ad and returns the result
 * of its getVast call. Calling getClass only makes a null controller throw.
 */
package app.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.models.Ad;

import app.webkit.WebMessageListenerAdapter;

public final class VastAdMapper implements BridgeCallable {
    public final VideoAdController2 controller;

    public VastAdMapper(VideoAdController2 videoAdController) {
        this.controller = videoAdController;
    }

    @Override
    public final Object invoke(ArrayList<Object> arrayList, WebMessageListenerAdapter jsCallback) {
        Ad ad = (Ad) arrayList.get(0);
        this.controller.getClass();
        return ad.getVast();
    }
}
