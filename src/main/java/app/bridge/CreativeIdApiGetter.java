/*
 * Action handler that returns the creative ID of the ApiAdResponse passed as the first argument;
 * an empty list or an argument of another type throws.
 */
package app.bridge;

import com.smaato.sdk.core.api.ApiAdResponse;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class CreativeIdApiGetter implements ActionHandler {
    public final BannerHost source;

    public CreativeIdApiGetter(BannerHost source) {
        this.source = source;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList args, WebMessageListenerAdapter context) {
        return ((ApiAdResponse) args.get(0)).getCreativeId();
    }
}
