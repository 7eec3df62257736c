/*
 * Bridge callable that ignores its arguments and returns the publisher id from the static
 * SmaatoSdk API. Calling getClass only makes a null host throw.
 */
package app.bridge;

import com.smaato.sdk.core.SmaatoSdk;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class PublisherIdMapper implements BridgeCallable {
    public final BannerHost host;

    public PublisherIdMapper(BannerHost bannerHost) {
        this.host = bannerHost;
    }

    @Override
    public final Object invoke(ArrayList<Object> arrayList, WebMessageListenerAdapter jsCallback) {
        this.host.getClass();
        return SmaatoSdk.getPublisherId();
    }
}
