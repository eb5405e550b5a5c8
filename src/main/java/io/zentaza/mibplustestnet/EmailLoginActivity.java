/*
 * Signs a user in with a login ID and password, then loads the account and its worker list before
 * opening the main screen. Watchers on both fields mark each one with a yes or no icon and call
 * initHelper, which enables the next button only when the ID has at least 5 characters and the
 * password at least 8. Pressing next starts a chain of three ApiClient calls, each begun from the
 * previous one's onSuccess: signIn, then getUser, then getWorkers, after which completeLogin
 * stores the results in preferences and MAPP statics. The two forgot links ask for confirmation
 * and then open ResetWebViewActivity with a recovery URL.
 */
package io.zentaza.mibplustestnet;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import io.zentaza.mibplustestnet.app.MAPP;
import io.zentaza.mibplustestnet.dialog.CustomProgressDialog;
import io.zentaza.mibplustestnet.model.NotificationSettings;
import io.zentaza.mibplustestnet.model.Order;
import io.zentaza.mibplustestnet.model.Receipt;
import io.zentaza.mibplustestnet.model.Session;
import io.zentaza.mibplustestnet.model.Wallet;
import io.zentaza.mibplustestnet.util.ApiClient;
import io.zentaza.mibplustestnet.util.DebugLog;
import io.zentaza.mibplustestnet.util.NetworkUtil;
import io.zentaza.mibplustestnet.util.PrefsHelper;
import io.zentaza.mibplustestnet.util.Utils;

import java.util.ArrayList;

/**
 * Holds the views found in initDialog; the watchers, initHelper and the next-button listener read
 * these fields, so initDialog must run in onCreate before any input arrives.
 */
public class EmailLoginActivity extends BaseActivity {

