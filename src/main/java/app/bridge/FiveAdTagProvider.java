/*
 * A bridge action handler that returns the Five ad tag of the FiveAdInterface given as its first
 * argument.
 */
package app.bridge;

import com.five_corp.ad.FiveAdInterface;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class FiveAdTagProvider implements ActionHandler {
    public final FiveAdHost source;

    public FiveAdTagProvider(FiveAdHost fiveAdHost) {
        this.source = fiveAdHost;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList<?> props, WebMessageListenerAdapter callContext) {
        // A wrong argument type throws ClassCastException; an empty list throws
        // IndexOutOfBoundsException.
        FiveAdInterface fiveAdInterface = (FiveAdInterface) props.get(0);
        this.source.getClass();
        return fiveAdInterface.getFiveAdTag();
    }
}
