package com.lorvatix.simplymoney;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import backend.BackendServer;

import com.google.firebase.provider.FirebaseInitProvider;
import com.lorvatix.simplymoney.session.SessionManager;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: the backend stand-in on a free port, the app pointed at it, and a signed-in user. */
public final class Backend {

    public static final BackendServer server = new BackendServer(Paths.get("stubs/server"));
    private static int port;

    static {
        try {
            port = server.start(0);
            System.setProperty("simplymoney.server", "http://127.0.0.1:" + port + "/");
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Runs the action while the backend is down. */
    public static void whileDown(Runnable action) {
        server.stop();
        try {
            action.run();
        } finally {
            try {
                server.start(port);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Fresh seed data and the user signed in, as a sign-in would leave the session. */
    public static void signIn(String username) {
        server.reset();
        // Android creates the providers the manifest declares when the process starts
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        RuntimeEnvironment.getApplication().getSharedPreferences(SessionManager.PREF_NAME, 0).edit()
                .putString(SessionManager.KEY_USERNAME, username).commit();
    }

    /** Runs the main looper until the condition holds (answers arrive from worker threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Steps the clock a quarter second at a time: the "HH:MM:SS" shown loses one second each second. */
    public static void assertCountsDownSteadily(TextView content) {
        long start = seconds(content);
        for (int quarter = 1; quarter <= 12; quarter++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Assert.assertEquals(content.getText().toString(), start - quarter / 4, seconds(content));
        }
    }

    private static long seconds(TextView content) {
        String[] parts = content.getText().toString().split(":");
        return Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60 + Long.parseLong(parts[2]);
    }
}
