/*
 * One ActionHandler covers many AppLovin calls, and methodId picks which call invoke performs.
 * Each case casts entries of the arguments list by position and touches delegate only through
 * getClass, which throws if delegate is null. A case then either returns a value read from the ad,
 * message or manager object, or installs a listener and returns null. Any id without its own case
 * falls to the default, which reads the video flag.
 */
package app.bridge;

import android.content.Context;
import android.content.IntentFilter;

import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.communicator.AppLovinCommunicator;
import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.impl.sdk.AppLovinBroadcastManager;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdEventListener;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdType;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class AppLovinMethodHandler implements ActionHandler {
   /**
    * Fixed per instance, so one handler always performs the same case of invoke.
    */
   public final int methodId;
   public final AppLovinHost delegate;

   public AppLovinMethodHandler(AppLovinHost delegate, int methodId) {
      this.methodId = methodId;
      this.delegate = delegate;
   }

   private final Object getAdIdNumber(ArrayList args, WebMessageListenerAdapter adapter) {
      AppLovinAd ad = (AppLovinAd)args.get(0);
      this.delegate.getClass();
      return ad.getAdIdNumber();
   }

   private final Object getBroadcastManager(ArrayList args, WebMessageListenerAdapter adapter) {
      Context context = (Context)args.get(0);
      this.delegate.getClass();
      return AppLovinBroadcastManager.getInstance(context);
   }

   private final Object getVideoFlag(ArrayList args, WebMessageListenerAdapter adapter) {
      AppLovinAd ad = (AppLovinAd)args.get(0);
      this.delegate.getClass();
      return ad.isVideoAd();
   }

   @Override
   public final Object invoke(ArrayList args, WebMessageListenerAdapter adapter) {
      switch(this.methodId) {
      case 0: {
         MaxAd maxAd = (MaxAd)args.get(0);
         this.delegate.getClass();
         return maxAd.getCreativeId();
      }
      case 1: {
         AppLovinAd ad = (AppLovinAd)args.get(0);
         this.delegate.getClass();
         return ad.getZoneId();
      }
      case 2: {
         AppLovinAd ad = (AppLovinAd)args.get(0);
         this.delegate.getClass();
         return ad.getType();
      }
      case 3: {
         AppLovinAd ad = (AppLovinAd)args.get(0);
         this.delegate.getClass();
         return ad.getSize();
      }
      case 4:
         return this.getAdIdNumber(args, adapter);
      case 5: {
         // The dialog is read at index 0 and the listener at index 1; a shorter list throws
         // IndexOutOfBoundsException.
         AppLovinInterstitialAdDialog dialog = (AppLovinInterstitialAdDialog)args.get(0);
         AppLovinAdVideoPlaybackListener listener = (AppLovinAdVideoPlaybackListener)args.get(1);
         this.delegate.getClass();
         dialog.setAdVideoPlaybackListener(listener);
         return null;
      }
      case 6: {
         AppLovinNativeAdImpl nativeAd = (AppLovinNativeAdImpl)args.get(0);
         this.delegate.getClass();
         return nativeAd.getIconUri();
      }
      case 7: {
         AppLovinInterstitialAdDialog dialog = (AppLovinInterstitialAdDialog)args.get(0);
         AppLovinAdClickListener listener = (AppLovinAdClickListener)args.get(1);
         this.delegate.getClass();
         dialog.setAdClickListener(listener);
         return null;
      }
      case 8: {
         AppLovinNativeAdImpl nativeAd = (AppLovinNativeAdImpl)args.get(0);
         AppLovinNativeAdEventListener listener = (AppLovinNativeAdEventListener)args.get(1);
         this.delegate.getClass();
         nativeAd.setEventListener(listener);
         return null;
      }
      case 9: {
         AppLovinNativeAdImpl nativeAd = (AppLovinNativeAdImpl)args.get(0);
         this.delegate.getClass();
         return nativeAd.getMainImageUri();
      }
      case 10: {
         // The context, subscriber id and topic are read from indexes 0, 1 and 2. The subscriber
         // id is wrapped in a CommunicatorSubscriber and registered for the topic on the
         // communicator for that context.
         Context context = (Context)args.get(0);
         String subscriberId = (String)args.get(1);
         String topic = (String)args.get(2);
         this.delegate.getClass();
         AppLovinCommunicator.getInstance(context).subscribe(new CommunicatorSubscriber(subscriberId), topic);
         return null;
      }
      case 11: {
         AppLovinCommunicatorMessage message = (AppLovinCommunicatorMessage)args.get(0);
         this.delegate.getClass();
         return message.getMessageData();
      }
      case 12: {
         AppLovinBroadcastManager manager = (AppLovinBroadcastManager)args.get(0);
         AppLovinBroadcastManager.Receiver receiver = (AppLovinBroadcastManager.Receiver)args.get(1);
         this.delegate.getClass();
         throw new IncompatibleClassChangeError();
      }
      case 13: {
         AppLovinBroadcastManager manager = (AppLovinBroadcastManager)args.get(0);
         AppLovinBroadcastManager.Receiver receiver = (AppLovinBroadcastManager.Receiver)args.get(1);
         IntentFilter filter = (IntentFilter)args.get(2);
         this.delegate.getClass();
         throw new IncompatibleClassChangeError();
      }
      case 14:
         return this.getBroadcastManager(args, adapter);
      case 15: {
         AppLovinAd ad = (AppLovinAd)args.get(0);
         this.delegate.getClass();
         // A null ad gives false rather than an exception. Only the INCENTIVIZED type counts, and
         // it is compared with equals.
         if (ad != null && ad.getType().equals(AppLovinAdType.INCENTIVIZED)) {
            return true;
         }

         return false;
      }
      case 16: {
         AppLovinAd ad = (AppLovinAd)args.get(0);
         this.delegate.getClass();
         // True only for the BANNER, LEADER and MREC sizes, compared by identity. getSize may be
         // called up to three times, and a null ad gives false.
         if (ad != null && (ad.getSize() == AppLovinAdSize.BANNER || ad.getSize() == AppLovinAdSize.LEADER || ad.getSize() == AppLovinAdSize.MREC)) {
            return true;
         }

         return false;
      }
      // Any id without its own case reaches this branch, for example 17 or -1, and reads isVideoAd
      // from the ad at index 0.
      default:
         return this.getVideoFlag(args, adapter);
      }
   }
}
