/*
 * Shows the signed-in user's transaction history. onCreateView reads the username, binds a shimmer
 * placeholder, an empty-state layout and the list, and calls loadMyTransactions when
 * ExtraOperations reports a connection. loadMyTransactions shows only the shimmer, requests a JSON
 * array for the username, and on response or error hides the shimmer and shows the list or the
 * empty layout. onPause stops the shimmer and onResume restarts it when connected.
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

import b.u.d.k_2;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import com.lorvatix.simplymoney.R;
import com.lorvatix.simplymoney.adapter.TransactionAdapter;
import com.lorvatix.simplymoney.common.Config;
import com.lorvatix.simplymoney.common.Constant;
import com.lorvatix.simplymoney.model.TransactionPojo;
import com.lorvatix.simplymoney.session.SessionManager;
import com.lorvatix.simplymoney.utility.ExtraOperations;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransactionFragment extends Fragment {

    public View view;
    public RequestQueue requestQueue;
    public JsonArrayRequest jsonArrayRequest;
    public RecyclerView recyclerView;
    public ArrayList<TransactionPojo> transactionPojoList;
    public RecyclerView.e_2 adapter;

    public SessionManager session;
    public String strUsername;

    public ShimmerFrameLayout mShimmerViewContainer;
    public LinearLayout noTxnsLayout;

    public TransactionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_transaction, container, false);

        // Must run before loadMyTransactions, which sends strUsername as a query parameter.
        initSession();

        mShimmerViewContainer = view.findViewById(R.id.shimmer_container);

        noTxnsLayout = view.findViewById(R.id.noTxnLayout);

        recyclerView = view.findViewById(R.id.txnListRecyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new k_2());

        transactionPojoList = new ArrayList<>();

        boolean isConnected = new ExtraOperations().haveNetworkConnection(getActivity());
        if (isConnected) {
            loadMyTransactions();//Fetch all user's transactions from database webservice
        } else {
            Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    private void initSession() {
        session = new SessionManager(getActivity());
        strUsername = session.getUserDetails().get("username");
    }

    private void loadMyTransactions() {

        // While loading, the shimmer is the only one of the three views shown.
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        noTxnsLayout.setVisibility(View.GONE);

        final Uri.Builder builder = Uri.parse(Constant.MY_TRANSACTIONS_URL).buildUpon();
        builder.appendQueryParameter("access_key", Config.ACCESS_KEY);
        // Both values are URL-encoded by appendQueryParameter, so the username can contain
        // reserved characters.
        builder.appendQueryParameter("username", strUsername);

        jsonArrayRequest = new JsonArrayRequest(builder.toString(),
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        JSON_PARSE_DATA_AFTER_WEBCALL_MY_TRANSACTIONS(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request ends in the same empty layout as a user with no
                        // transactions.
                        error.printStackTrace();
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        noTxnsLayout.setVisibility(View.VISIBLE);
                    }
                });

        requestQueue = Volley.newRequestQueue(getActivity());
        // One retry with multiplier 1.0 gives attempts of 60000 ms and then 120000 ms before the
        // error listener runs.
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        // With caching off and the cache cleared, every load reflects the server's current data.
        jsonArrayRequest.setShouldCache(false);
        requestQueue.getCache().clear();
        requestQueue.add(jsonArrayRequest);
    }

    private void JSON_PARSE_DATA_AFTER_WEBCALL_MY_TRANSACTIONS(JSONArray array) {

        // Clearing first makes each response replace earlier results rather than append to them.
        transactionPojoList.clear();

        for (int i = 0; i < array.length(); i++) {

            TransactionPojo transaction = new TransactionPojo();
            JSONObject json = null;
            try {
                // getString also returns numeric values as text. A missing key throws
                // JSONException, leaving that field and all later ones unset, yet the entry is
                // still added. For example, without "payment_id" only id and order_id are filled.
                json = array.getJSONObject(i);
                transaction.setId(json.getString("id"));
                transaction.setOrder_id(json.getString("order_id"));
                transaction.setPayment_id(json.getString("payment_id"));
                transaction.setAmount(json.getString("amount"));
                transaction.setRemark(json.getString("remark"));
                transaction.setType(json.getString("type"));
                transaction.setDate(json.getString("date"));
                transaction.setWallet(json.getString("wallet"));
                transaction.setCoins(json.getString("coins"));
                transaction.setValidity(json.getString("validity"));
                transaction.setStatus(json.getString("status"));
                transaction.setAccount_holder_name(json.getString("account_holder_name"));
                transaction.setAccount_holder_id(json.getString("account_holder_id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            transactionPojoList.add(transaction);
        }

        // A non-empty list gets a new adapter and replaces the shimmer. An empty response stops
        // the shimmer and shows the empty layout.
        if (!transactionPojoList.isEmpty()) {
            adapter = new TransactionAdapter(transactionPojoList, getActivity());
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);
            mShimmerViewContainer.stopShimmer();
            mShimmerViewContainer.setVisibility(View.GONE);
            noTxnsLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {

            mShimmerViewContainer.stopShimmer();
            mShimmerViewContainer.setVisibility(View.GONE);
            noTxnsLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void onPause() {
        // Stops the animation before the fragment leaves the foreground.
        mShimmerViewContainer.stopShimmer();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadMyTransactions only makes the shimmer visible; the animation is started here, and
        // onResume runs after onCreateView. This does not change visibility, so once results are
        // shown the hidden shimmer stays hidden.
        boolean isConnected = new ExtraOperations().haveNetworkConnection(getActivity());
        if (isConnected) {
            mShimmerViewContainer.startShimmer();
        }
    }
}
