/*
 * Robolectric tests that drive Question through whole surveys against StandIn's server. Each test
 * signs in U100, starts Question with a feed id in "pos" and pumps the main looper until
 * questions, dialogs or toasts appear. Stored answers and final submissions are checked through
 * the server's request log, whose lines the assertions search for JSON fragments.
 */
package com.pellatec.jeminsight.activities;

import static com.pellatec.jeminsight.StandIn.idleUntil;
import static com.pellatec.jeminsight.StandIn.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pellatec.jeminsight.R;
import com.pellatec.jeminsight.StandIn;
import com.pellatec.jeminsight.fragments.SurveyFragment;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuestionTest {

    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Set by start, so each test calls start before view or text.
     */
    private Question activity;

    /** Starts a survey for the signed-in user U100 as SurveyFragment does. */
    private void start(String feedId) {
        signIn("U100");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Question.class).putExtra("pos", feedId);
        activity = Robolectric.buildActivity(Question.class, intent).setup().get();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void assertShown(int visibility, int... ids) {
        for (int id : ids) {
            // The failure message is the view's resource name, which says which view had the wrong
            // visibility.
            assertEquals(activity.getResources().getResourceEntryName(id), visibility, view(id).getVisibility());
        }
    }

    private static boolean shown(String message) {
        // Scans every dialog shown so far, not only the latest, and counts one only while it is
        // still showing and its message matches exactly.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView view = (TextView) dialog.findViewById(android.R.id.message);
            if (dialog.isShowing() && view != null && message.equals(view.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    private static void pressContinue() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void takesASurveyToItsReward() throws Exception {
        start("1");
        // Feed 1 opens on its first question with an intro dialog, and both must be there before
        // Continue is pressed.
        idleUntil(() -> text(R.id.text_view_question).equals("Do you use mobile money?")
                && shown("This survey takes two minutes. Answer each question honestly."));
        pressContinue();

        assertEquals("Questions 1 of 3", text(R.id.text_view));
        assertShown(View.VISIBLE, R.id.radio_tins, R.id.first_button, R.id.second_button, R.id.third_button);
        assertShown(View.GONE, R.id.check_tins, R.id.edit_tins, R.id.fourth_button);
        assertEquals("Sometimes", text(R.id.third_button));
        view(R.id.second_button).performClick();
        view(R.id.btn_next).performClick();

        assertEquals("Questions 2 of 3", text(R.id.text_view));
        assertEquals("Which networks do you use?", text(R.id.text_view_question));
        // The second question is a checkbox question with four choices, so c_four shows and c_five
        // is hidden.
        assertShown(View.VISIBLE, R.id.check_tins, R.id.c_four);
        assertShown(View.GONE, R.id.radio_tins, R.id.edit_tins, R.id.c_five);
        assertEquals("AT", text(R.id.c_three));
        view(R.id.c_one).performClick();
        view(R.id.c_three).performClick();
        view(R.id.btn_next).performClick();

        assertEquals("Questions 3 of 3", text(R.id.text_view));
        assertShown(View.VISIBLE, R.id.edit_tins);
        assertShown(View.GONE, R.id.radio_tins, R.id.check_tins);
        ((EditText) view(R.id.specifytins)).setText("Lower fees");
        view(R.id.btn_next).performClick();

        idleUntil(() -> shown("You have earned GHS 5.00 and 20 Points as a reward for taking this survey."
                + " Thank you for taking this survey"));
        // Three next presses store three answers, one log line each.
        idleUntil(() -> standIn.requests("question_temp_response.php").size() == 3);
        String answers = String.join("\n", standIn.requests("question_temp_response.php"));
        // Each logged answer joins the radio choice, the typed text and the ticked list. That
        // gives "No" alone, then only the ticked [MTN, AT], then only the typed "Lower fees".
        assertTrue(answers, answers.contains("\"answer\": \"No  []\""));
        assertTrue(answers, answers.contains("\"answer\": \"   [MTN, AT]\""));
        assertTrue(answers, answers.contains("\"answer\": \"  Lower fees []\""));

        pressContinue();
        assertEquals(SurveyFragment.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A fresh SurveyFragment fetches the list again. U100 has three surveys in
        // SurveyFragmentTest and now gets two, none with feed 1, so a finished survey leaves the
        // list.
        SurveyFragment list = Robolectric.buildActivity(SurveyFragment.class).setup().get();
        ListView surveys = (ListView) list.findViewById(R.id.survey_list);
        idleUntil(() -> surveys.getAdapter() != null);
        assertEquals(2, surveys.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            TextView feed = (TextView) surveys.getAdapter().getView(i, null, surveys).findViewById(R.id.feed_id);
            assertNotEquals("1", feed.getText().toString());
        }
    }

    @Test
    public void cancelClearsTheUsersAnswersAndOpensTheSurveyList() throws Exception {
        start("1");
        idleUntil(() -> text(R.id.text_view_question).equals("Do you use mobile money?"));
        view(R.id.first_button).performClick();
        view(R.id.btn_next).performClick();
        // One answer is stored before cancelling, so delete_temp_answers has something to remove.
        idleUntil(() -> standIn.requests("question_temp_response.php").size() == 1);

        view(R.id.btn_cancel).performClick();

        assertEquals(SurveyFragment.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        idleUntil(() -> standIn.requests("delete_temp_answers.php").size() == 1);
        List<String> cleared = standIn.requests("delete_temp_answers.php");
        assertTrue(cleared.get(0), cleared.get(0).contains("\"user_id\": \"U100\"}"));
        // The server's log line reports how many stored answers it removed, which is the one
        // stored above.
        assertTrue(cleared.get(0), cleared.get(0).contains("\"deleted\": 1"));
    }

    @Test
    public void aSurveyWithNoQuestionsSaysSo() throws Exception {
        // Feed 2 has no questions, so the dialog says so and all three answer groups stay hidden.
        start("2");
        idleUntil(() -> shown("No Question Available for this Survey, Please try Again later ..."));

        assertShown(View.GONE, R.id.radio_tins, R.id.check_tins, R.id.edit_tins);
    }

    @Test
    public void anUnknownSurveyShowsTheServersMessage() throws Exception {
        // The server does not know feed 99 and replies with an error message, which is shown as a
        // toast.
        start("99");
        idleUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Survey not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyOptionOfTheQuestionOnScreenShowsAfterAQuestionWithFewer() throws Exception {
        // Feed 3 alternates small and large questions: two radio options then four, then two
        // checkboxes then four. Options hidden for one question must show again for the next.
        start("3");
        idleUntil(() -> text(R.id.text_view_question).equals("Do you own a smartphone?"));
        assertShown(View.GONE, R.id.third_button);

        view(R.id.btn_next).performClick();
        assertEquals("How many phones do you own?", text(R.id.text_view_question));
        assertShown(View.VISIBLE, R.id.first_button, R.id.second_button, R.id.third_button, R.id.fourth_button);
        assertShown(View.GONE, R.id.fifth_button);

        view(R.id.btn_next).performClick();
        assertShown(View.GONE, R.id.c_three);
        view(R.id.btn_next).performClick();
        assertEquals("What do you use data for?", text(R.id.text_view_question));
        assertShown(View.VISIBLE, R.id.c_one, R.id.c_two, R.id.c_three, R.id.c_four);
        assertShown(View.GONE, R.id.c_five);
    }

    @Test
    public void submitsOnceAndOnlyAfterTheLastAnswerIsStored() throws Exception {
        start("1");
        idleUntil(() -> text(R.id.text_view_question).equals("Do you use mobile money?"));
        // Four presses for three questions, with the main looper not run, so no reply is delivered
        // while they happen.
        for (int press = 0; press < 4; press++) {
            view(R.id.btn_next).performClick();
        }

        // Polls the log for up to 500 × 20 ms = 10 s until three answers arrive, then waits 300 ms
        // so that an early final submission would have reached the server.
        for (int wait = 0; wait < 500 && standIn.requests("question_temp_response.php").size() < 3; wait++) {
            Thread.sleep(20);
        }
        Thread.sleep(300);
        // Submission waits for the last answer's reply, which the looper has not yet delivered.
        assertTrue(standIn.requests("question_response.php").isEmpty());

        idleUntil(() -> shown("You have earned GHS 5.00 and 20 Points as a reward for taking this survey."
                + " Thank you for taking this survey"));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // The fourth press added neither an extra answer nor a second submission.
        assertEquals(3, standIn.requests("question_temp_response.php").size());
        assertEquals(1, standIn.requests("question_response.php").size());
    }
}
