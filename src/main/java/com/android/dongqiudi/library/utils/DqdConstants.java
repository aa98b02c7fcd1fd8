/*
 * Holds the SDK's shared keys, server base URLs, login type ids, result flags and error codes.
 * Most fields are public and not final, so other code can reassign them at run time.
 */
package com.android.dongqiudi.library.utils;

public class DqdConstants {

    public static String KEY_APP_ID = "dqd_app_id";
    public static String KEY_APP_NAME = "dqd_app_name";
    public static String KEY_APP_ICON = "dqd_app_icon";
    public static String KEY_PACKAGE_NAME = "dqd_package_name";
    public static String KEY_CALL_BACK = "dqd_call_back";

    public static String KEY_APP_OPEN_ID = "app_open_id";
    public static String KEY_APP_TOKEN = "app_token";

    public static String KEY_APP_USER_OPEN_ID = "user_open_id";
    public static String KEY_APP_USER_OPEN_NAME = "user_open_name";
    public static String KEY_REQUEST = "dqd_request_type";
    public static String KEY_CALL_BACK_DATA_RESULT = "dqd_call_back_result";
    public static String PATH_PAY = "http://pay.paysite.example/";
    /**
     * Copied once when the class initializes, so reassigning PATH_PAY later does not change
     * PATH_PAY_API.
     */
    public static String PATH_PAY_API = PATH_PAY;
    /**
     * Has no initializer, so it stays null until some code assigns one of the API URLs below.
     */
    public static String PATH_API;
    public static int VERSION = 121;
    public static final String PATH_API_URL = "http://game-sdk.sportsapp.example/app/";
    public static final String PATH_TEST_API_URL = "http://st-test-game-sdk.sportsapp.example/app/";
    public static String PACKAGE_NAME = "com.ralvador.news";

    public static String PATH_PAY_TEST = "http://st-test-pay.paysite.example/";
    public static final int QUICK_LOGIN = 1;
    public static final int PHONE_VERIFICATION_CODE_LOGIN = 2;
    public static final int PHONE_PASSWORD_LOGIN = 3;
    public static final int DQD_LOGIN = 4;
    public static final int QQ_LOGIN = 5;
    public static final int WEICHAT_LOGIN = 6;

    public static final String PIC_TOTAL_FLAG = "pic_total";

    public static final int RESULE_FINISH = 1;
    public static final int RESULE_SUCCESS = 2;

    public interface ErrorCode {
        /**
         * Error codes count up from 10000: 10002, 10003 and 10004.
         */
        int CODE_PARAM_ERROR = 10000 + 2;
        int CODE_GSON_ERROR = 10000 + 3;
        int CODE_REQUEST_ERROR = 10000 + 4;
    }
}
