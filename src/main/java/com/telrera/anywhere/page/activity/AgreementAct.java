/*
 * Shows one of three fixed document pages in a full-screen WebView with JavaScript enabled,
 * choosing the page from the integer "type" extra.
 */
package com.telrera.anywhere.page.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.telrera.anywhere.abs.ui.TXBaseActivity;

public class AgreementAct extends TXBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0, so the first page is the default.
        int type = getIntent().getIntExtra("type", 0);
        String url = null;
        if (type == 0) {
            url = "https://docs.example/#/server";
        } else if (type == 1) {
            url = "https://docs.example/#/privacy";
        } else if (type == 2) {
            url = "https://docs.example/#/sdk";
        }
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(url);

    }

}
