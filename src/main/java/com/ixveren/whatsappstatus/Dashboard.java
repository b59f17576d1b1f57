/*
 * Serves as the home screen: it shows a 50dp banner ad, initialises two ad helper classes, asks
 * for storage read and write access if either is missing, and routes taps to the image and video
 * status lists and the share, rate and privacy actions. The banner view is created in onCreate and
 * released in onDestroy, so both depend on the same adView field.
 */
package com.ixveren.whatsappstatus;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.ixveren.whatsappstatus.AppUtil.AdsClass;
import com.ixveren.whatsappstatus.AppUtil.AdsClassAlterNative;
import com.ixveren.whatsappstatus.AppUtil.SkUtils;
import com.ixveren.whatsappstatus.AppUtil.userManager;
import com.ixveren.whatsappstatus.dialog.Nointernet_dialog;

public class Dashboard extends AppCompatActivity {

    CardView cv_ma_imagestatus, cv_ma_videostatus;


    /**
     * Identifies the storage permission request; Android passes this code back together with the
     * user's answer.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    Nointernet_dialog nointernet_dialog;

    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        init();

        // The banner is built before the two ad helpers are initialised, and the permission prompt
        // comes last, so the layout and banner are already in place when the dialog appears.
        AdsShow();
        AdsClass.initAds(getApplicationContext());
        AdsClassAlterNative.initAds(getApplicationContext());

        // Both permissions are requested together when either one is not yet granted; if both are
        // already held, no prompt is shown.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS);
        }
    }

    private void init() {
        cv_ma_imagestatus = findViewById(R.id.cv_ma_imagestatus);
        cv_ma_videostatus = findViewById(R.id.cv_ma_videostatus);
    }


    /**
     * These public handlers take a View and are not called within this class, which is the form a
     * layout android:onClick attribute binds to; each one only starts a screen or hands off to
     * SkUtils.
     */
    public void onClickImageStatus(View view) {
        startActivity(new Intent(Dashboard.this, ImageStatus.class));
    }

    public void onClickVideoStatus(View view) {
        startActivity(new Intent(Dashboard.this, VideoStatus.class));
    }

    public void onClickShareApp(View view) {
        SkUtils.share(Dashboard.this, null);
    }

    public void onClickRateApp(View view) {
        SkUtils.RateApp(Dashboard.this);
    }

    public void onClickPrivacyPolicy(View view) {
        SkUtils.appPolicy(this);
    }


    /**
     * Builds a 50dp banner from the placement id in userManager.banner and adds it to
     * banner_container before loading it. Load errors are only logged, and the container keeps the
     * empty banner view.
     */
    private void AdsShow() {
        adView = new AdView(this, userManager.banner, AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to the activity layout
        adContainer.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(".>>>>", "<<<<" + adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        adView.loadAd();
    }

    @Override
    protected void onDestroy() {
        // Frees the banner created in AdsShow before the activity is torn down.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back closes the dashboard directly.
        finish();
    }
}
