/*
 * ActionHandler that returns the listener set on the FiveAdInterface given as argument 0; the
 * owner is touched only by getClass, and the call context is ignored.
 */
package app.bridge;

import com.five_corp.ad.FiveAdInterface;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class ListenerExtractor implements ActionHandler {
    public final FiveAdHost owner;

    public ListenerExtractor(FiveAdHost fiveAdHost) {
        this.owner = fiveAdHost;
    }

    @Override
    public final Object invoke(ArrayList list, WebMessageListenerAdapter callContext) {
        FiveAdInterface fiveAdInterface = (FiveAdInterface) list.get(0);
        this.owner.getClass();
        return fiveAdInterface.getListener();
    }
}
