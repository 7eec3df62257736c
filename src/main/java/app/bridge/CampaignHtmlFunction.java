/*
 * Bridge callable that takes a CampaignEx as its first argument and returns its ad HTML. The host
 * is touched only through getClass, which throws NullPointerException if host is null.
 */
package app.bridge;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class CampaignHtmlFunction implements BridgeCallable {

    public final CampaignHost host;

    public CampaignHtmlFunction(CampaignHost host) {
        this.host = host;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter adapter) {
        // An empty args list throws IndexOutOfBoundsException, and a non-CampaignEx argument
        // throws ClassCastException.
        CampaignEx campaign = (CampaignEx) args.get(0);
        host.getClass();
        return campaign.getAdHtml();
    }
}
