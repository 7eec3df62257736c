/*
 * Action handler that installs the first argument as the rewarded listener through the static
 * Rewarded.setRewardedListener and returns null; the cast throws ClassCastException if that
 * argument has another type.
 */
package app.bridge;

import app.webkit.WebMessageListenerAdapter;

import com.fyber.fairbid.ads.Rewarded;
import com.fyber.fairbid.ads.rewarded.RewardedListener;

import java.util.ArrayList;

/**
 * Registers the {@link RewardedListener} passed as first argument.
 */
public final class RewardedListenerSetter implements ActionHandler {

    public final ImpressionHost owner;

    public RewardedListenerSetter(ImpressionHost owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter callback) {
        {
            Rewarded.setRewardedListener((RewardedListener) args.get(0));
            return null;
        }
    }
}
