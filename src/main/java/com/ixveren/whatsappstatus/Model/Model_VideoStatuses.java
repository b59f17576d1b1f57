/*
 * Holds the Uri of one video with a getter and a setter; the field stays null until setUri is
 * called.
 */
package com.ixveren.whatsappstatus.Model;

import android.net.Uri;

/**
 * The file of one video status in the statuses folder, as a file Uri.
 */
public class Model_VideoStatuses {

    private Uri uri;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
