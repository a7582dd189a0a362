// Stand-in for the ad library's AdRequest: the ad service is not rebuilt here.
package com.google.android.gms.ads;

/**
 * An ad request; the stand-in carries nothing.
 */
public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
