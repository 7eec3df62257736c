/*
 * A bridge action handler that returns the ad unit id of the AdInfo given as its first argument.
 */
package app.bridge;

import com.yandex.mobile.ads.common.AdInfo;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class AdUnitIdProvider implements ActionHandler {
    public final YandexAdapter source;

    public AdUnitIdProvider(YandexAdapter yandexAdapter) {
        this.source = yandexAdapter;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList<?> props, WebMessageListenerAdapter callContext) {
        // The element is cast directly from the list, so a wrong type throws ClassCastException
        // and an empty list throws IndexOutOfBoundsException.
        AdInfo adInfo = (AdInfo) props.get(0);
        this.source.getClass();
        return adInfo.getAdUnitId();
    }
}
