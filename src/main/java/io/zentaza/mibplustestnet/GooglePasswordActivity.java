/*
 * Asks for a password and enables the next button only while Utils.isValidPassword accepts the
 * trimmed input. A watcher on etPass sets passVerified and swaps the tvConfirm and tvPassGuide
 * visibility. updateNextButton then copies the flag to tvBtnNext. Next opens MainActivity. The
 * lost-password link shows a message through showMessage, and onRetry then opens
 * GooglePassResetActivity. Each forward move finishes this activity.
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

import io.zentaza.mibplustestnet.util.DebugLog;
import io.zentaza.mibplustestnet.util.Utils;

public class GooglePasswordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tvBtnBack) TextView tvBtnBack;
    @BindView(R.id.tvTitle) TextView tvTitle;

    @BindView(R.id.tvBtnNext) TextView tvBtnNext;

    @BindView(R.id.rlTopSection) RelativeLayout rlTopSection;

    @BindView(R.id.tvPassTitle) TextView tvPassTitle;
    @BindView(R.id.tvConfirm) TextView tvConfirm;
    @BindView(R.id.etPass) EditText etPass;
    @BindView(R.id.rlPassSection) RelativeLayout rlPassSection;

    @BindView(R.id.tvLine1) TextView tvLine1;
    @BindView(R.id.tvPassGuide) TextView tvPassGuide;
    @BindView(R.id.tvBtnPassLost) TextView tvBtnPassLost;

    @BindView(R.id.rlContent) RelativeLayout rlContent;

    /**
     * Written only by the etPass watcher and read by updateNextButton. It starts false to match
     * the disabled next button.
     */
    public boolean passVerified = false;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_password);
        ButterKnife.bind(this);
        tvBtnBack.setOnClickListener(this);
        tvBtnPassLost.setOnClickListener(this);
        tvBtnNext.setOnClickListener(this);
        // Stays disabled until an edit passes validation, because the watcher does not run before
        // the text changes.
        tvBtnNext.setEnabled(false);

        etPass.addTextChangedListener(new TextWatcher() {
            @Override public void afterTextChanged(Editable s) {
                // Trimmed first, so surrounding spaces do not affect validity. Utils here is the
                // app's util class, not ButterKnife's.
                if (Utils.isValidPassword(etPass.getText().toString().trim())) {
                    DebugLog.logDebug("통과");
                    tvConfirm.setVisibility(View.VISIBLE);
                    tvPassGuide.setVisibility(View.INVISIBLE);
                    passVerified = true;
                } else {
                    DebugLog.logDebug("실패");
                    tvConfirm.setVisibility(View.INVISIBLE);
                    tvPassGuide.setVisibility(View.VISIBLE);
                    passVerified = false;
                }
                updateNextButton();
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }
        });
    }

    /**
     * Reached from the prompt raised by showMessage for a lost password; moves on to the reset
     * screen.
     */
    @Override public void onRetry() {
        DebugLog.logDebug("mDialogOK");
        initHelper();
    }


    @Override public void onRefresh() {
        // Only logs, so this callback leaves the screen as it is.
        DebugLog.logDebug("mDialogCancel");
    }

    /**
     * The next button's action: opens MainActivity and finishes this activity, so back does not
     * return here.
     */
    private void initDialog() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBtnBack:
                DebugLog.logDebug("뒤로");
                finish();
                break;
            case R.id.tvBtnPassLost:
                DebugLog.logDebug("비번 분실");
                // The second argument is passed as true to showMessage; the lost-password path
                // goes on only through onRetry.
                showMessage(getResources().getString(R.string.resetPW_popup_text01), true);
                break;
            case R.id.tvBtnNext:
                DebugLog.logDebug("로그인");
                initDialog();
                break;
        }
    }

    /**
     * Opens the reset screen and finishes this one, so backing out of the reset screen does not
     * land here.
     */
    private void initHelper() {
        Intent intent = new Intent(this, GooglePassResetActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Red and enabled while passVerified holds, gray and disabled otherwise. It is called after
     * every edit.
     */
    private void updateNextButton() {
        DebugLog.logDebug("isIdSuccess : " + passVerified);
        if (passVerified) {
            tvBtnNext.setBackgroundResource(R.drawable.btn_red_01);
            tvBtnNext.setEnabled(true);
        } else {
            tvBtnNext.setBackgroundResource(R.drawable.btn_gray_01);
            tvBtnNext.setEnabled(false);
        }
    }
}
