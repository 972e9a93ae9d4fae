/*
 * Runs the home screen of a coin-reward app. onCreate wires the toolbar, navigation drawer and
 * dashboard tiles, then queues independent Volley GET requests for the profile, server settings,
 * banner slider, a one-time welcome message and the offer list; each response fills fields or
 * views when it arrives. Most navigation starts FragmentsActivity with a "show" extra naming the
 * screen, and each tile is disabled on click until its open method re-enables it. The daily
 * check-in either credits coins in a success dialog or shows a countdown built by the
 * CountDownTimer helpers. Static fields such as subscribe, is_active, the daily limits and
 * toolwallet are written here and kept for the whole process.
 */
package com.lorvatix.simplymoney.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import b.b.k.i_2;

import c.e.a.m.n.k_2;
import c.f.a0;
import c.f.g_2;
import c.f.z;
import c.h.b.c.a.j_2;
import c.h.b.c.e.m.n;
import c.h.b.c.h.a.eh;
import c.h.b.c.m.h_2;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.lorvatix.simplymoney.R;
import com.lorvatix.simplymoney.adapter.OffersAdapter;
import com.lorvatix.simplymoney.adapter.SliderHomeAdapter;
import com.lorvatix.simplymoney.common.Config;
import com.lorvatix.simplymoney.common.Constant;
import com.lorvatix.simplymoney.fragment.ScratchWinFragment;
import com.lorvatix.simplymoney.model.Offers;
import com.lorvatix.simplymoney.model.Slider;
import com.lorvatix.simplymoney.session.SessionManager;
import com.lorvatix.simplymoney.utility.AppUtils;
import com.lorvatix.simplymoney.utility.ExtraOperations;
import com.lorvatix.simplymoney.utility.MySingleton;
import com.lorvatix.simplymoney.utility.UtilsMiscellaneous;
import com.lorvatix.simplymoney.views.ScrimInsetsFrameLayout;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.login.t;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends i_2 {

    /**
     * Always this activity, set in onCreate and used where an inner class needs the outer instance
     * as a Context.
     */
    public MainActivity context;
    /**
     * Checked before every sign-out to pick the path: it is used only when non-null and its k()
     * check returns true.
     */
    public GoogleApiClient googleApiClient;
    public g_2 callbackManager;

    /**
     * Static, so the values outlive this instance. is_active holds the profile's "is_active" text,
     * where "1" keeps the user signed in; subscribe is "free" or "paid", derived from expire_date
     * in loadProfile and sent with the check-in request.
     */
    public static String is_active, subscribe = "free";

    public SessionManager session;
    /**
     * Static badge that shows the notification counter read by getCounter.
     */
    public static TextView cart_badge;
    public Toolbar toolbar;
    public LinearLayout toolbalance;
    public FrameLayout newNotiIcon;
    /**
     * Static wallet label in the toolbar. It shows the server total after loadProfile and is
     * raised locally after a check-in or welcome reward, without changing totalCoin.
     */
    public static TextView toolwallet;
    public TextView txtName, txtEmail;
    public CircularImageView imgAvatar;

    public ProgressBar progressBar1, progressBar4;
    /**
     * Drawer entries. Most are disabled on click and re-enabled by the open method they call; for
     * check-in that lasts until the network reply arrives, for the others it ends before the click
     * handler returns.
     */
    public FrameLayout daily_checkinFL, spinFL, scratchFL, slotFL, diceFL, nav_my_walletFL, profileFL, moreFL, rateFL, logoutFL, referFL, leaderboardFL;

    //ads
    public AdView adViewAdMob;
    public com.facebook.ads.AdView adViewFB;
    public InterstitialAd interstitialAdFB;
    public RewardedVideoAd rewardedAdFB;
    public j_2 interstitial;
    public c.h.b.c.a.b0.c_2 mRewardedVideoAd;

    //Dashbord
    public LinearLayout checkinLL, spinLL, scratchLL, slotLL, diceLL, referLL;
    public TextView referCodeTv, contentCheckin;
    public ImageView telegramIv, whasappIv, shareIv;

    //Alert Dialog
    public String idSt, iconSt, titleSt, descSt, linkSt, actionSt, seenSt;
    /**
     * Coins granted for the welcome message; added to the displayed wallet when updateSeen
     * succeeds.
     */
    public int coinsInt;
    public Button actionBt;
    public ImageView iconIv;
    public TextView titleTv, descTv;

    /**
     * Auto-advances the slider. loadSlider creates it once the adapter exists; onResume replaces
     * it only if it already exists, because a cancelled java.util.Timer cannot schedule new tasks.
     */
    public Timer timer1;
    public ViewPager sliderViewPager1;
    public SliderHomeAdapter sliderPagerAdapter1;
    public List<Slider> sliderList;
    public LinearLayout bannerDots1;
    /**
     * page1 is the slider page the timer steps from. Both MyTimerTask1 and onPageSelected write
     * it, so manual swipes and automatic steps stay in step. dotsCount1 equals the adapter's page
     * count.
     */
    public int page1 = 0, dotsCount1;
    /**
     * One indicator view per slider page, indexed like the pages.
     */
    public ImageView[] dots1;

    //Navigation Menu
    public DrawerLayout mDrawerLayout;
    public ScrimInsetsFrameLayout mScrimInsetsFrameLayout;
    public b.b.k.b_2 mActionBarDrawerToggle;

    //Offers
    public RecyclerView recyclerView4;
    /**
     * Holds a new OffersAdapter each time the parsed offer list has at least one entry.
     */
    public RecyclerView.e_2 offersAdapter;
    public List<Object> offersList;
    public JsonArrayRequest offersArrayRequest;
    /**
     * Queue created on each load_customOffer call, separate from the shared MySingleton queue the
     * other requests use.
     */
    public RequestQueue offersRequestQueue;

    /**
     * strUsername comes from the session and is sent as "username" on every user request. Most
     * other fields are filled from the profile response.
     */
    public String strName, strFname, strLName, strEmail, strUsername, strPhone, strCountry, strState, strCity, strPincode, strProfile, strAddr1, strAddr2, strPassword;
    /**
     * Coin total from the last profile response. Local credits are added to it only for display.
     */
    public int totalCoin;
    /**
     * Static per-day values from loadSetting, kept as strings. The _sub variants apply to users
     * whose expire_date lies in the future. Each starts as "0" until the settings reply arrives.
     */
    public static String subscribe_date, expire_date, daily_spin_limit = "0", daily_scratch_limit = "0", daily_checkin_coin = "0", daily_slot_limit = "0", daily_dice_limit = "0", daily_watch_limit = "0",
            daily_spin_limit_sub = "0", daily_scratch_limit_sub = "0", daily_checkin_coin_sub = "0", daily_slot_limit_sub = "0", daily_dice_limit_sub = "0", daily_watch_limit_sub = "0";

    public FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Countdown parts written by the last calculateTime call.
     */
    public long mHours = 0L, mMinutes = 0L, mSeconds = 0L;
    /**
     * Full countdown length in milliseconds, set by setTime.
     */
    public long mMilliSeconds = 0L;
    /**
     * Optional text around the countdown; null or empty adds nothing, not even a space.
     */
    public CharSequence mPrefixText, mSuffixText;
    public CountDownTimer mCountDownTimer;
    /**
     * Receives each tick and the finish, always after the displayed text has been updated.
     */
    public ScratchWinFragment.TimerListener mListener;

    /**
     * The badge counter lives in the private preferences file named by prefName, under the key
     * "counter".
     */
    public SharedPreferences preferences;
    public int count = 0;
    public String prefName = "Sky_Winner";

    /**
     * True for 1.5 s after the first back press. A second press inside that window finishes the
     * activity.
     */
    public boolean doubleBackToExitPressedOnce = false;

    public final String TAG = MainActivity.class.getSimpleName();

    //Interfce Counter
    public interface TimerListener {
        void onFinish();
        void onTick(long millisUntilFinished);
    }

    /**
     * A single listener instance passed to every UnityAds.initialize call in this class.
     */
    public UnityAdsListener unityAdsListener = new UnityAdsListener();

    /**
     * Listener registered with Unity Ads. None of its callbacks changes the activity's state,
     * whatever the finish state.
     */
    public class UnityAdsListener implements IUnityAdsListener {

        private UnityAdsListener() {
        }

        @Override
        public void onUnityAdsReady(String placementId) {

        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            if (finishState == UnityAds.FinishState.COMPLETED) {

            } else if (finishState == UnityAds.FinishState.SKIPPED) {

            } else if (finishState == UnityAds.FinishState.ERROR) {

            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

        }
    }

    /*
    Initial Slider
     */

    public class MyTimerTask1 extends TimerTask {

        private MyTimerTask1() {
        }

        /**
         * Runs on the Timer's own background thread, so the page change is posted to the UI
         * thread, where the ViewPager must be touched.
         */
        @Override
        public void run() {
            // Skips the step when no application context is available.
            if (getApplicationContext() != null) {
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Wraps to the first page after the last: with 3 pages, page1 goes 0, 1,
                        // 2, 0.
                        if (sliderPagerAdapter1.getCount() - 1 == page1) {
                            page1 = 0;
                        } else {
                            page1++;
                        }
                        // The animated change also fires onPageSelected, which moves the active
                        // dot.
                        sliderViewPager1.setCurrentItem(page1, true);
                    }
                });
            }
        }
    }

    /**
     * Order matters. initViews must run before the other init methods because they attach
     * listeners to and write into the views it finds. initSession must run before loadProfile and
     * loadWelcome because they send strUsername. The load calls only queue requests, so their
     * replies arrive later and in any order.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = MainActivity.this;
        // Lists exist before any request is queued, so the response handlers always find them.
        sliderList = new ArrayList<>();
        offersList = new ArrayList<>();

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        initViews();

        initObjects();

        initNavDrawer();

        initDashbord();

        initAdmob();

        // Fills strUsername from the stored session and shows it as the referral code; every later
        // request that sends a username depends on this.
        initSession();

        loadProfile();

        loadSetting();

        loadSlider();

        // The dialog appears only if the server reports the message as unseen.
        loadWelcome();

        // The badge is read from preferences here only, so a reset done by saveCounter shows after
        // the activity is created again.
        getCounter();

        // recyclerView4 and offersList must be ready before load_customOffer queues its request,
        // since its handlers use both.
        recyclerView4 = findViewById(R.id.recyclerView4);
        offersList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(1, false);
        recyclerView4.setLayoutManager(linearLayoutManager4);
        recyclerView4.setItemAnimator(new b.u.d.k_2());
        load_customOffer();

    }

    //Counter
    public void setOnTimerListener(ScratchWinFragment.TimerListener listener) {
        // Only one listener is kept; a later call replaces the earlier one.
        mListener = listener;
    }
    /**
     * Builds a new countdown of the given length and shows its starting value at once. The
     * previous CountDownTimer is not cancelled here, so callers stop it first, as showTimerDialog
     * does.
     */
    public void setTime(long milliseconds) {
        mMilliSeconds = milliseconds;
        initCounter();
        calculateTime(mMilliSeconds);
    }
    public void startCountDown() {
        // Does nothing until setTime has built a timer.
        if (mCountDownTimer != null)
            mCountDownTimer.start();
    }
    public void stopCountDown() {
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
    }

    /**
     * Ticks every 1000 ms. Each tick reformats the text before notifying mListener, and onFinish
     * forces the display to 00:00:00 before notifying.
     */
    private void initCounter() {
        //convert milliseconds to hours,minutes,seconds
        mCountDownTimer = new CountDownTimer(mMilliSeconds, 1000) {
            @Override
            public void onTick(long leftTimeInMilliseconds) {
                calculateTime(leftTimeInMilliseconds);
                if (mListener != null)
                    mListener.onTick(leftTimeInMilliseconds);
            }

            @Override
            public void onFinish() {
                calculateTime(0);
                if (mListener != null)
                    mListener.onFinish();
            }
        };
    }

    private void calculateTime(long milliseconds) {
        // Integer division drops partial seconds. For example 3,725,000 ms gives 3725 s, then 62
        // min and 5 s, then 1 h and 2 min, shown as 01:02:05. Hours are not capped at 24.
        mSeconds = milliseconds / DateUtils.SECOND_IN_MILLIS;
        mMinutes = mSeconds / 60;
        mSeconds = mSeconds % 60;
        mHours = mMinutes / 60;
        mMinutes = mMinutes % 60;
        displayText();
    }

    private void displayText() {
        // Builds "prefix HH:MM:SS suffix", leaving out an empty prefix or suffix together with its
        // space.
        StringBuffer buf = new StringBuffer();
        if (!TextUtils.isEmpty(mPrefixText)) {
            buf.append(mPrefixText);
            buf.append(" ");
        }

        buf.append(getTwoDigitNumber(mHours));
        buf.append(":");
        buf.append(getTwoDigitNumber(mMinutes));
        buf.append(":");
        buf.append(getTwoDigitNumber(mSeconds));
        if (!TextUtils.isEmpty(mSuffixText)) {
            buf.append(" ");
            buf.append(mSuffixText);
        }
        // contentCheckin stays null until showTimerDialog assigns it; the catch keeps a null view
        // from ending the tick.
        try {
            contentCheckin.setText("" + buf);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    private String getTwoDigitNumber(long value) {
        // Pads 0 to 9 with a leading zero, so 7 becomes "07", while 12 and 125 stay as they are;
        // negative values are not padded.
        if (value >= 0 && value < 10) {
            return "0" + value;
        }
        return String.valueOf(value);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the profile on every return, so the wallet, name and subscription state are
        // re-read from the server each time the activity comes back.
        loadProfile();

        try {
            // A cancelled Timer cannot take new tasks, so a fresh one is created. This happens
            // only after loadSlider has made the first timer. The restarted timer steps every 5 s
            // after a 2 s delay, while the first one from loadSlider steps every 4 s.
            if (timer1 != null) {
                timer1.cancel();
                timer1 = new Timer();
                timer1.scheduleAtFixedRate(new MyTimerTask1(), 2000, 5000);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // Stops the slider while the activity is not in front; onResume starts a new timer.
        super.onPause();
        try {
            if (timer1 != null) {
                timer1.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the countdown, the slider timer and the current Facebook ad objects.
        super.onDestroy();
        stopCountDown();
        try {
            if (timer1 != null) {
                timer1.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Facebook Rewarded
        if(rewardedAdFB != null){
            rewardedAdFB.destroy();
            rewardedAdFB = null;
        }
        // Only the last interstitial object is held, since displayFacebookInterstitial replaces
        // the field on each call.
        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
        }

    }
    @Override
    public void onStop() {
        // Timer.cancel has no effect on an already cancelled timer, so calling it from onPause,
        // onStop and onDestroy in turn causes no error.
        super.onStop();
        try {
            if (timer1 != null) {
                timer1.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initObjects() {
        callbackManager = new com.facebook.internal.d_2();
    }

    private void initSession() {
        // Reads the stored user map. A missing "username" leaves strUsername null, and that null
        // then reaches the referral text and the request URLs.
        session = new SessionManager(getApplicationContext());
        HashMap<String, String> user = session.getUserDetails();
        strUsername = user.get("username");
        referCodeTv.setText(strUsername);
    }

    /**
     * Sets up the ad SDKs, shows one banner and schedules a single interstitial attempt five
     * seconds after start.
     */
    private void initAdmob() {

        com.facebook.internal.g0.f.e_2.K(context, getString(R.string.admob_appId));
        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", unityAdsListener, Config.IS_TEST);

        adViewAdMob = findViewById(R.id.adViewAdMob);
        c.h.b.c.a.e_2.a_2 adRequestBuilder = new c.h.b.c.a.e_2.a_2();
        adRequestBuilder.a.n = "android_studio:ad_template";
        c.h.b.c.a.e_2 adRequestADMOB = adRequestBuilder.a();

        // The Facebook banner view is always created and added to its container; only whether it
        // loads depends on the random choice below.
        adViewFB = new com.facebook.ads.AdView(MainActivity.this, Config.AD_FB_BANNER, AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.adViewFB);
        adContainer.addView(adViewFB);

        Random random = new Random();
        // nextInt(2) returns 0 or 1 with equal chance. 1 shows the AdMob banner and hides the
        // Facebook container, 0 does the reverse, so only one banner request is made per start.
        int randomValue = random.nextInt(2);
        if (randomValue == 1) {
            //Admob
            adViewAdMob.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.GONE);
            adViewAdMob.a(adRequestADMOB);
        }else {
            //Facebook
            adViewAdMob.setVisibility(View.GONE);
            adContainer.setVisibility(View.VISIBLE);
            adViewFB.loadAd();
        }

        // The interstitial gets its unit string and the same request object as the banner here,
        // five seconds before the timer below uses it.
        interstitial = new j_2(context);
        interstitial.d(getString(R.string.interstitial_ad_unit_id));
        interstitial.b(adRequestADMOB);

        // One-shot timer. Its task runs on a background thread and moves to the UI thread before
        // touching any ad object.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Random random = new Random();
                        // nextInt(10) yields 0 to 9: 2, 5 or 8 (3 in 10) take the AdMob branch, 1,
                        // 4 or 7 (3 in 10) the Unity branch, and 0, 3, 6 or 9 (4 in 10) the
                        // Facebook branch.
                        int randomValue = random.nextInt(10);

                        if (randomValue == 2 || randomValue == 5 || randomValue == 8){
                            //AdMob Interstitial
                            interstitial.c(new c.h.b.c.a.c_2() {
                                @Override
                                public void onAdLoaded() {
                                    // Ad Loaded
                                    if (interstitial != null && interstitial.a())
                                        interstitial.f();
                                }
                            });
                            // It may have loaded during the delay
                            if (interstitial.a())
                                interstitial.f();

                        } else if (randomValue == 1 || randomValue == 4 || randomValue == 7){
                            //Unity Interstitial
                            if (UnityAds.isReady()) {
                                UnityAds.show(MainActivity.this , "video");
                            } else {
                                // When Unity Ads is not ready it is initialized again and show is
                                // called straight after, without waiting for onUnityAdsReady.
                                UnityAds.initialize(MainActivity.this, "YOUR_UNITY_GAME_ID", unityAdsListener, Config.IS_TEST);
                                UnityAds.show(MainActivity.this , "video");
                            }
                        } else {
                            //Facebook Interstitial
                            displayFacebookInterstitial();
                        }

                    }
                });
            }
        }, 5000);


    }

    /**
     * Offline the method returns without any message. The reply has the form {"result":[{...}]};
     * only the first object is read, and fields are applied only when its "success" is "1".
     */
    private void loadProfile() {
        if (new ExtraOperations().haveNetworkConnection(getApplicationContext())) {
            Uri.Builder builder = Uri.parse(Constant.PROFILE_URL).buildUpon();
            // access_key and username travel in the query string of the GET URL.
            builder.appendQueryParameter("access_key", Config.ACCESS_KEY);
            builder.appendQueryParameter("username", strUsername);
            final Request<String> stringRequest = new StringRequest(Request.Method.GET, builder.toString(),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObj = new JSONObject(response);
                                JSONArray data = jsonObj.getJSONArray("result");
                                JSONObject jObj = data.getJSONObject(0);
                                String success = jObj.getString("success");

                                if (success.equals("1")) {
                                    strFname = jObj.getString("first_name");
                                    strLName = jObj.getString("last_name");
                                    strEmail = jObj.getString("email");
                                    strCountry = jObj.getString("country_code");
                                    strPhone = jObj.getString("phone_no");
                                    strProfile = jObj.getString("prof_pic");
                                    // getInt throws JSONException when coin_total is missing or
                                    // not numeric, which skips every view update below; fields
                                    // already assigned keep their new values.
                                    totalCoin = jObj.getInt("coin_total");
                                    subscribe_date = jObj.getString("subscribe_date");
                                    expire_date = jObj.getString("expire_date");
                                    is_active = jObj.getString("is_active");

                                    // org.json's getString returns the text "null" for a JSON
                                    // null, so missing values are compared with that literal. Both
                                    // names give "First Last", only a first name gives that name,
                                    // anything else gives "Guest", including a last name alone.
                                    if (!strFname.equals("null") && !strLName.equals("null")) {
                                        txtName.setText(strFname + " " + strLName);
                                    } else if (!strFname.equals("null")) {
                                        txtName.setText(strFname);
                                    } else {
                                        txtName.setText("Guest");
                                    }

                                    // Shows the username in the header's second line, or hides
                                    // that line when it is "null".
                                    if (!strUsername.equals("null")) {
                                        txtEmail.setText(strUsername);
                                    } else {
                                        txtEmail.setVisibility(View.GONE);
                                    }
                                    // Shows the server total, replacing any credits that were
                                    // added to the label locally.
                                    toolwallet.setText(String.valueOf(totalCoin));

                                    if (!strProfile.equals("null")) {
                                        // Builds the image request for FILE_PATH_URL +
                                        // "admin/avatar/" + strProfile with 120, 120 and the
                                        // default_user_icon_gray drawable, ending at imgAvatar.
                                        // With "null" the view keeps its current image.
                                        c.e.a.b_2.e(MainActivity.this.context)
                                                .k(Config.FILE_PATH_URL + "admin/avatar/" + strProfile)
                                                .b(new c.e.a.q.e_2().k(120, 120))
                                                .b(new c.e.a.q.e_2()
                                                        .l(R.drawable.default_user_icon_gray)
                                                        .g(R.drawable.default_user_icon_gray))
                                                .b(c.e.a.q.e_2.v(k_2.a))
                                                .b(c.e.a.q.e_2.w(true))
                                                .y(imgAvatar);
                                    }

                                    if (!expire_date.equals("null")) {
                                        // "yyyy-MM-d" also parses two-digit days. The parsed date
                                        // is midnight at the start of expire_date, and before(new
                                        // Date()) is true from then on, so the user counts as
                                        // "free" for the whole expiry day; an unparseable or
                                        // "null" date also means "free".
                                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-d");
                                        Date expireDate = null;
                                        try {
                                            expireDate = dateFormat.parse(expire_date);
                                            if (expireDate.before(new Date())) {
                                                subscribe = "free";
                                            } else {
                                                subscribe = "paid";
                                            }
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                            subscribe = "free";
                                        }
                                    } else {
                                        subscribe = "free";
                                    }

                                    // Any is_active other than "1" signs the user out through the
                                    // same order as the logout dialog: Google first, then
                                    // Facebook, then the local session alone.
                                    if(!is_active.equals("1")){
                                        if (googleApiClient != null && googleApiClient.k()) {
                                            signOutGoogle();
                                        } else if (c.f.a_2.b() != null) {
                                            signOutFacebook();
                                        } else {
                                            session.logoutUser();
                                        }
                                    }



                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                        }
                    }) {
                // Volley reads getParams only for POST or PUT bodies, so this empty map has no
                // effect on these GET requests; all parameters are in the URL.
                @Override
                public Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    return params;
                }
            };
            // 60 s initial timeout, 1 retry, backoff 1.0. Volley grows the timeout by timeout
            // times multiplier, so the retry waits up to 120 s and a request can take about 180 s
            // before onErrorResponse.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            // Caching is off, so each call reaches the server and never reuses an older reply.
            stringRequest.setShouldCache(false);
            MySingleton.getInstance(this.getApplicationContext()).addToRequestque(stringRequest);
        }
    }

    /**
     * Finds every view the other methods use. It must run first, since the later init methods call
     * methods on these fields.
     */
    private void initViews() {
        toolbar = findViewById(R.id.toolbar);

        // The wallet, badge and notification views sit inside the toolbar layout, so they are
        // looked up through it.
        toolbalance = toolbar.findViewById(R.id.toolbalance);
        toolwallet = toolbar.findViewById(R.id.toolwallet);
        cart_badge = toolbar.findViewById(R.id.cart_badge);
        newNotiIcon = toolbar.findViewById(R.id.newNotiIcon);

        setSupportActionBar(toolbar);
        toolbalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWallet();
            }
        });
        newNotiIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNotification();
            }
        });
        // View.setElevation exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(4.0f);
        }

        progressBar1 = findViewById(R.id.progressBar1);
        progressBar4 = findViewById(R.id.progressBar4);
        sliderViewPager1 = findViewById(R.id.sliderViewPager1);
        bannerDots1 = findViewById(R.id.bannerDots1);

        txtName = findViewById(R.id.txtName);
        txtEmail = findViewById(R.id.txtEmail);
        imgAvatar = findViewById(R.id.imgAvatar);

        mDrawerLayout = findViewById(R.id.main_activity_DrawerLayout);
        mDrawerLayout.setStatusBarBackgroundColor(getResources().getColor(R.color.colorPrimary));

        mScrimInsetsFrameLayout = findViewById(R.id.navigation_drawer_Layout);
        // The overridden onDrawerSlide passes 0 to the superclass instead of slideOffset, so the
        // superclass sees the same offset at every slide position.
        mActionBarDrawerToggle = new b.b.k.b_2(context, mDrawerLayout, toolbar, R.string.navigation_drawer_opened, R.string.navigation_drawer_closed) {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, 0);
            }
        };

        // Register the toggle as a drawer listener
        if (mDrawerLayout.u == null) {
            mDrawerLayout.u = new ArrayList<>();
        }
        // The list is created on first use before the toggle is added, because the field may still
        // be null at this point.
        mDrawerLayout.u.add(mActionBarDrawerToggle);
        // Configured only when setSupportActionBar above produced an action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().n(false);
            getSupportActionBar().o(false);
            getSupportActionBar().s(false);
            getSupportActionBar().u(R.string.app_name);
        }

        mActionBarDrawerToggle.setDrawerIndicatorEnabled(true);
        mActionBarDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch is chosen from the view found for Gravity.START and the q check on
                // it; a missing view always takes the second call.
                View drawerView = mDrawerLayout.e(Gravity.START);
                if (drawerView != null && mDrawerLayout.q(drawerView))
                    mDrawerLayout.b(Gravity.START);
                else
                    mDrawerLayout.t(Gravity.START);
            }
        });
        mActionBarDrawerToggle.syncState();

        // Drawer width is the screen width minus the theme's action bar height, capped by the
        // space280 dimension. For example a 1080 px screen with a 168 px action bar gives 912 px,
        // and a cap of 840 px then yields 840 px.
        int navDrawerWidth = AppUtils.getScreenWidth(context) - UtilsMiscellaneous.getThemeAttributeDimensionSize(context, android.R.attr.actionBarSize);
        int maxNavDrawerWidth = getResources().getDimensionPixelSize(R.dimen.space280);
        // Writes into the existing layout params object, so the width takes effect at the next
        // layout pass.
        mScrimInsetsFrameLayout.getLayoutParams().width = Math.min(navDrawerWidth, maxNavDrawerWidth);

        //Dashbord
        checkinLL = findViewById(R.id.checkinLL);
        spinLL = findViewById(R.id.spinLL);
        scratchLL = findViewById(R.id.scratchLL);
        slotLL = findViewById(R.id.slotLL);
        diceLL = findViewById(R.id.diceLL);
        referLL = findViewById(R.id.referLL);
        referCodeTv = findViewById(R.id.referCodeTv);
        telegramIv = findViewById(R.id.telegramIv);
        whasappIv = findViewById(R.id.whasappIv);
        shareIv = findViewById(R.id.shareIv);

        //Navigation Menu
        daily_checkinFL = findViewById(R.id.nav_daily_checkin);
        spinFL = findViewById(R.id.nav_spin_win);
        scratchFL = findViewById(R.id.nav_scratch_win);
        slotFL = findViewById(R.id.nav_slot_machine);
        diceFL = findViewById(R.id.nav_dice_roll);
        nav_my_walletFL = findViewById(R.id.nav_my_wallet);
        profileFL = findViewById(R.id.nav_my_profile);
        moreFL = findViewById(R.id.nav_more);
        leaderboardFL = findViewById(R.id.nav_leaderboard);
        rateFL = findViewById(R.id.nav_rate);
        referFL = findViewById(R.id.nav_refer_earn);
        logoutFL = findViewById(R.id.nav_logout);

    }

    //trigger onclick for Navigation Menu
    private void initNavDrawer() {
        // Each entry starts its screen first and then posts a call on mDrawerLayout 50 ms later
        // through a new Handler on the main thread's looper, so that call runs after the click has
        // been handled.
        invalidateOptionsMenu();

        daily_checkinFL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Check-in stays disabled until openCheckin's request finishes or fails, so a
                // double tap sends only one check-in request.
                daily_checkinFL.setEnabled(false);
                openCheckin();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDrawerLayout.d(false);
                    }
                }, 50);
            }
        });

        spinFL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spinFL.setEnabled(false);
                openSpin();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDrawerLayout.d(false);
                    }
                }, 50);
            }
        });

        scratchFL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scratchFL.setEnabled(false);
                openScratch();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDrawerLayout.d(false);
                    }
                }, 50);
            }
        });

        slotFL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slotFL.setEnabled(false);
                openSlot();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDrawerLayout.d(false);
                    }
                }, 50);
            }
        });

        diceFL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                diceFL.setEnabled(false);
                openDice();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDrawerLayout.d(false);
                    }
                }, 50);
            }
        });

        referFL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                referFL.setEnabled(false);
                openRefer();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDrawerLayout.d(false);
                    }
                }, 50);
            }
        });

        nav_my_walletFL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nav_my_walletFL.setEnabled(false);
                openWallet();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDrawerLayout.d(false);
                    }
                }, 50);
            }
        });

        profileFL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                profileFL.setEnabled(false);
                openProfile();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDrawerLayout.d(false);
                    }
                }, 50);
            }
        });

        moreFL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moreFL.setEnabled(false);
                openMore();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDrawerLayout.d(false);
                    }
                }, 50);
            }
        });

        leaderboardFL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leaderboardFL.setEnabled(false);
                openLeaderboard();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDrawerLayout.d(false);
                    }
                }, 50);
            }
        });

        rateFL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rate and logout are not disabled on click; logout only opens a confirmation
                // dialog.
                AppUtils.gotoMarket(MainActivity.this.context);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDrawerLayout.d(false);
                    }
                }, 50);
            }
        });

        logoutFL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLogout();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDrawerLayout.d(false);
                    }
                }, 50);
            }
        });

    }

    private void initDashbord() {

        // Dashboard tiles call the same open methods as the drawer entries, without the delayed
        // drawer call.
        checkinLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkinLL.setEnabled(false);
                openCheckin();
            }
        });
        spinLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinLL.setEnabled(false);
                openSpin();
            }
        });
        scratchLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scratchLL.setEnabled(false);
                openScratch();
            }
        });
        slotLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slotLL.setEnabled(false);
                openSlot();
            }
        });
        diceLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diceLL.setEnabled(false);
                openDice();
            }
        });

        referLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                referLL.setEnabled(false);
                openRefer();
            }
        });

        referCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the referral text shown, which initSession set to the username.
                copyToClipBoard(referCodeTv.getText().toString().trim());
            }
        });

        telegramIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               createTelegram();
            }
        });
        whasappIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createWhatsApp();
            }
        });

        shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createlink();
            }
        });
    }

    private void openLogout() {
        // Confirmation dialog; the close button only dismisses, the logout button dismisses and
        // then signs out.
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_logout);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Starts from the window's current attributes, so only width and height change when they
        // are applied after show().
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        AppCompatButton closeBt = dialog.findViewById(R.id.closeBt);
        AppCompatButton logoutBt = dialog.findViewById(R.id.logoutBt);

        closeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        logoutBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Sign-out order: Google when googleApiClient exists and passes k(), otherwise
                // Facebook when c.f.a_2.b() returns non-null, otherwise the local session only;
                // each path ends in session.logoutUser().
                if (googleApiClient != null && googleApiClient.k()) {
                    signOutGoogle();
                } else if (c.f.a_2.b() != null) {
                    signOutFacebook();
                } else {
                    session.logoutUser();
                }
            }
        });

        dialog.show();
        dialog.getWindow().setAttributes(lp);

    }

    public void signOutGoogle() {
        // session.logoutUser runs only when the result callback arrives, whatever status it
        // carries.
        c.h.b.c.c.a.d.d.h_2.c(googleApiClient, googleApiClient.i(), false)
                .d(new n<Status>() {
                    @Override
                    public void onResult(Status status) {
                        session.logoutUser();
                    }
                });
    }

    public void signOutFacebook() {
        // Sends a DELETE to the "/me/permissions/" graph path with the current c.f.a_2.b() value.
        // When it completes, whatever the response, t.b().e() runs and then the session is
        // cleared.
        new c.f.v(c.f.a_2.b(), "/me/permissions/", null, a0.DELETE, new c.f.v.d_2() {
            @Override
            public void onCompleted(z graphResponse) {
                t.b().e();
                session.logoutUser();
            }
        }).e();
    }

    private void openMore() {
        // Passes "more" as the "show" extra to FragmentsActivity. Re-enabling moreFL right after
        // startActivity ends the disable set by the click handler.
        Intent intent = new Intent(context, FragmentsActivity.class);
        intent.putExtra("show", "more");
        startActivity(intent);
        moreFL.setEnabled(true);
    }

    private void openProfile() {
        Intent intent = new Intent(context, FragmentsActivity.class);
        intent.putExtra("show", "profile");
        startActivity(intent);
        profileFL.setEnabled(true);
    }

    private void openWallet() {
        Intent intent = new Intent(context, FragmentsActivity.class);
        intent.putExtra("show", "wallet");
        startActivity(intent);
        nav_my_walletFL.setEnabled(true);
    }

    private void openNotification() {
        // Resets the stored badge counter to 0 before the notification screen opens; the badge
        // text itself is not changed here.
        saveCounter();
        Intent intent = new Intent(context, FragmentsActivity.class);
        intent.putExtra("show", "notification");
        startActivity(intent);
        logoutFL.setEnabled(true);
    }

    private void openLeaderboard() {
        Intent intent = new Intent(context, FragmentsActivity.class);
        intent.putExtra("show", "leaderboard");
        startActivity(intent);
        leaderboardFL.setEnabled(true);
    }

    private void openRefer() {
        // Re-enables both the drawer entry and the dashboard tile, since either click may have led
        // here. openDice, openSlot, openScratch and openSpin do the same for their pairs.
        Intent intent = new Intent(context, FragmentsActivity.class);
        intent.putExtra("show", "refer");
        startActivity(intent);
        referFL.setEnabled(true);
        referLL.setEnabled(true);
    }

    private void openDice() {
        Intent intent = new Intent(context, FragmentsActivity.class);
        intent.putExtra("show", "dice");
        startActivity(intent);
        diceFL.setEnabled(true);
        diceLL.setEnabled(true);
    }

    private void openSlot() {
        Intent intent = new Intent(context, FragmentsActivity.class);
        intent.putExtra("show", "slot");
        startActivity(intent);
        slotFL.setEnabled(true);
        slotLL.setEnabled(true);
    }

    private void openScratch() {
        Intent intent = new Intent(context, FragmentsActivity.class);
        intent.putExtra("show", "scratch");
        startActivity(intent);
        scratchFL.setEnabled(true);
        scratchLL.setEnabled(true);
    }

    private void openSpin() {
        Intent intent = new Intent(context, FragmentsActivity.class);
        intent.putExtra("show", "spin");
        startActivity(intent);
        spinFL.setEnabled(true);
        spinLL.setEnabled(true);
    }

    private void openCheckin() {
        // Sends username and subscribe with the check-in request. Offline it re-enables both
        // check-in controls and shows a toast without contacting the server.
        if (new ExtraOperations().haveNetworkConnection(this)) {
            Uri.Builder builder = Uri.parse(Constant.ADD_CHECKIN_URL).buildUpon();
            builder.appendQueryParameter("access_key", Config.ACCESS_KEY);
            builder.appendQueryParameter("username", strUsername);
            builder.appendQueryParameter("subscribe", subscribe);
            final Request<String> stringRequest = new StringRequest(Request.Method.GET, builder.toString(),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObj = new JSONObject(response);
                                JSONArray data = jsonObj.getJSONArray("result");
                                JSONObject jObj = data.getJSONObject(0);
                                String success = jObj.getString("success");
                                String msg = jObj.getString("msg");

                                // success "0" opens the "Daily Reward Taken Already." countdown,
                                // with msg holding the seconds left; for example "3600" starts the
                                // display at 01:00:00. Both controls are re-enabled in every
                                // branch.
                                if (success.equals("0")) {
                                    daily_checkinFL.setEnabled(true);
                                    checkinLL.setEnabled(true);
                                    int time = Integer.parseInt(msg);
                                    showTimerDialog(time);
                                } else if (success.equals("1")) {
                                    daily_checkinFL.setEnabled(true);
                                    checkinLL.setEnabled(true);
                                    try {
                                        // Coin choice for an active user: an expire_date in the
                                        // past gives daily_checkin_coin, a future one gives
                                        // daily_checkin_coin_sub, and "null" gives
                                        // daily_checkin_coin. An inactive user gets only a toast.
                                        if (is_active.equals("1")) {
                                            if (!expire_date.equals("null")) {
                                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-d");
                                                Date expireDate = dateFormat.parse(expire_date);
                                                if (expireDate.before(new Date())) {
                                                    // String.valueOf maps a Java null to "null", so this
                                                    // test covers both a null field and the literal
                                                    // "null". The label shows totalCoin plus the reward:
                                                    // 150 and "10" show 160, while totalCoin stays 150
                                                    // until loadProfile runs again.
                                                    if (!String.valueOf(daily_checkin_coin).equals("null")) {
                                                        toolwallet.setText(String.valueOf(totalCoin + Integer.parseInt(daily_checkin_coin)));
                                                    }
                                                    openSuccessDialog(daily_checkin_coin);
                                                } else {
                                                    if (!String.valueOf(daily_checkin_coin_sub).equals("null")) {
                                                        toolwallet.setText(String.valueOf(totalCoin + Integer.parseInt(daily_checkin_coin_sub)));
                                                    }
                                                    openSuccessDialog(daily_checkin_coin_sub);
                                                }
                                            } else {
                                                if (!String.valueOf(daily_checkin_coin).equals("null")) {
                                                    toolwallet.setText(String.valueOf(totalCoin + Integer.parseInt(daily_checkin_coin)));
                                                }
                                                openSuccessDialog(daily_checkin_coin);
                                            }
                                        } else {
                                            Toast.makeText(MainActivity.this, "You account is not active. Please contact us.", Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    // Any other success value shows a generic error toast.
                                    daily_checkinFL.setEnabled(true);
                                    checkinLL.setEnabled(true);
                                    Toast.makeText(MainActivity.this, "ERROR_UNKNOWN", Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Malformed JSON still frees both controls so the user can try
                                // again.
                                daily_checkinFL.setEnabled(true);
                                checkinLL.setEnabled(true);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            // A network failure or timeout frees both controls without a message.
                            daily_checkinFL.setEnabled(true);
                            checkinLL.setEnabled(true);
                        }
                    }) {
                @Override
                public Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();

                    return params;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            stringRequest.setShouldCache(false);
            MySingleton.getInstance(this).addToRequestque(stringRequest);
        } else {
            daily_checkinFL.setEnabled(true);
            checkinLL.setEnabled(true);
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    private void openSuccessDialog(String coin) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_success);
        // Not cancelable, so back and outside taps leave it open; bt_close is the only way out,
        // and it triggers one more interstitial.
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView title = dialog.findViewById(R.id.title);
        TextView content = dialog.findViewById(R.id.content);

        // A reward of exactly "0" shows the loss text with an interstitial; any other value shows
        // the coin text with a rewarded ad.
        if (coin.equals("0")) {
            title.setText("Oops !!!");
            content.setText("Better Luck Next Time.");
            showInterstitialAd();
        } else {
            title.setText("Congratulations !");
            content.setText(coin + " Coins Successfully Received.");
            showRewardedAd();
        }

        AppCompatButton bt_close = dialog.findViewById(R.id.bt_close);
        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showInterstitialAd();
            }
        });

        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    private void showTimerDialog(int time) {

        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_countdown);
        // Not cancelable, so the countdown runs until bt_close stops it.
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView title = dialog.findViewById(R.id.title);
        title.setText("Daily Reward Taken Already.");
        // Rebinding contentCheckin makes displayText write into this dialog's content view.
        contentCheckin = dialog.findViewById(R.id.content);

        // Converts seconds to milliseconds: 90 becomes 90,000 ms, shown first as 00:01:30.
        long timer = time * 1000;
        // Stopping first ends any countdown left from an earlier dialog, since setTime replaces
        // the field without cancelling it.
        stopCountDown();
        setTime(timer);
        startCountDown();

        showInterstitialAd();

        AppCompatButton bt_close = dialog.findViewById(R.id.bt_close);
        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                stopCountDown();
                showRewardedAd();
            }
        });

        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    private void loadSetting() {
        // Fills the twelve static limit and coin fields from the first result object when success
        // is "1". On a JSON error, fields read before it keep their new values and the rest keep
        // their old ones.
        if (new ExtraOperations().haveNetworkConnection(getApplicationContext())) {
            Uri.Builder builder = Uri.parse(Constant.GET_SETTING_URL).buildUpon();
            builder.appendQueryParameter("access_key", Config.ACCESS_KEY);
            final Request<String> stringRequest = new StringRequest(Request.Method.GET, builder.toString(),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObj = new JSONObject(response);
                                JSONArray data = jsonObj.getJSONArray("result");
                                JSONObject jObj = data.getJSONObject(0);
                                String success = jObj.getString("success");

                                if (success.equals("1")) {
                                    // getString also returns numbers as text, so these fields hold
                                    // e.g. "10" whether the server sends 10 or "10".
                                    daily_spin_limit = jObj.getString("daily_spin_limit");
                                    daily_scratch_limit = jObj.getString("daily_scratch_limit");
                                    daily_checkin_coin = jObj.getString("daily_checkin_coin");
                                    daily_slot_limit = jObj.getString("daily_slot_limit");
                                    daily_dice_limit = jObj.getString("daily_dice_limit");
                                    daily_watch_limit = jObj.getString("daily_watch_limit");

                                    daily_spin_limit_sub = jObj.getString("daily_spin_limit_sub");
                                    daily_scratch_limit_sub = jObj.getString("daily_scratch_limit_sub");
                                    daily_checkin_coin_sub = jObj.getString("daily_checkin_coin_sub");
                                    daily_slot_limit_sub = jObj.getString("daily_slot_limit_sub");
                                    daily_dice_limit_sub = jObj.getString("daily_dice_limit_sub");
                                    daily_watch_limit_sub = jObj.getString("daily_watch_limit_sub");

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                        }
                    }) {
                @Override
                public Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();

                    return params;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            stringRequest.setShouldCache(false);
            MySingleton.getInstance(this.getApplicationContext()).addToRequestque(stringRequest);
        } else {
            Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the progress bar, fetches the banner array, then builds the adapter and the dots and
     * starts timer1. There is no network check here; offline the request fails and the error
     * handler runs.
     */
    private void loadSlider() {
        progressBar1.setVisibility(View.VISIBLE);
        sliderViewPager1.setVisibility(View.GONE);
        Uri.Builder builder = Uri.parse(Constant.SLIDER_URL).buildUpon();
        builder.appendQueryParameter("access_key", Config.ACCESS_KEY);
        Request<JSONArray> arrayRequest = new JsonArrayRequest(Request.Method.GET, builder.toString(), null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    // Each item is added even when one of its fields fails to parse, leaving that
                    // Slider partly filled. The progress bar is hidden after the first item that
                    // parses fully.
                    for (int i = 0; i < response.length(); i++) {
                        Slider listdata = new Slider();
                        try {
                            JSONObject json_data = response.getJSONObject(i);
                            listdata.setBanner(json_data.getString("banner"));
                            listdata.setLink(json_data.getString("link"));
                            listdata.setTitle(json_data.getString("title"));
                            progressBar1.setVisibility(View.GONE);
                            sliderViewPager1.setVisibility(View.VISIBLE);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        sliderList.add(listdata);
                    }

                    sliderPagerAdapter1 = new SliderHomeAdapter(sliderList, getApplicationContext());
                    sliderPagerAdapter1.notifyDataSetChanged();
                    sliderViewPager1.setAdapter(sliderPagerAdapter1);

                    // One dot per page, all inactive at first.
                    dotsCount1 = sliderPagerAdapter1.getCount();
                    dots1 = new ImageView[dotsCount1];
                    for (int i = 0; i < dotsCount1; i++) {
                        try {
                            dots1[i] = new ImageView(getApplicationContext());
                            dots1[i].setImageDrawable(b.i.f.a_2.e(getApplicationContext(), R.drawable.dot_nonactive));
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // setMargins takes pixels, so each dot gets 8 px on the left and
                            // right, whatever the screen density.
                            params.setMargins(8, 0, 8, 0);
                            bannerDots1.addView(dots1[i], params);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // With an empty reply dots1 has length 0 and this line throws; the outer catch
                    // absorbs it, so timer1 is not created and onResume has nothing to restart.
                    dots1[0].setImageDrawable(b.i.f.a_2.e(getApplicationContext(), R.drawable.dot_active));
                    sliderViewPager1.addOnPageChangeListener(new ViewPager.j_2() {
                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int pos) {
                            try {
                                // Keeping page1 in step with swipes makes the next automatic step
                                // continue from the page the user chose.
                                page1 = pos;
                                for (int i = 0; i < dotsCount1; i++) {
                                    try {
                                        // All dots are reset before the selected one is marked, so
                                        // exactly one shows as active.
                                        dots1[i].setImageDrawable(b.i.f.a_2.e(getApplicationContext(), R.drawable.dot_nonactive));
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                }
                                dots1[pos].setImageDrawable(b.i.f.a_2.e(getApplicationContext(), R.drawable.dot_active));
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }

                        }
                    });

                    //Auto change pager
                    timer1 = new Timer();
                    // First step after 2 s, then every 4 s.
                    timer1.scheduleAtFixedRate(new MyTimerTask1(), 2000, 4000);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // On failure the progress bar is hidden and the pager shown, even though no
                // adapter was set.
                progressBar1.setVisibility(View.GONE);
                sliderViewPager1.setVisibility(View.VISIBLE);
            }
        });
        arrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        arrayRequest.setShouldCache(false);
        MySingleton.getInstance(this).addToRequestque(arrayRequest);
    }

    public void openWebPage(String url) {
        try {
            Uri webpage = Uri.parse(url);
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                webpage = Uri.parse("http://" + url);
            }

            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Raised when no installed app handles ACTION_VIEW for the URI; the user then sees a
            // toast.
            Toast.makeText(this, "No application can handle this request."
                    + " Please install a web browser or check your URL.", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    private void loadWelcome() {
        // Sends username with the request. The dialog appears only when the first result object
        // has success "1" and is_seen is a JSON null.
        if (new ExtraOperations().haveNetworkConnection(getApplicationContext())) {
            Uri.Builder builder = Uri.parse(Constant.WELCOME_DIALOG_URL).buildUpon();
            builder.appendQueryParameter("access_key", Config.ACCESS_KEY);
            builder.appendQueryParameter("username", strUsername);
            final Request<String> stringRequest = new StringRequest(Request.Method.GET, builder.toString(),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObj = new JSONObject(response);
                                JSONArray data = jsonObj.getJSONArray("result");
                                JSONObject jObj = data.getJSONObject(0);
                                String success = jObj.getString("success");

                                if (success.equals("1")) {
                                    idSt = jObj.getString("id");
                                    iconSt = jObj.getString("icon");
                                    titleSt = jObj.getString("title");
                                    descSt = jObj.getString("description");
                                    linkSt = jObj.getString("external_link");
                                    actionSt = jObj.getString("button_text");
                                    seenSt = jObj.getString("is_seen");
                                    // getInt throws when coins is missing or not numeric, which
                                    // skips the dialog for this start.
                                    coinsInt = jObj.getInt("coins");

                                    // Only a JSON null in is_seen reaches checkFirstRun, so once
                                    // the server records a value the dialog stops appearing.
                                    if (seenSt.equals("null")) {
                                        checkFirstRun(idSt, iconSt, titleSt, descSt, linkSt, actionSt, coinsInt);
                                    }

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                        }
                    }) {
                @Override
                public Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();

                    return params;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            stringRequest.setShouldCache(false);
            MySingleton.getInstance(this.getApplicationContext()).addToRequestque(stringRequest);
        } else {
            Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the dialog from dialog_subscribe. A "null" button text falls back to "OK", and a
     * "null" icon leaves iconIv as the layout defines it.
     */
    public void checkFirstRun(final String id, final String icon, String title, String description, final String external_link, String buttonText, final int coins) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_subscribe, null);
        builder.setView(view);

        iconIv = view.findViewById(R.id.iconIv);
        titleTv = view.findViewById(R.id.titleTv);
        descTv = view.findViewById(R.id.descTv);
        actionBt = view.findViewById(R.id.actionBt);
        LinearLayout dialog_welcome = view.findViewById(R.id.dialog_welcome);

        // Created before the listeners are attached so that both can dismiss it.
        final AlertDialog dialog = builder.create();

        titleTv.setText(title);
        descTv.setText(description);

        if (!buttonText.equals("null")) {
            actionBt.setText(buttonText);
        } else {
            actionBt.setText("OK");
        }
        if (!icon.equals("null")) {
            // Builds the image request for FILE_PATH_URL + icon with 100, 100 and the ic_logo
            // drawable, ending at iconIv.
            c.e.a.b_2.e(MainActivity.this)
                    .k(Config.FILE_PATH_URL + icon)
                    .b(new c.e.a.q.e_2().k(100, 100))
                    .b(new c.e.a.q.e_2()
                            .l(R.drawable.ic_logo)
                            .g(R.drawable.ic_logo))
                    .b(c.e.a.q.e_2.v(k_2.a))
                    .b(c.e.a.q.e_2.w(true))
                    .y(iconIv);

        }
        // A tap on the dialog body acts exactly like the action button.
        dialog_welcome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // updateSeen is called before the dialog closes on every tap, so the server is
                // told even when no app can open the link. Closing with back, which an AlertDialog
                // allows by default, skips updateSeen.
                updateSeen(id, strUsername, coins);
                if (!external_link.equals("null")) {
                    dialog.dismiss();
                    try {
                        // The link is opened with ACTION_VIEW as given, without the scheme fix
                        // that openWebPage applies.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(external_link)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    dialog.dismiss();
                }

            }
        });

        actionBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateSeen(id, strUsername, coins);
                if (!external_link.equals("null")) {
                    dialog.dismiss();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(external_link)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    /**
     * Reports the welcome message as seen. There is no network check; on success the label shows
     * totalCoin plus coins, so 150 and 20 show 170, while totalCoin itself is unchanged.
     */
    private void updateSeen(String id, String username, final int coins) {

        Uri.Builder builder = Uri.parse(Constant.WELCOME_VIEW_URL).buildUpon();
        builder.appendQueryParameter("access_key", Config.ACCESS_KEY);
        builder.appendQueryParameter("wlcm_id", id);
        builder.appendQueryParameter("username", username);
        final Request<String> stringRequest = new StringRequest(Request.Method.GET, builder.toString(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            JSONArray data = jsonObj.getJSONArray("result");
                            JSONObject jObj = data.getJSONObject(0);
                            String success = jObj.getString("success");
                            String msg = jObj.getString("msg");

                            if (success.equals("1")) {
                                toolwallet.setText(String.valueOf(totalCoin + coins));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        stringRequest.setShouldCache(false);
        MySingleton.getInstance(this).addToRequestque(stringRequest);
    }

    private void JSON_PARSE_DATA_AFTER_WEBCALL_customOffer(JSONArray array) {
        // Clearing first keeps repeated loads from appending duplicates.
        offersList.clear();
        for (int i = 0; i < array.length(); i++) {
            Offers listdata = new Offers();
            try {
                JSONObject json = array.getJSONObject(i);
                listdata.setMrkt_id(json.getString("mrkt_id"));
                listdata.setMrkt_type(json.getString("mrkt_type"));
                listdata.setTitle(json.getString("title"));
                listdata.setSubtitle(json.getString("subtitle"));
                listdata.setMrkt_desc(json.getString("mrkt_desc"));
                listdata.setIcon(json.getString("icon"));
                listdata.setUrl(json.getString("url"));
                listdata.setDownload_coin(json.getString("download_coin"));
                listdata.setReg_coin(json.getString("reg_coin"));
                listdata.setIs_reg(json.getString("is_reg"));

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Entries that failed to parse are still added, with only the fields read before the
            // error.
            offersList.add(listdata);
        }
        // A new adapter is set each time the list is non-empty; an empty list hides both the list
        // and the spinner.
        if (!offersList.isEmpty()) {
            offersAdapter = new OffersAdapter(MainActivity.this, offersList);
            offersAdapter.notifyDataSetChanged();
            recyclerView4.setAdapter(offersAdapter);

            recyclerView4.setVisibility(View.VISIBLE);
            progressBar4.setVisibility(View.GONE);

        } else {
            recyclerView4.setVisibility(View.GONE);
            progressBar4.setVisibility(View.GONE);
        }
    }

    private void load_customOffer() {

        // The list stays hidden and the spinner shown until the reply or an error arrives.
        recyclerView4.setVisibility(View.GONE);
        progressBar4.setVisibility(View.VISIBLE);

        Uri.Builder builder = Uri.parse(Constant.GET_OFFERS_URL).buildUpon();
        builder.appendQueryParameter("access_key", Config.ACCESS_KEY);
        // This constructor form makes a GET request.
        offersArrayRequest = new JsonArrayRequest(builder.toString(), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                progressBar4.setVisibility(View.GONE);
                JSON_PARSE_DATA_AFTER_WEBCALL_customOffer(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                recyclerView4.setVisibility(View.GONE);

                progressBar4.setVisibility(View.GONE);
            }
        });
        // Volley.newRequestQueue creates and starts a new queue on every call, separate from
        // MySingleton.
        offersRequestQueue = Volley.newRequestQueue(MainActivity.this);
        offersArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        offersArrayRequest.setShouldCache(false);
        // Clear the request cache before queuing
        offersRequestQueue.getCache().clear();
        offersRequestQueue.add(offersArrayRequest);

    }

    public void getCounter(){
        // A missing "counter" key reads as 0.
        preferences = getSharedPreferences(prefName, MODE_PRIVATE);
        count = preferences.getInt("counter",0);
        cart_badge.setText(count+"");
    }

    public void saveCounter(){
        // Resets the in-memory count too; apply writes to disk in the background.
        count = 0;
        preferences = getSharedPreferences(prefName, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("counter",count);
        editor.apply();
    }

    public void showRewardedAd() {
        Random random = new Random();
        // nextInt(10) yields 0 to 9: 2, 5 or 9 (3 in 10) take the AdMob branch, 1, 4 or 7 (3 in
        // 10) the Unity branch, and 0, 3, 6 or 8 (4 in 10) the Facebook branch.
        int randomValue = random.nextInt(10);
        if (randomValue == 2 || randomValue == 5 || randomValue == 9){
            //AdMob Reward
            displayAdMobReward();
        }else {
           if(randomValue == 1 || randomValue == 4 || randomValue == 7){
               //Unity Reward
               displayUnityReward();
           }else {
               //Facebook Reward
               displayFacebookRewarded();
           }
        }
    }

    public void showInterstitialAd() {
        Random random = new Random();
        // Same split as showRewardedAd: AdMob for 2, 5 or 9, Unity for 1, 4 or 7, Facebook for 0,
        // 3, 6 or 8.
        int randomValue = random.nextInt(10);
        if (randomValue == 2 || randomValue == 5 || randomValue == 9){
            //AdMob Interstitial
            displayAdMobInterstitial();
        }else {
            if(randomValue == 1 || randomValue == 4 || randomValue == 7){
                //Unity Interstitial
                displayUnityInterstitial();
            }else {
                //Facebook Interstitial
                displayFacebookInterstitial();
            }
        }
    }

    /**
     * Replaces the interstitial field with a new object built from the interstitial unit string
     * and a fresh request; its loaded callback calls f() only when a() returns true.
     */
    public void displayAdMobInterstitial() {

        com.facebook.internal.g0.f.e_2.K(context, getString(R.string.admob_appId));

        c.h.b.c.a.e_2.a_2 adRequestBuilder = new c.h.b.c.a.e_2.a_2();
        adRequestBuilder.a.n = "android_studio:ad_template";
        c.h.b.c.a.e_2 adRequestADMOB = adRequestBuilder.a();

        interstitial = new j_2(MainActivity.this);
        interstitial.d(getString(R.string.interstitial_ad_unit_id));
        interstitial.b(adRequestADMOB);

        interstitial.c(new c.h.b.c.a.c_2() {
            @Override
            public void onAdLoaded() {
                // Ad Loaded
                if (interstitial != null && interstitial.a())
                    interstitial.f();
            }
        });

    }

    public void displayUnityInterstitial() {

        // Uses the "video" placement. When Unity Ads is not ready it is initialized and show is
        // called straight after, without waiting for readiness.
        if (UnityAds.isReady()) {
            UnityAds.show(MainActivity.this , "video");
        } else {
            UnityAds.initialize(MainActivity.this, "YOUR_UNITY_GAME_ID", unityAdsListener, Config.IS_TEST);
            UnityAds.show(MainActivity.this , "video");
        }
    }

    public void displayFacebookInterstitial() {

        // A new ad object is made on each call, replacing the field that onDestroy destroys. It is
        // shown from onAdLoaded as soon as loading ends; load errors are only logged.
        interstitialAdFB = new InterstitialAd(MainActivity.this, Config.AD_FB_INTERSTITIAL);
        // Set listeners for the Interstitial Ad
        interstitialAdFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAdFB.show();
            }
            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }
            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });

        interstitialAdFB.loadAd();
    }

    public void displayAdMobReward() {

        // Builds a fresh request without the template value set in initAdmob, and reaches the
        // rewarded object through casts to eh. Its loaded callback calls d() only when a() returns
        // true; the other callbacks take no action.
        com.facebook.internal.g0.f.e_2.K(context, getString(R.string.admob_appId));

        mRewardedVideoAd = com.facebook.internal.g0.f.e_2.F(MainActivity.this);

        c.h.b.c.a.e_2 adRequest = new c.h.b.c.a.e_2.a_2()
                .a();
        ((eh) mRewardedVideoAd).b(getString(R.string.reward_ad_unit_id),adRequest);

        ((eh) mRewardedVideoAd).c(new c.h.b.c.a.b0.d_2() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // Ad Loaded
                if (mRewardedVideoAd != null && ((eh) mRewardedVideoAd).a())
                    ((eh) mRewardedVideoAd).d();
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {

            }

            @Override
            public void onRewarded(c.h.b.c.a.b0.b_2 reward) {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });
    }

    public void displayUnityReward() {
        // Uses the "rewardedVideo" placement, with the same initialize-then-show step when not
        // ready. onUnityAdsFinish takes no action for any finish state.
        if (UnityAds.isReady()) {
            UnityAds.show(MainActivity.this , "rewardedVideo");
        } else {
            UnityAds.initialize(MainActivity.this, "YOUR_UNITY_GAME_ID", unityAdsListener, Config.IS_TEST);
            UnityAds.show(MainActivity.this , "rewardedVideo");
        }
    }

    public void displayFacebookRewarded() {
        // A new rewarded object is made on each call, replacing the field that onDestroy destroys.
        // It is shown from onAdLoaded; completion and closing are only logged.
        rewardedAdFB = new RewardedVideoAd(MainActivity.this, Config.AD_FB_REWARD);
        // Set listeners for the Rewarded Video Ad
        rewardedAdFB.setAdListener(new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Rewarded video ad failed to load
                Log.e(TAG, "Rewarded video ad failed to load: " + error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Rewarded video ad is loaded and ready to be displayed
                rewardedAdFB.show();
                Log.d(TAG, "Rewarded video ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Rewarded video ad clicked
                Log.d(TAG, "Rewarded video ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Rewarded video ad impression logged!");
            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.d(TAG, "Rewarded video completed!");
            }

            @Override
            public void onRewardedVideoClosed() {
                Log.d(TAG, "Rewarded video ad closed!");
            }
        });
        rewardedAdFB.loadAd();
    }

    private void copyToClipBoard(String referCode) {
        // The clip is made before the null check; with no clipboard service the method returns
        // without a toast.
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("label", referCode);

        if (clipboardManager == null) {
            return;
        }
        clipboardManager.setPrimaryClip(clipData);

        Toast.makeText(getApplicationContext(), "Code Copied", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // The second press within 1500 ms finishes the activity. For example a press at 0 s shows
        // the toast, a press at 1.2 s exits, and a press at 2 s starts the window over.
        if (doubleBackToExitPressedOnce) {
            finish();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        AppUtils.toastShort(context, getString(R.string.click_back_again));

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 1500);
    }

    public void createlink() {
        // Builds a long dynamic-link Bundle from the default c.h.c.d_2 app's API key, the constant
        // domain, a link and the package name as apn, and logs it. createReferlink at the end then
        // builds and shares the referral link.
        final String TAG = "main";
        Log.e(TAG, "create link ");

        c.h.c.o.b_2.a();
        String domain = "referapp.page.link";

        // Build the long dynamic link parameters
        Bundle builderParams = new Bundle();
        c.h.c.d_2 firebaseApp = c.h.c.d_2.c();
        firebaseApp.a();
        builderParams.putString("apiKey", firebaseApp.c_4.a);
        Bundle linkParams = new Bundle();
        builderParams.putBundle("parameters", linkParams);
        linkParams.putParcelable("link", Uri.parse("https://www.referapp.example/"));
        // The domain is a constant of eight lowercase letters followed by ".page.link", which
        // matches the second pattern, so this check never throws here.
        if (!domain.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$")
                && !domain.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$")) {
            throw new IllegalArgumentException("Use setDomainUriPrefix() instead, setDynamicLinkDomain() is only applicable for *.page.link and *.app.goo.gl domains.");
        }
        builderParams.putString("domain", domain);
        builderParams.putString("domainUriPrefix", "https://" + domain);
        Bundle androidParams = new Bundle();
        c.h.c.d_2 packageApp = c.h.c.d_2.c();
        packageApp.a();
        androidParams.putString("apn", packageApp.a.getPackageName());
        linkParams.putAll(new c.h.c.o.a_2.a_3(androidParams, null).a);
        c.h.c.o.e.f_2.b(builderParams);
        c.h.c.o.a_2 shareLink = new c.h.c.o.a_2(builderParams);
        Log.e(TAG, "  Long refer " + shareLink.a());
        createReferlink(strUsername);
    }

    public void createReferlink(String refer_code) {
        final String TAG = "mainactivity";
        // refer_code is concatenated as is. The apn, st, sd and si parameters carry the package
        // name, social title, description and image of the long-link format.
        String refer = "https://referapp.page.link/?link=https://play.google.com/store/apps/details?id=com.example.simplymoney/myrefer.php?refercode="
                + refer_code + "&apn=" + getPackageName() + "&st=Refer More To Earn More&sd=Refer a friends and earn 100 coins once the referred complete 1 offer on Make Money." +
                " The more your friends use your referral code the more you earn." +
                "&si=https://static.referapp.example/app_icon_80x80.png";
        Log.e(TAG, "sharelink - " + refer);

        c.h.c.o.e.f_2 dynamicLinks = (c.h.c.o.e.f_2) c.h.c.o.b_2.a();

        // Request a short link for the long referral link
        Bundle builderParams = new Bundle();
        c.h.c.d_2 firebaseApp = c.h.c.d_2.c();
        firebaseApp.a();
        builderParams.putString("apiKey", firebaseApp.c_4.a);
        builderParams.putBundle("parameters", new Bundle());
        builderParams.putParcelable("dynamicLink", Uri.parse(refer));
        // The key was just read from the c.h.c.d_2 app, so a null here means that app has no API
        // key configured.
        if (builderParams.getString("apiKey") == null) {
            throw new IllegalArgumentException("Missing API key. Set with setApiKey().");
        }
        c.h.c.o.e.f_2.b(builderParams);

        // The request is made through dynamicLinks.a.g(1, ...) with MainActivity.this passed to
        // the completion listener. When task.m() is true, the short link from task.j().d() is sent
        // in an ACTION_SEND text intent without a target package, so the system lets the user pick
        // an app; otherwise task.i() is logged.
        dynamicLinks.a.g(1, new c.h.c.o.e.k_2(builderParams)).b(MainActivity.this, new c.h.b.c.m.c_2<c.h.c.o.d_2>() {
            @Override
            public void onComplete(h_2<c.h.c.o.d_2> task) {
                if (task.m()) {
                    Uri shortLink = task.j().d();
                    Uri flowchartLink = task.j().e();
                    Log.e("main ", "short link " + shortLink.toString());
                    Intent txtIntent = new Intent();
                    txtIntent.setAction(Intent.ACTION_SEND);
                    txtIntent.putExtra(Intent.EXTRA_TEXT, (shortLink.toString()));
                    txtIntent.setType("text/plain");
                    startActivity(txtIntent);
                } else {
                    // Error

                    Log.e("main", " error " + task.i());

                }
            }
        });

    }

    public void createWhatsApp() {
        // Builds and logs the same long link as createlink, then hands the username to
        // createReferWhatsApp for the actual share.
        final String TAG = "main";
        Log.e(TAG, "create link ");

        c.h.c.o.b_2.a();
        String domain = "referapp.page.link";

        // Build the long dynamic link parameters
        Bundle builderParams = new Bundle();
        c.h.c.d_2 firebaseApp = c.h.c.d_2.c();
        firebaseApp.a();
        builderParams.putString("apiKey", firebaseApp.c_4.a);
        Bundle linkParams = new Bundle();
        builderParams.putBundle("parameters", linkParams);
        linkParams.putParcelable("link", Uri.parse("https://www.referapp.example/"));
        if (!domain.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$")
                && !domain.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$")) {
            throw new IllegalArgumentException("Use setDomainUriPrefix() instead, setDynamicLinkDomain() is only applicable for *.page.link and *.app.goo.gl domains.");
        }
        builderParams.putString("domain", domain);
        builderParams.putString("domainUriPrefix", "https://" + domain);
        Bundle androidParams = new Bundle();
        c.h.c.d_2 packageApp = c.h.c.d_2.c();
        packageApp.a();
        androidParams.putString("apn", packageApp.a.getPackageName());
        linkParams.putAll(new c.h.c.o.a_2.a_3(androidParams, null).a);
        c.h.c.o.e.f_2.b(builderParams);
        c.h.c.o.a_2 shareLink = new c.h.c.o.a_2(builderParams);
        Log.e(TAG, "  Long refer " + shareLink.a());
        createReferWhatsApp(strUsername);
    }

    public void createReferWhatsApp(String refer_code) {
        // Requests the same short referral link as createReferlink but targets a single app.
        final String TAG = "mainactivity";
        String refer = "https://referapp.page.link/?link=https://play.google.com/store/apps/details?id=com.example.simplymoney/myrefer.php?refercode="
                + refer_code + "&apn=" + getPackageName() + "&st=Refer More To Earn More&sd=Refer a friends and earn 100 coins once the referred complete 1 offer on Make Money." +
                " The more your friends use your referral code the more you earn." +
                "&si=https://static.referapp.example/app_icon_80x80.png";
        Log.e(TAG, "sharelink - " + refer);

        c.h.c.o.e.f_2 dynamicLinks = (c.h.c.o.e.f_2) c.h.c.o.b_2.a();

        // Request a short link for the long referral link
        Bundle builderParams = new Bundle();
        c.h.c.d_2 firebaseApp = c.h.c.d_2.c();
        firebaseApp.a();
        builderParams.putString("apiKey", firebaseApp.c_4.a);
        builderParams.putBundle("parameters", new Bundle());
        builderParams.putParcelable("dynamicLink", Uri.parse(refer));
        if (builderParams.getString("apiKey") == null) {
            throw new IllegalArgumentException("Missing API key. Set with setApiKey().");
        }
        c.h.c.o.e.f_2.b(builderParams);

        dynamicLinks.a.g(1, new c.h.c.o.e.k_2(builderParams)).b(MainActivity.this, new c.h.b.c.m.c_2<c.h.c.o.d_2>() {
            @Override
            public void onComplete(h_2<c.h.c.o.d_2> task) {
                if (task.m()) {
                    Uri shortLink = task.j().d();
                    Uri flowchartLink = task.j().e();
                    Log.e("main ", "short link " + shortLink.toString());
                    try {
                        Intent txtIntent = new Intent();
                        txtIntent.setAction(Intent.ACTION_SEND);
                        txtIntent.putExtra(Intent.EXTRA_TEXT, (shortLink.toString()));
                        txtIntent.setType("text/plain");
                        // setPackage limits the share to the app with the package "com.whatsapp";
                        // when it is not installed, startActivity throws ActivityNotFoundException
                        // and the toast below appears.
                        txtIntent.setPackage("com.whatsapp");
                        startActivity(txtIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "Application not installed.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Error
                    Log.e("main", " error " + task.i());
                }
            }
        });

    }

    public void createTelegram() {
        // Builds and logs the same long link as createlink, then hands the username to
        // createReferTelegram for the actual share.
        final String TAG = "main";
        Log.e(TAG, "create link ");

        c.h.c.o.b_2.a();
        String domain = "referapp.page.link";

        // Build the long dynamic link parameters
        Bundle builderParams = new Bundle();
        c.h.c.d_2 firebaseApp = c.h.c.d_2.c();
        firebaseApp.a();
        builderParams.putString("apiKey", firebaseApp.c_4.a);
        Bundle linkParams = new Bundle();
        builderParams.putBundle("parameters", linkParams);
        linkParams.putParcelable("link", Uri.parse("https://www.referapp.example/"));
        if (!domain.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$")
                && !domain.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$")) {
            throw new IllegalArgumentException("Use setDomainUriPrefix() instead, setDynamicLinkDomain() is only applicable for *.page.link and *.app.goo.gl domains.");
        }
        builderParams.putString("domain", domain);
        builderParams.putString("domainUriPrefix", "https://" + domain);
        Bundle androidParams = new Bundle();
        c.h.c.d_2 packageApp = c.h.c.d_2.c();
        packageApp.a();
        androidParams.putString("apn", packageApp.a.getPackageName());
        linkParams.putAll(new c.h.c.o.a_2.a_3(androidParams, null).a);
        c.h.c.o.e.f_2.b(builderParams);
        c.h.c.o.a_2 shareLink = new c.h.c.o.a_2(builderParams);
        Log.e(TAG, "  Long refer " + shareLink.a());
        createReferTelegram(strUsername);
    }

    public void createReferTelegram(String refer_code) {
        // Requests the same short referral link as createReferlink but targets a single app.
        final String TAG = "mainactivity";
        String refer = "https://referapp.page.link/?link=https://play.google.com/store/apps/details?id=com.example.simplymoney/myrefer.php?refercode="
                + refer_code + "&apn=" + getPackageName() + "&st=Refer More To Earn More&sd=Refer a friends and earn 100 coins once the referred complete 1 offer on Make Money." +
                " The more your friends use your referral code the more you earn." +
                "&si=https://static.referapp.example/app_icon_80x80.png";
        Log.e(TAG, "sharelink - " + refer);

        c.h.c.o.e.f_2 dynamicLinks = (c.h.c.o.e.f_2) c.h.c.o.b_2.a();

        // Request a short link for the long referral link
        Bundle builderParams = new Bundle();
        c.h.c.d_2 firebaseApp = c.h.c.d_2.c();
        firebaseApp.a();
        builderParams.putString("apiKey", firebaseApp.c_4.a);
        builderParams.putBundle("parameters", new Bundle());
        builderParams.putParcelable("dynamicLink", Uri.parse(refer));
        if (builderParams.getString("apiKey") == null) {
            throw new IllegalArgumentException("Missing API key. Set with setApiKey().");
        }
        c.h.c.o.e.f_2.b(builderParams);

        dynamicLinks.a.g(1, new c.h.c.o.e.k_2(builderParams)).b(MainActivity.this, new c.h.b.c.m.c_2<c.h.c.o.d_2>() {
            @Override
            public void onComplete(h_2<c.h.c.o.d_2> task) {
                if (task.m()) {
                    Uri shortLink = task.j().d();
                    Uri flowchartLink = task.j().e();
                    Log.e("main ", "short link " + shortLink.toString());
                    try {
                        Intent txtIntent = new Intent();
                        txtIntent.setAction(Intent.ACTION_SEND);
                        txtIntent.putExtra(Intent.EXTRA_TEXT, (shortLink.toString()));
                        txtIntent.setType("text/plain");
                        // Limits the share to the package "org.telegram.messenger"; if that app is
                        // missing, the catch shows "Application not installed." instead.
                        txtIntent.setPackage("org.telegram.messenger");
                        startActivity(txtIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "Application not installed.", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // Error
                    Log.e("main", " error " + task.i());
                }
            }
        });

    }

}
