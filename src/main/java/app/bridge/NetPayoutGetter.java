/*
 * Action handler that returns the net payout of the ImpressionData passed as the first argument;
 * an empty list or an argument of another type throws.
 */
package app.bridge;

import com.fyber.fairbid.ads.ImpressionData;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class NetPayoutGetter implements ActionHandler {
    public final ImpressionHost source;

    public NetPayoutGetter(ImpressionHost source) {
        this.source = source;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList args, WebMessageListenerAdapter context) {
        return ((ImpressionData) args.get(0)).getNetPayout();
    }
}
