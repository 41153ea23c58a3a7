/*
 * Launcher activity whose layout has two buttons. Each click starts another activity with an
 * explicit intent and does not finish Dashboard, so pressing back returns here.
 */
package com.pellatec.jeminsight.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.pellatec.jeminsight.R;
import com.pellatec.jeminsight.fragments.SurveyFragment;

/**
 * The launcher screen. It leads to the survey list and to the profile screen.
 */
public class Dashboard extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        findViewById(R.id.btn_surveys).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SurveyFragment is an activity, so it is started like any other screen, and it
                // fetches its own list when it is created.
                startActivity(new Intent(Dashboard.this, SurveyFragment.class));
            }
        });

        findViewById(R.id.btn_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Dashboard.this, Update_Profile.class));
            }
        });
    }
}
