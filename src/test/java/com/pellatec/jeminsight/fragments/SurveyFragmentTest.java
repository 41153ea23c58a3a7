/*
 * Robolectric tests for the survey list against StandIn's server. A good reply fills the list and
 * a tap forwards the row's feed id. An error reply shows the server's message, and a refused
 * connection shows the fixed connection toast.
 */
package com.pellatec.jeminsight.fragments;

import static com.pellatec.jeminsight.StandIn.idleUntil;
import static com.pellatec.jeminsight.StandIn.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pellatec.jeminsight.R;
import com.pellatec.jeminsight.StandIn;
import com.pellatec.jeminsight.activities.Question;

import java.net.ServerSocket;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SurveyFragmentTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void listsTheUsersSurveysAndATapOpensOneByItsFeedId() throws Exception {
        signIn("U100");
        SurveyFragment activity = Robolectric.buildActivity(SurveyFragment.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.survey_list);
        idleUntil(() -> list.getAdapter() != null);

        ListAdapter adapter = list.getAdapter();
        // The server holds three surveys for U100, and row 1, the second, carries feed id "2".
        assertEquals(3, adapter.getCount());
        View row = adapter.getView(1, null, list);
        assertEquals("Weekend plans", ((TextView) row.findViewById(R.id.intlist)).getText().toString());
        // performItemClick calls the list's OnItemClickListener with this row, where
        // SurveyFragment reads the hidden feed_id view.
        list.performItemClick(row, 1, 1);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Question.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("pos"));
    }

    @Test
    public void anErrorReplyShowsItsMessage() throws Exception {
        // U999 is unknown to the server, so the reply sets error and carries a message.
        signIn("U999");
        Robolectric.buildActivity(SurveyFragment.class).setup();
        idleUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Unknown user", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noConnectionShowsAToast() throws Exception {
        // The closed port refuses connections, which Volley reports as an error, so the error
        // listener runs.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        signIn("U100");
        Robolectric.buildActivity(SurveyFragment.class).setup();
        idleUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals("No internet connection...please check and try again", ShadowToast.getTextOfLatestToast());
    }
}
