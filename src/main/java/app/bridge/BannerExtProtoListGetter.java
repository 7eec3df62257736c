/*
 * Action handler that casts the first argument to an adcom Ad.Display.Banner and returns the
 * banner's list of extension protos.
 */
package app.bridge;

import app.webkit.WebMessageListenerAdapter;

import com.explorestack.protobuf.adcom.Ad;

import java.util.ArrayList;

public final class BannerExtProtoListGetter implements ActionHandler {
    public final InterstitialHost owner;
    public BannerExtProtoListGetter(InterstitialHost owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter listener) {
        Ad.Display.Banner banner = (Ad.Display.Banner) args.get(0);
        // The list comes from the protobuf message itself, and an empty list is returned when the
        // banner has none.
        return banner.getExtProtoList();
    }
}
