/*
 * Opens one of five screens chosen by the "show" extra (scratch, refer, more, leaderboard or
 * wallet), placing its fragment in fragment_container and setting the matching title string. Any
 * other value, or no extra at all, closes the activity at once. Up closes it too.
 */
package com.lorvatix.simplymoney.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.view.MenuItem;

import b.b.k.i_2;

import com.lorvatix.simplymoney.R;
import com.lorvatix.simplymoney.fragment.ReferEarnFragment;
import com.lorvatix.simplymoney.fragment.ScratchWinFragment;
import com.lorvatix.simplymoney.fragment.SettingFragment;
import com.lorvatix.simplymoney.fragment.TopUsersFragment;
import com.lorvatix.simplymoney.fragment.TransactionFragment;

/**
 * Hosts the screen that the "show" extra names, under its title.
 */
public class FragmentsActivity extends i_2 {

    public String show;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragments);
        show = getIntent().getStringExtra("show");

        Fragment fragment;
        int title;
        // Calling equals on the literal means a missing extra, which arrives as null, cannot
        // throw; it simply falls through to the final branch.
        if ("scratch".equals(show)) {
            fragment = new ScratchWinFragment();
            title = R.string.scratch_win;
        } else if ("refer".equals(show)) {
            fragment = new ReferEarnFragment();
            title = R.string.refer_earn;
        } else if ("more".equals(show)) {
            fragment = new SettingFragment();
            title = R.string.more;
        } else if ("leaderboard".equals(show)) {
            fragment = new TopUsersFragment();
            title = R.string.leaderboard;
        } else if ("wallet".equals(show)) {
            fragment = new TransactionFragment();
            title = R.string.my_wallet;
        } else {
            // No screen of this app shows the others
            finish();
            // Returning stops onCreate before the title and fragment steps, which need a chosen
            // screen.
            return;
        }

        getSupportActionBar().u(title);
        getSupportActionBar().n(true);
        // After a recreation the fragment manager restores the fragment it held, so the replace
        // runs only on a fresh start and does not commit a second copy over it.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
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
