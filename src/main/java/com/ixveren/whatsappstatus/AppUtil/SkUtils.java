/*
 * Builds the intents for the home screen's share, rate and privacy actions and starts them on the
 * caller's Context. showAdsClick works on the static fields userManager.showAdsTimer and
 * userManager.AdsPos. It shows one interstitial, flips AdsPos so the other one comes next, and
 * closes the gate. It then posts a Runnable on the main Looper that reopens the gate, so the gate
 * reopens only where that Looper's queue is run.
 */
package com.ixveren.whatsappstatus.AppUtil;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.ixveren.whatsappstatus.R;

/**
 * The home screen's share, rate and privacy actions, and the interstitial that each screen shows
 * as it opens.
 */
public class SkUtils {

    /**
     * After an interstitial is shown, showAdsClick shows none for this long.
     */
    public static final long ADS_DELAY_MILLIS = 30000;

    /**
     * This is the web store prefix; share and the RateApp fallback both append the package name to
     * it.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    /**
     * Shares the text through a chooser; null shares a line that tells of the app and its store
     * page.
     */
    public static void share(Context context, String text) {
        if (text == null) {
            text = context.getString(R.string.app_name) + ": " + STORE_PAGE + context.getPackageName();
        }
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(sendIntent, "share with"));
    }

    /**
     * Opens the app's page in the store app, or on the web where no store app takes it.
     */
    public static void RateApp(Context context) {
        // The market: link is tried first; startActivity throws ActivityNotFoundException when no
        // installed app takes it, and the catch then opens the web page.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(STORE_PAGE + context.getPackageName())));
        }
    }

    public static void appPolicy(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(context.getString(R.string.privacy_policy_url))));
    }

    /**
     * While userManager.showAdsTimer allows it, shows the interstitial of AdsClass or
     * AdsClassAlterNative by turns, then allows none until ADS_DELAY_MILLIS have passed.
     */
    public static void showAdsClick() {
        // Example from a new process (gate open, AdsPos 1): the first call shows AdsClass and sets
        // AdsPos to 2, and calls in the next 30000 ms do nothing. The call after that shows
        // AdsClassAlterNative and sets AdsPos back to 1.
        if (userManager.showAdsTimer) {
            if (userManager.AdsPos == 1) {
                AdsClass.showAd();
                userManager.AdsPos = 2;
            } else {
                AdsClassAlterNative.showAd();
                userManager.AdsPos = 1;
            }
            userManager.showAdsTimer = false;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    userManager.showAdsTimer = true;
                }
            }, ADS_DELAY_MILLIS);
        }
    }
}
