/*
 * Bridge call that reads the package name from the CampaignEx passed as the first argument;
 * getClass on the helper acts as a null check before the read.
 */
package app.bridge;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class PackageNameGetter implements BridgeCallable {
  public final MintegralSession helper;

  public PackageNameGetter(MintegralSession helper) {
    this.helper = helper;
  }

  @Override
  public final Object invoke(ArrayList args, WebMessageListenerAdapter adapter) {
    CampaignEx campaign = (CampaignEx) args.get(0);
    this.helper.getClass();
    return campaign.getPackageName();
  }
}
