/*
 * Action handler that casts the first call argument to an AdResponse and returns its rich-media
 * content; the banner host it holds is not consulted.
 */
package app.bridge;

import app.webkit.WebMessageListenerAdapter;

import com.smaato.sdk.core.mvvm.model.AdResponse;

import java.util.ArrayList;

public final class RichMediaResolver implements ActionHandler {
    public final BannerHost owner;

    public RichMediaResolver(BannerHost owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter holder) {
        AdResponse response = (AdResponse) args.get(0);
        return response.getRichMediaContent();
    }
}
