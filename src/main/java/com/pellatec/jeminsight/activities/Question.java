/*
 * Runs one survey session: it loads the questions for the feed id passed in the launching intent,
 * shows them one at a time, posts each answer as it is given, and finally submits the survey for a
 * reward. onCreate binds the views and calls callMessage, which queues the question fetch and a
 * separate request for a survey message. The question reply fills parsedObject, renders the first
 * question by its input_type and attaches the Next handler. Each Next posts the on-screen answer
 * through sendTemp, advances currentQuestion and renders the next question from the same list.
 * Once currentQuestion reaches quizCount, the sendTemp reply for the last question calls
 * sendAnswer, whose reply shows the reward and returns to SurveyFragment. Cancel asks the server,
 * through clearTable, to drop the stored answers.
 */
package com.pellatec.jeminsight.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.pellatec.jeminsight.R;
import com.pellatec.jeminsight.controllers.AppConfig;
import com.pellatec.jeminsight.controllers.AppController;
import com.pellatec.jeminsight.fragments.SurveyFragment;
import com.pellatec.jeminsight.helpers.AnswerList;
import com.pellatec.jeminsight.helpers.Progress;
import com.pellatec.jeminsight.helpers.SQLiteHandler;
import com.pellatec.jeminsight.helpers.SurveyAnswers;
import com.pellatec.jeminsight.helpers.SurveyQuestions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The whole session lives in instance fields; savedInstanceState is passed only to super. The
 * fields are filled by network callbacks, which Volley delivers on the main thread, so the click
 * handlers and the callbacks touch them from one thread.
 */
public class Question extends AppCompatActivity {

    /**
     * Log tag for the request callbacks; it is the simple class name, "Question".
     */
    private static final String TAG = Question.class.getSimpleName();
    /**
     * Counts questions put on screen so far. The 1-based label number is always derived from it as
     * questionsShown + 1 before it is incremented.
     */
    private int questionsShown = 0;
    /**
     * Number shown in the "Questions X of N" label, recomputed from questionsShown each time.
     */
    private int answeredQs = 0;
    /**
     * Set from the parsed list size only when at least one question arrived. Next and sendTemp's
     * reply compare currentQuestion against it to decide when to submit.
     */
    private int quizCount = 0;
    /**
     * One progress dialog shared by every request in the activity. Only Get_Survey_Questions calls
     * showDialog. The other requests just change its message and dismiss it if it happens to be
     * showing.
     */
    private ProgressDialog pDialog;
    /**
     * Parent of the radio options. Next calls clearCheck on it after each answer, and the render
     * loop walks its children to make them visible again.
     */
    private RadioGroup radioGroup;
    /**
     * Text of the radio button found checked when Next was pressed. It is reset to a single space
     * after each answer, so an answer with no radio choice begins with that space.
     */
    private String selection = " ";
    /**
     * Index into parsedObject of the question on screen. It starts at the int default of 0, is
     * advanced only by Next and is never reset. When it equals quizCount, every question has been
     * sent.
     */
    private int currentQuestion;
    /**
     * Free-text field. Its trimmed text is added to every answer, whatever the question's input
     * type.
     */
    private EditText editText;
    /**
     * Local database, read once in onCreate for the signed-in user's details.
     */
    private SQLiteHandler db;
    /**
     * Trimmed texts of the ticked check items, in the order they were ticked. The item click
     * handlers add and remove entries; Next sends the list and then clears it.
     */
    private ArrayList<String> checkedAnswers;
    /**
     * Next posts the current answer and advances; Cancel leaves the survey.
     */
    private AppCompatButton btnNext, btnCancel;
    /**
     * qtionNo holds the "Questions X of N" label and qtionView the question body.
     */
    private AppCompatTextView qtionNo, qtionView;
    /**
     * Up to eleven radio options, filled in order from the "~~"-separated answer text of an
     * R_multiple question.
     */
    private RadioButton first, second, third, fourth, fifth, sixth, seventh, eighth, nineth, tenth, eleventh, allbuttons;
    /**
     * Up to eleven check items, filled the same way for a C_multiple question.
     */
    private CheckedTextView one, two, three, four,five,six,seven,eight,nine, ten, eleven;
    /**
     * Question being displayed. After the last Next it is not replaced, so it keeps pointing at
     * the final question. sendTemp's reply relies on that to recognise the last answer.
     */
    private SurveyQuestions shownQuestion;
    /**
     * After a successful parse, parsedObject is set to store, so both names refer to one list, in
     * server order.
     */
    private List<SurveyQuestions> store, parsedObject;
    private List<SurveyAnswers> answers;
    private AnswerList al;
    private Progress progress;
    /**
     * Answer areas for radio, check and text input. Each render shows the one that matches
     * input_type and hides the other two.
     */
    private LinearLayout radioArea, checkArea, textArea;

