/*
 * Holds the app's static ad settings: placement IDs for the interstitial helpers, plus
 * showAdsTimer, which their error callbacks set to true.
 */
package com.ixveren.whatsappstatus.AppUtil;

public final class userManager {

    public static String banner = "YOUR_BANNER_PLACEMENT_ID";

    public static String Interstitial = "YOUR_INTERSTITIAL_PLACEMENT_ID";

    public static String InterstitialAT = "YOUR_ALTERNATIVE_INTERSTITIAL_PLACEMENT_ID";

    public static int AdsPos = 1;

    public  static Boolean showAdsTimer = true;

}
