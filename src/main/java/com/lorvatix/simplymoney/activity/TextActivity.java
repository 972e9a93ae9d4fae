/*
 * Base for the text screens. Each subclass passes a title string resource and a text string
 * resource to the constructor. onCreate then puts that text into the textTv view of the
 * activity_text layout, and Up closes the screen.
 */
package com.lorvatix.simplymoney.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import b.b.k.i_2;

import com.lorvatix.simplymoney.R;

/**
 * A screen of text under a title; each text screen names its two string resources.
 */
public abstract class TextActivity extends i_2 {

    public final int titleRes, textRes;

    /**
     * Android creates activities through a public no-argument constructor, so each subclass
     * declares one that calls this constructor with its fixed pair of resources.
     */
    public TextActivity(int titleRes, int textRes) {
        this.titleRes = titleRes;
        this.textRes = textRes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        getSupportActionBar().u(titleRes);
        getSupportActionBar().n(true);
        ((TextView) findViewById(R.id.textTv)).setText(textRes);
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
