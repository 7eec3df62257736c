/*
 * Action handler that sets the InterstitialAdEventListener given as the second argument on the
 * InterstitialAd given as the first, and returns null.
 */
package app.bridge;

import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class InterstitialListenerSetter
implements ActionHandler {
    public final YandexAdapter interstitialHolder;

    public InterstitialListenerSetter(YandexAdapter interstitialHolder) {
        this.interstitialHolder = interstitialHolder;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter messageAccessor) {
        // The arguments are positional: a list with fewer than two items throws
        // IndexOutOfBoundsException, and items of the wrong type throw ClassCastException.
        InterstitialAd interstitialAd = (InterstitialAd) args.get(0);
        InterstitialAdEventListener interstitialAdEventListener = (InterstitialAdEventListener) args.get(1);
        interstitialAd.setAdEventListener(interstitialAdEventListener);
        return null;
    }
}
