/*
 * Names the rewarded-video networks that the rotation and the listener callbacks refer to.
 */
package com.doodlemobile.helper;

public enum AdsVideoType{
        Admob,
        Facebook,
        UnityAds,
        Vungle
};
