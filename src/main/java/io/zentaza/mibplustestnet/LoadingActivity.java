/*
 * Runs the app's start-up sequence: it picks the display language, fills the shared server
 * configuration, asks for storage permissions, then fetches the server's latest version. A newer
 * version offers an APK download, which is installed only if its signature matches the installed
 * app. Otherwise the device is checked, either by a fixed brand list or by a sensor-based emulator
 * test. The check is followed by an automatic sign-in with saved credentials or a Google token. A
 * successful sign-in chains through session, user and worker requests, each started from the
 * previous callback, and ends in MainActivity. Failed sign-in paths open LoginActivity through
 * initHelper, and refusals such as denied permission, a declined update or a detected emulator
 * close the activity.
 */
package io.zentaza.mibplustestnet;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;

import io.zentaza.mibplustestnet.model.Address;
import io.zentaza.mibplustestnet.model.Contact;
import io.zentaza.mibplustestnet.model.NotificationSettings;
import io.zentaza.mibplustestnet.model.Order;
import io.zentaza.mibplustestnet.model.Receipt;
import io.zentaza.mibplustestnet.model.Session;
import io.zentaza.mibplustestnet.model.Wallet;
import io.zentaza.mibplustestnet.app.MAPP;
import io.zentaza.mibplustestnet.sensor.CompositeSensorCollector;
import io.zentaza.mibplustestnet.sensor.SensorCallback;
import io.zentaza.mibplustestnet.sensor.accelerometer.SensorSampler;
import io.zentaza.mibplustestnet.sensor.timing.TimingConfig;
import io.zentaza.mibplustestnet.util.ApiClient;
import io.zentaza.mibplustestnet.util.DebugLog;
import io.zentaza.mibplustestnet.util.NetworkUtil;
import io.zentaza.mibplustestnet.util.PrefsHelper;
import io.zentaza.mibplustestnet.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class LoadingActivity extends BaseActivity {

    private boolean permissionChecked = false;

    public boolean isUpdating = false;
    public String pendingMessage = "";

    /*****************************************************************************************/
    //
    // LoadingActivity 기본 동작 -> 버전업 체크 및 로그인 처리
    //
    // (1) 권한체크 : initDialog() 호출
    // (2) 버전업 체크 : 버전업 필요시 업데이트 다이얼로그 표시
    // (3) 로그인 체크 : 저장된 정보로 auto login, 없으면 LoginActivity 로 이동
    //
    /*****************************************************************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.mib_activity_loading);


        Locale mylocale = null;
        // The saved language code wins over the device locale; an empty value means none has been
        // saved yet.
        String language = PrefsHelper.getLanguage(this);
        Locale deviceLanguage = getResources().getConfiguration().locale;

        // 저장된 설정 언어가 없으면. 모바일 설정 언어로
        if (TextUtils.isEmpty(language)) {
            // Only Korean is kept; any other device language maps to English, so a French device
            // gets English strings.
            if(deviceLanguage.getLanguage().equals("ko")) mylocale = Locale.KOREAN;
            else mylocale = Locale.ENGLISH;

            // The raw device code is what gets saved, not the mapped locale, so a stored "fr"
            // still takes the else branch on later starts and again yields English.
            PrefsHelper.setLanguage(this, deviceLanguage.getLanguage());

        } else {
            if(language.equals("ko")) mylocale = Locale.KOREAN;
            else mylocale = Locale.ENGLISH;
        }

        // A fresh Configuration carrying only the chosen locale is applied to this activity's
        // resources, so strings loaded afterwards, such as dialog titles and messages, use that
        // language.
        Configuration config = new Configuration();
        config.locale = mylocale;
        getResources().updateConfiguration(config,
                getResources().getDisplayMetrics());



        //네트워크가 사용가능 상태 일때 버전업
        if (NetworkUtil.isNetworkAvailable(this)) {
             // The shared server configuration is filled before the permission step starts the
             // version request, so it is set before any request in this flow runs.
             MAPP.serverConfig.setTermsUrl("https://www.tokenhome.example/mobile/terms_n_mobile.php");
             MAPP.serverConfig.setHomeUrl("https://www.tokenhome.example");
             MAPP.serverConfig.setApiUrl("https://dev-api.walletsite.example");
             MAPP.serverConfig.setWalletUrl("https://www.walletsite.example");

            // All five stage server slots receive the same host and port.
            Address address = new Address();
            address.setServer1("http://203.0.113.22:8888");
            address.setServer2("http://203.0.113.22:8888");
            address.setServer3("http://203.0.113.22:8888");
            address.setServer4("http://203.0.113.22:8888");
            address.setServer5("http://203.0.113.22:8888");

            MAPP.serverConfig.setStageAddress(address);
            // Stored in a static field on MAPP, so it is shared by anything that reads it after
            // this point.
            MAPP.minerApiUrl = "https://test-api.minersite.example";

            // 퍼미션 체크 함수 --> initDialog() 호출
            requestStoragePermissions();
        }
        //네트워크가 사용불가능 상태 일때
        else {
            // Without a network nothing else runs; confirming the dialog finishes the activity.
            showNetworkStatusDialog(); //약속된 다얄로그 표시 함수
        }
    }

    // helper
    private void initHelper() {
        {   // normal flow
            // Fallback to manual sign-in; finishing removes the loading screen from the back
            // stack, so Back from LoginActivity does not return here.
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();

        }
    }

    /*****************************************************************************************/
    //
    // Emulator or device 체크 및 auto login
    //
    // (1) 디바이스 : 바로 auto login
    // (2) 에물레이터 : 프로그램 종료
    //
    /*****************************************************************************************/

    private void checkDeviceAndLogin() {

        // Both values are logged because the branch below is chosen by these two fields.
        DebugLog.logDebug("dbg, Build.BRAND = " + Build.BRAND);
        DebugLog.logDebug("dbg, MANUFACTURER = " + Build.MANUFACTURER);

        // A device matching one of three fixed brand and manufacturer pairs skips the sensor test
        // and signs in at once; every other device goes through the sensor collector first.
        // String.equals is case-sensitive, so each pair must match exactly.
        if ((Build.BRAND.equals("PINKY") && Build.MANUFACTURER.equals("Sea Mobile")) ||
                (Build.BRAND.equals("HONOR") && Build.MANUFACTURER.equals("HUAWEI")) ||
                (Build.BRAND.equals("xiaomi") && Build.MANUFACTURER.equals("Xiaomi"))
        ) {
            // auto login
            String id = Utils.decrypt(PrefsHelper.getLoginId(this));
            // Credentials are stored encrypted and are decrypted here before use.
            String password = Utils.decrypt(PrefsHelper.getPassword(this));
            // The login type selects the path: 0 uses id and password, 1 uses a saved Google
            // account, and any other value sends the user to LoginActivity.
            int type = PrefsHelper.getLoginType(this);


            // normal sign in
            if (type == 0) {
                // Both id and password must be present, otherwise manual sign-in is shown.
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(password)) {
                    // update login type
                    PrefsHelper.setLoginType(LoadingActivity.this, 0);
                    // sign in
                    loginWithCredentials(id, password);

                } else
                    initHelper();



                // google sign in
            } else if (type == 1) {

                // update login type
                PrefsHelper.setLoginType(LoadingActivity.this, 1);

                String email = Utils.decrypt(PrefsHelper.getEmail(this));

                // get token --> call loginWithGoogle
                if (!TextUtils.isEmpty(email)) {

                    // The token is fetched on an AsyncTask worker thread; its onPostExecute then
                    // calls loginWithGoogle on the main thread.
                    new RetrieveTokenTask().execute(email);
                }
                else
                    initHelper();

                // general case
            } else
                initHelper();


            // Returning here keeps the sensor branch below from also running on these devices.
            return;
        }else {

            DebugLog.logDebug("=============================================");

            // The accelerometer sampler takes six samples one second apart.
            SensorSampler sensorSampler = SensorSampler.builder()
                    .intervalMillis(1000)
                    .sampleCount(6)
                    .build();

            // The timing configuration uses the same six samples at one-second intervals.
            TimingConfig timingConfig = TimingConfig.builder()
                    .intervalMillis(1000)
                    .sampleCount(6)
                    .build();

            // Both configurations are combined into one collector, which reports a single emulator
            // verdict through the callback.
            CompositeSensorCollector collector = new CompositeSensorCollector(
                    sensorSampler,
                    timingConfig
            );

            // The collector gets the application context, and the callback refers to the activity
            // through LoadingActivity.this.
            collector.collect(getApplicationContext(), new SensorCallback() {
                @Override
                public void onResult(boolean isEmulator) {
                    // A detected emulator closes the activity without any dialog or message.
                    if(isEmulator){
                        DebugLog.logDebug("isEmulator : " + isEmulator);

                        LoadingActivity.this.finish();
                        return;

                    }
                    else{
                        // auto login
                        String id = Utils.decrypt(PrefsHelper.getLoginId(LoadingActivity.this));
                        // The same auto-login steps as the listed-device branch above, using
                        // LoadingActivity.this because this runs inside the callback.
                        String password = Utils.decrypt(PrefsHelper.getPassword(LoadingActivity.this));
                        int type = PrefsHelper.getLoginType(LoadingActivity.this);


                        // normal sign in
                        if (type == 0) {
                            if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(password)) {
                                // update login type
                                PrefsHelper.setLoginType(LoadingActivity.this, 0);
                                // sign in
                                loginWithCredentials(id, password);

                            } else
                                initHelper();



                            // google sign in
                        } else if (type == 1) {

                            // update login type
                            PrefsHelper.setLoginType(LoadingActivity.this, 1);

                            String email = Utils.decrypt(PrefsHelper.getEmail(LoadingActivity.this));

                            // get token --> call loginWithGoogle
                            if (!TextUtils.isEmpty(email)) {

                                new RetrieveTokenTask().execute(email);
                            }
                            else
                                initHelper();

                            // general case
                        } else
                            initHelper();
                    }
                }

                @Override
                public void onError(Exception e) {
                    // A collection error is only logged; this callback starts no navigation.
                    DebugLog.logDebug("exception: " + e);
                }
            });

        }

    }

    /*****************************************************************************************/
    //
    // 버전업 체크, 다운로드 업데이트 처리
    //
    // (1) 버전업 체크 : 버전업 필요시 다이얼로그 표시
    // (2) 버전업 다운로드 및 설치 : 로컬에 저장 다음 설치
    // (3) 버전업 불필요시 : Emulator or device 체크 후 auto login
    //
    /*****************************************************************************************/


    private void handleVersionInfo(Contact versionInfo) {

        // A null version object leaves the activity on the loading screen.
        if (versionInfo == null) return;

        // if app is already on latest version do not present update dialog
        PackageInfo packageInfo = null;


        try {
            // Flags 0 are enough, since only versionName is read from the result.
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 현재 버전
        String versionName = packageInfo.versionName;

        // 다운로드 url
        String downloadUrl = versionInfo.getDownloadUrl();

        // The installed versionName is logged next to the server comparison that follows.
        DebugLog.logDebug("dbg, versionName = " + versionName);

        //네트워크가 사용가능 상태 일때

        if (NetworkUtil.isNetworkAvailable(this)) {

            // if update needed present update dialog, otherwise preceed to next location
            String serverVersion = versionInfo.getDisplayVersion();

            // Compared part by part as numbers, so "1.10" is newer than "1.9". A server version
            // newer than the installed versionName opens the update dialog.
            if (Utils.compareVersions(serverVersion, versionName) > 0) {
                // version update 다이얼로그 표시
                showUpdateDialog(downloadUrl);
            }
            else{ //version not updated.

                // Only a server entry whose platform is "android" and whose kind is "universal"
                // moves on. In that case the leftover APK is deleted first, then the device check
                // and auto-login run.
                if( versionInfo.getPlatform().equals("android") && versionInfo.getAppKind().equals("universal")){ //build store for android.

                    //remove old apk file for install new apk.
                    deleteOldApk();
                    // eum sensor 체크
                    checkDeviceAndLogin();
                }

            }
        }
        //네트워크가 사용불가능 상태 일때
        else {
            showNetworkStatusDialog(); //약속된 다얄로그 표시 함수
        }

    }

    /**
     * The path must be the same one DownloadApkTask writes to, so that a previously downloaded
     * update is the file removed here.
     */
    private void deleteOldApk(){

        // 이전에 다운로드한 apk 파일 경로
        String downFileName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +
                Environment.DIRECTORY_DOWNLOADS + "/" + "MIB_miner.apk";

        File file = new File( downFileName );

        // Deleting is attempted only when the file exists; a missing file is not an error.
        if( file.exists() ){
            file.delete();
        }

    }


    // show update dialog : YES or NO
    private void showUpdateDialog(final String url) {

        // The dialog cannot be cancelled, so Back cannot dismiss it and the user must choose one
        // of the two buttons.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        dialog.setTitle(getResources().getString(R.string.update_title));
        dialog.setMessage(getResources().getString(R.string.update_text));
        dialog.setCancelable(false);


        // yes
        dialog.setPositiveButton(getResources().getString(R.string.pop_button_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                DebugLog.logDebug("DialogShow yes");
                // Accepting starts the download; the task's onPostExecute installs the APK or
                // finishes the activity.
                new DownloadApkTask().execute(url);
            }
        });

        //no
        dialog.setNegativeButton(getResources().getString(R.string.pop_button_cancle), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining an update closes the app instead of continuing to sign-in.
                LoadingActivity.this.finish();
            }
        });

        dialog.show();
    }


    /*****************************************************************************************/
    //
    // DownloadApkTask : 안드로이드 버전업
    //
    /*****************************************************************************************/

    private class DownloadApkTask extends AsyncTask<String, Void, Boolean> {
        /**
         * Computed once when the task is created; downloadApk writes into it, and
         * onDownloadFinished rebuilds the same path.
         */
        private String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS;

        // 다운로드 시작하기전에 다이얼로그 표시
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // resetDialog runs on the main thread before the background work starts, and
            // onDownloadFinished calls dismissDialog, so the two bracket the download.
            resetDialog();
        }

        // 다운로드 백그라운드 실행
        @Override
        protected Boolean doInBackground(String... params) {
            // Runs on a worker thread, so the blocking network and file I/O stay off the main
            // thread.
            return downloadApk(params);
        }

        // 다운로드 완료 후 작업
        @Override
        protected void onPostExecute(Boolean success) {
            // Runs on the main thread with the result of downloadApk, so it may show UI and start
            // activities.
            onDownloadFinished(success);
        }

        // APK 다운로드 및 저장 작업
        protected Boolean downloadApk(String... params) {

            // Only the first argument is used; an empty URL returns false, which makes
            // onDownloadFinished finish the activity.
            String url = params[0];
            if (TextUtils.isEmpty(url)) return false;

            File dir = new File(downloadDir);
            if (!dir.exists()) {
                // mkdir creates only the last directory level of the path.
                dir.mkdir();
            }

            File file = null;
            // 다운로드 경로에 저장할 파일명
            String downFileName = downloadDir + "/" + "MIB_miner.apk";

            try {
                //커넥션 초기화 하고, 서버와의 연결설정
                URL imgUrl = new URL(url);
                // The connection is opened here; getResponseCode below sends the request.
                HttpURLConnection conn = (HttpURLConnection) imgUrl.openConnection();

                //파일 리스폰 체크 -> 스트림 연결
                int fileLength = conn.getResponseCode();

                // The fixed file name means each download overwrites the previous one.
                file = new File(downFileName);

                //웹서버와 현재 소스의 스트림 연결
                InputStream input = conn.getInputStream();
                //파일 작성하기 위한 파일아웃풋스트림 객체 생성
                OutputStream output = new FileOutputStream(file);

                //다운로드 경로에 원하는 이름으로 파일 생성 및 작성
                byte[] buffer = new byte[1024];
                // Each pass reads up to 1024 bytes, and only the bytes actually read are written.
                // A 2500-byte file is copied as 1024, 1024 and then 452 bytes, and read returns -1
                // at the end.
                int haveRead = 0;
                while ((haveRead = input.read(buffer)) > 0) {
                    output.write(buffer, 0, haveRead);
                }

                output.close();
                input.close();
                conn.disconnect();

                // True is returned once the copy completes; any exception in the block returns
                // false, which closes the activity in onDownloadFinished.
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        // 다운로드 완료후 작업 : 다이얼로그 종료 및 앱 설치
        protected void onDownloadFinished(Boolean success) {

            // The progress dialog is dismissed first, whatever the outcome.
            dismissDialog();

            if (success) {

                // Rebuilt to match the path downloadApk wrote to.
                String downFileName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +
                        Environment.DIRECTORY_DOWNLOADS + "/" + "MIB_miner.apk";

                File file = new File(downFileName);

                // 현재 앱과 같은 서명인지 확인
                if (file.exists() && !hasSameSignature(file)) {
                    file.delete();
                    finish();
                    return;
                }

                // The installer starts only when the file is still present after the signature
                // check.
                if (file.exists()) {
                    Intent intent;

                    // 7.0 누가 버전
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                        // 프로바이더를 통한 apk uri 생성
                        Uri contentUri = FileProvider.getUriForFile(LoadingActivity.this, "io.zentaza.mibplustestnet.provider", file);
                        intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                        intent.setData(contentUri);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        // 구 버전
                    } else {

                        // Before Android 7.0 a plain file URI with the APK MIME type is accepted
                        // by the package installer.
                        Uri fileUri = Uri.fromFile(file);
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    }

                    // 안드로이드 설치 화면 표시
                    startActivity(intent);
                    // The activity finishes after handing off to the installer, so the loading
                    // screen does not remain behind it.
                    finish(); // 앱 종료 (onDestroy)
                }
            }

            // 앱 종료 (onDestroy)
            else
                finish();
        }

        // 다운로드한 apk 가 설치된 앱과 같은 인증서로 서명되었는지 확인
        private boolean hasSameSignature(File apk) {
            // Returns false when the archive cannot be parsed, has no signatures, or the installed
            // package cannot be found. Otherwise it returns true only when both signature arrays
            // have the same length and equal entries in the same order.
            PackageManager pm = getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0)
                return false;
            try {
                PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
                // Arrays.equals compares the arrays element by element using Signature.equals.
                return installedInfo.signatures != null && Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }



    /**************************************** 버전 업 체크 처리 종료 ****************************************/

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Request code 3 is the one passed by requestStoragePermissions.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

            // permission 요청
            if (requestCode == 3) {

                // 권한 승인됨 -> 버전 업 체크 함수 initDialog()
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE because it
                    // is listed first in the request; granting it starts the version check.
                    initDialog();
                }
                // 권한 거부됨 -> 종료
                else
                    finish();

            }
        }

    /**
     * Before Android 6.0 permissions are granted at install time, so the version check starts at
     * once. From 6.0 on, it starts immediately only when both storage permissions are already
     * held; otherwise the system prompt runs, and onRequestPermissionsResult continues the flow.
     */
    private void requestStoragePermissions() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                initDialog(); // version check

            } else {
                shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // The camera permission is asked for together with storage, but only the two
                // storage permissions decide whether the prompt is skipped.
                requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 3);

            }
        } else
            initDialog();  // version check

    }

    // 네트워크 상태 다이얼로그 -> 확인시 종료
    @Override
    public void showNetworkStatusDialog() {
        // The dialog is skipped while the activity is finishing, because showing a window for a
        // finishing activity can fail.
        if (!isFinishing()) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(LoadingActivity.this);
            builder.setMessage(getResources().getString(R.string.pop_networkstatus));
            builder.setPositiveButton(getResources().getString(R.string.pop_button_yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    DebugLog.logDebug("DialogShow yes");

                    finish();

                }
            });
            // No cancelable flag is set here, so unlike the update dialog this one can be
            // dismissed with Back.
            builder.create().show();
        }
    }

    @Override
    public void onRetry() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Google consent screen: granted, the saved account's token is fetched again;
        // refused, the user signs in by hand.
        if (requestCode == 55664) {
            if (resultCode == RESULT_OK)
                new RetrieveTokenTask().execute(Utils.decrypt(PrefsHelper.getEmail(this)));
            else
                initHelper();
        }
    }

    public void initDialog() {

        // Fetches the server's latest version and passes it to handleVersionInfo. Validation errors
        // and failures show the network dialog.
        final ApiClient apiClient = ApiClient.getInstance();
        // With no client instance the version request is not made and the activity stays on the
        // loading screen.
        if (apiClient != null) {
            apiClient.getLatestVersion(LoadingActivity.this, new ApiClient.Callback<Contact>() {
                @Override
                public void onSuccess(Contact contact) {
                    // A null result stops the flow quietly, the same as a null in
                    // handleVersionInfo.
                    if (contact == null) {
                        return;
                    }
                    handleVersionInfo(contact);
                }

                // An error response only enters this callback, which does nothing with it.
                @Override
                public void onErrorResponse(Receipt error) {

                }

                @Override
                public void onValidationErrors(NotificationSettings errors) {
                    showNetworkStatusDialog();
                }

                @Override
                public void onFailure(String errorMessage) {
                    showNetworkStatusDialog();
                }
            });
        }
    }

    @Override
    public void onRefresh() {
    }
    /**************************************** Login Process ****************************************/

    private void loginWithCredentials(final String id, final String password) {

        ApiClient apiClient;
        // The device's ANDROID_ID is sent with the sign-in request; if it, the id or the password
        // is empty, no request is made.
        String deviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(password) || TextUtils.isEmpty(deviceId))
            return;

        apiClient = ApiClient.getInstance();
        if (apiClient != null) {
            apiClient.signIn(this, new ApiClient.Callback<Session>() {
                @Override
                public void onSuccess(Session session) {

                    if (session == null)
                        return;

                    // save password when success
                    PrefsHelper.setPassword(LoadingActivity.this, Utils.encrypt(password));

                    // Continues the chain: the access token is stored, then the user and workers
                    // are fetched.
                    handleLoginSession(session);
                }

                @Override
                public void onErrorResponse(Receipt error) {

                    if (error == null) return;
                    // The exact message "Too Many Attempts." selects the throttling toast, and any
                    // other message selects the generic failure toast. Both then open
                    // LoginActivity.
                    if ("Too Many Attempts.".equals(error.getMessage()))
                        DebugLog.showToast(LoadingActivity.this, LoadingActivity.this.getResources().getString(R.string.IDlogin4_alert01));
                    else
                        DebugLog.showToast(LoadingActivity.this, LoadingActivity.this.getResources().getString(R.string.IDlogin3_alert01));

                    initHelper();
                }

                @Override
                public void onValidationErrors(NotificationSettings errors) {
                }

                @Override
                public void onFailure(String errorMessage) {

                }
            }, id, password, deviceId);
        }
    }

    /*****************************************************************************************/
    //
    // RetrieveTokenTask : 구글 토큰 획득
    //
    /*****************************************************************************************/
    private class RetrieveTokenTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... accounts) {

            // The scope string asks for the profile and email of the account named by the
            // decrypted saved email.
            String mScope = "oauth2:profile email";
            String accountName = accounts[0];

            if (TextUtils.isEmpty(accountName) || TextUtils.isEmpty(mScope)) return null;

            try {
                // GoogleAuthUtil.getToken blocks on network access, which is why it runs inside
                // doInBackground.
                return GoogleAuthUtil.getToken(getApplicationContext(), accountName, mScope);

            } catch (IOException e) {
                DebugLog.logDebug(e.getMessage());
            } catch (UserRecoverableAuthException e) {
                // The user must act first, for example by granting consent. Result code 55664
                // marks this request; onActivityResult fetches the token again once it is granted.
                LoadingActivity.this.startActivityForResult(e.getIntent(), 55664);
            } catch (GoogleAuthException e) {
                DebugLog.logDebug(e.getMessage());
            }

            // Null is returned on every caught failure, including the consent case, whose retry
            // comes through onActivityResult instead.
            return null;
        }

        @Override
        protected void onPostExecute(String token) {
            super.onPostExecute(token);
            // Only whether a token arrived is logged, not the token itself.
            DebugLog.logDebug("RetrieveTokenTask Token received : " + (token != null));

            // A missing token stops here; for the consent case a new task is started later from
            // onActivityResult.
            if (TextUtils.isEmpty(token) || token == null) return;
            // try to login with server
            loginWithGoogle(token);

        }
    }


    private void loginWithGoogle(String token) {

        ApiClient apiClient;
        String deviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

        // Both the token and the device ID are required before the social sign-in request is made.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(deviceId)) return;

        apiClient = ApiClient.getInstance();
        if (apiClient != null) {
            // The provider name "google", the token and the device ID are sent; a session follows
            // the same path as a password sign-in.
            apiClient.signInWithSocial(this, new ApiClient.Callback<Session>() {
                @Override
                public void onSuccess(Session session) {

                    if (session == null) return;
                    handleLoginSession(session);
                }

                @Override
                public void onErrorResponse(Receipt error) {

                    if (error == null) return;
                    // Same toast choice as the password sign-in: the exact throttling message or
                    // the generic failure, then LoginActivity.
                    if ("Too Many Attempts.".equals(error.getMessage()))
                        DebugLog.showToast(LoadingActivity.this, LoadingActivity.this.getResources().getString(R.string.IDlogin4_alert01));
                    else
                        DebugLog.showToast(LoadingActivity.this, LoadingActivity.this.getResources().getString(R.string.IDlogin3_alert01));

                    initHelper();
                }

                @Override
                public void onValidationErrors(NotificationSettings errors) {

                }

                @Override
                public void onFailure(String errorMessage) {

                }
            }, "google", token, deviceId);
        }
    }

    /**************************************** User Session ****************************************/

    private void handleLoginSession(Session session) {

        if (session == null) return;

        // The access token is saved encrypted before the user request, so it is already stored
        // when the chain continues.
        PrefsHelper.setAccessToken(this, Utils.encrypt(session.getAccessToken()));
        fetchUserData(session);
    }

    private void fetchUserData(final Session session) {

        if (session == null) return;

        ApiClient apiClient = ApiClient.getInstance();
        if (apiClient != null) {
            // The session is passed along with the user request, and its result and the session
            // both flow into handleUserData.
            apiClient.getUser(this, new ApiClient.Callback<Wallet>() {
                @Override
                public void onSuccess(Wallet user) {
                    if (user == null) return;
                    handleUserData(session, user);
                }

                @Override
                public void onErrorResponse(Receipt error) {

                }

                @Override
                public void onValidationErrors(NotificationSettings errors) {

                }

                @Override
                public void onFailure(String errorMessage) {

                }
            }, session);
        }
    }

    private void handleUserData(final Session session, final Wallet userData) {

        if (session == null || userData == null) return;
        // Only forwards to the worker request, keeping the session and user together for the final
        // step.
        fetchWorkerList(session, userData);
    }

    private void fetchWorkerList(final Session session, final Wallet userData) {

        if (session == null || userData == null) return;

        ApiClient apiClient = ApiClient.getInstance();
        if (apiClient != null) {
            // A null worker list stops the chain; a non-null list, even an empty one, opens the
            // main screen.
            apiClient.getWorkers(this, new ApiClient.Callback<ArrayList<Order>>() {
                @Override
                public void onSuccess(ArrayList<Order> workers) {
                    if (workers == null) return;
                    openMainScreen(session, userData, workers);
                }

                @Override
                public void onErrorResponse(Receipt error) {

                }

                @Override
                public void onValidationErrors(NotificationSettings errors) {

                }

                @Override
                public void onFailure(String errorMessage) {

                }
            }, session);
        }
    }

    private void openMainScreen(final Session session, final Wallet userData, final ArrayList<Order> workers) {

        // All three results from the chained requests must be present before the main screen
        // opens.
        if (session == null || userData == null || workers == null) return;

        // parse worker name
        String workerName = null;
        // The same ANDROID_ID sent at sign-in is used to find this device among the workers.
        String deviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

        // The worker whose device id equals this device's ANDROID_ID names the worker, with
        // dots changed to underscores, for example "a.b" becomes "a_b". If several match, the last
        // one wins.
        for (int i = 0; i < workers.size(); i++) {

            if (workers.get(i).getDeviceId().equals(deviceId)) {
                workerName = workers.get(i).getName().replace(".", "_");
            }
        }

        // first worker name
        if (TextUtils.isEmpty(workerName) || workerName.equals("null"))
            workerName = userData.getLoginId();

        // second fallback when the name is still empty
        if (TextUtils.isEmpty(workerName) || workerName.equals("null"))
            workerName = userData.getName();

        // The session, user and worker list travel as intent extras under these keys, so their
        // types must be ones putExtra accepts, such as Serializable or Parcelable. The keys are
        // the contract with whatever reads this intent.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("arg_login_session_data", session);
        intent.putExtra("arg_login_success_user_data", userData);
        intent.putExtra("arg_user_worker_list_data", workers);
        intent.putExtra("arg_worker_name", workerName);

        startActivity(intent);

        // Finishing removes the loading screen, so Back from MainActivity does not return to it.
        finish();
    }

}
