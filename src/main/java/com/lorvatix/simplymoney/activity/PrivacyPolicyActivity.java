/*
 * Privacy text screen: TextActivity shows the privacy_policy title over privacy_policy_text.
 */
package com.lorvatix.simplymoney.activity;

import com.lorvatix.simplymoney.R;

public class PrivacyPolicyActivity extends TextActivity {

    public PrivacyPolicyActivity() {
        super(R.string.privacy_policy, R.string.privacy_policy_text);
    }
}
