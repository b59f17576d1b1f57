package com.facebook.ads;

/*
 * Stand-in for the ad SDK com.facebook.ads, which no registry here serves: it reaches no network and
 * serves no real ad.
 */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
