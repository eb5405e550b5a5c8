/*
 * Lets the user change the app password through three fields, each checked live as it changes,
 * with the change button enabled only when all three pass. Each TextWatcher sets its own validity
 * flag and icon, then calls initHelper, which works out the button state from the three flags
 * together. Tapping the enabled button only shows a message through the base activity; the server
 * request is sent later, when onRetry calls initDialog. On a result, the new password is encrypted
 * into preferences and the fields are cleared, which re-runs the watchers and disables the button
 * again.
 */
package io.zentaza.mibplustestnet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.zentaza.mibplustestnet.api.ApiClient;
import io.zentaza.mibplustestnet.util.DebugLog;
import io.zentaza.mibplustestnet.util.PrefsHelper;
import io.zentaza.mibplustestnet.util.Utils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangePassActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 뒤로가기
     */
    @BindView(R.id.tvBtnBack)
    TextView tvBtnBack;
    /**
     * 타이틀
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * 상단 영역
     */
    @BindView(R.id.rlTopSection)
    RelativeLayout rlTopSection;
    /**
     * 하단 메뉴 지갑 텍스트
     */
    @BindView(R.id.tvBtnWallet)
    TextView tvBtnWallet;
    /**
     * 하단 메뉴 지갑 텍스트
     */
    @BindView(R.id.tvWallet)
    TextView tvWallet;
    /**
     * 하단 메뉴 지갑 버튼
     */
    @BindView(R.id.rlBtnWallet)
    RelativeLayout rlBtnWallet;
    /**
     * 하단 메뉴 보내기 텍스트
     */
    @BindView(R.id.tvBtnSend)
    TextView tvBtnSend;
    /**
     * 하단 메뉴 보내기 텍스트
     */
    @BindView(R.id.tvSend)
    TextView tvSend;
    /**
     * 하단 메뉴 보내기 버튼
     */
    @BindView(R.id.rlBtnSend)
    RelativeLayout rlBtnSend;
    /**
     * 하단 메뉴 받기 텍스트
     */
    @BindView(R.id.tvBtnReceive)
    TextView tvBtnReceive;
    /**
     * 하단 메뉴 받기 텍스트
     */
    @BindView(R.id.tvReceive)
    TextView tvReceive;
    /**
     * 하단 메뉴 받기 버튼
     */
    @BindView(R.id.rlBtnReceive)
    RelativeLayout rlBtnReceive;
    /**
     * 하단 메뉴 설정 텍스트
     */
    @BindView(R.id.tvBtnSet)
    TextView tvBtnSet;
    /**
     * 하단 메뉴 설정 텍스트
     */
    @BindView(R.id.tvSet)
    TextView tvSet;
    /**
     * 하단 메뉴 설정 버튼
     */
    @BindView(R.id.rlBtnSet)
    RelativeLayout rlBtnSet;
    /**
     * 하단 메뉴
     */
    @BindView(R.id.rlButtomSec)
    RelativeLayout rlButtomSec;
    /**
     * 입력값이 맞으면 O, 틀리면 X
     */
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    /**
     * 현재 비밀번호
     */
    @BindView(R.id.etPass)
    EditText etPass;
    /**
     * 현재 비밀번호 섹션
     */
    @BindView(R.id.rlPassSection)
    RelativeLayout rlPassSection;
    /**
     * 현재 비밀번호 선
     */
    @BindView(R.id.tvLine1)
    TextView tvLine1;
    /**
     * 현재 비밀번호 입력항목 밑에 가이드 텍스트
     */
    @BindView(R.id.tvPassGuide)
    TextView tvPassGuide;
    /**
     * 비밀번호를 잃으셨나여?
     */
    @BindView(R.id.tvBtnPassLost)
    TextView tvBtnPassLost;
    /**
     * 입력값이 맞으면 O, 틀리면 X
     */
    @BindView(R.id.tvNewConfirm)
    TextView tvNewConfirm;
    /**
     * 새로운 비밀번호
     */
    @BindView(R.id.etNewPass)
    EditText etNewPass;
    /**
     * 새로운 비밀번호 섹션
     */
    @BindView(R.id.rlNewPassSection)
    RelativeLayout rlNewPassSection;
    /**
     * 새로운 비밀번호 선
     */
    @BindView(R.id.tvLine2)
    TextView tvLine2;
    /**
     * 새로운 비밀번호 입력항목 밑에 가이드 텍스트
     */
    @BindView(R.id.tvNewPassGuide)
    TextView tvNewPassGuide;
    /**
     * 새로운 패스워드 단계 텍스트
     */
    @BindView(R.id.tvPassLevelStr)
    TextView tvPassLevelStr;
    /**
     * 새로운 패스워드 동그라미 이미지 (빨강, 노랑, 파랑)
     */
    @BindView(R.id.tvPassLevelImg)
    TextView tvPassLevelImg;
    /**
     * 새로운 패스워드 능력치 섹션
     */
    @BindView(R.id.rlPassLevel)
    RelativeLayout rlPassLevel;
    /**
     * 입력값이 맞으면 O, 틀리면 X
     */
    @BindView(R.id.tvImpossible)
    TextView tvImpossible;
    /**
     * 새로운 비밀번호 확인
     */
    @BindView(R.id.etPassConfirm)
    EditText etPassConfirm;
    /**
     * 새로운 비밀번호 확인 섹션
     */
    @BindView(R.id.rlPassConfirm)
    RelativeLayout rlPassConfirm;
    /**
     * 새로운 비밀번호 확인 선
     */
    @BindView(R.id.tvLine4)
    TextView tvLine4;
    /**
     * 새로운 비밀번호 확인 입력항목 밑에 가이드 텍스트
     */
    @BindView(R.id.tvPassConfirmGuide)
    TextView tvPassConfirmGuide;

    /**
     * 비밀번호 변경 버튼
     */
    @BindView(R.id.tvBtnChangePass)
    TextView tvBtnChangePass;

    /**
     * 콘텐츠 영역
     */
    @BindView(R.id.rlContent)
    RelativeLayout rlContent;

    /**
     * 홈 버튼
     */
    @BindView(R.id.tvBtnHome)
    TextView tvBtnHome;

    /**
     * Built once in onCreate and used by initDialog for the change request; it is null until
     * onCreate has run.
     */
    ApiClient apiClient;
    /**
     * Three flags, one per field, set by the text watchers and read together in initHelper; all
     * start false, so the button starts disabled.
     */
    public boolean currentPassValid = false;
    public boolean newPassValid = false;
    public boolean confirmPassValid = false;

    /**
     * Sends the change request and then resets the base activity's dialog; in the shown code this
     * is the only caller of initDialog, so the request goes out from here rather than from the
     * button click.
     */
    @Override
    public void onRetry() {
        DebugLog.logDebug("mDialogOK");
        initDialog();
        resetDialog();
    }

    /**
     * Only logs; no request is cancelled and no field or flag changes.
     */
    @Override
    public void onRefresh() {
        DebugLog.logDebug("mDialogCancel");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass);
        // Must run right after setContentView, because every @BindView field is null until binding
        // and the listener calls below use them.
        ButterKnife.bind(this);

        apiClient = ApiClient.with(this).build();

        tvBtnBack.setOnClickListener(this);
        rlBtnWallet.setOnClickListener(this);
        rlBtnSend.setOnClickListener(this);
        tvBtnHome.setOnClickListener(this);
        rlBtnReceive.setOnClickListener(this);
        rlBtnSet.setOnClickListener(this);

        tvBtnChangePass.setOnClickListener(this);
        tvBtnPassLost.setOnClickListener(this);


        // This start state is what initHelper gives for three false flags, so the button stays
        // gray and disabled until every watcher has passed.
        tvBtnChangePass.setEnabled(false);
        tvBtnChangePass.setBackgroundResource(R.drawable.btn_gray_01);

        //password valid check
        etPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Two stages: a format check on the trimmed text through Utils.isValidPassword,
                // then a comparison with the stored password after Utils.decrypt. currentPassValid
                // becomes true only when both hold; a well-formed but different password keeps it
                // false and shows the mismatch guide text.
                if (Utils.isValidPassword(etPass.getText().toString().trim())) {
                    DebugLog.logDebug("통과");
                    tvConfirm.setVisibility(View.VISIBLE);
                    tvPassGuide.setVisibility(View.INVISIBLE);

                    if (Utils.decrypt(PrefsHelper.getPassword(ChangePassActivity.this)).equals(etPass.getText().toString())) {
                        currentPassValid = true;
                        tvConfirm.setBackgroundResource(R.drawable.icon_yes_01);
                    } else {
                        tvPassGuide.setVisibility(View.VISIBLE);
                        tvPassGuide.setText(getResources().getText(R.string.setting_password_alert03));
                        tvConfirm.setBackgroundResource(R.drawable.icon_no_01);
                        currentPassValid = false;
                    }

                } else {
                    DebugLog.logDebug("실패");
                    tvConfirm.setVisibility(View.VISIBLE);
                    tvConfirm.setBackgroundResource(R.drawable.icon_no_01);
                    tvPassGuide.setVisibility(View.VISIBLE);
                    currentPassValid = false;

                }

                // Called on every branch so the button follows the latest state of all three
                // flags, not just this field's.
                initHelper();


            }
        });

        // Runs on every edit of the new password: it recomputes strength and validity, then
        // re-checks the confirmation against the edited text.
        etNewPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //is number check
                Pattern regex00 = Pattern.compile(".*[0-9].*");
                //special character check
                Pattern regex01 = Pattern.compile("(.*[!,@,#,^,&,*,(,),%,<,>,~]).*|.*([!,@,#,^,&,*,(,),%,<,>,~].*)");
                //number + special character check
                Pattern regex02 = Pattern.compile("(.*[0-9].*[!,@,#,^,&,*,(,),%,<,>,~]).*|(.*[!,@,#,^,&,*,(,),%,<,>,~].*[0-9].*)");

                //정의
                Pattern pattern = Pattern.compile("^[a-zA-Z0-9!@.#$%^&*?_~]{8,18}$");
                //체크
                Matcher m00 = regex00.matcher(etNewPass.getText().toString());
                Matcher m01 = regex01.matcher(etNewPass.getText().toString());
                Matcher m02 = regex02.matcher(etNewPass.getText().toString());


                // The whole text must be 8 to 18 characters drawn from letters, digits and the
                // listed symbols; anything else, including an empty field, sets newPassValid
                // false. Text that passes starts at the weak (red) tier and may be raised by the
                // checks below.
                boolean isRegEx = pattern.matcher(etNewPass.getText().toString()).matches();
                if (isRegEx) {
                    DebugLog.logDebug("약함");
                    tvNewPassGuide.setVisibility(View.INVISIBLE);
                    rlPassLevel.setVisibility(View.VISIBLE);

                    tvPassLevelStr.setText(getResources().getText(R.string.register_alert06));
                    tvPassLevelStr.setTextColor(getResources().getColor(R.color.cff0000));
                    tvPassLevelImg.setBackgroundResource(R.drawable.icon_red_01);
                    newPassValid = true;

                    // Tier order: a digit and a listed special character, in either order, gives
                    // strong; otherwise a digit gives medium; otherwise a special character gives
                    // medium. Example: "abcdefgh1!" is strong, "abcdefgh1" medium and "abcdefgh"
                    // stays weak. "abcdefg$" also stays weak, because $ passes the length pattern
                    // but is not in the special-character set of regex01 and regex02. newPassValid
                    // is true on every tier.
                    if (m02.matches()) {
                        DebugLog.logDebug("강함");
                        tvPassLevelStr.setText(getResources().getText(R.string.register_alert08));
                        tvPassLevelStr.setTextColor(getResources().getColor(R.color.c0096ff));
                        tvPassLevelImg.setBackgroundResource(R.drawable.icon_blue_01);
                        newPassValid = true;

                    } else if (m00.matches()) {
                        DebugLog.logDebug("보통");
                        tvPassLevelStr.setText(getResources().getText(R.string.register_alert07));
                        tvPassLevelStr.setTextColor(getResources().getColor(R.color.cff9c00));
                        tvPassLevelImg.setBackgroundResource(R.drawable.icon_yellow_01);
                        newPassValid = true;

                    } else if (m01.matches()) {
                        DebugLog.logDebug("보통");
                        tvPassLevelStr.setText(getResources().getText(R.string.register_alert07));
                        tvPassLevelStr.setTextColor(getResources().getColor(R.color.cff9c00));
                        tvPassLevelImg.setBackgroundResource(R.drawable.icon_yellow_01);
                        newPassValid = true;

                    }


                    // The yes icon shows for any tier that passes the pattern, so a weak password
                    // still counts as acceptable for enabling the button.
                    tvNewConfirm.setVisibility(View.VISIBLE);
                    tvNewConfirm.setBackgroundResource(R.drawable.icon_yes_01);


                } else {
                    DebugLog.logDebug("불가");
                    tvNewPassGuide.setVisibility(View.VISIBLE);
                    rlPassLevel.setVisibility(View.INVISIBLE);
                    tvNewConfirm.setVisibility(View.VISIBLE);
                    tvNewConfirm.setBackgroundResource(R.drawable.icon_no_01);
                    newPassValid = false;

                }

                // The confirmation is matched again against the edited password.
                confirmPassValid = etPassConfirm.getText().toString().trim().equals(etNewPass.getText().toString().trim());
                // Example: with both the new and confirm fields set to "abcdefgh1",
                // confirmPassValid is true. Editing the new field to "abcdefgh12" flips it to
                // false here, and initHelper disables the button without the user touching the
                // confirm field. Only the icon image is set here; its visibility stays as the
                // confirm watcher last left it.
                tvImpossible.setBackgroundResource(confirmPassValid ? R.drawable.icon_yes_01 : R.drawable.icon_no_01);
                initHelper();
            }
        });


        // Compares only with the new password's current text, not its validity, so a match is
        // accepted even while newPassValid is false; initHelper still keeps the button off in that
        // case.
        etPassConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both sides are trimmed, so " abcdefgh1" and "abcdefgh1" count as matching. An
                // empty confirm field matches an empty new field, but newPassValid is then false,
                // so the button stays disabled.
                if (etPassConfirm.getText().toString().trim().equals(etNewPass.getText().toString().trim())) {
                    tvPassConfirmGuide.setVisibility(View.INVISIBLE);
                    tvImpossible.setVisibility(View.VISIBLE);
                    tvImpossible.setBackgroundResource(R.drawable.icon_yes_01);
                    confirmPassValid = true;

                } else {
                    tvPassConfirmGuide.setVisibility(View.VISIBLE);
                    tvImpossible.setVisibility(View.VISIBLE);
                    tvImpossible.setBackgroundResource(R.drawable.icon_no_01);
                    confirmPassValid = false;

                }

                initHelper();
            }
        });


    }

    @Override
    public void onClick(View view) {
        // The wallet, send, home, receive and settings buttons only log here; just back, change
        // password and lost password act.
        switch (view.getId()) {
            case R.id.tvBtnBack:
                DebugLog.logDebug("뒤로");
                // The keyboard is hidden for all three fields before the activity finishes.
                hideKeyboard();
                finish();
                break;

            case R.id.rlBtnWallet:
                DebugLog.logDebug("Wallet");
                break;

            case R.id.rlBtnSend:
                DebugLog.logDebug("send");
                break;
            case R.id.tvBtnHome:
                DebugLog.logDebug("Home");
                break;

            case R.id.rlBtnReceive:
                DebugLog.logDebug("receive");
                break;

            case R.id.rlBtnSet:
                DebugLog.logDebug("set");
                break;

            case R.id.tvBtnChangePass:
                DebugLog.logDebug("비번 변경");
                // Only shows a message through the base activity; the request itself is sent by
                // initDialog when onRetry runs.
                showMessage(getResources().getString(R.string.resetPW_popup_text01), true);
                break;


            case R.id.tvBtnPassLost:
                DebugLog.logDebug("비번을 잊으셨나여");
                openPasswordReset();
                break;

        }

    }

    /**
     * Enables the change button with a red background only when all three flags are true, and
     * otherwise makes it gray and disabled. It reads only the flags, so each watcher must set its
     * flag before calling it.
     */
    private void initHelper() {
        DebugLog.logDebug("isIdSuccess : " + currentPassValid);

        if (currentPassValid && newPassValid && confirmPassValid) {
            tvBtnChangePass.setBackgroundResource(R.drawable.btn_red_01);
            tvBtnChangePass.setEnabled(true);
        } else {
            tvBtnChangePass.setBackgroundResource(R.drawable.btn_gray_01);
            tvBtnChangePass.setEnabled(false);
        }
    }

    /**
     * Starts PasswordResetActivity without finishing this one, so going back returns to this
     * screen with its fields as they were.
     */
    private void openPasswordReset() {
        Intent intent = new Intent(this, PasswordResetActivity.class);
        startActivity(intent);
    }


    /**
     * Sends the trimmed current, new and confirmation values under the keys current_password,
     * password and password_confirmation. The failure and status callbacks only log and dismiss
     * the dialog, leaving the fields and the stored password unchanged.
     */
    public void initDialog() {


        DebugLog.logDebug("비번 수정");

        HashMap<String, Object> params = new HashMap<>();
        params.put("current_password", etPass.getText().toString().trim());
        params.put("password", etNewPass.getText().toString().trim());
        params.put("password_confirmation", etPassConfirm.getText().toString().trim());


        apiClient.getService().changePassword(params, new io.zentaza.mibplustestnet.RetrofitInterface.ApiCallback() {
            @Override
            public void onFailure(Throwable t) {
                DebugLog.logDebug("onError : " + t);
                dismissDialog();
            }

            @Override
            public void onResult(int status, final Object result) {
                DebugLog.logDebug("onSuccess code : " + status);
                // status is only logged, so any call to onResult shows the success message and
                // updates the stored password.
                Toast.makeText(ChangePassActivity.this, getResources().getText(R.string.setting_password_alert04), Toast.LENGTH_LONG).show();

                String encryptedString;
                String decryptedString;

                //비밀번호 암호화
                decryptedString = etPassConfirm.getText().toString().trim();
                // Stores the confirmation value rather than the new one; the two are equal
                // whenever the button was enabled, since confirmPassValid required it. This must
                // run before the fields are cleared below. An empty value leaves the stored
                // password unchanged.
                if (!TextUtils.isEmpty(decryptedString)) {
                    encryptedString = Utils.encrypt(decryptedString);
                    PrefsHelper.setPassword(ChangePassActivity.this, encryptedString);
                }


                // Clearing each field fires its watcher: the empty new password fails the 8-to-18
                // pattern, so newPassValid becomes false and the button returns to gray.
                etPass.setText(null);
                etNewPass.setText(null);
                etPassConfirm.setText(null);

                dismissDialog();

            }

            @Override
            public void onStatus(int status) {
                DebugLog.logDebug("onFailure code : " + status);
                dismissDialog();
            }

        });


    }

    /**
     * Asks the input method to hide the soft keyboard, using the window token of each of the three
     * fields in turn, with no extra flags.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etPass.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etNewPass.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etPassConfirm.getWindowToken(), 0);

    }
}
