/*
 * Action handler that treats its first argument as a Vungle Advertisement and returns that
 * advertisement's campaign.
 */
package app.bridge;

import app.webkit.WebMessageListenerAdapter;

import com.vungle.warren.model.Advertisement;

import java.util.ArrayList;

public final class AdCampaignGetter implements ActionHandler {
    public final PlacementHost owner;

    public AdCampaignGetter(PlacementHost owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter listener) {
        // args must hold an Advertisement at index 0. Otherwise the IndexOutOfBoundsException or
        // ClassCastException reaches the caller.
        Advertisement advertisement = (Advertisement) args.get(0);
        return advertisement.getCampaign();
    }
}
