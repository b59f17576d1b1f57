package com.ixveren.whatsappstatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.ixveren.whatsappstatus.video_recycler.VideoAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

public class VideoStatusTest extends AppTestBase {

    private static VideoStatus openGrid() {
        return openCard(R.id.cv_ma_videostatus, VideoStatus.class);
    }

    private static Videoviewscreen openPlayer(File video) {
        VideoStatus grid = openGrid();
        RecyclerView rv = grid.findViewById(R.id.rv_video);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vidPlaybtn).performClick();
        Videoviewscreen player = follow(grid, Videoviewscreen.class);
        // The extra holds the file Uri string of the clip that was tapped.
        assertEquals(Uri.fromFile(video).toString(), player.getIntent().getStringExtra("video_path"));
        return player;
    }

    @Test
    public void gridListsEveryMp4InTwoColumnsWithPlayButtons() throws Exception {
        mp4("a.mp4");
        mp4("b.mp4");
        // The jpg must be left out, so three files give two items.
        jpg("c.jpg");

        VideoStatus grid = openGrid();

        RecyclerView rv = grid.findViewById(R.id.rv_video);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        // The cell at position 1 must show its play button too, not just the first cell.
        assertEquals(View.VISIBLE, rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.vidPlaybtn).getVisibility());
        assertEquals(View.GONE, grid.findViewById(R.id.iv_nodatafound).getVisibility());
    }

    @Test
    public void gridGivesAnAdEntryACellOfItsOwn() throws Exception {
        mp4("a.mp4");
        VideoStatus grid = openGrid();
        RecyclerView rv = grid.findViewById(R.id.rv_video);

        // As in the image grid, a NativeAd and a plain entry must each lay out as their own child.
        rv.setAdapter(new VideoAdapter(new ArrayList<>(Arrays.asList(new NativeAd(), "other")), grid));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, rv.getChildCount());
    }

    @Test
    public void gridShowsNoDataImageWhenFolderHoldsNoMp4() throws Exception {
        jpg("c.jpg");

        VideoStatus grid = openGrid();

        // With no mp4 the grid is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, grid.findViewById(R.id.rv_video).getVisibility());
        assertEquals(View.VISIBLE, grid.findViewById(R.id.iv_nodatafound).getVisibility());
    }

    @Test
    public void videoPlaysToTheEndAndIsReleasedWhenTheScreenStops() throws Exception {
        mp4("a.mp4");
        VideoStatus grid = openGrid();
        RecyclerView rv = grid.findViewById(R.id.rv_video);
        // The thumbnail opens the player screen just as the play button does.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_videoStatus).performClick();
        Intent open = shadowOf(grid).getNextStartedActivity();
        // The controller is kept so the test can later pause and stop this same screen.
        ActivityController<Videoviewscreen> controller = Robolectric.buildActivity(Videoviewscreen.class, open).setup();
        Videoviewscreen screen = controller.get();

        SimpleExoPlayer player = screen.player;
        // The screen must attach its player to the PlayerView and start it with playWhenReady.
        assertSame(player, ((PlayerView) screen.findViewById(R.id.videoEditorView)).getPlayer());
        assertTrue(player.getPlayWhenReady());
        boolean ready = false;
        // Each round advances the main Looper clock 50 ms and sleeps 5 ms of real time. The cap of
        // 500 rounds (25 s of Looper time) makes a stuck player fail the asserts instead of
        // hanging. ready records that STATE_READY was seen on the way to STATE_ENDED.
        for (int i = 0; i < 500 && player.getPlaybackState() != Player.STATE_ENDED; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
            ready |= player.getPlaybackState() == Player.STATE_READY;
        }
        assertTrue(ready);
        assertEquals(Player.STATE_ENDED, player.getPlaybackState());
        assertNull(player.getPlayerError());

        // Pausing then stopping must leave the player field null.
        controller.pause().stop();
        assertNull(screen.player);
    }

    @Test
    public void saveCopiesTheVideoOnceAndThenSaysItExists() throws Exception {
        File video = mp4("a.mp4");
        Videoviewscreen screen = openPlayer(video);

        screen.findViewById(R.id.download_img_btn).performClick();
        File copy = new File(Environment.getExternalStorageDirectory(), "ShareStatus/Videos/a.mp4");
        // The saved copy must match the source byte for byte.
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(copy.toPath()));
        assertEquals("file saved", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.download_img_btn).performClick();
        // The second tap finds the copy and only toasts.
        assertEquals("file already exist", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareAndSendHandOnTheVideo() throws Exception {
        Uri video = Uri.fromFile(mp4("a.mp4"));
        // The File is built from the Uri's path so the expected Uri equals the one the screen
        // sends.
        Videoviewscreen screen = openPlayer(new File(video.getPath()));

        screen.findViewById(R.id.share_img_btn).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals("video/*", share.getType());
        assertEquals(video, share.getParcelableExtra(Intent.EXTRA_STREAM));

        screen.findViewById(R.id.whatsapp_img_btn).performClick();
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(video, send.getParcelableExtra(Intent.EXTRA_STREAM));

        screen.findViewById(R.id.instagram_img_btn).performClick();
        assertEquals("Instagram have not been installed.", ShadowToast.getTextOfLatestToast());

        installInstagram();
        screen.findViewById(R.id.instagram_img_btn).performClick();
        send = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.instagram.android", send.getPackage());
        assertEquals("video/mp4", send.getType());
    }
}
