package app.bridge;

import app.webkit.WebMessageListenerAdapter;

import com.smaato.sdk.banner.widget.BannerView;

import java.util.ArrayList;

/**
 * Returns the creative id of the {@link BannerView} passed as first argument.
 */
public final class CreativeIdResolver implements ActionHandler {

    public final BannerHost owner;

    public CreativeIdResolver(BannerHost owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter callback) {
        return ((BannerView) args.get(0)).getCreativeId();
    }
}
