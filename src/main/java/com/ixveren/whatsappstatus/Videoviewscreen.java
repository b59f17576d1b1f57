/*
 * Plays one video status and lets the user send it to WhatsApp, Instagram or any app, or copy it
 * into external storage. onCreate reads the "video_path" and "status" extras and routes all four
 * buttons to onClick. The ExoPlayer instance is created and released across lifecycle callbacks,
 * split by API level: above 23 in onStart and onStop, at 23 or below in onResume and onPause.
 * videoFile is the one URI shared by the player, every share intent and the file copy.
 */
package com.ixveren.whatsappstatus;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.ixveren.whatsappstatus.AppUtil.SkUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Videoviewscreen  extends AppCompatActivity implements  View.OnClickListener {

    PlayerView playerView;
    ImageButton whatsapp_img_btn, instagram_img_btn,download_img_btn,share_img_btn;
    String video_path;
    Uri videoFile;
    SimpleExoPlayer player;
    MediaSource mediaSource;
    /**
     * Copy target set by downloadFile: the source file's name inside ShareStatus/Videos.
     */
    File destination;
    String status;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoviewscreen);

        SkUtils.showAdsClick();

        // Views must be looked up before the status check below, which changes download_img_btn.
        initialization();
        Intent intent = getIntent();
        video_path = intent.getStringExtra("video_path");
        // Parsed once here; the player, all share intents and downloadFile read this same URI.
        videoFile = Uri.parse(video_path);

        status = intent.getStringExtra("status");

        // "2" hides the download button, while "5" and "8" show it; any other value keeps the
        // layout's own visibility.
        if(status.equals("2")){
            download_img_btn.setVisibility(View.GONE);
        }
        else if(status.equals("5")){
            download_img_btn.setVisibility(View.VISIBLE);
        }
        else if(status.equals("8")){
            download_img_btn.setVisibility(View.VISIBLE);
        }

        // One listener for all buttons; onClick picks the action by view id.
        whatsapp_img_btn.setOnClickListener(this);
        instagram_img_btn.setOnClickListener(this);
        download_img_btn.setOnClickListener(this);
        share_img_btn.setOnClickListener(this);

    }

    private void initialization()
    {
        playerView = findViewById(R.id.videoEditorView);
        whatsapp_img_btn = findViewById(R.id.whatsapp_img_btn);
        instagram_img_btn = findViewById(R.id.instagram_img_btn);
        download_img_btn = findViewById(R.id.download_img_btn);
        share_img_btn = findViewById(R.id.share_img_btn);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Above API 23 the player lives from onStart to onStop; at 23 and below, onResume and
        // onPause handle it instead.
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The null check keeps newer APIs from building a second player when onStart already made
        // one, while still rebuilding it after a release.
        if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer();

        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Playback halts on every pause, but the player is released here only on API 23 and below,
        // matching where it was created.
        pausePlayer();
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        // On newer APIs the release happens here, pairing with creation in onStart.
        pausePlayer();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    private void startPlayer() {
        if (player == null) {

            player.setPlayWhenReady(true);
            player.getPlaybackState();

        }
    }
    private void pausePlayer() {
        if (player != null) {

            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }
    }

    /**
     * Builds a fresh player each call with no release of the old one, so callers rely on the
     * lifecycle pairing or null check to avoid two live players.
     */
    private void initializePlayer() {
        player = ExoPlayerFactory.newSimpleInstance(
                new DefaultRenderersFactory(this),
                new DefaultTrackSelector(), new DefaultLoadControl());
        playerView.setPlayer(player);


        mediaSource = buildMediaSource(videoFile);
        // resetPosition is true, so each rebuilt player starts the video from the beginning, for
        // example after the activity is stopped and started again.
        player.prepare(mediaSource, true, false);
        player.setPlayWhenReady(true);
        startPlayer();
    }
    private MediaSource buildMediaSource(Uri uri) {
        // The data source factory reads file, content and http URIs alike; ExtractorMediaSource
        // suits a single progressive file such as an mp4.
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(this,
                        Util.getUserAgent(this, getPackageName()));
        return new  ExtractorMediaSource.Factory(
                dataSourceFactory).createMediaSource(uri);

    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            // Clearing the field lets onResume's null check know a new player is needed.
            player = null;
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // setPackage limits the send to WhatsApp; the read grant lets it open a content URI it
            // could not read otherwise.
            case R.id.whatsapp_img_btn: {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("video/*");
                share.setPackage("com.whatsapp");
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                share.putExtra(Intent.EXTRA_STREAM, videoFile);
                startActivity(Intent.createChooser(share, "share with"));
            }
            break;
            case R.id.instagram_img_btn: {

                // The launch intent is used only as an install check: it is null when Instagram is
                // not installed, which leads to the toast.
                PackageManager packageManager
                        = getPackageManager();
                Intent i = packageManager.
                        getLaunchIntentForPackage("com.instagram.android");

                if (i != null) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    String mimeType;
                    String extension = MimeTypeMap.getFileExtensionFromUrl(videoFile.toString());
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    if(!extension.equalsIgnoreCase("") && mimeType != null) {
                        share.setType(mimeType);
                    }
                    else {
                        share.setType("video/*");
                    }
                    share.putExtra(Intent.EXTRA_STREAM, videoFile);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.setPackage("com.instagram.android");
                    // Sent straight to Instagram with no chooser.
                    startActivity(share);
                } else{
                    Toast.makeText (this, "Instagram have not been installed.", Toast.LENGTH_SHORT).show ();

                }


            }
            break;

            case R.id.download_img_btn:
                downloadFile();
                break;

            case R.id.share_img_btn:
                // No package is set, so the system lets the user choose among all apps that accept
                // video sends.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("video/*");
                share.putExtra(Intent.EXTRA_STREAM, videoFile);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(share);

                break;

        }
    }

    /**
     * Copies the file at videoFile's path into <external storage>/ShareStatus/Videos/ under the
     * same name; if that name already exists it shows a toast and copies nothing.
     */
    private void downloadFile() {
        File sourceFile = new File(videoFile.getPath());
        String file_name = sourceFile.getName();
        File root = Environment.getExternalStorageDirectory();
        File myDir = new File(root.getAbsolutePath() + "/ShareStatus/Videos/");
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        destination = new File(myDir, file_name);
        try {
            if(destination.exists()){
                Toast.makeText(getApplicationContext(),"file already exist",Toast.LENGTH_LONG).show();
            }else {
                // Copies in 1024-byte chunks; a 2500-byte file reads 1024, 1024, 452, then -1,
                // which ends the loop.
                byte[] bytes = new byte[1024];
                BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(sourceFile));
                // append is false, so a newly created target starts empty.
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(destination, false));
                // Copy only the bytes actually read in each pass
                int length = bufferedInputStream.read(bytes);
                while (length != -1) {
                    bufferedOutputStream.write(bytes, 0, length);
                    length = bufferedInputStream.read(bytes);
                }
                Toast.makeText(getApplicationContext(),"file saved",Toast.LENGTH_LONG).show();
                bufferedInputStream.close();
                // Closing the buffered output stream flushes the last partial chunk to the file.
                bufferedOutputStream.close();
            }

        } catch (FileNotFoundException e) {
            // Failures are only logged; the user sees no message.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
