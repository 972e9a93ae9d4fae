/*
 * Robolectric tests of the MainActivity dashboard against the local backend, with fresh seed data
 * and alice signed in before each test. launch builds and resumes the activity, then runs the main
 * looper until the offers, seen state, first name, slider adapter and daily check-in coin have all
 * arrived, so most tests start from a loaded screen. Tests then click views, read MainActivity's
 * public fields and statics, and check the toasts, dialogs and intents Robolectric records;
 * nextStarted takes those intents one at a time.
 */
package com.lorvatix.simplymoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lorvatix.simplymoney.activity.FragmentsActivity;
import com.lorvatix.simplymoney.activity.MainActivity;
import com.lorvatix.simplymoney.activity.OfferDetailActivity;
import com.lorvatix.simplymoney.session.SessionManager;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Application app;

    @Before
    public void setUp() {
        Backend.signIn("alice");
        app = RuntimeEnvironment.getApplication();
    }

    private MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // All five conditions are checked after each looper pass; if any answer never arrives,
        // await fails after ten seconds.
        Backend.await(() -> activity.offersAdapter != null && activity.seenSt != null && activity.strFname != null
                && activity.sliderPagerAdapter1 != null && "10".equals(MainActivity.daily_checkin_coin));
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next recorded start intent, or returns null when none is left.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void dashboardShowsProfileSliderOffersAndBadge() {
        // A counter of 3 stored in the "Sky_Winner" preferences before launch is the number the
        // cart badge must show.
        app.getSharedPreferences("Sky_Winner", Context.MODE_PRIVATE).edit().putInt("counter", 3).commit();
        MainActivity activity = launch();
        // launch does not wait for the avatar, so this waits separately until imgAvatar holds a
        // bitmap 120 pixels wide.
        Backend.await(() -> activity.imgAvatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) activity.imgAvatar.getDrawable()).getBitmap().getWidth() == 120);
        // Both the refer code and txtEmail show the username.
        assertEquals("alice", activity.referCodeTv.getText().toString());
        assertEquals("Alice Walker", activity.txtName.getText().toString());
        assertEquals("alice", activity.txtEmail.getText().toString());
        // toolwallet and cart_badge are static fields of MainActivity, read without the instance.
        assertEquals("120", MainActivity.toolwallet.getText().toString());
        assertEquals("3", MainActivity.cart_badge.getText().toString());
        // Two dots match the two slider pages, and the seed data yields four offers.
        assertEquals(2, activity.bannerDots1.getChildCount());
        assertEquals(2, activity.sliderPagerAdapter1.getCount());
        assertEquals(4, activity.offersAdapter.getItemCount());
        View firstOffer = ((android.view.ViewGroup) activity.recyclerView4.getChildAt(0)).getChildAt(0);
        assertEquals("Notes App", text(firstOffer, R.id.title));
        assertEquals("Install and open Notes App", text(firstOffer, R.id.sub_title));
        // The view field shows the offer's package name.
        assertEquals("com.example.notesapp", text(firstOffer, R.id.view));
        assertEquals("+ 50", text(firstOffer, R.id.amount));

        // Clicking the row must start OfferDetailActivity with the offer's id, type and points as
        // string extras.
        firstOffer.findViewById(R.id.single_item).performClick();
        Intent offer = nextStarted();
        assertEquals(OfferDetailActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals("1", offer.getStringExtra("str_id"));
        assertEquals("0", offer.getStringExtra("str_type"));
        assertEquals("50", offer.getStringExtra("str_points"));
    }

    @Test
    public void nameFallsBackToTheFirstName() {
        Backend.signIn("bob");
        MainActivity activity = launch();
        // bob's data gives only a first name, so txtName must show "Bob" alone.
        Backend.await(() -> "Bob".equals(activity.txtName.getText().toString()));
    }

    @Test
    public void sliderMovesOnByItselfAndMovesTheActiveDot() {
        // Built without launch, so only the slider adapter is waited for.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.await(() -> activity.sliderPagerAdapter1 != null);
        assertEquals(0, activity.page1);
        assertEquals(R.drawable.dot_active, shadowOf(activity.dots1[0].getDrawable()).getCreatedFromResId());
        // No test action changes the page: await only idles the looper until page1 reaches 1,
        // after which dots 0 and 1 swap drawables.
        Backend.await(() -> activity.page1 == 1);
        assertEquals(R.drawable.dot_nonactive, shadowOf(activity.dots1[0].getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.dot_active, shadowOf(activity.dots1[1].getDrawable()).getCreatedFromResId());
    }

    @Test
    public void welcomeMessageCreditsItsCoinsOnceAndIsNotShownAgain() {
        MainActivity activity = launch();
        assertEquals("Welcome to Simply Money", activity.titleTv.getText().toString());
        // The button offers 25 coins, and the seeded 120 plus 25 gives the 145 waited for.
        assertEquals("Claim 25 coins", activity.actionBt.getText().toString());
        activity.actionBt.performClick();
        Backend.await(() -> "145".equals(MainActivity.toolwallet.getText().toString()));

        MainActivity again = launch();
        Backend.await(() -> "145".equals(MainActivity.toolwallet.getText().toString()));
        // On the second launch titleTv stays null, so the claimed welcome message is not set up
        // again.
        assertNull(again.titleTv);
    }

    @Test
    public void checkinCreditsOnceThenCountsDown() {
        MainActivity activity = launch();
        activity.checkinLL.performClick();
        // 120 plus the 10 check-in coins gives 130.
        Backend.await(() -> "130".equals(MainActivity.toolwallet.getText().toString()));
        assertEquals("Congratulations !", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title));
        assertEquals("10 Coins Successfully Received.", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.content));
        // The tile must be enabled after the credit.
        assertTrue(activity.checkinLL.isEnabled());

        // A second attempt, through daily_checkinFL, must show the taken-already dialog with the
        // countdown in contentCheckin.
        activity.daily_checkinFL.performClick();
        Backend.await(() -> activity.contentCheckin != null);
        assertEquals("Daily Reward Taken Already.", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title));
        String first = activity.contentCheckin.getText().toString();
        // Right after a check-in, the time left reads 23:59 and some seconds.
        assertTrue(first, first.matches("23:59:[0-5][0-9]"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // After 2.5 s of looper time the text must differ, so the countdown ticks.
        assertFalse(first.equals(activity.contentCheckin.getText().toString()));

        // Closed and opened again, only the new countdown runs
        TextView closed = activity.contentCheckin;
        // The old view was kept so the reopened dialog's new view can be told apart from it.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_close).performClick();
        activity.daily_checkinFL.performClick();
        Backend.await(() -> activity.contentCheckin != closed);
        Backend.assertCountsDownSteadily(activity.contentCheckin);
    }

    @Test
    public void paidSubscriberChecksInTheSubscribersCoins() {
        // A subscription ending 30 days from today makes alice a paid subscriber on the server.
        Backend.server.subscribe("alice", LocalDate.now().plusDays(30).toString());
        MainActivity activity = launch();
        // The static subscribe field must read "paid" before the check-in.
        Backend.await(() -> "paid".equals(MainActivity.subscribe));
        activity.checkinLL.performClick();
        Backend.await(() -> "140".equals(MainActivity.toolwallet.getText().toString()));
        // 120 plus 20 coins gives 140, twice the regular 10.
        assertEquals("20 Coins Successfully Received.", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.content));
    }

    @Test
    public void checkinWithoutNetworkToastsAndEnablesTheTileAgain() {
        MainActivity activity = launch();
        // Clearing the active network info makes getActiveNetworkInfo return null, so the device
        // looks offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.checkinLL.performClick();
        // The toast is read with no await, so it must appear during the click itself, and the tile
        // must stay enabled.
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.checkinLL.isEnabled());
    }

    @Test
    public void inactiveAccountIsSignedOut() {
        // carol's account is inactive in the seed data, so MainActivity is built directly and the
        // test waits only for some activity to start.
        Backend.signIn("carol");
        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The restart must target MainActivity, and the session username must be cleared.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(new SessionManager(app).getUserDetails().get("username"));
    }

    @Test
    public void tilesAndDrawerItemsOpenTheirScreens() {
        MainActivity activity = launch();
        // views and shows are parallel: each tile or drawer item must start FragmentsActivity with
        // the matching "show" extra and stay enabled.
        int[] views = {R.id.scratchLL, R.id.spinLL, R.id.slotLL, R.id.diceLL, R.id.referLL, R.id.nav_scratch_win,
                R.id.nav_spin_win, R.id.nav_slot_machine, R.id.nav_dice_roll, R.id.nav_refer_earn, R.id.nav_my_wallet,
                R.id.nav_my_profile, R.id.nav_more, R.id.nav_leaderboard, R.id.toolbalance, R.id.newNotiIcon};
        String[] shows = {"scratch", "spin", "slot", "dice", "refer", "scratch", "spin", "slot", "dice", "refer",
                "wallet", "profile", "more", "leaderboard", "wallet", "notification"};
        // The counter is set to 5 before the clicks and must read 0 after them, so one of these
        // clicks resets it.
        app.getSharedPreferences("Sky_Winner", Context.MODE_PRIVATE).edit().putInt("counter", 5).commit();
        for (int i = 0; i < views.length; i++) {
            activity.findViewById(views[i]).performClick();
            Intent intent = nextStarted();
            assertEquals(FragmentsActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(shows[i], intent.getStringExtra("show"));
            assertTrue(activity.findViewById(views[i]).isEnabled());
        }
        assertEquals(0, app.getSharedPreferences("Sky_Winner", Context.MODE_PRIVATE).getInt("counter", -1));

        // q for the view from e(Gravity.START) must be false before, and true after, every
        // ImageButton child of the toolbar is clicked.
        View drawer = activity.mDrawerLayout.e(Gravity.START);
        assertFalse(activity.mDrawerLayout.q(drawer));
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            if (activity.toolbar.getChildAt(i) instanceof ImageButton) {
                activity.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.mDrawerLayout.q(drawer));
        activity.rateFL.performClick();
        // rateFL must start the market-scheme intent for this package; after 100 ms of looper time
        // q must be false again.
        assertEquals("market://details?id=com.lorvatix.simplymoney", nextStarted().getData().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(activity.mDrawerLayout.q(drawer));
    }

    @Test
    public void referCodeIsCopiedAndSharedInALink() {
        MainActivity activity = launch();
        // Clicking the code must toast "Code Copied" and put the code as the first clip item.
        activity.referCodeTv.performClick();
        assertEquals("Code Copied", ShadowToast.getTextOfLatestToast());
        assertEquals("alice", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());

        activity.shareIv.performClick();
        // The share starts after an asynchronous step, so the test peeks until an intent is queued
        // and then takes it as plain text carrying alice's refer link.
        Backend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(Uri.parse(share.getStringExtra(Intent.EXTRA_TEXT)).getQueryParameter("link").endsWith("refercode=alice"));

        activity.telegramIv.performClick();
        Backend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // telegramIv's intent must name the messenger's package explicitly.
        assertEquals("org.telegram.messenger", nextStarted().getPackage());

        // checkActivities(true) makes Robolectric throw ActivityNotFoundException for intents that
        // no activity resolves, so the whasappIv click must end in the "Application not
        // installed." toast.
        shadowOf(app).checkActivities(true);
        activity.whasappIv.performClick();
        Backend.await(() -> "Application not installed.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sliderBannerOpensItsLinkOnlyOnline() {
        MainActivity activity = launch();
        String[] links = {"https://www.example.com/summer", "http://www.example.com/invite"};
        View banner = activity.sliderViewPager1.findViewById(R.id.sliderImage);
        banner.performClick();
        // Links are indexed by the current page, so the click must open the link of whichever
        // slide is showing.
        assertEquals(links[activity.page1], nextStarted().getData().toString());

        // Offline, the same click must only toast and start nothing.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        banner.performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void logoutDialogClosesOrSignsOut() {
        MainActivity activity = launch();
        activity.logoutFL.performClick();
        // closeBt must dismiss the dialog and keep the session.
        ShadowDialog.getLatestDialog().findViewById(R.id.closeBt).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("alice", new SessionManager(app).getUserDetails().get("username"));

        activity.logoutFL.performClick();
        // logoutBt must clear the username and restart MainActivity with FLAG_ACTIVITY_CLEAR_TASK
        // set.
        ShadowDialog.getLatestDialog().findViewById(R.id.logoutBt).performClick();
        assertNull(new SessionManager(app).getUserDetails().get("username"));
        Intent start = nextStarted();
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void backTwiceWithinASecondAndAHalfCloses() {
        MainActivity activity = launch();
        // The first back press only toasts.
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // 1.6 s passes, just past the 1.5 s window, so the next press counts as a first press
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // A press within the window finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
