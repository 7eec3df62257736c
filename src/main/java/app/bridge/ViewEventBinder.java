/*
 * Action handler that sets argument 1 as the view event listener on argument 0 and returns null. A
 * list shorter than two, or an argument of the wrong type, throws before any listener is set.
 */
package app.bridge;

import com.five_corp.ad.FiveAdInterface;
import com.five_corp.ad.FiveAdViewEventListener;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class ViewEventBinder implements ActionHandler {
    public final FiveAdHost source;

    public ViewEventBinder(FiveAdHost source) {
        this.source = source;
    }

    @Override
    public final Object invoke(ArrayList list, WebMessageListenerAdapter listenerAdapter) {
        FiveAdInterface fai = (FiveAdInterface) list.get(0);
        FiveAdViewEventListener listener = (FiveAdViewEventListener) list.get(1);
        source.getClass();
        fai.setViewEventListener(listener);
        return null;
    }
}
