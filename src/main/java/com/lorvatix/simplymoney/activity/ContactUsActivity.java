/*
 * Contact text screen: TextActivity shows the contact_us title over contact_us_text.
 */
package com.lorvatix.simplymoney.activity;

import com.lorvatix.simplymoney.R;

public class ContactUsActivity extends TextActivity {

    public ContactUsActivity() {
        super(R.string.contact_us, R.string.contact_us_text);
    }
}
