/*
 * Builds one AdMob banner view per configured BannerConfig and attaches each to the activity's
 * content, at top or bottom center. Load progress is kept in each config's state field: 1 while
 * loading, 2 when loaded and 3 when failed. In the default mode only banner 0 is shown and each
 * failed banner retries on its own after TIME_FailedReload. With isOneAfterAnother, show(true)
 * picks the first loaded banner, and a reload of all banners waits until every one of them has
 * failed. Creation can be delayed by DoodleAds flags, so the arrays can exist before their views
 * are filled.
 */
package com.doodlemobile.helper;

import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class BannerHelper
{
    private static final String TAG = "Ads BannerHelper: ";
    /**
     * adConfigs, adView and adVisible are parallel arrays: index i in each describes the same
     * banner.
     */
    private BannerConfig[] adConfigs;
    private AdRequest adRequest;
    private AdView[] adView;
    private boolean[] adVisible;

    private DoodleAdsListener listener;
    private int bannerCount = 0;

    /**
     * Delay in milliseconds, passed straight to postDelayed.
     */
    public static long TIME_FailedReload = 5000;
    /**
     * A process-wide mode switch that changes how show, isBannerVisible, isBannerLoaded and the
     * failure handling behave.
     */
    public static boolean isOneAfterAnother = false;

    public BannerHelper(DoodleAdsListener listener)
    {
        adRequest = new AdRequest.Builder().build();
        this.listener = listener;
        try {
            if(this.listener != null){
                adConfigs = this.listener.getAdmobBannerConfigs();
            }

            // With no configs, bannerCount stays 0 and adView stays null; the public methods check
            // for this and return early or return false.
            if(adConfigs == null || adConfigs.length <= 0)
                return;
            bannerCount = adConfigs.length;


            adView = new AdView[bannerCount];
            adVisible = new boolean[bannerCount];
            for (int i = 0; i < bannerCount; i++)
                adVisible[i] = false;

            // While creation is delayed, adView holds only nulls, so show calls do nothing and the
            // status queries return false.
            if(DoodleAds.DELAY_CreateBanner){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        createAllBanners();
                    }
                }, DoodleAds.TIME_BANNER_DELAY);
            }
            else{
                createAllBanners();
            }

        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    private void createAllBanners(){

        for (int i = 0; i < bannerCount; i++)
        {
            adView[i] = createBanner(i);
        }

        // Loading starts only after every view exists, because loadAllAds marks any null view as
        // failed.
        loadAllAds();
    }

    private AdView createBanner(final int index) {
        AdView view = null;
        try {
            final BannerConfig config = adConfigs[index];
             // A config without an id yields a null view, which loadAllAds later marks as state 3
             // so the all-failed check can still be met.
             if(config == null || config.id == null || config.id.equals(""))
                 return view;
            view = new AdView(listener.getActivity());
            view.setBackgroundColor(Color.TRANSPARENT);
            view.setAdSize(config.adSize);
            view.setAdUnitId(config.id);
            final AdView finalView = view;
            view.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "banner" + index + " onAdClosed");
                }

                @Override
                public void onAdFailedToLoad(int code) {
                    // Marked failed before branching, so that onAdLoadFailed counts this banner
                    // among the failed ones.
                    config.state = 3;
                    DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "banner" + index + " onAdFailedToLoad code=" + getErrorCode(code));
                    if (isOneAfterAnother)
                    {
                        onAdLoadFailed();
                    }
                    else {
                        // In the default mode this banner retries by itself after
                        // TIME_FailedReload (5000 ms by default), reusing the shared request.
                        finalView.postDelayed(new Runnable() {
                            public void run() {
                                finalView.loadAd(adRequest);
                            }
                        }, TIME_FailedReload);
                    }
                }

                @Override
                public void onAdOpened() {
                    DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "banner" + index + " onAdOpened");
                }

                @Override
                public void onAdLoaded() {
                    DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "banner" + index + " onAdLoaded");

                    config.state = 2;
                }
            });

            FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // For example, isBottomCenter true gives CENTER_HORIZONTAL | BOTTOM, and false gives
            // CENTER_HORIZONTAL | TOP.
            adParams.gravity = Gravity.CENTER_HORIZONTAL | (config.isBottomCenter ? Gravity.BOTTOM : Gravity.TOP);
            listener.getActivity().addContentView(view, adParams);
            // A new view starts hidden, because adVisible is only set by show(index, ...), which
            // ignores indexes whose view does not exist yet.
            view.setVisibility(((adVisible[index]) ? View.VISIBLE : View.GONE));
            config.isShowing = adVisible[index];
        }
        catch (Exception e){
            DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, e.toString());
            // Any failure returns null, which loadAllAds then treats as a failed banner.
            return null;
        }

        return view;
    }

    private void onAdLoadFailed()
    {
        try {


            // flag stays true only when every config is in state 3. For example, states [3, 1]
            // cause no reload, while [3, 3] reload all banners after TIME_FailedReload.
            boolean flag = true;
            for (int i = 0; i < adConfigs.length; i++)
            {
                DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "load state=" + adConfigs[i].state);
                if (adConfigs[i].state != 3)
                {
                    flag = false;
                    break;
                }
            }

            if (flag)
            {
                DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "all ads load failed, reload all ads in " + TIME_FailedReload + " seconds");
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        loadAllAds();
                    }
                }, TIME_FailedReload);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    private void loadAllAds()
    {
        try {

            for (int i = 0; i < adView.length; i++) {
                if (adView[i] == null) {
                    // A banner with no view is counted as failed, so it never blocks the
                    // all-failed reload in onAdLoadFailed.
                    adConfigs[i].state = 3;
                    continue;
                }
                // The state is reset to loading before each request; the listener callbacks move
                // it to 2 or 3.
                adConfigs[i].state = 1;
                adView[i].loadAd(adRequest);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public void destroyBanner(){
        try {
            for(int i = 0; i < bannerCount; i ++){
                if (adView[i] != null)
                    adView[i].destroy();
            }
            // After this, show and isBannerVisible return early because adView is null and
            // bannerCount is 0.
            adView = null;
            bannerCount = 0;
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

  public void show(boolean visible)
  {
      if (isOneAfterAnother)
      {
          if (adView == null)
              return;
          // Shows the first loaded banner in array order and leaves the others as they are.
          if (visible)
          {
              boolean loaded = false;
              for (int i = 0; i < adView.length; i++)
              {
                  if (adView[i] != null && adConfigs[i].state == 2/*BANNER_LOAD_STATE_LOADED*/)
                  {
                      show(i, true);
                      loaded = true;
                      break;
                  }
              }

              if (!loaded)
              {
                  // With no banner loaded, this only starts loading every banner again; nothing is
                  // shown until a later show(true).
                  loadAllAds();
              }
          }
          else
          {
              for (int i = 0; i < adView.length; i++)
              {
                  show(i, false);
              }
          }
      }
      else {
          // In the default mode only banner 0 is ever toggled.
          show(0, visible);
      }

  }
    public void show(int index, boolean visible) {
        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, " show banner called: visible=" + visible + " index=" + index);
        try {

            if(index < 0 || index >= bannerCount)
                return;
            if(adView == null || adView[index] == null)
                return;
            // Visibility is stored in both adVisible and the config; the visibility queries read
            // config.isShowing.
            adVisible[index] = visible;
            adConfigs[index].isShowing = visible;
            adView[index].setVisibility(visible ? View.VISIBLE : View.GONE);
            adView[index].setFocusable(true);
        }
        catch (Exception e) {
            DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, e.toString());
        }
    }

    public boolean isBannerVisible() {
        // A banner counts as visible only when it is both marked showing and loaded (state 2), so
        // one set visible but still loading is reported as not visible.
        if(isOneAfterAnother ){
            for(int i = 0; adView != null && i < adView.length; i ++)
            {
                if(adView[i] != null && adConfigs[i].isShowing && adConfigs[i].state == 2/*BANNER_LOAD_STATE_LOADED*/)
                {
                    return true;
                }
            }
            return false;
        }
        return isBannerVisible(0);
    }
    public boolean isBannerVisible(int index) {
        try {
            if (index < 0 || index >= bannerCount)
                return false;
            if (adView == null || adView[index] == null)
                return false;

            return adConfigs[index].isShowing && adConfigs[index].state == 2/*BANNER_LOAD_STATE_LOADED*/;
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public boolean isBannerLoaded()
    {
        if (isOneAfterAnother)
        {
            for (int i = 0; adConfigs != null && i < adConfigs.length; i++)
            {
                if (adConfigs[i].state == 2/*BANNER_LOAD_STATE_LOADED*/)
                {
                    return true;
                }
            }

            return false;
        }
        else
        {
            return isBannerLoaded(0);
        }
    }

    public boolean isBannerLoaded(int index)
    {
        try {
            if(index < 0 || index >= bannerCount)
                return false;
            if (adView == null || adView[index] == null)
            {
                return false;
            }

            return adConfigs[index].state == 2/*BANNER_LOAD_STATE_LOADED*/;
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Maps the four AdRequest error constants to names for logging; any other code becomes
     * "Unknown Error".
     */
    public static String getErrorCode(int code)
    {
        String result = "";
        if (code == AdRequest.ERROR_CODE_INTERNAL_ERROR)
        {
            result = "ERROR_CODE_INTERNAL_ERROR";
        }
        else if (code == AdRequest.ERROR_CODE_INVALID_REQUEST)
        {
            result = "ERROR_CODE_INVALID_REQUEST";
        }
        else if (code == AdRequest.ERROR_CODE_NETWORK_ERROR)
        {
            result = "ERROR_CODE_NETWORK_ERROR";
        }
        else if (code == AdRequest.ERROR_CODE_NO_FILL)
        {
            result = "ERROR_CODE_NO_FILL";
        }
        else {
            result = "Unknown Error";
        }

        return result;
    }
}
