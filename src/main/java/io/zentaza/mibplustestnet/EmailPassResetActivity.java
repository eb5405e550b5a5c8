/*
 * Lets the user enter a new password and a repeat of it, grading the new password's strength as it
 * is typed. Two watchers set the shared flags passwordValid and passwordConfirmed, and after each
 * edit initDialog enables the reset button only when both flags are true. Pressing reset opens
 * MainActivity and closes this screen.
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

/**
 * The views are bound by ButterKnife in onCreate; every field stays null until then.
 */
public class EmailPassResetActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvBtnBack)
    TextView tvBtnBack;
    @BindView(R.id.rlContent)
    RelativeLayout rlContent;
    @BindView(R.id.rlTopSection)
    RelativeLayout rlTopSection;
    @BindView(R.id.tvLine1)
    TextView tvLine1;
    @BindView(R.id.tvLine2)
    TextView tvLine2;
    @BindView(R.id.tvConfirmCodeTitle)
    TextView tvConfirmCodeTitle;
    @BindView(R.id.tvCodeGuide)
    TextView tvCodeGuide;
    @BindView(R.id.etConfirmCode)
    EditText etConfirmCode;
    @BindView(R.id.rlPassSection)
    RelativeLayout rlPassSection;
    @BindView(R.id.tvLine4)
    TextView tvLine4;
    @BindView(R.id.tvNewPassTitle)
    TextView tvNewPassTitle;
    @BindView(R.id.tvNewPassGuide)
    TextView tvNewPassGuide;
    @BindView(R.id.etNewPass)
    EditText etNewPass;
    @BindView(R.id.tvPassLevelStr)
    TextView tvPassLevelStr;
    @BindView(R.id.tvPassLevelImg)
    TextView tvPassLevelImg;
    @BindView(R.id.rlPassLevel)
    RelativeLayout rlPassLevel;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.rlPassConfirm)
    RelativeLayout rlPassConfirm;
    @BindView(R.id.tvPassConfirmGuide)
    TextView tvPassConfirmGuide;
    @BindView(R.id.etPassConfirm)
    EditText etPassConfirm;
    @BindView(R.id.tvImpossible)
    TextView tvImpossible;
    @BindView(R.id.tvBtnReset)
    TextView tvBtnReset;

    /**
     * Set by the new-password watcher: true when the text passes the 8-to-18-character pattern,
     * false otherwise.
     */
    public boolean passwordValid = false;
    /**
     * Set by both watchers: true when the trimmed repeat equals the trimmed new password.
     */
    public boolean passwordConfirmed = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_pass_reset);

        // Binding must come before the listener and watcher setup below, which all use the bound
        // views.
        ButterKnife.bind(this);

        tvBtnBack.setOnClickListener(this);
        tvBtnReset.setOnClickListener(this);

        // The button starts disabled; only initDialog enables it, once both flags are true.
        tvBtnReset.setEnabled(false);

        etNewPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The patterns are compiled again on each edit. The bracket sets list ! @ # ^ & *
                // ( ) % < > ~ separated by commas, and those commas are themselves members of each
                // set.
                Pattern digit = Pattern.compile(".*[0-9].*");
                Pattern special = Pattern.compile("(.*[!,@,#,^,&,*,(,),%,<,>,~]).*|.*([!,@,#,^,&,*,(,),%,<,>,~].*)");
                Pattern digitSpecial = Pattern.compile("(.*[0-9].*[!,@,#,^,&,*,(,),%,<,>,~]).*|(.*[!,@,#,^,&,*,(,),%,<,>,~].*[0-9].*)");
                // Gate pattern: 8 to 18 characters, each a letter, a digit or one of ! @ . # $ % ^
                // & * ? _ ~. For example, "abcdefgh" passes, while "abc" (too short) and "abcdefg
                // " (space) fail.
                Pattern capWord = Pattern.compile("^[a-zA-Z0-9!@.#$%^&*?_~]{8,18}$");

                Matcher digitMatcher = digit.matcher(etNewPass.getText().toString());
                Matcher specialMatcher = special.matcher(etNewPass.getText().toString());
                Matcher digitSpecialMatcher = digitSpecial.matcher(etNewPass.getText().toString());

                // Passing the gate first shows the lowest grade, register_alert06 in red, and the
                // grade may then be raised. A digit and a special character in either order gives
                // blue. Either one alone gives yellow. For example, "abcdefgh" stays red,
                // "abcdefg1" turns yellow and "abcdef1!" turns blue.
                if (capWord.matcher(etNewPass.getText().toString()).matches()) {

                    DebugLog.logDebug("약함");
                    tvNewPassGuide.setVisibility(View.INVISIBLE);
                    rlPassLevel.setVisibility(View.VISIBLE);
                    tvPassLevelStr.setText(getResources().getText(R.string.register_alert06));
                    tvPassLevelStr.setTextColor(getResources().getColor(R.color.cff0000));
                    tvPassLevelImg.setBackgroundResource(R.drawable.icon_red_01);
                    passwordValid = true;

                    if (digitSpecialMatcher.matches()) {

                        DebugLog.logDebug("강함");
                        tvPassLevelStr.setText(getResources().getText(R.string.register_alert08));
                        tvPassLevelStr.setTextColor(getResources().getColor(R.color.c0096ff));
                        tvPassLevelImg.setBackgroundResource(R.drawable.icon_blue_01);
                        passwordValid = true;

                    } else if (digitMatcher.matches()) {

                        DebugLog.logDebug("보통");
                        tvPassLevelStr.setText(getResources().getText(R.string.register_alert07));
                        tvPassLevelStr.setTextColor(getResources().getColor(R.color.cff9c00));
                        tvPassLevelImg.setBackgroundResource(R.drawable.icon_yellow_01);
                        passwordValid = true;

                    } else if (specialMatcher.matches()) {

                        DebugLog.logDebug("보통");
                        tvPassLevelStr.setText(getResources().getText(R.string.register_alert07));
                        tvPassLevelStr.setTextColor(getResources().getColor(R.color.cff9c00));
                        tvPassLevelImg.setBackgroundResource(R.drawable.icon_yellow_01);
                        passwordValid = true;
                    }


                } else {

                    // Failing the gate hides the grade, shows the guide and puts the no icon on
                    // tvConfirm.
                    DebugLog.logDebug("불가");
                    tvNewPassGuide.setVisibility(View.VISIBLE);
                    rlPassLevel.setVisibility(View.INVISIBLE);
                    tvConfirm.setVisibility(View.VISIBLE);
                    tvConfirm.setBackgroundResource(R.drawable.icon_no_01);
                    passwordValid = false;
                }
                // The confirmation is matched again against the edited password.
                passwordConfirmed = etPassConfirm.getText().toString().trim().equals(etNewPass.getText().toString().trim());
                tvImpossible.setBackgroundResource(passwordConfirmed ? R.drawable.icon_yes_01 : R.drawable.icon_no_01);
                // Recomputes the reset button from both flags after every edit of the new
                // password.
                initDialog();
            }
        });

        etPassConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {


                // Both sides are trimmed, so leading or trailing spaces don't affect the match;
                // two empty fields count as matching.
                String newPassword = etPassConfirm.getText().toString().trim();
                String newPasswordConfirm = etNewPass.getText().toString().trim();

                if(newPassword.equals(newPasswordConfirm)) {
                    tvPassConfirmGuide.setVisibility(View.INVISIBLE);
                    tvImpossible.setVisibility(View.VISIBLE);
                    tvImpossible.setBackgroundResource(R.drawable.icon_yes_01);
                    passwordConfirmed = true;
                } else {
                    tvPassConfirmGuide.setVisibility(View.VISIBLE);
                    tvImpossible.setVisibility(View.VISIBLE);
                    tvImpossible.setBackgroundResource(R.drawable.icon_no_01);
                    passwordConfirmed = false;
                }

                // Recomputes the reset button after every edit of the repeat field.
                initDialog();
            }
        });
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onClick(View view) {

        // Dispatches by view id; only the back and reset buttons are registered with this
        // listener.
        int id = view.getId();

        switch (id) {
            case R.id.tvBtnBack:
                DebugLog.logDebug("뒤로");
                finish();
                break;

            case R.id.tvBtnReset:
                DebugLog.logDebug("비번 재설정");
                // The reset press runs initHelper, which only opens the next screen.
                initHelper();
                break;
        }
    }

    /**
     * With both flags true, the button turns red and enabled and tvConfirm shows the yes icon.
     * Otherwise the button turns gray and disabled, and tvConfirm keeps whatever the watchers set.
     */
    private void initDialog() {

        DebugLog.logDebug("isIdSuccess : " + passwordValid);

        if(passwordValid && passwordConfirmed) {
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
     * Finishing after starting MainActivity removes this screen, so going back from MainActivity
     * does not return here.
     */
    private void initHelper() {

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
