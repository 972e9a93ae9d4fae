/*
 * About-us text screen: TextActivity shows the about_us title over about_us_text.
 */
package com.lorvatix.simplymoney.activity;

import com.lorvatix.simplymoney.R;

public class AboutUsActivity extends TextActivity {

    public AboutUsActivity() {
        super(R.string.about_us, R.string.about_us_text);
    }
}
