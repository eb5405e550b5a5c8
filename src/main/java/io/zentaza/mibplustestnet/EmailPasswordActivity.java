/*
 * Password step of sign-in for a login id passed in the "user_id" extra. A text watcher checks the
 * typed password, shows a pass or fail icon and enables the next button only while it is valid.
 * Pressing next sends a JSON request through SignUpTask; on a token it chains LoginTask and then
 * WorkersLoadTask, and only the last step stores the user in MAPP.user and the local database
 * before opening MainActivity. The signUpInfo, errorInfo and workerList objects are handed to the
 * tasks and read back in their callbacks. Any error callback in the chain only dismisses the
 * dialog.
 */
package io.zentaza.mibplustestnet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.zentaza.mibplustestnet.api.request.LoginRequestParams;
import io.zentaza.mibplustestnet.api.task.ApiTask;
import io.zentaza.mibplustestnet.api.task.ApiTaskWithModel;
import io.zentaza.mibplustestnet.api.task.SignUpApiTask;
import io.zentaza.mibplustestnet.app.MAPP;
import io.zentaza.mibplustestnet.network.data.LoginModel;
import io.zentaza.mibplustestnet.network.data.WorkerListModel;
import io.zentaza.mibplustestnet.network.model.MessageResponse;
import io.zentaza.mibplustestnet.network.model.TokenResponse;
import io.zentaza.mibplustestnet.util.DebugLog;
import io.zentaza.mibplustestnet.util.Utils;
import io.zentaza.mibplustestnet.util.db.UserRepository;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailPasswordActivity extends BaseActivity implements View.OnClickListener  {

    /**
     * Opened in onCreate and used once, to insert the signed-in user at the end of the task chain.
     */
    public UserRepository dbHelper;
    public String language;
    /**
     * Null if the launching intent has no "user_id" extra, and org.json's put drops a key whose
     * value is null.
     */
    private String userId;

    @BindView(R.id.tvBtnBack) TextView tvBtnBack;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.rlTopSection) RelativeLayout rlTopSection;
    @BindView(R.id.tvBtnNext) TextView tvBtnNext;
    @BindView(R.id.rlContent) RelativeLayout rlContent;
    @BindView(R.id.tvPassTitle) TextView tvPassTitle;
    @BindView(R.id.tvConfirm) TextView tvConfirm;
    @BindView(R.id.etPass) EditText etPass;
    @BindView(R.id.rlPassSection) RelativeLayout rlPassSection;
    @BindView(R.id.tvLine1) TextView tvLine1;
    @BindView(R.id.tvPassGuide) TextView tvPassGuide;
    @BindView(R.id.tvBtnPassLost) TextView tvBtnPassLost;

    /**
     * Written by the password watcher and read by updateNextButton; it reflects only the password
     * check.
     */
    public boolean idValid = false;
    /**
     * These three instances are passed into the tasks and then read by the callbacks, so they must
     * stay the same objects for the whole chain.
     */
    public TokenResponse signUpInfo = new TokenResponse();
    public MessageResponse errorInfo = new MessageResponse();
    public WorkerListModel workerList = new WorkerListModel();

    @Override
    public void onRetry() {
        DebugLog.logDebug("mDialogOK");
        initHelper();
    }

    @Override
    public void onRefresh() {
        DebugLog.logDebug("mDialogCancel");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_password);

        ButterKnife.bind(this);

        // Local SQLite file name and schema version 1 for the user table helper.
        this.dbHelper = new UserRepository(this, "MIBminer.sqlite", 1);

        userId = getIntent().getStringExtra("user_id");
        // Two-letter language code of the current locale, such as "en", saved later as
        // MAPP.user.language.
        language = getResources().getConfiguration().locale.getLanguage();

        tvBtnBack.setOnClickListener(this);
        tvBtnNext.setOnClickListener(this);
        tvBtnPassLost.setOnClickListener(this);

        // Starts disabled so nothing can be sent until the watcher has seen a valid password.
        tvBtnNext.setEnabled(false);

        etPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {   }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {   }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed before checking, so "  abc123  " is judged as "abc123". In
                // both branches the guide text is emptied; an invalid password makes the guide
                // visible while it shows no text.
                if (Utils.isValidPassword(etPass.getText().toString().trim())) {
                    DebugLog.logDebug("\ud1b5\uacfc");
                    tvConfirm.setVisibility(View.VISIBLE);
                    tvConfirm.setBackgroundResource(R.drawable.icon_yes_01);
                    tvPassGuide.setVisibility(View.INVISIBLE);
                    tvPassGuide.setText("");
                    idValid = true;
                } else {
                    DebugLog.logDebug("\uc2e4\ud328");
                    tvConfirm.setVisibility(View.VISIBLE);
                    tvConfirm.setBackgroundResource(R.drawable.icon_no_01);
                    tvPassGuide.setVisibility(View.VISIBLE);
                    tvPassGuide.setText("");
                    idValid = false;
                }
                // Runs after every edit so the button state always follows the latest idValid.
                updateNextButton();
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvBtnBack:
                DebugLog.logDebug("\ub4a4\ub85c");
                finish();
                break;
            case R.id.tvBtnNext:
                DebugLog.logDebug("\ub85c\uadf8\uc778");

                // The request JSON is built on the UI thread before the task starts; the task gets
                // the same signUpInfo and errorInfo that onSignUpComplete reads.
                new EmailPasswordActivity.SignUpTask(signUpInfo, errorInfo, buildLoginJson()).execute();
                break;
            case R.id.tvBtnPassLost:
                DebugLog.logDebug("\ube44\ubc88\ucc3e\uae30");
                // The true flag is passed through to BaseActivity's showMessage.
                showMessage(getResources().getString(R.string.resetPW_popup_text01), true);
                break;
        }
    }

    /**
     * Opens MainActivity, reports RESULT_OK to the caller and finishes, so this screen leaves the
     * back stack.
     */
    private void initDialog() {
        startActivity(new Intent(this, MainActivity.class));
        setResult(RESULT_OK);
        dismissDialog();
        finish();
    }

    private void initHelper() {
        startActivity(new Intent(this, PasswordResetActivity.class));
    }

    /**
     * A valid password gives a red, enabled button; anything else gives a gray, disabled one.
     */
    private void updateNextButton() {

        boolean isIdSuccess = idValid;

        DebugLog.logDebug("isIdSuccess : " + isIdSuccess);

        if (isIdSuccess) {
            tvBtnNext.setBackgroundResource(R.drawable.btn_red_01);
            tvBtnNext.setEnabled(true);
        } else {
            tvBtnNext.setBackgroundResource(R.drawable.btn_gray_01);
            tvBtnNext.setEnabled(false);
        }
    }

    private String buildLoginJson() {

        resetDialog();

        LoginRequestParams requestParams = new LoginRequestParams();

        JSONObject _login = new JSONObject();

        // A JSONException is only printed, so the string returned holds whatever keys were added
        // before the failure.
        try {
            _login.put("login_id", userId);
            _login.put("password", etPass.getText().toString().trim());
            _login.put("device_id", MAPP.deviceId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request carries the password, so only the login id is logged
        DebugLog.logDebug("mSetLoginREQ : login_id=" + userId);

        // Gives a body such as {"login_id":"user@mail","password":"...","device_id":"..."}, with
        // the password trimmed the same way the watcher checked it.
        return _login.toString();
    }

    /**
     * Inner class, so its callbacks can reach this activity's views, fields and dialog.
     */
    public class SignUpTask extends SignUpApiTask {

        public SignUpTask(TokenResponse tokenResponse, MessageResponse messageResponse, String jsonRequest) {
            super(tokenResponse, messageResponse, jsonRequest);
        }

        @Override
        public void onSignUpError(String errorMessage) {
            dismissDialog();
        }

        @Override
        public void onSignUpComplete() {

            DebugLog.logDebug("finishSuccess : " + signUpInfo.accessToken);
            DebugLog.logDebug("finishSuccess : " + signUpInfo.accessToken.isEmpty());
            DebugLog.logDebug("finishSuccess mErrorCode.error : " + errorInfo.error.isEmpty());

            // The server error is checked first, so a non-empty error wins even when a token also
            // came back. If both are empty, the dialog is just dismissed and the user stays on
            // this screen.
            if (!errorInfo.error.isEmpty()) {
                DebugLog.logDebug("password not null");

                tvPassGuide.setVisibility(View.VISIBLE);
                tvPassGuide.setText(getResources().getText(R.string.register_alert09));
                tvConfirm.setBackgroundResource(R.drawable.icon_no_01);

                dismissDialog();
            } else if (!signUpInfo.accessToken.isEmpty()) {
                DebugLog.logDebug("sign up ok");


                // The dialog is left open here; it is closed by a later error callback or by
                // WorkersLoadTask on success.
                new LoginTask(MAPP.loginModel).execute();
            } else {
                dismissDialog();
            }
        }
    }

    /**
     * Runs on the shared MAPP.loginModel, whose loginKey is copied into MAPP.user after the
     * workers load.
     */
    public class LoginTask extends ApiTaskWithModel {

        public LoginTask(LoginModel requestModel) {
            super(requestModel);
        }

        @Override
        public void onLoginError(String errorMessage) {
            dismissDialog();
        }

        @Override
        public void onLoginComplete() {

            new WorkersLoadTask(workerList).execute();
        }
    }

    /**
     * Last step of the chain; its success callback saves the user and leaves the screen.
     */
    public class WorkersLoadTask extends ApiTask {

        public WorkersLoadTask(WorkerListModel workerListModel) {
            super(workerListModel);
        }

        @Override
        public void onWorkersError(String errorMessage) {
            dismissDialog();
        }

        @Override
        public void onWorkersLoadedAndSaved() {

            dismissDialog();

            DebugLog.logDebug("MyworkersAsyncTask finishSuccess");
            DebugLog.logDebug("MyworkersAsyncTask mMyworkers size : " + workerList.workers.size());

            // Each worker whose deviceId equals MAPP.deviceId overwrites MAPP.workerName, so the
            // last match wins and no match keeps the old value. Dots become underscores, so
            // "rig.01" is stored as "rig_01".
            for (int i = 0; i < workerList.workers.size(); i++) {
                if (workerList.workers.get(i).deviceId.equals(MAPP.deviceId)) {

                    DebugLog.logDebug("worker name : " + workerList.workers.get(i).name);
                    String _name = workerList.workers.get(i).name.replace(".", "_");
                    DebugLog.logDebug("_ddd : " + _name);

                    MAPP.workerName = _name;
                }
            }
            // The password saved is the trimmed text that was sent, and the access token comes
            // from the earlier sign-up response.
            MAPP.user.loginState = 1;
            MAPP.user.loginId = userId;
            MAPP.user.password = etPass.getText().toString().trim();
            MAPP.user.loginKey = MAPP.loginModel.loginKey;
            MAPP.user.language = language;
            MAPP.user.accessToken = signUpInfo.accessToken;

            dbHelper.insertUser(MAPP.user);

            // Runs after the database insert, so the user row exists before MainActivity starts.
            initDialog();
        }

    }
}
