/*
 * Bridge call that returns the type field of the Reward passed as the first argument, after a null
 * check on the owner through getClass.
 */
package app.bridge;

import com.my.target.ads.Reward;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class RewardTypeGetter implements BridgeCallable {
  public final RewardHost owner;

  public RewardTypeGetter(RewardHost owner) {
    this.owner = owner;
  }

  @Override
  public final Object invoke(ArrayList args, WebMessageListenerAdapter adapter) {
    RewardHost owner = this.owner;
    Reward reward = (Reward) args.get(0);
    owner.getClass();
    return reward.type;
  }
}
