/*
 * Robolectric test that resolves the package's launch intent and checks that it names Dashboard.
 * It then starts Dashboard with that intent, clicks both buttons and reads each started intent in
 * turn.
 */
package com.pellatec.jeminsight.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.pellatec.jeminsight.R;
import com.pellatec.jeminsight.fragments.SurveyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void launcherOpensDashboardWhichLeadsToSurveysAndProfile() {
        Context context = RuntimeEnvironment.getApplication();
        // Resolved from the manifest, so this fails if the launcher category moves to another
        // activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Dashboard.class.getName(), launch.getComponent().getClassName());

        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, launch).setup().get();

        dashboard.findViewById(R.id.btn_surveys).performClick();
        // getNextStartedActivity removes the intent it returns, so the second call sees only the
        // profile intent.
        assertEquals(SurveyFragment.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        dashboard.findViewById(R.id.btn_profile).performClick();
        assertEquals(Update_Profile.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }
}
