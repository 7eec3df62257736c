/*
 * Bridge action that returns the parameters held by preloaded VAST data.
 */
package app.bridge;

import com.hyprmx.android.sdk.model.PreloadedVastData;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class PreloadedVastParamsReader implements ActionHandler {
    public final PreloadedVastHost owner;

    public PreloadedVastParamsReader(PreloadedVastHost preloadedVastHost) {
        this.owner = preloadedVastHost;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList args, WebMessageListenerAdapter context) {
        PreloadedVastData data = (PreloadedVastData) args.get(0);
        this.owner.getClass();
        return data.getParameters();
    }
}
