/*
 * Shows a three-column grid of other apps fetched from a remote JSON feed, plus a button into
 * FirstActivity and a blinking install prompt. onCreate starts FetchAppsTask, which clears and
 * refills the shared static lists in AppDataStore on a worker thread. Back on the UI thread it
 * tells the adapter its data changed. Pressing back does not leave directly: it opens a rate
 * dialog whose OK button is the way out.
 */
package com.welravan.iccworldcup2019.Start;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welravan.iccworldcup2019.AppDataStore;
import com.welravan.iccworldcup2019.AppListAdapter;
import com.welravan.iccworldcup2019.JsonFetcher;
import com.welravan.iccworldcup2019.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Act_GetStarted extends AppCompatActivity {

    RecyclerView appList;
    private AppListAdapter appAdapter;

    JSONObject appsJson;
    JSONArray appsArray;
    LinearLayout adLayout;
    TextView adCallToInstall;
    TextView getStartButton;


    /**
     * Builds the dialog from dialog_rate. OK finishes the activity, and the dialog goes with it.
     * Rate opens the store page for this build's own package and only dismisses the dialog, so the
     * activity stays open.
     */
    void showRateDialog() {
        // pick the screen pixels
        Rect r = new Rect();
        View contentView = getWindow().getDecorView();
        contentView.getWindowVisibleDisplayFrame(r);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View viewInflated = this.getLayoutInflater().inflate(R.layout.dialog_rate, null);
        builder.setView(viewInflated);
        Button okButton = viewInflated.findViewById(R.id.ok);
        Button rateButton = viewInflated.findViewById(R.id.rate);
        // Created before the listeners are set and kept final so the Rate listener can capture it
        // and dismiss it.
        final AlertDialog dialog = builder.create();
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("market://details?id=" + getPackageName()));
                startActivity(i);
                dialog.dismiss();
            }
        });
        dialog.show();

    }


    /**
     * Replaces the default finish on back. The screen closes only through the dialog's OK button.
     */
    @Override
    public void onBackPressed() {
        showRateDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_start);
        // Starting the task before the adapter exists is harmless. onPostExecute runs on the main
        // thread, so it cannot reach appAdapter until this onCreate has returned.
        new FetchAppsTask().execute();
        appList = findViewById(R.id.rcview_applist);
        appAdapter = new AppListAdapter(this);
        // Three columns, so for example seven apps fill rows of 3, 3 and 1.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        appList.setLayoutManager(mLayoutManager);
        appList.setItemAnimator(new DefaultItemAnimator());
        appList.setAdapter(appAdapter);


        getStartButton = findViewById(R.id.iv_get_start);
        getStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen is not finished, so pressing back in FirstActivity returns here.
                Intent i = new Intent(Act_GetStarted.this, FirstActivity.class);
                startActivity(i);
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

        adCallToInstall = findViewById(R.id.ad_call_to_install);
        adCallToInstall.startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink));

    }

    /**
     * Reports its outcome as the string "done" or "error", which onPostExecute passes on.
     */
    private class FetchAppsTask extends AsyncTask<Void, Boolean, String> {


        @Override
        protected String doInBackground(Void... voids) {
            // Runs on the worker thread. A null result skips all parsing and returns "error",
            // leaving the lists untouched.
            appsJson = JsonFetcher.fetchJson("http://appdata.example/apidata.php");
            if (appsJson != null) {
                try {
                    appsArray = appsJson.getJSONArray("result");
                    // Clearing first keeps a repeated run from duplicating entries. All four lists
                    // are appended together, so one index names the same app in each.
                    AppDataStore.appNames.clear();
                    AppDataStore.appLinks.clear();
                    AppDataStore.imageLinks.clear();
                    AppDataStore.appStatuses.clear();
                    for (int i = 0; i < appsArray.length(); i++) {
                        appsJson = appsArray.getJSONObject(i);
                        // Keeps an entry only if Status is "Yes" in any case and Name differs from
                        // this app's app_name, so the app never lists itself. For example, entries
                        // with Status "yes", Status "No" and this app's own name leave one item. A
                        // missing key throws JSONException, which ends in "error" with any items
                        // already added still in the lists.
                        if (appsJson.getString("Status").equalsIgnoreCase("Yes") && !appsJson.getString("Name").equalsIgnoreCase(getApplicationContext().getString(R.string.app_name))) {
                            AppDataStore.appNames.add(appsJson.getString("Name"));
                            AppDataStore.imageLinks.add(appsJson.getString("Imagelink"));
                            AppDataStore.appLinks.add(appsJson.getString("Applink"));
                            AppDataStore.appStatuses.add(appsJson.getString("Status"));
                        }
                    }
                    return "done";

                } catch (JSONException e) {
                    // Falls through to the final return, so a parse failure also reports "error".
                    e.printStackTrace();

                }
            } else {
                return "error";
            }
            return "error";
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {
            onAppsFetched(s);
        }

        /**
         * Only "done" refreshes the grid; on "error" it keeps whatever it showed before.
         */
        protected void onAppsFetched(String s) {
            if (s.equalsIgnoreCase("done")) {
                if (s != null && appAdapter != null) {
                    appAdapter.notifyDataSetChanged();
                }
            }
        }

    }
}
