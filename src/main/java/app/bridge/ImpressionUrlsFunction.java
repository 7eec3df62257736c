/*
 * Bridge action that returns the impression tracking URLs of a Smaato AdResponse passed as the
 * first argument.
 */
package app.bridge;

import com.smaato.sdk.core.mvvm.model.AdResponse;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class ImpressionUrlsFunction implements ActionHandler {
    public final BannerHost owner;

    public ImpressionUrlsFunction(BannerHost host) {
        owner = host;
    }

    @Override
    public final Object invoke(ArrayList list, WebMessageListenerAdapter loader) {
        // An empty list throws IndexOutOfBoundsException, and an argument of the wrong type throws
        // ClassCastException.
        AdResponse response = (AdResponse) list.get(0);
        return response.getImpressionTrackingUrls();
    }
}
