/*
 * Bridge action that returns the location string of an in-play ad object.
 */
package app.bridge;

import com.chartboost.sdk.InPlay.CBInPlay;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class InPlayLocationReader implements ActionHandler {
    public final InPlayHost owner;

    public InPlayLocationReader(InPlayHost inPlayHost) {
        this.owner = inPlayHost;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList args, WebMessageListenerAdapter context) {
        CBInPlay play = (CBInPlay) args.get(0);
        this.owner.getClass();
        return play.getLocation();
    }
}
