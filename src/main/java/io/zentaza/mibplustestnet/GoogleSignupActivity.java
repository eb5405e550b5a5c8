/*
 * Lets a user who signed in with Google choose a login ID and finish registration. Typing in the
 * ID field enables Next once the trimmed ID is long enough. Next posts the ID, and on acceptance
 * RegisterUserTask saves the user locally. WorkerLookupTask then picks this device's worker name
 * and opens the main screen. Each step starts the next from its success callback, and any error
 * stops the chain on this screen. The steps share state through the MAPP globals, chiefly
 * MAPP.user, MAPP.loginModel, MAPP.deviceId and MAPP.workerName.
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

import io.zentaza.mibplustestnet.app.MAPP;
import io.zentaza.mibplustestnet.api.ApiClient;
import io.zentaza.mibplustestnet.api.task.ApiTask;
import io.zentaza.mibplustestnet.api.task.ApiTaskWithModel;
import io.zentaza.mibplustestnet.network.data.WorkerListModel;
import io.zentaza.mibplustestnet.network.data.LoginModel;
import io.zentaza.mibplustestnet.network.model.MessageResponse;
import io.zentaza.mibplustestnet.network.model.TokenResponse;
import io.zentaza.mibplustestnet.util.DebugLog;
import io.zentaza.mibplustestnet.util.db.UserRepository;

import java.util.HashMap;

public class GoogleSignupActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tvBtnBack)
    TextView tvBtnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlTopSection)
    RelativeLayout rlTopSection;
    @BindView(R.id.tvBtnNext)
    TextView tvBtnNext;
    @BindView(R.id.tvIdTitle)
    TextView tvIdTitle;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.etId)
    EditText etId;
    @BindView(R.id.rlIdSection)
    RelativeLayout rlIdSection;
    @BindView(R.id.tvLine1)
    TextView tvLine1;
    @BindView(R.id.tvIdGuide)
    TextView tvIdGuide;
    @BindView(R.id.tvBtnIdLost)
    TextView tvBtnIdLost;
    @BindView(R.id.rlContent)
    RelativeLayout rlContent;
    @BindView(R.id.tvIdGuideAlert)
    TextView tvIdGuideAlert;

    /**
     * Set only by the ID field's text watcher and read by initHelper to enable or disable Next.
     */
    public boolean isIdSuccess = false;
    ApiClient api;
    public String loginType = "google";
    public TokenResponse userInfo = new TokenResponse();
    public MessageResponse responseInfo = new MessageResponse();
    public UserRepository dbHelper;
    /**
     * Both are captured in onCreate, language from the device locale and accessToken from
     * MAPP.user; onLoginComplete writes them back into MAPP.user before it is stored.
     */
    public String language, accessToken;
    /**
     * Handed to WorkerLookupTask, whose success callback scans the workers of this same object.
     */
    public WorkerListModel workerList = new WorkerListModel();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_signup);
        ButterKnife.bind(this);

        // Uses the same database name and version as LanguageSelcActivity, so both screens work on
        // one user store.
        dbHelper = new UserRepository(this, "MIBminer.sqlite", 1);
        accessToken = MAPP.user.accessToken;
        language = getResources().getConfiguration().locale.getLanguage();

        DebugLog.logDebug("id : " + MAPP.user.id);
        DebugLog.logDebug("login_id : " + MAPP.user.loginId);
        DebugLog.logDebug("emalanguageil : " + MAPP.user.language);
        api = ApiClient.with(this).build();

        tvBtnNext.setOnClickListener(this);
        // Starts disabled; only the text watcher, through initHelper, turns it on.
        tvBtnNext.setEnabled(false);

        etId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit hides the server's refusal alert, so the alert shows only until the
                // user changes the ID.
                tvIdGuideAlert.setVisibility(View.INVISIBLE);
                // Length counts the trimmed text, the value that is sent, so "  abc " fails.
                if (etId.getText().toString().trim().length() > 4) {
                    DebugLog.logDebug("5이상");
                    tvIdGuide.setVisibility(View.INVISIBLE);
                    tvConfirm.setBackgroundResource(R.drawable.icon_yes_01);
                    tvConfirm.setVisibility(View.VISIBLE);
                    isIdSuccess = true;
                } else if (etId.getText().toString().trim().length() < 5) {
                    DebugLog.logDebug("5이하");
                    tvIdGuide.setVisibility(View.VISIBLE);
                    tvConfirm.setVisibility(View.INVISIBLE);
                    tvConfirm.setBackgroundResource(R.drawable.icon_no_01);
                    isIdSuccess = false;
                }
                // Runs after every edit so the Next button always mirrors the current isIdSuccess.
                initHelper();
            }
        });
    }

    /**
     * Single place that maps the ID check onto the Next button, so its look and its enabled state
     * never disagree.
     */
    private void initHelper() {
        DebugLog.logDebug("isIdSuccess : " + isIdSuccess);
        if (isIdSuccess) {
            tvBtnNext.setBackgroundResource(R.drawable.btn_red_01);
            tvBtnNext.setEnabled(true);
        } else {
            tvBtnNext.setBackgroundResource(R.drawable.btn_gray_01);
            tvBtnNext.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBtnNext:
                DebugLog.logDebug("다음");
                // Called before initDialog; every callback of the request that initDialog sends
                // ends with dismissDialog.
                resetDialog();
                initDialog();
                break;
        }
    }

    /**
     * Left empty: this screen has no retry action.
     */
    @Override
    public void onRetry() {

    }

    /**
     * setResult comes before finish so the calling screen receives RESULT_OK.
     */
    private void goToMain() {
        final Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Left empty, like onRetry.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * Runs after registration; it resolves the display name of this device's worker and then always
     * opens the main screen.
     */
    public class WorkerLookupTask extends ApiTask {
        /**
         * The loop in onWorkersLoadedAndSaved reads the activity's workerList field, the same
         * object passed here.
         */
        public WorkerLookupTask(WorkerListModel data) {
            super(data);
        }

        @Override
        public void onWorkersLoadedAndSaved() {
            dismissDialog();
            // Take the selected worker's name, with dots replaced by underscores
            for (int i = 0; i < workerList.workers.size(); i++) {
                // The loop has no break, so if several workers share this device id the last one
                // wins; with no match MAPP.workerName keeps its earlier value.
                if (workerList.workers.get(i).deviceId.equals(MAPP.deviceId)) {
                    DebugLog.logDebug("worker name : " + workerList.workers.get(i).name);
                    // For example, a worker named "rig.01" is stored as "rig_01".
                    final String _ddd = workerList.workers.get(i).name.replace(".", "_");
                    DebugLog.logDebug("_ddd : " + _ddd);
                    MAPP.workerName = _ddd;
                }
            }

            // Fallback covers no match, an empty name, or an id holding the literal text "null";
            // MAPP.deviceId itself must not be null here.
            if (MAPP.workerName == null || MAPP.workerName.isEmpty() || MAPP.deviceId.equals("null")) {
                MAPP.workerName = MAPP.loginModel.accountName;
            }

            goToMain();
        }

        @Override
        public void onWorkersError(String msg) {
            // On error the dialog closes but nothing navigates, so the user stays here although
            // the user row was already inserted.
            DebugLog.logError("wooks. MyworkersAsyncTask error Code = " + msg);
            dismissDialog();
        }
    }

    /**
     * Saves the registered user once the server has accepted the login ID, then starts the worker
     * lookup; only initDialog's onResult starts it.
     */
    public class RegisterUserTask extends ApiTaskWithModel {
        public RegisterUserTask(final LoginModel data) {
            super(data);
        }

        @Override
        public void onLoginComplete() {
            // The local record always gets id 1 and an empty password; its login ID is the same
            // trimmed text that was checked and posted.
            MAPP.user.id = 1;
            MAPP.user.loginId = etId.getText().toString().trim();
            MAPP.user.password = "";
            MAPP.user.email = MAPP.loginModel.email;
            MAPP.user.language = language;
            MAPP.user.accessToken = accessToken;
            // The row is inserted before the worker lookup starts, so it exists even if that
            // lookup later fails.
            dbHelper.insertUser(MAPP.user);
            new WorkerLookupTask(workerList).execute();
        }

        @Override
        public void onLoginError(String msg) {
            // Only the dialog closes here; insertUser is not called, though the server had already
            // accepted the ID.
            DebugLog.logError("wooks. mRegisterUserMeAsyncTask error Code = " + msg);
            dismissDialog();
        }
    }

    /**
     * Posts the trimmed login ID. onResult goes on to registration; onStatus (the ID was refused)
     * and onFailure stop the flow and show the alert.
     */
    public void initDialog() {
        DebugLog.logDebug("비번 수정");
        final HashMap<String, Object> map = new HashMap<String, Object>();
        // The body carries one key, login_id, holding the trimmed text, so "  abcde " is sent as
        // "abcde".
        map.put("login_id", etId.getText().toString().trim());
        api.getService().postLoginId(map, new io.zentaza.mibplustestnet.RetrofitInterface.ApiCallback() {
            @Override
            public void onResult(int code, Object data) {
                DebugLog.logDebug("onSuccess code : " + code);
                dismissDialog();
                new RegisterUserTask(MAPP.loginModel).execute();
            }

            @Override
            public void onFailure(Throwable e) {
                DebugLog.logDebug("onError : " + e);
                // The alert takes the place of the length guide until the next edit hides it again
                // through the text watcher.
                tvIdGuideAlert.setVisibility(View.VISIBLE);
                tvIdGuide.setVisibility(View.INVISIBLE);
                dismissDialog();
            }

            @Override
            public void onStatus(int code) {
                DebugLog.logDebug("onFailure code : " + code);
                // A refused ID stops here, as a failed request does.
                tvIdGuideAlert.setVisibility(View.VISIBLE);
                tvIdGuide.setVisibility(View.INVISIBLE);
                dismissDialog();
            }
        });
    }
}
