/*
 * On creation it reads the signed-in uid from SQLiteHandler and posts it to the survey-list
 * address through AppController's queue, with the Progress indicator shown meanwhile. A JSON reply
 * either fills the ListView through SurveyCustom, using titles and feed ids held in two parallel
 * arrays, or shows the server's message in a toast. A failed request shows a connection toast.
 * Tapping a row reads back the feed id that SurveyCustom wrote into that row and passes it to
 * Question.
 */
package com.pellatec.jeminsight.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.pellatec.jeminsight.R;
import com.pellatec.jeminsight.activities.Question;
import com.pellatec.jeminsight.controllers.AppConfig;
import com.pellatec.jeminsight.controllers.AppController;
import com.pellatec.jeminsight.helpers.Progress;
import com.pellatec.jeminsight.helpers.SQLiteHandler;
import com.pellatec.jeminsight.helpers.SurveyCustom;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The survey list: the surveys the server holds for the signed-in user. A tap opens the survey in
 * Question, which reads its feed id from the "pos" extra.
 */
public class SurveyFragment extends AppCompatActivity {

    private static final String TAG = SurveyFragment.class.getSimpleName();
    private ListView surveyList;
    private Progress progress;
    private SQLiteHandler db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey);

        progress = Progress.getInstance();
        // SqLite database handler
        db = new SQLiteHandler(this);

        surveyList = (ListView) findViewById(R.id.survey_list);
        surveyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each row keeps its survey's feed id in a hidden view.
                TextView feed = (TextView) view.findViewById(R.id.feed_id);
                Intent intent = new Intent(SurveyFragment.this, Question.class);
                // The extra carries the feed id as text, not the row position or the adapter id,
                // so a reordered list still opens the tapped survey.
                intent.putExtra("pos", feed.getText().toString());
                startActivity(intent);
            }
        });

        // getUserDetails gives the first row of the user table as strings, and only its "uid"
        // entry is sent. This runs each time the activity is created, so coming back to a new
        // instance shows a fresh list.
        Get_Surveys(db.getUserDetails().get("uid"));
    }

    private void Get_Surveys(final String user_id) {
        // Tag used to cancel the request
        String tag_string_req = "req_surveys";

        // Each listener below hides the indicator, so every finished request, good or failed,
        // clears it.
        progress.showProgress(this);

        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_GET_SURVEYS, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Survey Response: " + response.toString());
                progress.hideProgress();

                // The indicator is already hidden before parsing starts. A reply that is not JSON,
                // or that lacks "error", "surveys" or a field, is only logged, and the list keeps
                // its earlier adapter, or none on first load.
                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");

                    // Check for error node in json
                    if (!error) {
                        // Fill the list with the surveys
                        JSONArray surveys = jObj.getJSONArray("surveys");
                        // The two arrays are parallel: index i of each comes from the same survey
                        // object, and SurveyCustom pairs them by index. A reply with two surveys
                        // gives both arrays length 2, and row 1 shows the second title over the
                        // second feed id.
                        String[] titles = new String[surveys.length()];
                        String[] feeds = new String[surveys.length()];
                        for (int i = 0; i < surveys.length(); i++) {
                            JSONObject survey = surveys.getJSONObject(i);
                            titles[i] = survey.getString("survey_title");
                            feeds[i] = survey.getString("feed_id");
                        }

                        // Each reply replaces the adapter. Volley calls these listeners on the
                        // main thread, where the list view may be changed.
                        surveyList.setAdapter(new SurveyCustom(SurveyFragment.this, titles, feeds));

                    } else {
                        // Server reported an error. Show its message
                        String Msg = jObj.getString("message");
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
                // Every Volley failure ends here, including a timeout, a refused connection or a
                // non-2xx status, and all of them show the same connection message.
                Log.e(TAG, "Survey Error: " + error.getMessage());

                Toast.makeText(getApplicationContext(),
                        "No internet connection...please check and try again", Toast.LENGTH_LONG).show();
                progress.hideProgress();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to survey list url
                Map<String, String> params = new HashMap<>();
                // Sent as a form-encoded POST field, using the user_id captured when Get_Surveys
                // was called.
                params.put("user_id", user_id);

                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }
}
