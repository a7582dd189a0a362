package com.welravan.iccworldcup2019.Start;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.welravan.iccworldcup2019.R;

/**
 * Shows the splash screen for a short time, then the interstitial ad
 * if it is available, and then opens Act_GetStarted.
 */
public class SplashScreen extends AppCompatActivity {

    // Splash screen timer
    private static int splashDelayMillis = 2000;
    private InterstitialAd interstitialAd;
    private final Handler handler = new Handler();

    /**
     * The ad listener opens the next screen only while this is 0.
     */
    private int timerElapsed;


    private void setupInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        AdRequest adReq = new AdRequest.Builder().build();
        interstitialAd.loadAd(adReq);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (timerElapsed == 0) {
                    Intent startAppIntent = new Intent(SplashScreen.this, Act_GetStarted.class);
                    startActivity(startAppIntent);
                    finish();
                }
                requestNewAd();
            }
        });
    }

    // Request a new Advertisement
    private void requestNewAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // Loading starts here, so the ad has the whole splash delay to become ready.
        setupInterstitial();

        // Waiting time then finish the activity after launch to the next activity
        handler.postDelayed(new Runnable() {

            @Override
            public void run()
            {
                // Both this timer path and the ad listener open Act_GetStarted and finish the
                // splash.
                timerElapsed = 0;
                // Show the interstitial if it is ready,
                // otherwise go straight to the next screen
                if (interstitialAd.isLoaded())
                    interstitialAd.show();
                else {
                    Intent startAppIntent = new Intent(SplashScreen.this, Act_GetStarted.class);
                    startActivity(startAppIntent);
                    finish();
                }
            }
        }, splashDelayMillis);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
