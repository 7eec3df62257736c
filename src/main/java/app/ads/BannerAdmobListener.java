/*
 * Receives Google Mobile Ads banner callbacks for one banner and reports them to that banner's
 * manager. Every callback logs a debug line built from the owner number and the banner's slotId. A
 * failed load sets the banner's state to 3 and asks the manager to check the slots for failures. A
 * successful load sets state 2 and passes the owner number to the manager so it can restore the
 * requested visibility.
 */
package app.ads;

import com.doodlemobile.helper.BannerAdmob;
import com.ixvelor.mahjong.MainActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.concurrent.ExecutorService;

public final class BannerAdmobListener extends AdListener {
    public final BannerAdmob index;
    /**
     * Slot number printed as banner<owner> in each log line and passed to onLoadSuccess when a
     * load succeeds.
     */
    public final int owner;

    public BannerAdmobListener(BannerAdmob bannerAdmob, int id, AdManagerAdView bannerSize, MainActivity activity) {
        super();
        index = bannerAdmob;
        owner = id;
    }

    @Override
    public final void onAdClicked() {
        ExecutorService executor = AdsManager.executor;
        StringBuilder message = new StringBuilder();
        message.append("banner");
        message.append(owner);
        message.append("  ");
        message.append(index.slotId);
        message.append(" onAdClicked");
        AdsManager.logDebug(" BannerAdmob ", message.toString());
    }

    @Override
    public final void onAdClosed() {
        ExecutorService executor = AdsManager.executor;
        StringBuilder message = new StringBuilder();
        message.append("banner");
        message.append(owner);
        message.append("  ");
        message.append(index.slotId);
        message.append(" onAdClosed");
        AdsManager.logDebug(" BannerAdmob ", message.toString());
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        ExecutorService executor = AdsManager.executor;
        // The SDK's own error message is logged first, then a formatted line that names the error
        // code.
        AdsManager.logDebug(" BannerAdmob ", loadAdError.getMessage());
        BannerBase banner = index;
        // State 3 is the value that checkAllFailed treats as a failed banner.
        banner.state = 3;
        StringBuilder message = new StringBuilder();
        message.append("banner");
        message.append(owner);
        message.append("  ");
        message.append(banner.slotId);
        message.append(" onAdFailedToLoad code=");
        int code = loadAdError.getCode();
        // Codes 0 to 3 map to readable names; any other code, for example 7, is logged as Unknown
        // Error.
        String codeName = code != 0 ? (code != 1 ? (code != 2 ? (code != 3 ? "Unknown Error" : "ERROR_CODE_NO_FILL") : "ERROR_CODE_NETWORK_ERROR") : "ERROR_CODE_INVALID_REQUEST") : "ERROR_CODE_INTERNAL_ERROR";
        message.append(codeName);
        AdsManager.logDebug(" BannerAdmob ", message.toString());
        banner.manager.checkAllFailed();
    }

    @Override
    public final void onAdLoaded() {
        ExecutorService executor = AdsManager.executor;
        StringBuilder message = new StringBuilder();
        message.append("banner");
        message.append(owner);
        message.append("  ");
        message.append(index.slotId);
        message.append(" onAdLoaded");
        AdsManager.logDebug(" BannerAdmob ", message.toString());
        BannerAdmob banner = index;
        // State 2 marks the banner as loaded before the manager decides whether to show it.
        banner.state = 2;
        System.currentTimeMillis();
        // The manager re-applies visibility only when a show is pending or no slot is current, so
        // a load alone may show nothing.
        banner.manager.onLoadSuccess(owner);
    }

    @Override
    public final void onAdOpened() {
        ExecutorService executor = AdsManager.executor;
        StringBuilder message = new StringBuilder();
        message.append("banner");
        message.append(owner);
        message.append("  ");
        message.append(index.slotId);
        message.append(" onAdOpened");
        AdsManager.logDebug(" BannerAdmob ", message.toString());
    }
}
