/*
 * Shows one custom offer, passed in through Intent extras, and walks the signed-in user through
 * completing it against a remote offer service. On open it fetches the user's progress code for
 * the offer. It turns that code, the offer type and the registration flag into the two labels and
 * the enabled state of the action button. Each tap of the action button reads the shared status
 * field to choose one step and posts the next progress code. On success it updates status, the
 * labels and the button, sometimes opening the store page, a web view or an image picker, and a
 * picked image returns through onActivityResult to be uploaded as registration proof.
 */
package com.lorvatix.simplymoney.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import b.b.k.i_2;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.lorvatix.simplymoney.R;
import com.lorvatix.simplymoney.common.Config;
import com.lorvatix.simplymoney.common.Constant;
import com.lorvatix.simplymoney.session.SessionManager;
import com.lorvatix.simplymoney.utility.AdmobAds;
import com.lorvatix.simplymoney.utility.FbAds;
import com.lorvatix.simplymoney.utility.MySingleton;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfferDetailActivity extends i_2 {

    /**
     * Action button and secondary label; together their text and enabled state show the offer's
     * current step, and the network callbacks below write both of them.
     */
    public TextView complete_button, later;
    /**
     * Offer data copied in initViews from the launching Intent's extras of the same names;
     * str_screenshot is filled later with the Base64 proof image in onActivityResult.
     */
    public String str_id, str_title, str_sub_title, str_logo, str_link, str_no_of_click, str_description,
            str_points, str_type, str_is_reg, str_reg_coin, str_screenshot;
    /**
     * Gate for the later label: a tap closes the screen only while this is 0, which is its
     * starting value.
     */
    public int count = 0;
    public RequestQueue requestQueue;
    /**
     * Last picked proof image, held only long enough to encode it into str_screenshot.
     */
    public Bitmap bitmap;
    /**
     * User's progress code for this offer as this screen last knew it. It starts at "0", which
     * every branch treats like any code outside 1 to 5, meaning not started. The status check
     * replaces it with the server's value, some successful step posts set it locally to "1" or
     * "2", and the click handler reads it to choose the next step.
     */
    public String status = "0";
    public FbAds fbAds;
    public AdmobAds admobAds;
    public SessionManager session;
    /**
     * Username from the session, sent as user_id on every request, so it has to be set before any
     * request is built.
     */
    public String strUsername;
    public int totalCoin;
    /**
     * Request code handed to the image chooser and matched in onActivityResult to pick out that
     * result from any other.
     */
    public int PICK_IMAGE_REQUEST = 1;
    public ImageView status_image;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_detail);
        getSupportActionBar().v("Custom Offer Details");
        getSupportActionBar().n(true);
        getSupportActionBar().l(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getSupportActionBar().p(0);
        // Lets content lay out behind the status bar; together with the transparent status bar set
        // next, the layout draws under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        changeStatusBarColor();

        // Must run before initViews, whose status-check request reads strUsername.
        initSession();

        initViews();

        // Both ad helpers are built with this activity before loadInterstitialAd runs, since that
        // call reads fbAds.
        fbAds = new FbAds(this);
        admobAds = new AdmobAds(this);
        loadInterstitialAd();

    }

    private void changeStatusBarColor() {
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds, so
        // the flag is added first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void initSession() {
        session = new SessionManager(getApplicationContext());
        // strUsername is null when the stored map has no username entry.
        HashMap<String, String> user = session.getUserDetails();
        strUsername = user.get("username");
    }

    /**
     * Encodes a bitmap as PNG and returns it as Base64 text for the upload body. PNG is lossless,
     * so the quality argument of 100 has no effect on the output. A null bitmap is skipped,
     * leaving the stream empty, so the result encodes zero bytes. Base64.DEFAULT wraps long output
     * with line breaks, so the text is multi-line.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (bmp != null) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        }
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Binds views, copies the offer extras, starts the status check, fills in the static offer
     * text and installs both click handlers. The status check is asynchronous, so the labels shown
     * before its reply are the layout's own, and a tap that lands first still sees status "0".
     */
    public void initViews() {
        final TextView title = findViewById(R.id.title);
        final TextView description = findViewById(R.id.description);
        final TextView instructions = findViewById(R.id.instructions);
        final WebView webView = findViewById(R.id.webView);
        complete_button = findViewById(R.id.complete_button);
        later = findViewById(R.id.later);
        LinearLayout comSpace = findViewById(R.id.comSpace);
        final ImageView icon = findViewById(R.id.offer_icon);
        final ImageView bg = findViewById(R.id.bg_image);
        status_image = findViewById(R.id.status_image);

        // Extras the caller left out come back as null; equals is later called on str_type and
        // str_is_reg, so the caller must supply both.
        str_id = getIntent().getStringExtra("str_id");
        str_title = getIntent().getStringExtra("str_title");
        str_sub_title = getIntent().getStringExtra("str_sub_title");
        str_logo = getIntent().getStringExtra("str_logo");
        str_link = getIntent().getStringExtra("str_link");
        str_no_of_click = getIntent().getStringExtra("str_no_of_click");
        str_points = getIntent().getStringExtra("str_points");
        str_description = getIntent().getStringExtra("str_description");
        str_type = getIntent().getStringExtra("str_type");
        str_is_reg = getIntent().getStringExtra("str_is_reg");
        str_reg_coin = getIntent().getStringExtra("str_reg_coin");

        try {
            // Status check: every argument travels in the URL query string, and getParams below
            // returns an empty map, so the POST body has no form fields. The offer-add calls in
            // the click handler are built the same way.
            Uri.Builder builder = Uri.parse(Constant.GET_OFFER_CHECK_URL).buildUpon();
            builder.appendQueryParameter("access_key", Config.ACCESS_KEY);
            builder.appendQueryParameter("mrkt_id", str_id);
            builder.appendQueryParameter("user_id", strUsername);

            Request<String> stringRequest = new StringRequest(Request.Method.POST, builder.toString(), new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    try {
                        // The reply must be an object whose result array holds at least one object
                        // with string fields success and status. Any other shape throws
                        // JSONException, which is only logged, leaving the layout's labels in
                        // place.
                        JSONArray jr = new JSONObject(response).getJSONArray("result");
                        JSONObject jo = jr.getJSONObject(0);
                        // Only success "1" carries a usable status; any other value shows a toast
                        // and keeps status at "0".
                        if (jo.getString("success").equals("1")) {
                            // Stored in the shared field so the click handler later picks its
                            // branch from the server's code. Combinations that no branch below
                            // matches, such as status "1" on a website offer, leave the labels and
                            // button untouched.
                            status = jo.getString("status");

                            // Code "6" is tested before the catch-all branches, which would
                            // otherwise treat it as not started; both offer types show the same
                            // rejected state with the button locked.
                            if (status.equals("6") && str_type.equals("0")) {
                                later.setText("Rejected Verification Proof...");
                                complete_button.setText("REJECTED PROOF");
                                complete_button.setEnabled(false);

                            } else if (status.equals("6") && str_type.equals("1")) {
                                later.setText("Rejected Verification Proof...");
                                complete_button.setText("REJECTED PROOF");
                                complete_button.setEnabled(false);

                            } else if (!status.equals("1") && !status.equals("2") && !status.equals("3") && !status.equals("4") && !status.equals("5") && str_type.equals("0")) {//App Download == 0
                                later.setText("i'll Complete Later");
                                complete_button.setText("APP DOWNLOAD");

                            } else if (status.equals("1") && str_type.equals("0")) {
                                // Status "1" on an app offer leaves the button enabled, so the
                                // next tap checks whether the package is now installed.
                                later.setText("Waiting for Verifying Download...");
                                complete_button.setText("VERIFY DOWNLOAD");

                            } else if (status.equals("2") && str_type.equals("0") && str_is_reg.equals("0")) {
                                // Status "2" without registration ends an app offer; with
                                // registration (next branch) it means the proof upload is still
                                // due.
                                later.setText("Downloaded App Complete");
                                complete_button.setText("DOWNLOAD COMPLETED");
                                complete_button.setEnabled(false);

                            } else if (status.equals("2") && str_type.equals("0") && str_is_reg.equals("1")) {
                                // The button stays enabled here; in the click handler, status "2"
                                // with registration opens the image picker.
                                later.setText("Upload Registration Proof...");
                                complete_button.setText("UPLOAD PROOF");

                            } else if (status.equals("3") && str_type.equals("0") && str_is_reg.equals("1")) {
                                // Status "3" means proof was uploaded and awaits review, the same
                                // code onActivityResult posts with the image.
                                later.setText("Waiting for Verifying Registration...");
                                complete_button.setText("UNDER VERIFICATION");
                                complete_button.setEnabled(false);

                            } else if (status.equals("4") && str_type.equals("0") && str_is_reg.equals("1")) {
                                // Status "4" is the final state after a reviewed registration; no
                                // request in this class posts it.
                                later.setText("Downloaded App & Registration Complete");
                                complete_button.setText("DOWNLOAD & REGISTRATION COMPLETED");
                                complete_button.setEnabled(false);

                            } else if (status.equals("5") && str_type.equals("0")) {
                                // Status "5" is posted when the app was already installed before
                                // the offer started, and it locks the button.
                                later.setText("App Already Downloaded");
                                complete_button.setText("ALREADY DOWNLOAD");
                                complete_button.setEnabled(false);

                            } else if (!status.equals("1") && !status.equals("2") && !status.equals("3") && !status.equals("4") && !status.equals("5") && str_type.equals("1")) {//Visite Web == 1
                                // Website offer not started: the same catch-all as for app offers,
                                // with the button left enabled for the visit step.
                                later.setText("i'll Complete Later");
                                complete_button.setText("VISIT WEBSITE");

                            } else if (status.equals("2") && str_type.equals("1") && str_is_reg.equals("0")) {
                                // Website offers reuse the app offer codes, with status "2"
                                // meaning the visit was credited.
                                later.setText("Visited Website Complete");
                                complete_button.setText("VISIT COMPLETED");
                                complete_button.setEnabled(false);
                            } else if (status.equals("2") && str_type.equals("1") && str_is_reg.equals("1")) {
                                later.setText("Upload Registration Proof...");
                                complete_button.setText("UPLOAD PROOF");

                            } else if (status.equals("3") && str_type.equals("1") && str_is_reg.equals("1")) {
                                later.setText("Waiting for Verifying Registration...");
                                complete_button.setText("UNDER VERIFICATION");
                                complete_button.setEnabled(false);

                            } else if (status.equals("4") && str_type.equals("1") && str_is_reg.equals("1")) {
                                later.setText("Visited Website & Registration Complete");
                                complete_button.setText("VISIT & REGISTRATION COMPLETED");
                                complete_button.setEnabled(false);

                            } else if (status.equals("5") && str_type.equals("1")) {
                                // For a website, status "5" is written by the fallback branch of
                                // the click handler.
                                later.setText("Website Already visited");
                                complete_button.setText("ALREADY VISITED");
                                complete_button.setEnabled(false);
                            }

                        } else {
                            Toast.makeText(OfferDetailActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    // Unknown progress: starting over could undo it
                    complete_button.setEnabled(false);
                }
            }) {
                // The arguments already sit in the URL query, so no form fields are sent.
                @Override
                public Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();

                    return params;
                }
            };

            // Volley waits 60000 ms, then retries once. With a backoff multiplier of 1.0 the retry
            // timeout grows by 60000 × 1.0 to 120000 ms, so a silent server can hold the request
            // about three minutes before the error listener runs.
            int socketTimeout = 60000;
            DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    1, 1.0f);
            stringRequest.setRetryPolicy(policy);
            // Caching is off so each visit reads the current progress rather than an earlier
            // stored reply.
            stringRequest.setShouldCache(false);
            // The request is queued through MySingleton, and its reply arrives only after the rest
            // of initViews has run.
            MySingleton.getInstance(this).addToRequestque(stringRequest);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        title.setText(str_title);
        // Example: with str_points "50" the text is the earn string, then 50, then the currency
        // string, then On Custom Offer.
        description.setText(getString(R.string.earn) + " " + str_points + " " + getString(R.string.app_currency) + " On Custom Offer");

        c.e.a.b_2.e(this).k(Config.FILE_PATH_URL + "admin/" + str_logo).y(icon);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // View elevation exists only from Lollipop on, hence the version check.
            comSpace.setElevation(20f);
        }

        instructions.setText("Custom Offer Instructions:");
        // The offer description is treated as HTML markup and rendered in the WebView rather than
        // shown as plain text.
        webView.loadData(str_description, "text/html", "UTF-8");

        //Click
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // count starts at 0, so a tap finishes the screen unless count has been raised.
                if (count == 0) {
                    finish();
                }
            }
        });

        complete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before any branch runs so repeated taps cannot queue duplicate posts
                // while a request is in flight. The network branches re-enable it on failure and
                // on success when another step remains, and leave it off once the offer reaches a
                // final state.
                complete_button.setEnabled(false);
                // App offer not yet started. For type "0", str_link is used as a package name:
                // getLaunchIntentForPackage returns null when no launchable app with that package
                // is installed.
                if (str_type.equals("0") && !status.equals("1") && !status.equals("2") && !status.equals("3") && !status.equals("4") && !status.equals("5")) {
                    // App download
                    if (getPackageManager().getLaunchIntentForPackage(str_link) == null) {
                        // App not installed: post status "1" to record the start, then open the
                        // store listing for the package.
                        Uri.Builder builder = Uri.parse(Constant.GET_OFFER_ADD_URL).buildUpon();
                        builder.appendQueryParameter("access_key", Config.ACCESS_KEY);
                        builder.appendQueryParameter("mrkt_id", str_id);
                        builder.appendQueryParameter("user_id", strUsername);
                        builder.appendQueryParameter("status", "1");

                        Request<String> stringRequest = new StringRequest(Request.Method.POST, builder.toString(), new Response.Listener<String>() {

                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONArray jr = new JSONObject(response).getJSONArray("result");
                                    JSONObject jo = jr.getJSONObject(0);
                                    if (jo.getString("success").equals("1")) {
                                        // Set locally so the next tap takes the verify branch
                                        // without waiting for a fresh status check.
                                        status = "1";
                                        later.setText("Waiting for Verifying Download...");
                                        complete_button.setText("VERIFY DOWNLOAD");
                                        // Opens the store details page for the package through
                                        // whatever app handles ACTION_VIEW. The button is
                                        // re-enabled so the user can return and tap to verify.
                                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + str_link));
                                        startActivity(i);
                                        complete_button.setEnabled(true);

                                    } else {
                                        complete_button.setEnabled(true);
                                        Toast.makeText(OfferDetailActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
                                    }
                                } catch (JSONException e) {
                                    // A malformed reply also re-enables the button, so the same
                                    // step can be tried again.
                                    complete_button.setEnabled(true);
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                error.printStackTrace();
                                // On a network failure or timeout, status is unchanged, so a
                                // further tap repeats this same step.
                                complete_button.setEnabled(true);
                            }
                        }) {
                            @Override
                            public Map<String, String> getParams() {
                                Map<String, String> params = new HashMap<>();

                                return params;
                            }
                        };
                        int socketTimeout = 60000;
                        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                                1, 1.0f);
                        stringRequest.setRetryPolicy(policy);
                        stringRequest.setShouldCache(false);
                        MySingleton.getInstance(OfferDetailActivity.this).addToRequestque(stringRequest);

                    } else {
                        // App already installed before the offer started: status "5" is posted
                        // with no type text, and on success the button locks.
                        Uri.Builder builder = Uri.parse(Constant.GET_OFFER_ADD_URL).buildUpon();
                        builder.appendQueryParameter("access_key", Config.ACCESS_KEY);
                        builder.appendQueryParameter("mrkt_id", str_id);
                        builder.appendQueryParameter("user_id", strUsername);
                        builder.appendQueryParameter("status", "5");

                        Request<String> stringRequest = new StringRequest(Request.Method.POST, builder.toString(), new Response.Listener<String>() {

                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONArray jr = new JSONObject(response).getJSONArray("result");
                                    JSONObject jo = jr.getJSONObject(0);
                                    if (jo.getString("success").equals("1")) {
                                        later.setText("App Already Downloaded");
                                        complete_button.setText("ALREADY DOWNLOAD");
                                        complete_button.setEnabled(false);
                                    } else {
                                        complete_button.setEnabled(true);
                                        Toast.makeText(OfferDetailActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    complete_button.setEnabled(true);
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                error.printStackTrace();
                                complete_button.setEnabled(true);
                            }
                        }) {
                            @Override
                            public Map<String, String> getParams() {
                                Map<String, String> params = new HashMap<>();

                                return params;
                            }
                        };
                        int socketTimeout = 60000;
                        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                                1, 1.0f);
                        stringRequest.setRetryPolicy(policy);
                        stringRequest.setShouldCache(false);
                        MySingleton.getInstance(OfferDetailActivity.this).addToRequestque(stringRequest);
                    }

                } else if (str_type.equals("0") && status.equals("1") && str_is_reg.equals("0")) {
                    // Downloaded App Complete
                    if (getPackageManager().getLaunchIntentForPackage(str_link) != null) {
                        // Install confirmed: post status "2" with the type text "Downloaded App
                        // Credit". On success the button locks because this offer has no
                        // registration step, and the local status stays "1".
                        Uri.Builder builder = Uri.parse(Constant.GET_OFFER_ADD_URL).buildUpon();
                        builder.appendQueryParameter("access_key", Config.ACCESS_KEY);
                        builder.appendQueryParameter("mrkt_id", str_id);
                        builder.appendQueryParameter("user_id", strUsername);
                        builder.appendQueryParameter("status", "2");
                        builder.appendQueryParameter("type", "Downloaded App Credit");

                        Request<String> stringRequest = new StringRequest(Request.Method.POST, builder.toString(), new Response.Listener<String>() {

                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONArray jr = new JSONObject(response).getJSONArray("result");
                                    JSONObject jo = jr.getJSONObject(0);
                                    if (jo.getString("success").equals("1")) {
                                        later.setText("Downloaded App Complete");
                                        complete_button.setText("DOWNLOAD COMPLETED");
                                        complete_button.setEnabled(false);
                                    } else {
                                        complete_button.setEnabled(true);
                                        Toast.makeText(OfferDetailActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    complete_button.setEnabled(true);
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                error.printStackTrace();
                                complete_button.setEnabled(true);
                            }
                        }) {
                            @Override
                            public Map<String, String> getParams() {
                                Map<String, String> params = new HashMap<>();

                                return params;
                            }
                        };
                        int socketTimeout = 60000;
                        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                                1, 1.0f);
                        stringRequest.setRetryPolicy(policy);
                        stringRequest.setShouldCache(false);
                        MySingleton.getInstance(OfferDetailActivity.this).addToRequestque(stringRequest);

                    } else {
                        // Still not installed: no request is sent. The step stays at "1" and the
                        // store page opens again, so the next tap checks once more.
                        later.setText("Waiting for Verifying Download...");
                        complete_button.setText("VERIFY DOWNLOADED");
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + str_link));
                        startActivity(i);
                        complete_button.setEnabled(true);
                    }

                } else if (str_type.equals("0") && status.equals("1") && str_is_reg.equals("1")) {
                    // Upload Reg Proof
                    Uri.Builder builder = Uri.parse(Constant.GET_OFFER_ADD_URL).buildUpon();
                    // Registration offer at status "1": posts status "2" directly, with the same
                    // credit type as the install-confirmed branch. On success the local status
                    // becomes "2", so the next tap opens the image picker.
                    builder.appendQueryParameter("access_key", Config.ACCESS_KEY);
                    builder.appendQueryParameter("mrkt_id", str_id);
                    builder.appendQueryParameter("user_id", strUsername);
                    builder.appendQueryParameter("status", "2");
                    builder.appendQueryParameter("type", "Downloaded App Credit");

                    Request<String> stringRequest = new StringRequest(Request.Method.POST, builder.toString(), new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONArray jr = new JSONObject(response).getJSONArray("result");
                                JSONObject jo = jr.getJSONObject(0);
                                if (jo.getString("success").equals("1")) {
                                    status = "2";
                                    later.setText("Upload Registration Proof...");
                                    complete_button.setText("UPLOAD PROOF");
                                    complete_button.setEnabled(true);
                                } else {
                                    complete_button.setEnabled(true);
                                    Toast.makeText(OfferDetailActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                complete_button.setEnabled(true);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            complete_button.setEnabled(true);
                        }
                    }) {
                        @Override
                        public Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<>();

                            return params;
                        }
                    };
                    int socketTimeout = 60000;
                    DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                            1, 1.0f);
                    stringRequest.setRetryPolicy(policy);
                    stringRequest.setShouldCache(false);
                    MySingleton.getInstance(OfferDetailActivity.this).addToRequestque(stringRequest);

                } else if (str_type.equals("0") && status.equals("2") && str_is_reg.equals("1")) {
                    // Upload Reg Proof
                    Intent intent = new Intent();
                    // Asks for any image through the system chooser, and the result, including a
                    // cancel, comes back to onActivityResult under PICK_IMAGE_REQUEST. The button
                    // stays disabled here; onActivityResult re-enables it only when the read or
                    // the upload fails.
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
                } else if (str_type.equals("1") && !status.equals("1") && !status.equals("2") && !status.equals("3") && !status.equals("4") && !status.equals("5") && str_is_reg.equals("0")) {
                    // Visite Website
                    Uri.Builder builder = Uri.parse(Constant.GET_OFFER_ADD_URL).buildUpon();
                    // Website offer without registration: one post of status "2" credits the
                    // visit, then the link opens in WebViewActivity, and the button locks on
                    // success since no step remains.
                    builder.appendQueryParameter("access_key", Config.ACCESS_KEY);
                    builder.appendQueryParameter("mrkt_id", str_id);
                    builder.appendQueryParameter("user_id", strUsername);
                    builder.appendQueryParameter("status", "2");
                    builder.appendQueryParameter("type", "Visited Website Credit");

                    Request<String> stringRequest = new StringRequest(Request.Method.POST, builder.toString(), new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONArray jr = new JSONObject(response).getJSONArray("result");
                                JSONObject jo = jr.getJSONObject(0);
                                if (jo.getString("success").equals("1")) {
                                    later.setText("Visited Website Complete");
                                    complete_button.setText("VISIT COMPLETED");

                                    // LINK and TITLE are the extra keys WebViewActivity is given
                                    // for the page address and its heading.
                                    Intent intent = new Intent(OfferDetailActivity.this, WebViewActivity.class);
                                    intent.putExtra("LINK", str_link);
                                    intent.putExtra("TITLE", str_title);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    complete_button.setEnabled(false);

                                } else {
                                    complete_button.setEnabled(true);
                                    Toast.makeText(OfferDetailActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                complete_button.setEnabled(true);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            complete_button.setEnabled(true);
                        }
                    }) {
                        @Override
                        public Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<>();

                            return params;
                        }
                    };
                    int socketTimeout = 60000;
                    DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                            1, 1.0f);
                    stringRequest.setRetryPolicy(policy);
                    stringRequest.setShouldCache(false);
                    MySingleton.getInstance(OfferDetailActivity.this).addToRequestque(stringRequest);

                } else if (str_type.equals("1") && !status.equals("1") && !status.equals("2") && !status.equals("3") && !status.equals("4") && !status.equals("5") && str_is_reg.equals("1")) {
                    // Visite Website with Registration

                    Uri.Builder builder = Uri.parse(Constant.GET_OFFER_ADD_URL).buildUpon();
                    // Website with registration: the visit is credited as status "2" first. Local
                    // status then becomes "2" and the button is re-enabled, so tapping after
                    // returning from the web view opens the proof picker.
                    builder.appendQueryParameter("access_key", Config.ACCESS_KEY);
                    builder.appendQueryParameter("mrkt_id", str_id);
                    builder.appendQueryParameter("user_id", strUsername);
                    builder.appendQueryParameter("status", "2");
                    builder.appendQueryParameter("type", "Visited Website Credit");

                    Request<String> stringRequest = new StringRequest(Request.Method.POST, builder.toString(), new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONArray jr = new JSONObject(response).getJSONArray("result");
                                JSONObject jo = jr.getJSONObject(0);
                                if (jo.getString("success").equals("1")) {
                                    status = "2";
                                    later.setText("Upload Registration Proof...");
                                    complete_button.setText("UPLOAD PROOF");

                                    Intent intent = new Intent(OfferDetailActivity.this, WebViewActivity.class);
                                    intent.putExtra("LINK", str_link);
                                    intent.putExtra("TITLE", str_title);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    complete_button.setEnabled(true);

                                } else {
                                    complete_button.setEnabled(true);
                                    Toast.makeText(OfferDetailActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                complete_button.setEnabled(true);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            complete_button.setEnabled(true);
                        }
                    }) {
                        @Override
                        public Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<>();

                            return params;
                        }
                    };
                    int socketTimeout = 60000;
                    DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                            1, 1.0f);
                    stringRequest.setRetryPolicy(policy);
                    stringRequest.setShouldCache(false);
                    MySingleton.getInstance(OfferDetailActivity.this).addToRequestque(stringRequest);

                } else if (str_type.equals("1") && status.equals("2") && str_is_reg.equals("1")) {
                    // Upload Reg Proof
                    Intent intent = new Intent();
                    // Same proof picker as for app offers; onActivityResult does not look at the
                    // offer type.
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);

                } else {
                    // Already Visited
                    Uri.Builder builder = Uri.parse(Constant.GET_OFFER_ADD_URL).buildUpon();
                    // Fallback for every state the branches above do not match, for example type
                    // "1" at status "1" or a str_is_reg value other than "0" or "1". It posts
                    // status "5" and on success opens str_link in WebViewActivity, whatever the
                    // offer type.
                    builder.appendQueryParameter("access_key", Config.ACCESS_KEY);
                    builder.appendQueryParameter("mrkt_id", str_id);
                    builder.appendQueryParameter("user_id", strUsername);
                    builder.appendQueryParameter("status", "5");

                    Request<String> stringRequest = new StringRequest(Request.Method.POST, builder.toString(), new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONArray jr = new JSONObject(response).getJSONArray("result");
                                JSONObject jo = jr.getJSONObject(0);
                                if (jo.getString("success").equals("1")) {
                                    later.setText("Website Already visited");
                                    complete_button.setText("ALREADY VISITED");

                                    Intent intent = new Intent(OfferDetailActivity.this, WebViewActivity.class);
                                    intent.putExtra("LINK", str_link);
                                    intent.putExtra("TITLE", str_title);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    complete_button.setEnabled(false);

                                } else {
                                    complete_button.setEnabled(true);
                                    Toast.makeText(OfferDetailActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                complete_button.setEnabled(true);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            complete_button.setEnabled(true);
                        }
                    }) {
                        @Override
                        public Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<>();

                            return params;
                        }
                    };
                    int socketTimeout = 60000;
                    DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                            1, 1.0f);
                    stringRequest.setRetryPolicy(policy);
                    stringRequest.setShouldCache(false);
                    MySingleton.getInstance(OfferDetailActivity.this).addToRequestque(stringRequest);
                }
            }
        });
    }

    public void loadInterstitialAd() {
        // Called once from onCreate, after fbAds has been built.
        fbAds.loadInterstitialAd();
    }

    @Override
    @SuppressLint("NewApi")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri imageUri = data.getData();
            try {
                // getBitmap reads the whole image through the content resolver. An IOException
                // re-enables the button and returns before any upload.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                str_screenshot = getStringImage(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
                complete_button.setEnabled(true);
                return;
            }

            if (imageUri != null) {
                final ProgressDialog progressDialog;
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Uploading...");
                progressDialog.show();
                // Unlike the other calls, this one sends its arguments as form fields from
                // getParams, so the Base64 image travels in the request body rather than in the
                // URL.
                Request<String> stringRequest = new StringRequest(Request.Method.POST, Constant.GET_OFFER_UPLOAD_URL, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            JSONObject object = jsonArray.getJSONObject(0);
                            String success = object.getString("success");
                            // msg is read before success is tested, so a reply without msg throws
                            // and goes to the catch even when success is "1".
                            String msg = object.getString("msg");
                            if (success.equals("1")) {
                                // The dialog is dismissed on every path of both listeners
                                // (success, failure, bad JSON or network error), so it does not
                                // outlive the reply.
                                progressDialog.dismiss();
                                later.setText("Waiting for Verifying Registration...");
                                complete_button.setText("UNDER VERIFICATION");
                                // Matches the status "3" state that the status check shows on a
                                // later visit; the local status field is not changed here.
                                complete_button.setEnabled(false);
                                Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_LONG).show();
                            } else {
                                complete_button.setEnabled(true);
                                progressDialog.dismiss();
                                Toast.makeText(getApplicationContext(), "Failed!!! Please try again.", Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            complete_button.setEnabled(true);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        progressDialog.dismiss();
                        complete_button.setEnabled(true);
                    }
                }) {
                    @Override
                    public Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("access_key", Config.ACCESS_KEY);
                        params.put("mrkt_id", str_id);
                        params.put("user_id", strUsername);
                        // Status "3" marks the proof as uploaded. str_screenshot is read when the
                        // request body is built, after it was set above.
                        params.put("status", "3");
                        params.put("screenshot", str_screenshot);
                        return params;
                    }
                };
                // Same timeout and single retry as the other calls. A failed upload leaves the
                // image encoded, but the user must pick it again to resend.
                int socketTimeout = 60000;
                DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                        1, 1.0f);
                stringRequest.setRetryPolicy(policy);
                stringRequest.setShouldCache(false);
                MySingleton.getInstance(this).addToRequestque(stringRequest);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar's home or up item; selecting it finishes this
        // screen, and any other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
