/*
 * Bridge action that returns a placement's name, or null when no placement is given.
 */
package app.bridge;

import com.ironsource.mediationsdk.model.Placement;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class PlacementNameReader implements ActionHandler {
    public final BannerLayoutHost owner;

    public PlacementNameReader(BannerLayoutHost bannerLayoutHost) {
        this.owner = bannerLayoutHost;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList args, WebMessageListenerAdapter context) {
        Placement placement = (Placement) args.get(0);
        this.owner.getClass();
        String str = null;
        if (placement != null) {
            str = placement.getPlacementName();
        }
        return str;
    }
}
