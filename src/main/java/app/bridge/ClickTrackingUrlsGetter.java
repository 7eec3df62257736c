/*
 * Action handler that returns the click tracking URLs of the AdResponse passed as the first
 * argument; an empty list or an argument of another type throws.
 */
package app.bridge;

import com.smaato.sdk.core.mvvm.model.AdResponse;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class ClickTrackingUrlsGetter implements ActionHandler {
    public final BannerHost source;

    public ClickTrackingUrlsGetter(BannerHost source) {
        this.source = source;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList args, WebMessageListenerAdapter context) {
        return ((AdResponse) args.get(0)).getClickTrackingUrls();
    }
}
