/*
 * Robolectric tests of FirstActivity and the two list screens. They drive clicks and the main
 * looper's clock, then check which activity was started next or what the views and list adapters
 * hold. Each test sets up its own activities, so no state passes between tests.
 */
package com.welravan.iccworldcup2019.Start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.welravan.iccworldcup2019.Activitys.Act_team_list;
import com.welravan.iccworldcup2019.Activitys.MainActivity;
import com.welravan.iccworldcup2019.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    @Test
    public void countdownHidesOnceTheEventHasPassed() {
        ActivityController<FirstActivity> screen = Robolectric.buildActivity(FirstActivity.class).setup();
        FirstActivity activity = screen.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_hide).getVisibility());

        // Advances the main looper's clock by one second and runs whatever the activity posted in
        // that time; both views must then be gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_hide).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.hide_txt).getVisibility());

        screen.destroy();
        // After destroy the view is made visible by hand. Any task still ticking would hide it
        // again, so VISIBLE after another second shows that the ticks stopped.
        activity.findViewById(R.id.ll_hide).setVisibility(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_hide).getVisibility());
    }

    @Test
    public void menuButtonsOpenTheirScreensAndTheBannerOpensThePromotedApp() {
        FirstActivity activity = Robolectric.setupActivity(FirstActivity.class);

        // getNextStartedActivity takes the intent off the queue, so each assertion sees only the
        // intent from the click just before it.
        activity.findViewById(R.id.txt_schedule).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.txt_team).performClick();
        assertEquals(Act_team_list.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.txt_livescore).performClick();
        assertEquals("https://www.cricbuzz.com/cricket-match/live-scores",
                shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.ll_ad).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.promotedapp",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * Sets up the given screen fully and returns the ListView with id list from its layout.
     */
    private static ListView list(Class<? extends Activity> screen) {
        return Robolectric.setupActivity(screen).findViewById(R.id.list);
    }

    @Test
    public void scheduleListsTheFixturesAndTeamListTheTeams() {
        ListView fixtures = list(MainActivity.class);
        // 48 fixtures from the layout's string-array, the first on 30 May and the last the 14 Jul
        // final.
        assertEquals(48, fixtures.getAdapter().getCount());
        assertEquals("30 May - England v South Africa - The Oval, London", fixtures.getAdapter().getItem(0));
        assertEquals("14 Jul - Final - Lord's, London", fixtures.getAdapter().getItem(47));

        ListView teams = list(Act_team_list.class);
        assertEquals(10, teams.getAdapter().getCount());
        assertEquals("West Indies", teams.getAdapter().getItem(9));
    }
}
