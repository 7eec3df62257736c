package com.doodlemobile.helper;

import com.google.android.gms.ads.AdSize;

/**
 * One banner for BannerHelper: its ad unit id, size and place (bottom or top centre). state is
 * kept by BannerHelper (1 loading, 2 loaded, 3 failed), isShowing is the last requested
 * visibility.
 */
public class BannerConfig {
    public String id;
    public AdSize adSize;
    public boolean isBottomCenter;
    public int state;
    public boolean isShowing;
}
