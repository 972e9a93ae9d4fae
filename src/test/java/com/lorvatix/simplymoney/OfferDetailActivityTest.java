/*
 * Drives the offer detail screen under Robolectric through each kind of offer alice sees. Each
 * test clicks an offer row on a fresh dashboard, builds OfferDetailActivity from the intent that
 * click queued, then presses the complete button and waits for its label to name the next step.
 * The label is where the screen shows an offer's state. Started activities are popped from the
 * application's shadow queue in order, so each getNextStartedActivity call must match the click
 * that queued it.
 */
package com.lorvatix.simplymoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvatix.simplymoney.activity.MainActivity;
import com.lorvatix.simplymoney.activity.OfferDetailActivity;
import com.lorvatix.simplymoney.activity.WebViewActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OfferDetailActivityTest {

    private Application app;

    @Before
    public void setUp() {
        // Every test runs as alice; the row order, labels and coin totals asserted below are her
        // data.
        Backend.signIn("alice");
        app = RuntimeEnvironment.getApplication();
    }

    /** Opens the offer of that row as the dashboard's offers list starts it, once its status is shown. */
    private OfferDetailActivity open(int row) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The offers adapter is only set once offers have loaded, so clicking earlier would find
        // no rows. The RecyclerView keeps all rows in one LinearLayout, its child 0, so row
        // indexes offers in list order.
        Backend.await(() -> main.offersAdapter != null);
        ((ViewGroup) main.recyclerView4.getChildAt(0)).getChildAt(row).findViewById(R.id.single_item).performClick();
        // The click only queues an intent; building the activity from it hands the screen the
        // chosen offer's extras.
        OfferDetailActivity offer = Robolectric.buildActivity(OfferDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The later button starts out reading Later and is relabelled when the status arrives, for
        // example to i'll Complete Later, so assertions don't race the load.
        Backend.await(() -> !"Later".equals(offer.later.getText().toString()));
        return offer;
    }

    /**
     * Each offer step is read off the complete button's label, so tests wait for the label rather
     * than for a callback.
     */
    private void await(OfferDetailActivity offer, String button) {
        Backend.await(() -> button.equals(offer.complete_button.getText().toString()));
    }

    /**
     * A fresh dashboard rereads the wallet into the static toolwallet. Alice starts at 120, as the
     * already-installed test shows, so 170 after the Notes App offer is 120 plus its 50 coins.
     */
    private void assertWallet(String coins) {
        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.await(() -> coins.equals(MainActivity.toolwallet.getText().toString()));
    }

    /**
     * Makes a package look installed by giving the shadow package manager a launcher activity for
     * it, with a MAIN action and LAUNCHER category filter.
     */
    private void install(String packageName) {
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    @Test
    public void appOfferSendsToTheStoreThenCreditsOnceInstalled() {
        OfferDetailActivity offer = open(0);
        assertEquals("Notes App", ((TextView) offer.findViewById(R.id.title)).getText().toString());
        assertEquals("Earn 50 Coins On Custom Offer", ((TextView) offer.findViewById(R.id.description)).getText().toString());
        assertEquals("APP DOWNLOAD", offer.complete_button.getText().toString());
        assertEquals("i'll Complete Later", offer.later.getText().toString());
        // The offer text is loaded into the WebView as HTML data, with the app name in bold.
        assertTrue(shadowOf((android.webkit.WebView) offer.findViewById(R.id.webView)).getLastLoadData().data.contains("<b>Notes App</b>"));
        // The icon arrives asynchronously, so the test waits for the ImageView to hold a bitmap.
        Backend.await(() -> ((android.widget.ImageView) offer.findViewById(R.id.offer_icon)).getDrawable() instanceof BitmapDrawable);

        // With the app not yet installed, the first click opens the Play Store page for the
        // package and asks for verification next.
        offer.complete_button.performClick();
        await(offer, "VERIFY DOWNLOAD");
        assertEquals("https://play.google.com/store/apps/details?id=com.example.notesapp",
                shadowOf(app).getNextStartedActivity().getData().toString());

        // Once the package is installed, the same button verifies it, credits the offer and
        // disables itself.
        install("com.example.notesapp");
        offer.complete_button.performClick();
        await(offer, "DOWNLOAD COMPLETED");
        assertFalse(offer.complete_button.isEnabled());
        assertWallet("170");
        // Reopening from a fresh dashboard still shows the completed state, so it was stored, not
        // only displayed.
        await(open(0), "DOWNLOAD COMPLETED");
    }

    @Test
    public void appOfferWithRegistrationAsksForTheProofOnceCredited() {
        // Row 1 also asks for registration: after download and verification the button moves on to
        // proof upload.
        OfferDetailActivity offer = open(1);
        offer.complete_button.performClick();
        await(offer, "VERIFY DOWNLOAD");
        offer.complete_button.performClick();
        await(offer, "UPLOAD PROOF");
        offer.complete_button.performClick();
        // The picker is started for a result so the chosen image comes back to this screen; the
        // chooser carries the GET_CONTENT intent in EXTRA_INTENT.
        Intent chooser = shadowOf(offer).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // The credit lands at verification, before any proof: 160 is 120 plus 40.
        assertWallet("160");
    }

    @Test
    public void appInstalledBeforeTheOfferIsAlreadyDownloaded() {
        // Installed before opening, so the first click finds the app already present and pays
        // nothing; the wallet stays at 120.
        install("com.example.notesapp");
        OfferDetailActivity offer = open(0);
        offer.complete_button.performClick();
        await(offer, "ALREADY DOWNLOAD");
        assertEquals("App Already Downloaded", offer.later.getText().toString());
        assertWallet("120");
    }

    @Test
    public void websiteOfferCreditsAndOpensTheSite() {
        // Row 2 is a website offer paid on the first click: 130 is 120 plus 10.
        OfferDetailActivity offer = open(2);
        assertEquals("VISIT WEBSITE", offer.complete_button.getText().toString());
        offer.complete_button.performClick();
        await(offer, "VISIT COMPLETED");
        // The site opens inside WebViewActivity, which takes its title and URL from the intent.
        Intent site = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), site.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, site).setup().get();
        assertEquals("Daily News", web.getActionBar().getTitle().toString());
        assertEquals("https://news.example.com/", shadowOf(web.webView).getLastLoadedUrl());
        assertWallet("130");
    }

    @Test
    public void registrationProofIsUploadedAfterTheVisit() throws Exception {
        // Row 3 is a website offer needing a registration proof, so the first click opens the site
        // and asks for proof at once.
        OfferDetailActivity offer = open(3);
        offer.complete_button.performClick();
        await(offer, "UPLOAD PROOF");
        assertEquals(WebViewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        offer.complete_button.performClick();
        Intent chooser = shadowOf(offer).getNextStartedActivityForResult().intent;
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // The picked image is faked: an 8 by 8 PNG is registered as the content behind this Uri so
        // the screen can read it.
        Uri picture = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(app.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        // Delivers the chooser's result as the picker would, with the Uri as data.
        shadowOf(offer).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture));
        await(offer, "UNDER VERIFICATION");
        assertEquals("Proof uploaded, under verification", ShadowToast.getTextOfLatestToast());
        await(open(3), "UNDER VERIFICATION");
    }

    @Test
    public void laterAndUpClose() {
        // Both ways out, the later button and the action bar's up item, finish the screen; a
        // second copy is opened because the first is already finishing.
        OfferDetailActivity offer = open(1);
        offer.later.performClick();
        assertTrue(offer.isFinishing());
        OfferDetailActivity other = open(1);
        shadowOf(other).clickMenuItem(android.R.id.home);
        assertTrue(other.isFinishing());
    }
}
