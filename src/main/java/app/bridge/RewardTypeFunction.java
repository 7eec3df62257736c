/*
 * Returns the type of the Reward passed as argument 0; the adapter is only checked for null.
 */
package app.bridge;

import com.yandex.mobile.ads.rewarded.Reward;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class RewardTypeFunction implements ActionHandler {
    public final YandexAdapter adapter;

    public RewardTypeFunction(YandexAdapter yandexAdapter) {
        this.adapter = yandexAdapter;
    }

    @Override
    public final Object invoke(ArrayList arrayList, WebMessageListenerAdapter webMessageListenerAdapter) {
        Reward reward = (Reward) arrayList.get(0);
        this.adapter.getClass();
        return reward.getType();
    }
}
