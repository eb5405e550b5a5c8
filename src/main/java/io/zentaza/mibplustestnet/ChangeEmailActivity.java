/*
 * Lets the user change the account email. onCreate fills the field with the current wallet email,
 * then attaches a watcher. On each edit the watcher validates the text, updates the validity flag,
 * the guide text and the confirm icon, and then refreshes the verify button, which is enabled only
 * for a valid address. Tapping verify shows the progress dialog and sends the trimmed email. Every
 * callback path dismisses the dialog, and only the result path shows a success toast.
 */
package io.zentaza.mibplustestnet;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.zentaza.mibplustestnet.app.MAPP;
import io.zentaza.mibplustestnet.api.ApiClient;
import io.zentaza.mibplustestnet.RetrofitInterface.ApiCallback;
import io.zentaza.mibplustestnet.util.DebugLog;
import io.zentaza.mibplustestnet.util.Utils;

/**
 * <pre>
 * 설정 > 이메일 변경
 * </pre>
 */
public class ChangeEmailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tvBtnBack) TextView tvBtnBack;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.rlTopSection) RelativeLayout rlTopSection;
    @BindView(R.id.tvEmailTitle) TextView tvEmailTitle;
    @BindView(R.id.tvConfirm) TextView tvConfirm;
    @BindView(R.id.etEmail) EditText etEmail;
    @BindView(R.id.rlEmailSec) RelativeLayout rlEmailSec;
    @BindView(R.id.tvEmailGuide) TextView tvEmailGuide;
    @BindView(R.id.tvLine1) TextView tvLine1;
    @BindView(R.id.tvCaution) TextView tvCaution;
    @BindView(R.id.tvBtnVerify) TextView tvBtnVerify;

    /**
     * Built once in onCreate and reused for every edit request.
     */
    ApiClient emailService;
    /**
     * Written only by the text watcher and read by updateVerifyButton, so it reflects the most
     * recent edit.
     */
    public boolean isEmailAvailable = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_email);
        ButterKnife.bind(this);

        emailService = ApiClient.with(this).build();

        // The text is set before the watcher is attached, so this initial value is not validated.
        // The verify button keeps its layout state until the first edit.
        etEmail.setText(MAPP.wallet.getEmail());

        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                DebugLog.logDebug("beforeTextChanged : " + s.toString());
                DebugLog.logDebug("beforeTextChanged : " + s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                DebugLog.logDebug("onTextChanged : " + s.toString());
                DebugLog.logDebug("onTextChanged : " + s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This reads the field rather than s, but both hold the same edited content.
                if (Utils.isValidEmail(etEmail.getText().toString())) {
                    DebugLog.logDebug("이메일 사용가능");
                    isEmailAvailable = true;
                    tvEmailGuide.setVisibility(View.INVISIBLE);
                    tvConfirm.setBackgroundResource(R.drawable.icon_yes_01);

                } else {
                    DebugLog.logDebug("이메일 사용불가");
                    isEmailAvailable = false;
                    tvEmailGuide.setVisibility(View.VISIBLE);
                    tvConfirm.setBackgroundResource(R.drawable.icon_no_01);
                }
                // This runs after isEmailAvailable is set, so the button reflects the new
                // validity.
                updateVerifyButton();
            }
        });

        tvBtnVerify.setOnClickListener(this);
        tvBtnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBtnVerify://수정
                DebugLog.logDebug("수정");
                // The progress dialog is shown before the request, so each callback's
                // dismissDialog has something to close.
                resetDialog();
                editUserEmail();
                break;

            case R.id.tvBtnBack://뒤로
                DebugLog.logDebug("뒤로");
                // The keyboard is hidden while the window still exists, using etEmail's token.
                hideKeyboard();
                finish();
                break;


        }
    }

    /**
     * Empty, so confirm and cancel in the helper's message dialog do nothing on this screen.
     */
    @Override
    public void onRetry() { }

    @Override
    public void onRefresh() { }

    private void updateVerifyButton() {
        DebugLog.logDebug("isEmailSuccess : " + isEmailAvailable);
        if (isEmailAvailable) { //email validate 통과
            //수정버튼 상태
            if (!etEmail.getText().toString().equals(MAPP.wallet.getEmail())) {
                tvBtnVerify.setText(getResources().getText(R.string.setting_email_button02));
            }
            tvBtnVerify.setBackgroundResource(R.drawable.btn_red_01);
            tvBtnVerify.setEnabled(true);

        } else { //email validate 실패
            //수정버튼 상태
            tvBtnVerify.setText(getResources().getText(R.string.setting_email_button01));
            tvBtnVerify.setBackgroundResource(R.drawable.btn_gray_01);
            tvEmailGuide.setText(getResources().getText(R.string.register_alert04));
            tvBtnVerify.setEnabled(false);
        }
    }

    /**
     * 이메일 변경
     */
    public void editUserEmail() {
        DebugLog.logDebug("editUserEmail");
        // Validation ran on the untrimmed text, while the request sends the trimmed text.
        emailService.getService().editUserEmail(etEmail.getText().toString().trim(), new ApiCallback() {
            @Override
            public void onResult(int type, Object data) {
                // Any result code leads to the success toast; type is only logged.
                DebugLog.logDebug("onSuccess code : " + type);
                Toast.makeText(ChangeEmailActivity.this,
                        getResources().getText(R.string.setting_email_alert05), Toast.LENGTH_SHORT).show();
                dismissDialog();
            }

            @Override
            public void onStatus(int type) {
                DebugLog.logDebug("onFailure code : " + type);
                dismissDialog();
            }

            @Override
            public void onFailure(Throwable t) {
                DebugLog.logDebug("onError : " + t);
                dismissDialog();
                // On failure the guide line is made visible again and shows an error string in
                // place of the format hint.
                tvEmailGuide.setVisibility(View.VISIBLE);
                tvEmailGuide.setText(getResources().getText(R.string.setting_email_alert04));
            }
        });
    }

    /**
     * 키보드 감추기
     */
    private void hideKeyboard() {
        // Hiding uses etEmail's window token, so it works whichever view currently has focus in
        // the window.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etEmail.getWindowToken(), 0);
    }
}
