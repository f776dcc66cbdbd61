/*
 * Shows a full-screen WebView with JavaScript enabled and loads the web game URL of the ad passed
 * as the "data" Serializable extra, which the intent must carry.
 */
package com.valtevex.adsdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.valtevex.sdk.bean.AdResoucesBean;

public class WebGameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(((AdResoucesBean) getIntent().getSerializableExtra("data")).getWebGameUrl());
    }
}
