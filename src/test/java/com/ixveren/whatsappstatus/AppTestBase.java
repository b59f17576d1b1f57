/*
 * Robolectric tests drive the app screen by screen through this base. A test starts Dashboard and
 * taps a card, and follow takes the Intent that the screen started and builds the next activity
 * from it. Before each test, newProcess puts the static ad state of userManager, AdsClass and
 * AdsClassAlterNative back to the values a new process has, so every test starts alike. It also
 * creates the statuses folder that jpg and mp4 write into. installAppFor registers fake apps with
 * the shadow package manager so that intents can resolve.
 */
package com.ixveren.whatsappstatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.ixveren.whatsappstatus.AppUtil.AdsClass;
import com.ixveren.whatsappstatus.AppUtil.AdsClassAlterNative;
import com.ixveren.whatsappstatus.AppUtil.userManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Starts the app from its launcher, Dashboard, and follows the screens that it opens, with the
 * ad settings as a new process has them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {

    /**
     * This is the folder the grids list: files written here by jpg and mp4 show up in the image
     * and video screens. It is null until the first newProcess runs.
     */
    static File STATUSES;

    @Before
    public void newProcess() {
        userManager.showAdsTimer = true;
        userManager.AdsPos = 1;
        AdsClass.interstitialAd = null;
        AdsClassAlterNative.interstitialAd = null;
        // mkdirs is needed because FileOutputStream and Files.copy create no parent folders.
        STATUSES = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        STATUSES.mkdirs();
    }

    static Dashboard startApp() {
        // setup() takes Dashboard through create, start, resume and visible, so its views exist
        // and can be clicked.
        return Robolectric.buildActivity(Dashboard.class).setup().get();
    }

    /** Starts the app and taps the home screen's card with the given id. */
    static <T extends Activity> T openCard(int card, Class<T> screen) {
        Dashboard dashboard = startApp();
        dashboard.findViewById(card).performClick();
        return follow(dashboard, screen);
    }

    /** Checks that the last screen opened the given one, and sets that one going. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns and gives null when nothing was
        // started; in that case the next line throws NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The screen is built from the started intent so that its extras (img_path, video_path)
        // reach it. idle then runs the tasks the screen posted to the main Looper, such as laying
        // out its RecyclerView.
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static View withText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches text that contains the given string, ignoring case, and the
        // first match is returned. With no match, get(0) throws IndexOutOfBoundsException.
        return found.get(0);
    }

    /** Installs an app of the given package that takes the intent. */
    static void installAppFor(Intent intent, String packageName) {
        // The package manager needs activityInfo with a package and a class name to turn the
        // ResolveInfo into a component for the intent.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    static void installInstagram() {
        // Registers a launcher activity for Instagram's package, which makes the screens'
        // Instagram buttons send instead of showing a toast.
        installAppFor(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.instagram.android"), "com.instagram.android");
    }

    static File jpg(String name) throws IOException {
        File file = new File(STATUSES, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes real 8x8 JPEG bytes, so that decoders and thumbnail loaders accept the file.
            // An existing file of that name is overwritten.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    static File mp4(String name) throws IOException {
        File file = new File(STATUSES, name);
        try (InputStream in = AppTestBase.class.getResourceAsStream("/status.mp4")) {
            // Files.copy throws FileAlreadyExistsException if the name is already taken. The clip
            // comes from /status.mp4 on the test classpath.
            Files.copy(in, file.toPath());
        }
        return file;
    }
}
