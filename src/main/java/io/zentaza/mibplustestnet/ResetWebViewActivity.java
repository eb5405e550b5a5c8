/*
 * Shows, in an in-app WebView, the web page whose address arrives in the launching intent's
 * "arg_reset_id_and_password" extra. Only http or https addresses are loaded; any other or missing
 * value leaves the screen with an empty WebView.
 */
package io.zentaza.mibplustestnet;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ResetWebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.mib_activity_reset_webview);

        Intent intent = getIntent();
        // Null when the extra is absent; loadResetPage's empty check covers that case.
        String id_pw = intent.getStringExtra("arg_reset_id_and_password");

        loadResetPage(id_pw);
    }

    private void loadResetPage(String idAndPw) {

        if (TextUtils.isEmpty(idAndPw) || !isWebUrl(idAndPw)) {
            return;
        }

        WebView webView = (WebView) findViewById(R.id.mib_activity_reset_webview);

        if (webView != null) {
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to a browser app.
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(idAndPw);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setSupportMultipleWindows(true);
        }
    }

    private static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
    }
}
