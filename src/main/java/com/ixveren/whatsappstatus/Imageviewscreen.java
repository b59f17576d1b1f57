/*
 * Shows one status image, passed in as a Uri string, and offers to save it, share it, or send it
 * to WhatsApp or Instagram. onCreate reads the img_path and status extras, loads the image with
 * Glide, sets the download button's visibility from status, and registers this activity as the
 * click listener for four buttons. onClick dispatches on the view id: the share, Instagram and
 * WhatsApp branches send the image out through ACTION_SEND intents, while downloadFile copies the
 * file into a ShareStatus/Images folder on external storage. Every action reads the same imgfile
 * Uri, parsed once in onCreate.
 */
package com.ixveren.whatsappstatus;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixveren.whatsappstatus.AppUtil.SkUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Imageviewscreen extends AppCompatActivity implements View.OnClickListener {

    ImageButton download_img_btn, share_img_btn, edit_img_btn, whatsapp_img_btn, instagram_img_btn;
    ImageView iv_ivs_image;

    String image_path, status;

    Uri imgfile;

    AlertDialog.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imageviewscreen);

        SkUtils.showAdsClick();


        whatsapp_img_btn = findViewById(R.id.whatsapp_img_btn);
        instagram_img_btn = findViewById(R.id.instagram_img_btn);
        download_img_btn = findViewById(R.id.download_img_btn);
        share_img_btn = findViewById(R.id.share_img_btn);
        iv_ivs_image = findViewById(R.id.iv_ivs_image);
        builder = new AlertDialog.Builder(this);

        Intent intent = getIntent();
        image_path = intent.getStringExtra("img_path");
        status = intent.getStringExtra("status");

        imgfile = Uri.parse(image_path);


        // Caches the transformed result on disk rather than the source bytes.
        Glide.with(this).load(imgfile).diskCacheStrategy(DiskCacheStrategy.RESULT).into(iv_ivs_image);

        // Only "2" hides the download button; "1", "3" and "4" show it, and any other value leaves
        // the visibility set by the layout.
        switch (status) {
            case "1":
                download_img_btn.setVisibility(View.VISIBLE);
                break;
            case "2":
                download_img_btn.setVisibility(View.GONE);
                break;
            case "3":
                download_img_btn.setVisibility(View.VISIBLE);
                break;
            case "4":
                download_img_btn.setVisibility(View.VISIBLE);
                break;
        }

        whatsapp_img_btn.setOnClickListener(this);
        instagram_img_btn.setOnClickListener(this);
        download_img_btn.setOnClickListener(this);
        share_img_btn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch (id) {

            case R.id.download_img_btn:
                downloadFile();


                break;


            case R.id.instagram_img_btn:

                // A launch intent for the Instagram package is used as the check that the app is
                // installed; without one, a toast is shown instead of sending.
                if (getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    String fileExtension = MimeTypeMap.getFileExtensionFromUrl(imgfile.toString());
                    String stringMimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
                    if (!fileExtension.equalsIgnoreCase("") && stringMimetype != null) {
                        intent.setType(stringMimetype);
                    } else {
                        intent.setType("image/*");
                    }
                    intent.putExtra(Intent.EXTRA_STREAM, imgfile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setPackage("com.instagram.android");
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "Instagram have not been installed.", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.share_img_btn:
                Uri shareUri = null;
                // The share path re-encodes the image. It decodes the file into a Bitmap and
                // writes it as imageStatus.png in the app's external Pictures folder, replacing
                // the previous copy each time.
                Bitmap b = BitmapFactory.decodeFile(imgfile.getPath());

                try {
                    File file = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "imageStatus.png");
                    FileOutputStream fOut = new FileOutputStream(file);
                    // PNG is lossless, so Android ignores the quality value 90 here.
                    b.compress(Bitmap.CompressFormat.PNG, 90, fOut);
                    fOut.close();
                    shareUri = Uri.fromFile(file);

                } catch (IOException e) {

                    Log.e("Error", "Invalid File");
                }

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                sharingIntent.setType("image/*");
                startActivity(sharingIntent);

                break;

            case R.id.whatsapp_img_btn:
                // Restricting the intent to com.whatsapp and then wrapping it in a chooser limits
                // the choice to that app's share targets; the original imgfile Uri is sent
                // unchanged rather than a re-encoded copy.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("image/*");
                sendIntent.setPackage("com.whatsapp");
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                sendIntent.putExtra(Intent.EXTRA_STREAM, imgfile);
                startActivity(Intent.createChooser(sendIntent, "share with"));
                break;
        }
    }


    /**
     * Copies the viewed file byte for byte into ShareStatus/Images under the external storage
     * root, keeping its file name. mkdirs creates the folder and any missing parents on first use.
     * A file of the same name that already exists is left untouched and only a toast is shown;
     * copy errors are printed to the stack trace without telling the user.
     */
    private void downloadFile() {
        File sourceLocation = new File(imgfile.getPath());
        String FileName = sourceLocation.getName();
        File filePath = Environment.getExternalStorageDirectory();
        File dir = new File(filePath.getAbsolutePath() + "/ShareStatus/Images");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File myFile = new File(dir, FileName);
        try {
            if (myFile.exists()) {
                Toast.makeText(getApplicationContext(), "file already exist", Toast.LENGTH_LONG).show();
            } else {
                InputStream in = new BufferedInputStream(new FileInputStream(sourceLocation));
                OutputStream out = new BufferedOutputStream(new FileOutputStream(myFile, false));

                // Copies in 1 KB chunks. read returns -1 at end of file and len bytes are written
                // on each pass, so a 2500-byte image takes three reads of 1024, 1024 and 452
                // bytes.
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                Toast.makeText(getApplicationContext(), "file saved", Toast.LENGTH_LONG).show();
                in.close();
                out.close();

            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
