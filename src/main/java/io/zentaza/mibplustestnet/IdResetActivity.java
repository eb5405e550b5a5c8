/*
 * Shows the web page for recovering a forgotten login ID, at the "/login-id/forgot" path under
 * MAPP.webUrl, inside an in-app WebView with JavaScript and multiple windows allowed.
 */
package io.zentaza.mibplustestnet;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.zentaza.mibplustestnet.app.MAPP;

public class IdResetActivity extends AppCompatActivity {

    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_reset);
        ButterKnife.bind(this);

        // With a WebViewClient set, links open inside this WebView instead of an outside browser.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(MAPP.webUrl + "/login-id/forgot");
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setSupportMultipleWindows(true);
    }
}
