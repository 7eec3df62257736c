/*
 * Bridge action that returns the creative id of an InMobi Ad passed as the first argument.
 */
package app.bridge;

import com.inmobi.media.ads.network.common.model.Ad;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class CreativeIdFunction implements ActionHandler {
    public final Host types;

    public CreativeIdFunction(Host types) {
        this.types = types;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter adapter) {
        // This is a plain cast, so a non-Ad argument throws ClassCastException.
        Ad ad = (Ad) args.get(0);
        return ad.getCreativeId();
    }
}
