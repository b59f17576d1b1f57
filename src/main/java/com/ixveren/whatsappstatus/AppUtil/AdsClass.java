package com.ixveren.whatsappstatus.AppUtil;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Holds one interstitial ad shared by the whole process, built from the placement ID in
 * userManager.Interstitial.
 */
public class AdsClass {

    public static InterstitialAd interstitialAd = null;

    public static void initAds(Context context) {
        // The instance is created only once. Later calls reuse it, request a new load and replace
        // its listener.
        if (interstitialAd==null) {
            interstitialAd = new InterstitialAd(context, userManager.Interstitial);
        }
        interstitialAd.loadAd();
        // Set a listener to get notified on changes or when the user interact with the ad.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Any load or show error sets the shared showAdsTimer flag back to true.
                userManager.showAdsTimer = true;
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

    }

    public static void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }


    public static boolean AdsIsLoaded() {
        return interstitialAd != null && interstitialAd.isAdLoaded();
    }


    /**
     * Requests a load only when no ad is already loaded, which avoids restarting a finished load.
     */
    public static void AdsLoad() {
        if (interstitialAd != null && !interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd();
        }
    }

    /**
     * Shows the ad only once it has loaded; otherwise it starts a load so that a later call can
     * show it. Before initAds has built the ad, it does nothing.
     */
    public static void showAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else if (interstitialAd != null) {
            interstitialAd.loadAd();
        }
    }

}
