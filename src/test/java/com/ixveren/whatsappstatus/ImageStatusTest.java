/*
 * Checks the image flow. The grid lists only the .jpg files of the statuses folder in two columns,
 * or shows a no-data image when there are none. Tapping a cell opens Imageviewscreen with the file
 * Uri in extra img_path. Its buttons save a copy under ShareStatus/Images, share a PNG copy, and
 * send the file to WhatsApp through a chooser or straight to Instagram when it is installed.
 */
package com.ixveren.whatsappstatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;
import com.ixveren.whatsappstatus.image_recycler.ImageAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

public class ImageStatusTest extends AppTestBase {

    private static Imageviewscreen openViewer(File image) {
        ImageStatus grid = openCard(R.id.cv_ma_imagestatus, ImageStatus.class);
        RecyclerView rv = grid.findViewById(R.id.rv);
        // This assumes the image is the first cell. The view holder exists only because follow
        // idled the Looper, which lets the grid lay out.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_imgStatus).performClick();
        Imageviewscreen viewer = follow(grid, Imageviewscreen.class);
        assertEquals(Uri.fromFile(image).toString(), viewer.getIntent().getStringExtra("img_path"));
        return viewer;
    }

    @Test
    public void gridListsEveryJpgInTwoColumns() throws Exception {
        jpg("a.jpg");
        jpg("b.jpg");
        // The mp4 must be left out, so three files give two items.
        mp4("c.mp4");

        ImageStatus grid = openCard(R.id.cv_ma_imagestatus, ImageStatus.class);

        RecyclerView rv = grid.findViewById(R.id.rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals(View.VISIBLE, rv.getVisibility());
        assertEquals(View.GONE, grid.findViewById(R.id.iv_nodatafound).getVisibility());
    }

    @Test
    public void gridGivesAnAdEntryACellOfItsOwn() throws Exception {
        jpg("a.jpg");
        ImageStatus grid = openCard(R.id.cv_ma_imagestatus, ImageStatus.class);
        RecyclerView rv = grid.findViewById(R.id.rv);

        // The adapter takes mixed entries. A NativeAd and a plain entry must each lay out as one
        // child, so 2 children are expected. idle lets the RecyclerView lay out after setAdapter.
        rv.setAdapter(new ImageAdapter(new ArrayList<>(Arrays.asList(new NativeAd(), "other")), grid));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, rv.getChildCount());
    }

    @Test
    public void gridShowsNoDataImageWhenFolderHoldsNoJpg() throws Exception {
        mp4("c.mp4");

        ImageStatus grid = openCard(R.id.cv_ma_imagestatus, ImageStatus.class);

        // With no jpg the grid is made INVISIBLE, not GONE, and the no-data image is shown.
        assertEquals(View.INVISIBLE, grid.findViewById(R.id.rv).getVisibility());
        assertEquals(View.VISIBLE, grid.findViewById(R.id.iv_nodatafound).getVisibility());
    }

    @Test
    public void saveCopiesTheImageOnceAndThenSaysItExists() throws Exception {
        File image = jpg("a.jpg");
        Imageviewscreen viewer = openViewer(image);
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.download_img_btn).getVisibility());

        viewer.findViewById(R.id.download_img_btn).performClick();
        File copy = new File(Environment.getExternalStorageDirectory(), "ShareStatus/Images/a.jpg");
        // The copy must match the source byte for byte.
        assertArrayEquals(Files.readAllBytes(image.toPath()), Files.readAllBytes(copy.toPath()));
        assertEquals("file saved", ShadowToast.getTextOfLatestToast());

        // The second tap finds the target file and only toasts; the copy is not rewritten.
        viewer.findViewById(R.id.download_img_btn).performClick();
        assertEquals("file already exist", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsAPngCopy() throws Exception {
        Imageviewscreen viewer = openViewer(jpg("a.jpg"));

        viewer.findViewById(R.id.share_img_btn).performClick();

        Intent share = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri copy = share.getParcelableExtra(Intent.EXTRA_STREAM);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Passing options makes decodeFile fill outMimeType, which proves the shared file is a PNG
        // even though the source is a JPEG.
        assertNotNull(BitmapFactory.decodeFile(copy.getPath(), options));
        assertEquals("image/png", options.outMimeType);
    }

    @Test
    public void sendGoesToWhatsappAndToInstagramWhenInstalled() throws Exception {
        File image = jpg("a.jpg");
        Imageviewscreen viewer = openViewer(image);

        viewer.findViewById(R.id.whatsapp_img_btn).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        // WhatsApp gets the original file Uri, wrapped in a chooser.
        assertEquals(Uri.fromFile(image), send.getParcelableExtra(Intent.EXTRA_STREAM));

        viewer.findViewById(R.id.instagram_img_btn).performClick();
        // Nothing is registered for Instagram yet, so the screen only toasts.
        assertEquals("Instagram have not been installed.", ShadowToast.getTextOfLatestToast());

        installInstagram();
        viewer.findViewById(R.id.instagram_img_btn).performClick();
        send = shadowOf(viewer).getNextStartedActivity();
        assertEquals("com.instagram.android", send.getPackage());
        // The type image/jpeg comes from the .jpg extension.
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(image), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void instagramGetsAnyImageTypeWhenTheExtensionIsNotRead() throws Exception {
        Imageviewscreen viewer = openViewer(jpg("wow!.jpg"));
        installInstagram();

        viewer.findViewById(R.id.instagram_img_btn).performClick();

        assertEquals("image/*", shadowOf(viewer).getNextStartedActivity().getType());
    }
}
