/*
 * Runs a bridge action that sets the ads listener through the static MaioAds.setMaioAdsListener
 * call, using the listener found at index 0 of the argument list, and returns null.
 */
package app.bridge;

import java.util.ArrayList;

import jp.maio.sdk.android.MaioAds;
import jp.maio.sdk.android.MaioAdsListenerInterface;

import app.webkit.WebMessageListenerAdapter;

public final class MaioListenerSetter implements ActionHandler {
    public final MaioController target;
    public MaioListenerSetter(MaioController controllerTarget) {
        this.target = controllerTarget;
    }

    @Override
    public final Object invoke(ArrayList resultArg, WebMessageListenerAdapter adapter) {
        // An empty list throws IndexOutOfBoundsException before any listener is set.
        MaioAdsListenerInterface listener = (MaioAdsListenerInterface) resultArg.get(0);
        MaioAds.setMaioAdsListener(listener);
        return null;
    }
}
