/*
 * Action handler that fetches the first argument as a `PublisherAdView` through
 * `BaseFeature.getArgument` and returns that view's video controller; the stored bridge and the
 * callback are not used.
 */
package app.bridge;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class VideoControllerHandler implements ActionHandler {
    public final AdViewBridge source;

    public VideoControllerHandler(AdViewBridge sdkBridge) {
        this.source = sdkBridge;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter invokeCallback) {
        Class<PublisherAdView> adViewClass = PublisherAdView.class;
        this.source.getClass();
        // Argument index 0 is requested with the expected view class.
        PublisherAdView adView = (PublisherAdView) BaseFeature.getArgument(args, 0, adViewClass);
        return adView.getVideoController();
    }
}
