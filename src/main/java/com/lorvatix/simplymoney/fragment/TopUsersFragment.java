/*
 * Displays a ranked user list fetched once per view creation. onCreateView adds a banner ad,
 * prepares the RecyclerView, and calls loadTopUsers only if ExtraOperations reports a network
 * connection; otherwise it shows a toast. loadTopUsers sends a Volley request for a JSON array.
 * The response is parsed into topUsersList, which is then shown through a new TopUsersAdapter;
 * request errors are only printed.
 */
package com.lorvatix.simplymoney.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import com.lorvatix.simplymoney.R;
import com.lorvatix.simplymoney.adapter.TopUsersAdapter;
import com.lorvatix.simplymoney.common.Config;
import com.lorvatix.simplymoney.common.Constant;
import com.lorvatix.simplymoney.model.TopUsers;
import com.lorvatix.simplymoney.utility.ExtraOperations;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopUsersFragment extends Fragment {

    public View view;
    public RequestQueue requestQueue;
    public JsonArrayRequest jsonArrayRequest;
    public RecyclerView recyclerView;
    public ArrayList<TopUsers> topUsersList;
    public RecyclerView.e_2 adapter;

    public AdView adViewFB;

    public TopUsersFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_top_users, container, false);

        // Must follow the inflate, because initAdmob looks up its container inside view.
        initAdmob();

        topUsersList = new ArrayList<>();
        recyclerView = view.findViewById(R.id.topPlayersListRecyclerView);
        // The fixed-size hint is safe here because the list is replaced wholesale, not resized in
        // place.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        boolean isConnected = new ExtraOperations().haveNetworkConnection(getActivity());
        if (isConnected) {
            loadTopUsers();//Fetch top users from database webservice
        } else {
            Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
        }

        return view;
    }


    //Banner Code
    private void initAdmob() {
        // The banner uses Config.AD_FB_BANNER as its placement id and a height of 50, and starts
        // loading as soon as it is added.
        adViewFB = new com.facebook.ads.AdView(getActivity(), Config.AD_FB_BANNER, AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = view.findViewById(R.id.adViewFB);
        adContainer.addView(adViewFB);
        adViewFB.loadAd();
    }

    private void loadTopUsers() {
        // appendQueryParameter URL-encodes the access key before adding it to the query.
        final Uri.Builder builder = Uri.parse(Constant.TOP_USERS_URL).buildUpon();
        builder.appendQueryParameter("access_key", Config.ACCESS_KEY);

        jsonArrayRequest = new JsonArrayRequest(builder.toString(),
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        JSON_PARSE_DATA_AFTER_WEBCALL_TOP_PLAYERS(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                });

        // A new queue is created on every call.
        requestQueue = Volley.newRequestQueue(getActivity());
        // A 60000 ms timeout, one retry and a multiplier of 1.0 give at most two attempts: the
        // first waits 60000 ms, and the retry waits 60000 + 60000 × 1.0 = 120000 ms.
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        // With caching off and the cache cleared, every load is fetched from the network.
        jsonArrayRequest.setShouldCache(false);
        requestQueue.getCache().clear();
        requestQueue.add(jsonArrayRequest);
    }

    private void JSON_PARSE_DATA_AFTER_WEBCALL_TOP_PLAYERS(JSONArray array) {

        // Clearing first makes each response replace the list instead of appending to it.
        topUsersList.clear();

        for (int i = 0; i < array.length(); i++) {

            TopUsers topUsers = new TopUsers();
            JSONObject json = null;
            // A missing or mistyped key throws at that getter and skips the remaining fields, but
            // the entry is still added. For example, {"username":"a"} without "coins" yields a
            // TopUsers with the username set and coins at their default.
            try {
                json = array.getJSONObject(i);
                topUsers.setUsername(json.getString("username"));
                topUsers.setCoins(json.getInt("coins"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            topUsersList.add(topUsers);
        }

        // An empty array sets no adapter, so the list stays blank with no message.
        if (!topUsersList.isEmpty()) {
            adapter = new TopUsersAdapter(topUsersList, getActivity());
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);
        }

    }
}
