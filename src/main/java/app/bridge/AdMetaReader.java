/*
 * Bridge action that reads one metadata entry from an ad object and returns it.
 */
package app.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.models.Ad;

import app.webkit.WebMessageListenerAdapter;

public final class AdMetaReader implements ActionHandler {
    public final VideoAdController2 owner;

    public AdMetaReader(VideoAdController2 videoAdController2) {
        this.owner = videoAdController2;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList args, WebMessageListenerAdapter context) {
        Ad ad = (Ad) args.get(0);
        String str = (String) args.get(1);
        this.owner.getClass();
        return ad.getMeta(str);
    }
}
