/*
 * Checks the app's secondary screens under Robolectric as the signed-in test user: leaderboard,
 * referrals, feedback, the fixed-text screens and the announcement pager. Screens that load data
 * fill their lists or finish only after the backend answers, so tests wait through Backend.await
 * before asserting. The text helper reads a TextView by id under any root view.
 */
package com.lorvatix.simplymoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorvatix.simplymoney.activity.AboutUsActivity;
import com.lorvatix.simplymoney.activity.ContactUsActivity;
import com.lorvatix.simplymoney.activity.FeedbackActivity;
import com.lorvatix.simplymoney.activity.FragmentsActivity;
import com.lorvatix.simplymoney.activity.HowItWorksActivity;
import com.lorvatix.simplymoney.activity.InstructionActivity;
import com.lorvatix.simplymoney.activity.LeaderboardActivity;
import com.lorvatix.simplymoney.activity.MyReferralsActivity;
import com.lorvatix.simplymoney.activity.PrivacyPolicyActivity;
import com.lorvatix.simplymoney.activity.TermsConditionActivity;
import com.lorvatix.simplymoney.adapter.AnnouncementAdapter;
import com.lorvatix.simplymoney.model.Notification;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() {
        // Alice is the user for every test; one test switches to bob to see an empty referral
        // list.
        Backend.signIn("alice");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void leaderboardShowsRankNameAndCoins() {
        LeaderboardActivity activity = Robolectric.buildActivity(LeaderboardActivity.class).setup().get();
        // Child 0 of the RecyclerView is the LinearLayout holding all rows, which fill in once
        // scores load; alice's data gives three.
        ViewGroup rows = (ViewGroup) activity.recyclerView.getChildAt(0);
        Backend.await(() -> rows.getChildCount() == 3);
        View first = rows.getChildAt(0);
        // Rows are ranked: position 1 is Alice Walker with 120 coins, and Bob is third.
        assertEquals("1", text(first, R.id.playerPosition));
        assertEquals("Alice Walker", text(first, R.id.playerName));
        assertEquals("120", text(first, R.id.playerWinning));
        assertEquals("Bob", text(rows.getChildAt(2), R.id.playerName));
    }

    @Test
    public void myReferralsListsWhoUsedMyCodeOrSaysNone() {
        MyReferralsActivity activity = Robolectric.buildActivity(MyReferralsActivity.class).setup().get();
        // The adapter is set only after referrals load, empty or not, so its presence marks the
        // load as done.
        Backend.await(() -> activity.referralsList.getAdapter() != null);
        assertEquals(1, activity.referralsList.getAdapter().getCount());
        // Alice has exactly one referral, whose row text starts with its user name, so the
        // no-referrals note stays hidden.
        assertTrue(activity.referralsList.getAdapter().getItem(0).toString().startsWith("dave"));
        assertEquals(View.GONE, activity.noReferralsTv.getVisibility());

        // Bob has none: the list still gets an adapter and the note is shown instead.
        Backend.signIn("bob");
        MyReferralsActivity none = Robolectric.buildActivity(MyReferralsActivity.class).setup().get();
        Backend.await(() -> none.referralsList.getAdapter() != null);
        assertEquals(View.VISIBLE, none.noReferralsTv.getVisibility());
    }

    @Test
    public void feedbackIsRefusedWhenEmptyAndSentOtherwise() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // An empty message is refused with a toast before anything is sent, and the button stays
        // usable.
        activity.sendBt.performClick();
        assertEquals("Please enter your message", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.sendBt.isEnabled());

        // With text the send runs asynchronously; the screen finishes itself and thanks the user
        // once it is done.
        activity.feedbackEt.setText("More offers, please");
        activity.sendBt.performClick();
        Backend.await(activity::isFinishing);
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textScreensShowTheirTitleAndTextAndClose() {
        // The three arrays are parallel and matched by index, so a new screen needs its class,
        // title and text at the same position in each.
        Class<?>[] screens = {AboutUsActivity.class, ContactUsActivity.class, HowItWorksActivity.class,
                InstructionActivity.class, TermsConditionActivity.class, PrivacyPolicyActivity.class};
        int[] titles = {R.string.about_us, R.string.contact_us, R.string.how_it_works, R.string.instruction,
                R.string.terms_condition, R.string.privacy_policy};
        int[] texts = {R.string.about_us_text, R.string.contact_us_text, R.string.how_it_works_text,
                R.string.instruction_text, R.string.terms_condition_text, R.string.privacy_policy_text};
        for (int i = 0; i < screens.length; i++) {
            // The cast is unchecked because the array is typed Class<?>; every entry is an
            // Activity subclass.
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screens[i]).setup().get();
            assertEquals(activity.getString(titles[i]), activity.getActionBar().getTitle().toString());
            // Each of these screens shows its text in the TextView with id textTv.
            assertEquals(activity.getString(texts[i]), text(activity.getWindow().getDecorView(), R.id.textTv));
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void announcementPagesOpenTheNotificationScreen() {
        // A bare Activity serves only as the context for the pager and as the place the card click
        // starts from.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Notification first = new Notification(), second = new Notification();
        first.setTitle("Double coins today");
        second.setTitle("New offers");
        // This ViewPager instantiates only the current page, so text(pager, ...) finds the visible
        // announcement's TextView.
        ViewPager pager = new ViewPager(activity, null);
        pager.setAdapter(new AnnouncementAdapter(Arrays.asList(first, second), activity));
        assertEquals("Double coins today", text(pager, R.id.announceText));
        // Moving to page 1 destroys page 0 and instantiates the second announcement in its place.
        pager.setCurrentItem(1, true);
        assertEquals("New offers", text(pager, R.id.announceText));
        pager.findViewById(R.id.notificationCard).performClick();
        android.content.Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FragmentsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("notification", intent.getStringExtra("show"));
        // Confirms the first page was removed when the second was instantiated.
        assertFalse(pager.getChildCount() > 1);
    }
}
