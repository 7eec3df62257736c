/*
 * Bridge callable that casts the first argument to a rewarded Reward and returns its amount, boxed
 * as the Object result. Calling getClass only makes a null yandex field throw.
 */
package app.bridge;

import com.yandex.mobile.ads.rewarded.Reward;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class RewardAmountMapper implements BridgeCallable {
    public final YandexAdapter yandex;

    public RewardAmountMapper(YandexAdapter yandexAdapter) {
        this.yandex = yandexAdapter;
    }

    @Override
    public final Object invoke(ArrayList<Object> arrayList, WebMessageListenerAdapter jsCallback) {
        Reward reward = (Reward) arrayList.get(0);
        this.yandex.getClass();
        return reward.getAmount();
    }
}
