/*
 * How-it-works text screen: TextActivity shows the how_it_works title over how_it_works_text.
 */
package com.lorvatix.simplymoney.activity;

import com.lorvatix.simplymoney.R;

public class HowItWorksActivity extends TextActivity {

    public HowItWorksActivity() {
        super(R.string.how_it_works, R.string.how_it_works_text);
    }
}
