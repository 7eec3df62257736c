/*
 * Bridge action that sets a listener on an ad and returns null.
 */
package app.bridge;

import com.five_corp.ad.FiveAdInterface;
import com.five_corp.ad.FiveAdListener;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class FiveAdListenerSetter implements ActionHandler {
    public final FiveAdHost owner;

    public FiveAdListenerSetter(FiveAdHost fiveAdHost) {
        this.owner = fiveAdHost;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList args, WebMessageListenerAdapter context) {
        FiveAdInterface ad = (FiveAdInterface) args.get(0);
        FiveAdListener listener = (FiveAdListener) args.get(1);
        this.owner.getClass();
        ad.setListener(listener);
        return null;
    }
}
