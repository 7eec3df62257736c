/*
 * Returns the adm markup of the Ad.Display given as the first argument; any other argument type
 * throws ClassCastException.
 */
package app.bridge;

import com.explorestack.protobuf.adcom.Ad;

import app.webkit.WebMessageListenerAdapter;

import java.util.ArrayList;

public final class AdmValueExtractor implements ActionHandler {

    public final InterstitialHost source;

    public AdmValueExtractor(InterstitialHost source) {
        this.source = source;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter messageListener3) {
        Ad.Display display = (Ad.Display) args.get(0);
        return display.getAdm();
    }
}
