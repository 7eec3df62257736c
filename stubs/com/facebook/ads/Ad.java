package com.facebook.ads;

/**
 * Stand-in for Audience Network's Ad (the SDK is not to be had here).
 */
public interface Ad {
}
