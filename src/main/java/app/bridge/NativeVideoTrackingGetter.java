/*
 * Action handler that returns the native video tracking string of the CampaignEx passed as the
 * first argument; an empty list or an argument of another type throws.
 */
package app.bridge;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class NativeVideoTrackingGetter implements ActionHandler {
    public final CampaignHost source;

    public NativeVideoTrackingGetter(CampaignHost source) {
        this.source = source;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList args, WebMessageListenerAdapter context) {
        return ((CampaignEx) args.get(0)).getNativeVideoTrackingString();
    }
}
