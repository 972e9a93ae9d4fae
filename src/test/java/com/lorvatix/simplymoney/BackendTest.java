/*
 * Checks the backend's rules by sending real GET requests through the app's shared Volley queue,
 * starting each test from reset seed data with alice signed in. ask adds the access key and
 * username as query parameters, runs the main looper until a response or error arrives, and parses
 * the first element of the JSON result array. The server's success field is compared as the string
 * "1" or "0".
 */
package com.lorvatix.simplymoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lorvatix.simplymoney.common.Config;
import com.lorvatix.simplymoney.common.Constant;
import com.lorvatix.simplymoney.utility.MySingleton;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The backend's rules, asked through the app's own request path. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    @Before
    public void setUp() {
        Backend.signIn("alice");
    }

    /**
     * An error is stored as its toString text, so a failed request ends the wait and then fails at
     * JSON parsing instead of timing out.
     */
    private static JSONObject ask(String url, String username) throws Exception {
        String[] answer = new String[1];
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("access_key", Config.ACCESS_KEY);
        builder.appendQueryParameter("username", username);
        MySingleton.getInstance(RuntimeEnvironment.getApplication()).addToRequestque(
                new StringRequest(Request.Method.GET, builder.toString(), response -> answer[0] = response, error -> answer[0] = error.toString()));
        Backend.await(() -> answer[0] != null);
        return new JSONObject(answer[0]).getJSONArray("result").getJSONObject(0);
    }

    @Test
    public void unknownUsersProfileIsRefused() throws Exception {
        assertEquals("0", ask(Constant.PROFILE_URL, "nobody").getString("success"));
    }

    @Test
    public void checkinOpensAgainADayAfterTheLast() throws Exception {
        assertEquals("1", ask(Constant.ADD_CHECKIN_URL, "alice").getString("success"));
        JSONObject tooSoon = ask(Constant.ADD_CHECKIN_URL, "alice");
        assertEquals("0", tooSoon.getString("success"));
        // The refusal's msg must parse as an integer above 86000, close to the 86400 seconds the
        // backdate below moves the last credit by.
        assertTrue(Integer.parseInt(tooSoon.getString("msg")) > 86000);

        // Moves alice's last "Daily Checkin Credit" back by 86400 seconds so the check-in opens
        // again without real waiting.
        Backend.server.backdate("alice", "Daily Checkin Credit", 86400);
        assertEquals("1", ask(Constant.ADD_CHECKIN_URL, "alice").getString("success"));
        // alice's seeded 120 coins plus two 10-coin check-ins give 140.
        assertEquals(140, ask(Constant.PROFILE_URL, "alice").getInt("coin_total"));
    }
}
