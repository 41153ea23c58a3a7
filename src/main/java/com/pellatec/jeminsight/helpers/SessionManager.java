/*
 * Stores the login session and user profile values in the private SharedPreferences file
 * "JemInsightLogin". Each setter puts one key through the shared editor and commits at once, and
 * each getter reads that key back with a fixed default. getInstance hands out one shared object,
 * though the public constructor can also make others over the same file.
 */
package com.pellatec.jeminsight.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SessionManager {

    private static String TAG = SessionManager.class.getSimpleName();
    private static SessionManager mInstance;

    // Shared Preferences
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Only the first context given to getInstance is kept; later calls return the existing object
     * whatever context they pass.
     */
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Shared preferences file name
    private static final String PREF_NAME = "JemInsightLogin";

    private static final String KEY_USER_ID = "user_id";

    private static final String KEY_MOBILE_NUMBER = "mobile_number";

    private static final String KEY_CAREER = "career";

    private static final String KEY_GENDER = "gender";

    private static final String KEY_REGION = "region";

    private static final String KEY_ORDER = "order_number";

    private static final String KEY_IS_LOGGEDIN = "isLoggedIn";

    private static final String TAG_TOKEN = "tagtoken";

    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";

    private static final String KEY_IS_WAITING_FOR_SMS = "IsWaitingForSms";

    public SessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // One editor is created here and reused by every setter, and each commit writes out
        // whatever it holds.
        editor = pref.edit();
    }

    /**
     * Synchronized so two threads calling at once cannot both create an instance.
     */
    public static synchronized SessionManager getInstance(Context context){
        if(mInstance == null){
            mInstance = new SessionManager(context);
        }
        return mInstance;
    }

    public void setGender(String gender){
        editor.putString(KEY_GENDER, gender);
        // commit writes synchronously, and its boolean result is not checked here or in the other
        // setters.
        editor.commit();
    }

    public String getGender(){
        // String getters return null when the key was never set or the session was cleared.
        return pref.getString(KEY_GENDER, null);
    }

    public void setRegion(String region){
        editor.putString(KEY_REGION, region);
        editor.commit();
    }

    public String getRegion(){
        return pref.getString(KEY_REGION, null);
    }

    public void setOrder(String order){
        editor.putString(KEY_ORDER, order);
        editor.commit();
    }

    public String getOrder(){
        return pref.getString(KEY_ORDER, null);
    }

    public void setCareer(String career){
        editor.putString(KEY_CAREER, career);
        editor.commit();
    }

    public String getCareer(){
        return pref.getString(KEY_CAREER, null);
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }

    public boolean isFirstTimeLaunch() {
        // Defaults to true, so a fresh install, or one after clearSession, counts as a first
        // launch until setFirstTimeLaunch(false) is stored.
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public void setIsWaitingForSms(boolean isWaiting) {
        editor.putBoolean(KEY_IS_WAITING_FOR_SMS, isWaiting);
        editor.commit();
    }

    public boolean isWaitingForSms() {
        // Defaults to false when the flag was never set.
        return pref.getBoolean(KEY_IS_WAITING_FOR_SMS, false);
    }

    public void setUserID(String userid){
        editor.putString(KEY_USER_ID, userid);
        editor.commit();
    }

    public String getUserId(){
        return pref.getString(KEY_USER_ID, null);
    }

    public void setMobileNumber(String mobileNumber){
        editor.putString(KEY_MOBILE_NUMBER, mobileNumber);
        editor.commit();
    }
    public String getMobileNumber(){
        return pref.getString(KEY_MOBILE_NUMBER, null);
    }

    public void setLogin(boolean isLoggedIn) {
        editor.putBoolean(KEY_IS_LOGGEDIN, isLoggedIn);

        // commit changes
        editor.commit();

        Log.d(TAG, "User login session modified!");
    }

    public void setTagToken(String token){
        editor.putString(TAG_TOKEN, token);
        editor.commit();
    }

    public String getTagToken(){
        return pref.getString(TAG_TOKEN, null);
    }

    public void clearSession(){
        // Removes every key in the file, including the first-launch and SMS flags, not just login
        // data. Afterwards isLoggedIn returns false and isFirstTimeLaunch returns true.
        editor.clear();
        editor.commit();
    }

    public boolean isLoggedIn(){
        // Defaults to false, so a user counts as logged in only after setLogin(true).
        return pref.getBoolean(KEY_IS_LOGGEDIN, false);
    }

}
