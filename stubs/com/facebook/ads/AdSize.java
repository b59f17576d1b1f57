package com.facebook.ads;

/*
 * Stand-in for the ad SDK com.facebook.ads, which no registry here serves: it reaches no network and
 * serves no real ad.
 */
public enum AdSize {
    BANNER_HEIGHT_50
}
