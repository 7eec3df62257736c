/*
 * A bridge action handler that returns the store field of the FairBid.AdsConfig passed as its
 * first argument.
 */
package app.bridge;

import com.fyber.FairBid;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class AdsConfigStoreProvider implements ActionHandler {
    public final ImpressionHost source;

    public AdsConfigStoreProvider(ImpressionHost Host2Var) {
        this.source = Host2Var;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList<?> props, WebMessageListenerAdapter callContext) {
        ImpressionHost Host2Var = this.source;
        FairBid.AdsConfig adsConfig = (FairBid.AdsConfig) props.get(0);
        // This throws NullPointerException if source is null, before the field is read; a null
        // first argument instead fails on that field read.
        Host2Var.getClass();
        return adsConfig.store;
    }
}
