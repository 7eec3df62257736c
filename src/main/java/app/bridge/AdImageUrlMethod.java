/*
 * Bridge handler that returns the image URL of the Smaato AdResponse passed as the first call
 * argument.
 */
package app.bridge;

import com.smaato.sdk.core.mvvm.model.AdResponse;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class AdImageUrlMethod implements ActionHandler {
    public final BannerHost bannerHost;

    public AdImageUrlMethod(BannerHost bannerHost) {
        this.bannerHost = bannerHost;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter callback) {
        // The first argument must be an AdResponse: another type throws ClassCastException, and an
        // empty list throws IndexOutOfBoundsException.
        AdResponse response = (AdResponse) args.get(0);
        return response.getImageUrl();
    }
}
