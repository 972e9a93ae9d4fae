/*
 * Runs a scratch-card screen. Scratching a card past half draws a prize from a 37-sector wheel
 * angle, reports it to the server and shows the outcome. The cards left today, the coins earned
 * today and the wallet total come from server requests made when the view is created, and their
 * responses write into the views. The reveal listener and the scratch button share revealPercent
 * and degree: the first scratch of a card fills degree and the coin label, and reaching 50 percent
 * sends that same sector to the server. A refusal carries a wait in seconds that drives a
 * CountDownTimer shown in a dialog, and opening or closing each dialog starts an interstitial or
 * rewarded ad picked at random among the Unity, Facebook and displayAdMob paths.
 */
package com.lorvatix.simplymoney.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import c.h.b.c.a.j_2;
import c.h.b.c.h.a.eh;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.anupkumarpanwar.scratchview.ScratchView;
import com.lorvatix.simplymoney.R;
import com.lorvatix.simplymoney.activity.MainActivity;
import com.lorvatix.simplymoney.common.Config;
import com.lorvatix.simplymoney.common.Constant;
import com.lorvatix.simplymoney.session.SessionManager;
import com.lorvatix.simplymoney.utility.ExtraOperations;
import com.lorvatix.simplymoney.utility.MySingleton;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScratchWinFragment extends Fragment {

    /**
     * Shows the drawn prize, written by loadRandomNumber on a card's first scratch, before the
     * cover comes off.
     */
    public TextView scratchCoin;
    public ScratchView scratchCard;
    public Button scratchButton;
    /**
     * Holds the cards left today as text; the button handler and a successful claim parse it as an
     * integer, so it must stay numeric.
     */
    public TextView countTv;
    public TextView totalTv;
    public TextView gratingTv;
    /**
     * Coins earned today, set from the limit response and raised locally by each claimed prize.
     */
    public TextView coinTv;

    public View view;
    /**
     * Last reveal fraction from the scratch view; 0 means no prize has been drawn yet for the
     * current card, and the scratch button sets it back to 0.
     */
    public float revealPercent = 0;

    public j_2 interstitial;
    public c.h.b.c.a.b0.c_2 mRewardedVideoAd;
    public RewardedVideoAd rewardedAdFB;
    public InterstitialAd interstitialAdFB;
    /**
     * Remaining time split for display by calculateTime, while mMilliSeconds holds the full length
     * given to the next timer.
     */
    public long mHours = 0;
    public long mMinutes = 0;
    public long mSeconds = 0;
    public long mMilliSeconds = 0;
    /**
     * Replaced by each initCounter call, so stopCountDown must run before setTime to cancel the
     * timer that is still running.
     */
    public CountDownTimer mCountDownTimer;
    /**
     * Optional observer told of every tick and of the finish, each time after the dialog text has
     * been updated.
     */
    public TimerListener mListener;
    /**
     * Optional text placed before and after the HH:MM:SS value when not empty, each separated from
     * it by a space.
     */
    public CharSequence mPrefixText;
    public CharSequence mSuffixText;

    public SessionManager session;
    public String strUsername;
    /**
     * Wallet total from the profile response, also copied into MainActivity.toolwallet.
     */
    public int coin_total;
    /**
     * Raw strings from the limit response, cards used today and coins earned today; either may be
     * the literal text "null".
     */
    public String today_tried;
    public String today_earn;

    /**
     * One listener instance passed to every UnityAds.initialize call in this class.
     */
    public UnityAdsListener unityAdsListener = new UnityAdsListener();
    public final String TAG = ScratchWinFragment.class.getSimpleName();

    // Half of one of the 37 wheel sectors, in degrees
    public final static float HALF_SECTOR = 4.864865F;
    /**
     * Wheel angle for the current card, 720 to 1079 before snapping; the prize is the sector found
     * at 360 minus its remainder modulo 360.
     */
    public int degree = 0, degreeOld = 0;

    /**
     * The 37 prize labels 0 to 36, each once; index i covers angles from (2i+1) to (2i+3) half
     * sectors, so "0" at index 36 spans about 355.1 to 364.9 degrees and catches an angle of
     * exactly 360.
     */
    public final static String[] sectors = {"32", "15", "19", "4", "21", "2", "25",
            "17", "34", "6", "27", "13", "36", "11", "30",
            "8", "23", "10", "5", "24", "16", "33", "1",

            "20", "14", "31", "9",
            "22", "18", "29", "7", "28",
            "12", "35", "3", "26", "0"};

    /**
     * Shared generator for the wheel angle; the two ad pickers make their own Random on each call.
     */
    public static final Random RANDOM = new Random();

    /**
     * Order matters here: initView runs before the status and profile requests because their
     * responses write into those views, and initSession runs before them because strUsername goes
     * into their query strings.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_scratch_win, container, false);
        com.facebook.internal.g0.f.e_2.K(getActivity(), getString(R.string.admob_appId));
        // Unity Ads is initialized with the test flag from Config; the Unity display methods
        // initialize it again when no ad is ready.
        UnityAds.initialize(getActivity(), "YOUR_UNITY_GAME_ID", unityAdsListener, Config.IS_TEST);
        initView();
        initSession();
        loadStatus();
        loadProfile();
        scratchCard = view.findViewById(R.id.scratchCard);
        // This listener drives the whole card: the first percentage change draws the prize and
        // reaching 50 percent claims it, while onRevealed takes no action.
        scratchCard.setRevealListener(new ScratchView.b_2() {
            @Override
            public void onRevealed(ScratchView scratchView) {

            }

            @Override
            public void onRevealPercentChangedListener(ScratchView scratchView, float percent) {
                // One prize a card, drawn on its first scratch
                if (revealPercent == 0) {
                    loadRandomNumber();
                }
                revealPercent = percent;
                // At half revealed the card is hidden and the claim is sent; the sector is
                // recomputed from degree, so the server receives the same sector that
                // loadRandomNumber showed.
                if (percent >= 0.5) {
                    // Here scratchView is visible and also scratched anyhow
                    scratchCard.setVisibility(View.GONE);
                    scratchButton.setEnabled(true);
                    gratingTv.setText("You've won");
                    // Single-digit sectors are padded to two characters, so "5" becomes "05"; the
                    // response handler and the dialog parse it back to 5.
                    if ((getSector(360 - degree % 360)).length() == 1) {
                        openScratchCard("0" + getSector(360 - degree % 360));
                    } else {
                        openScratchCard(getSector(360 - degree % 360));
                    }
                } else {
                    // Here scratchView is less Opaque
                    gratingTv.setText("You'll win");
                    scratchButton.setEnabled(false);
                }
            }
        });

        // Starts a new card; the button is enabled again by the reveal listener at 50 percent, or
        // by the catch below after a failure.
        scratchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    scratchButton.setEnabled(false);
                    // A negative count returns with the button still disabled, and a count that
                    // does not parse goes to the catch, which enables it again.
                    if (Integer.parseInt(countTv.getText().toString().trim()) < 0) {
                        return;
                    }
                    // Resetting to 0 makes the first scratch of the next card draw a fresh prize.
                    revealPercent = 0;
                    scratchCard.d();
                    scratchCard.setVisibility(View.VISIBLE);
                    gratingTv.setText("You'll win");
                } catch (Exception e) {
                    e.printStackTrace();
                    scratchButton.setEnabled(true);
                }
            }
        });
        return view;
    }

    /**
     * Claims the given prize through a GET whose data all travel in the query string, including
     * the subscription type read from MainActivity; only the first element of the result array is
     * read.
     */
    private void openScratchCard(String coins) {
        ExtraOperations extraOperations = new ExtraOperations();
        if (extraOperations.haveNetworkConnection(getActivity())) {
            // fetching the data
            Uri.Builder builder = Uri.parse(Constant.ADD_SCRATCH_URL).buildUpon();
            builder.appendQueryParameter("access_key", Config.ACCESS_KEY);
            builder.appendQueryParameter("username", strUsername);
            builder.appendQueryParameter("coins", coins);
            builder.appendQueryParameter("subscribe", MainActivity.subscribe);

            Request<String> stringRequest = new StringRequest(Request.Method.GET, builder.toString(),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The user may have left this screen meanwhile
                            if (!isAdded()) {
                                return;
                            }
                            try {
                                JSONObject jsonRootObject = new JSONObject(response);
                                JSONArray jsonArray = jsonRootObject.getJSONArray("result");
                                JSONObject jsonObject = jsonArray.getJSONObject(0);

                                String success = jsonObject.getString("success");
                                String msg = jsonObject.getString("msg");

                                // "0" means the claim was refused and msg holds the wait in
                                // seconds for the timer dialog. "1" updates the counters locally:
                                // with 12 coins and 3 cards, a prize of "05" gives 17 coins and 2
                                // cards.
                                if (success.equals("0")) {
                                    showTimerDialog(Integer.parseInt(msg));
                                } else if (success.equals("1")) {
                                    int coinValue = Integer.parseInt(coinTv.getText().toString().trim());
                                    coinTv.setText(String.valueOf(coinValue + Integer.parseInt(coins)));
                                    int count = Integer.parseInt(countTv.getText().toString().trim());
                                    countTv.setText(String.valueOf(count - 1));
                                    openSuccessDialog(coins);
                                } else {
                                    Toast.makeText(getActivity(), "ERROR_UNKNOWN", Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                // A malformed body or a missing field is only logged, leaving the
                                // counters unchanged and no dialog shown.
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            }) {
                // Every field is in the URL, so no body fields are supplied.
                @Override
                public Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    return params;
                }
            };
            // 60-second timeout with one retry; Volley grows the timeout by the 1.0 multiplier on
            // that retry, so the retry may wait up to 120 seconds.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    1,
                    1.0f));
            // Caching is off so a repeated claim URL always reaches the server instead of being
            // answered from a stored reply.
            stringRequest.setShouldCache(false);
            MySingleton.getInstance(getActivity()).addToRequestque(stringRequest);
        } else {
            Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * nextInt(10) gives 0 to 9: 2, 5 or 9 (3 in 10) calls displayAdMobInterstitial, 1, 4 or 7 (3
     * in 10) calls the Unity path, and the other four values (4 in 10) call the Facebook path.
     */
    private void showInterstitialAd() {
        Random random = new Random();
        int number = random.nextInt(10);
        if (number == 2 || number == 5 || number == 9) {
            displayAdMobInterstitial();
        } else if (number == 1 || number == 4 || number == 7) {
            displayUnityInterstitial();
        } else {
            displayFacebookInterstitial();
        }
    }

    /**
     * Uses the same 3, 3 and 4 in 10 split as showInterstitialAd, for the rewarded methods.
     */
    private void showRewardedAd() {
        Random random = new Random();
        int number = random.nextInt(10);
        if (number == 2 || number == 5 || number == 9) {
            displayAdMobReward();
        } else if (number == 1 || number == 4 || number == 7) {
            displayUnityReward();
        } else {
            displayFacebookRewarded();
        }
    }

    /**
     * A value that parses to 0, such as "00", gives the no-win text and an interstitial; any other
     * value gives the coins message and a rewarded ad. The dialog cannot be cancelled, so only the
     * close button ends it, and that button starts another rewarded ad.
     */
    private void openSuccessDialog(String value) {
        Dialog success = new Dialog(getActivity());
        success.requestWindowFeature(Window.FEATURE_NO_TITLE);
        success.setContentView(R.layout.dialog_success);
        success.setCancelable(false);
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(success.getWindow().getAttributes());
        wmlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        AppCompatButton btClose = success.findViewById(R.id.bt_close);
        TextView title = success.findViewById(R.id.title);
        TextView content = success.findViewById(R.id.content);
        if (Integer.parseInt(value) == 0) {
            title.setText("Oops !!!");
            content.setText("Better Luck Next Time.");
            showInterstitialAd();
        } else {
            title.setText("Congratulations !");
            content.setText(value + " Coins Successfully Received.");
            showRewardedAd();
        }

        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                success.dismiss();
                showRewardedAd();
            }
        });
        success.show();
        // The wrap-content size is applied after show(), once the dialog window is on screen.
        success.getWindow().setAttributes(wmlp);
    }

    private void initView() {
        scratchCoin = view.findViewById(R.id.scratchCoin);
        gratingTv = view.findViewById(R.id.gratingTv);
        scratchButton = view.findViewById(R.id.scratchButton);
        countTv = view.findViewById(R.id.countTv);
        totalTv = view.findViewById(R.id.totalTv);
        coinTv = view.findViewById(R.id.coinTv);
    }

    private void initSession() {
        session = new SessionManager(getActivity());

        HashMap<String, String> user = session.getUserDetails();
        // HashMap.get returns null when the key is absent, and strUsername then holds null.
        strUsername = user.get("username");
    }

    /**
     * Only an account whose status is "1" loads today's limit; otherwise a toast is shown and the
     * counters are left as they are.
     */
    private void loadStatus() {
        if (MainActivity.is_active.equals("1")) {
            loadLimit(MainActivity.subscribe);
        } else {
            Toast.makeText(getActivity(), "You account is not active. Please contact us.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the wallet total with a POST whose fields are all in the query string and writes it
     * to the toolbar label held by MainActivity; any other success value leaves that label
     * unchanged.
     */
    private void loadProfile() {
        ExtraOperations extraOperations = new ExtraOperations();
        if (extraOperations.haveNetworkConnection(getActivity())) {
            // fetching the data
            Uri.Builder builder = Uri.parse(Constant.PROFILE_URL).buildUpon();
            builder.appendQueryParameter("access_key", Config.ACCESS_KEY);
            builder.appendQueryParameter("username", strUsername);

            Request<String> stringRequest = new StringRequest(Request.Method.POST, builder.toString(),
                    new Response.Listener<String>() {
                        @SuppressLint("SimpleDateFormat")
                        @Override
                        public void onResponse(String response) {

                            try {
                                JSONObject jsonRootObject = new JSONObject(response);
                                JSONArray jsonArray = jsonRootObject.getJSONArray("result");
                                JSONObject jsonObject = jsonArray.getJSONObject(0);

                                String success = jsonObject.getString("success");
                                if (success.equals("1")) {
                                    coin_total = jsonObject.getInt("coin_total");
                                    MainActivity.toolwallet.setText(String.valueOf(coin_total));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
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
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    1,
                    1.0f));
            stringRequest.setShouldCache(false);
            MySingleton.getInstance(getActivity()).addToRequestque(stringRequest);
        } else {
            Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches today's usage of the "Scratch Card Credit" type for this user and fills countTv,
     * totalTv and coinTv, choosing the free or the subscribed daily limit from MainActivity by the
     * subscribe value.
     */
    private void loadLimit(final String subscribe) {
        ExtraOperations extraOperations = new ExtraOperations();
        if (extraOperations.haveNetworkConnection(getActivity())) {
            // fetching the data
            Uri.Builder builder = Uri.parse(Constant.GET_LIMIT_URL).buildUpon();
            builder.appendQueryParameter("access_key", Config.ACCESS_KEY);
            builder.appendQueryParameter("username", strUsername);
            builder.appendQueryParameter("type", "Scratch Card Credit");

            Request<String> stringRequest = new StringRequest(Request.Method.GET, builder.toString(),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonRootObject = new JSONObject(response);
                                JSONArray jsonArray = jsonRootObject.getJSONArray("result");
                                JSONObject jsonObject = jsonArray.getJSONObject(0);

                                String success = jsonObject.getString("success");

                                if (success.equals("1")) {
                                    today_tried = jsonObject.getString("count");
                                    today_earn = jsonObject.getString("coins");
                                    try {
                                        if (subscribe.equals("free")) {
                                            // A limit of the literal text "null" leaves the card
                                            // counters untouched, and coins are shown only when
                                            // they are not "null".
                                            if (!MainActivity.daily_scratch_limit.equals("null")) {
                                                // Cards left equal the limit minus the cards used,
                                                // shown as 0 when negative: a limit of 10 with 12
                                                // used gives -2, shown as 0 of 10.
                                                int scratchesLeft = Integer.parseInt(MainActivity.daily_scratch_limit) - Integer.parseInt(today_tried);
                                                if (scratchesLeft >= 0) {
                                                    countTv.setText(String.valueOf(scratchesLeft));
                                                    totalTv.setText(MainActivity.daily_scratch_limit);
                                                } else {
                                                    countTv.setText("0");
                                                    totalTv.setText(MainActivity.daily_scratch_limit);
                                                }
                                            }
                                            if (!today_earn.equals("null")) {
                                                coinTv.setText(today_earn);
                                            }
                                        } else {
                                            if (!MainActivity.daily_scratch_limit_sub.equals("null")) {
                                                int scratchesLeft = Integer.parseInt(MainActivity.daily_scratch_limit_sub) - Integer.parseInt(today_tried);
                                                if (scratchesLeft >= 0) {
                                                    countTv.setText(String.valueOf(scratchesLeft));
                                                    totalTv.setText(MainActivity.daily_scratch_limit_sub);
                                                } else {
                                                    countTv.setText("0");
                                                    totalTv.setText(MainActivity.daily_scratch_limit_sub);
                                                }
                                            }
                                            if (!today_earn.equals("null")) {
                                                coinTv.setText(today_earn);
                                            }
                                        }
                                    } catch (NullPointerException e) {
                                        // A null limit field or subscribe value ends here, leaving
                                        // the views with whatever was set before it.
                                        e.printStackTrace();
                                    }
                                } else {
                                    // Any success value other than "1" is reported with a toast.
                                    Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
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
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    1,
                    1.0f));
            stringRequest.setShouldCache(false);
            MySingleton.getInstance(getActivity()).addToRequestque(stringRequest);
        } else {
            Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Draws an angle from 720 to 1079, snaps several narrow ranges to fixed angles and writes the
     * sector at 360 - degree % 360, padded to two characters. For 940: 940 % 360 = 220 and 360 -
     * 220 = 140, which lies between 27 and 29 half sectors (131.4 to 141.1), so index 13, "11", is
     * shown.
     */
    private void loadRandomNumber() {
        degree = RANDOM.nextInt(360) + 720;
        // Angles 745 to 750 and 950 to 955 become 960 and show its sector at once: 360 - 240 = 120
        // gives index 11, "13". 960 matches none of the ranges below, so the same sector is
        // written again at the end.
        if (degree >= 950 && degree <= 955 || degree >= 745 && degree <= 750) {
            degree = 960;
            if ((getSector(360 - degree % 360)).length() == 1) {
                scratchCoin.setText("0" + getSector(360 - degree % 360));
            } else {
                scratchCoin.setText(getSector(360 - degree % 360));
            }
        }

        // Snap certain ranges to fixed wheel positions; earlier ranges win where they overlap
        if (degree >= 990 && degree <= 995 || degree >= 930 && degree <= 935) {
            degree = 940;
        } else if (degree >= 785 && degree <= 790 || degree >= 1065 && degree <= 1075) {
            degree = 905;
        } else if (degree >= 765 && degree <= 770 || degree >= 970 && degree <= 975) {
            degree = 820;
        } else if (degree >= 880 && degree <= 885 || degree >= 725 && degree <= 730) {
            degree = 775;
        } else if (degree >= 915 && degree <= 920 || degree >= 805 && degree <= 810) {
            degree = 885;
        } else if (degree >= 865 && degree <= 870 || degree >= 825 && degree <= 830) {
            degree = 895;
        } else if (degree >= 845 && degree <= 850 || degree >= 1005 && degree <= 1015) {
            degree = 1040;
        } else if (degree >= 1050 && degree <= 1055 || degree >= 795 && degree <= 800) {
            degree = 740;
        } else if (degree >= 1030 && degree <= 1035 || degree >= 870 && degree <= 880) {
            degree = 1020;
        } else if (degree >= 1000 && degree <= 1005 || degree >= 1060 && degree <= 1065) {
            degree = 860;
        } else if (degree >= 1075) {
            degree = 720;
            scratchCoin.setText(getSector(360 - degree % 360));
            return;
        }

        if ((getSector(360 - degree % 360)).length() == 1) {
            scratchCoin.setText("0" + getSector(360 - degree % 360));
        } else {
            scratchCoin.setText(getSector(360 - degree % 360));
        }
    }

    /**
     * Scans every range and keeps the last label whose range holds degrees; ranges are two half
     * sectors wide and start at one half sector, so they never overlap, and an angle below about
     * 4.86 degrees matches none and returns null.
     */
    private String getSector(int degrees) {
        String sector = null;

        for (int i = 0; i < sectors.length; i++) {
            if (degrees >= (2 * i + 1) * HALF_SECTOR && degrees < (2 * i + 3) * HALF_SECTOR) {
                sector = sectors[i];
            }
        }
        return sector;
    }

    /**
     * Shows an uncancellable countdown of diff_time seconds; contentScratch must point at the
     * dialog's text view before setTime, because setTime renders the first value through
     * displayText.
     */
    private void showTimerDialog(int diff_time) {
        Dialog dialog = new Dialog(Objects.requireNonNull(getActivity()));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_countdown);
        dialog.setCancelable(false);
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        wmlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        AppCompatButton btClose = dialog.findViewById(R.id.bt_close);
        TextView title = dialog.findViewById(R.id.title);
        title.setText("You Have Used All Scratch Cards.");
        contentScratch = dialog.findViewById(R.id.content);

        // Set the time in the current text view
        stopCountDown();
        // Seconds become milliseconds, so 90 becomes 90000 and is shown at once as 00:01:30.
        setTime(diff_time * 1000);
        startCountDown();
        showInterstitialAd();

        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Cancelling stops the ticks from writing into the dismissed dialog's text view.
                stopCountDown();
                showRewardedAd();
            }
        });
        dialog.show();
        dialog.getWindow().setAttributes(wmlp);
    }


    /*
     *
     * Method to calculate the time from the millisecond
     *
     * @param milliSeconds : millisecond to be converted
     *
     * */


    private void calculateTime(long milliSeconds) {
        // For 3725000 ms: 3725 s, then 62 min and 5 s, then 1 h and 2 min, shown as 01:02:05;
        // hours are not capped, so 100 hours shows as 100.
        mSeconds = milliSeconds / 1000;
        mMinutes = mSeconds / 60;
        mSeconds = mSeconds % 60;
        mHours = mMinutes / 60;
        mMinutes = mMinutes % 60;
        displayText();

    }

    public TextView contentScratch;

    /*
     * Method register a Countdown Listener to listen the count down seconds. Here its easy to get our code working with on
     * Tick Listener
     *
     * @param listener : Listener to be registered
     * */
    public void setOnTimerListener(TimerListener listener) {
        // Only one listener is kept, and a new call replaces the previous one.
        mListener = listener;
    }

    public void startCountDown() {
        // Does nothing until setTime has created a timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.start();
        }
    }

    /*
     * Cancels the running countdown.
     *
     * */

    public void stopCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /*
     * Method to set the time to the countdown
     *
     * @param milliSeconds: milli seconds to countdown
     *
     * */

    public void setTime(long milliSeconds) {
        // The timer is rebuilt for this length and the full time is shown at once, before the
        // first tick.
        mMilliSeconds = milliSeconds;
        initCounter();
        calculateTime(milliSeconds);
    }

    /*
     *
     * Method to initalize the counter for the timer
     *
     *
     * */

    private void initCounter() {

        // Ticks every 1000 ms, and each tick recomputes the display from the time left rather than
        // counting the fields down.
        mCountDownTimer = new CountDownTimer(mMilliSeconds, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                calculateTime(millisUntilFinished);

                // Notify on tick to the registered listener.
                if (mListener != null) {
                    mListener.onTick(millisUntilFinished);
                }

            }

            @Override
            public void onFinish() {
                // Forces 00:00:00 at the end, since the last tick need not report zero.
                calculateTime(0);

                // Register finish to the listener
                if (mListener != null) {
                    mListener.onFinish();
                }
            }
        };
    }

    /*
     *
     * Method to display the text
     *
     *
     * */

    private void displayText() {
        StringBuffer format = new StringBuffer();

        if (!TextUtils.isEmpty(mPrefixText)) {
            format.append(mPrefixText);
            format.append(" ");
        }

        // The result is an optional prefix, HH:MM:SS and an optional suffix.
        format.append(getTwoDigitNumber(mHours));
        format.append(":");
        format.append(getTwoDigitNumber(mMinutes));
        format.append(":");
        format.append(getTwoDigitNumber(mSeconds));

        if (!TextUtils.isEmpty(mSuffixText)) {
            format.append(" ");
            format.append(mSuffixText);
        }

        // contentScratch is null until a timer dialog has been shown, and the catch keeps an
        // earlier render from ending in an exception.
        try {
            contentScratch.setText("" + format);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /*
     *
     * Method to add the 0 to keep it in two digits
     *
     * @param number : Number to be converted
     *
     * */

    private String getTwoDigitNumber(long number) {
        // Pads only 0 to 9; negative values and values of 10 or more are returned as they are.
        if (number >= 0 && number < 10) {
            return "0" + number;
        } else {
            return String.valueOf(number);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks after the fragment is gone, and the Facebook ads still held
        // in the fields are released.
        stopCountDown();
        if (rewardedAdFB != null) {
            rewardedAdFB.destroy();
            rewardedAdFB = null;
        }
        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
        }
    }

    /*
     *
     * Listener to handle the on Tick call backs
     *
     * */


    public interface TimerListener {
        /**
         * Called after the dialog text for each tick is updated, with the time left in
         * milliseconds.
         */
        void onTick(long milliSeconds);

        /**
         * Called once when the countdown ends, after 00:00:00 is shown.
         */
        void onFinish();
    }

    /**
     * A new j_2 is made on every call, and its load callback calls f() only when the field is set
     * and a() returns true.
     */
    private void displayAdMobInterstitial() {
        com.facebook.internal.g0.f.e_2.K(getActivity(), getString(R.string.admob_appId));
        c.h.b.c.a.e_2.a_2 builder = new c.h.b.c.a.e_2.a_2();
        builder.a.n = "android_studio:ad_template";
        c.h.b.c.a.e_2 adRequest = builder.a();
        interstitial = new j_2(getActivity());
        interstitial.d(getString(R.string.interstitial_ad_unit_id));
        interstitial.b(adRequest);
        interstitial.c(new c.h.b.c.a.c_2() {
            @Override
            public void onAdLoaded() {
                if (interstitial != null && interstitial.a()) {
                    interstitial.f();
                }
            }
        });
    }

    private void displayAdMobReward() {
        com.facebook.internal.g0.f.e_2.K(getActivity(), getString(R.string.admob_appId));
        // A fresh rewarded object is obtained on every call; only the loaded callback acts,
        // calling d() when a() returns true, and the other callbacks are empty.
        mRewardedVideoAd = com.facebook.internal.g0.f.e_2.F(getActivity());
        ((eh) mRewardedVideoAd).b(getString(R.string.reward_ad_unit_id),
                new c.h.b.c.a.e_2.a_2().a());
        ((eh) mRewardedVideoAd).c(new c.h.b.c.a.b0.d_2() {
            @Override
            public void onRewardedVideoAdLoaded() {
                if (mRewardedVideoAd != null && ((eh) mRewardedVideoAd).a()) {
                    ((eh) mRewardedVideoAd).d();
                }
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
            public void onRewarded(c.h.b.c.a.b0.b_2 rewardItem) {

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

    /**
     * When no ad is ready, Unity Ads is initialized again and show is called straight after with
     * the "video" placement.
     */
    private void displayUnityInterstitial() {
        if (UnityAds.isReady()) {
            UnityAds.show(getActivity(), "video");
        } else {
            UnityAds.initialize(getActivity(), "YOUR_UNITY_GAME_ID", unityAdsListener, Config.IS_TEST);
            UnityAds.show(getActivity(), "video");
        }
    }

    /**
     * Same flow as displayUnityInterstitial, with the "rewardedVideo" placement.
     */
    private void displayUnityReward() {
        if (UnityAds.isReady()) {
            UnityAds.show(getActivity(), "rewardedVideo");
        } else {
            UnityAds.initialize(getActivity(), "YOUR_UNITY_GAME_ID", unityAdsListener, Config.IS_TEST);
            UnityAds.show(getActivity(), "rewardedVideo");
        }
    }

    /**
     * Creates a new interstitial on each call and shows it from onAdLoaded, so nothing appears
     * when loading fails; the field keeps only the latest instance, which onDestroy releases.
     */
    private void displayFacebookInterstitial() {
        interstitialAdFB = new InterstitialAd(getActivity(), Config.AD_FB_INTERSTITIAL);

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                interstitialAdFB.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };

        interstitialAdFB.setAdListener(interstitialAdListener);
        interstitialAdFB.loadAd();
    }

    /**
     * Same load-then-show flow for a rewarded video, with completion, closing and errors only
     * logged.
     */
    private void displayFacebookRewarded() {
        rewardedAdFB = new RewardedVideoAd(getActivity(), Config.AD_FB_REWARD);

        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Rewarded video ad failed to load
                Log.e(TAG, "Rewarded video ad failed to load: " + error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                rewardedAdFB.show();
                // Rewarded video ad is loaded and ready to be displayed
                Log.d(TAG, "Rewarded video ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Rewarded video ad clicked
                Log.d(TAG, "Rewarded video ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Rewarded video ad impression
                Log.d(TAG, "Rewarded video ad impression logged!");
            }

            @Override
            public void onRewardedVideoCompleted() {
                // Rewarded video completed
                Log.d(TAG, "Rewarded video completed!");
            }

            @Override
            public void onRewardedVideoClosed() {
                // Rewarded video ad closed
                Log.d(TAG, "Rewarded video ad closed!");
            }
        };

        rewardedAdFB.setAdListener(rewardedVideoAdListener);
        rewardedAdFB.loadAd();
    }

    /**
     * Receives Unity Ads events for the initialize calls in this class; every shown handler,
     * including each finish state, takes no action.
     */
    public class UnityAdsListener implements IUnityAdsListener {

        /**
         * Private, so only code in ScratchWinFragment can create one, as the unityAdsListener
         * field does.
         */
        private UnityAdsListener() {
        }

        @Override
        public void onUnityAdsReady(String s) {

        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            if (finishState == UnityAds.FinishState.COMPLETED) {

            } else if (finishState == UnityAds.FinishState.SKIPPED) {

            } else if (finishState == UnityAds.FinishState.ERROR) {

            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }
}
