/*
 * Shows a back button and a WebView that loads MAPP.serverConfig's terms URL, which setTermsUrl
 * has already passed through ServerConfig.local.
 */
package io.zentaza.mibplustestnet;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.zentaza.mibplustestnet.app.MAPP;

/**
 * The terms of use, the page at the terms URL that the server config holds.
 */
public class TermsActivity extends AppCompatActivity {
    @BindView(R.id.tvBtnBack) TextView tvBtnBack;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.rlTopSection) RelativeLayout rlTopSection;
    @BindView(R.id.webview) WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        ButterKnife.bind(this);

        tvBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only closes this screen.
                finish();
            }
        });

        // With a WebViewClient set, links on the page open in this WebView rather than in a
        // separate browser.
        webview.setWebViewClient(new WebViewClient());
        // setTermsUrl must have run before this screen opens.
        webview.loadUrl(MAPP.serverConfig.getTermsUrl());
    }
}
