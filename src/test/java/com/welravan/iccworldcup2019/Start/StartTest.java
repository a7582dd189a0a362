/*
 * Robolectric tests of the splash and Act_GetStarted screens against a local HttpServer that plays
 * the apps-list endpoint. setUp empties the shared store, starts the server, routes HTTP through
 * it as a proxy and gives AsyncTask a paused executor. startGetStarted then runs the queued fetch
 * and idles the looper, so the grid is drawn before a test reads it.
 */
package com.welravan.iccworldcup2019.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.welravan.iccworldcup2019.AppDataStore;
import com.welravan.iccworldcup2019.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.InetSocketAddress;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private HttpServer server;
    /** The apps list that the server answers; null answers 500. */
    private String body;
    /**
     * Holds AsyncTask work until runAll is called, so each test decides when the fetch runs.
     */
    private final PausedExecutorService executor = new PausedExecutorService();

    private static String app(String name, String status) {
        return "{\"Name\":\"" + name + "\",\"Imagelink\":\"http://i/" + name + "\",\"Applink\":\"http://a/"
                + name + "\",\"Status\":\"" + status + "\"}";
    }

    @Before
    public void setUp() throws Exception {
        // The lists are static, so without clearing them one test's apps would show up in the next
        // test.
        AppDataStore.appNames.clear();
        AppDataStore.appLinks.clear();
        AppDataStore.imageLinks.clear();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/apidata.php", exchange -> {
            byte[] bytes = body == null ? new byte[0] : body.getBytes("UTF-8");
            // A null body is answered with 500 and no content, which makes the client's openStream
            // throw, so the fetch fails.
            exchange.sendResponseHeaders(body == null ? 500 : 200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // The app's fixed URL reaches the server through Java's proxy settings.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        // Robolectric's paused AsyncTask shadow then queues work on this executor instead of
        // running it.
        ShadowPausedAsyncTask.overrideExecutor(executor);
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
    }

    private Act_GetStarted startGetStarted() {
        Act_GetStarted activity = Robolectric.setupActivity(Act_GetStarted.class);
        // Runs the fetch that was queued during setup; its onPostExecute is posted to the main
        // looper, and the idle below drains it.
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    private static String cellName(RecyclerView grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.txt_app_name)).getText().toString();
    }

    @Test
    public void splashOpensGetStartedAfterItsDelay() {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        // Nothing has started at 1900 ms; the next 100 ms reach the 2000 ms delay, and the start
        // fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Act_GetStarted.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void gridShowsTheAppsThatPassTheFilterAndACellOpensItsLink() {
        // Four apps are served, but Gamma fails the status check and the last one carries this
        // app's own name, so only Alpha and Beta remain. Beta's lowercase yes shows that the
        // status match ignores case.
        body = "{\"result\":[" + app("Alpha", "Yes") + "," + app("Beta", "yes") + "," + app("Gamma", "No")
                + "," + app("ICC World Cup 2019", "Yes") + "]}";
        Act_GetStarted activity = startGetStarted();
        RecyclerView grid = activity.findViewById(R.id.rcview_applist);

        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, grid.getChildCount());
        assertEquals("Alpha", cellName(grid, 0));
        assertEquals("Beta", cellName(grid, 1));

        // The click uses the same index as the name, so cell 1 opens Beta's link.
        grid.getChildAt(1).performClick();
        assertEquals("http://a/Beta", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void failedFetchOrMissingKeyLeavesTheGridAsItWas() {
        // The preloaded lists stand for an earlier fetch; body is still null here, so the server
        // answers 500.
        AppDataStore.appNames.add("Old");
        AppDataStore.appLinks.add("http://a/Old");
        AppDataStore.imageLinks.add("http://i/Old");

        RecyclerView grid = startGetStarted().findViewById(R.id.rcview_applist);
        assertEquals(1, grid.getChildCount());
        assertEquals("Old", cellName(grid, 0));
        assertEquals("Old", AppDataStore.appNames.get(0));

        // This entry has no Applink key, so the whole update is dropped and the grid still holds
        // only Old.
        body = "{\"result\":[{\"Name\":\"Alpha\",\"Imagelink\":\"http://i/Alpha\",\"Status\":\"Yes\"}]}";
        grid = startGetStarted().findViewById(R.id.rcview_applist);
        assertEquals(1, grid.getChildCount());
        assertEquals("Old", cellName(grid, 0));
    }

    @Test
    public void getStartedOpensFirstActivityAndTheBannerOpensThePromotedApp() {
        Act_GetStarted activity = startGetStarted();

        activity.findViewById(R.id.iv_get_start).performClick();
        assertEquals(FirstActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.ll_ad).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.promotedapp",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backOpensTheRateDialog() {
        Act_GetStarted activity = startGetStarted();

        // Back does not leave the screen at once; it shows a rate dialog.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Rate opens the market link for this package, closes the dialog and keeps the activity
        // running.
        dialog.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=com.welravan.iccworldcup2019",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // A second back shows the dialog again, and its ok button finishes the activity.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertTrue(activity.isFinishing());
    }
}
