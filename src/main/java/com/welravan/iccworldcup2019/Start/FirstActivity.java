/*
 * Menu screen with a banner ad, an interstitial ad, a countdown to a fixed event date, and three
 * buttons leading to the team list, the schedule and a live-score web page. Each button stores its
 * id in selectedViewId. If an interstitial is loaded it shows the ad; otherwise it navigates at
 * once. When the ad closes, onAdClosed reads that same field to navigate, then loads a fresh ad.
 * The countdown is a Handler runnable that reposts itself every second from onCreate until
 * onDestroy removes it.
 */
package com.welravan.iccworldcup2019.Start;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.welravan.iccworldcup2019.Activitys.Act_team_list;
import com.welravan.iccworldcup2019.Activitys.MainActivity;
import com.welravan.iccworldcup2019.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FirstActivity extends AppCompatActivity {

    /**
     * One instance is shared by setupAds, the click handlers and requestNewAd. It is reloaded
     * after each close rather than replaced.
     */
    private InterstitialAd interstitialAd;
    private Handler handler;
    private Runnable timerTask;
    private TextView dayText, hourText, minuteText, secondText, eventStartedText;
    TextView scheduleButton, teamButton, liveScoreButton, callToInstallText;
    /**
     * Id of the last tapped button, read later by onAdClosed. It is 0 until the first tap, which
     * matches no case in the switch.
     */
    private int selectedViewId;
    LinearLayout adLayout;

    private void setupAds() {

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        AdRequest adReq = new AdRequest.Builder().build();
        interstitialAd.loadAd(adReq);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Open the screen that was chosen before the ad was shown
                super.onAdClosed();

                // Only the three button ids are handled; any other value navigates nowhere but
                // still requests a new ad.
                switch (selectedViewId) {

                    case R.id.txt_team:
                        startActivity(new Intent(FirstActivity.this, Act_team_list.class));
                        break;

                    case R.id.txt_schedule:
                        startActivity(new Intent(FirstActivity.this, MainActivity.class));
                        break;

                    case R.id.txt_livescore:
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("https://www.cricbuzz.com/cricket-match/live-scores"));
                        startActivity(i);
                        break;
                }

                // Load the next interstitial.
                requestNewAd();
            }
        });
    }

    // Request a new Advertisement for Interstitial Ad
    private void requestNewAd() {
        // Called after every close so that a later tap can show an ad again.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }


    /**
     * The Handler binds to the calling thread's looper, here the main thread, so the text updates
     * run on the UI thread. The first tick comes one second after the call.
     */
    public void startCountdown() {

        handler = new Handler();
        timerTask = new Runnable() {
            public void run() {

                // Reposted before the work, so the next tick is scheduled even if parsing or
                // setting text throws. It keeps running after the event too, until onDestroy.
                handler.postDelayed(timerTask, 1000);
                try {

                    // Parsed on every tick with the default time zone, giving midnight local time
                    // at the start of that day.
                    String eventdate = "2019-05-30";
                    SimpleDateFormat dateFormat = new SimpleDateFormat(
                            "yyyy-MM-dd");
                    Date event_date = dateFormat.parse(eventdate);
                    Date current_date = new Date();

                    // Counts while now is not after the event moment. At exactly that moment diff
                    // is 0 and every field shows 00.
                    if (!current_date.after(event_date)) {

                        long diff = event_date.getTime()
                                - current_date.getTime();
                        // For example, diff = 90,061,000 ms gives Days 1, Hours 25 % 24 = 1,
                        // Minutes 1501 % 60 = 1 and Seconds 90061 % 60 = 1, that is 1 day
                        // 01:01:01.
                        long Days = diff / (24 * 60 * 60 * 1000);
                        long Hours = diff / (60 * 60 * 1000) % 24;
                        long Minutes = diff / (60 * 1000) % 60;
                        long Seconds = diff / 1000 % 60;

                        // %02d pads to at least two digits; 120 days still prints as 120.
                        dayText.setText(String.format("%02d", Days));
                        hourText.setText(String.format("%02d", Hours));
                        minuteText.setText(String.format("%02d", Minutes));
                        secondText.setText(String.format("%02d", Seconds));

                    } else {

                        // this view is never looked up, so it may be null
                        if (eventStartedText != null) {
                            eventStartedText.setVisibility(View.VISIBLE);
                            eventStartedText.setText("The event started!");
                        }
                        // Runs on every tick after the event because the runnable keeps reposting.
                        // Setting GONE again changes nothing.
                        hideCountdownViews();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        handler.postDelayed(timerTask, 1000);
    }

    public void hideCountdownViews() {
        findViewById(R.id.ll_hide).setVisibility(View.GONE);
        findViewById(R.id.hide_txt).setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        // Must run before the click listeners are set, since they call interstitialAd.isLoaded().
        setupAds();

        dayText = findViewById(R.id.txtTimerDay);
        hourText = findViewById(R.id.txtTimerHour);
        minuteText = findViewById(R.id.txtTimerMinute);
        secondText = findViewById(R.id.txtTimerSecond);

        // The four timer views above must be looked up first, because the ticks write to them.
        startCountdown();

        scheduleButton = findViewById(R.id.txt_schedule);
        scheduleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedViewId = R.id.txt_schedule;
                // With an ad loaded, navigation waits for onAdClosed; otherwise the schedule opens
                // at once.
                if (interstitialAd.isLoaded())
                    interstitialAd.show();
                else
                    startActivity(new Intent(FirstActivity.this, MainActivity.class));
            }
        });
        teamButton = findViewById(R.id.txt_team);
        teamButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedViewId = R.id.txt_team;
                if (interstitialAd.isLoaded())
                    interstitialAd.show();
                else
                    startActivity(new Intent(FirstActivity.this, Act_team_list.class));
            }
        });
        liveScoreButton = findViewById(R.id.txt_livescore);
        liveScoreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedViewId = R.id.txt_livescore;
                if (interstitialAd.isLoaded())
                    interstitialAd.show();
                else {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // Same page as in onAdClosed, so both places must change together.
                    i.setData(Uri.parse("https://www.cricbuzz.com/cricket-match/live-scores"));
                    startActivity(i);
                }

            }
        });

        adLayout = findViewById(R.id.ll_ad);

        adLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.promotedapp")));
            }
        });

        callToInstallText = findViewById(R.id.ad_call_to_install);
        callToInstallText.startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink));

    }

    @Override
    protected void onDestroy() {
        // Stops the pending tick so it cannot touch views after destruction. handler is non-null
        // because onCreate always calls startCountdown.
        handler.removeCallbacks(timerTask);
        super.onDestroy();
    }
}
