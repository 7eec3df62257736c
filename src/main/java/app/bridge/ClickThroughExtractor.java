/*
 * ActionHandler that returns the clickThroughUrl field of the OfferCacheEntity passed as argument
 * 0; the cast throws ClassCastException if argument 0 is some other type.
 */
package app.bridge;

import com.hyprmx.android.sdk.api.data.OfferCacheEntity;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class ClickThroughExtractor implements ActionHandler {
    public final OfferHost owner;

    public ClickThroughExtractor(OfferHost offerHost) {
        this.owner = offerHost;
    }

    @Override
    public final Object invoke(ArrayList list, WebMessageListenerAdapter callContext) {
        OfferHost offerHost = this.owner;
        OfferCacheEntity offerCacheEntity = (OfferCacheEntity) list.get(0);
        offerHost.getClass();
        String clickThroughUrl = offerCacheEntity.clickThroughUrl;
        return clickThroughUrl;
    }
}
