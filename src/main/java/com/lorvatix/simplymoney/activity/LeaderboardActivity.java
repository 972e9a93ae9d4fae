/*
 * Fetches the ranked users from the leaderboard endpoint, with the access key as a query
 * parameter. It lists them in the order the backend sends, each with first name, last name and
 * coins. The request starts in onCreate. Its answer rebuilds the list and sets a fresh
 * LeaderboardAdapter, while an error is only logged and leaves the list empty.
 */
package com.lorvatix.simplymoney.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.k.i_2;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import com.lorvatix.simplymoney.R;
import com.lorvatix.simplymoney.adapter.LeaderboardAdapter;
import com.lorvatix.simplymoney.common.Config;
import com.lorvatix.simplymoney.common.Constant;
import com.lorvatix.simplymoney.model.Leaderboard;
import com.lorvatix.simplymoney.utility.MySingleton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The users with the most coins, as the backend ranks them.
 */
public class LeaderboardActivity extends i_2 {

    public RecyclerView recyclerView;
    /**
     * Filled only by the response handler; the adapter is handed this same list object.
     */
    public ArrayList<Leaderboard> leaderboardList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaderboard);
        getSupportActionBar().u(R.string.leaderboard);
        getSupportActionBar().n(true);

        recyclerView = findViewById(R.id.leaderboardRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadLeaderboard();
    }

    private void loadLeaderboard() {
        // Uri.Builder percent-encodes the appended value, so the key needs no escaping of its own.
        Uri.Builder builder = Uri.parse(Constant.LEADERBOARD_URL).buildUpon();
        builder.appendQueryParameter("access_key", Config.ACCESS_KEY);
        JsonArrayRequest arrayRequest = new JsonArrayRequest(builder.toString(), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Cleared first, so a second answer replaces the rows instead of adding to them.
                leaderboardList.clear();
                for (int i = 0; i < response.length(); i++) {
                    Leaderboard leaderboard = new Leaderboard();
                    // An entry is added even when a field is absent: it keeps the fields read
                    // before the exception, and the rest stay null. For example, a missing
                    // last_name leaves first_name set and both last_name and coins null.
                    try {
                        JSONObject json = response.getJSONObject(i);
                        leaderboard.setFirst_name(json.getString("first_name"));
                        leaderboard.setLast_name(json.getString("last_name"));
                        leaderboard.setCoins(json.getString("coins"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    leaderboardList.add(leaderboard);
                }
                recyclerView.setAdapter(new LeaderboardAdapter(leaderboardList, LeaderboardActivity.this));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });
        // Each attempt may take 60 seconds; one retry follows, and the 1.0 multiplier grows its
        // timeout to 120 seconds.
        arrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        // With caching off, every opening of the screen asks the backend for the current ranking.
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
