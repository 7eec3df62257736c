/*
 * Action handler that casts its first argument to an Ad and returns the ad's JSON form, or null if
 * toJson throws; the held controller is only touched by getClass, which throws
 * NullPointerException when it is null.
 */
package app.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.models.Ad;

import app.webkit.WebMessageListenerAdapter;

public final class AdJsonGetter implements ActionHandler {
    public final VideoAdController2 adapter;

    public AdJsonGetter(VideoAdController2 videoAdController2) {
        this.adapter = videoAdController2;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList arrayList, WebMessageListenerAdapter webMessageListenerAdapter) {
        Ad ad = (Ad) arrayList.get(0);
        this.adapter.getClass();
        try {
            return ad.toJson();
        } catch (Exception unused) {
            return null;
        }
    }
}
