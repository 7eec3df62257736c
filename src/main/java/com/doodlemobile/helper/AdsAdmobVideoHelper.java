/*
 * Wraps one Google Mobile Ads rewarded-video unit. The constructor gets the shared rewarded
 * instance for the listener's activity, registers this object for callbacks and starts the first
 * load. Three flags carry state between the callbacks and the polling methods: isLoaded turns true
 * on load and false on a show request, loadFailed defers the retry to the next IsAdsReady, and
 * isSkipped decides on close whether the listener hears a skip. Every close starts the next load,
 * and the owner forwards the activity's resume, pause and destroy.
 */
package com.doodlemobile.helper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdsAdmobVideoHelper implements RewardedVideoAdListener {
    private static String TAG = "AdmobAds";
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * isSkipped starts true so that a close with no reward counts as skipped; onRewarded clears it
     * for a single playback, and the close callback sets it back.
     */
    private boolean isLoaded = false, isSkipped = true, loadFailed = false;
    private DoodleRewardVideoAdsListener listener;
    private String adsId;
    public AdsAdmobVideoHelper(String admobid, DoodleRewardVideoAdsListener listener){
        this.listener = listener;
        this.adsId = admobid;
        try {
            isLoaded = false;
            // If this throws, mRewardedVideoAd stays null, so later calls fail inside their own
            // try blocks and IsAdsReady keeps returning false.
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(listener.getActivity());
            mRewardedVideoAd.setRewardedVideoAdListener(this);
            loadRewardedVideoAd();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public void ShowRewardVideoAds() {
        DoodleRewardVideoAds.logInfo(DoodleRewardVideoAds.LogMainTitle, TAG, "ShowRewardVideoAds called");
        try {
            // Cleared before the SDK check, so the helper reports not ready as soon as a show is
            // asked for; only the next onRewardedVideoAdLoaded sets it again.
            isLoaded = false;
            if (mRewardedVideoAd.isLoaded()) {
                mRewardedVideoAd.show();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public boolean IsAdsReady() {
        try {
            // The retry after a failed load happens here, one new load per failure. The flag is
            // cleared first so repeated polls do not stack requests before the callback reports
            // again, and this call still returns the isLoaded value the failure left unchanged.
            if (loadFailed) {
                loadFailed = false;
                loadRewardedVideoAd();
            }
            return isLoaded;
        }
        catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

    public void onResume(){
        try {
            mRewardedVideoAd.resume(listener.getActivity());
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    public void onPause(){
        try {
            mRewardedVideoAd.pause(listener.getActivity());
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public void onDestroy(){
        try {
            mRewardedVideoAd.destroy(listener.getActivity());
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends an empty request each time; the outcome arrives later through onRewardedVideoAdLoaded
     * or onRewardedVideoAdFailedToLoad.
     */
    private void loadRewardedVideoAd() {
        try {
            mRewardedVideoAd.loadAd(adsId, new AdRequest.Builder().build());
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        DoodleRewardVideoAds.logInfo(DoodleRewardVideoAds.LogMainTitle,TAG,"onRewardedVideoAdLoaded");
        isLoaded = true;
        if(listener != null)
            listener.onVideoAdsReady(AdsVideoType.Admob);
    }

    @Override
    public void onRewardedVideoAdOpened() {
        DoodleRewardVideoAds.logInfo(DoodleRewardVideoAds.LogMainTitle,TAG,"onRewardedVideoAdOpened");
    }

    @Override
    public void onRewardedVideoStarted() {
        DoodleRewardVideoAds.logInfo(DoodleRewardVideoAds.LogMainTitle,TAG,"onRewardedVideoStarted");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        DoodleRewardVideoAds.logInfo(DoodleRewardVideoAds.LogMainTitle,TAG,"onRewardedVideoAdClosed");
        // This relies on onRewarded having already run for a completed view; otherwise isSkipped
        // is still true and the view is reported as skipped.
        if(isSkipped)
            if(listener != null)
                listener.onVideoAdsSkipped(AdsVideoType.Admob);
        // reset for the next video
        isSkipped = true;
        // Loads the next video right after close, so a later IsAdsReady can turn true without
        // waiting for a failure.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        DoodleRewardVideoAds.logInfo(DoodleRewardVideoAds.LogMainTitle,TAG,"onRewarded");
        // A rewarded view is reported to the listener as closed at reward time, and the later
        // close callback then reports nothing more.
        isSkipped = false;
        if(listener != null)
            listener.onVideoAdsClosed(AdsVideoType.Admob);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        DoodleRewardVideoAds.logInfo(DoodleRewardVideoAds.LogMainTitle,TAG,"onRewardedVideoAdLeftApplication");
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // The retry waits for the next IsAdsReady call, which requests a new load; isLoaded
        // stays false until that load succeeds.
        DoodleRewardVideoAds.logInfo(DoodleRewardVideoAds.LogMainTitle,TAG, "onRewardedVideoAdFailedToLoad errorCode=" + i);
        loadFailed = true;

    }
}
