package com.veldenia.tsapplock.util;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the web page whose address is passed in the "bundle_url" extra. Links open in the same
 * view.
 */
public class WebViewActivityV7 extends AppCompatActivity {

    public static final String BUNDLE_URL = "bundle_url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(BUNDLE_URL));
    }
}
