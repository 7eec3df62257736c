/*
 * Bridge callable that takes an InterstitialAd as its first argument and returns its getInfo
 * result. The host is touched only through getClass, so a null host throws NullPointerException.
 */
package app.bridge;

import com.yandex.mobile.ads.interstitial.InterstitialAd;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class InterstitialInfoFunction implements BridgeCallable {

    public final YandexAdapter host;

    public InterstitialInfoFunction(YandexAdapter host) {
        this.host = host;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter adapter) {
        InterstitialAd ad = (InterstitialAd) args.get(0);
        host.getClass();
        return ad.getInfo();
    }
}
