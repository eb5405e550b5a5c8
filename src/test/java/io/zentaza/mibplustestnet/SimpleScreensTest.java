/*
 * Checks screens that need no server: each is set up by Robolectric on its own, tapped through its
 * views, and judged by whether it finishes, the result code it leaves, or the activity or URL it
 * starts or loads. The reset page is built from an intent carrying its address in the
 * arg_reset_id_and_password extra, the same extra the e-mail login screen fills in.
 */
package io.zentaza.mibplustestnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The screens that need only their resources: app info, exit, privacy and the reset web page.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleScreensTest {

    @Test
    public void appInfoShowsTheVersionFromTheManifestAndBackCloses() {
        AppInfoActivity activity = Robolectric.setupActivity(AppInfoActivity.class);

        TextView version = activity.findViewById(R.id.tvAppVersion);
        // The text is the manifest's version name behind a "Version " prefix, here 1.0.0.
        assertEquals("Version 1.0.0", version.getText().toString());

        activity.findViewById(R.id.tvBtnBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitButtonFinishesWithResultOk() {
        ExitActivity activity = Robolectric.setupActivity(ExitActivity.class);

        activity.findViewById(R.id.tvBtnExit).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        // Exit leaves RESULT_OK for the caller; the close button, tested next, leaves
        // RESULT_CANCELED.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    }

    @Test
    public void closeButtonFinishesWithoutResult() {
        ExitActivity activity = Robolectric.setupActivity(ExitActivity.class);

        activity.findViewById(R.id.tvBtnClose).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void coinSiteOpensTheBrowserAndFinishes() {
        ExitActivity activity = Robolectric.setupActivity(ExitActivity.class);

        activity.findViewById(R.id.tvBtnCoinSite).performClick();

        // Only the VIEW action and the https scheme are checked, not the site's address.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https", opened.getData().getScheme());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void privacyScreenShowsItsText() {
        PrivacyActivity activity = Robolectric.setupActivity(PrivacyActivity.class);

        // Only whether the content root is shown is checked; the text itself is not compared.
        assertTrue(activity.getWindow().getDecorView().findViewById(android.R.id.content).isShown());
    }

    @Test
    public void resetPageLoadsAWebAddressOnly() {
        WebView loaded = resetPageFor("https://wallet.example/password/reset");
        assertEquals("https://wallet.example/password/reset", shadowOf(loaded).getLastLoadedUrl());

        // A javascript: address is refused, so nothing loads and the last loaded URL stays null.
        WebView ignored = resetPageFor("javascript:alert(1)");
        assertNull(shadowOf(ignored).getLastLoadedUrl());
    }

    private WebView resetPageFor(String url) {
        Intent intent = new Intent().putExtra("arg_reset_id_and_password", url);
        ResetWebViewActivity activity = Robolectric.buildActivity(ResetWebViewActivity.class, intent).setup().get();
        return activity.findViewById(R.id.mib_activity_reset_webview);
    }
}
