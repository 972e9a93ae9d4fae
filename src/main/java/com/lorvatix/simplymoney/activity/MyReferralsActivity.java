/*
 * Asks the referrals endpoint, with the access key and the signed-in username as query parameters,
 * for the users registered under that username. Each one is listed as "username - date". When the
 * answer has no readable entries, or the request fails, the no-referrals text shows instead.
 */
package com.lorvatix.simplymoney.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import b.b.k.i_2;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import com.lorvatix.simplymoney.R;
import com.lorvatix.simplymoney.common.Config;
import com.lorvatix.simplymoney.common.Constant;
import com.lorvatix.simplymoney.session.SessionManager;
import com.lorvatix.simplymoney.utility.MySingleton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The users who signed up with my refer code.
 */
public class MyReferralsActivity extends i_2 {

    public ListView referralsList;
    public TextView noReferralsTv;
    public String strUsername;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_referrals);
        getSupportActionBar().u(R.string.my_referrals);
        getSupportActionBar().n(true);

        referralsList = findViewById(R.id.referralsList);
        noReferralsTv = findViewById(R.id.noReferralsTv);
        // Read once from the session, before the request that needs it is built.
        strUsername = new SessionManager(getApplicationContext()).getUserDetails().get("username");
        loadReferrals();
    }

    private void loadReferrals() {
        Uri.Builder builder = Uri.parse(Constant.MY_REFERRALS_URL).buildUpon();
        builder.appendQueryParameter("access_key", Config.ACCESS_KEY);
        builder.appendQueryParameter("username", strUsername);
        JsonArrayRequest arrayRequest = new JsonArrayRequest(builder.toString(), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Built fresh for each answer and handed to a new ArrayAdapter, so rows from an
                // earlier answer never linger.
                ArrayList<String> referrals = new ArrayList<>();
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject json = response.getJSONObject(i);
                        // An entry joins the list only if both fields parse, e.g.
                        // {"username":"user1","date":"D"} gives the row "user1 - D"; an entry
                        // missing either field is skipped.
                        referrals.add(json.getString("username") + " - " + json.getString("date"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                referralsList.setAdapter(new ArrayAdapter<>(MyReferralsActivity.this, android.R.layout.simple_list_item_1, referrals));
                // Visibility follows the rows actually shown: zero rows, including the case where
                // every entry failed to parse, show the message, and any row hides it.
                noReferralsTv.setVisibility(referrals.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // No data arrived, so the list is left as it was and the message shows.
                noReferralsTv.setVisibility(View.VISIBLE);
            }
        });
        // 60-second timeout with one retry at 120 seconds, and no caching, so every opening
        // queries the backend.
        arrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        arrayRequest.setShouldCache(false);
        MySingleton.getInstance(this).addToRequestque(arrayRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
