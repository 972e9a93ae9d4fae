/*
 * Takes a message from a text box and posts it, with the access key and the signed-in username, to
 * the feedback endpoint. Empty input is refused with a toast. While a post is in flight the send
 * button stays disabled. The screen closes only when the backend reports success, or when the user
 * taps Up.
 */
package com.lorvatix.simplymoney.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import b.b.k.i_2;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.lorvatix.simplymoney.R;
import com.lorvatix.simplymoney.common.Config;
import com.lorvatix.simplymoney.common.Constant;
import com.lorvatix.simplymoney.session.SessionManager;
import com.lorvatix.simplymoney.utility.MySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the user's message to the backend.
 */
public class FeedbackActivity extends i_2 {

    public EditText feedbackEt;
    public Button sendBt;
    public String strUsername;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        getSupportActionBar().u(R.string.feedback);
        getSupportActionBar().n(true);

        feedbackEt = findViewById(R.id.feedbackEt);
        sendBt = findViewById(R.id.sendBt);
        // Read once at creation, so every send from this screen carries the username held at that
        // moment.
        strUsername = new SessionManager(getApplicationContext()).getUserDetails().get("username");

        sendBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a message of only spaces count as empty, e.g. "   " becomes ""
                // and brings the feedback_empty toast instead of a request.
                String message = feedbackEt.getText().toString().trim();
                if (message.isEmpty()) {
                    Toast.makeText(FeedbackActivity.this, R.string.feedback_empty, Toast.LENGTH_SHORT).show();
                } else {
                    sendFeedback(message);
                }
            }
        });
    }

    private void sendFeedback(final String message) {
        // Stays disabled until the response or the error arrives, so repeated taps cannot post the
        // same message twice.
        sendBt.setEnabled(false);
        Request<String> stringRequest = new StringRequest(Request.Method.POST, Constant.FEEDBACK_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Enabled before parsing, so a malformed body, which is only logged, still leaves
                // the button usable.
                sendBt.setEnabled(true);
                try {
                    // Expects a body like {"result":[{"msg":...,"success":...}]}; the first
                    // element of result carries both the text to show and the outcome.
                    JSONObject jObj = new JSONObject(response).getJSONArray("result").getJSONObject(0);
                    Toast.makeText(getApplicationContext(), jObj.getString("msg"), Toast.LENGTH_LONG).show();
                    // Any success value other than "1" keeps the screen open, so the user can edit
                    // the message and send it again.
                    if (jObj.getString("success").equals("1")) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                sendBt.setEnabled(true);
                Toast.makeText(getApplicationContext(), "Failed!!! Please try again.", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("access_key", Config.ACCESS_KEY);
                params.put("username", strUsername);
                params.put("message", message);
                return params;
            }
        };
        // Each attempt may take 60 seconds; one retry follows, and the 1.0 multiplier grows its
        // timeout to 120 seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        stringRequest.setShouldCache(false);
        MySingleton.getInstance(this).addToRequestque(stringRequest);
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
