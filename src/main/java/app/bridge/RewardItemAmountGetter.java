/*
 * Action handler that fetches the first argument as a RewardItem through BridgeBase2.getArgument,
 * passing the expected class, and returns its amount; getClass on the held bridge throws if it is
 * null.
 */
package app.bridge;

import com.google.android.gms.ads.reward.RewardItem;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class RewardItemAmountGetter implements ActionHandler {
    public final AdViewBridge adapter;

    public RewardItemAmountGetter(AdViewBridge adViewBridge) {
        this.adapter = adViewBridge;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList arrayList, WebMessageListenerAdapter webMessageListenerAdapter) {
        Class<RewardItem> cls = RewardItem.class;
        this.adapter.getClass();
        return ((RewardItem) BridgeBase2.getArgument(arrayList, 0, cls)).getAmount();
    }
}
