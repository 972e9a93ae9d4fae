/*
 * Loads the page named by the LINK extra into a WebView with JavaScript on, titled from the TITLE
 * extra; Up closes it.
 */
package com.lorvatix.simplymoney.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import b.b.k.i_2;

import com.lorvatix.simplymoney.R;

/**
 * Shows the page of the LINK extra under the TITLE extra.
 */
public class WebViewActivity extends i_2 {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        getSupportActionBar().v(getIntent().getStringExtra("TITLE"));
        getSupportActionBar().n(true);

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("LINK"));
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
