/*
 * Action handler that returns the rendering SDK version recorded in a FairBid ImpressionData
 * passed as its first argument.
 */
package app.bridge;

import app.webkit.WebMessageListenerAdapter;

import com.fyber.fairbid.ads.ImpressionData;

import java.util.ArrayList;

public final class RenderingSdkVersionGetter implements ActionHandler {
    public final ImpressionHost owner;
    public RenderingSdkVersionGetter(ImpressionHost owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter listener) {
        // A missing or non-ImpressionData first argument throws straight to the caller.
        ImpressionData data = (ImpressionData) args.get(0);
        return data.getRenderingSdkVersion();
    }
}
