package com.ixveren.whatsappstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;
import com.ixveren.whatsappstatus.AppUtil.AdsClass;
import com.ixveren.whatsappstatus.AppUtil.AdsClassAlterNative;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void startShowsHomeScreenWithBannerAndAsksForStorage() {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();

        LinearLayout banner = dashboard.findViewById(R.id.banner_container);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertTrue(AdsClass.AdsIsLoaded());
        assertTrue(AdsClassAlterNative.AdsIsLoaded());
        ShadowActivity.PermissionsRequest request = shadowOf(dashboard).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(request.requestedPermissions));
    }
}
