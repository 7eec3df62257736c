/*
 * Action handler that sets its first argument as the global Chartboost delegate and returns null;
 * getClass on the host throws on a null host before the delegate is set.
 */
package app.bridge;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class ChartboostDelegateFunction implements ActionHandler {
    public final ChartboostHost host;

    public ChartboostDelegateFunction(ChartboostHost host) {
        this.host = host;
    }

    @Override
    public final Object invoke(ArrayList adapterArguments, WebMessageListenerAdapter callContext) {
        ChartboostDelegate delegate = (ChartboostDelegate) adapterArguments.get(0);
        host.getClass();
        Chartboost.setDelegate(delegate);
        return null;
    }
}
