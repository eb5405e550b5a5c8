/*
 * Runs the e-mail sign-up screen. Four text watchers check the ID, e-mail, password and
 * confirmation as the user types, and each sets one of four public flags. Every watcher then calls
 * initHelper, which enables the sign-up button only when all four flags hold and both password
 * fields match exactly. Tapping the button sends the form and the device's ANDROID_ID to
 * ApiClient.register. Each later step starts from the previous success callback: the returned
 * Session fetches the user Wallet, then the worker list, and onLoginSuccess saves encrypted login
 * data, fills the MAPP globals and opens MainActivity; server validation errors instead clear the
 * refused fields' flags.
 */
package io.zentaza.mibplustestnet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SignUpEmailActivity extends BaseActivity {
    /**
     * System language code, read once in onCreate; onLoginSuccess reads the locale again instead
     * of using this field.
     */
    public String language;

    /**
     * Holds the strength icon and text; the password watcher shows it for a password that passes
     * the format check and hides it otherwise, showing the password guide text in its place.
     */
    private View passwordLevelView = null;

    private EditText idInput = null;
    private EditText emailInput = null;
    private EditText passwordInput = null;
    private EditText passwordConfirmInput = null;

    //체크 아이콘
    private ImageView idSuccessIcon = null;
    private ImageView emailSuccessIcon = null;
    private ImageView passwordLevelIcon = null;

    //가이드 텍스트
    private TextView idGuideText = null;
    private TextView emailGuideText = null;
    private TextView  passwordGuideText= null;
    private TextView  passwordLevelText= null;
    private TextView  passwordConfirmGuideText= null;

    //회원가입 버튼
    private TextView signUpButton = null;

    //유효성 검사
    public boolean isIdSuccess = false;
    /**
     * Written by the text watchers and by the sign-up validation callback, and read together only
     * in initHelper, which needs all four true before it enables the button.
     */
    public boolean isEmailSuccess = false;
    public boolean isPasswordSuccess = false;
    public boolean isPasswordConfirmSuccess = false;

    /**
     * One dialog serves the whole sign-up sequence: each step dismisses it and shows it again with
     * the next stage's message.
     */
    private CustomProgressDialog loadingDialog2 = null; // 로딩 다이얼로그

    /* 워커명 */
    private String workerName = null;

    //확인된 비밀번호
    private String password = null;

    //테스트용
    private boolean testMode = false;;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mib_activity_signup_email);

        //시스템 언어 코드
        language = getResources().getConfiguration().locale.getLanguage();
        //로딩 다이얼로그 처음 만들때는 액티비티를 생성자로 넘겨줘야함
        loadingDialog2 = new CustomProgressDialog(this);

        // The layout must already be set here, because every findViewById in initDialog searches
        // it.
        initDialog();
    }

    /**
     * Base-class hook; this screen does nothing on refresh.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * Base-class hook; this screen does nothing on retry.
     */
    @Override
    public void onRetry() {

    }

    /**
     * Looks up every view, attaches the validators and click handlers, and leaves the sign-up
     * button disabled. Each part is wired only when findViewById returned its views, so a missing
     * view leaves that part without a handler instead of throwing.
     */
    private void initDialog(){
        //back
        ImageView btnBack = (ImageView) findViewById(R.id.mib_title_layout_back_image_view);
        if(btnBack != null){
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        //title
        TextView title = (TextView) findViewById(R.id.mib_title_layout_title_text_view);
        if(title != null){
            title.setText(R.string.register_backsignup);
        }

        //아이디 가이드텍스트
        idGuideText = (TextView) findViewById(R.id.mib_activity_sign_up_id_guide_text_view);

        //아이디 성공 아이콘
        idSuccessIcon = (ImageView) findViewById(R.id.mib_activity_sign_up_id_success_icon_image_view);

        //아이디 입력창
        idInput = (EditText) findViewById(R.id.mib_activity_sign_up_input_id_edit_text);
        // The guide text and icon are checked with the field because afterTextChanged writes to
        // both.
        if(idInput != null && idGuideText != null && idSuccessIcon != null) {
            //글자 수 제한 및 특수문자 막음
            InputFilter[] inputFilters = new InputFilter[2];
            inputFilters[0] = Utils.alphanumericFilter;
            // With at most 10 characters here and the check below needing more than 4, an accepted
            // ID has 5 to 10 characters that pass Utils.alphanumericFilter.
            inputFilters[1] = new InputFilter.LengthFilter(10);
            idInput.setFilters(inputFilters);
            idInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Example: "abcd" (4 characters) fails, shows register_alert02 and the no
                    // icon; "abcde" (5) passes and clears the guide. The else-if covers every
                    // remaining length, so one of the two branches runs on every edit.
                    if (idInput.length() > 4) {
                        idGuideText.setText("");
                        idSuccessIcon.setImageResource(R.drawable.icon_yes_01);
                        isIdSuccess = true;
                    }else if (idInput.length() < 5){
                        idGuideText.setText(getResources().getText(R.string.register_alert02));
                        idSuccessIcon.setImageResource(R.drawable.icon_no_01);
                        isIdSuccess = false;
                    }
                    // Runs after every edit so the button state follows the new flag at once.
                    initHelper();
                }
            });
        }

        //이메일 가이드텍스트
        emailGuideText = (TextView) findViewById(R.id.mib_activity_sign_up_email_guide_text_view);

        //이메일 성공 아이콘
        emailSuccessIcon = (ImageView) findViewById(R.id.mib_activity_sign_up_email_success_icon_image_view);

        //이메일 입력창
        emailInput = (EditText) findViewById(R.id.mib_activity_sign_up_input_email_edit_text);
        if(emailInput != null && emailGuideText != null && emailSuccessIcon != null) {
            emailInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Validity rests wholly on Utils.isValidEmail; on success the guide is hidden,
                    // and on failure it is shown again with register_alert04.
                    if(Utils.isValidEmail(emailInput.getText().toString())){
                        DebugLog.logDebug("이메일 사용가능");
                        isEmailSuccess = true;
                        emailGuideText.setVisibility(View.INVISIBLE);
                        emailSuccessIcon.setImageResource(R.drawable.icon_yes_01);

                    }else {
                        DebugLog.logDebug("이메일 사용불가");
                        isEmailSuccess = false;
                        emailGuideText.setVisibility(View.VISIBLE);
                        emailGuideText.setText(getResources().getText(R.string.register_alert04));
                        emailSuccessIcon.setImageResource(R.drawable.icon_no_01);
                    }
                    // Re-evaluates the button after the e-mail flag changes.
                    initHelper();
                }
            });
        }

        //비밀번호 능동아이콘
        passwordLevelIcon = (ImageView) findViewById(R.id.mib_activity_sign_up_password_level_image_view);

        //비밀번호 능동 뷰
        passwordLevelText = (TextView) findViewById(R.id.mib_activity_sign_up_password_level_text_view);
        passwordLevelView = findViewById(R.id.mib_activity_sign_up_password_level_view);

        //비밀번호 가이드
        passwordGuideText = (TextView) findViewById(R.id.mib_activity_sign_up_password_guide_text_view);

        //비밀번호 입력
        passwordInput = (EditText) findViewById(R.id.mib_activity_sign_up_input_password_edit_text);
        // All five password views must exist, because the watcher toggles the guide and the level
        // view and writes the level text, colour and icon.
        if(passwordInput != null && passwordLevelIcon != null && passwordLevelText != null && passwordLevelView != null && passwordGuideText != null) {
            passwordInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                   // The patterns are compiled again on every edit. Pattern 1 looks for a digit, 2
                   // for one of the listed special characters, 3 for a digit and such a character
                   // in either order, and 4 requires the whole text to be 8 to 18 characters from
                   // its own allowed set.
                   final Pattern passwordPattern1 = Pattern.compile(".*[0-9].*");
                   final Pattern passwordPattern2 = Pattern
                            .compile("(.*[!,@,#,^,&,*,(,),%,<,>,~]).*|.*([!,@,#,^,&,*,(,),%,<,>,~].*)");
                   final Pattern passwordPattern3 = Pattern
                            .compile("(.*[0-9].*[!,@,#,^,&,*,(,),%,<,>,~]).*|(.*[!,@,#,^,&,*,(,),%,<,>,~].*[0-9].*)");
                   final Pattern passwordPattern4 = Pattern.compile("^[a-zA-Z0-9!@.#$%^&*?_~]{8,18}$");

                   //코드값에 들어온 비밀번호 체크
                    Matcher passMatcher1 = passwordPattern1.matcher(passwordInput.getText().toString());
                    Matcher passMatcher2 = passwordPattern2.matcher(passwordInput.getText().toString());
                    Matcher passMatcher3 = passwordPattern3.matcher(passwordInput.getText().toString());
                    Matcher passMatcher4 = passwordPattern4.matcher(passwordInput.getText().toString());

                    // Pattern 4 alone decides acceptance; patterns 1 to 3 only choose the strength
                    // shown. An accepted password starts at the red level (register_alert06) and
                    // may be raised below.
                    if(passMatcher4.matches())
                        {
                        DebugLog.logDebug("약함");
                        passwordGuideText.setVisibility(View.INVISIBLE);
                        passwordLevelView.setVisibility(View.VISIBLE);
                        passwordLevelText.setText(getResources().getText(R.string.register_alert06));
                        passwordLevelText.setTextColor(getResources().getColor(R.color.cff0000));
                        passwordLevelIcon.setBackgroundResource(R.drawable.icon_red_01);
                        isPasswordSuccess = true;

                        //비밀번호 높은 레벨
                       if(passMatcher3.matches()){
                           DebugLog.logDebug("강함");
                           passwordLevelText.setText(getResources().getText(R.string.register_alert08));
                           passwordLevelText.setTextColor(getResources().getColor(R.color.c0096ff));
                           passwordLevelIcon.setBackgroundResource(R.drawable.icon_blue_01);
                           isPasswordSuccess = true;
                           //비밀번호 중간 레벨
                       }else if(passMatcher1.matches()){
                           DebugLog.logDebug("보통");
                           passwordLevelText.setText(getResources().getText(R.string.register_alert07));
                           passwordLevelText.setTextColor(getResources().getColor(R.color.cff9c00));
                           passwordLevelIcon.setBackgroundResource(R.drawable.icon_yellow_01);
                           isPasswordSuccess = true;
                       }else if(passMatcher2.matches()){
                           DebugLog.logDebug("보통");
                           passwordLevelText.setText(getResources().getText(R.string.register_alert07));
                           passwordLevelText.setTextColor(getResources().getColor(R.color.cff9c00));
                           passwordLevelIcon.setBackgroundResource(R.drawable.icon_yellow_01);
                           isPasswordSuccess = true;
                       }

                    }else {
                        // A password failing the format shows the guide text instead of the level
                        // view and clears the password flag.
                        DebugLog.logDebug("불가");
                        passwordGuideText.setVisibility(View.VISIBLE);
                        passwordLevelView.setVisibility(View.INVISIBLE);
                        isPasswordSuccess = false;
                    }
                    // The confirmation is matched again against the edited password.
                    isPasswordConfirmSuccess = passwordConfirmInput.getText().toString().trim().equals(passwordInput.getText().toString().trim());
                    // A match hides the confirmation guide, but a mismatch leaves it as the
                    // confirmation watcher last set it; it is shown again only when the
                    // confirmation field itself is edited.
                    if (isPasswordConfirmSuccess) passwordConfirmGuideText.setVisibility(View.INVISIBLE);
                    initHelper();
                }
            });
        }

        //비밀번호 확인 가이드
        passwordConfirmGuideText = (TextView)findViewById(R.id.mib_activity_sign_up_password_confirm_guide_text_view);

        //비밀번호 체크여부 확인
        passwordConfirmInput = (EditText) findViewById(R.id.mib_activity_sign_up_input_password_confirm_edit_text);
        if(passwordConfirmInput != null && passwordConfirmGuideText != null) {
            passwordConfirmInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Both sides are trimmed, so "abc1234!" and "abc1234! " count as matching
                    // here; initHelper then compares them untrimmed and keeps the button disabled.
                    if(passwordConfirmInput.getText().toString().trim().equals(passwordInput.getText().toString().trim())){
                        passwordConfirmGuideText.setVisibility(View.INVISIBLE);
                        isPasswordConfirmSuccess = true;
                    }else {
                        passwordConfirmGuideText.setVisibility(View.VISIBLE);
                        isPasswordConfirmSuccess = false;
                    }
                    initHelper();
                }
            });
        }

        //비밀번호 체크박스
        CheckBox passwordCheckBox = (CheckBox)findViewById(R.id.mib_activity_sign_up_show_password_check_box);
        if(passwordCheckBox != null){
           passwordCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
               @Override
               public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                   // Checked shows the password as plain text; unchecked restores the password
                   // input type and the masking transformation.
                   if (isChecked) {
                       passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                   } else {
                       passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                       passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                   }
               }
           });
        }

        //비밀번호 체크박스 확인
        CheckBox passwordConFirmCheckBox = (CheckBox)findViewById(R.id.mib_activity_sign_up_show_password_confirm_check_box);
        if(passwordConFirmCheckBox != null){
            passwordConFirmCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Same toggle as the password checkbox, applied to the confirmation field.
                        passwordConfirmInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        passwordConfirmInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        passwordConfirmInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                }
            });
        }

        //회원가입 버튼
        signUpButton = (TextView)findViewById(R.id.mib_activity_sign_up_text_view);
        if(signUpButton != null){
            // Starts disabled; only initHelper enables it.
            signUpButton.setEnabled(false);
            signUpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DebugLog.logDebug("회원가입");

                    if(loadingDialog2 != null) {
                        loadingDialog2.showMessage(getString(R.string.text_dialog_message_loading));
                    }

                    String loginId = idInput.getText().toString(); //아이디
                    String email = emailInput.getText().toString(); //이메일
                    // This local shadows the password field; onLoginSuccess later saves the field
                    // that initHelper set, not this value.
                    String password = passwordInput.getText().toString(); //비밀번호
                    String confirmPassword = passwordConfirmInput.getText().toString(); //비밀번호확인
                    // The device's ANDROID_ID is sent as the device identifier, and onLoginSuccess
                    // later matches it against each worker's device id.
                    String uuid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID); //기기값

                    // Any empty form field or an empty ANDROID_ID ends the click here without a
                    // request.
                    if (TextUtils.isEmpty(loginId) || TextUtils.isEmpty(email) || TextUtils.isEmpty(password)
                            || TextUtils.isEmpty(confirmPassword) || TextUtils.isEmpty(uuid)){
                        return;
                    }
                    // Without a network the loading dialog is closed and the base class's network
                    // status dialog is shown instead.
                    if (NetworkUtil.isNetworkAvailable(SignUpEmailActivity.this)) {

                        requestSignUp(loginId, email, password, confirmPassword, uuid);

                    } else {
                        //로딩 다이얼로그 종료
                        loadingDialog2.dismissIfShowing();
                        showNetworkStatusDialog();
                    }
                }
            });
        }
        // The terms image opens TermsActivity above this screen, so the form and its flags are
        // still there on return.
        ImageView terms = (ImageView) findViewById(R.id.mib_activity_sign_up_terms_Image_view);
        if (terms != null) {
            terms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent termsIntent = new Intent(SignUpEmailActivity.this, TermsActivity.class);
                    startActivity(termsIntent);
                }
            });
        }
        //테스트 아이디생성
        if(testMode){
            idInput.setText("tester01");
            emailInput.setText("tester01@mail.example");
            passwordInput.setText("0000000p");
            passwordConfirmInput.setText("0000000p");
        }
    }
    /**
     * Only method that enables the sign-up button. It needs all four flags and an exact, untrimmed
     * match of the two password fields; the button then turns red and enabled, and otherwise grey
     * and disabled. It also keeps the password field in step, setting it to the confirmed text
     * when enabled and to null otherwise, so onLoginSuccess saves a password only if the button
     * was last enabled.
     */
    private void initHelper(){
        DebugLog.logDebug("isIdSuccess : "+ isIdSuccess + " isEmailSuccess : "+ isEmailSuccess + " isPassSuccess : "+ isPasswordSuccess +" isPassConfirmSuccess : "+ isPasswordConfirmSuccess);
        if(isIdSuccess && isEmailSuccess && isPasswordSuccess && isPasswordConfirmSuccess){
            if(passwordInput.getText().toString().equals(passwordConfirmInput.getText().toString())){
           //회원가입 버튼 활성화
            signUpButton.setBackgroundResource(R.drawable.btn_red_01);
            signUpButton.setEnabled(true);
            password = passwordConfirmInput.getText().toString();
            }else {
                signUpButton.setBackgroundResource(R.drawable.btn_gray_01);
                signUpButton.setEnabled(false);
                password = null;
            }
        }else {
            //회원가입 버튼 비활성화
            signUpButton.setBackgroundResource(R.drawable.btn_gray_01);
            signUpButton.setEnabled(false);
            password = null;
        }
    }

    /**
     * Set account data
     * @param session info
     */
    private void onLoginSession(final Session session) {
        if(loadingDialog2 != null) {
            loadingDialog2.dismissIfShowing();
            // User Info
            loadingDialog2.showMessage(getString(R.string.text_dialog_message_user_info));
        }
        if(session == null)
            return;
        fetchUserInfo(session);
    }

    /**
     * 유저 데이터 불러오기
     * @param session
     * @param userData
     */
    private void onUserInfoLoaded(final Session session, Wallet userData) {
        if(loadingDialog2 != null) {
            loadingDialog2.dismissIfShowing();
            // Worker Info
            loadingDialog2.showMessage(getString(R.string.text_dialog_message_worker_info));
        }
        if(session == null || userData == null)
            return;
        fetchWorkerList(session, userData);
    }

    /**
     * 데이터 저장을 위한 액티비티 시작
     * @param session
     * @param userInfo
     * @param userWorkerList
     */
    private void onLoginSuccess(Session session, Wallet userInfo, ArrayList<Order> userWorkerList)
    {
        if(loadingDialog2 != null) {
            loadingDialog2.dismissIfShowing();
            // Success Login
            loadingDialog2.showMessage(getString(R.string.text_dialog_message_success_login));
        }
        if(session == null || userInfo == null || userWorkerList==null)
            return;

        //데이터 저장 및 다음 액티비티 호출
        String uuid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // The last entry whose device id equals this device's ANDROID_ID wins. Dots in its name
        // become underscores, so "a.b" turns into "a_b".
        for(int i=0 ;  i < userWorkerList.size(); i++){
            if(userWorkerList.get(i).getDeviceId().equals(uuid)){
                workerName = userWorkerList.get(i).getName().replace(".", "_");
            }
        }
        // If no worker's device id matched this device, the login ID is used as the worker name.
        if(TextUtils.isEmpty(workerName)){
            workerName = userInfo.getLoginId();
        }
             //저장되는 유저정보
            PrefsHelper.setLoginId(SignUpEmailActivity.this, Utils.encrypt(userInfo.getLoginId()));
            // The password comes from the field set in initHelper, so nothing is written when that
            // field is null or empty.
            if(!TextUtils.isEmpty(password)) {
            PrefsHelper.setPassword(SignUpEmailActivity.this, Utils.encrypt(password));
             }
             PrefsHelper.setEmail(SignUpEmailActivity.this, Utils.encrypt(userInfo.getEmail()));
             PrefsHelper.setAccessToken(SignUpEmailActivity.this, Utils.encrypt(session.getAccessToken()));
             PrefsHelper.setLoginType(SignUpEmailActivity.this, 0);
             PrefsHelper.setLanguage(SignUpEmailActivity.this, getResources().getConfiguration().locale.getLanguage());


            if(loadingDialog2 != null) {
                loadingDialog2.dismissIfShowing();
            }

            final Intent intent = new Intent(SignUpEmailActivity.this, MainActivity.class);

            // The same session, wallet, worker list and worker name are published both in the MAPP
            // static fields and as intent extras under the arg_ keys.
            MAPP.loginSession = session;
            MAPP.wallet = userInfo;
            MAPP.workerList = userWorkerList;
            MAPP.workerName = workerName;

            intent.putExtra("arg_login_session_data", session);
            intent.putExtra("arg_login_success_user_data", userInfo);
            intent.putExtra("arg_user_worker_list_data", userWorkerList);
            intent.putExtra("arg_worker_name", workerName);

            // RESULT_OK reports success to whichever activity started this one for a result;
            // finish then removes the form from the back stack.
            setResult(Activity.RESULT_OK);

            startActivity(intent);
            finish();
    }
    /**
     * 회원가입 메서드
     * @param loginId
     * @param email
     * @param password
     * @param confirmPassword
     * @param uuid
     *
     */
    private void requestSignUp(final String loginId, final String email,final String password,
                                    final String confirmPassword, final String uuid){

        // Repeats the click handler's empty checks, so a direct call with a missing value sends
        // nothing either.
        if (TextUtils.isEmpty(loginId) || TextUtils.isEmpty(email) || TextUtils.isEmpty(password)
                 || TextUtils.isEmpty(confirmPassword) || TextUtils.isEmpty(uuid)){
            return;
        }

        ApiClient apiClient = ApiClient.getInstance();
        if(apiClient != null) {
            // register receives the activity, this callback and the five form values; only a
            // non-null Session continues to onLoginSession.
            apiClient.register(this, new ApiClient.Callback<Session>() {
                @Override
                public void onSuccess(Session data) {
                    if (data == null)
                        return;
                    //회원가입 세션에 받은 토큰을 사용하여 유저정보 얻기
                    onLoginSession(data);
                }

                @Override
                public void onFailure(String message) {
                }

                @Override
                public void onErrorResponse(Receipt data) {
                    // TODO 에러 처리
                }

                // 만약 중복된 인풋값이 있으면 그 부분만 재설정해야함
                @Override
                public void onValidationErrors(NotificationSettings data) {

                    loadingDialog2.dismissIfShowing();
                    // The two error flags choose which fields are marked as already taken; when
                    // both are false, the only effect is the closed dialog. Focus moves to the ID
                    // field whenever the ID is refused, and otherwise to the e-mail field.
                    if(data.getLoginIdError()==true && data.getEmailError()==true){

                  //여기는 id실패, email실패 에러메서드 실행
                        loadingDialog2.dismissIfShowing();
                        DebugLog.logDebug("login_id pass not null");
                        // The refused id and email stay refused until they are edited.
                        isIdSuccess = false;
                        isEmailSuccess = false;
                        idGuideText.setText(getResources().getText(R.string.register_alert03));
                        emailGuideText.setVisibility(View.VISIBLE);
                        emailGuideText.setText(getResources().getText(R.string.setting_email_alert04));
                        idSuccessIcon.setImageResource(R.drawable.icon_no_01);
                        emailSuccessIcon.setImageResource(R.drawable.icon_no_01);
                        signUpButton.setBackgroundResource(R.drawable.btn_gray_01);
                        signUpButton.setEnabled(false);
                        idInput.requestFocus();

                }else if(data.getLoginIdError()==true && data.getEmailError()==false){

                    //여기는 id 실패, email숨기기 에러메서드 실행
                        loadingDialog2.dismissIfShowing();
                        DebugLog.logDebug("login_id not null");
                        isIdSuccess = false;
                        idGuideText.setText(getResources().getText(R.string.register_alert03));
                        idSuccessIcon.setImageResource(R.drawable.icon_no_01);
                        idInput.requestFocus();
                        signUpButton.setBackgroundResource(R.drawable.btn_gray_01);
                        signUpButton.setEnabled(false);
                }else if (data.getLoginIdError()==false && data.getEmailError()==true){

                    //여기는 email 실패, id숨기기 에러메서드 실행
                        loadingDialog2.dismissIfShowing();
                        DebugLog.logDebug("email not null");
                        isEmailSuccess = false;
                        emailGuideText.setVisibility(View.VISIBLE);
                        emailGuideText.setText(getResources().getText(R.string.setting_email_alert04));
                        emailSuccessIcon.setImageResource(R.drawable.icon_no_01);
                        signUpButton.setBackgroundResource(R.drawable.btn_gray_01);
                        signUpButton.setEnabled(false);
                        emailInput.requestFocus();
                }
             }
            }, loginId, email, password, confirmPassword, uuid);
            }
        }
    /**
     * 유저의 데이터 불러오기
     * @param session
     */
    private void fetchUserInfo(final Session session) {
        if (session == null)
            return;


        // getUser is given the session from registration; on success that same session goes on to
        // onUserInfoLoaded together with the returned Wallet.
        ApiClient apiClient = ApiClient.getInstance();
        if (apiClient != null) {
            apiClient.getUser(this, new ApiClient.Callback<Wallet>() {


                @Override
                public void onSuccess(Wallet data) {
                    if (data == null)
                        return;

                    onUserInfoLoaded(session, data);
                }

                @Override
                public void onFailure(String message) {
                    // A failure closes the dialog and ends the sequence here, although
                    // registration has already succeeded.
                    if(loadingDialog2 != null)
                        loadingDialog2.dismissIfShowing();
                }

                @Override
                public void onErrorResponse(Receipt data) {
                    //TODO 에러처리
                }

                @Override
                public void onValidationErrors(NotificationSettings data) {

                }
            }, session);
        }


    }

    /**
     * 워커 목록 불러오기
     * @param session
     * @param userData
     */
    private void fetchWorkerList(final Session session, final Wallet userData) {
        if (session == null || userData == null) {
            return;
        }

        ApiClient apiClient = ApiClient.getInstance();
        if (apiClient != null) {

            // getWorkers returns the Order list that onLoginSuccess searches for an entry whose
            // device id equals this device's.
            apiClient.getWorkers(this, new ApiClient.Callback<ArrayList<Order>>() {
                @Override
                public void onSuccess(ArrayList<Order> workerData) {
                    if (workerData == null) {
                        return;
                    }
                    // Shows the worker-info message again just before onLoginSuccess replaces it
                    // with the success message.
                    if(loadingDialog2 != null) {
                        loadingDialog2.dismissIfShowing();
                        // Worker Info
                        loadingDialog2.showMessage(getString(R.string.text_dialog_message_worker_info));
                    }

                    onLoginSuccess(session, userData, workerData);
                }

                @Override
                public void onFailure(String message) {
                    if(loadingDialog2 != null)
                        loadingDialog2.dismissIfShowing();
                }

                @Override
                public void onErrorResponse(Receipt data) {
                     //TODO 에러처리
                }

                @Override
                public void onValidationErrors(NotificationSettings data) {

                }
            }, session);
        }
    }
}
