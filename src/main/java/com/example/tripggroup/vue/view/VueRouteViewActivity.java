/*
 * Hosts a WebView that fills the activity and loads the start URL, with the optional image path
 * added.
 */
package com.example.tripggroup.vue.view;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.tripggroup.base.view.HMBaseActivity;

/**
 * Shows the page at the "startUrl" extra; an "imgPath" extra reaches the page as the query
 * parameter imgPath.
 */
public class VueRouteViewActivity extends HMBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // JavaScript and DOM storage must be on for pages that use scripts and localStorage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of opening a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        Uri.Builder url = Uri.parse(getIntent().getStringExtra("startUrl")).buildUpon();
        String imgPath = getIntent().getStringExtra("imgPath");
        // appendQueryParameter encodes the value, e.g. the path "/a b.png" becomes
        // imgPath=%2Fa%20b.png.
        if (imgPath != null)
            url.appendQueryParameter("imgPath", imgPath);
        webView.loadUrl(url.build().toString());
    }
}
