/*
 * Answers a bridge action by reading the ad response at argument index 0 and returning its VAST
 * object; the message queue is not read.
 */
package app.bridge;

import app.webkit.WebMessageListenerAdapter;

import com.smaato.sdk.core.mvvm.model.AdResponse;

import java.util.ArrayList;

public final class VastObjectProvider implements ActionHandler {

    public final BannerHost provider;

    public VastObjectProvider(BannerHost provider) {
        this.provider = provider;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter queue) {
        // An empty argument list throws IndexOutOfBoundsException, and a value of another type
        // throws ClassCastException.
        AdResponse response = (AdResponse) args.get(0);
        provider.getClass();
        return response.getVastObject();
    }
}
