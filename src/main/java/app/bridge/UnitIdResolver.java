package app.bridge;

import app.webkit.WebMessageListenerAdapter;

import com.mbridge.msdk.out.MBridgeIds;

import java.util.ArrayList;

/**
 * Returns the unit id of the {@link MBridgeIds} passed as first argument.
 */
public final class UnitIdResolver implements ActionHandler {

    public final CampaignHost owner;

    public UnitIdResolver(CampaignHost owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter callback) {
        return ((MBridgeIds) args.get(0)).getUnitId();
    }
}
