/*
 * Answers bridged calls against ad SDK objects, picking the operation by the kind fixed at
 * construction. Most kinds cast entries of actionArgs to the SDK type they expect and return one
 * property. Kinds 2 and 9 both return the game id without reading any arguments. Kind 7 sets a
 * banner listener and returns null. Kind 4 turns a string into a WebViewEventCategory through
 * getFormatFromString.
 */
package app.bridge;

import app.webkit.WebMessageListenerAdapter;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsBaseOptions;
import com.unity3d.ads.UnityAdsLoadOptions;
import com.unity3d.ads.core.data.model.AdObject;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.core.properties.ClientProperties;
import com.unity3d.services.core.webview.WebViewEventCategory;

import gatewayprotocol.v1.DiagnosticEventRequestOuterClass;

import java.util.ArrayList;

public final class UnityAdsAccessor implements ActionHandler {
   /**
    * Values 0 to 12 select their own cases. Any other value, negatives included, falls through to
    * the banner placement id branch.
    */
   public final int kind;
   public final AppHost owner;

   public UnityAdsAccessor(AppHost owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   /**
    * Body of kind 3. Neither parameter is read; the listener comes from the static
    * UnityAds.getListener().
    */
   private final Object getListener(ArrayList actionArgs, WebMessageListenerAdapter onResult) {
      this.owner.getClass();
      return UnityAds.getListener();
   }

   @Override
   public final Object invoke(ArrayList actionArgs, WebMessageListenerAdapter onResult) {
      switch (this.kind) {
         case 0: {
            DiagnosticEventRequestOuterClass.DiagnosticEvent event = (DiagnosticEventRequestOuterClass.DiagnosticEvent)actionArgs.get(0);
            this.owner.getClass();
            return event.getStringTagsMap();
         }
         case 1: {
            AdObject adObject = (AdObject)actionArgs.get(0);
            this.owner.getClass();
            // Returns the tracking token as a byte array, not the token object.
            return adObject.getTrackingToken().toByteArray();
         }
         case 2: {
            this.owner.getClass();
            return ClientProperties.getGameId();
         }
         case 3:
            return this.getListener(actionArgs, onResult);
         // The String cast happens here, so a non-String argument fails before the lookup. A null
         // string fails on hashCode inside getFormatFromString.
         case 4:
            return this.getFormatFromString((String)actionArgs.get(0));
         case 5: {
            AdObject adObject = (AdObject)actionArgs.get(0);
            this.owner.getClass();
            return adObject.getPlacementId();
         }
         case 6: {
            AdObject adObject = (AdObject)actionArgs.get(0);
            this.owner.getClass();
            return adObject.getOpportunityId();
         }
         case 7: {
            BannerView view = (BannerView)actionArgs.get(0);
            BannerView.IListener listener = (BannerView.IListener)actionArgs.get(1);
            this.owner.getClass();
            view.setListener(listener);
            return null;
         }
         case 8: {
            DiagnosticEventRequestOuterClass.DiagnosticEvent event = (DiagnosticEventRequestOuterClass.DiagnosticEvent)actionArgs.get(0);
            this.owner.getClass();
            return event.getPlacementId();
         }
         case 9: {
            this.owner.getClass();
            return ClientProperties.getGameId();
         }
         case 10: {
            // The argument must be a UnityAdsLoadOptions for the cast to succeed, although only
            // the base-type getData() is called.
            UnityAdsBaseOptions options = (UnityAdsLoadOptions)actionArgs.get(0);
            this.owner.getClass();
            return options.getData();
         }
         case 11: {
            BannerView view = (BannerView)actionArgs.get(0);
            this.owner.getClass();
            return view.getListener();
         }
         case 12: {
            AdObject adObject = (AdObject)actionArgs.get(0);
            this.owner.getClass();
            return adObject.getLoadOptions();
         }
         default: {
            BannerView view = (BannerView)actionArgs.get(0);
            this.owner.getClass();
            return view.getPlacementId();
         }
      }
   }
   
   /**
    * Maps a name to a category in two steps. The hashCode switch narrows the input to one
    * candidate and equals confirms it, setting an index from 0 to 8. The second switch then turns
    * that index into a WebViewEventCategory.
    */
   private WebViewEventCategory getFormatFromString(String formatString) {
      AppHost host = this.owner;
      // getClass() throws NullPointerException if owner is null, before any matching is done.
      host.getClass();
      // Stays -1 when no case matches, including a string whose hash matches a case but whose text
      // differs, and the second switch then returns null.
      byte index = -1;
      switch (formatString.hashCode()) {
         case -1810696374:
            if (formatString.equals(StringFog.decrypt("", ""))) {
               index = 8;
            }
            break;
         case -1166291365:
            if (formatString.equals(StringFog.decrypt("", ""))) {
               index = 6;
            }
            break;
         case -276710660:
            if (formatString.equals(StringFog.decrypt("", ""))) {
               index = 1;
            }
            break;
         case -54373961:
            if (formatString.equals(StringFog.decrypt("", ""))) {
               index = 5;
            }
            break;
         case 63879010:
            if (formatString.equals(StringFog.decrypt("", ""))) {
               index = 4;
            }
            break;
         case 1167718561:
            if (formatString.equals(StringFog.decrypt("", ""))) {
               index = 7;
            }
            break;
         case 1813675631:
            if (formatString.equals(StringFog.decrypt("", ""))) {
               index = 2;
            }
            break;
         case 1815350732:
            if (formatString.equals(StringFog.decrypt("", ""))) {
               index = 3;
            }
            break;
         case 1926303783:
            if (formatString.equals(StringFog.decrypt("", ""))) {
               index = 0;
            }
      }

      WebViewEventCategory category;
      switch (index) {
         case 0:
            category = WebViewEventCategory.ADUNIT;
            break;
         case 1:
            category = WebViewEventCategory.VIDEOPLAYER;
            break;
         case 2:
            category = WebViewEventCategory.REQUEST;
            break;
         case 3:
            category = WebViewEventCategory.RESOLVE;
            break;
         case 4:
            category = WebViewEventCategory.CACHE;
            break;
         case 5:
            category = WebViewEventCategory.CONNECTIVITY;
            break;
         case 6:
            category = WebViewEventCategory.STORAGE;
            break;
         case 7:
            category = WebViewEventCategory.BROADCAST;
            break;
         case 8:
            category = WebViewEventCategory.LIFECYCLE;
            break;
         default:
            category = null;
      }

      return category;
   }
}
