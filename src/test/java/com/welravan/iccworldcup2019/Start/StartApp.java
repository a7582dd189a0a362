/*
 * Runs the splash screen and lets its timer fire. It then follows the intent that the splash
 * started to the next screen and prints both screens. The grid wait alternates real sleeps with
 * looper idling, so work done off the main looper can finish and its posted results can run.
 */
package com.welravan.iccworldcup2019.Start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welravan.iccworldcup2019.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app in its host, Robolectric, as the launcher would, and prints each screen's
 * activity and the texts that its views show. Not a test: run it by name (README, "Start").
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        print(splash);
        // 2000 ms of looper time lets the splash's delayed start fire; StartTest shows that it
        // fires at 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        Intent next = shadowOf(splash).getNextStartedActivity();
        // Builds whatever class the intent names and passes the intent itself, so this follows the
        // splash to whichever screen it opens.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        RecyclerView grid = screen.findViewById(R.id.rcview_applist);
        // Wait up to 10 s for the apps to arrive.
        for (int i = 0; i < 100 && grid != null && grid.getChildCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        print(screen);
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Prints only TextViews that are shown and not empty, so hidden or blank labels stay out
        // of the listing.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        // Walks the view tree depth-first; for a view that is not a group, the loop condition
        // fails at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
