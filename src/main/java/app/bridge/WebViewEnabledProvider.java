/*
 * Action handler that ignores its arguments and returns the boxed result of
 * Chartboost.isWebViewEnabled.
 */
package app.bridge;

import com.chartboost.sdk.Chartboost;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class WebViewEnabledProvider implements ActionHandler {
    public final ChartboostSource source;

    public WebViewEnabledProvider(ChartboostSource chartboostSource) {
        this.source = chartboostSource;
    }

    @Override
    public final Object invoke(ArrayList arrayList, WebMessageListenerAdapter webMessageListenerAdapter) {
        // The source is only dereferenced, so a null source throws NullPointerException before the
        // query.
        this.source.getClass();
        return Boolean.valueOf(Chartboost.isWebViewEnabled());
    }
}
