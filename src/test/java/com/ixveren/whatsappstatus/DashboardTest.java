/*
 * Checks the home screen. On start it puts one AdView in the banner container, loads both
 * interstitials, and asks for the two storage permissions under request code 123 unless they are
 * already granted. Its Share, Rate and Privacy entries start a send chooser, a store page and the
 * policy page. Opening the image and video screens takes turns between the two interstitials under
 * the 30-second gate.
 */
package com.ixveren.whatsappstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;
import com.ixveren.whatsappstatus.AppUtil.AdsClass;
import com.ixveren.whatsappstatus.AppUtil.AdsClassAlterNative;
import com.ixveren.whatsappstatus.AppUtil.SkUtils;
import com.ixveren.whatsappstatus.AppUtil.userManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

public class DashboardTest extends AppTestBase {

    @Test
    public void startShowsHomeScreenWithBannerAndAsksForStorage() {
        Dashboard dashboard = startApp();

        LinearLayout banner = dashboard.findViewById(R.id.banner_container);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // The stub ad SDK completes a load inside loadAd, so both interstitials read as loaded
        // straight after setup.
        assertTrue(AdsClass.AdsIsLoaded());
        assertTrue(AdsClassAlterNative.AdsIsLoaded());
        ShadowActivity.PermissionsRequest request = shadowOf(dashboard).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(request.requestedPermissions));
    }

    @Test
    public void storageIsNotAskedForWhenGranted() {
        // The permissions are granted before start, so Dashboard must make no request at all.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        assertNull(shadowOf(startApp()).getLastRequestedPermission());
    }

    @Test
    public void shareAppSendsTextThatTellsOfTheApp() {
        Dashboard dashboard = startApp();

        withText(dashboard, "Share").performClick();

        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The text is the app name, ": " and the store URL, so only its end is fixed.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.ixveren.whatsappstatus"));
    }

    @Test
    public void rateAppOpensTheStoreAppOrElseTheWebPage() {
        Dashboard dashboard = startApp();
        // With checkActivities on, startActivity throws when nothing resolves. The market intent
        // fails first and RateApp falls back to the web page, so a browser is installed first, or
        // the fallback would throw as well. Installing a store app next makes the market link
        // resolve.
        shadowOf(dashboard.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.ixveren.whatsappstatus"));
        installAppFor(web, "a.browser");

        withText(dashboard, "Rate").performClick();
        assertEquals(web.getData(), shadowOf(dashboard).getNextStartedActivity().getData());

        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ixveren.whatsappstatus"));
        installAppFor(store, "a.store");
        withText(dashboard, "Rate").performClick();
        assertEquals(store.getData(), shadowOf(dashboard).getNextStartedActivity().getData());
    }

    @Test
    public void privacyPolicyOpensThePolicyPage() {
        Dashboard dashboard = startApp();

        withText(dashboard, "Privacy").performClick();

        Intent view = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(dashboard.getString(R.string.privacy_policy_url), view.getDataString());
    }

    @Test
    public void screensTakeTurnsShowingTheTwoInterstitialsWhileTheTimerAllows() {
        Dashboard dashboard = startApp();

        // From a new process (gate open, AdsPos 1) the image screen shows AdsClass. The stub's
        // show clears its loaded flag, while AdsClassAlterNative stays loaded and the gate closes.
        dashboard.findViewById(R.id.cv_ma_imagestatus).performClick();
        follow(dashboard, ImageStatus.class);
        assertFalse(AdsClass.AdsIsLoaded());
        assertTrue(AdsClassAlterNative.AdsIsLoaded());
        assertFalse(userManager.showAdsTimer);

        // This comes within 30000 ms, so no ad is shown and AdsClassAlterNative keeps its load.
        dashboard.findViewById(R.id.cv_ma_videostatus).performClick();
        follow(dashboard, VideoStatus.class);
        assertTrue(AdsClassAlterNative.AdsIsLoaded());

        // Advancing the main Looper clock by ADS_DELAY_MILLIS runs the Runnable that reopens the
        // gate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SkUtils.ADS_DELAY_MILLIS));
        assertTrue(userManager.showAdsTimer);
        // AdsPos is 2 now, so AdsClassAlterNative is shown and AdsPos goes back to 1.
        dashboard.findViewById(R.id.cv_ma_videostatus).performClick();
        follow(dashboard, VideoStatus.class);
        assertFalse(AdsClassAlterNative.AdsIsLoaded());
        assertEquals(1, userManager.AdsPos);
    }

    @Test
    public void screensRestoredWithoutTheHomeScreenOpenWithNoInterstitial() {
        // The screens are built without Dashboard, so nothing has loaded the interstitials after
        // newProcess nulled them.
        Robolectric.buildActivity(ImageStatus.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SkUtils.ADS_DELAY_MILLIS));
        Robolectric.buildActivity(VideoStatus.class).setup();

        assertNull(AdsClass.interstitialAd);
        assertNull(AdsClassAlterNative.interstitialAd);
        // AdsPos still being 1 shows that neither screen went through showAdsClick, which flips
        // AdsPos whenever the gate is open.
        assertEquals(1, userManager.AdsPos);
    }
}
