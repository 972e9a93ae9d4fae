/*
 * Builds the settings screen. onCreateView binds seven rows to this fragment's single onClick,
 * which matches the clicked view's id and starts the corresponding screen. The notification switch
 * starts from the flag stored in MyApplication; each toggle saves the new value and then, unless
 * x1.H("setSubscription()") returns true, either runs a d2 task built from that value at once or
 * passes it on through x1.d. The version label shows a fixed string.
 */
package com.lorvatix.simplymoney.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import c.k.d2;
import c.k.x1;

import com.lorvatix.simplymoney.MyApplication;
import com.lorvatix.simplymoney.R;
import com.lorvatix.simplymoney.activity.AboutUsActivity;
import com.lorvatix.simplymoney.activity.ContactUsActivity;
import com.lorvatix.simplymoney.activity.FeedbackActivity;
import com.lorvatix.simplymoney.activity.HowItWorksActivity;
import com.lorvatix.simplymoney.activity.InstructionActivity;
import com.lorvatix.simplymoney.activity.PrivacyPolicyActivity;
import com.lorvatix.simplymoney.activity.TermsConditionActivity;

/**
 * Implementing OnClickListener lets one onClick method serve every row registered below.
 */
public class SettingFragment extends Fragment implements View.OnClickListener {

    public View view;
    public LinearLayout aboutLL, contactLL, feedbackLL, worksLL, instructionLL, termsLL, privacyLL;
    public TextView versionTV;
    public SwitchCompat notificationSwitch;
    public MyApplication myApp;

    public SettingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_setting, container, false);
        versionTV = view.findViewById(R.id.versionTv);

        aboutLL = view.findViewById(R.id.aboutLL);
        contactLL = view.findViewById(R.id.contactLL);
        feedbackLL = view.findViewById(R.id.feedbackLL);
        worksLL = view.findViewById(R.id.worksLL);
        instructionLL = view.findViewById(R.id.instructionLL);
        termsLL = view.findViewById(R.id.termsLL);
        privacyLL = view.findViewById(R.id.privacyLL);
        notificationSwitch = view.findViewById(R.id.switch_notification);

        aboutLL.setOnClickListener(this);
        contactLL.setOnClickListener(this);
        feedbackLL.setOnClickListener(this);
        worksLL.setOnClickListener(this);
        instructionLL.setOnClickListener(this);
        termsLL.setOnClickListener(this);
        privacyLL.setOnClickListener(this);

        myApp = MyApplication.getInstance();
        // The stored state is applied before the listener is attached, so restoring it does not
        // fire onCheckedChanged and re-save the same value.
        notificationSwitch.setChecked(myApp.getNotification());
        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The choice is saved first, so the stored preference reflects it even when the
                // task below is deferred or skipped.
                myApp.saveIsNotification(isChecked);

                // Update the push subscription now, or queue it until OneSignal is initialised
                if (!x1.H("setSubscription()")) {
                    d2 subscriptionTask = new d2(isChecked);
                    // The task runs immediately only when x1.e is non-null and x1.I() is false. If
                    // either check fails, an ERROR message is logged and the task is wrapped in
                    // x1.v and passed to x1.d.
                    if (x1.e != null && !x1.I()) {
                        subscriptionTask.run();
                    } else {
                        x1.a(x1.o.ERROR,
                                "OneSignal.init has not been called. Moving subscription action to a waiting task queue.",
                                null);
                        x1.d(new x1.v(subscriptionTask));
                    }
                }
            }
        });

        // The label gets a fixed string; any exception is printed and the view is still returned.
        try {
            versionTV.setText("Build Version 1.0.1");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onClick(View view) {
        // Ids are compared in turn, and a view matching none of the seven rows starts nothing.
        // Each launch adds FLAG_ACTIVITY_NEW_TASK.
        if (view.getId() == R.id.aboutLL) {
            Intent intent = new Intent(getActivity(), AboutUsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (view.getId() == R.id.contactLL) {
            Intent intent = new Intent(getActivity(), ContactUsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (view.getId() == R.id.feedbackLL) {
            Intent intent = new Intent(getActivity(), FeedbackActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (view.getId() == R.id.worksLL) {
            Intent intent = new Intent(getActivity(), HowItWorksActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (view.getId() == R.id.instructionLL) {
            Intent intent = new Intent(getActivity(), InstructionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (view.getId() == R.id.termsLL) {
            Intent intent = new Intent(getActivity(), TermsConditionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (view.getId() == R.id.privacyLL) {
            Intent intent = new Intent(getActivity(), PrivacyPolicyActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
}
