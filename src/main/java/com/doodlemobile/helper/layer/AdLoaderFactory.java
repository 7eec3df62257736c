package com.doodlemobile.helper.layer;

/**
 * Makes the platform ad for a slot; null when the platform is not served.
 */
public interface AdLoaderFactory {
    PlatformAd createAd(String platform, String adId, AdSlot slot);
}
