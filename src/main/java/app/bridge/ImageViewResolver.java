/*
 * Action handler that fetches the first argument as a NativeContentAdView through
 * BridgeBase2.getArg and returns that view's image view; the stored owner is not read by invoke.
 */
package app.bridge;

import app.webkit.WebMessageListenerAdapter;

import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.ArrayList;

/**
 * Returns the image view of the {@link NativeContentAdView} passed as first argument.
 */
public final class ImageViewResolver implements ActionHandler {

    public final AdViewBridge owner;

    public ImageViewResolver(AdViewBridge owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter callback) {
        return ((NativeContentAdView)
                BridgeBase2.getArg(args, 0, NativeContentAdView.class)).getImageView();
    }
}
