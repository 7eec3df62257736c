/*
 * Bridged action that casts the first argument to CampaignEx and returns its icon URL, after
 * null-checking the held MintegralSession with getClass().
 */
package app.bridge;

import app.webkit.WebMessageListenerAdapter;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.ArrayList;

public final class IconUrlExtractor implements ActionHandler {
   public final MintegralSession source;

   public IconUrlExtractor(MintegralSession source) {
      this.source = source;
   }

   @Override
   public final Object invoke(ArrayList actionArgs, WebMessageListenerAdapter onResult) {
      CampaignEx arg0 = (CampaignEx)actionArgs.get(0);
      this.source.getClass();
      return arg0.getIconUrl();
   }
}
