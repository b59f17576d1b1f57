package com.facebook.ads;

import android.content.Context;
import android.view.View;

/*
 * Stand-in for the ad SDK com.facebook.ads, which no registry here serves: it reaches no network and
 * serves no real ad.
 */
public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * This reports the ad as loaded at once; the SDK's loadAd fetches over the network.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public void destroy() {
        listener = null;
    }
}
