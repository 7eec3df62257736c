/*
 * Action handler that treats the first argument as a `CampaignEx` and returns its ad type; the
 * stored session plays no part in the result.
 */
package app.bridge;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class AdTypeHandler implements ActionHandler {
    public final MintegralSession session;

    public AdTypeHandler(MintegralSession sdkSession) {
        this.session = sdkSession;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter invokeCallback) {
        // Throws if `args` is empty or its first element is not a `CampaignEx`.
        CampaignEx campaignEx = (CampaignEx) args.get(0);
        this.session.getClass();
        return campaignEx.getAdType();
    }
}
