/*
 * Robolectric tests that drive Progress against a real Dashboard activity. They check that
 * showProgress opens a dialog with a visible progress view, and that hideProgress closes it, even
 * after repeated shows. Each test builds its own activity and reads the newest dialog through
 * ShadowDialog.
 */
package com.pellatec.jeminsight.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.pellatec.jeminsight.R;
import com.pellatec.jeminsight.activities.Dashboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProgressTest {

    @Test
    public void showsTheProgressLayoutThenHidesIt() {
        // setup() takes the activity through creation and resume, so it is ready to host a dialog.
        Dashboard activity = Robolectric.buildActivity(Dashboard.class).setup().get();
        Progress progress = Progress.getInstance();

        progress.showProgress(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // mDialog is read directly, which works because the test is in the helper's package;
        // assertSame ties the shown dialog to the one Progress holds.
        assertSame(progress.mDialog, dialog);
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.progress).getVisibility());

        progress.hideProgress();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void hidingAfterTwoShowsLeavesNoDialogOpen() {
        Dashboard activity = Robolectric.buildActivity(Dashboard.class).setup().get();
        Progress progress = Progress.getInstance();

        progress.showProgress(activity);
        Dialog first = ShadowDialog.getLatestDialog();
        // A second show comes before any hide. The assertions below require that one hide leaves
        // neither the first dialog nor the newest one open.
        progress.showProgress(activity);
        progress.hideProgress();

        assertFalse(first.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
