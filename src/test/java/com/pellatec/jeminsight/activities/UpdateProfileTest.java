/*
 * Robolectric tests for Update_Profile against StandIn's server. open builds the activity and
 * pumps the main looper until both of its requests have been answered: the career list for the
 * spinner and the user's profile for the form. The tests then edit fields, press update and check
 * the toast, the confirmation dialog, the next activity and the server's request log.
 */
package com.pellatec.jeminsight.activities;

import static com.pellatec.jeminsight.StandIn.idleUntil;
import static com.pellatec.jeminsight.StandIn.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.Spinner;

import com.pellatec.jeminsight.R;
import com.pellatec.jeminsight.StandIn;

import java.net.ServerSocket;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateProfileTest {

    @Rule
    public StandIn standIn = new StandIn();

    /** Opens the profile screen and waits until the careers and the profile have arrived. */
    private Update_Profile open() throws Exception {
        Update_Profile activity = Robolectric.buildActivity(Update_Profile.class).setup().get();
        Spinner careers = (Spinner) activity.findViewById(R.id.careerUpdate);
        EditText name = (EditText) activity.findViewById(R.id.nameUpdate);
        // Both conditions are needed because the careers and the profile arrive through separate
        // requests, in either order.
        idleUntil(() -> careers.getCount() > 0 && name.length() > 0);
        return activity;
    }

    private static String text(Update_Profile activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private static Object career(Update_Profile activity) {
        return ((Spinner) activity.findViewById(R.id.careerUpdate)).getSelectedItem();
    }

    /** Whichever of the profile and the careers arrives first, the form keeps the stored career. */
    @Test
    public void fillsTheFormAndSendsAChangedCity() throws Exception {
        signIn("U100");
        Update_Profile activity = open();
        assertEquals(5, ((Spinner) activity.findViewById(R.id.careerUpdate)).getCount());
        assertEquals("Ama Mensah", text(activity, R.id.nameUpdate));
        assertEquals("Ashanti", ((Spinner) activity.findViewById(R.id.regionUpdate)).getSelectedItem());
        assertEquals("Kumasi", text(activity, R.id.cityUpdate));
        assertEquals("Adum", text(activity, R.id.subUpdate));
        assertEquals("Teacher", career(activity));

        ((EditText) activity.findViewById(R.id.cityUpdate)).setText("Tamale");
        activity.findViewById(R.id.updateBtn).performClick();
        // The confirmation dialog appears only after the server's reply, so the looper is pumped
        // until it shows.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Dashboard.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Only the city was edited, yet the post carries the whole form, occupation included.
        assertTrue(standIn.requests("update_profile.php").get(0).contains("\"occupation\": \"Teacher\""));
        // Reopening loads the profile from the server again, which shows that the change was
        // stored there and not only on screen.
        Update_Profile reopened = open();
        assertEquals("Tamale", text(reopened, R.id.cityUpdate));
        assertEquals("Teacher", career(reopened));
    }

    @Test
    public void anEmptyNameAsksForTheDetailsAndPostsNothing() throws Exception {
        signIn("U100");
        Update_Profile activity = open();

        ((EditText) activity.findViewById(R.id.nameUpdate)).setText("");
        // Validation runs before any request, so an empty name gives the toast at once.
        activity.findViewById(R.id.updateBtn).performClick();

        assertEquals("enter your details", ShadowToast.getTextOfLatestToast());
        // Gives any request time to reach the server and be logged before the log is checked.
        Thread.sleep(200);
        assertTrue(standIn.requests("update_profile.php").isEmpty());
    }

    @Test
    public void updateBeforeAnyCareerHasLoadedAsksForTheDetails() throws Exception {
        signIn("U100");
        // ServerSocket(0) binds a free port and the try block closes it again. The proxy then
        // points at a port where nothing listens, and every request fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        Update_Profile activity = Robolectric.buildActivity(Update_Profile.class).setup().get();
        // Both requests fail, so a failure toast appears and no career is loaded.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        // With no career loaded, update is refused with the same toast as for an empty name.
        activity.findViewById(R.id.updateBtn).performClick();

        assertEquals("enter your details", ShadowToast.getTextOfLatestToast());
    }
}
