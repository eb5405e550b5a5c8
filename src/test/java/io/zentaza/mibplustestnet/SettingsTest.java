/*
 * Drives the settings tab of a signed-in MainActivity and the screens its rows open, against a
 * WalletServer that the @Before method starts with two accounts and the @After method stops. Setup
 * builds MainActivity from Backend.signIn for alice01, taps the settings button and keeps the
 * tab's fragment. The tests then read and click that fragment's public views. Server replies come
 * back asynchronously, so tests wait with Backend.await for a toast or a closed loading dialog
 * before they check saved preferences or ask the server again. Message dialogs are answered
 * through confirm().
 */
package io.zentaza.mibplustestnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import io.zentaza.mibplustestnet.app.MAPP;
import io.zentaza.mibplustestnet.model.Wallet;
import io.zentaza.mibplustestnet.util.PrefsHelper;
import io.zentaza.mibplustestnet.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.WalletServer;

/**
 * The settings tab in MainActivity's pager and the screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private WalletServer server;
    private MainActivity activity;
    private SetActivity settings;

    @Before
    public void open() throws Exception {
        server = Backend.start();
        server.addAccount("alice01", "alice@mail.example", "secret123!");
        server.addAccount("bob0001", "bob@mail.example", "secret456!");
        // MainActivity is built from the intent Backend.signIn returns, so it opens as it would
        // after alice01 signs in successfully.
        activity = Robolectric.buildActivity(MainActivity.class, Backend.signIn("alice01", "secret123!")).setup().get();
        // Tapping the settings button first brings up the tab whose fragment setFragment then
        // hands to the tests.
        activity.rlBtnSet.performClick();
        settings = activity.setFragment;
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void showsTheUserAndEachRowOpensItsScreen() {
        // The header shows the account as the server holds it: the wallet address comes from
        // walletOf rather than a literal, and the miner name is the login id with "_1" appended
        // (alice01 gives alice01_1).
        assertEquals("alice01", settings.tvName.getText().toString());
        assertEquals(server.walletOf("alice01"), settings.tvWalletAddr.getText().toString());
        assertEquals("alice@mail.example", settings.tvEmail.getText().toString());
        assertEquals("alice01_1", settings.tvMiner.getText().toString());
        assertEquals("English", settings.tvLnagua.getText().toString());

        // rows and screens are parallel arrays; a null screen means that row's tap must start no
        // activity at all, as for the currency and support rows.
        View[] rows = {settings.rlBtnLanguaSec, settings.rlBtnPassChangeSec, settings.rlEmailSec, settings.tvBtnAppAbout,
                settings.tvBtnTerms, settings.rlBtnCurrencySec, settings.tvBtnSupport};
        Class<?>[] screens = {LanguageSelcActivity.class, ChangePassActivity.class, ChangeEmailActivity.class,
                AppInfoActivity.class, TermsActivity.class, null, null};
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only what
            // its own tap started, or null when nothing started.
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i] == null ? null : screens[i].getName(),
                    opened == null ? null : opened.getComponent().getClassName());
        }
    }

    @Test
    public void logoutForgetsTheSavedSignIn() {
        settings.tvBtnLogout.performClick();

        // All three saved sign-in values must be gone, not just the access token.
        assertNull(PrefsHelper.getLoginId(activity));
        assertNull(PrefsHelper.getPassword(activity));
        assertNull(PrefsHelper.getAccessToken(activity));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void passwordChangeIsConfirmedThenSaved() {
        ChangePassActivity screen = Robolectric.setupActivity(ChangePassActivity.class);
        // The replacement goes into both the new and the confirm field, so only the current
        // password decides whether the button is enabled.
        fill(screen, "secret123!", "newpass99!");
        screen.tvBtnChangePass.performClick();
        // Tapping the button alone is not enough; the change goes out once the message dialog's
        // confirm is tapped.
        confirm();

        // The alert04 toast marks the server's success reply; reading preferences before it would
        // race the request.
        Backend.await(() -> screen.getString(R.string.setting_password_alert04).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("newpass99!", Utils.decrypt(PrefsHelper.getPassword(screen)));
        Backend.session("alice01", "newpass99!");
    }

    @Test
    public void passwordChangeRefusedByTheServerKeepsTheSavedOne() {
        // The saved password is set to one the server does not hold (it still has secret123!), so
        // the screen's own check and the server's check disagree.
        PrefsHelper.setPassword(RuntimeEnvironment.getApplication(), Utils.encrypt("stale123!"));
        ChangePassActivity screen = Robolectric.setupActivity(ChangePassActivity.class);
        fill(screen, "wrong123!", "newpass99!");
        // wrong123! matches neither the saved nor the server's password, and the button stays
        // disabled before any request is made.
        assertFalse(screen.tvBtnChangePass.isEnabled());

        // Matching the saved password enables the button even though the server will reject it.
        fill(screen, "stale123!", "newpass99!");
        assertTrue(screen.tvBtnChangePass.isEnabled());
        // Changing only the new field so it no longer equals the confirm field disables the
        // button; restoring it enables it again.
        screen.etNewPass.setText("otherpass9!");
        assertFalse(screen.tvBtnChangePass.isEnabled());
        screen.etNewPass.setText("newpass99!");
        screen.tvBtnChangePass.performClick();
        confirm();
        // The server refuses stale123!, so the screen only closes its loading dialog: no toast,
        // and the saved password keeps its old value.
        Backend.await(() -> !screen.loadingDialog.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("stale123!", Utils.decrypt(PrefsHelper.getPassword(screen)));
        Backend.session("alice01", "secret123!");
    }

    @Test
    public void emailChangeIsSentAndATakenOneRefused() {
        ChangeEmailActivity screen = Robolectric.setupActivity(ChangeEmailActivity.class);
        assertEquals("alice@mail.example", screen.etEmail.getText().toString());

        screen.etEmail.setText("bob@mail.example");
        screen.tvBtnVerify.performClick();
        Backend.await(() -> !screen.loadingDialog.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());

        screen.etEmail.setText("alice@new.example");
        assertEquals(screen.getString(R.string.setting_email_button02), screen.tvBtnVerify.getText().toString());
        screen.tvBtnVerify.performClick();
        Backend.await(() -> screen.getString(R.string.setting_email_alert05).equals(ShadowToast.getTextOfLatestToast()));
        // Backend.call turns the callback-style getUser into a return value, reading the account
        // back with MAPP.loginSession to show the server stored the new address.
        Wallet user = Backend.call(r -> io.zentaza.mibplustestnet.util.ApiClient.getInstance()
                .getUser(RuntimeEnvironment.getApplication(), r, MAPP.loginSession));
        assertEquals("alice@new.example", user.getEmail());
    }

    @Test
    public void aChosenLanguageIsWhatMainActivityOpensIn() {
        LanguageSelcActivity screen = Robolectric.setupActivity(LanguageSelcActivity.class);
        // Choosing Korean starts MainActivity, finishes the selection screen and saves "ko".
        screen.rlBtnKo.performClick();

        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals("ko", PrefsHelper.getLanguage(screen));

        // Building MainActivity from the intent it was given checks that the saved language
        // reaches its resources, down to the label in the settings tab.
        MainActivity korean = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals("ko", korean.getResources().getConfiguration().locale.getLanguage());
        assertEquals("지갑", korean.tvWallet.getText().toString());
        korean.rlBtnSet.performClick();
        assertEquals("한국어", korean.setFragment.tvLnagua.getText().toString());
    }

    @Test
    public void termsAndResetPagesLoadTheirAddresses() {
        TermsActivity terms = Robolectric.setupActivity(TermsActivity.class);
        // The address is the server's base url plus a fixed path, so the WebView must load exactly
        // that.
        assertEquals(server.url() + "/mobile/terms_n_mobile.php", shadowOf(terms.webview).getLastLoadedUrl());
        terms.tvBtnBack.performClick();
        assertTrue(terms.isFinishing());

        WebView forgotId = Robolectric.setupActivity(IdResetActivity.class).webview;
        assertEquals(server.url() + "/login-id/forgot", shadowOf(forgotId).getLastLoadedUrl());
        WebView reset = Robolectric.setupActivity(PasswordResetActivity.class).webview;
        assertEquals(server.url() + "/password/reset", shadowOf(reset).getLastLoadedUrl());
    }

    private static void fill(ChangePassActivity screen, String current, String replacement) {
        // Each field gets its whole value in one setText call; the replacement fills both the new
        // and the confirm field.
        screen.etPass.setText(current);
        screen.etNewPass.setText(replacement);
        screen.etPassConfirm.setText(replacement);
    }

    /** Taps confirm in the message dialog. */
    private static void confirm() {
        // Takes whichever dialog opened last, so it must run right after the tap that opens the
        // message dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_message_confirm).performClick();
    }
}
