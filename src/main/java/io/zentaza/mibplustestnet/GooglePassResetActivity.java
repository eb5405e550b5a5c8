/*
 * Lets the user type a new password and its confirmation, and enables a reset button only when
 * both pass. Two text watchers update the shared flags newPassValid and passConfirmMatch on every
 * edit and redraw the strength and match indicators. Each watcher then calls initDialog, which
 * turns the button on only when both flags are true. ButterKnife.bind in onCreate fills the view
 * fields, so every listener is attached after it. Reset opens MainActivity and closes this screen,
 * and back just closes it.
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GooglePassResetActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tvBtnBack) TextView tvBtnBack;
    @BindView(R.id.tvTitle) TextView tvTitle;

    @BindView(R.id.tvBtnReset) TextView tvBtnReset;

    @BindView(R.id.rlTopSection) RelativeLayout rlTopSection;

    @BindView(R.id.tvConfirmCodeTitle) TextView tvConfirmCodeTitle;
    @BindView(R.id.etConfirmCode) EditText etConfirmCode;
    @BindView(R.id.tvLine1) TextView tvLine1;
    @BindView(R.id.tvCodeGuide) TextView tvCodeGuide;

    @BindView(R.id.tvNewPassTitle) TextView tvNewPassTitle;
    @BindView(R.id.tvConfirm) TextView tvConfirm;
    @BindView(R.id.etNewPass) EditText etNewPass;
    @BindView(R.id.rlPassSection) RelativeLayout rlPassSection;

    @BindView(R.id.tvLine2) TextView tvLine2;
    @BindView(R.id.tvNewPassGuide) TextView tvNewPassGuide;
    @BindView(R.id.tvImpossible) TextView tvImpossible;
    @BindView(R.id.etPassConfirm) EditText etPassConfirm;
    @BindView(R.id.rlPassConfirm) RelativeLayout rlPassConfirm;
    @BindView(R.id.tvLine4) TextView tvLine4;
    @BindView(R.id.tvPassConfirmGuide) TextView tvPassConfirmGuide;

    @BindView(R.id.rlContent) RelativeLayout rlContent;

    @BindView(R.id.tvPassLevelStr) TextView tvPassLevelStr;
    @BindView(R.id.tvPassLevelImg) TextView tvPassLevelImg;
    @BindView(R.id.rlPassLevel) RelativeLayout rlPassLevel;

    /**
     * Set by the new-password watcher. It is true once the text fits the 8-to-18 character pattern
     * and false otherwise. Starting false keeps reset disabled until a valid password is typed.
     */
    public boolean newPassValid = false;
    /**
     * True when the trimmed confirmation equals the trimmed new password. Both watchers write it,
     * so it stays current whichever field changes. Two empty fields count as a match, but
     * newPassValid is still false then.
     */
    public boolean passConfirmMatch = false;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_pass_reset);
        // Must run before any bound field is used below, because until then every view field is
        // null.
        ButterKnife.bind(this);
        tvBtnBack.setOnClickListener(this);
        tvBtnReset.setOnClickListener(this);
        // Starts disabled to agree with both flags starting false; only initDialog turns it on.
        tvBtnReset.setEnabled(false);

        etNewPass.addTextChangedListener(new TextWatcher() {
            @Override public void afterTextChanged(Editable s) {
                // Pattern 1 needs a digit, pattern 2 one of the listed specials, and pattern 3 a
                // digit and a special in either order. Characters such as $ . ? _ pass the length
                // pattern below but count toward none of these.
                final Pattern passwordPattern1 = Pattern.compile(".*[0-9].*");
                final Pattern passwordPattern2 = Pattern.compile("(.*[!,@,#,^,&,*,(,),%,<,>,~]).*|.*([!,@,#,^,&,*,(,),%,<,>,~].*)");
                final Pattern passwordPattern3 = Pattern.compile("(.*[0-9].*[!,@,#,^,&,*,(,),%,<,>,~]).*|(.*[!,@,#,^,&,*,(,),%,<,>,~].*[0-9].*)");

                // Decides validity: 8 to 18 characters, all letters, digits or !@.#$%^&*?_~. The
                // untrimmed text is tested, so a leading or trailing space makes the password
                // invalid.
                Pattern pattern = Pattern.compile("^[a-zA-Z0-9!@.#$%^&*?_~]{8,18}$");
                Matcher matcher1 = passwordPattern1.matcher(etNewPass.getText()
                        .toString());
                Matcher matcher2 = passwordPattern2.matcher(etNewPass.getText()
                        .toString());
                Matcher matcher3 = passwordPattern3.matcher(etNewPass.getText()
                        .toString());
                // Valid passwords start as weak; digits plus special characters are strong, either one is medium
                if (pattern.matcher(etNewPass.getText().toString())
                        .matches()) {
                    DebugLog.logDebug("약함");
                    tvNewPassGuide.setVisibility(View.INVISIBLE);
                    rlPassLevel.setVisibility(View.VISIBLE);
                    tvPassLevelStr.setText(getResources().getText(R.string.register_alert06));
                    tvPassLevelStr.setTextColor(getResources().getColor(R.color.cff0000));
                    tvPassLevelImg.setBackgroundResource(R.drawable.icon_red_01);
                    newPassValid = true;
                    // Checked first, so a password with both a digit and a special is rated
                    // strong, not medium: "abc1234!" matches pattern 3. "abc12345" fails it and
                    // falls to the digit branch. "abcdefgh" matches none and keeps the weak label
                    // set above.
                    if (matcher3.matches()) {
                        DebugLog.logDebug("강함");
                        tvPassLevelStr.setText(getResources().getText(R.string.register_alert08));
                        tvPassLevelStr.setTextColor(getResources().getColor(R.color.c0096ff));
                        tvPassLevelImg.setBackgroundResource(R.drawable.icon_blue_01);
                        newPassValid = true;
                    } else if (matcher1.matches()) {
                        DebugLog.logDebug("보통");
                        tvPassLevelStr.setText(getResources().getText(R.string.register_alert07));
                        tvPassLevelStr.setTextColor(getResources().getColor(R.color.cff9c00));
                        tvPassLevelImg.setBackgroundResource(R.drawable.icon_yellow_01);
                        newPassValid = true;
                    } else if (matcher2.matches()) {
                        DebugLog.logDebug("보통");
                        tvPassLevelStr.setText(getResources().getText(R.string.register_alert07));
                        tvPassLevelStr.setTextColor(getResources().getColor(R.color.cff9c00));
                        tvPassLevelImg.setBackgroundResource(R.drawable.icon_yellow_01);
                        newPassValid = true;
                    }
                } else {
                    // Invalid text hides the strength row, shows the guide and puts the no icon on
                    // tvConfirm. newPassValid going false makes initDialog below disable reset.
                    DebugLog.logDebug("불가");
                    tvNewPassGuide.setVisibility(View.VISIBLE);
                    rlPassLevel.setVisibility(View.INVISIBLE);
                    tvConfirm.setVisibility(View.VISIBLE);
                    tvConfirm.setBackgroundResource(R.drawable.icon_no_01);
                    newPassValid = false;
                }
                // The confirmation is matched again against the edited password.
                passConfirmMatch = etPassConfirm.getText().toString().trim().equals(etNewPass.getText().toString().trim());
                // Only the icon changes here; tvImpossible's visibility and the confirmation guide
                // stay as the confirmation watcher last set them.
                tvImpossible.setBackgroundResource(passConfirmMatch ? R.drawable.icon_yes_01 : R.drawable.icon_no_01);
                // Runs after every edit, valid or not, so the button always follows the latest
                // flags.
                initDialog();
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }
        });

        // Editing etNewPass later recomputes passConfirmMatch the same way.
        etPassConfirm.addTextChangedListener(new TextWatcher() {
            @Override public void afterTextChanged(Editable s) {
                // Compared after trimming, so "abcd1234 " in the confirmation matches "abcd1234".
                // tvImpossible is made visible in both branches.
                if (etPassConfirm.getText()
                        .toString()
                        .trim()
                        .equals(etNewPass.getText().toString().trim())) {
                    tvPassConfirmGuide.setVisibility(View.INVISIBLE);
                    tvImpossible.setVisibility(View.VISIBLE);
                    tvImpossible.setBackgroundResource(R.drawable.icon_yes_01);
                    passConfirmMatch = true;
                } else {
                    tvPassConfirmGuide.setVisibility(View.VISIBLE);
                    tvImpossible.setVisibility(View.VISIBLE);
                    tvImpossible.setBackgroundResource(R.drawable.icon_no_01);
                    passConfirmMatch = false;
                }
                initDialog();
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
     * Dispatches on the clicked view's id; only the two listeners set in onCreate route here.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBtnBack:
                DebugLog.logDebug("뒤로");
                finish();
                break;
            case R.id.tvBtnReset:
                DebugLog.logDebug("비번 재설정");
                // Reachable only while the button is enabled, that is, when initDialog last saw
                // both flags true.
                initHelper();
                break;
        }
    }

    /**
     * Red and enabled when both flags hold, gray and disabled otherwise. When both hold it also
     * puts the yes icon on tvConfirm.
     */
    private void initDialog() {
        DebugLog.logDebug("isIdSuccess : " + newPassValid);
        if (newPassValid && passConfirmMatch) {
            tvBtnReset.setBackgroundResource(R.drawable.btn_red_01);
            tvConfirm.setVisibility(View.VISIBLE);
            tvConfirm.setBackgroundResource(R.drawable.icon_yes_01);
            tvBtnReset.setEnabled(true);
        } else {
            tvBtnReset.setBackgroundResource(R.drawable.btn_gray_01);
            tvBtnReset.setEnabled(false);
        }
    }

    /**
     * Finishing removes this screen from the back stack, so back from MainActivity does not return
     * to the form.
     */
    private void initHelper() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Empty override: a call to onRetry or onRefresh does nothing on this screen.
     */
    @Override public void onRetry() {

    }

    @Override public void onRefresh() {

    }
}