    private EditText idEditText = null;
    private EditText passwordEditText = null;
    private ImageView idSuccessIcon = null;
    private ImageView passwordSuccessIcon = null;
    private TextView idGuideText = null;
    private TextView passwordGuideText = null;
    private TextView nextButton = null;
    /**
     * Created in onCreate and shared by the whole sign-in chain: shown once in requestLogin, then
     * dismissed by a failure callback of any of the three requests or by completeLogin.
     */
    private CustomProgressDialog progressHelper = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mib_activity_email_login);

        progressHelper = new CustomProgressDialog(EmailLoginActivity.this);

        // initDialog needs the layout set just above, since it looks up every view by id.
        initDialog();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRetry() {

    }

    /**
     * Looks up each view by id and attaches its listener; each block runs only when the views it
     * uses were found.
     */
    private void initDialog() {

        final ImageView backImageView = (ImageView) findViewById(R.id.mib_title_layout_back_image_view);

        if (backImageView != null) {
            backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

        TextView titleText = (TextView) findViewById(R.id.mib_title_layout_title_text_view);

        if (titleText != null) {
            titleText.setText(R.string.IDlogin1_text01);
        }

        idGuideText = (TextView) findViewById(R.id.mib_activity_email_login_id_guide_text_view);
        idSuccessIcon = (ImageView) findViewById(R.id.mib_activity_email_login_id_success_icon_image_view);
        idEditText = (EditText) findViewById(R.id.mib_activity_email_login_id_edit_text);

        if (idEditText != null && idSuccessIcon != null && idGuideText != null) {

            // The alphanumeric filter and a 10-character cap apply to typed input, so the length
            // checks below see lengths from 0 to 10.
            idEditText.setFilters(new InputFilter[]{Utils.alphanumericFilter, new InputFilter.LengthFilter(10)});
            idEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    // Lengths 5 to 10 show the yes icon and hide the guide, and 0 to 4 show the no
                    // icon and the guide. For example, "abcd" (4) gets the no icon and "abcde" (5)
                    // the yes icon. The two tests cover every length, so the else-if test is
                    // always true when it is reached.
                    if (idEditText.length() > 4) {
                        DebugLog.logDebug("5이상");
                        idSuccessIcon.setVisibility(View.VISIBLE);
                        idSuccessIcon.setImageResource(R.drawable.icon_yes_01);
                        idGuideText.setVisibility(View.INVISIBLE);
                    } else if (idEditText.length() < 5) {
                        DebugLog.logDebug("5이하");
                        idSuccessIcon.setVisibility(View.VISIBLE);
                        idSuccessIcon.setImageResource(R.drawable.icon_no_01);
                        idGuideText.setVisibility(View.VISIBLE);
                    }

                    // The next button depends on both fields, so its state is recomputed after
                    // every edit of either one.
                    initHelper();
                }
            });
        }

        passwordGuideText = (TextView) findViewById(R.id.mib_activity_email_login_password_guide_text_view);
        passwordSuccessIcon = (ImageView) findViewById(R.id.mib_activity_email_login_password_success_icon_image_view);
        passwordEditText = (EditText) findViewById(R.id.mib_activity_email_login_password_edit_text_view);

        if (passwordEditText != null && passwordSuccessIcon != null && passwordGuideText != null) {
            passwordEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    // The icon follows Utils.isValidPassword on the trimmed text. The next
                    // button's rule in initHelper is separate and counts the untrimmed length.
                    if (Utils.isValidPassword(passwordEditText.getText().toString().trim())) {
                        passwordSuccessIcon.setVisibility(View.VISIBLE);
                        passwordSuccessIcon.setImageResource(R.drawable.icon_yes_01);
                        passwordGuideText.setVisibility(View.INVISIBLE);
                    } else {
                        passwordSuccessIcon.setVisibility(View.VISIBLE);
                        passwordSuccessIcon.setImageResource(R.drawable.icon_no_01);
                        passwordGuideText.setVisibility(View.VISIBLE);
                    }

                    initHelper();
                }
            });
        }

        TextView idForgotTextView = (TextView) findViewById(R.id.mib_activity_email_login_id_forget_text);

        if (idForgotTextView != null) {
            idForgotTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // true selects the login-ID recovery message here and the login-id/forgot URL
                    // later.
                    showForgotDialog(true);
                }
            });
        }

        TextView passwordForgotTextView = (TextView) findViewById(R.id.mib_activity_email_login_password_forget_text_view);

        if (passwordForgotTextView != null) {
            passwordForgotTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // false selects the password reset message here and the password/reset URL
                    // later.
                    showForgotDialog(false);
                }
            });
        }

        nextButton = (TextView) findViewById(R.id.mib_activity_email_login_next_text_view);

        if (nextButton != null) {

            // The button starts disabled; only initHelper, run from the two field watchers,
            // enables it.
            nextButton.setEnabled(false);

            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The values are sent untrimmed, exactly as typed.
                    String emailId = idEditText.getText().toString();
                    String password = passwordEditText.getText().toString();
                    // Without a network the status dialog is shown and no request starts. With a
                    // network, empty fields make the click do nothing.
                    if(NetworkUtil.isNetworkAvailable(EmailLoginActivity.this)) {
                        if (!TextUtils.isEmpty(emailId) && !TextUtils.isEmpty(password)) {
                            requestLogin(emailId, password);
                        }
                    } else {
                        showNetworkStatusDialog();
                    }
                }
            });
        }
    }

    /**
     * The network check comes first, so an offline user sees the status dialog and never gets the
     * confirmation question. isForgot picks both the message and the target URL.
     */
    public void showForgotDialog(final boolean isForgot) {

        if (!NetworkUtil.isNetworkAvailable(this)) {
            showNetworkStatusDialog();
            return;
        }

        String descriptionStr = null;

        if(isForgot) {
            descriptionStr =  getResources().getString(R.string.IDligin1_popup_text01);
        } else {
            descriptionStr =  getResources().getString(R.string.resetPW_popup_text01);
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(descriptionStr);

        dialogBuilder.setPositiveButton(getResources().getString(R.string.pop_button_yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        DebugLog.logDebug("아이디 리셋 예");

                        String urlStr = "";

                        // Both branches append a fixed path to MAPP.webUrl, so urlStr is never
                        // empty when the check below runs.
                        if(isForgot) {
                            urlStr = MAPP.webUrl + "/login-id/forgot";
                        } else {
                            urlStr = MAPP.webUrl + "/password/reset";
                        }

                        if(!TextUtils.isEmpty(urlStr)) {
                            openResetWebView(urlStr);
                        }

                    }
                });

        dialogBuilder.setNegativeButton(getResources().getString(R.string.pop_button_no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });

        // The negative button has an empty listener, so pressing it only closes the dialog.
        dialogBuilder.show();

    }

    /**
     * Passes the URL under the extra key arg_reset_id_and_password.
     */
    private void openResetWebView(String reset_url) {

        Intent intent = new Intent(this, ResetWebViewActivity.class);
        intent.putExtra("arg_reset_id_and_password", reset_url);
        startActivity(intent);
    }

    /**
     * Gray and disabled when either field is empty. Red and enabled only when the ID is longer
     * than 4 and the password longer than 7, counting untrimmed characters. For example, a
     * 5-character ID with an 8-character password enables the button, while the same ID with a
     * 7-character password keeps it gray.
     */
    private void initHelper() {

        String emailId = idEditText.getText().toString();
        String password = passwordEditText.getText().toString();

        if (TextUtils.isEmpty(emailId) || TextUtils.isEmpty(password)) {
            nextButton.setBackgroundResource(R.drawable.btn_gray_01);
            nextButton.setEnabled(false);
        } else if(emailId.length() > 4 && password.length() > 7){
            nextButton.setBackgroundResource(R.drawable.btn_red_01);
            nextButton.setEnabled(true);
        } else {
            nextButton.setBackgroundResource(R.drawable.btn_gray_01);
            nextButton.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        DebugLog.logDebug("requestCode : " + requestCode + "  resultCode : " + resultCode);

        // Only RESULT_OK for request code 1004 is acted on: it is passed on to this screen's
        // caller and the screen closes. Other results are only logged.
        if(resultCode == RESULT_OK && requestCode == 1004) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * First link after signIn. It stores the encrypted access token, then requests the user record
     * with the same session.
     */
    private void saveSessionAndFetchUser(Session session) {

        if (session == null) {
            return;
        }

        session.getTokenType();
        // The token is stored from getAccessToken here, and completeLogin stores it again after the
        // worker list arrives.
        PrefsHelper.setAccessToken(this, Utils.encrypt(session.getAccessToken()));

        fetchUserData(session);
    }

    /**
     * Second link: a null session or wallet ends the chain here; otherwise both are handed to
     * fetchWorkers.
     */
    private void fetchWorkerList(Session session, Wallet wallet) {


        if (session == null || wallet == null) {
            return;
        }

        fetchWorkers(session, wallet);
    }

    /**
     * Last link: runs only when the session, the wallet and the worker list are all non-null.
     */
    private void completeLogin(Session session, Wallet wallet, ArrayList<Order> worker) {

        if (session == null || wallet == null || worker == null) {
            return;
        }

        // Read again here; it is the same device id that requestLogin sent with signIn.
        String androidId = Settings.Secure.getString(this.getContentResolver(),Settings.Secure.ANDROID_ID);
        String workerName = null;

        // pick the worker entry registered for this device
        for(int i = 0; i < worker.size(); i++) {
            // The worker whose getDeviceId equals this device's ANDROID_ID is chosen. If several
            // match, the last one wins; if none match, workerName stays null. Dots in getName become
            // underscores, so "a.b" becomes "a_b".
            if(worker.get(i).getDeviceId().equals(androidId))
                workerName = worker.get(i).getName().replace(".", "_");
        }

        // The progress dialog closes before anything is stored. The login ID, email and token go
        // into preferences encrypted, and the login type is set to 0.
        progressHelper.dismissIfShowing();
        PrefsHelper.setLoginId(this, Utils.encrypt(wallet.getLoginId()));
        PrefsHelper.setEmail(this, Utils.encrypt(wallet.getEmail()));
        PrefsHelper.setAccessToken(this, Utils.encrypt(session.getAccessToken()));
        PrefsHelper.setLoginType(this, 0);

        // The session, wallet, worker list and worker name are kept in MAPP statics and are also
        // passed as extras below. The worker name may be null.
        MAPP.loginSession = session;
        MAPP.wallet = wallet;
        MAPP.workerList = worker;
        MAPP.workerName = workerName;

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("arg_login_session_data", session);
        intent.putExtra("arg_login_success_user_data", wallet);
        intent.putExtra("arg_user_worker_list_data", worker);
        intent.putExtra("arg_worker_name", workerName);
        startActivity(intent);

        // setResult comes before finish so that the screen that opened this one receives
        // RESULT_OK.
        setResult(RESULT_OK);
        dismissDialog();
        finish();
    }

    /**
     * Needs a non-empty email, password and ANDROID_ID; if any is empty, it returns before the
     * progress dialog is shown.
     */
    private void requestLogin(String email, final String password) {

        final String androidId = Settings.Secure.getString(this.getContentResolver(),Settings.Secure.ANDROID_ID);

        if(TextUtils.isEmpty(email) || TextUtils.isEmpty(password) || TextUtils.isEmpty(androidId)) {
            return;
        }

        progressHelper.displayIfHidden();

        ApiClient apiClient = ApiClient.getInstance();
        if (apiClient != null) {
            // signIn gets the email, password and device id, which are passed after the callback.
            apiClient.signIn(this, new ApiClient.Callback<Session>() {
                @Override
                public void onSuccess(Session session) {

                    if (session == null) {
                        return;
                    }

                    // The password is stored encrypted only after a non-null session arrives; then
                    // the chain continues.
                    PrefsHelper.setPassword(EmailLoginActivity.this, Utils.encrypt(password));
                    saveSessionAndFetchUser(session);
                }

                @Override
                public void onFailure(String message) {
                    // A failure ends the chain with only the progress dialog dismissed; no message
                    // is shown.
                    progressHelper.dismissIfShowing();
                }

                @Override
                public void onErrorResponse(Receipt receipt) {

                    progressHelper.dismissIfShowing();

                    if (receipt == null) {
                        return;
                    }

                    // An error status of -100 gets its own message; every other error gets the
                    // generic login alert.
                    if (receipt.getStatus() == -100) {
                        DebugLog.showToast(EmailLoginActivity.this, getResources().getString(R.string.IDlogin4_alert01));

                    } else {
                        DebugLog.showToast(EmailLoginActivity.this, getResources().getString(R.string.IDlogin1_alert03));
                    }

                }

                @Override
                public void onValidationErrors(NotificationSettings notificationSettings) {
                }
            },email,password,androidId);
        }
    }

    /**
     * getUser is called with the session. A non-null wallet moves on to fetchWorkerList. Each
     * failure callback only dismisses the progress dialog, which ends the chain.
     */
    private void fetchUserData(final Session session) {

        if (session == null) {
            return;
        }

        ApiClient apiClient = ApiClient.getInstance();
        if (apiClient != null) {
            apiClient.getUser(this, new ApiClient.Callback<Wallet>() {
                @Override
                public void onSuccess(Wallet wallet) {

                    if (wallet == null) {
                        return;
                    }
                    fetchWorkerList(session, wallet);
                }

                @Override
                public void onFailure(String message) {
                    progressHelper.dismissIfShowing();
                }

                @Override
                public void onErrorResponse(Receipt receipt) {
                    progressHelper.dismissIfShowing();
                }

                @Override
                public void onValidationErrors(NotificationSettings notificationSettings) {
                    progressHelper.dismissIfShowing();
                }

            }, session);
        }
    }
    /**
     * getWorkers is called with the session and returns the list as Order objects. A non-null
     * list, even an empty one, completes the login.
     */
    private void fetchWorkers(final Session session, final Wallet wallet) {

        if (session == null || wallet == null) {
            return;
        }
        ApiClient apiClient = ApiClient.getInstance();
        if (apiClient != null) {
            apiClient.getWorkers(this, new ApiClient.Callback<ArrayList<Order>>() {

                @Override
                public void onSuccess(ArrayList<Order> orders) {

                    if (orders == null) {
                        return;
                    }
                    completeLogin(session, wallet, orders);
                }

                @Override
                public void onFailure(String message) {
                    progressHelper.dismissIfShowing();
                }

                @Override
                public void onErrorResponse(Receipt receipt) {
                    progressHelper.dismissIfShowing();
                }

                @Override
                public void onValidationErrors(NotificationSettings notificationSettings) {
                    progressHelper.dismissIfShowing();
                }
            }, session);
        }
    }
}
