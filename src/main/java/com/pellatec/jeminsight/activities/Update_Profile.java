/*
 * Loads the signed-in user's profile and the server's career list, fills an edit form with them,
 * and posts the edited values back. onCreate wires the views, reads the user id from the session
 * and starts two independent Volley requests: Fill_Careers fills the career spinner, and
 * GetUserProfile fills the text fields and region spinner and stores the occupation. The two
 * responses can arrive in either order, so both handlers call setSpinnerValue with the stored
 * occupation, and whichever finishes second selects it. The submit button checks that all five
 * values are non-empty, then updateProfile posts them and, on success, moves on to the dashboard.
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
import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.pellatec.jeminsight.R;
import com.pellatec.jeminsight.controllers.AppConfig;
import com.pellatec.jeminsight.controllers.AppController;
import com.pellatec.jeminsight.helpers.Progress;
import com.pellatec.jeminsight.helpers.SQLiteHandler;
import com.pellatec.jeminsight.helpers.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Update_Profile extends AppCompatActivity {

    private static final String TAG = Update_Profile.class.getSimpleName();
    private EditText nameEdit;
    private String user_id;
    private Progress progress;
    private AppCompatSpinner regionSpin, careerSpin;
    private EditText cityEdit, suburbEdit;
    private ProgressDialog pDialog;
    private SessionManager session;
    private SQLiteHandler db;
    private AppCompatButton btnsub;
    /**
     * Holds the occupation from the profile response so the careers handler can also select it. It
     * stays null until the profile arrives, and setSpinnerValue then matches nothing, because
     * equalsIgnoreCase(null) is false.
     */
    private String occupation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update__profile);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        progress = Progress.getInstance();

        nameEdit = (EditText) findViewById(R.id.nameUpdate);

        // Session manager
        session = new SessionManager(getApplicationContext());
        // SQLite database handler
        db = new SQLiteHandler(this);

        regionSpin = (AppCompatSpinner) findViewById(R.id.regionUpdate);
        cityEdit = (EditText) findViewById(R.id.cityUpdate);
        suburbEdit = (EditText) findViewById(R.id.subUpdate);
        careerSpin = (AppCompatSpinner) findViewById(R.id.careerUpdate);
        btnsub = (AppCompatButton) findViewById(R.id.updateBtn);

        // Progress dialog
        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);

        // The same session user id is sent both when the profile is fetched and when it is saved.
        user_id = session.getUserId();

        // Both calls only queue asynchronous requests and return at once, so the careers list and
        // the profile may load in either order.
        Fill_Careers();
        GetUserProfile(user_id);

        btnsub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every value is trimmed before the emptiness check. A city typed as three spaces
                // becomes "" and the form is rejected with the toast instead of being posted.
                String name = nameEdit.getText().toString().trim();
                String region = regionSpin.getSelectedItem().toString().trim();
                String city = cityEdit.getText().toString().trim();
                String suburb = suburbEdit.getText().toString().trim();
                // No career is selected until the careers list has loaded.
                String work = careerSpin.getSelectedItem() == null ? "" : careerSpin.getSelectedItem().toString().trim();

                // Check for empty data in the form
                if (!name.isEmpty() && !region.isEmpty() && !city.isEmpty() && !suburb.isEmpty() && !work.isEmpty()) {
                    // Update profile
                    updateProfile(user_id, name, region, city, suburb, work);
                } else {
                    Toast.makeText(getApplicationContext(), "enter your details", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Posts the user id and, when the response's "error" flag is false, copies five fields into
     * the form. A missing key makes getString throw JSONException, which ends in the same toast as
     * an error flag of true. Region and occupation are chosen by matching existing spinner items,
     * so a value with no match leaves the current selection unchanged.
     */
    private void GetUserProfile(final String userid) {
        // Tag used to cancel the request
        String tag_string_req = "req_survey";

        pDialog.setMessage("Loading User Information ...");

        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_PROFILE_INFO,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "User Response: " + response.toString());

                        try {
                            JSONObject jObj = new JSONObject(response);
                            // getBoolean throws JSONException if "error" is absent or not a
                            // boolean, so such a reply goes to the catch block.
                            boolean error = jObj.getBoolean("error");

                            // Check for error node in json
                            if (!error) {
                                // Fill the form with the fetched profile
                                String name = jObj.getString("name");
                                String region = jObj.getString("region");
                                String city = jObj.getString("city");
                                String suburb = jObj.getString("suburb");
                                // Stored in the field rather than a local so the careers handler
                                // can select it if the career list loads after this response.
                                occupation = jObj.getString("occupation");

                                nameEdit.setText(name);
                                setSpinnerValue(regionSpin, region);
                                cityEdit.setText(city);
                                suburbEdit.setText(suburb);
                                // If the careers have not loaded yet, the spinner has no items and
                                // the loop in setSpinnerValue does nothing. Fill_Careers repeats
                                // this selection once its list arrives.
                                setSpinnerValue(careerSpin, occupation);

                            } else {
                                Toast.makeText(Update_Profile.this, "Problem occurred Getting Profile Information", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // JSON error
                            e.printStackTrace();
                            Toast.makeText(Update_Profile.this, "Problem occurred Getting Profile Information", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Fetch Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(),
                        "No internet connection...please check and try again", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to profile info url
                Map<String, String> params = new HashMap<>();
                // This endpoint receives the id under the key "userid", while updateProfile sends
                // it as "user_id".
                params.put("userid", userid);
                Log.e("Param Output", userid);

                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Shows the progress overlay before queuing the POST. Both the success listener and the error
     * listener hide it, so every outcome clears it.
     */
    private void updateProfile(final String user_id, final String name, final String region,
                               final String city, final String suburb, final String work) {
        // Tag used to cancel the request
        String tag_string_req = "req_profile";

        progress.showProgress(this);

        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_UPDATE_PROFILE, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Create Profile Response: " + response.toString());
                progress.hideProgress();

                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");

                    // Check for error node in json
                    if (!error) {

                        // The dialog cannot be cancelled, so Continue is the only way out.
                        // Continue starts Dashboard and finish() removes this form from the back
                        // stack, so Back from the dashboard does not return here.
                        AlertDialog.Builder builder = new AlertDialog.Builder(Update_Profile.this);
                        builder.setTitle("Profile");
                        builder.setMessage("User profile updated successfully click to continue ...")
                                .setCancelable(false);
                        builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Go to the dashboard
                                Intent i = new Intent(Update_Profile.this, Dashboard.class);
                                startActivity(i);
                                finish();
                            }
                        });

                        AlertDialog alert = builder.create();
                        alert.show();

                    } else {
                        // An error flag and a malformed reply both leave the form filled in, so
                        // the user can press the button again to retry.
                        Toast.makeText(getApplicationContext(), "Profile not updated...Please try again", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Profile not updated...Please try again", Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Profile Error: " + error.getMessage());

                Toast.makeText(getApplicationContext(),
                        "No internet connection...please check and try again", Toast.LENGTH_LONG).show();
                // Without this, a failed request would leave the overlay shown.
                progress.hideProgress();

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to update profile url
                Map<String, String> params = new HashMap<>();
                params.put("user_id", user_id);
                params.put("name", name);
                params.put("region", region);
                params.put("city", city);
                params.put("suburb", suburb);
                params.put("occupation", work);

                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * GETs the career list, expected as {"error":false,"occupation":[{"career":...},...]}, and
     * copies each "career" string into an array in server order. It then installs that array as
     * the spinner adapter and reselects the stored occupation. For example, careers
     * ["Teacher","Nurse"] with a stored occupation of "nurse" select index 1. If the profile has
     * not arrived yet, the first career stays selected until GetUserProfile sets it.
     */
    private void Fill_Careers() {
        // Tag used to cancel the request
        String tag_string_req = "req_careers";

        StringRequest strReq = new StringRequest(Request.Method.GET,
                AppConfig.URL_GET_CAREERS, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Career Response: " + response.toString());
                progress.hideProgress();

                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");

                    // Check for error node in json
                    if (!error) {
                        // Fill the career spinner
                        JSONArray occupations = jObj.getJSONArray("occupation");
                        // An empty "occupation" array gives an adapter with no items.
                        // getSelectedItem then returns null, so the work value in onClick becomes
                        // "" and the form fails the check.
                        String[] career = new String[occupations.length()];
                        for (int i = 0; i < occupations.length(); i++) {
                            JSONObject occupation_obj = occupations.getJSONObject(i);
                            career[i] = occupation_obj.getString("career");
                        }

                        careerSpin.setAdapter(new ArrayAdapter<String>(Update_Profile.this, android.R.layout.simple_spinner_dropdown_item, career));
                        setSpinnerValue(careerSpin, occupation);

                    } else {
                        Toast.makeText(getApplicationContext(), "Career empty", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Careers Error: " + error.getMessage());

                Toast.makeText(getApplicationContext(),
                        "No internet connection...please check and try again", Toast.LENGTH_LONG).show();
                progress.hideProgress();

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // No parameters for this request
                return null;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Scans the spinner items in order and compares each item's toString() with value, ignoring
     * case. It selects the first match and leaves the selection unchanged when nothing matches.
     * For example, items ["North","South"] with value "south" select position 1, while a value of
     * "East" or null changes nothing.
     */
    public static void setSpinnerValue(Spinner spin, String value) {
        for (int i = 0; i < spin.getCount(); i++) {
            if (spin.getItemAtPosition(i).toString().equalsIgnoreCase(value)) {
                spin.setSelection(i);
                // Stopping at the first hit means that if two items differ only in case, the
                // earlier one is chosen.
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
