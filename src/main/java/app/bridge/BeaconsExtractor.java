/*
 * Action handler that looks up the beacons of an Ad for a given type.
 */
package app.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.models.Ad;

import app.webkit.WebMessageListenerAdapter;

public final class BeaconsExtractor implements ActionHandler {
    public final VideoAdController2 holder;

    public BeaconsExtractor(VideoAdController2 holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke(ArrayList argumentList, WebMessageListenerAdapter webMessageListenerAdapter) {
        VideoAdController2 holderRef = this.holder;
        Ad adData = (Ad) argumentList.get(0);
        // Index 1 must be a String beacon type, passed unchanged to getBeacons.
        String beaconType = (String) argumentList.get(1);
        holderRef.getClass();
        return adData.getBeacons(beaconType);
    }
}
