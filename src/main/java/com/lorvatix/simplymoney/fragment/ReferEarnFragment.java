/*
 * Shows the signed-in user's referral screen. onCreateView reads the username from SessionManager,
 * shows it as the referral code and wires the refer button to createlink. createlink assembles and
 * logs a long-link parameter bundle, then passes the same username to createReferlink.
 * createReferlink requests a short link asynchronously and, on success, opens a plain-text share
 * intent carrying it. The options menu opens three other screens, and onResume calls p(0.0F) on
 * the host activity's support action bar.
 */
package com.lorvatix.simplymoney.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import c.h.b.c.m.c_2;
import c.h.b.c.m.h_2;
import c.h.c.o.b_2;
import c.h.c.o.e.k_2;

import com.lorvatix.simplymoney.R;
import com.lorvatix.simplymoney.activity.FragmentsActivity;
import com.lorvatix.simplymoney.activity.LeaderboardActivity;
import com.lorvatix.simplymoney.activity.MyReferralsActivity;
import com.lorvatix.simplymoney.activity.TermsConditionActivity;
import com.lorvatix.simplymoney.session.SessionManager;

public class ReferEarnFragment extends Fragment {

    public View view;
    public String strUsername;
    public ImageView howrefer;
    public LinearLayout noReferralOffer;
    public LinearLayout referralOfferLL;
    public TextView referCode, referDesc, referralExpiredText;

    public String shareContent;
    public Button referNow;

    public SessionManager session;

    public ReferEarnFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself; passing true would attach it twice.
        view = inflater.inflate(R.layout.fragment_refer_earn, container, false);
        // Without this call the fragment never receives onCreateOptionsMenu or
        // onOptionsItemSelected, so the referral menu would not appear.
        setHasOptionsMenu(true);
        session = new SessionManager(getActivity());

        // The username doubles as the referral code. It is shown below and read again by
        // createlink on every click, so it must be set here before the button can be pressed.
        strUsername = session.getUserDetails().get("username");

        referNow = view.findViewById(R.id.referButton);
        referDesc = view.findViewById(R.id.refMessage);
        referCode = view.findViewById(R.id.referCode);

        howrefer = view.findViewById(R.id.howrefer);
        referralOfferLL = view.findViewById(R.id.referralLL);

        referDesc.setText("Invite your friends on App using your Promo Code to Earn some Coins when they completes his first 1 offers on Make Money. Your friends also get some Coins as Signup Bonus!");

        // If the session holds no username, the code view shows empty text and createReferlink
        // later receives null.
        referCode.setText(strUsername);

        referNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                createlink();
            }
        });

        return view;
    }

    /**
     * Concatenates the referral code, this app's package name and fixed title, description and
     * image values into one long link string. It then starts an asynchronous short-link request
     * whose result is handled in the callback. getActivity() must be non-null, so this may only
     * run while the fragment is attached.
     */
    public void createReferlink(String referCode) {
        String applink = "https://rewardapp.page.link/?" +
                "link=https://play.google.com/store/apps/details?id=com.example.rewardapp/myrefer.php?refercode="
                + referCode +
                "&apn="
                + getActivity().getPackageName()
                + "&st=Refer More To Earn More" + "&sd=Refer a friends and earn some coins once the referred complete 1 offer on Make Money. The more your friends use your referral code the more you earn." +
                "&si=" + "http://www.lotto.rewardsite.example/ic_launcher_round.png";

        Log.e("mainactivity", "sharelink - " + applink);

        // Build the parameters for a short dynamic link from the long link
        c.h.c.o.e.f_2 dynamicLinks = (c.h.c.o.e.f_2) b_2.a();
        // Fails fast with NullPointerException before any bundle is built if b_2.a() yields null.
        if (dynamicLinks == null) {
            throw new NullPointerException();
        }
        // builderParams carries the API key from the app instance's c_4.a field, an empty
        // "parameters" bundle, and the long link parsed into a Uri under "dynamicLink".
        Bundle builderParams = new Bundle();
        c.h.c.d_2 firebaseApp = c.h.c.d_2.c();
        firebaseApp.a();
        builderParams.putString("apiKey", firebaseApp.c_4.a);
        builderParams.putBundle("parameters", new Bundle());
        builderParams.putParcelable("dynamicLink", Uri.parse(applink));
        // A null key stops the call here with IllegalArgumentException, so no request is started
        // without one.
        if (builderParams.getString("apiKey") == null) {
            throw new IllegalArgumentException("Missing API key. Set with setApiKey().");
        }
        c.h.c.o.e.f_2.b(builderParams);

        // The request runs asynchronously, so this method returns before the share sheet can open
        // and the callback may fire after the screen changes.
        dynamicLinks.a.g(1, new k_2(builderParams))
                .b(getActivity(), new c_2<c.h.c.o.d_2>() {
                    @Override
                    public void onComplete(h_2<c.h.c.o.d_2> task) {
                        // The user may have left this screen meanwhile
                        if (!isAdded()) {
                            // Fragment.startActivity throws IllegalStateException when the
                            // fragment is detached, so returning here keeps a late result from
                            // crashing.
                            return;
                        }
                        // When task.m() is true, task.j().d() supplies the short Uri. Its text
                        // becomes EXTRA_TEXT of an ACTION_SEND intent typed text/plain, so any app
                        // that accepts shared text can receive it.
                        if (task.m()) {
                            Uri shortLink = task.j().d();
                            Log.e("main ", "short link " + shortLink.toString());
                            Intent sharingIntent = new Intent();
                            sharingIntent.setAction(Intent.ACTION_SEND);
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, shortLink.toString());
                            sharingIntent.setType("text/plain");
                            startActivity(sharingIntent);
                        } else {
                            // On failure the error from task.i() is only logged; the user gets no
                            // message.
                            Log.e("main", " error " + task.i());
                        }
                    }
                });

    }

    /**
     * Triggered by the refer button. The bundle built here is only used to produce a logged long
     * link; the sharing itself happens in createReferlink, called at the end with strUsername.
     */
    public void createlink() {
        Log.e("main", "create link ");

        if (b_2.a() == null) {
            throw new NullPointerException();
        }
        Bundle builderParams = new Bundle();
        c.h.c.d_2 firebaseApp = c.h.c.d_2.c();
        firebaseApp.a();
        builderParams.putString("apiKey", firebaseApp.c_4.a);
        Bundle linkParams = new Bundle();
        builderParams.putBundle("parameters", linkParams);
        linkParams.putParcelable("link", Uri.parse("http://rewardapp.rewardsite.example/"));

        // Only *.page.link and *.app.goo.gl domains are accepted as dynamic link domains
        String linkDomain = "rewardapp.page.link";
        // Worked case: "rewardapp.page.link" fails the first pattern but matches the second, since
        // "rewardapp" is nine lowercase letters (at least three) followed by ".page.link" at the
        // end, so no exception is thrown. A domain ending any other way would throw.
        if (!linkDomain.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$")
                && !linkDomain.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$")) {
            throw new IllegalArgumentException("Use setDomainUriPrefix() instead, setDynamicLinkDomain() is only applicable for *.page.link and *.app.goo.gl domains.");
        }
        builderParams.putString("domain", linkDomain);
        builderParams.putString("domainUriPrefix", "https://" + linkDomain);

        // Android parameters: package name of this app
        Bundle androidParams = new Bundle();
        c.h.c.d_2 packageApp = c.h.c.d_2.c();
        packageApp.a();
        // The package name goes into androidParams under "apn", and the a field of an a_3 built
        // from androidParams is merged into linkParams.
        androidParams.putString("apn", packageApp.a.getPackageName());
        linkParams.putAll(new c.h.c.o.a_2.a_3(androidParams, null).a);

        c.h.c.o.e.f_2.b(builderParams);
        c.h.c.o.a_2 dynamicLink = new c.h.c.o.a_2(builderParams);

        Log.e("main", "  Long refer " + dynamicLink.a());

        // Sharing uses only the username, not the bundle or link assembled above.
        createReferlink(strUsername);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu items are inflated before calling super so they are present when the menu is
        // shown.
        inflater.inflate(R.menu.refer_options, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each recognised item starts its screen with FLAG_ACTIVITY_NEW_TASK; any other id starts
        // nothing. The result always comes from super, even when an item was handled here.
        if (item.getItemId() == R.id.myreferrals) {
            Intent intent = new Intent(getActivity(), MyReferralsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (item.getItemId() == R.id.leaderboard) {
            Intent intent = new Intent(getActivity(), LeaderboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (item.getItemId() == R.id.terms) {
            Intent intent = new Intent(getActivity(), TermsConditionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        super.onResume();

        ((FragmentsActivity) getActivity()).getSupportActionBar().p(0.0F);
    }

}
