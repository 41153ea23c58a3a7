/*
 * Central table of server endpoint addresses and two message constants, read statically by
 * activities. For example, Update_Profile passes URL_PROFILE_INFO, URL_UPDATE_PROFILE and
 * URL_GET_CAREERS to its Volley requests. Each endpoint is a complete literal rather than being
 * built from BASE_URL, so changing BASE_URL alone moves none of them.
 */
package com.pellatec.jeminsight.controllers;

public class AppConfig {
    // Server base url
    public static final String BASE_URL = "http://www.app-host.example/api";
    /**
     * OTP_DELIMITER and SMS_ORIGIN are static final String literals, which makes them compile-time
     * constants. javac copies their values into the classes that use them, so those classes must
     * be recompiled after a change here.
     */
    public static final String OTP_DELIMITER = ":";
    public static final String SMS_ORIGIN = "JEM";

    // Server user login url
    public static String URL_LOGIN = "https://www.app-host.example/api/login.php";

    // Server user register url
    public static String URL_REGISTER = "https://www.app-host.example/api/signup.php";
    public static String URL_CONFIRM = "https://www.app-host.example/api/confirm.php";
    public static String URL_PROFILE_INFO = "http://www.app-host.example/api/profile_info.php";
    public static String URL_CREATE_PROFILE = "http://www.app-host.example/api/create_profile.php";
    public static String URL_GET_INTEREST = "http://www.app-host.example/api/get_interest.php";
    public static String URL_SEND_INTEREST = "http://www.app-host.example/api/update_interest.php";
    public static String URL_GET_SURVEYS = "http://www.app-host.example/api/list_survey.php";
    public static String URL_FORGOTTEN = "https://www.app-host.example/api/forgotten.php";
    public static String URL_CHANGE_PASSWORD = "https://www.app-host.example/api/change_password.php";
    public static String URL_GET_QUESTIONS = "http://www.app-host.example/api/questions.php";
    /**
     * Fill_Careers requests this address with GET and no parameters. The profile and update
     * addresses below it receive form parameters by POST.
     */
    public static String URL_GET_CAREERS = "http://www.app-host.example/api/get_careers.php";
    public static String URL_GET_CLIENTS = "http://www.app-host.example/api/get_clients.php";

    public static String URL_GET_BALANCE = "http://www.app-host.example/api/account_balance.php";
    public static String URL_SEND_ANSWERS = "http://www.app-host.example/api/question_response.php";
    public static String URL_SEND_TEMP_ANSWERS = "http://www.app-host.example/api/question_temp_response.php";
    public static String URL_CLEAR_TEMP_TABLE = "http://www.app-host.example/api/delete_temp_answers.php";
    public static String URL_GET_HOME_BANNER = "http://www.app-host.example/api/show_banner.php";
    public static String URL_GET_TRANS_HISTORY = "http://www.app-host.example/api/earned_history.php";
    public static String URL_UPDATE_PROFILE = "http://www.app-host.example/api/update_profile.php";
    public static String URL_UPLOAD_IMAGE = "http://www.app-host.example/api/upload_image.php";

    // Slider image url
    public static String URL_GET_HOME_SLIDER = "http://www.app-host.example/api/banner.php";

    // Gift catalogue
    public static String URL_GET_PRODUCTS = "http://www.app-host.example/api/get_products.php";
    public static String URL_GET_PROJECTS = "http://www.app-host.example/api/get_projects.php";
    public static String URL_GET_PROJECT_DETAIL = "http://www.app-host.example/api/project_details.php";
    public static String URL_DONATE = "http://www.app-host.example/api/donate.php";
    public static String URL_GET_PRODUCT_DETAIL = "http://www.app-host.example/api/product_details.php";
    public static String URL_PAYMENT = "http://www.app-host.example/api/payment.php";
    public static String URL_CODE_RESEND = "http://www.app-host.example/api/code_resend.php";

    public static String URL_SURVEY_MESSAGE = "http://www.app-host.example/api/s_message.php";
}
