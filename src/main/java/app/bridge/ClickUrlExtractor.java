/*
 * ActionHandler that returns the click URL of the AdResponse given as argument 0; the owner is
 * touched only by getClass, and the call context is ignored.
 */
package app.bridge;

import com.smaato.sdk.core.mvvm.model.AdResponse;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class ClickUrlExtractor implements ActionHandler {
    public final BannerHost owner;

    public ClickUrlExtractor(BannerHost bannerHost) {
        this.owner = bannerHost;
    }

    @Override
    public final Object invoke(ArrayList list, WebMessageListenerAdapter callContext) {
        AdResponse adResponse = (AdResponse) list.get(0);
        this.owner.getClass();
        return adResponse.getClickUrl();
    }
}
