/*
 * Exercises the signed-out screens (LoginActivity, EmailLoginActivity and SignUpEmailActivity)
 * against a WalletServer started fresh for each test with the single account alice01. Field checks
 * are driven through type(), which appends one character at a time so the screens' listeners run
 * once per keystroke. setText is used where a test wants a whole value replaced. Server requests
 * complete asynchronously, so tests wait with Backend.await on a finishing activity, a toast count
 * or a guide text before asserting. Successful sign-ins are judged by the intent that starts
 * MainActivity and by the encrypted values left in PrefsHelper.
 */
package io.zentaza.mibplustestnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

import io.zentaza.mibplustestnet.model.AppConfig;
import io.zentaza.mibplustestnet.model.Wallet;
import io.zentaza.mibplustestnet.util.ApiClient;
import io.zentaza.mibplustestnet.util.PrefsHelper;
import io.zentaza.mibplustestnet.util.Utils;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.WalletServer;

/**
 * The sign-in screens: the login screen, e-mail login and sign-up, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Started with only alice01; tests that need another account add it themselves.
     */
    private WalletServer server;

    @Before
    public void startServer() throws Exception {
        server = Backend.start();
        server.addAccount("alice01", "alice@mail.example", "secret123!");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void loginButtonsOpenGoogleEmailLoginAndSignUp() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);

        // The Google button starts the Google sign-in picker for a result, recognised by its
        // action rather than a component.
        login.findViewById(R.id.mib_activity_login_google_login_text_view).performClick();
        assertEquals(GoogleSignInApi.ACTION_SIGN_IN, shadowOf(login).getNextStartedActivityForResult().intent.getAction());
        login.findViewById(R.id.mib_activity_login_email_login_text_view).performClick();
        // E-mail login and sign-up are also started for a result, which is how LoginActivity hears
        // back from them.
        assertEquals(EmailLoginActivity.class.getName(), shadowOf(login).getNextStartedActivityForResult().intent.getComponent().getClassName());
        login.findViewById(R.id.mib_activity_login_sign_up_text_view).performClick();
        Intent signUp = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(SignUpEmailActivity.class.getName(), signUp.getComponent().getClassName());

        // A RESULT_OK from sign-up finishes the login screen; sign-up itself starts MainActivity,
        // as signUpOpensMainSignedIn checks.
        shadowOf(login).receiveResult(signUp, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void googleSignInGoesThroughTheServerToMain() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.mib_activity_login_google_login_text_view).performClick();
        Intent picker = shadowOf(login).getNextStartedActivityForResult().intent;

        // The picker's reply carries only the chosen e-mail; the screen must ask the server for
        // the matching account.
        shadowOf(login).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(GoogleSignInApi.EXTRA_EMAIL, "alice@mail.example"));
        Backend.await(() -> login.isFinishing());
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The user data handed to MainActivity is the server's account for that address, alice01.
        assertEquals("alice01", ((Wallet) main.getSerializableExtra("arg_login_success_user_data")).getLoginId());
        // Login type 1 marks a Google sign-in (e-mail sign-in saves 0), and the e-mail is kept
        // encrypted.
        assertEquals(1, PrefsHelper.getLoginType(login));
        assertEquals("alice@mail.example", Utils.decrypt(PrefsHelper.getEmail(login)));
    }

    @Test
    public void googleSignInWithTheServerDownToastsWhy() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.mib_activity_login_google_login_text_view).performClick();
        Intent picker = shadowOf(login).getNextStartedActivityForResult().intent;
        // Stopping the server after the picker has opened makes the follow-up request fail.
        server.stop();

        shadowOf(login).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(GoogleSignInApi.EXTRA_EMAIL, "alice@mail.example"));
        // The failure shows only as the IDlogin3_alert01 toast, and the login screen stays open.
        Backend.await(() -> login.getString(R.string.IDlogin3_alert01).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A new server is started so the @After method has a running one to stop.
        server = Backend.start();
    }

    @Test
    public void emailLoginChecksItsFields() {
        EmailLoginActivity screen = Robolectric.setupActivity(EmailLoginActivity.class);
        TextView next = screen.findViewById(R.id.mib_activity_email_login_next_text_view);
        ImageView idIcon = screen.findViewById(R.id.mib_activity_email_login_id_success_icon_image_view);

        // Typed key by key, "al!ce" ends as "alce": the '!' never reaches the field, and the id
        // shows the no icon and its guide text.
        type(screen, R.id.mib_activity_email_login_id_edit_text, "al!ce");
        assertEquals("alce", text(screen, R.id.mib_activity_email_login_id_edit_text));
        assertEquals(R.drawable.icon_no_01, shadowOf(idIcon.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mib_activity_email_login_id_guide_text_view).getVisibility());
        // Appending "01" gives "alce01", which earns the yes icon, but Next stays off until the
        // password is acceptable.
        type(screen, R.id.mib_activity_email_login_id_edit_text, "01");
        assertEquals(R.drawable.icon_yes_01, shadowOf(idIcon.getDrawable()).getCreatedFromResId());
        assertFalse(next.isEnabled());

        // "secret1" (seven characters) keeps Next disabled; one more key, "secret12" at eight
        // characters, enables it.
        type(screen, R.id.mib_activity_email_login_password_edit_text_view, "secret1");
        assertFalse(next.isEnabled());
        type(screen, R.id.mib_activity_email_login_password_edit_text_view, "2");
        assertTrue(next.isEnabled());
    }

    @Test
    public void emailLoginSignsInOrToastsWhy() {
        EmailLoginActivity screen = Robolectric.setupActivity(EmailLoginActivity.class);
        type(screen, R.id.mib_activity_email_login_id_edit_text, "alice01");
        type(screen, R.id.mib_activity_email_login_password_edit_text_view, "wrongpass");
        TextView next = screen.findViewById(R.id.mib_activity_email_login_next_text_view);

        // Six failed attempts with the same wrong password: the first five toast IDlogin1_alert03,
        // the sixth IDlogin4_alert01.
        for (int i = 1; i <= 6; i++) {
            next.performClick();
            // The loop index is copied into an effectively final local because the lambda cannot
            // capture i, which changes.
            int toasts = i;
            // Waiting for the exact toast count ties each assertion to that attempt's reply, not
            // an earlier one.
            Backend.await(() -> ShadowToast.shownToastCount() == toasts);
            assertEquals(screen.getString(i < 6 ? R.string.IDlogin1_alert03 : R.string.IDlogin4_alert01),
                    ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void emailLoginOpensMainAndSavesTheSignIn() {
        EmailLoginActivity screen = Robolectric.setupActivity(EmailLoginActivity.class);
        type(screen, R.id.mib_activity_email_login_id_edit_text, "alice01");
        type(screen, R.id.mib_activity_email_login_password_edit_text_view, "secret123!");
        screen.findViewById(R.id.mib_activity_email_login_next_text_view).performClick();

        Backend.await(() -> screen.isFinishing());
        // RESULT_OK goes back to the caller, and the screen also starts MainActivity itself.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The worker name is the login id plus "_1".
        assertEquals("alice01_1", main.getStringExtra("arg_worker_name"));
        // Id and password are both saved encrypted, with login type 0 for an e-mail sign-in.
        assertEquals("secret123!", Utils.decrypt(PrefsHelper.getPassword(screen)));
        assertEquals("alice01", Utils.decrypt(PrefsHelper.getLoginId(screen)));
        assertEquals(0, PrefsHelper.getLoginType(screen));
    }

    @Test
    public void forgotIdAndPasswordOpenTheResetPages() {
        EmailLoginActivity screen = Robolectric.setupActivity(EmailLoginActivity.class);
        // links and pages are parallel: the forgot-id link leads to /login-id/forgot and the
        // forgot-password link to /password/reset.
        int[] links = {R.id.mib_activity_email_login_id_forget_text, R.id.mib_activity_email_login_password_forget_text_view};
        String[] pages = {"/login-id/forgot", "/password/reset"};
        for (int i = 0; i < links.length; i++) {
            screen.findViewById(links[i]).performClick();
            // Each link first asks in an AlertDialog; only its positive button opens the page.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling the main looper runs what the button click posted, so the started activity is
            // recorded before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent page = shadowOf(screen).getNextStartedActivity();
            assertEquals(ResetWebViewActivity.class.getName(), page.getComponent().getClassName());
            // The page address reaches ResetWebViewActivity in the arg_reset_id_and_password
            // extra, built from the server's base url.
            assertEquals(server.url() + pages[i], page.getStringExtra("arg_reset_id_and_password"));
        }
    }

    @Test
    public void signUpChecksEachField() {
        SignUpEmailActivity screen = Robolectric.setupActivity(SignUpEmailActivity.class);
        TextView signUp = screen.findViewById(R.id.mib_activity_sign_up_text_view);
        TextView idGuide = screen.findViewById(R.id.mib_activity_sign_up_id_guide_text_view);
        View emailGuide = screen.findViewById(R.id.mib_activity_sign_up_email_guide_text_view);

        // "carol" (five characters) leaves the guide empty; setText to "car" (three) shows
        // register_alert02; typing "ol01" then makes "carol01".
        type(screen, R.id.mib_activity_sign_up_input_id_edit_text, "carol");
        assertEquals("", idGuide.getText().toString());
        screen.<EditText>findViewById(R.id.mib_activity_sign_up_input_id_edit_text).setText("car");
        assertEquals(screen.getString(R.string.register_alert02), idGuide.getText().toString());
        type(screen, R.id.mib_activity_sign_up_input_id_edit_text, "ol01");

        type(screen, R.id.mib_activity_sign_up_input_email_edit_text, "carol@mail");
        assertEquals(View.VISIBLE, emailGuide.getVisibility());
        type(screen, R.id.mib_activity_sign_up_input_email_edit_text, ".example");
        assertEquals(View.INVISIBLE, emailGuide.getVisibility());

        // "short" shows the password guide; appending "pass1!" makes "shortpass1!", which the
        // confirm field must then equal.
        type(screen, R.id.mib_activity_sign_up_input_password_edit_text, "short");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mib_activity_sign_up_password_guide_text_view).getVisibility());
        type(screen, R.id.mib_activity_sign_up_input_password_edit_text, "pass1!");
        // "shortpass1" lacks the final "!", so the confirm guide shows and Sign up stays disabled
        // until the confirm field is set to "shortpass1!".
        type(screen, R.id.mib_activity_sign_up_input_password_confirm_edit_text, "shortpass1");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mib_activity_sign_up_password_confirm_guide_text_view).getVisibility());
        assertFalse(signUp.isEnabled());
        screen.<EditText>findViewById(R.id.mib_activity_sign_up_input_password_confirm_edit_text).setText("shortpass1!");
        assertTrue(signUp.isEnabled());
        // The match is rechecked from both sides: changing the confirm field to "newpass12!"
        // disables the button, and changing the password to the same value enables it and hides
        // the confirm guide.
        screen.<EditText>findViewById(R.id.mib_activity_sign_up_input_password_confirm_edit_text).setText("newpass12!");
        assertFalse(signUp.isEnabled());
        screen.<EditText>findViewById(R.id.mib_activity_sign_up_input_password_edit_text).setText("newpass12!");
        assertTrue(signUp.isEnabled());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.mib_activity_sign_up_password_confirm_guide_text_view).getVisibility());

        // The terms icon opens TermsActivity.
        screen.findViewById(R.id.mib_activity_sign_up_terms_Image_view).performClick();
        assertEquals(TermsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signUpRatesThePasswordStrength() {
        SignUpEmailActivity screen = Robolectric.setupActivity(SignUpEmailActivity.class);
        EditText password = screen.findViewById(R.id.mib_activity_sign_up_input_password_edit_text);
        TextView level = screen.findViewById(R.id.mib_activity_sign_up_password_level_text_view);
        // Each password has eight characters and differs only in character classes: letters only
        // rate register_alert06 in cff0000, one digit or one symbol rate register_alert07 in
        // cff9c00, and digit plus symbol rate register_alert08 in c0096ff.
        String[] passwords = {"abcdefgh", "abcdefg1", "abcdefg!", "abcdef1!"};
        int[] labels = {R.string.register_alert06, R.string.register_alert07, R.string.register_alert07, R.string.register_alert08};
        int[] colors = {R.color.cff0000, R.color.cff9c00, R.color.cff9c00, R.color.c0096ff};
        for (int i = 0; i < passwords.length; i++) {
            // setText replaces the whole value, so each case is rated alone rather than appended
            // to the previous one.
            password.setText(passwords[i]);
            assertEquals(screen.getString(labels[i]), level.getText().toString());
            assertEquals(screen.getResources().getColor(colors[i]), level.getCurrentTextColor());
        }
    }

    @Test
    public void signUpShowsTheServersObjectionsPerField() {
        // taken01 already owns the id, so the server objects to the id field only and the e-mail
        // guide stays invisible.
        server.addAccount("taken01", "taken@mail.example", "secret000!");
        SignUpEmailActivity screen = fillSignUp("taken01", "carol@mail.example");
        screen.findViewById(R.id.mib_activity_sign_up_text_view).performClick();
        TextView idGuide = screen.findViewById(R.id.mib_activity_sign_up_id_guide_text_view);
        TextView emailGuide = screen.findViewById(R.id.mib_activity_sign_up_email_guide_text_view);
        Backend.await(() -> screen.getString(R.string.register_alert03).equals(idGuide.getText().toString()));
        assertTrue(idGuide.isShown());
        assertEquals(View.INVISIBLE, emailGuide.getVisibility());

        // A second screen uses the free id carol01 with taken01's address; the objection now lands
        // in the e-mail guide as setting_email_alert04 and disables the button.
        SignUpEmailActivity second = fillSignUp("carol01", "taken@mail.example");
        second.findViewById(R.id.mib_activity_sign_up_text_view).performClick();
        TextView secondEmailGuide = second.findViewById(R.id.mib_activity_sign_up_email_guide_text_view);
        Backend.await(() -> second.getString(R.string.setting_email_alert04).equals(secondEmailGuide.getText().toString()));
        assertFalse(second.findViewById(R.id.mib_activity_sign_up_text_view).isEnabled());
    }

    @Test
    public void signUpOpensMainSignedIn() {
        SignUpEmailActivity screen = fillSignUp("carol01", "carol@mail.example");
        screen.findViewById(R.id.mib_activity_sign_up_text_view).performClick();

        // Sign-up finishes itself once the account exists and MainActivity has been started.
        Backend.await(() -> screen.isFinishing());
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("carol01_1", main.getStringExtra("arg_worker_name"));
        // The first wallet item passed to MainActivity must carry the address the server assigned
        // to carol01.
        assertEquals(server.walletOf("carol01"),
                ((Wallet) main.getSerializableExtra("arg_login_success_user_data")).getItems().get(0).getAddress());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The password from fillSignUp is saved encrypted, as after e-mail login.
        assertEquals("secret789!", Utils.decrypt(PrefsHelper.getPassword(screen)));
        // The saved access token, decrypted and sent as a Bearer header, must work for a server
        // request; a new account has no incomes, so the list is empty.
        ArrayList<AppConfig> incomes = Backend.<ArrayList<AppConfig>>call(r -> ApiClient.getInstance()
                .getIncomes(screen, r, "Bearer " + Utils.decrypt(PrefsHelper.getAccessToken(screen))));
        assertTrue(incomes.isEmpty());
    }

    /**
     * Builds a sign-up screen with the given id and e-mail and "secret789!" in both password
     * fields, ready for the sign-up tap.
     */
    private SignUpEmailActivity fillSignUp(String loginId, String email) {
        SignUpEmailActivity screen = Robolectric.setupActivity(SignUpEmailActivity.class);
        type(screen, R.id.mib_activity_sign_up_input_id_edit_text, loginId);
        type(screen, R.id.mib_activity_sign_up_input_email_edit_text, email);
        type(screen, R.id.mib_activity_sign_up_input_password_edit_text, "secret789!");
        type(screen, R.id.mib_activity_sign_up_input_password_confirm_edit_text, "secret789!");
        return screen;
    }

    /** Types the text a key at a time, as the keyboard would. */
    private static void type(Activity screen, int field, String text) {
        EditText edit = screen.findViewById(field);
        // Each append reaches the field's listeners once per character, where one setText would
        // deliver the whole value as a single change.
        for (char key : text.toCharArray()) {
            edit.append(String.valueOf(key));
        }
    }

    /**
     * Reads a field's current text as a String.
     */
    private static String text(Activity screen, int field) {
        return screen.<TextView>findViewById(field).getText().toString();
    }
}
