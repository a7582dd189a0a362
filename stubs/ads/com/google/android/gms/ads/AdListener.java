// Stand-in for the ad library's AdListener: the ad service is not rebuilt here.
package com.google.android.gms.ads;

/**
 * Hears an interstitial's events.
 */
public class AdListener {

    /**
     * The ad was closed.
     */
    public void c() {
    }
}
