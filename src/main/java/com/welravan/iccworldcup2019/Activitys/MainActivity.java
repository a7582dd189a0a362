/*
 * Inflates activity_schedule in onCreate and does nothing else; FirstActivity's schedule button
 * opens this screen, as FirstActivityTest checks.
 */
package com.welravan.iccworldcup2019.Activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.welravan.iccworldcup2019.R;

/**
 * The schedule screen: the tournament's fixtures in a list. The layout's ListView binds its string-array.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
    }
}
