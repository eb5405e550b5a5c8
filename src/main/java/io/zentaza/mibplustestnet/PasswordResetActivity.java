package io.zentaza.mibplustestnet;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.zentaza.mibplustestnet.app.MAPP;

/**
 * Shows the server's password reset page inside the app.
 */
public class PasswordResetActivity extends AppCompatActivity {
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // savedInstanceState 변수를 사용하면 애플리케이션이 배경으로 빠지는 것을 처리해서 인스턴스 상태를 저장
        // 즉 사용자가 애플리케이션의 어느 부분에 있는지 파악하는 Bundle 객체 보존
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_reset);

        ButterKnife.bind(this);

        // 비밀번호 재설정 페이지를 표시할 웹뷰
        webview.setWebViewClient(new WebViewClient());
        // The page load starts before JavaScript is enabled a few lines below; this depends on the
        // settings being applied before the page actually runs.
        webview.loadUrl(MAPP.baseUrl + "/password/reset");

        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setSupportMultipleWindows(true);
    }
}
