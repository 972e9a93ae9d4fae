/*
 * Robolectric tests of the screens FragmentsActivity hosts, each reached the way a user would
 * reach it. open builds MainActivity, waits until its server answers have set certain fields,
 * clicks a tile or drawer view, and builds FragmentsActivity from the intent that click started.
 * The fragment in R.id.fragment_container is then cast to the type the test expects, and its
 * public fields are checked after Backend.await lets answers from worker threads reach the main
 * looper. Every test starts from fresh backend data with alice signed in, and the wallet failure
 * test stops the backend for part of its run.
 */
package com.lorvatix.simplymoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.anupkumarpanwar.scratchview.ScratchView;
import com.lorvatix.simplymoney.activity.AboutUsActivity;
import com.lorvatix.simplymoney.activity.ContactUsActivity;
import com.lorvatix.simplymoney.activity.FeedbackActivity;
import com.lorvatix.simplymoney.activity.FragmentsActivity;
import com.lorvatix.simplymoney.activity.HowItWorksActivity;
import com.lorvatix.simplymoney.activity.InstructionActivity;
import com.lorvatix.simplymoney.activity.LeaderboardActivity;
import com.lorvatix.simplymoney.activity.MainActivity;
import com.lorvatix.simplymoney.activity.MyReferralsActivity;
import com.lorvatix.simplymoney.activity.PrivacyPolicyActivity;
import com.lorvatix.simplymoney.activity.TermsConditionActivity;
import com.lorvatix.simplymoney.fragment.ReferEarnFragment;
import com.lorvatix.simplymoney.fragment.ScratchWinFragment;
import com.lorvatix.simplymoney.fragment.SettingFragment;
import com.lorvatix.simplymoney.fragment.TopUsersFragment;
import com.lorvatix.simplymoney.fragment.TransactionFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FragmentsActivityTest {

    private Application app;
    /**
     * Kept after open so a test can click the same dashboard again, as the wallet failure test
     * does.
     */
    private MainActivity main;
    /**
     * Controller of the last opened screen, kept so a test can pause, stop and destroy it while a
     * request is still pending.
     */
    private ActivityController<FragmentsActivity> shown;

    @Before
    public void setUp() {
        Backend.signIn("alice");
        app = RuntimeEnvironment.getApplication();
    }

    /** Opens the screen as MainActivity's tile or drawer item starts it. */
    private FragmentsActivity open(int item) {
        // setup runs the dashboard through create, start and resume before any clicks.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The click waits until offersAdapter, seenSt and strFname are all set, that is, until
        // MainActivity has handled those answers.
        Backend.await(() -> main.offersAdapter != null && main.seenSt != null && main.strFname != null);
        main.findViewById(item).performClick();
        // Robolectric only records started activities, so the recorded intent is taken off the
        // queue and built here with setup.
        shown = Robolectric.buildActivity(FragmentsActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        return shown.get();
    }

    /**
     * Unchecked cast: the type of the variable the result is assigned to picks the fragment class,
     * and a wrong type shows up as a ClassCastException there.
     */
    private static <T> T fragment(FragmentsActivity activity) {
        return (T) activity.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Takes the list's first child as a ViewGroup and returns that group's child at the given
     * index, so positions count inside the first child.
     */
    private static View row(RecyclerView list, int position) {
        return ((ViewGroup) list.getChildAt(0)).getChildAt(position);
    }

    private void assertOpens(Class<? extends Activity> screen) {
        // Takes one started intent per call, so calls made one after another check the clicks in
        // the order they happened.
        assertEquals(screen.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Scratches the card by touch, row by row, until it hides. */
    private static void scratch(ScratchView card) {
        // Every event uses this one uptime as both its down time and its event time; only the
        // order of the events matters.
        long now = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Sweeps a 10-pixel grid. No new row starts once the card is no longer VISIBLE, so
        // scratching stops soon after the card hides itself.
        for (int y = 0; y < card.getHeight() && card.getVisibility() == View.VISIBLE; y += 10) {
            for (int x = 0; x < card.getWidth(); x += 10) {
                card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
        // The UP event ends the gesture that DOWN began at the origin.
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void scratchedCardRevealsCoinsThatTheServerCredits() {
        FragmentsActivity activity = open(R.id.scratchLL);
        assertEquals("Scratch & Win", activity.getActionBar().getTitle().toString());
        ScratchWinFragment screen = fragment(activity);
        // countTv reading 3 shows the fragment's count answer has been applied; the total is 3 and
        // coins start at 0.
        Backend.await(() -> "3".equals(screen.countTv.getText().toString()));
        assertEquals("3", screen.totalTv.getText().toString());
        assertEquals("0", screen.coinTv.getText().toString());

        scratch(screen.scratchCard);
        assertEquals(View.GONE, screen.scratchCard.getVisibility());
        // The test does not fix the prize: it reads scratchCoin and checks the coin total and the
        // dialog title against that value.
        int won = Integer.parseInt(screen.scratchCoin.getText().toString());
        // countTv dropping from 3 to 2 marks the server's answer to this scratch.
        Backend.await(() -> "2".equals(screen.countTv.getText().toString()));
        assertEquals(String.valueOf(won), screen.coinTv.getText().toString());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // A prize of 0 must give "Oops !!!", and any other prize must give "Congratulations !".
        assertEquals(won == 0 ? "Oops !!!" : "Congratulations !", text(dialog, R.id.title));

        // scratchButton must bring back a VISIBLE card for another scratch.
        screen.scratchButton.performClick();
        assertEquals(View.VISIBLE, screen.scratchCard.getVisibility());

        // Left before the answer: nothing breaks
        scratch(screen.scratchCard);
        // The activity is destroyed while the second scratch's request is still pending.
        shown.pause().stop().destroy();
        long answered = System.currentTimeMillis() + 1000;
        // The looper keeps running for about one more second so the late answer arrives after
        // destroy; the test passes if handling it throws nothing.
        Backend.await(() -> System.currentTimeMillis() > answered);
    }

    @Test
    public void scratchPastTheDailyLimitShowsTheCountdown() {
        // Opened from the drawer item instead of the tile, so this path is also covered.
        ScratchWinFragment screen = fragment(open(R.id.nav_scratch_win));
        // card runs 3, 2, 1, and each pass waits for countTv to show card - 1, so the loop ends at
        // 0 cards left.
        for (int card = 3; card > 0; card--) {
            String left = String.valueOf(card - 1);
            screen.scratchButton.performClick();
            scratch(screen.scratchCard);
            Backend.await(() -> left.equals(screen.countTv.getText().toString()));
        }
        // A fourth scratch goes past the three cards shown as available.
        screen.scratchButton.performClick();
        scratch(screen.scratchCard);
        // Setting contentScratch marks the point where the limit dialog carries the countdown
        // text.
        Backend.await(() -> screen.contentScratch != null);
        assertEquals("You Have Used All Scratch Cards.", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title));
        assertTrue(screen.contentScratch.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals("0", screen.countTv.getText().toString());

        // Closed and scratched again, only the new countdown runs
        TextView closed = screen.contentScratch;
        // 1.5 s of looper time lets the old countdown tick before its dialog is closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_close).performClick();
        screen.scratchButton.performClick();
        scratch(screen.scratchCard);
        // A different contentScratch object shows that a new dialog was built for the second
        // attempt.
        Backend.await(() -> screen.contentScratch != closed);
        // The helper needs the text to lose exactly one second every four 250 ms steps for three
        // seconds, so any extra update to this view fails it.
        Backend.assertCountsDownSteadily(screen.contentScratch);
    }

    @Test
    public void referShareCarriesTheCodeAndTheMenuOpensItsScreens() {
        FragmentsActivity activity = open(R.id.referLL);
        ReferEarnFragment screen = fragment(activity);
        // The refer code shown is the signed-in username.
        assertEquals("alice", screen.referCode.getText().toString());
        screen.referNow.performClick();
        // The share starts only after an asynchronous step, so the test peeks at the queue without
        // taking from it until an intent appears.
        Backend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must parse as a URI whose link parameter ends with alice's refercode
        // query.
        assertTrue(Uri.parse(share.getStringExtra(Intent.EXTRA_TEXT)).getQueryParameter("link").endsWith("refercode=alice"));

        // Each menu item must start its screen; each assertOpens takes the intent for the click
        // just before it.
        shadowOf(activity).clickMenuItem(R.id.myreferrals);
        assertOpens(MyReferralsActivity.class);
        shadowOf(activity).clickMenuItem(R.id.leaderboard);
        assertOpens(LeaderboardActivity.class);
        shadowOf(activity).clickMenuItem(R.id.terms);
        assertOpens(TermsConditionActivity.class);

        // Left before the short link is made: nothing is shared, nothing breaks
        screen.referNow.performClick();
        shown.pause().stop().destroy();
        // Idling lets any queued result run before the null check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void moreOpensEachRowAndKeepsTheNotificationChoice() {
        FragmentsActivity activity = open(R.id.nav_more);
        SettingFragment screen = fragment(activity);
        // An exact string, so any change to the build version shown breaks this assertion.
        assertEquals("Build Version 1.0.1", screen.versionTV.getText().toString());
        View[] rows = {screen.aboutLL, screen.contactLL, screen.feedbackLL, screen.worksLL, screen.instructionLL,
                screen.termsLL, screen.privacyLL};
        Class<?>[] screens = {AboutUsActivity.class, ContactUsActivity.class, FeedbackActivity.class,
                HowItWorksActivity.class, InstructionActivity.class, TermsConditionActivity.class, PrivacyPolicyActivity.class};
        // rows and screens are parallel arrays: index i pairs a row with the activity its click
        // must start.
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            assertOpens((Class<? extends Activity>) screens[i]);
        }

        assertTrue(screen.notificationSwitch.isChecked());
        // Only a change in size is checked: one click must turn MyApplication's notification flag
        // off and add exactly one entry to c.k.x1.waitingTasks.
        int handedOn = c.k.x1.waitingTasks.size();
        screen.notificationSwitch.performClick();
        assertFalse(MyApplication.getInstance().getNotification());
        assertEquals(handedOn + 1, c.k.x1.waitingTasks.size());
        // A second FragmentsActivity built from the same intent must show the switch off, so the
        // choice is stored beyond the first screen.
        SettingFragment again = fragment(Robolectric.buildActivity(FragmentsActivity.class, activity.getIntent()).setup().get());
        assertFalse(again.notificationSwitch.isChecked());

        // The home menu item must finish the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leaderboardRanksTheTopUsersByCoins() {
        TopUsersFragment screen = fragment(open(R.id.nav_leaderboard));
        // The rows are read only once the adapter exists.
        Backend.await(() -> screen.adapter != null);
        assertEquals(3, screen.adapter.getItemCount());
        // Expected rows by coins, highest first, each with rank, name and coin total compared as
        // shown text; bob still appears third with 0.
        String[][] expected = {{"1", "alice", "120"}, {"2", "dave", "40"}, {"3", "bob", "0"}};
        for (int i = 0; i < expected.length; i++) {
            View row = row(screen.recyclerView, i);
            assertEquals(expected[i][0], text(row, R.id.playerPosition));
            assertEquals(expected[i][1], text(row, R.id.playerName));
            assertEquals(expected[i][2], text(row, R.id.playerWinning));
        }
    }

    @Test
    public void walletListsTheUsersTransactions() {
        TransactionFragment screen = fragment(open(R.id.toolbalance));
        Backend.await(() -> screen.adapter != null);
        // Once loaded, both the shimmer placeholder and the empty-state layout are GONE.
        assertEquals(View.GONE, screen.mShimmerViewContainer.getVisibility());
        assertEquals(View.GONE, screen.noTxnsLayout.getVisibility());
        // alice has five transactions in the seed data, and row 0 must be the newest, a 50-coin
        // "Offer Credit" shown with a "+ " prefix.
        assertEquals(5, screen.adapter.getItemCount());
        View newest = row(screen.recyclerView, 0);
        assertEquals("Offer Credit", text(newest, R.id.txnType));
        assertEquals("2024-06-02 12:30:00", text(newest, R.id.txnDate));
        assertEquals("+ 50", text(newest, R.id.txnCoins));
    }

    @Test
    public void walletWithoutTransactionsOrWithoutServerShowsNoTransactions() {
        // Signing in again resets the data and replaces alice with bob, who has no transactions,
        // so the empty layout must appear.
        Backend.signIn("bob");
        TransactionFragment screen = fragment(open(R.id.nav_my_wallet));
        Backend.await(() -> screen.noTxnsLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.mShimmerViewContainer.getVisibility());

        // While the server is stopped, the dashboard open built earlier starts a second wallet
        // screen; its failed request must also end with the empty layout shown and the list GONE.
        Backend.whileDown(() -> {
            main.findViewById(R.id.nav_my_wallet).performClick();
            TransactionFragment failed = fragment(Robolectric.buildActivity(FragmentsActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get());
            Backend.await(() -> failed.noTxnsLayout.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, failed.recyclerView.getVisibility());
        });
    }
}