    /**
     * User details read from the local database; only the "uid" entry is used.
     */
    HashMap<String, String> users;
    /**
     * Posted as user_id with every answer, with the final submission and with the clear request.
     */
    private String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.activity_question);
        // Keeps the survey screen in portrait orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Created before the click handlers below, which add to it and remove from it.
        checkedAnswers = new ArrayList<String>();

        progress = Progress.getInstance();
        // SqLite database handler
        db = new SQLiteHandler(this);

        // Read synchronously on the main thread during onCreate.
        users = db.getUserDetails();
        answers = new ArrayList<>();

        // Taken from the "uid" key of the user map. The same value goes to sendTemp, sendAnswer
        // and clearTable.
        user_id = users.get("uid");

        // Progress dialog
        pDialog = new ProgressDialog(this);
        // Not cancelable, so the dialog cannot be dismissed by the user while the questions load;
        // it closes only through hideDialog.
        pDialog.setCancelable(false);

        // Label for the question counter, rewritten by the first render and by each Next.
        qtionNo = (AppCompatTextView) findViewById(R.id.text_view);
        // Shows the body text of whichever question is on screen.
        qtionView = (AppCompatTextView) findViewById(R.id.text_view_question);

        btnNext = (AppCompatButton) findViewById(R.id.btn_next);
        btnCancel = (AppCompatButton) findViewById(R.id.btn_cancel);

        // Radio options are read one by one in Next; the group is used for clearCheck and to reach
        // its children.
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);


        // The order of these buttons matches the order of the answer pieces. Next checks them in
        // the same order and takes the first one that is checked.
        first = (RadioButton) findViewById(R.id.first_button);
        second = (RadioButton) findViewById(R.id.second_button);
        third = (RadioButton) findViewById(R.id.third_button);
        fourth = (RadioButton) findViewById(R.id.fourth_button);
        fifth = (RadioButton) findViewById(R.id.fifth_button);
        sixth = (RadioButton) findViewById(R.id.sixth_button);
        seventh = (RadioButton) findViewById(R.id.seventh_button);
        eighth = (RadioButton) findViewById(R.id.eight_button);
        nineth = (RadioButton) findViewById(R.id.nineth_button);
        tenth = (RadioButton) findViewById(R.id.tenth_button);
        eleventh = (RadioButton) findViewById(R.id.eleventh_button);

        // Check items in answer order. Their own click handlers toggle them, because a
        // CheckedTextView does not toggle itself.
        one = (CheckedTextView) findViewById(R.id.c_one);
        two = (CheckedTextView) findViewById(R.id.c_two);
        three = (CheckedTextView) findViewById(R.id.c_three);
        four = (CheckedTextView) findViewById(R.id.c_four);
        five = (CheckedTextView) findViewById(R.id.c_five);
        six = (CheckedTextView) findViewById(R.id.c_six);
        seven = (CheckedTextView) findViewById(R.id.c_seven);
        eight = (CheckedTextView) findViewById(R.id.c_eigth);
        nine = (CheckedTextView) findViewById(R.id.c_nine);
        ten = (CheckedTextView) findViewById(R.id.c_ten);
        eleven = (CheckedTextView) findViewById(R.id.c_eleven);

        // Only one of these three containers is meant to be visible at a time; each render sets
        // all three.
        radioArea = (LinearLayout) findViewById(R.id.radio_tins);
        checkArea = (LinearLayout) findViewById(R.id.check_tins);
        textArea = (LinearLayout) findViewById(R.id.edit_tins);
        // Read by Next for every question type, not only for text questions.
        editText = (EditText) findViewById(R.id.specifytins);

        // Starts empty; the question reply appends every parsed question to it.
        store = new ArrayList<>();

        // Feed id from the "pos" extra. It is sent as feed_id both to the question request and to
        // the message request.
        final String feedId = getIntent().getStringExtra("pos");

        // Placeholder until the question reply replaces it with store. Until then it is empty, so
        // the Next guard stops Next.
        parsedObject = new ArrayList<>();

        // Queues both the question fetch and the survey-message request; their replies can arrive
        // in either order.
        callMessage(feedId);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens SurveyFragment without finishing this activity, so Back from there can
                // come back to this screen.
                Intent intent = new Intent(Question.this ,SurveyFragment.class);
                startActivity(intent);

                // Asks the server to drop this user's temporary answers. The reply is handled here
                // even after the new screen has opened.
                clearTable(user_id);

            }
        });

        // A CheckedTextView does not toggle itself on click. The handler flips the state and keeps
        // checkedAnswers in step with it. Because remove() drops the first equal string, two
        // options with identical text share one entry.
        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The state is read before it is flipped, so a tick adds the item's text and an
                // untick removes it.
                if (one.isChecked() ){
                    one.setChecked(false);
                    checkedAnswers.remove(one.getText().toString().trim());
                }else{

                    one.setChecked(true);
                    checkedAnswers.add(one.getText().toString().trim());
                }
            }
        });

        // Same toggle as the first item, applied to the second.
        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (two.isChecked() ){
                    two.setChecked(false);
                    checkedAnswers.remove(two.getText().toString().trim());
                }else{

                    two.setChecked(true);
                    checkedAnswers.add(two.getText().toString().trim());
                }
            }
        });

        // Same toggle for the third item.
        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (three.isChecked() ){
                    three.setChecked(false);
                    checkedAnswers.remove(three.getText().toString().trim());
                }else{

                    three.setChecked(true);
                    checkedAnswers.add(three.getText().toString().trim());
                }
            }
        });

        // Same toggle for the fourth item.
        four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (four.isChecked() ){
                    four.setChecked(false);
                    checkedAnswers.remove(four.getText().toString().trim());
                }else{

                    four.setChecked(true);
                    checkedAnswers.add(four.getText().toString().trim());
                }
            }
        });

        // Same toggle for the fifth item.
        five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (five.isChecked() ){
                    five.setChecked(false);
                    checkedAnswers.remove(five.getText().toString().trim());
                }else{

                    five.setChecked(true);
                    checkedAnswers.add(five.getText().toString().trim());
                }
            }
        });

        // Same toggle for the sixth item.
        six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (six.isChecked() ){
                    six.setChecked(false);
                    checkedAnswers.remove(six.getText().toString().trim());
                }else{

                    six.setChecked(true);
                    checkedAnswers.add(six.getText().toString().trim());
                }
            }
        });

        // Same toggle for the seventh item.
        seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (seven.isChecked() ){
                    seven.setChecked(false);
                    checkedAnswers.remove(seven.getText().toString().trim());
                }else{

                    seven.setChecked(true);
                    checkedAnswers.add(seven.getText().toString().trim());
                }
            }
        });

        // Same toggle for the eighth item.
        eight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (eight.isChecked() ){
                    eight.setChecked(false);
                    checkedAnswers.remove(eight.getText().toString().trim());
                }else{

                    eight.setChecked(true);
                    checkedAnswers.add(eight.getText().toString().trim());
                }
            }
        });

        // Same toggle for the ninth item.
        nine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (nine.isChecked() ){
                    nine.setChecked(false);
                    checkedAnswers.remove(nine.getText().toString().trim());
                }else{

                    nine.setChecked(true);
                    checkedAnswers.add(nine.getText().toString().trim());
                }
            }
        });

        // Same toggle for the tenth item.
        ten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ten.isChecked() ){
                    ten.setChecked(false);
                    checkedAnswers.remove(ten.getText().toString().trim());
                }else{

                    ten.setChecked(true);
                    checkedAnswers.add(ten.getText().toString().trim());
                }
            }
        });

        // Same toggle for the eleventh and last item.
        eleven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (eleven.isChecked() ){
                    eleven.setChecked(false);
                    checkedAnswers.remove(eleven.getText().toString().trim());
                }else{

                    eleven.setChecked(true);
                    checkedAnswers.add(eleven.getText().toString().trim());
                }
            }
        });

        // The click handler does nothing; the field's text is read only when Next is pressed.
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }


    /**
     * Fetches the survey's questions, renders the first one and installs the Next handler, which
     * drives the rest of the session. With no questions it shows a blocking dialog that returns to
     * SurveyFragment.
     */
    private void Get_Survey_Questions(final String feed) {

        // Tag used to cancel the request
        String tag_string_req = "req_survey_question";

        // This is the only request that shows the progress dialog. The user waits on it before any
        // question appears.
        pDialog.setMessage("Fetching survey questions.....");
        showDialog();

        // POSTs feed_id to the questions endpoint. The reply is JSON with an "error" flag and a
        // "questions" array.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_GET_QUESTIONS, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Logs the raw reply before parsing it, so malformed JSON still shows up in the
                // log.
                Log.d(TAG, "Question Response: " + response.toString());

                // The dialog is dismissed before parsing, so a parse failure or an error reply
                // does not leave it on screen.
                hideDialog();


                try {
                    // A reply that is not a JSON object, or that lacks "error", throws here and
                    // ends in the catch below. Nothing is rendered in that case.
                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");

                    // Check for error node in json
                    if (!error) {

                        // The server must include "questions" whenever "error" is false; without
                        // it the catch is reached.
                        JSONArray questions = jObj.getJSONArray("questions");

                        // Parses the questions in server order, which is also the order they are
                        // asked in.
                        for (int i = 0; i < questions.length(); i++) {

                            // Each element must be an object carrying all seven keys below. A
                            // missing key throws and skips the rest of the handler, so nothing is
                            // rendered, even though earlier questions are already in store.
                            JSONObject jo = questions.getJSONObject(i);
                            String id = jo.getString("q_id");
                            String ques = jo.getString("question_body");
                            // The options arrive as one string with "~~" between them; they are
                            // split only when a question is rendered.
                            String answers = jo.getString("answer_body");
                            String surveyid = jo.getString("survey_id");
                            String question_point = jo.getString("question_point");
                            String question_amount = jo.getString("question_amount");
                            String input_type = jo.getString("input_type");

                            // All seven fields are kept as strings; amount and point are posted
                            // back with the answer exactly as received.
                            SurveyQuestions newObject = new SurveyQuestions(id, ques, answers, surveyid, question_point, question_amount, input_type);
                            store.add(newObject);

                        }

                        // From here on, parsedObject and store are the same list object.
                        parsedObject = store;


                        // An empty array: the three answer areas are hidden and a blocking dialog
                        // is the only way on.
                        if (parsedObject.isEmpty()){

                            radioArea.setVisibility(View.GONE);
                            checkArea.setVisibility(View.GONE);
                            textArea.setVisibility(View.GONE);

                            AlertDialog.Builder builder = new AlertDialog.Builder(Question.this);
                            builder.setTitle("Surveys");
                            builder.setMessage("No Question Available for this Survey, Please try Again later ...");
                            // Not cancelable, so Ok is the only way out. Ok opens SurveyFragment
                            // and finishes this activity.
                            builder.setCancelable(false);

                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent intent = new Intent(Question.this, SurveyFragment.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                            AlertDialog alert = builder.create();
                            alert.show();



                        }else {

                            // quizCount is set only here, so the Next guard and sendTemp's reply
                            // compare against the size of this reply.
                            quizCount = parsedObject.size();

                            // Index 0 is shown first; currentQuestion is still 0, so the two
                            // agree.
                            shownQuestion = parsedObject.get(0);
                            // Writes the question object to standard output using its toString.
                            System.out.println(shownQuestion);

                            // input_type picks the answer area: "R_multiple" uses the radio group
                            // (radioArea), "C_multiple" the check items (checkArea), and any other
                            // value the free-text field (textArea).
                            if (shownQuestion.getInput_type().equals("R_multiple")){

                                checkArea.setVisibility(View.GONE);
                                textArea.setVisibility(View.GONE);
                                radioArea.setVisibility(View.VISIBLE);
                                //Multiple Choice
                                qtionView.setText(shownQuestion.getQuestion());
                                // String.split takes a regular expression, but "~" has no special
                                // meaning, so this splits on the literal "~~" and drops trailing
                                // empty pieces. For example, "Yes~~No~~Maybe" gives 3 pieces, and
                                // the "< 4" branch shows three buttons.
                                String[] sv_answers = shownQuestion.getAnswers().split("~~");
                                System.out.println(Arrays.toString(sv_answers));
                                Log.d("test", "Answer Array : " + Arrays.toString(sv_answers));

                                // Each branch handles one option count from 2 to 11: it fills
                                // buttons 1 to n and hides buttons n+1 to 11. Every branch reads
                                // pieces 0 and 1, so at least two options are expected.
                                if (sv_answers.length < 3){
                                    // Clears any check left on a button before it is relabelled.
                                    uncheckedRadioButton();
                                    first.setText(sv_answers[0]);
                                    second.setText(sv_answers[1]);

                                    third.setVisibility(View.GONE);
                                    fourth.setVisibility(View.GONE);
                                    fifth.setVisibility(View.GONE);
                                    sixth.setVisibility(View.GONE);
                                    seventh.setVisibility(View.GONE);
                                    eighth.setVisibility(View.GONE);
                                    nineth.setVisibility(View.GONE);
                                    tenth.setVisibility(View.GONE);
                                    eleventh.setVisibility(View.GONE);
                                }else if(sv_answers.length < 4){
                                    uncheckedRadioButton();
                                    third.setVisibility(View.VISIBLE);
                                    first.setText(sv_answers[0]);
                                    second.setText(sv_answers[1]);
                                    third.setText(sv_answers[2]);

                                    fourth.setVisibility(View.GONE);
                                    fifth.setVisibility(View.GONE);
                                    sixth.setVisibility(View.GONE);
                                    seventh.setVisibility(View.GONE);
                                    eighth.setVisibility(View.GONE);
                                    nineth.setVisibility(View.GONE);
                                    tenth.setVisibility(View.GONE);
                                    eleventh.setVisibility(View.GONE);
                                }else if (sv_answers.length < 5){
                                    fourth.setVisibility(View.VISIBLE);

                                    uncheckedRadioButton();
                                    first.setText(sv_answers[0]);
                                    second.setText(sv_answers[1]);
                                    third.setText(sv_answers[2]);
                                    fourth.setText(sv_answers[3]);


                                    fifth.setVisibility(View.GONE);
                                    sixth.setVisibility(View.GONE);
                                    seventh.setVisibility(View.GONE);
                                    eighth.setVisibility(View.GONE);
                                    nineth.setVisibility(View.GONE);
                                    tenth.setVisibility(View.GONE);
                                    eleventh.setVisibility(View.GONE);
                                    checkArea.setVisibility(View.GONE);
                                    textArea.setVisibility(View.GONE);
                                }else if (sv_answers.length < 6){
                                    uncheckedRadioButton();
                                            fifth.setVisibility(View.VISIBLE);
                                    first.setText(sv_answers[0]);
                                    second.setText(sv_answers[1]);
                                    third.setText(sv_answers[2]);
                                    fourth.setText(sv_answers[3]);
                                    fifth.setText(sv_answers[4]);

                                    sixth.setVisibility(View.GONE);
                                    seventh.setVisibility(View.GONE);
                                    eighth.setVisibility(View.GONE);
                                    nineth.setVisibility(View.GONE);
                                    tenth.setVisibility(View.GONE);
                                    eleventh.setVisibility(View.GONE);
                                }else if (sv_answers.length < 7){
                                    uncheckedRadioButton();
                                            sixth.setVisibility(View.VISIBLE);
                                    first.setText(sv_answers[0]);
                                    second.setText(sv_answers[1]);
                                    third.setText(sv_answers[2]);
                                    fourth.setText(sv_answers[3]);
                                    fifth.setText(sv_answers[4]);
                                    sixth.setText(sv_answers[5]);

                                    seventh.setVisibility(View.GONE);
                                    eighth.setVisibility(View.GONE);
                                    nineth.setVisibility(View.GONE);
                                    tenth.setVisibility(View.GONE);
                                    eleventh.setVisibility(View.GONE);
                                }else if (sv_answers.length < 8){
                                    uncheckedRadioButton();
                                    seventh.setVisibility(View.VISIBLE);
                                    first.setText(sv_answers[0]);
                                    second.setText(sv_answers[1]);
                                    third.setText(sv_answers[2]);
                                    fourth.setText(sv_answers[3]);
                                    fifth.setText(sv_answers[4]);
                                    sixth.setText(sv_answers[5]);
                                    seventh.setText(sv_answers[6]);

                                    eighth.setVisibility(View.GONE);
                                    nineth.setVisibility(View.GONE);
                                    tenth.setVisibility(View.GONE);
                                    eleventh.setVisibility(View.GONE);
                                }else if (sv_answers.length < 9){
                                    uncheckedRadioButton();
                                    eighth.setVisibility(View.VISIBLE);
                                    first.setText(sv_answers[0]);
                                    second.setText(sv_answers[1]);
                                    third.setText(sv_answers[2]);
                                    fourth.setText(sv_answers[3]);
                                    fifth.setText(sv_answers[4]);
                                    sixth.setText(sv_answers[5]);
                                    seventh.setText(sv_answers[6]);
                                    eighth.setText(sv_answers[7]);

                                    nineth.setVisibility(View.GONE);
                                    tenth.setVisibility(View.GONE);
                                    eleventh.setVisibility(View.GONE);
                                }else if (sv_answers.length < 10){
                                    uncheckedRadioButton();
                                    nineth.setVisibility(View.VISIBLE);
                                    first.setText(sv_answers[0]);
                                    second.setText(sv_answers[1]);
                                    third.setText(sv_answers[2]);
                                    fourth.setText(sv_answers[3]);
                                    fifth.setText(sv_answers[4]);
                                    sixth.setText(sv_answers[5]);
                                    seventh.setText(sv_answers[6]);
                                    eighth.setText(sv_answers[7]);
                                    nineth.setText(sv_answers[8]);

                                    tenth.setVisibility(View.GONE);
                                    eleventh.setVisibility(View.GONE);
                                }else if (sv_answers.length < 11){
                                    uncheckedRadioButton();
                                    tenth.setVisibility(View.VISIBLE);
                                    first.setText(sv_answers[0]);
                                    second.setText(sv_answers[1]);
                                    third.setText(sv_answers[2]);
                                    fourth.setText(sv_answers[3]);
                                    fifth.setText(sv_answers[4]);
                                    sixth.setText(sv_answers[5]);
                                    seventh.setText(sv_answers[6]);
                                    eighth.setText(sv_answers[7]);
                                    nineth.setText(sv_answers[8]);
                                    tenth.setText(sv_answers[9]);

                                    eleventh.setVisibility(View.GONE);
                                }else if (sv_answers.length < 12){
                                    uncheckedRadioButton();
                                    eleventh.setVisibility(View.VISIBLE);
                                    first.setText(sv_answers[0]);
                                    second.setText(sv_answers[1]);
                                    third.setText(sv_answers[2]);
                                    fourth.setText(sv_answers[3]);
                                    fifth.setText(sv_answers[4]);
                                    sixth.setText(sv_answers[5]);
                                    seventh.setText(sv_answers[6]);
                                    eighth.setText(sv_answers[7]);
                                    nineth.setText(sv_answers[8]);
                                    tenth.setText(sv_answers[9]);
                                    eleventh.setText(sv_answers[10]);
                                }else{
                                    return;
                                }


                            }else if (shownQuestion.getInput_type().equals("C_multiple")){
                                // C_multiple: only the check list is shown. The split and branches
                                // match the radio case, but they fill check items.
                                checkArea.setVisibility(View.VISIBLE);
                                textArea.setVisibility(View.GONE);
                                radioArea.setVisibility(View.GONE);
                                //Multiple Choice
                                qtionView.setText(shownQuestion.getQuestion());
                                String[] sv_answers = shownQuestion.getAnswers().split("~~");
                                // Two options fill items one and two; items three to eleven are
                                // hidden.
                                if (sv_answers.length < 3){
                                    uncheckedCheckBox();
                                    one.setText(sv_answers[0]);
                                    two.setText(sv_answers[1]);

                                    three.setVisibility(View.GONE);
                                    four.setVisibility(View.GONE);
                                    five.setVisibility(View.GONE);
                                    six.setVisibility(View.GONE);
                                    seven.setVisibility(View.GONE);
                                    eight.setVisibility(View.GONE);
                                    nine.setVisibility(View.GONE);
                                    ten.setVisibility(View.GONE);
                                    eleven.setVisibility(View.GONE);
                                }else if(sv_answers.length < 4){
                                    uncheckedCheckBox();
                                    three.setVisibility(View.VISIBLE);
                                    one.setText(sv_answers[0]);
                                    two.setText(sv_answers[1]);
                                    three.setText(sv_answers[2]);

                                    four.setVisibility(View.GONE);
                                    five.setVisibility(View.GONE);
                                    six.setVisibility(View.GONE);
                                    seven.setVisibility(View.GONE);
                                    eight.setVisibility(View.GONE);
                                    nine.setVisibility(View.GONE);
                                    ten.setVisibility(View.GONE);
                                    eleven.setVisibility(View.GONE);
                                }else if (sv_answers.length < 5){
                                    uncheckedCheckBox();
                                    four.setVisibility(View.VISIBLE);

                                    uncheckedRadioButton();
                                    one.setText(sv_answers[0]);
                                    two.setText(sv_answers[1]);
                                    three.setText(sv_answers[2]);
                                    four.setText(sv_answers[3]);


                                    five.setVisibility(View.GONE);
                                    six.setVisibility(View.GONE);
                                    seven.setVisibility(View.GONE);
                                    eight.setVisibility(View.GONE);
                                    nine.setVisibility(View.GONE);
                                    ten.setVisibility(View.GONE);
                                    eleven.setVisibility(View.GONE);

                                }else if (sv_answers.length < 6){
                                    uncheckedCheckBox();
                                    five.setVisibility(View.VISIBLE);
                                    one.setText(sv_answers[0]);
                                    two.setText(sv_answers[1]);
                                    three.setText(sv_answers[2]);
                                    four.setText(sv_answers[3]);
                                    five.setText(sv_answers[4]);

                                    six.setVisibility(View.GONE);
                                    seven.setVisibility(View.GONE);
                                    eight.setVisibility(View.GONE);
                                    nine.setVisibility(View.GONE);
                                    ten.setVisibility(View.GONE);
                                    eleven.setVisibility(View.GONE);
                                }else if (sv_answers.length < 7){
                                    uncheckedCheckBox();
                                    six.setVisibility(View.VISIBLE);
                                    one.setText(sv_answers[0]);
                                    two.setText(sv_answers[1]);
                                    three.setText(sv_answers[2]);
                                    four.setText(sv_answers[3]);
                                    five.setText(sv_answers[4]);
                                    six.setText(sv_answers[5]);

                                    seven.setVisibility(View.GONE);
                                    eight.setVisibility(View.GONE);
                                    nine.setVisibility(View.GONE);
                                    ten.setVisibility(View.GONE);
                                    eleven.setVisibility(View.GONE);
                                }else if (sv_answers.length < 8){
                                    uncheckedCheckBox();
                                    seven.setVisibility(View.VISIBLE);
                                    one.setText(sv_answers[0]);
                                    two.setText(sv_answers[1]);
                                    three.setText(sv_answers[2]);
                                    four.setText(sv_answers[3]);
                                    five.setText(sv_answers[4]);
                                    six.setText(sv_answers[5]);
                                    seven.setText(sv_answers[6]);

                                    eight.setVisibility(View.GONE);
                                    nine.setVisibility(View.GONE);
                                    ten.setVisibility(View.GONE);
                                    eleven.setVisibility(View.GONE);
                                }else if (sv_answers.length < 9){
                                    uncheckedCheckBox();
                                    eight.setVisibility(View.VISIBLE);
                                    one.setText(sv_answers[0]);
                                    two.setText(sv_answers[1]);
                                    three.setText(sv_answers[2]);
                                    four.setText(sv_answers[3]);
                                    five.setText(sv_answers[4]);
                                    six.setText(sv_answers[5]);
                                    seven.setText(sv_answers[6]);
                                    eight.setText(sv_answers[7]);

                                    nine.setVisibility(View.GONE);
                                    ten.setVisibility(View.GONE);
                                    eleven.setVisibility(View.GONE);
                                }else if (sv_answers.length < 10){
                                    uncheckedCheckBox();
                                    nine.setVisibility(View.VISIBLE);
                                    one.setText(sv_answers[0]);
                                    two.setText(sv_answers[1]);
                                    three.setText(sv_answers[2]);
                                    four.setText(sv_answers[3]);
                                    five.setText(sv_answers[4]);
                                    six.setText(sv_answers[5]);
                                    seven.setText(sv_answers[6]);
                                    eight.setText(sv_answers[7]);
                                    nine.setText(sv_answers[8]);

                                    ten.setVisibility(View.GONE);
                                    eleven.setVisibility(View.GONE);
                                }else if (sv_answers.length < 11){
                                    uncheckedCheckBox();
                                    ten.setVisibility(View.VISIBLE);
                                    one.setText(sv_answers[0]);
                                    two.setText(sv_answers[1]);
                                    three.setText(sv_answers[2]);
                                    four.setText(sv_answers[3]);
                                    five.setText(sv_answers[4]);
                                    six.setText(sv_answers[5]);
                                    seven.setText(sv_answers[6]);
                                    eight.setText(sv_answers[7]);
                                    nine.setText(sv_answers[8]);
                                    ten.setText(sv_answers[9]);

                                    eleven.setVisibility(View.GONE);
                                }else if (sv_answers.length < 12){
                                    uncheckedCheckBox();
                                    eleven.setVisibility(View.VISIBLE);
                                    one.setText(sv_answers[0]);
                                    two.setText(sv_answers[1]);
                                    three.setText(sv_answers[2]);
                                    four.setText(sv_answers[3]);
                                    five.setText(sv_answers[4]);
                                    six.setText(sv_answers[5]);
                                    seven.setText(sv_answers[6]);
                                    eight.setText(sv_answers[7]);
                                    nine.setText(sv_answers[8]);
                                    ten.setText(sv_answers[9]);
                                    eleven.setText(sv_answers[10]);
                                }else{
                                    return;
                                }






                            }else{

                                // Any other input_type is a text question. The field is first
                                // reset to a single space, which Next trims away.
                                clearSpace();
                                textArea.setVisibility(View.VISIBLE);

                                //Typing Space
                                qtionView.setText(shownQuestion.getQuestion());

                                radioArea.setVisibility(View.GONE);
                                checkArea.setVisibility(View.GONE);

                            }

                            // After the first question is shown, the label reads 1 and
                            // questionsShown is 1. With 3 questions the label is
                            // "Questions 1 of 3".
                            answeredQs = questionsShown + 1;
                            qtionNo.setText("Questions " + answeredQs + " of " + parsedObject.size());


                            questionsShown++;
                        }

                        // Attached inside the success branch even when the list is empty.
                        // quizCount then stays 0, so the guard below makes Next do nothing.
                        btnNext.setOnClickListener(new View.OnClickListener() {


                            @Override
                            public void onClick(View view) {

                                // Every question has been answered and the last answer already sent.
                                if (currentQuestion >= quizCount){
                                    return;
                                }

                                int selectedId = radioGroup.getCheckedRadioButtonId();
                                // Trimmed so that the single space left by clearSpace, or by the
                                // reset below, reads as an empty comment.
                                String comment = editText.getText().toString().trim();

                                // Takes the first checked button in display order. If none is
                                // checked, selection keeps the " " set after the previous answer,
                                // or its initial value.
                                if (first.isChecked()){

                                    selection = first.getText().toString();

                                }else if (second.isChecked()){

                                    selection = second.getText().toString();

                                }else if(third.isChecked()){

                                    selection = third.getText().toString();

                                }else if(fourth.isChecked()){

                                    selection = fourth.getText().toString();

                                }else if(fifth.isChecked()){

                                    selection = fifth.getText().toString();

                                }else if(sixth.isChecked()){

                                    selection = sixth.getText().toString();

                                }else if(seventh.isChecked()){

                                    selection = seventh.getText().toString();

                                }else if(eighth.isChecked()){

                                    selection = eighth.getText().toString();

                                }else if(nineth.isChecked()){

                                    selection = nineth.getText().toString();

                                }else if(tenth.isChecked()){

                                    selection = tenth.getText().toString();

                                }else if(eleventh.isChecked()){

                                    selection = eleventh.getText().toString();

                                }

                                // Labels the question about to be shown. On the first Next with 3
                                // questions this gives "Questions 2 of 3" and makes questionsShown
                                // 2. The last Next leaves it at the total.
                                answeredQs = Math.min(questionsShown + 1, parsedObject.size());
                                qtionNo.setText("Questions " + answeredQs + " of " + parsedObject.size());

                                // Counts the question about to be shown. It runs on every Next,
                                // including the last one.
                                questionsShown++;

                                // shownQuestion still refers to the question just answered,
                                // because it is replaced only further down. The answer is a single
                                // string joining the radio choice, the trimmed comment and the
                                // tick list. For example, "Yes", "ok" and ["A", "B"] give "Yes ok
                                // [A, B]". With nothing ticked, the list part reads "[]".
                                sendTemp(user_id, shownQuestion.getSurvey_id(), shownQuestion.getId(),
                                        shownQuestion.getQuestion(),
                                        selection + " " + comment + " " + checkedAnswers.toString(),
                                        shownQuestion.getQuestion_amount(),
                                        shownQuestion.getQuestion_point(),
                                        shownQuestion.getInput_type());

                                // These resets run after sendTemp because the answer string was
                                // already built when the call was made. Clearing first would send
                                // an empty answer.
                                checkedAnswers.clear();

                                // Clears the radio choice so the next question starts with nothing
                                // selected.
                                radioGroup.clearCheck();
                                selection = " ";
                                // The field is set to a single space, not emptied; the trim above
                                // turns it into an empty comment on the next Next.
                                editText.setText(" ");

                                // Logs the user id with every answer.
                                Log.d("UserID Output",user_id);

                                // When the advanced index reaches the total, every question has
                                // been answered. The survey is then submitted, using the survey id
                                // of the last question, once sendTemp's reply says the last
                                // answer is stored.
                                currentQuestion++;

                                // Renders the next question only while one remains. On the last
                                // Next, shownQuestion is left on the final question.
                                if (currentQuestion < quizCount){
                                    // The question to show comes from the advanced index into the
                                    // same list that was parsed from the reply.
                                    shownQuestion = parsedObject.get(currentQuestion);

                                    // Shown before the type check. The C_multiple and text
                                    // branches hide it again, and the radio branch leaves it
                                    // shown.
                                    radioArea.setVisibility(View.VISIBLE);

                                    if (shownQuestion.getInput_type().equals("R_multiple")){
                                        checkArea.setVisibility(View.GONE);
                                        textArea.setVisibility(View.GONE);
                                        qtionView.setText(shownQuestion.getQuestion());

                                        // A branch only hides the buttons above n, so all are
                                        // shown first: an earlier question's hidden ones come back.
                                        for (int i = 0; i < radioGroup.getChildCount(); i++) {
                                            radioGroup.getChildAt(i).setVisibility(View.VISIBLE);
                                        }

                                        // Same "~~" split as the first render. The branches below
                                        // mirror it, one per option count from 2 to 11.
                                        String[] ps_answers = shownQuestion.getAnswers().split("~~");

                                        // Two options: only the first two buttons stay visible.
                                        if (ps_answers.length < 3){
                                            uncheckedRadioButton();
                                            first.setText(ps_answers[0]);
                                            second.setText(ps_answers[1]);

                                            third.setVisibility(View.GONE);
                                            fourth.setVisibility(View.GONE);
                                            fifth.setVisibility(View.GONE);
                                            sixth.setVisibility(View.GONE);
                                            seventh.setVisibility(View.GONE);
                                            eighth.setVisibility(View.GONE);
                                            nineth.setVisibility(View.GONE);
                                            tenth.setVisibility(View.GONE);
                                            eleventh.setVisibility(View.GONE);
                                        }else if(ps_answers.length < 4){
                                            uncheckedRadioButton();
                                            third.setVisibility(View.VISIBLE);
                                            first.setText(ps_answers[0]);
                                            second.setText(ps_answers[1]);
                                            third.setText(ps_answers[2]);

                                            fourth.setVisibility(View.GONE);
                                            fifth.setVisibility(View.GONE);
                                            sixth.setVisibility(View.GONE);
                                            seventh.setVisibility(View.GONE);
                                            eighth.setVisibility(View.GONE);
                                            nineth.setVisibility(View.GONE);
                                            tenth.setVisibility(View.GONE);
                                            eleventh.setVisibility(View.GONE);
                                        }else if (ps_answers.length < 5){
                                            uncheckedRadioButton();
                                            fourth.setVisibility(View.VISIBLE);

                                            first.setText(ps_answers[0]);
                                            second.setText(ps_answers[1]);
                                            third.setText(ps_answers[2]);
                                            fourth.setText(ps_answers[3]);


                                            fifth.setVisibility(View.GONE);
                                            sixth.setVisibility(View.GONE);
                                            seventh.setVisibility(View.GONE);
                                            eighth.setVisibility(View.GONE);
                                            nineth.setVisibility(View.GONE);
                                            tenth.setVisibility(View.GONE);
                                            eleventh.setVisibility(View.GONE);
                                        }else if (ps_answers.length < 6){
                                            uncheckedRadioButton();
                                            fifth.setVisibility(View.VISIBLE);
                                            first.setText(ps_answers[0]);
                                            second.setText(ps_answers[1]);
                                            third.setText(ps_answers[2]);
                                            fourth.setText(ps_answers[3]);
                                            fifth.setText(ps_answers[4]);

                                            sixth.setVisibility(View.GONE);
                                            seventh.setVisibility(View.GONE);
                                            eighth.setVisibility(View.GONE);
                                            nineth.setVisibility(View.GONE);
                                            tenth.setVisibility(View.GONE);
                                            eleventh.setVisibility(View.GONE);
                                        }else if (ps_answers.length < 7){
                                            uncheckedRadioButton();
                                            sixth.setVisibility(View.VISIBLE);
                                            first.setText(ps_answers[0]);
                                            second.setText(ps_answers[1]);
                                            third.setText(ps_answers[2]);
                                            fourth.setText(ps_answers[3]);
                                            fifth.setText(ps_answers[4]);
                                            sixth.setText(ps_answers[5]);

                                            seventh.setVisibility(View.GONE);
                                            eighth.setVisibility(View.GONE);
                                            nineth.setVisibility(View.GONE);
                                            tenth.setVisibility(View.GONE);
                                            eleventh.setVisibility(View.GONE);
                                        }else if (ps_answers.length < 8){
                                            uncheckedRadioButton();
                                            seventh.setVisibility(View.VISIBLE);
                                            first.setText(ps_answers[0]);
                                            second.setText(ps_answers[1]);
                                            third.setText(ps_answers[2]);
                                            fourth.setText(ps_answers[3]);
                                            fifth.setText(ps_answers[4]);
                                            sixth.setText(ps_answers[5]);
                                            seventh.setText(ps_answers[6]);

                                            eighth.setVisibility(View.GONE);
                                            nineth.setVisibility(View.GONE);
                                            tenth.setVisibility(View.GONE);
                                            eleventh.setVisibility(View.GONE);
                                        }else if (ps_answers.length < 9){
                                            uncheckedRadioButton();
                                            eighth.setVisibility(View.VISIBLE);
                                            first.setText(ps_answers[0]);
                                            second.setText(ps_answers[1]);
                                            third.setText(ps_answers[2]);
                                            fourth.setText(ps_answers[3]);
                                            fifth.setText(ps_answers[4]);
                                            sixth.setText(ps_answers[5]);
                                            seventh.setText(ps_answers[6]);
                                            eighth.setText(ps_answers[7]);

                                            nineth.setVisibility(View.GONE);
                                            tenth.setVisibility(View.GONE);
                                            eleventh.setVisibility(View.GONE);
                                        }else if (ps_answers.length < 10){
                                            uncheckedRadioButton();
                                            nineth.setVisibility(View.VISIBLE);
                                            first.setText(ps_answers[0]);
                                            second.setText(ps_answers[1]);
                                            third.setText(ps_answers[2]);
                                            fourth.setText(ps_answers[3]);
                                            fifth.setText(ps_answers[4]);
                                            sixth.setText(ps_answers[5]);
                                            seventh.setText(ps_answers[6]);
                                            eighth.setText(ps_answers[7]);
                                            nineth.setText(ps_answers[8]);

                                            tenth.setVisibility(View.GONE);
                                            eleventh.setVisibility(View.GONE);
                                        }else if (ps_answers.length < 11){
                                            uncheckedRadioButton();
                                            tenth.setVisibility(View.VISIBLE);
                                            first.setText(ps_answers[0]);
                                            second.setText(ps_answers[1]);
                                            third.setText(ps_answers[2]);
                                            fourth.setText(ps_answers[3]);
                                            fifth.setText(ps_answers[4]);
                                            sixth.setText(ps_answers[5]);
                                            seventh.setText(ps_answers[6]);
                                            eighth.setText(ps_answers[7]);
                                            nineth.setText(ps_answers[8]);
                                            tenth.setText(ps_answers[9]);

                                            eleventh.setVisibility(View.GONE);
                                        }else if (ps_answers.length < 12){
                                            uncheckedRadioButton();
                                            eleventh.setVisibility(View.VISIBLE);
                                            first.setText(ps_answers[0]);
                                            second.setText(ps_answers[1]);
                                            third.setText(ps_answers[2]);
                                            fourth.setText(ps_answers[3]);
                                            fifth.setText(ps_answers[4]);
                                            sixth.setText(ps_answers[5]);
                                            seventh.setText(ps_answers[6]);
                                            eighth.setText(ps_answers[7]);
                                            nineth.setText(ps_answers[8]);
                                            tenth.setText(ps_answers[9]);
                                            eleventh.setText(ps_answers[10]);
                                        }else{
                                            return;
                                        }

                                    }else if (shownQuestion.getInput_type().equals("C_multiple")){
                                        // Only the check list is shown for a C_multiple question.
                                        checkArea.setVisibility(View.VISIBLE);
                                        radioArea.setVisibility(View.GONE);
                                        textArea.setVisibility(View.GONE);

                                        qtionView.setText(shownQuestion.getQuestion());
                                        // As for the radio buttons, every check item is shown
                                        // before its branch hides those above n.
                                        for (int i = 0; i < checkArea.getChildCount(); i++) {
                                            checkArea.getChildAt(i).setVisibility(View.VISIBLE);
                                        }
                                        // Same split as the radio case, mapped onto the check
                                        // items.
                                        String[] ps_answers = shownQuestion.getAnswers().split("~~");

                                        // Two options keep items one and two.
                                        if (ps_answers.length < 3){
                                            uncheckedCheckBox();
                                            one.setText(ps_answers[0]);
                                            two.setText(ps_answers[1]);

                                            three.setVisibility(View.GONE);
                                            four.setVisibility(View.GONE);
                                            five.setVisibility(View.GONE);
                                            six.setVisibility(View.GONE);
                                            seven.setVisibility(View.GONE);
                                            eight.setVisibility(View.GONE);
                                            nine.setVisibility(View.GONE);
                                            ten.setVisibility(View.GONE);
                                            eleven.setVisibility(View.GONE);
                                        }else if (ps_answers.length < 4){
                                            uncheckedCheckBox();
                                            three.setVisibility(View.VISIBLE);
                                            one.setText(ps_answers[0]);
                                            two.setText(ps_answers[1]);
                                            three.setText(ps_answers[2]);

                                            four.setVisibility(View.GONE);
                                            five.setVisibility(View.GONE);
                                            six.setVisibility(View.GONE);
                                            seven.setVisibility(View.GONE);
                                            eight.setVisibility(View.GONE);
                                            nine.setVisibility(View.GONE);
                                            ten.setVisibility(View.GONE);
                                            eleven.setVisibility(View.GONE);
                                        }else if (ps_answers.length < 5){
                                            uncheckedCheckBox();
                                            four.setVisibility(View.VISIBLE);
                                            one.setText(ps_answers[0]);
                                            two.setText(ps_answers[1]);
                                            three.setText(ps_answers[2]);
                                            four.setText(ps_answers[3]);

                                            five.setVisibility(View.GONE);
                                            six.setVisibility(View.GONE);
                                            seven.setVisibility(View.GONE);
                                            eight.setVisibility(View.GONE);
                                            nine.setVisibility(View.GONE);
                                            ten.setVisibility(View.GONE);
                                            eleven.setVisibility(View.GONE);
                                        }else if (ps_answers.length < 6){
                                            uncheckedCheckBox();
                                            five.setVisibility(View.VISIBLE);
                                            one.setText(ps_answers[0]);
                                            two.setText(ps_answers[1]);
                                            three.setText(ps_answers[2]);
                                            four.setText(ps_answers[3]);
                                            five.setText(ps_answers[4]);

                                            six.setVisibility(View.GONE);
                                            seven.setVisibility(View.GONE);
                                            eight.setVisibility(View.GONE);
                                            nine.setVisibility(View.GONE);
                                            ten.setVisibility(View.GONE);
                                            eleven.setVisibility(View.GONE);
                                        }else if (ps_answers.length < 7){
                                            uncheckedCheckBox();
                                            six.setVisibility(View.VISIBLE);
                                            one.setText(ps_answers[0]);
                                            two.setText(ps_answers[1]);
                                            three.setText(ps_answers[2]);
                                            four.setText(ps_answers[3]);
                                            five.setText(ps_answers[4]);
                                            six.setText(ps_answers[5]);

                                            seven.setVisibility(View.GONE);
                                            eight.setVisibility(View.GONE);
                                            nine.setVisibility(View.GONE);
                                            ten.setVisibility(View.GONE);
                                            eleven.setVisibility(View.GONE);
                                        }else if (ps_answers.length < 8){
                                            uncheckedCheckBox();
                                            seven.setVisibility(View.VISIBLE);
                                            one.setText(ps_answers[0]);
                                            two.setText(ps_answers[1]);
                                            three.setText(ps_answers[2]);
                                            four.setText(ps_answers[3]);
                                            five.setText(ps_answers[4]);
                                            six.setText(ps_answers[5]);
                                            seven.setText(ps_answers[6]);

                                            eight.setVisibility(View.GONE);
                                            nine.setVisibility(View.GONE);
                                            ten.setVisibility(View.GONE);
                                            eleven.setVisibility(View.GONE);
                                        }else if (ps_answers.length < 9){
                                            uncheckedCheckBox();
                                            eight.setVisibility(View.VISIBLE);
                                            one.setText(ps_answers[0]);
                                            two.setText(ps_answers[1]);
                                            three.setText(ps_answers[2]);
                                            four.setText(ps_answers[3]);
                                            five.setText(ps_answers[4]);
                                            six.setText(ps_answers[5]);
                                            seven.setText(ps_answers[6]);
                                            eight.setText(ps_answers[7]);

                                            nine.setVisibility(View.GONE);
                                            ten.setVisibility(View.GONE);
                                            eleven.setVisibility(View.GONE);
                                        }else if (ps_answers.length < 10){
                                            uncheckedCheckBox();
                                            nine.setVisibility(View.VISIBLE);
                                            one.setText(ps_answers[0]);
                                            two.setText(ps_answers[1]);
                                            three.setText(ps_answers[2]);
                                            four.setText(ps_answers[3]);
                                            five.setText(ps_answers[4]);
                                            six.setText(ps_answers[5]);
                                            seven.setText(ps_answers[6]);
                                            eight.setText(ps_answers[7]);
                                            nine.setText(ps_answers[8]);

                                            ten.setVisibility(View.GONE);
                                            eleven.setVisibility(View.GONE);
                                        }else if (ps_answers.length < 11){
                                            uncheckedCheckBox();
                                            ten.setVisibility(View.VISIBLE);
                                            one.setText(ps_answers[0]);
                                            two.setText(ps_answers[1]);
                                            three.setText(ps_answers[2]);
                                            four.setText(ps_answers[3]);
                                            five.setText(ps_answers[4]);
                                            six.setText(ps_answers[5]);
                                            seven.setText(ps_answers[6]);
                                            eight.setText(ps_answers[7]);
                                            nine.setText(ps_answers[8]);
                                            ten.setText(ps_answers[9]);

                                            eleven.setVisibility(View.GONE);
                                        }else if (ps_answers.length < 12){
                                            uncheckedCheckBox();
                                            eleven.setVisibility(View.VISIBLE);
                                            one.setText(ps_answers[0]);
                                            two.setText(ps_answers[1]);
                                            three.setText(ps_answers[2]);
                                            four.setText(ps_answers[3]);
                                            five.setText(ps_answers[4]);
                                            six.setText(ps_answers[5]);
                                            seven.setText(ps_answers[6]);
                                            eight.setText(ps_answers[7]);
                                            nine.setText(ps_answers[8]);
                                            ten.setText(ps_answers[9]);
                                            eleven.setText(ps_answers[10]);
                                        }else{
                                            return;
                                        }

                                    }else{
                                        // Text question: the field is shown and reset to a single
                                        // space before the question text is set.
                                        textArea.setVisibility(View.VISIBLE);
                                        clearSpace();
                                        qtionView.setText(shownQuestion.getQuestion());

                                        radioArea.setVisibility(View.GONE);
                                        checkArea.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
                    }else {
                        // Server reported an error. Show its message
                        String Msg = jObj.getString("message");
                        // The server's "message" text is shown as is; no question is rendered and
                        // Next stays without a handler.
                        Toast.makeText(getApplicationContext(), Msg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // A parse failure is only printed. The dialog is already dismissed, and the
                    // screen stays as the layout left it.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley failure, including a timeout or an HTTP error status, is reported
                // to the user as a lost connection.
                Log.e(TAG, "Question Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(),"No internet connection",
                        Toast.LENGTH_LONG).show();

                // Dismissed here as well, because the success path's hideDialog is not reached on
                // failure.
                hideDialog();
            }
        }){

            @Override
            protected Map<String, String> getParams() {

                // Posting parameters
                Map<String, String> params = new HashMap<>();
                // The body carries only feed_id, the same value the message request sends.
                params.put("feed_id", feed);



                return params;
            }

        };

        // The first attempt waits 5000 ms. With a backoff multiplier of 1.0, Volley adds the
        // current timeout on each retry, so the three retries wait 10000, 20000 and 40000 ms, four
        // attempts in all.
        strReq.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    @Override
    public void onBackPressed() {
        // Back moves the whole task to the background instead of finishing, so the activity and
        // its session fields stay as they are.
        moveTaskToBack(true);
    }

    /**
     * Posts one answer to the server's temporary store. Next does not wait for it. A failure only
     * shows a toast, and the survey continues. The reply that stores the last answer sends the
     * final submission.
     */
    private void sendTemp(final String user_id, final String survey_id, final String question_id, final String question_body,
                          final String que_answer, final String question_amount, final String question_point, final String input_type) {

        // Tag used to cancel the request
        String tag_string_req = "req_answer";

        // Only the message is changed. The dialog is not shown, so answers post without blocking
        // the screen.
        pDialog.setMessage("Sending answer ....");

        // No retry policy is set on this request, so Volley's default applies.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_SEND_TEMP_ANSWERS, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Sending Answers Response: " + response.toString());

                // Dismisses the dialog only if some other call had shown it.
                hideDialog();

                try {
                    JSONObject jObj = new JSONObject(response);

                    // A reply without "error", or one that is not JSON, goes to the catch and
                    // triggers nothing.
                    boolean error = jObj.getBoolean("error");

                    // Check for error node in json
                    if (error) {

                        // An error reply only shows a toast. When this is the reply for the last
                        // answer, the submission branch below is skipped as well.
                        Toast.makeText(getApplicationContext(),
                                "Error Answer not sent", Toast.LENGTH_LONG).show();
                    } else if (currentQuestion >= quizCount && question_id.equals(shownQuestion.getId())) {
                        // The last answer is stored, so the survey can be submitted.
                        sendAnswer(user_id, survey_id);
                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed post is reported as lost connectivity. When it is the last answer, the
                // submission branch is not reached.
                Log.e(TAG, "Question Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(),"No internet connection",
                        Toast.LENGTH_LONG).show();

                hideDialog();
            }
        }){

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters
                Map<String, String> params = new HashMap<>();
                // Every value is sent as a string. The answer is the combined string built in
                // Next.
                params.put("user_id", user_id);
                params.put("survey_id", survey_id);
                params.put("question_id", question_id);
                params.put("question_body", question_body);
                params.put("answer", que_answer);
                params.put("question_amount", question_amount);
                params.put("question_point", question_point);
                params.put("input_type", input_type);

                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);

    }

    /**
     * Submits the survey for this user. The server's reply gives the reward, which is shown in a
     * blocking dialog that leads back to SurveyFragment.
     */
    private void sendAnswer(final String user_id, final String survey_id) {

        // Tag used to cancel the request
        String tag_string_req = "req_answer";

        // Same message text as sendTemp. The dialog is not shown here either.
        pDialog.setMessage("Sending answer ....");

        // POSTs only user_id and survey_id; the answers are sent earlier by sendTemp.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_SEND_ANSWERS, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Sending Answers Response: " + response.toString());

                // Dismisses the dialog only if it is showing.
                hideDialog();

                try {
                    JSONObject jObj = new JSONObject(response);

                    boolean error = jObj.getBoolean("error");

                    // Check for error node in json
                    if (!error) {

                        // Both values are read as strings and put into the message unchanged. If
                        // either key is missing, the catch is reached and no dialog appears.
                        String price = jObj.getString("price");
                        String point = jObj.getString("point");

                        AlertDialog.Builder builder = new AlertDialog.Builder(Question.this);
                        builder.setTitle("CONGRATS!");
                        builder.setMessage("You have earned GHS " + price + " and " + point + " Points as a reward for taking this survey. Thank you for taking this survey");
                        // Not cancelable, so Continue is the only way out. It opens SurveyFragment
                        // and finishes this activity.
                        builder.setCancelable(false);

                        builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(Question.this, SurveyFragment.class);
                                startActivity(intent);
                                finish();

                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }  else {

                        // The server refused the submission. The toast text is the same one
                        // sendTemp shows when it fails.
                        Toast.makeText(getApplicationContext(),
                                "Error Answer not sent", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure here leaves the user on the last question. Next does nothing
                // more, because currentQuestion already equals quizCount.
                Log.e(TAG, "Final Answer Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(),"No internet connection",
                        Toast.LENGTH_LONG).show();

                hideDialog();
            }
        }){

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters
                Map<String, String> params = new HashMap<>();
                // survey_id is the value taken from the last question answered.
                params.put("user_id", user_id);
                params.put("survey_id", survey_id);

                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);

    }


    /**
     * Asks the server to delete this user's temporary answers. It is called only from Cancel, and
     * the reply is used only to show a toast on error.
     */
    private void clearTable(final String user_id) {

        // Tag used to cancel the request
        String tag_string_req = "req_answer";

        // Only the message is changed; the dialog stays hidden.
        pDialog.setMessage("Clearing answers ....");

        // No retry policy is set, so Volley's default applies.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_CLEAR_TEMP_TABLE, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Clearing Answers Response: " + response.toString());

                hideDialog();

                try {
                    JSONObject jObj = new JSONObject(response);

                    boolean error = jObj.getBoolean("error");

                    // Check for error node in json
                    if (error) {

                        // On an error reply the toast text is a single space.
                        Toast.makeText(getApplicationContext(),
                                " ", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures are shown as a lost connection, like the other requests.
                Log.e(TAG, "Deletion Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(),"No internet connection",
                        Toast.LENGTH_LONG).show();

                hideDialog();
            }
        }){

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters
                Map<String, String> params = new HashMap<>();
                // Only user_id is posted; the server scope is this user's stored answers.
                params.put("user_id", user_id);

                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);

    }

    /**
     * Starts both requests for the feed: the question fetch and a request for a message to show
     * before the survey.
     */
    private void callMessage(final String sv_id) {

        // Tag used to cancel the request
        String tag_string_req = "req_message";

        // Called from onCreate on the main thread, where runOnUiThread runs the action at once.
        // The question request is therefore queued before the message request below.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Get_Survey_Questions(sv_id);
            }
        });

        // POSTs feed_id to the survey-message endpoint. This request does not touch the progress
        // dialog.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_SURVEY_MESSAGE, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Message Response: " + response.toString());

                try {
                    JSONObject jObj = new JSONObject(response);
                    // Both "error" and "sv_message" are read before either is tested. A reply that
                    // lacks sv_message goes to the catch, even when error is true.
                    boolean error = jObj.getBoolean("error");
                    // With error false and an empty message, neither branch below runs and nothing
                    // is shown.
                    String message = jObj.getString("sv_message");

                    // Check for error node in json
                    if (!error && !message.isEmpty()) {

                        // A non-empty message appears in a blocking dialog with an empty title. It
                        // can be on screen at the same time as the first question.
                        AlertDialog.Builder builder = new AlertDialog.Builder(Question.this);
                        builder.setTitle("");
                        builder.setMessage(message);
                        builder.setCancelable(false);
                        // Continue only closes the dialog.
                        builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();

                    }  else if(error || !message.isEmpty()) {

                        // Server reported an error. Show its message
                        String Msg = jObj.getString("message");
                        // Reached only when error is true, because with error false the message
                        // must be empty here. The server's "message" text is then shown.
                        Toast.makeText(getApplicationContext(), Msg, Toast.LENGTH_LONG).show();

                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are shown as a connectivity problem; the question request runs on its
                // own regardless.
                Log.e(TAG, "Login Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(),"No connectivity....please check and try again",
                        Toast.LENGTH_LONG).show();
            }
        }){

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters
                Map<String, String> params = new HashMap<>();
                // Same feed_id as the question request.
                params.put("feed_id", sv_id);

                return params;
            }
        };

        // Shorter than the question fetch: 2000 ms, then one retry at 4000 ms after Volley's
        // backoff doubles the timeout.
        strReq.setRetryPolicy(new DefaultRetryPolicy(2000, 1, 1.0f));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }


    /**
     * Clears every check item, including hidden ones. Ticks are not removed from checkedAnswers
     * here; the Next handler clears that list.
     */
    private void uncheckedCheckBox(){
        one.setChecked(false);
        two.setChecked(false);
        three.setChecked(false);
        four.setChecked(false);
        five.setChecked(false);
        six.setChecked(false);
        seven.setChecked(false);
        eight.setChecked(false);
        nine.setChecked(false);
        ten.setChecked(false);
        eleven.setChecked(false);
    }
    /**
     * Unchecks all eleven radio buttons, hidden ones included. The current selection string is not
     * touched; Next resets that.
     */
    private void uncheckedRadioButton(){
        first.setChecked(false);
        second.setChecked(false);
        third.setChecked(false);
        fourth.setChecked(false);
        fifth.setChecked(false);
        sixth.setChecked(false);
        seventh.setChecked(false);
        eighth.setChecked(false);
        nineth.setChecked(false);
        tenth.setChecked(false);
        eleventh.setChecked(false);
    }
    /**
     * Resets the text field to a single space rather than empty text. Next trims it, so the space
     * never reaches the comment part of an answer.
     */
    private void clearSpace(){
        editText.setText(" ");
    }

    /**
     * Shows the dialog only if it is not already up, so a second call does nothing.
     */
    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Dismisses only when the dialog is showing. The request callbacks can therefore call this
     * whether or not their request showed it.
     */
    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

}
