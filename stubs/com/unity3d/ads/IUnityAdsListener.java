package com.unity3d.ads;

/**
 * Stand-in for Unity Ads 3.x's IUnityAdsListener (the SDK is not to be had here).
 */
public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState result);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
