/*
 * Builds every backend endpoint by appending a path name to Config.BASE_URL plus "api/", e.g. base
 * B gives B + "api/feedback" for FEEDBACK_URL.
 */
package com.lorvatix.simplymoney.common;

public class Constant {

    /**
     * Plain concatenation adds no separator, so the base must end in "/". Its value is read once,
     * when this class initializes, and a later change to the system property is not seen.
     */
    public static final String API_URL = Config.BASE_URL + "api/";

    public static final String PROFILE_URL = API_URL + "profile";
    public static final String GET_SETTING_URL = API_URL + "settings";
    public static final String ADD_CHECKIN_URL = API_URL + "checkin";
    public static final String SLIDER_URL = API_URL + "slider";
    public static final String WELCOME_DIALOG_URL = API_URL + "welcome";
    public static final String WELCOME_VIEW_URL = API_URL + "welcome_seen";
    public static final String GET_OFFERS_URL = API_URL + "offers";
    public static final String GET_OFFER_CHECK_URL = API_URL + "offer_check";
    public static final String GET_OFFER_ADD_URL = API_URL + "offer_add";
    public static final String GET_OFFER_UPLOAD_URL = API_URL + "offer_upload";
    public static final String ADD_SCRATCH_URL = API_URL + "scratch";
    public static final String GET_LIMIT_URL = API_URL + "limit";
    public static final String TOP_USERS_URL = API_URL + "top_users";
    public static final String MY_TRANSACTIONS_URL = API_URL + "transactions";
    public static final String LEADERBOARD_URL = API_URL + "leaderboard";
    public static final String MY_REFERRALS_URL = API_URL + "referrals";
    public static final String FEEDBACK_URL = API_URL + "feedback";
}
