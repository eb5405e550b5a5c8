/*
 * Exit prompt screen with three buttons, each wired only if its view exists in the layout. The
 * coin site button sets RESULT_OK and opens a web page in a browser. The exit button sets
 * RESULT_OK and finishes. The close button finishes without a result, so the caller receives
 * RESULT_CANCELED.
 */
package io.zentaza.mibplustestnet;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.zentaza.mibplustestnet.util.DebugLog;

public class ExitActivity extends Activity {

    // A button to go coin site
    private TextView coinSiteButton = null;
    // A exit button to exit application
    private TextView exitButton = null;

    // A contents layout
    private RelativeLayout contentsLayout = null;
    // A close button to close this activity
    private TextView closeButton = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        // Setup event
        setupClickListeners();
    }

    // Setup event
    private void setupClickListeners() {

        // Setup coin site button
        coinSiteButton = (TextView) findViewById(R.id.tvBtnCoinSite);
        if (coinSiteButton != null) {
            coinSiteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The result is set before the browser is launched, so it stays RESULT_OK even
                    // if no browser is found and the screen stays open.
                    setResult(RESULT_OK);
                    openCoinSite();
                }
            });
        }

        // Setup exit button
        exitButton = (TextView) findViewById(R.id.tvBtnExit);
        if (exitButton != null) {
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(RESULT_OK);
                    finish();
                    // Called right after finish() to turn off the closing animation.
                    overridePendingTransition(0, 0);
                }
            });
        }

        // Get contents layout
        contentsLayout = (RelativeLayout) findViewById(R.id.rlContents);

        // Setup close button
        closeButton = (TextView) findViewById(R.id.tvBtnClose);
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No setResult here, so the caller gets the default RESULT_CANCELED.
                    finish();
                    overridePendingTransition(0, 0);
                }
            });
        }
    }

    // Open coin site
    public void openCoinSite() {
        // finish() runs only if startActivity succeeds; with no app to handle ACTION_VIEW, the
        // exception is logged and this screen remains.
        try {
            Uri uri = Uri.parse("https://www.coin-site.example");
            startActivity(new Intent(android.content.Intent.ACTION_VIEW, uri));
            finish();
        } catch (ActivityNotFoundException activityException) {
            DebugLog.logError("jaeho, You don't have any browser to open web page");
        }
    }
}
