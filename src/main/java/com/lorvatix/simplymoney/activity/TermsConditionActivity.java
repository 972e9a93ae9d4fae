/*
 * Terms text screen: TextActivity shows the terms_condition title over terms_condition_text.
 */
package com.lorvatix.simplymoney.activity;

import com.lorvatix.simplymoney.R;

public class TermsConditionActivity extends TextActivity {

    public TermsConditionActivity() {
        super(R.string.terms_condition, R.string.terms_condition_text);
    }
}
