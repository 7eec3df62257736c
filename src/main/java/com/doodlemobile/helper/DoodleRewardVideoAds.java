/*
 * Keeps one process-wide instance that owns a rewarded-video helper for each network whose id the
 * listener supplies, and rotates among the networks when asked to show. onCreate must run first:
 * before it, the static show and ready calls do nothing or return false, and onResume, onPause and
 * onDestroy fall into their catch blocks. Showing runs on the activity's UI thread and walks a
 * round-robin position held in showTimes, while readiness checks Admob, then Facebook, then Unity.
 * Only the Admob helper receives lifecycle forwarding.
 */
package com.doodlemobile.helper;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import java.lang.ref.WeakReference;

public class DoodleRewardVideoAds {

    private static final String TAG = "VideoAds ";
    public static String LogMainTitle = "DoodleAds";
    public static boolean DEBUG = true;
    /**
     * The number of AdsVideoType values tried in each show request, which is also the modulus of
     * the rotation.
     */
    private final static int VideoAdsTypeCount = 4;


    private static DoodleRewardVideoAds _instance;

    /**
     * The rotation position, from 0 to 3: 0 is Facebook, 1 Unity, 2 Admob and 3 Vungle. It
     * persists between calls, so each show starts just after the network last shown.
     */
    private int showTimes = 0;
    /**
     * Used only if reading SDK_INT fails. At 9 the Unity helper is still created, but the Facebook
     * helper, which needs 15 or more, is not.
     */
    private int sdkVersion = 9;
    private String admobid = null, facebookId = null, unityAdsId = null;
    private AdsAdmobVideoHelper admobAdsHelper;
    private AdsFBVideoHelper facebookAdsHelper;
    private AdsUnityVideoHelper unityAdsHelper;
    private DoodleRewardVideoAdsListener listener;
    /**
     * The reference is weak, so the singleton does not keep the activity alive. Once the activity
     * is collected, get() returns null and the show path's catch absorbs the resulting exception.
     */
    private WeakReference<Activity> activity;
    private DoodleRewardVideoAds(Activity activity, DoodleRewardVideoAdsListener l){
        try {
            showTimes = 0;
            this.activity = new WeakReference<Activity>(activity);
            listener = l;
            try
            {
                sdkVersion = Build.VERSION.SDK_INT;
            } catch (Exception e){
                e.printStackTrace();
            }

            logInfo(LogMainTitle, TAG, "sdk version=" + sdkVersion);
            if (listener != null)
            {
                admobid = listener.getAdmobRewardVideoID();
                facebookId = listener.getFacebookRewardVideoID();
                unityAdsId = listener.getUnityAdsRewardVideoID();
            }
            // A helper is created only for a non-null id; an empty Admob id still creates its
            // helper.
            if (admobid != null)
            {
                admobAdsHelper = new AdsAdmobVideoHelper(admobid, listener);
            }

            if ( facebookId != null && (sdkVersion >= 15))
                facebookAdsHelper = new AdsFBVideoHelper(facebookId, listener);


            if (unityAdsId != null && sdkVersion >= 9)
                unityAdsHelper = new AdsUnityVideoHelper(unityAdsId, listener);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void onCreate(Activity activity, DoodleRewardVideoAdsListener l){
        // Later calls, even with another activity, are ignored until onDestroy clears the
        // instance.
        if(_instance == null){
            _instance = new DoodleRewardVideoAds(activity, l);
        }
    }
    public static void showVideoAds(){
        if(_instance != null) {
            _instance._showVideoAds();
        }
    }

    public static boolean isVideoAdsReady(){
        if(_instance != null) {
            return _instance._isVideoAdsReady();
        }
        return false;
    }

    public static void onResume(){

        try {
            // Before onCreate, _instance is null, so this throws and the exception is only
            // printed.
            _instance._onResume();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void onPause(){

        try {
            _instance._onPause();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void onDestroy(){

        try {
            _instance._onDestroy();
            // The instance is cleared only if _onDestroy returns normally, so the next onCreate
            // builds a fresh one.
            _instance = null;
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void logInfo(String mainTitle, String key, String value)
    {
        if (DEBUG) {
            Log.d(mainTitle, " " + key + "  " + value);
        }
    }


    private void _showVideoAds(){

        try {
            if(activity != null) {
                activity.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            boolean hasShowed = false;
                            // Each pass tries the network at showTimes and advances by one on
                            // failure, so four passes try every type once. For example, with
                            // showTimes 1, Unity not ready and Admob ready, pass 0 fails on Unity
                            // and moves to 2, then pass 1 shows Admob and sets showTimes to 3.
                            for (int cnt = 0; cnt < VideoAdsTypeCount; ++cnt) {
                                if (hasShowed)
                                    break;
                                logInfo(LogMainTitle, TAG, "test strategy:" + showTimes + " cnt:" + cnt);
                                if (showTimes == 0) {
                                    Boolean b = show(AdsVideoType.Facebook);
                                    if (b) {
                                        hasShowed = true;
                                        showTimes = 1;
                                        break;
                                    }
                                }
                                if (showTimes == 1) {
                                    Boolean b = show(AdsVideoType.UnityAds);
                                    if (b) {
                                        hasShowed = true;
                                        showTimes = 2;
                                        break;
                                    }
                                }
                                if (showTimes == 2) {
                                    Boolean b = show(AdsVideoType.Admob);
                                    if (b) {
                                        hasShowed = true;
                                        showTimes = 3;
                                        break;
                                    }
                                }
                                if (showTimes == 3) {
                                    Boolean b = show(AdsVideoType.Vungle);
                                    if (b) {
                                        hasShowed = true;
                                        showTimes = 0;
                                        break;
                                    }
                                }

                                showTimes++;
                                // This wraps the position around, for example from 3 back to 0.
                                showTimes %= VideoAdsTypeCount;
                                System.out.println("==== " + showTimes + "  " + cnt);
                            }
                            if (!hasShowed) {
                                logInfo(LogMainTitle, TAG, "show VideoAds failed");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns true once a ready helper has been asked to show. Vungle has no helper here, so it
     * always returns false and the rotation simply passes it.
     */
    private boolean show(AdsVideoType type) {

        boolean flag = true;
        if (type == AdsVideoType.Admob)
        {
            if (admobAdsHelper != null && admobAdsHelper.IsAdsReady())
            {
                admobAdsHelper.ShowRewardVideoAds();
                logInfo(LogMainTitle, TAG, "show admob success");
                if(listener != null)
                    listener.logEvent("VideoAds", "admob", "show");

            }
            else {
                flag = false;
            }
        }
        else if (type == AdsVideoType.Facebook)
        {
            if (facebookAdsHelper != null && facebookAdsHelper.IsAdsReady())
            {
                facebookAdsHelper.ShowRewardVideoAds();
                logInfo(LogMainTitle, TAG, "show facebook success");
                if(listener != null)
                    listener.logEvent("VideoAds", "facebook", "show");
            }
            else {
                flag = false;
            }
        }
        else if (type == AdsVideoType.UnityAds)
        {
            if (unityAdsHelper != null && unityAdsHelper.IsAdsReady())
            {
                unityAdsHelper.ShowRewardVideoAds();
                logInfo(LogMainTitle, TAG, "show unityads success");
                if(listener != null)
                    listener.logEvent("VideoAds", "unityads", "show");
            }
            else {
                flag = false;
            }
        }
        else
        {
            flag = false;
        }

        return flag;
    }

    private boolean _isVideoAdsReady(){
        boolean flag = true;
        // The order here is Admob, Facebook, Unity, unlike the show rotation. Asking Admob first
        // can also trigger its deferred retry load.
        if (admobAdsHelper != null && admobAdsHelper.IsAdsReady())
        {
            logInfo(LogMainTitle, TAG, " admob video ready");
        }
        else if (facebookAdsHelper != null && facebookAdsHelper.IsAdsReady())
        {
            logInfo(LogMainTitle, TAG, " facebookads video ready");
        } else if (unityAdsHelper != null && unityAdsHelper.IsAdsReady())
        {
            logInfo(LogMainTitle, TAG, " unityads video ready");
        }
        else
        {
            flag = false;
            logInfo(LogMainTitle, TAG, " no ads video ready");
        }

        return flag;
    }

    private void _onResume(){

        try {
            if(admobAdsHelper != null){
                admobAdsHelper.onResume();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    private void _onPause(){

        try {
            if(admobAdsHelper != null){
                admobAdsHelper.onPause();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    private void _onDestroy(){

        try {
            if(admobAdsHelper != null){
                admobAdsHelper.onDestroy();
            }
            // The Facebook and Unity helpers are dropped without any destroy call of their own.
            admobAdsHelper = null;
            facebookAdsHelper = null;
            unityAdsHelper = null;
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


}
