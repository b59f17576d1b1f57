package com.facebook.ads;

/*
 * Stand-in for the ad SDK com.facebook.ads, which no registry here serves: it reaches no network and
 * serves no real ad.
 */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
