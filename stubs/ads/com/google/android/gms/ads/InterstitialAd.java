// Stand-in for the ad library's InterstitialAd: the ad service is not rebuilt here. An ad is
// ready as soon as it is loaded, with no network, and showing it closes it at once, as if the
// user closed it.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Whether an ad is ready to show.
     */
    public boolean a() {
        return loaded;
    }

    /**
     * Shows the ready ad, which uses it up.
     */
    public void b() {
        loaded = false;
        if (listener != null) {
            listener.c();
        }
    }
}
