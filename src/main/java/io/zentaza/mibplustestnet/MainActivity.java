/*
 * Hosts a five-page ViewPager and a bottom bar whose button taps and page swipes both select a
 * page and restyle the bar. On creation it copies the login session, wallet, worker list and
 * worker name from the launching Intent into MAPP's static fields, but only when all four are
 * present. It then applies the saved language to the resources and sends an Analytics screen view.
 * It also acquires two wake locks and shows a battery-optimization dialog when the app is not
 * exempt. Back presses go through ExitHandler, and onDestroy releases the wake locks and dismisses
 * that dialog.
 */
package io.zentaza.mibplustestnet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.iid.FirebaseInstanceId;

import io.zentaza.mibplustestnet.app.MAPP;
import io.zentaza.mibplustestnet.model.Session;
import io.zentaza.mibplustestnet.model.Wallet;
import io.zentaza.mibplustestnet.util.DebugLog;
import io.zentaza.mibplustestnet.util.PrefsHelper;

import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends BaseActivity implements View.OnClickListener, SetActivity.OnSetActivityListener {

    // main view
    /*
        Wallet View
    */
    @BindView(R.id.tvBtnWallet)
    TextView tvBtnWallet;
    @BindView(R.id.tvWallet)
    TextView tvWallet;
    @BindView(R.id.rlBtnWallet)
    RelativeLayout rlBtnWallet;
    /*
        Send View
    */
    @BindView(R.id.tvBtnSend)
    TextView tvBtnSend;
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.rlBtnSend)
    RelativeLayout rlBtnSend;
    /*
        Receive View
    */
    @BindView(R.id.tvBtnReceive)
    TextView tvBtnReceive;
    @BindView(R.id.tvReceive)
    TextView tvReceive;
    @BindView(R.id.rlBtnReceive)
    RelativeLayout rlBtnReceive;
    /*
        settings View
    */
    @BindView(R.id.tvBtnSet)
    TextView tvBtnSet;
    @BindView(R.id.tvSet)
    TextView tvSet;
    @BindView(R.id.rlBtnSet)
    RelativeLayout rlBtnSet;
    @BindView(R.id.rlButtomSec)
    RelativeLayout rlButtomSec;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /*
        Center Button
    */
    @BindView(R.id.tvBtnHome)
    TextView tvBtnHome;

    public MainPagerAdapter pagerAdapter;
    /**
     * Created near the end of onCreate, and onBackPressed dereferences it, so back handling
     * depends on onCreate having completed.
     */
    private ExitHandler exitHandler;
    /**
     * Returned by MainPagerAdapter.getCount and must stay in step with getItem, which maps only
     * positions 0 to 4 and returns null beyond them.
     */
    public int pageCount = 5;

    /**
     * Set in onCreate only when the saved language is "ko" or "en"; for any other value it stays
     * null when copied into the Configuration.
     */
    public Locale locale;

    /**
     * All five pages are built once when the activity object is created, so the adapter hands back
     * these same instances every time rather than creating one per position.
     */
    public WalletFragment walletFragment = new WalletFragment(this,this);
    public SendActivity sendFragment = new SendActivity(this,this);
    public HomeFragment homeFragment = new HomeFragment(this,this);
    public ReceiveActivity receiveFragment = new ReceiveActivity(this,this);
    public SetActivity setFragment = new SetActivity(this,this);
    /**
     * Consumed by onRetry: when true, the next retry clears it and opens the store listing, which
     * also finishes this activity.
     */
    public boolean pendingStoreRedirect = false;

    /**
     * super is not called, so the default back behaviour never runs and the activity closes only
     * through ExitHandler's double-press rule.
     */
    @Override
    public void onBackPressed() {
        exitHandler.handleBackPress();
    }

    @Override
    public void onRetry() {
        DebugLog.logDebug("mDialogOK");
        // The flag is cleared before redirecting, so a repeated retry callback cannot open the
        // store a second time.
        if (pendingStoreRedirect) {
            pendingStoreRedirect = false;

            MainActivity.this.openPlayStoreListing();
        }
    }

    @Override
    public void onRefresh() {
        DebugLog.logDebug("mDialogCancel");
    }

    /**
     * Position order here (0 wallet, 1 send, 2 home, 3 receive, 4 settings) is the same index
     * scheme that onClick and onPageSelected use, so all three must change together.
     */
    public class MainPagerAdapter extends FragmentStatePagerAdapter {
        public MainPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Returns the prebuilt field for the position, never a new fragment.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return walletFragment;
            }
            else if (position == 1) {
                return sendFragment;
            }
            else if (position == 2) {
                return homeFragment;
            }
            else if (position == 3) {
                return receiveFragment;
            }
            else if (position == 4) {
                return setFragment;
            }
            else {
                return null;
            }
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // The first token request's result is discarded; each later call fetches the current token
        // again, which is null until Firebase has issued one.
        FirebaseInstanceId.getInstance().getToken();
        if(FirebaseInstanceId.getInstance().getToken() != null) {
            DebugLog.logDebug("devlog, token = " + FirebaseInstanceId.getInstance().getToken());
        }

        // A missing extra yields null, which the check below handles; an extra of a different type
        // would fail the cast with a ClassCastException.
        final Session mLoginSessionData = (Session)getIntent().getSerializableExtra("arg_login_session_data");
        final Wallet mLoginSuccessUserData = (Wallet)getIntent().getSerializableExtra("arg_login_success_user_data");
        final ArrayList mUserWorkerDataList_Revise = (ArrayList)getIntent().getSerializableExtra("arg_user_worker_list_data");
        final String mWorkerName = getIntent().getStringExtra("arg_worker_name");

        // MAPP is overwritten only when all three objects are non-null and the worker name is
        // non-empty; otherwise whatever MAPP already holds is left untouched.
        if (mLoginSessionData != null && mLoginSuccessUserData != null && mUserWorkerDataList_Revise != null && ! TextUtils.isEmpty(mWorkerName)) {
            MAPP.loginSession = mLoginSessionData;
            MAPP.wallet = mLoginSuccessUserData;
            MAPP.workerList = mUserWorkerDataList_Revise;
            MAPP.workerName = mWorkerName;
            // Stores this device's Settings.Secure.ANDROID_ID through PrefsHelper together with
            // the new login data.
            PrefsHelper.setDeviceUuid(MainActivity.this, Settings.Secure.getString(MainActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID));

            DebugLog.logDebug("devlog mLoginSessionData = " + MAPP.loginSession.getAccessToken());
            DebugLog.logDebug("devlog mLoginSuccessUserData = " + MAPP.wallet.getLoginId());
            // Element 0 is logged only when the worker list has one.
            if (!MAPP.workerList.isEmpty())
                DebugLog.logDebug("devlog mUserWorkerDataList = " + MAPP.workerList.get(0).getDeviceId());
            DebugLog.logDebug("devlog mWorkerName = " + MAPP.workerName);
        }

        // googleAnalytics must be assigned before getTracker runs, because getTracker uses it to
        // build the tracker on first use.
        googleAnalytics = GoogleAnalytics.getInstance(this);
        tracker = getTracker();
        tracker.setScreenName("MainActivity");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        // equals is called on the stored value, so PrefsHelper.getLanguage must return a non-null
        // string here.
        if(PrefsHelper.getLanguage(this).equals("ko")) {
            locale = Locale.KOREAN;
        }
        else if(PrefsHelper.getLanguage(this).equals("en")) {
            locale = Locale.ENGLISH;
        }

        // The locale is pushed into this activity's Resources before the pager is attached, so
        // pages created afterwards resolve strings in that language.
        Configuration conf = new Configuration();
        conf.locale = locale;
        getResources().updateConfiguration(conf, getResources().getDisplayMetrics());

        // Attaching the adapter before setCurrentItem(2) makes the pager open on the home page.
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(2);
        // A limit of 4 keeps every other page alive around any selected page, so with five pages
        // the state adapter never destroys one while switching.
        mViewPager.setOffscreenPageLimit(4);

        // The initial setCurrentItem happens before the listener below is registered, so the bar
        // styling for page 2 is applied here by hand.
        showHomeTab();

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                // Same index-to-tab mapping as getItem; swipes only restyle the bar, because the
                // pager has already moved.
                if (pos == 0) {
                    showWalletTab();
                }
                else if (pos == 1) {
                    showSendTab();
                }
                else if (pos == 2) {
                    showHomeTab();
                }
                else if (pos == 3) {
                    showReceiveTab();
                }
                else if (pos == 4) {
                    showSetTab();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        // All five controls share onClick, which tells them apart by view id.
        rlBtnWallet.setOnClickListener(this);
        rlBtnSend.setOnClickListener(this);
        tvBtnHome.setOnClickListener(this);
        rlBtnReceive.setOnClickListener(this);
        rlBtnSet.setOnClickListener(this);

        exitHandler = new ExitHandler(this);

        // Runs on every onCreate, so each new instance replaces the static wakeLock with a freshly
        // acquired one and may show the battery dialog again.
        setupPowerSettings();
    }

    /**
     * A tap moves the pager and styles the bar directly; when the page actually changes,
     * onPageSelected styles it again, which gives the same result because each show method sets
     * all four buttons.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBtnWallet :
                mViewPager.setCurrentItem(0);
                showWalletTab();
                break;
            case R.id.rlBtnSend :
                mViewPager.setCurrentItem(1);
                showSendTab();
                break;
            case R.id.tvBtnHome :
                mViewPager.setCurrentItem(2);
                showHomeTab();
                break;
            case R.id.rlBtnReceive :
                mViewPager.setCurrentItem(3);
                showReceiveTab();
                break;
            case R.id.rlBtnSet :
                mViewPager.setCurrentItem(4);
                showSetTab();
                break;
        }
    }

    /**
     * Listener callback that closes this activity.
     */
    @Override
    public void initDialog() {
        finish();
    }

    /**
     * Each show method sets all four buttons and labels, so the result never depends on the
     * previous tab: the chosen tab gets its _01 drawable and cffffff text, the rest their plain
     * drawable and c62636a.
     */
    private void showWalletTab() {
        tvBtnWallet.setBackgroundResource(R.drawable.btn_wallet_01);
        tvBtnSend.setBackgroundResource(R.drawable.btn_send);
        tvBtnReceive.setBackgroundResource(R.drawable.btn_receive);
        tvBtnSet.setBackgroundResource(R.drawable.btn_setting);

        tvWallet.setTextColor(getResources().getColor(R.color.cffffff));
        tvSend.setTextColor(getResources().getColor(R.color.c62636a));
        tvReceive.setTextColor(getResources().getColor(R.color.c62636a));
        tvSet.setTextColor(getResources().getColor(R.color.c62636a));
    }

    private void showSendTab() {
        tvBtnWallet.setBackgroundResource(R.drawable.btn_wallet);
        tvBtnSend.setBackgroundResource(R.drawable.btn_send_01);
        tvBtnReceive.setBackgroundResource(R.drawable.btn_receive);
        tvBtnSet.setBackgroundResource(R.drawable.btn_setting);

        tvWallet.setTextColor(getResources().getColor(R.color.c62636a));
        tvSend.setTextColor(getResources().getColor(R.color.cffffff));
        tvReceive.setTextColor(getResources().getColor(R.color.c62636a));
        tvSet.setTextColor(getResources().getColor(R.color.c62636a));
    }

    /**
     * Home has no button among the four, so every button gets its plain drawable and every label
     * c62636a.
     */
    private void showHomeTab() {
        tvBtnWallet.setBackgroundResource(R.drawable.btn_wallet);
        tvBtnSend.setBackgroundResource(R.drawable.btn_send);
        tvBtnReceive.setBackgroundResource(R.drawable.btn_receive);
        tvBtnSet.setBackgroundResource(R.drawable.btn_setting);

        tvWallet.setTextColor(getResources().getColor(R.color.c62636a));
        tvSend.setTextColor(getResources().getColor(R.color.c62636a));
        tvReceive.setTextColor(getResources().getColor(R.color.c62636a));
        tvSet.setTextColor(getResources().getColor(R.color.c62636a));
    }

    private void showReceiveTab() {
        tvBtnWallet.setBackgroundResource(R.drawable.btn_wallet);
        tvBtnSend.setBackgroundResource(R.drawable.btn_send);
        tvBtnReceive.setBackgroundResource(R.drawable.btn_receive_01);
        tvBtnSet.setBackgroundResource(R.drawable.btn_setting);

        tvWallet.setTextColor(getResources().getColor(R.color.c62636a));
        tvSend.setTextColor(getResources().getColor(R.color.c62636a));
        tvReceive.setTextColor(getResources().getColor(R.color.cffffff));
        tvSet.setTextColor(getResources().getColor(R.color.c62636a));
    }

    private void showSetTab() {
        tvBtnWallet.setBackgroundResource(R.drawable.btn_wallet);
        tvBtnSend.setBackgroundResource(R.drawable.btn_send);
        tvBtnReceive.setBackgroundResource(R.drawable.btn_receive);
        tvBtnSet.setBackgroundResource(R.drawable.btn_setting_01);

        tvWallet.setTextColor(getResources().getColor(R.color.c62636a));
        tvSend.setTextColor(getResources().getColor(R.color.c62636a));
        tvReceive.setTextColor(getResources().getColor(R.color.c62636a));
        tvSet.setTextColor(getResources().getColor(R.color.cffffff));
    }

    /**
     * Holds the time of the last back press and the toast shown for it; one instance is created
     * per activity in onCreate.
     */
    public class ExitHandler {
        private Toast toast;
        /**
         * Starts at 0, so the first press is always later than 0 + 2000 and only shows the toast.
         */
        private long lastBackPressTime = 0;
        private Activity activity;

        public ExitHandler(Activity activity) { this.activity = activity; }

        // A second back press within two seconds closes the activity
        public void handleBackPress() {
            // Example: a press at t=10000 stores 10000 and shows the toast; a press at 11500 is
            // within 10000+2000 and closes the activity, while one at 12500 restarts the window
            // instead.
            if (System.currentTimeMillis() > lastBackPressTime + 2000) {
                lastBackPressTime = System.currentTimeMillis();
                showExitToast();
                return;
            }

            // Only reached inside the window, and the window is opened only together with
            // showExitToast, so toast is always set here.
            if (System.currentTimeMillis() <= lastBackPressTime + 2000) {
                homeFragment.onStop();

                finish();
                // Cancelling removes the exit hint, which would otherwise stay on screen after the
                // activity has closed.
                toast.cancel();
            }
        }

        private void showExitToast() {
            // Each call replaces the field, so handleBackPress cancels the most recently shown
            // toast.
            toast = Toast.makeText(activity, MainActivity.this.getString(R.string.EXIT_MSG), Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is posted as an ActivityResultEvent through SharedInstance first, whatever
        // its request code, and only then passed to super.
        SharedInstance.getInstance().post(new ActivityResultEvent(
                requestCode,
                resultCode,
                data
        ));

        DebugLog.logDebug("IntentIntegrator.REQUEST_CODE : 2001");
        super.onActivityResult(requestCode, resultCode, data);

        // For request code 1006 with RESULT_OK, the task is sent to the back, the activity
        // finishes and the process kills itself, so nothing after this runs.
        if (RESULT_OK == resultCode && 1006 == requestCode) {
            DebugLog.logDebug("exit");

            moveTaskToBack(true);
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        DebugLog.logDebug("main onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.logDebug("main onDestroy");
        // setWakeLockHeld reads wakeLock.isHeld before its null check, so this relies on
        // setupPowerSettings having created the static lock.
        setWakeLockHeld(false);
        if (screenWakeLock != null) {
            // screenWakeLock was acquired in setupPowerSettings, so releasing it here balances
            // that acquire.
            screenWakeLock.release();
        }
        // Non-null only if setupPowerSettings showed the dialog; dismissing it here keeps the
        // window from outliving the activity.
        if(batteryDialog != null) {
            DebugLog.logDebugSection("Alert Dialog dissmiss");
            batteryDialog.dismiss();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLog.logDebug("main onPause");
    }

    @Override
    public void onResume() {
        // Each resume records another MainActivity screen view through the static tracker set up
        // in onCreate.
        super.onResume();
        DebugLog.logDebug("main onResume");
        tracker.setScreenName("MainActivity");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Static, so the Analytics instance and its tracker are shared by every MainActivity instance
     * and survive recreation.
     */
    private static GoogleAnalytics googleAnalytics;
    private static Tracker tracker;

    /**
     * Builds the tracker only on first use; synchronized keeps concurrent callers from creating
     * two trackers in the gap between the null check and the assignment.
     */
    synchronized public Tracker getTracker() {
        if(tracker == null) {
            tracker = googleAnalytics.newTracker("UA-000000000-0");
            // The new tracker also reports uncaught exceptions and collects the advertising ID.
            tracker.enableExceptionReporting(true);
            tracker.enableAdvertisingIdCollection(true);
        }
        return tracker;
    }

    @Override
    public void onStart() {
        super.onStart();
        DebugLog.logDebug("main onStart");
    }

    /**
     * Static so that setWakeLockHeld can use it without an instance; setupPowerSettings assigns
     * it.
     */
    private static PowerManager.WakeLock wakeLock;
    private PowerManager.WakeLock screenWakeLock;

    /**
     * Returns true only when the call changed the lock: it acquires when asked to hold a lock that
     * is free, and releases when asked to free a held one. A request that matches the current
     * state returns false; for example, true on a held lock does nothing.
     */
    public static boolean setWakeLockHeld(boolean isHeld) {
        if (isHeld && !wakeLock.isHeld()) {
            if (wakeLock != null) {
                wakeLock.acquire();
                return true;
            }
        }
        else {
            if (!isHeld && wakeLock.isHeld()) {
                if (wakeLock != null) {
                    wakeLock.release();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The static lock uses FULL_WAKE_LOCK with ON_AFTER_RELEASE to keep screen and CPU on and to
     * keep the screen lit briefly after release; a second, SCREEN_DIM lock is held per instance.
     */
    @SuppressLint("InvalidWakeLockTag")
    public void setupPowerSettings() {
        // 버전 체크 :: 화면 꺼짐방지를 위한 설정
        PowerManager powerManager;

        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "GangstarGreeActivity");

        setWakeLockHeld(true);

        // This screen lock belongs to this instance; onDestroy releases it with the static one.
        screenWakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, getClass().getName());
        if (screenWakeLock != null) {
            screenWakeLock.acquire();
        }

        // The exemption can only be queried from API 23 (M); below that, needOpt is set to true
        // without checking.
        boolean needOpt;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!powerManager.isIgnoringBatteryOptimizations(getApplicationContext().getPackageName())) {
                needOpt = true;
            } else {
                needOpt = false;
            }
        } else {
            needOpt = true;
        }

        if (needOpt) { // OPT 최적화 미사용 상태라면, 배터리 최적화 Dialog 띄우기
            // builder.show returns the dialog that is stored in batteryDialog, so onDestroy can
            // dismiss it; the negative button only shows a toast.
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getText(R.string.authuse)).setMessage(getResources().getText(R.string.optimization)).setPositiveButton(getResources().getText(R.string.pop_button_yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        String packageName = MainActivity.this.getPackageName();
                        Intent intent = new Intent();
                        PowerManager pwMmr = (PowerManager) MainActivity.this.getSystemService(Context.POWER_SERVICE);

                        // The exemption is checked again at tap time: if it is already granted,
                        // the general optimization list opens; otherwise a request for this
                        // package is sent with a package: URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (pwMmr.isIgnoringBatteryOptimizations(packageName)) {
                                intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                            } else {
                                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                                intent.setData(Uri.parse("package:" + packageName));
                            }

                            MainActivity.this.startActivity(intent);

                        }
                    } catch (Exception e) {
                        // Any exception thrown while starting the settings screen is caught and
                        // printed, so the dialog click does not propagate it.
                        e.printStackTrace();
                    }
                }
            }).setNegativeButton(getResources().getText(R.string.pop_button_no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(MainActivity.this, MainActivity.this.getResources().getText(R.string.authcancle), Toast.LENGTH_SHORT).show();
                }
            }).create();
            batteryDialog = builder.show();
        }
    }

    public void openPlayStoreListing() {
        // Opens the Google Play listing for this app's own package through a VIEW intent, then
        // finishes this activity.
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en")));
        finish();
    }

    /**
     * Stays null unless setupPowerSettings showed the battery dialog.
     */
    private DialogInterface batteryDialog = null;

}
