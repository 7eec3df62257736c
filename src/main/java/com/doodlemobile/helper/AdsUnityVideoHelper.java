/*
 * Connects the Unity Ads SDK to the shared listener. The constructor initializes the SDK with the
 * listener's activity and id, and the callbacks map finish states onto the listener: COMPLETED
 * becomes onVideoAdsClosed, SKIPPED becomes onVideoAdsSkipped, and any other state is passed on
 * only when isReceiveSkipFinish is set. Readiness and showing read the SDK's global state
 * directly, so the helper keeps no load flags of its own.
 */
package com.doodlemobile.helper;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class AdsUnityVideoHelper implements IUnityAdsListener
{
    /**
     * A process-wide switch. When true, a finish state other than COMPLETED or SKIPPED is reported
     * as closed; when false, such a finish reaches the listener as nothing at all.
     */
    public static boolean isReceiveSkipFinish = false;
    private static String TAG = "UnityAds";
    private DoodleRewardVideoAdsListener listener;
    public AdsUnityVideoHelper(String unityAdsId, DoodleRewardVideoAdsListener listener){
        this.listener = listener;

        try {
            Activity activity = listener.getActivity();
            // A missing activity or a null or empty id skips initialization, so none of this
            // helper's callbacks are registered.
            if(activity != null && unityAdsId != null && !unityAdsId.equals(""))
                UnityAds.initialize(activity, unityAdsId, this);
        }
         catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ShowRewardVideoAds() {
        try {
            DoodleRewardVideoAds.logInfo(DoodleRewardVideoAds.LogMainTitle, TAG, "ShowRewardVideoAds :" + UnityAds.isReady());
            // When nothing is ready the show is silently dropped; the caller learns of it only
            // through the log line above.
            if (UnityAds.isReady())
                UnityAds.show(listener.getActivity());
        }

        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean IsAdsReady()
    {
        try {
            return UnityAds.isReady();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onUnityAdsReady(String s) {
        DoodleRewardVideoAds.logInfo(DoodleRewardVideoAds.LogMainTitle, TAG, "onUnityAdsReady " + s);
        try {
            // Called for each placement that becomes ready, with s naming it, so the listener may
            // hear this several times.
            listener.onVideoAdsReady(AdsVideoType.UnityAds);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUnityAdsStart(String s) {
        DoodleRewardVideoAds.logInfo(DoodleRewardVideoAds.LogMainTitle, TAG, "onUnityAdsStart" + s);
    }

    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
        DoodleRewardVideoAds.logInfo(DoodleRewardVideoAds.LogMainTitle, TAG, "onUnityAdsFinish callback");
        try {
            if (finishState == UnityAds.FinishState.COMPLETED){
                listener.onVideoAdsClosed(AdsVideoType.UnityAds);
            }
            else if(finishState == UnityAds.FinishState.SKIPPED) {
                listener.onVideoAdsSkipped(AdsVideoType.UnityAds);
            } else {
                // This branch covers every finish state that is neither COMPLETED nor SKIPPED.
                if (isReceiveSkipFinish) {
                    listener.onVideoAdsClosed(AdsVideoType.UnityAds);
                    DoodleRewardVideoAds.logInfo(DoodleRewardVideoAds.LogMainTitle, TAG, s + " finishState= " + finishState);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        DoodleRewardVideoAds.logInfo(DoodleRewardVideoAds.LogMainTitle, TAG, "onUnityAdsError" + unityAdsError + s);
    }

}
