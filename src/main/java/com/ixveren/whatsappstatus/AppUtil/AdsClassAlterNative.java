package com.ixveren.whatsappstatus.AppUtil;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * A second shared interstitial, the same as AdsClass but built from the alternative placement ID
 * userManager.InterstitialAT.
 */
public class AdsClassAlterNative {

    public static InterstitialAd interstitialAd = null;

    public static void initAds(Context context){

        // Created only on the first call. Repeated calls reuse the instance, request another load
        // and swap in a fresh listener.
        if (interstitialAd==null) {
            interstitialAd = new InterstitialAd(context, userManager.InterstitialAT);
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
                // Errors set the shared showAdsTimer flag to true, exactly as AdsClass does.
                userManager.showAdsTimer = true;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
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
     * Starts a load only if nothing is loaded yet.
     */
    public static void AdsLoad() {
        if (interstitialAd != null && !interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd();
        }
    }

    /**
     * Shows the ad only when it is loaded; otherwise it requests one so the next call can show it.
     * Before initAds has built the ad, it does nothing.
     */
    public static void showAd() {

        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else if (interstitialAd != null) {
            interstitialAd.loadAd();
        }
    }

}
