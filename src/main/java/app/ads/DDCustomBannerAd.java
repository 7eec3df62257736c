/*
 * Adapts an AdView to the Google Mobile Ads mediation banner interface and also acts as that
 * view's listener. A successful load passes this object to the load callback, keeps the
 * MediationBannerAdCallback it returns, and reports an impression. Close and open events are then
 * forwarded to that callback, and a failed load goes to the load callback's onFailure. The
 * callback field is set only in onAdLoaded, so onAdClosed and onAdOpened depend on a load having
 * succeeded first.
 */
package app.ads;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

public final class DDCustomBannerAd extends AdListener
        implements MediationBannerAd {
    public AdView adView;
    public final MediationAdLoadCallback loadCallback;
    public final MediationBannerAdConfiguration adConfiguration;
    public MediationBannerAdCallback callback;

    public DDCustomBannerAd(MediationBannerAdConfiguration mediationBannerAdConfiguration, MediationAdLoadCallback mediationAdLoadCallback) {
        this.adConfiguration = mediationBannerAdConfiguration;
        this.loadCallback = mediationAdLoadCallback;
    }

    @Override
    public final View getView() {
        // The SDK reads this view to place the mediated banner.
        return this.adView;
    }

    @Override
    public final void onAdClosed() {
        Log.d("DDCustomEvent", "banner The banner ad was closed.");
        this.callback.onAdClosed();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("DDCustomEvent", "banner Failed to fetch the banner ad. code=" + loadAdError.getCode() + " msg:" + loadAdError.getMessage());
        this.loadCallback.onFailure(loadAdError);
    }

    @Override
    public final void onAdLoaded() {
        Log.d("DDCustomEvent", "banner Received the banner ad.");
        this.callback = (MediationBannerAdCallback) this.loadCallback.onSuccess(this);
        this.callback.reportAdImpression();
    }

    @Override
    public final void onAdOpened() {
        Log.d("DDCustomEvent", "banner The banner ad was clicked.");
        // An open is handled as a click: opened, left-application and clicked are reported in that
        // order.
        this.callback.onAdOpened();
        this.callback.onAdLeftApplication();
        this.callback.reportAdClicked();
    }
}
