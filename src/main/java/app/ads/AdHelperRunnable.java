/*
 * Runs one ad display action chosen by an integer mode: 0 makes the banners visible through the
 * banner manager held in interState, 1 shows the video layer, and any other value shows the
 * interstitial layer.
 */
package app.ads;

public final class AdHelperRunnable implements Runnable {
    public final AdsManager adsManager;
    public final int mode;

    public AdHelperRunnable(AdsManager adsManager, int mode) {
        this.mode = mode;
        this.adsManager = adsManager;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        try {
            if (mode != 0) {
                if (mode != 1) {
                    this.adsManager.interLayer.show();
                } else {
                    this.adsManager.videoLayer.show();
                }
            } else {
                BannerManager bannerManager = this.adsManager.interState;
                bannerManager.setAllVisible(true);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
