/*
 * Answers bridged calls that read values out of ad SDK objects, choosing what to read by the kind
 * fixed at construction. Each branch casts the first entry of actionArgs to the type it expects
 * (DTBAdResponse, ApsAd or DTBAdSize) and returns one of its properties, so an argument of the
 * wrong type fails with ClassCastException. Kind 11 ignores the arguments and returns the
 * registered app key. Kinds 15 and 16 wrap an executor or a map in an observing object bound to
 * the dispatcher and onResult.
 */
package app.bridge;

import app.webkit.WebMessageListenerAdapter;

import com.amazon.aps.ads.ApsAd;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;

public final class AdAccessor implements ActionHandler {
   /**
    * Selects the branch in invoke. Values 0 to 20 have their own cases, and any other value,
    * negatives included, falls to the price-points branch.
    */
   public final int kind;
   /**
    * Read only through getClass(), except in kinds 15 and 16, where it is handed to the created
    * wrapper.
    */
   public final EventDispatcher owner;

   public AdAccessor(EventDispatcher owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   /**
    * Body of kind 7. onResult is not read here.
    */
   private final Object extractAdView(ArrayList actionArgs, WebMessageListenerAdapter onResult) {
      ApsAd ad = (ApsAd)actionArgs.get(0);
      // getClass() throws NullPointerException when owner is null, so a handler without an owner
      // fails instead of returning a value.
      this.owner.getClass();
      return ad.getAdView();
   }

   @Override
   public final Object invoke(ArrayList actionArgs, WebMessageListenerAdapter onResult) {
      switch (this.kind) {
         case 0: {
            DTBAdResponse arg0 = (DTBAdResponse)actionArgs.get(0);
            this.owner.getClass();
            return arg0.getDTBAds();
         }
         case 1: {
            DTBAdResponse arg0 = (DTBAdResponse)actionArgs.get(0);
            this.owner.getClass();
            return arg0.getDefaultVideoAdsRequestCustomParams();
         }
         case 2: {
            DTBAdResponse arg0 = (DTBAdResponse)actionArgs.get(0);
            this.owner.getClass();
            return arg0.getRenderingBundle();
         }
         case 3: {
            DTBAdResponse arg0 = (DTBAdResponse)actionArgs.get(0);
            this.owner.getClass();
            return arg0.getRenderingMap();
         }
         case 4: {
            DTBAdResponse arg0 = (DTBAdResponse)actionArgs.get(0);
            this.owner.getClass();
            return arg0.getImpressionUrl();
         }
         case 5: {
            DTBAdResponse arg0 = (DTBAdResponse)actionArgs.get(0);
            this.owner.getClass();
            return arg0.getCrid();
         }
         case 6: {
            DTBAdResponse arg0 = (DTBAdResponse)actionArgs.get(0);
            this.owner.getClass();
            return arg0.getBidId();
         }
         case 7:
            return this.extractAdView(actionArgs, onResult);
         case 8: {
            ApsAd arg0 = (ApsAd)actionArgs.get(0);
            this.owner.getClass();
            return arg0.getAdLoader();
         }
         case 9: {
            ApsAd arg0 = (ApsAd)actionArgs.get(0);
            this.owner.getClass();
            return arg0.getApsAdFormat();
         }
         case 10: {
            ApsAd arg0 = (ApsAd)actionArgs.get(0);
            this.owner.getClass();
            return arg0.getSlotUuid();
         }
         case 11: {
            this.owner.getClass();
            return AdRegistration.getAppKey();
         }
         case 12: {
            ApsAd arg0 = (ApsAd)actionArgs.get(0);
            this.owner.getClass();
            return arg0.getPricePoint();
         }
         case 13: {
            ApsAd arg0 = (ApsAd)actionArgs.get(0);
            this.owner.getClass();
            return arg0.getBidInfo();
         }
         case 14: {
            ApsAd arg0 = (ApsAd)actionArgs.get(0);
            this.owner.getClass();
            return arg0.getApsAdRequest();
         }
         case 15: {
            // The returned LoggingExecutor receives the dispatcher, the caller's executor and
            // onResult.
            ThreadPoolExecutor arg0 = (ThreadPoolExecutor)actionArgs.get(0);
            EventDispatcher dispatcher = this.owner;
            dispatcher.getClass();
            return new LoggingExecutor(dispatcher, arg0, onResult);
         }
         case 16: {
            // Same pattern as kind 15: the caller's HashMap is wrapped in an ObservedHashMap
            // together with the dispatcher and onResult.
            HashMap arg0 = (HashMap)actionArgs.get(0);
            EventDispatcher dispatcher = this.owner;
            dispatcher.getClass();
            return new ObservedHashMap(dispatcher, arg0, onResult);
         }
         case 17: {
            DTBAdSize arg0 = (DTBAdSize)actionArgs.get(0);
            this.owner.getClass();
            return arg0.isInterstitialAd();
         }
         case 18: {
            DTBAdSize arg0 = (DTBAdSize)actionArgs.get(0);
            this.owner.getClass();
            return arg0.getPubSettings();
         }
         case 19: {
            DTBAdSize arg0 = (DTBAdSize)actionArgs.get(0);
            this.owner.getClass();
            return arg0.getDTBAdType();
         }
         case 20: {
            DTBAdSize arg0 = (DTBAdSize)actionArgs.get(0);
            this.owner.getClass();
            return arg0.getSlotUUID();
         }
         // Reached for any kind outside 0 to 20. It needs a DTBAdResponse at index 0 and a
         // DTBAdSize at index 1, and returns the response's price points for that size.
         default: {
            DTBAdResponse arg0 = (DTBAdResponse)actionArgs.get(0);
            DTBAdSize arg1 = (DTBAdSize)actionArgs.get(1);
            this.owner.getClass();
            return arg0.getPricePoints(arg1);
         }
      }
   }
}
