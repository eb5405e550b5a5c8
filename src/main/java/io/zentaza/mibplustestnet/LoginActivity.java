/*
 * Runs the login screen, which offers Google sign-in and opens the email login and sign-up
 * screens. A Google sign-in result signs the account into Firebase and, separately, fetches an
 * OAuth access token in the background. That token and the device's ANDROID_ID go to the app
 * server for a session. The flow then loads the user and the worker list in turn, stores them in
 * preferences and MAPP's static fields, and opens MainActivity. Each stage begins only after the
 * previous callback succeeds with a non-null value; otherwise the chain stops.
 */
package io.zentaza.mibplustestnet;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import io.zentaza.mibplustestnet.app.MAPP;
import io.zentaza.mibplustestnet.model.NotificationSettings;
import io.zentaza.mibplustestnet.model.Order;
import io.zentaza.mibplustestnet.model.Receipt;
import io.zentaza.mibplustestnet.model.Session;
import io.zentaza.mibplustestnet.model.Wallet;
import io.zentaza.mibplustestnet.util.ApiClient;
import io.zentaza.mibplustestnet.util.DebugLog;
import io.zentaza.mibplustestnet.util.PrefsHelper;
import io.zentaza.mibplustestnet.util.Utils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Each login path ends by finishing this activity: email sign-up or login returns RESULT_OK, and
 * the Google path finishes inside startMainActivity.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Shared with firebaseAuthWithGoogle, which signs the Google account into Firebase with it.
     */
    public FirebaseAuth auth;
    /**
     * Built in onCreate and needed by initHelper to build the sign-in intent; enableAutoManage
     * ties its connection to this activity's lifecycle.
     */
    private GoogleApiClient googleApiClient;
    /** The Google account whose token waits for the user's consent (request 55664). */
    private String consentAccountName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mib_activity_login);

        auth = FirebaseAuth.getInstance();

        // requestIdToken is what makes GoogleSignInAccount.getIdToken return a token, and
        // firebaseAuthWithGoogle builds its credential from that token.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(getString(R.string.server_client_id))
                .build();

        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {
                        DebugLog.logDebug("연결실패");
                    }
                })
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // The click listeners are attached only once the API client exists, so the Google button
        // always finds a built client.
        initDialog();
    }

    private void initDialog() {

        TextView tvGoogleLogin = (TextView) findViewById(R.id.mib_activity_login_google_login_text_view);
        if (tvGoogleLogin != null) {
            tvGoogleLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // resetDialog runs first, and then initHelper calls dismissDialog before it
                    // launches the sign-in intent.
                    resetDialog();
                    initHelper();
                }
            });
        }

        TextView tvEmailLogin = (TextView) findViewById(R.id.mib_activity_login_email_login_text_view);
        if (tvEmailLogin != null) {
            tvEmailLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   Intent intent = new Intent(LoginActivity.this, EmailLoginActivity.class);
                    // When this returns RESULT_OK, onActivityResult closes the login screen
                    // without going through the server login chain.
                    startActivityForResult(intent, 1004);
                }
            });
        }

        TextView tvSignUp = (TextView) findViewById(R.id.mib_activity_login_sign_up_text_view);
        if (tvSignUp != null) {
            tvSignUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(LoginActivity.this, SignUpEmailActivity.class);
                    // Sign-up success is handled like email login: RESULT_OK for 1005 simply
                    // finishes this activity.
                    startActivityForResult(intent, 1005);

                }
            });
        }

    }


    /**
     * Takes one account name and, on success, hands the access token to loginToServer on the UI
     * thread.
     */
    private class FetchTokenTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // GoogleAuthUtil.getToken blocks on the network and must not be called on the main
            // thread, which is why it runs in doInBackground.
            return fetchAccessToken(params);
        }

        @Override
        protected void onPostExecute(String token) {
            // onPostExecute runs on the UI thread, so loginToServer and the API callbacks it
            // triggers start from the main thread.
            onTokenReceived(token);
        }

        /**
         * Reads only params[0]. The caller must pass exactly one account name, or the array access
         * throws.
         */
        protected String fetchAccessToken(String[] params) {

            String accountName = params[0];
            String accessToken = null;

            try {
                // The oauth2: prefix followed by space-separated scopes is the scope string format
                // GoogleAuthUtil expects; this one asks for profile and email access.
                String scope = "oauth2:profile email";
                accessToken = GoogleAuthUtil.getToken(getApplicationContext(), accountName, scope);

            } catch (IOException e) {
                DebugLog.logDebug(e.getMessage());
            } catch (UserRecoverableAuthException userRecoverableException) {
                // The user must grant consent on screen; the result comes back as 55664, and
                // onActivityResult fetches the token again for this account once it is granted.
                // This runs on the background thread and returns null, so onTokenReceived stops.
                consentAccountName = accountName;
                startActivityForResult(userRecoverableException.getIntent(), 55664);
            } catch (GoogleAuthException exception) {
                DebugLog.logDebug(exception.getMessage());
            }

            // Stays null whenever one of the three caught exceptions occurs, including the consent
            // case.
            return accessToken;
        }

        protected void onTokenReceived(String token) {
            super.onPostExecute(token);

            // Covers both a null result and an empty token, so a failed or pending fetch never
            // reaches the server.
            if(TextUtils.isEmpty(token)){
                return;
            }

            loginToServer(token);
        }
    }

    /**
     * Runs in parallel with the server login. Its outcome is only logged or shown as a toast, and
     * the server chain does not wait for it.
     */
    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        DebugLog.logDebug("firebaseAuthWithGoogle:" + acct.getId());

        // The second argument is the access token, which is left null; Firebase signs in using the
        // Google ID token alone.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);

        auth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if(task.isSuccessful()) {
                            auth.getCurrentUser();
                        }else {
                            DebugLog.logDebug("signInWithCredential:failure" + task.getException());
                            Toast.makeText(LoginActivity.this, "Authentication failed.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Routes results for the Google sign-in (1001), the email screens (1004, 1005), 1006 and the
     * Google consent screen (55664).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // This is tested before resultCode, so a cancelled Google sign-in is parsed here too, and
        // result.isSuccess decides the outcome.
        if(requestCode == 1001){

            DebugLog.logDebug("구글 로그인");

            final GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

            if(result == null){
                return;
            }

            DebugLog.logDebug("result : " + result.toString());

            if(result.isSuccess()){

                final GoogleSignInAccount account = result.getSignInAccount();

                if(account == null){
                    return;
                }

                // The Firebase sign-in and the token fetch below both start from the same account,
                // and neither depends on the other.
                firebaseAuthWithGoogle(account);

                // The account's email serves as the account name for GoogleAuthUtil.getToken; this
                // works because requestEmail was set in onCreate.
                final String accountName = account.getEmail();

                account.getIdToken();

                resetDialog();

                //이메일 토큰을 다시 얻어오는 작업 요청
                new FetchTokenTask().execute(accountName);

            }else{
                DebugLog.logDebug("구글 실패");
            }

        }else if(resultCode == RESULT_OK){

            // Email sign-up (1005) and email login (1004) report success through RESULT_OK, and
            // this screen then closes; 1006 is handled the same way. 55664 is the Google consent.
            if(requestCode == 1005){

                DebugLog.logDebug("이메일 회원가입");

                finish();

            }else if(requestCode == 1004){
                DebugLog.logDebug("이메일 로그인");

                finish();
            }else if(requestCode == 1006){
                DebugLog.logDebug("구글 로그인");

                finish();
            }else if(requestCode == 55664){
                new FetchTokenTask().execute(consentAccountName);
            }

        }



    }

    /**
     * Starts the Google account picker. Its result returns to onActivityResult under request code
     * 1001.
     */
    private void initHelper() {
        dismissDialog();

        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        startActivityForResult(signInIntent, 1001);
    }


    /**
     * This screen has nothing to refresh, so the BaseActivity hook is left empty.
     */
    @Override
    public void onRefresh() {

    }


    /**
     * Empty for the same reason; a failed login offers no retry here.
     */
    @Override
    public void onRetry() {

    }


    /**
     * Stage two of the Google flow. It stores the server access token as soon as a session arrives
     * and then requests the user's data.
     */
    private void onLoginReceived(Session session) {

        if(session == null){
            return;
        }

        // The value passes through Utils.encrypt before it is saved. startMainActivity later
        // writes the same token again.
        PrefsHelper.setAccessToken(this, Utils.encrypt(session.getAccessToken()));

        fetchUserData(session);
    }

    /**
     * Stage three. It joins the session with the loaded user data and moves on to the worker list.
     */
    private void onUserDataReceived(Session session, Wallet wallet) {

        if(session == null || wallet == null){
            return;
        }

        fetchWorkerList(session, wallet);

    }



    /**
     * Final stage. It persists the login, publishes it through MAPP and the intent extras, and
     * replaces this screen with MainActivity.
     */
    private void startMainActivity(Session session, Wallet wallet, ArrayList<Order> orders){

        if(session == null || wallet == null || orders == null){
            return;
        }


        String workerName = null;

        // This is the same ANDROID_ID that loginToServer sent to the server, so the device that
        // logged in is the one matched against the orders.
        String androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // The worker registered for this device determines the worker name
        for(int i = 0; i < orders.size(); i++){
            // An order matches this device when its device id equals ANDROID_ID; if several match,
            // the last one wins, and if none match workerName stays null. Dots in the name become
            // underscores, so "a.b" gives "a_b".
            if(orders.get(i).getDeviceId().equals(androidId)){
                workerName = orders.get(i).getName().replace(".", "_");
            }
        }

        // Each value passes through Utils.encrypt before it is saved. Login type 1 matches the
        // value already set in loginToServer's success callback.
        PrefsHelper.setLoginId(this, Utils.encrypt(wallet.getLoginId()));
        PrefsHelper.setEmail(this, Utils.encrypt(wallet.getEmail()));
        PrefsHelper.setAccessToken(this, Utils.encrypt(session.getAccessToken()));
        PrefsHelper.setLoginType(this, 1);

        // These static fields and the intent extras below carry the same four values, so
        // MainActivity can read either one.
        MAPP.loginSession = session;
        MAPP.wallet = wallet;
        MAPP.workerList = orders;
        MAPP.workerName = workerName;

        // putExtra accepts these objects only as Serializable or Parcelable types, so Session,
        // Wallet, Order and the list must stay so.
        Intent intent = new Intent(this, MainActivity.class);

        intent.putExtra("arg_login_session_data", session);
        intent.putExtra("arg_login_success_user_data", wallet);
        intent.putExtra("arg_user_worker_list_data", orders);
        intent.putExtra("arg_worker_name", workerName);
        startActivity(intent);

        // Finishing removes the login screen from the back stack, so pressing back in MainActivity
        // does not return here.
        finish();
    }


    /**
     * Exchanges the Google access token for an app session, sending it with the provider name
     * "google" and the device id.
     */
    private void loginToServer(String googleToken) {

        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // An empty token or a missing ANDROID_ID ends the flow silently, with no message for the
        // user.
        if(TextUtils.isEmpty(googleToken) || TextUtils.isEmpty(androidId)){
            return;
        }

        ApiClient api = ApiClient.getInstance();

        if(api != null){
            // The callback comes first and the credentials follow it. Validation errors and
            // failures are ignored, so the user sees nothing in those cases.
            api.signInWithSocial(this, new ApiClient.Callback<Session>() {
                @Override
                public void onSuccess(Session response) {

                    if(response == null){
                        return;
                    }

                    // The login type is set before onLoginReceived, so it is saved even if a later
                    // stage stops the chain.
                    PrefsHelper.setLoginType(LoginActivity.this, 1);
                    onLoginReceived(response);
                }

                @Override
                public void onErrorResponse(Receipt errorResponse) {

                    if(errorResponse == null){
                        return;
                    }

                    // A "Too Many Attempts." message gets its own alert; any other error, or no
                    // answer at all, gets the general login alert.
                    if ("Too Many Attempts.".equals(errorResponse.getMessage())) {
                        String error = getResources().getString(R.string.IDlogin4_alert01);
                        DebugLog.showToast(LoginActivity.this, error);
                    } else {
                        String error = getResources().getString(R.string.IDlogin3_alert01);
                        DebugLog.showToast(LoginActivity.this, error);
                    }
                }

                @Override
                public void onValidationErrors(NotificationSettings errors) {

                }

                @Override
                public void onFailure(String msg) {

                }
            }, "google", googleToken, androidId);
        }

    }

    /**
     * Loads the user as a Wallet using the session. Only a non-null success continues the chain;
     * errors stop it with no feedback.
     */
    private void fetchUserData(final Session session) {

        if(session == null){
            return;
        }

        ApiClient api = ApiClient.getInstance();

        if(api != null){
            // The final session argument lets the API call authenticate as the user who has just
            // logged in.
            api.getUser(this, new ApiClient.Callback<Wallet>() {
                @Override
                public void onSuccess(Wallet response) {

                    if(response == null){
                        return;
                    }

                    onUserDataReceived(session, response);
                }

                @Override
                public void onErrorResponse(Receipt errorResponse) {

                }

                @Override
                public void onValidationErrors(NotificationSettings errors) {

                }

                @Override
                public void onFailure(String msg) {

                }
            }, session);
        }
    }

    /**
     * Loads the orders that startMainActivity searches for this device's worker. A null list or
     * any error ends the flow here.
     */
    private void fetchWorkerList(final Session session, final Wallet wallet){

        if(session == null || wallet == null){
            return;
        }

        ApiClient api = ApiClient.getInstance();

        if(api != null){
            // A successful but empty list still continues, and workerName then stays null in
            // startMainActivity.
            api.getWorkers(this, new ApiClient.Callback<ArrayList<Order>>() {
                @Override
                public void onSuccess(ArrayList<Order> response) {

                    if(response == null){
                        return;
                    }

                    startMainActivity(session, wallet, response);

                }

                @Override
                public void onErrorResponse(Receipt errorResponse) {

                }

                @Override
                public void onValidationErrors(NotificationSettings errors) {

                }

                @Override
                public void onFailure(String msg) {

                }
            }, session);
        }

    }




}
