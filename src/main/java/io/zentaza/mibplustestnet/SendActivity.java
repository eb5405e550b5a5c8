/*
 * A send screen, shown as a fragment, where the user enters an amount and a recipient, given
 * either as a wallet address (typed or read from a QR scan) or as an email address. Text watchers
 * on the three inputs set validity flags, and updateSendButton combines those flags with the
 * current mode to enable the send button. A tap on send calls ApiClient.withdraw or
 * withdrawWithEmail. A successful send clears the inputs and calls refreshBalance, which fetches
 * the user's wallet, stores it in the shared MAPP.wallet and redraws the balance. Scan results
 * reach this fragment as ActivityResultEvent objects through the SharedInstance bus, so the
 * fragment registers in onCreateView and unregisters in onDestroyView.
 */
package io.zentaza.mibplustestnet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.integration.android.IntentIntegrator;
import com.squareup.otto.Subscribe;

import io.zentaza.mibplustestnet.app.MAPP;
import io.zentaza.mibplustestnet.barcode.BarcodeCaptureActivity;
import io.zentaza.mibplustestnet.dialog.CustomProgressDialog;
import io.zentaza.mibplustestnet.model.NotificationSettings;
import io.zentaza.mibplustestnet.model.Receipt;
import io.zentaza.mibplustestnet.model.Token;
import io.zentaza.mibplustestnet.model.Wallet;
import io.zentaza.mibplustestnet.network.model.ResultPair;
import io.zentaza.mibplustestnet.network.model.TransferRequest;
import io.zentaza.mibplustestnet.util.ApiClient;
import io.zentaza.mibplustestnet.util.DebugLog;
import io.zentaza.mibplustestnet.util.DecimalInputFilter;
import io.zentaza.mibplustestnet.util.PrefsHelper;
import io.zentaza.mibplustestnet.util.Utils;

import java.util.regex.Pattern;

import org.web3j.utils.Convert;

import me.grantland.widget.AutofitTextView;

/**
 * Implements View.OnClickListener so that one onClick method handles the address tab, the email
 * tab, the send button and the QR scan button.
 */
public class SendActivity extends ProgressFragment implements View.OnClickListener {
    @BindView(R.id.rlContents)
    RelativeLayout rlContents;
    @BindView(R.id.rlTopSection)
    RelativeLayout rlTopSection;
    @BindView(R.id.tvBtnSend)
    TextView tvBtnSend;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llTabSec)
    LinearLayout llTabSec;
    @BindView(R.id.tvBtnBack)
    TextView tvBtnBack;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tvLine1)
    TextView tvLine1;
    @BindView(R.id.rlInputSection)
    RelativeLayout rlInputSection;
    @BindView(R.id.tvLine2)
    TextView tvLine2;
    @BindView(R.id.rlScanSection)
    RelativeLayout rlScanSection;
    @BindView(R.id.rlBalanceSec)
    RelativeLayout rlBalanceSec;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.rlBalanceInfo)
    RelativeLayout rlBalanceInfo;
    @BindView(R.id.tvFeeName)
    TextView tvFeeName;
    @BindView(R.id.tvFeeIcon)
    TextView tvFeeIcon;
    @BindView(R.id.tvFee)
    TextView tvFee;
    @BindView(R.id.tvFeeUnit)
    TextView tvFeeUnit;
    @BindView(R.id.tvSendTitle)
    TextView tvSendTitle;
    @BindView(R.id.tvBalance)
    AutofitTextView tvBalance;

    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.tvLine4)
    TextView tvLine4;
    @BindView(R.id.tvSumAmount)
    TextView tvSumAmount;
    @BindView(R.id.tvSumUnit)
    TextView tvSumUnit;
    @BindView(R.id.tvLine5)
    TextView tvLine5;
    @BindView(R.id.tvBalanceInfo)
    TextView tvBalanceInfo;
    @BindView(R.id.tvBalanceInfoUnit)
    TextView tvBalanceInfoUnit;
    @BindView(R.id.tvMinimumInfo)
    TextView tvMinimumInfo;
    @BindView(R.id.tvPayoutTitle)
    TextView tvPayoutTitle;
    @BindView(R.id.tvPayoutInfo)
    TextView tvPayoutInfo;
    @BindView(R.id.rlEmailSection)
    RelativeLayout rlEmailSection;
    @BindView(R.id.rlEmailBg)
    RelativeLayout rlEmailBg;
    @BindView(R.id.tvBtnQrCodeScan)
    TextView tvBtnQrCodeScan;
    @BindView(R.id.rlBtnAddress)
    RelativeLayout rlBtnAddress;
    @BindView(R.id.tvBtnAddress)
    TextView tvBtnAddress;
    @BindView(R.id.tvBtnEmail)
    TextView tvBtnEmail;
    @BindView(R.id.tvBtnEmailIcon)
    TextView tvBtnEmailIcon;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvIconX)
    TextView tvIconX;
    @BindView(R.id.tvSendErrorInfo)
    TextView tvSendErrorInfo;
    @BindView(R.id.tvWalletAddr)
    TextView tvWalletAddr;
    @BindView(R.id.etInputAmount)
    EditText etInputAmount;
    @BindView(R.id.rlAddress)
    RelativeLayout rlAddress;
    @BindView(R.id.etWalletAddr)
    EditText etWalletAddr;
    @BindView(R.id.rlBtnEmail)
    RelativeLayout rlBtnEmail;
    @BindView(R.id.tvAddressIcon)
    TextView tvAddressIcon;
    @BindView(R.id.tvAddressIconOff)
    TextView tvAddressIconOff;
    @BindView(R.id.tvAddrConfirm)
    TextView tvAddrConfirm;
    @BindView(R.id.etEmailWalletAddr)
    EditText etEmailWalletAddr;
    @BindView(R.id.tvEmailAddrConfirm)
    TextView tvEmailAddrConfirm;
    @BindView(R.id.tvEmailIconX)
    TextView tvEmailIconX;
    @BindView(R.id.tvEmailLine1)
    TextView tvEmailLine1;
    @BindView(R.id.rlEmailInputAddr)
    RelativeLayout rlEmailInputAddr;
    @BindView(R.id.tvEmailWalletAddr)
    TextView tvEmailWalletAddr;
    @BindView(R.id.rlInputAddr)
    RelativeLayout rlInputAddr;

    /**
     * Set by the text watchers and read only by updateSendButton. The wallet flag needs only
     * non-empty text, while the email flag requires Utils.isValidEmail to pass.
     */
    public boolean walletAddrValid = false;
    public boolean emailAddrValid = false;
    public boolean amountValid = false;
    Unbinder unbinder;

    /**
     * showAddressSection and showEmailSection set exactly one of these to true. Before the first
     * call both are false, and in that state updateSendButton changes nothing and a send tap does
     * nothing.
     */
    public boolean addressMode = false;
    public boolean emailMode = false;

    /**
     * Kept in step with the focus listeners, then read and cleared in setUserVisibleHint when the
     * page is hidden, so it knows whether to dismiss the keyboard.
     */
    public boolean walletAddrFocused = false;
    public boolean emailAddrFocused = false;
    public boolean amountFocused = false;

    public ResultPair walletInfoHolder = new ResultPair();
    public TransferRequest transferInfoHolder = new TransferRequest();

    /**
     * Null until the amount watcher first runs with text, then set to "0" for an unusable amount
     * or to the trimmed amount with spaces removed. updateSendButton requires it to be non-empty.
     */
    private String sendAmount = null;

    /**
     * Created in onCreate and shown before each transfer request. It is dismissed by the send
     * error callback or by the refreshBalance callbacks that follow a successful send.
     */
    private CustomProgressDialog progressDialog = null;
    /**
     * Static, so every instance of this fragment shares one GoogleAnalytics handle and one
     * Tracker, which getTracker creates the first time it is needed.
     */
    private static GoogleAnalytics googleAnalytics;
    private static Tracker tracker;

    public MainActivity mainActivity;

    /**
     * Only mainActivity is stored, and the Context argument is ignored. When Android recreates the
     * fragment it uses the no-argument constructor, which leaves mainActivity null.
     */
    @SuppressLint("ValidFragment")
    public SendActivity(Context context, MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public SendActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is built from the host activity, so it exists before any send or refresh
        // callback tries to show or dismiss it.
        progressDialog = new CustomProgressDialog(this.getActivity());
    }

    private IntentIntegrator helper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        DebugLog.logDebug("SendActivity onCreate~!");
        View view = inflater.inflate(R.layout.activity_send, null);
        // The returned Unbinder is kept so that onDestroyView can release the bound views. After
        // that release the @BindView fields are null.
        unbinder = ButterKnife.bind(this, view);
        // Registering with the bus lets the @Subscribe method below receive ActivityResultEvent
        // posts. It is paired with unregister in onDestroyView.
        SharedInstance.getInstance().register(this);

        googleAnalytics = GoogleAnalytics.getInstance(getContext()); //get GoogleAnalytics instance.
        // This must come after googleAnalytics is assigned, because getTracker uses it to create
        // the tracker when none exists yet.
        tracker = getTracker();

        tracker.setScreenName("SendActivity");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        helper = new IntentIntegrator(getActivity());

        // Shows the cached balance straight away, before any refresh. Only the first wallet item
        // is read, so an empty item list would throw IndexOutOfBoundsException. An empty balance
        // string leaves the layout's default text in place.
        if(MAPP.wallet == null) {
           tvBalance.setText("0");
        } else {
            String mibm =MAPP.wallet.getItems().get(0).getBalance();
            if (!TextUtils.isEmpty(mibm)) {
                tvBalance.setText(Utils.formatEther(mibm));
            }
        }

        // setFilters replaces all earlier filters rather than adding to them. This digits-only
        // filter stays until the amount watcher first fires and installs DecimalInputFilter(15,
        // 2).
        etInputAmount.setFilters(new InputFilter[]{Utils.digitsOnlyFilter});
        // Disabled until the watchers report valid input through updateSendButton.
        tvBtnSend.setEnabled(false);
        etWalletAddr.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The address format is not checked here, so any non-empty text, including a
                // scanned value, counts as a valid recipient.
                if (etWalletAddr.getText().toString().isEmpty()) {
                    DebugLog.logDebug("비었음");
                    walletAddrValid = false;
                } else {
                    DebugLog.logDebug("안비었음");
                    walletAddrValid = true;

                }
                updateSendButton();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        etWalletAddr.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    DebugLog.logDebug("etWalletAddr on");
                    walletAddrFocused = true;
                } else {
                    DebugLog.logDebug("etWalletAddr off");
                    walletAddrFocused = false;
                }
            }
        });

        etEmailWalletAddr.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                DebugLog.logDebug("etEmailWalletAddr.getText().toString().length() : " + etEmailWalletAddr.getText().toString().length());
                if (etEmailWalletAddr.getText().toString().isEmpty()) {
                    tvEmailAddrConfirm.setText("");
                } else {
                    tvEmailAddrConfirm.setText(getResources().getText(R.string.send_idemail_alert01));
                }

                // Both branches set the confirm text: a valid email clears it and an invalid one
                // shows register_alert04. So this check decides the message that remains after the
                // lines above.
                if (Utils.isValidEmail(etEmailWalletAddr.getText().toString())) {
                    DebugLog.logDebug("이메일 사용가능");
                    emailAddrValid = true;
                    tvEmailAddrConfirm.setText("");
                } else {
                    DebugLog.logDebug("이메일 사용불가");
                    emailAddrValid = false;
                    tvEmailAddrConfirm.setText(getResources().getText(R.string.register_alert04));
                }

                // The X icon is set visible by a rejected email send, and it is hidden again as
                // soon as the recipient text changes.
                tvEmailIconX.setVisibility(View.INVISIBLE);
                updateSendButton();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        etEmailWalletAddr.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    emailAddrFocused = true;
                } else {
                    emailAddrFocused = false;
                }
            }
        });

        etInputAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The filter is installed again on every edit. This also undoes the digits-only
                // filter that onClick installs before a send, once the user types.
                etInputAmount.setFilters(new InputFilter[]{new DecimalInputFilter(15, 2)});
                if (!TextUtils.isEmpty(etInputAmount.getText().toString())) {
                    DebugLog.logDebug("wooks, trim() = " + Utils.addDecimalStrings(etInputAmount.getText().toString().trim(), tvFee.getText().toString().trim()));
                    // The total shown is amount plus fee as decimal strings. For example, an
                    // amount of "1.5" and a fee of "0.01" display "1.51". The total is shown even
                    // when the amount is later judged invalid.
                    tvSumAmount.setText(Utils.addDecimalStrings(etInputAmount.getText().toString().trim(), tvFee.getText().toString().trim()));

                    // A lone "." in either field cannot be used as a number, so the amount is
                    // treated as "0" and marked invalid.
                    if (etInputAmount.getText().toString().trim().equals(".") || tvFee.getText().toString().trim().equals(".")) {
                        sendAmount = "0";
                        amountValid = false;
                    } else {
                        sendAmount = etInputAmount.getText().toString().trim();

                        if (sendAmount == null || TextUtils.isEmpty(sendAmount)) {
                            sendAmount = "0";
                            amountValid = false;
                        } else {
                            // Spaces are removed before the pattern check, so "1 5" becomes "15"
                            // and passes.
                            if (!TextUtils.isEmpty(sendAmount) && containsSpace(sendAmount)) {
                                sendAmount = sendAmount.replaceAll(" ", "");
                            }

                            // Only digits and dots are accepted. For example, "2.75" sets
                            // amountValid to true, while "2,75" sets it to false.
                            if (Pattern.matches("^[0-9\\.]*$", sendAmount)) {
                                DebugLog.logDebugSection("mSendMib = " + sendAmount);
                                amountValid = true;
                            } else {
                                DebugLog.logError("Not an integer");
                                amountValid = false;
                            }
                        }
                    }
                } else {
                    // An empty field resets the total to "0" and makes the amount invalid, so the
                    // send button turns gray.
                    tvSumAmount.setText("0");
                    amountValid = false;
                }
                // Runs after every edit, so the button state always reflects the most recent text
                // in all three fields.
                updateSendButton();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        etInputAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    amountFocused = true;
                } else {
                    amountFocused = false;
                }
            }
        });

        rlBtnAddress.setOnClickListener(this);
        rlBtnEmail.setOnClickListener(this);
        tvBtnSend.setOnClickListener(this);
        tvBtnQrCodeScan.setOnClickListener(this);

        // Starts in address mode. Clearing the fields fires each watcher, which leaves amountValid
        // and walletAddrValid false.
        showAddressSection();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.logDebug("send onResume");
        // A screen view is reported on every resume, in addition to the one sent in onCreateView.
        tracker.setScreenName("SendActivity");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Synchronized lazy creation of the shared static tracker. If googleAnalytics were still null
     * when the tracker is missing, this call would throw NullPointerException.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = googleAnalytics.newTracker("UA-XXXXXXXXX-X");
            tracker.enableExceptionReporting(true);
            tracker.enableAdvertisingIdCollection(true);
        }
        return tracker;
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the views are unbound stops a late bus event from writing to a
        // released view.
        SharedInstance.getInstance().unregister(this);
        super.onDestroyView();
        // After this call the bound fields are null. applyBalance checks tvBalance because network
        // callbacks can arrive after this point.
        this.unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Switching tabs clears every input and fetches the balance without showing a toast.
            case R.id.rlBtnAddress: {
                showAddressSection();
                refreshBalance(false);
                break;
            }

            case R.id.rlBtnEmail: {
                showEmailSection();
                refreshBalance(false);
                break;
            }

            case R.id.tvBtnSend: {
                DebugLog.logDebug("send");
                // With an empty amount only the error text is shown, and no request is made.
                if (etInputAmount.getText().toString().length() == 0) {

                    tvSendErrorInfo.setText(getResources().getText(R.string.send_address_text04));
                } else {
                    // The button is disabled to block repeated taps while the request runs. It
                    // becomes enabled again only when a later edit passes updateSendButton.
                    etInputAmount.setFilters(new InputFilter[]{Utils.digitsOnlyFilter});
                    tvBtnSend.setEnabled(false);
                    // The current mode picks the endpoint. If neither mode is set, nothing is
                    // sent.
                    if (addressMode) {
                        DebugLog.logDebug("qr code");
                        sendToAddress();
                    } else if (emailMode) {
                        DebugLog.logDebug("email");
                        sendToEmail();
                    }
                }
                break;
            }

            case R.id.tvBtnQrCodeScan: {
                DebugLog.logDebug("qrcode scan");
                startQrScan();
                break;
            }
        }
    }

    /**
     * Shows the address and scan areas, hides the email area and sets the mode flags. Every input
     * is then cleared so that no value carries over from the other tab, and each cleared field
     * fires its watcher.
     */
    private void showAddressSection() {
        rlAddress.setVisibility(View.VISIBLE);
        tvAddressIconOff.setVisibility(View.INVISIBLE);
        rlScanSection.setVisibility(View.VISIBLE);
        rlEmailSection.setVisibility(View.GONE);
        rlEmailBg.setVisibility(View.INVISIBLE);
        tvBtnEmail.setVisibility(View.VISIBLE);
        addressMode = true;
        emailMode = false;

        etEmailWalletAddr.setText("");
        etInputAmount.setText("");
        etWalletAddr.setText("");
        etInputAmount.setText("");
        tvEmailAddrConfirm.setText("");
        tvIconX.setVisibility(View.INVISIBLE);
    }

    /**
     * The email counterpart of showAddressSection. It swaps which areas are visible, sets
     * emailMode and clears the same inputs, which fires their watchers.
     */
    private void showEmailSection() {
        rlAddress.setVisibility(View.INVISIBLE);
        tvAddressIconOff.setVisibility(View.VISIBLE);
        rlScanSection.setVisibility(View.GONE);
        rlEmailSection.setVisibility(View.VISIBLE);
        rlEmailBg.setVisibility(View.VISIBLE);
        tvBtnEmail.setVisibility(View.INVISIBLE);
        addressMode = false;
        emailMode = true;

        etEmailWalletAddr.setText("");
        etInputAmount.setText("");
        etWalletAddr.setText("");
        etInputAmount.setText("");
        tvEmailAddrConfirm.setText("");
        tvIconX.setVisibility(View.INVISIBLE);
    }

    /**
     * The send button is red and enabled only when the active mode's recipient flag, amountValid
     * and a non-empty sendAmount all hold. In every other case it is gray and disabled.
     */
    private void updateSendButton() {
        if (addressMode) {
            if (walletAddrValid && amountValid && !TextUtils.isEmpty(sendAmount)) {
                tvBtnSend.setEnabled(true);
                tvBtnSend.setBackgroundResource(R.drawable.btn_red_01);
            } else {
                tvBtnSend.setEnabled(false);
                tvBtnSend.setBackgroundResource(R.drawable.btn_gray_01);
            }
        } else if (emailMode) {
            if (emailAddrValid && amountValid && !TextUtils.isEmpty(sendAmount)) {
                tvBtnSend.setEnabled(true);
                tvBtnSend.setBackgroundResource(R.drawable.btn_red_01);
            } else {
                tvBtnSend.setEnabled(false);
                tvBtnSend.setBackgroundResource(R.drawable.btn_gray_01);
            }
        }
    }

    /**
     * The scan is started from the host activity, so its result goes to the activity rather than
     * to this fragment. The subscriber below handles request code 2001 when an event carrying that
     * code is posted.
     */
    private void startQrScan() {
        Intent intent = new Intent(getActivity(), BarcodeCaptureActivity.class);
        getActivity().startActivityForResult(intent, 2001);
    }

    /**
     * The bus subscriber first passes the event to the fragment's own onActivityResult(int, int,
     * Intent), then handles a scan result itself.
     */
    @Subscribe
    public void onActivityResult(ActivityResultEvent activityResultEvent) {

        onActivityResult(activityResultEvent.getRequestCode(), activityResultEvent.getResultCode(), activityResultEvent.getData());
        DebugLog.logDebug("activityResultEvent.getRequestCode() : " + activityResultEvent.getRequestCode());
        DebugLog.logDebug("activityResultEvent.getResultCode() : " + activityResultEvent.getResultCode());
        DebugLog.logDebug("activityResultEvent.getData() : " + activityResultEvent.getData());
        if (activityResultEvent.getRequestCode() == 2001) {
            // Only RESULT_SUCCESS with data present is taken as a scan. The barcode value is
            // placed in the address field, which triggers the address watcher.
            if (activityResultEvent.getResultCode() == BarcodeCaptureActivity.RESULT_SUCCESS && activityResultEvent.getData() != null) {
                // The scanner returns a Barcode parcelable under the "Barcode" extra key.
                Barcode barcode = activityResultEvent.getData().getParcelableExtra("Barcode");
                DebugLog.logDebug("barcode : " + barcode.displayValue);
                // Setting the text fires the address watcher, which marks the recipient valid and
                // rechecks the send button.
                etWalletAddr.setText(barcode.displayValue);
            }
        }
    }

    /**
     * On becoming visible, the balance is refreshed without a toast. On being hidden, only the
     * first focus flag found to be true is handled: the keyboard is dismissed and that flag is
     * cleared.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            DebugLog.logDebug("in Send");
            refreshBalance(false);
        } else {
            DebugLog.logDebug("out Send");
            if (walletAddrFocused) {
                hideKeyboard(getActivity(), etEmailWalletAddr);
                walletAddrFocused = false;
            } else if (emailAddrFocused) {
                hideKeyboard(getContext(), etInputAmount);
                emailAddrFocused = false;
            } else if (amountFocused) {
                hideKeyboard(getContext(), etWalletAddr);
                amountFocused = false;
            }
        }
    }

    /**
     * Asks the input method manager to hide the soft keyboard for the window that the given
     * EditText belongs to.
     */
    public static void hideKeyboard(Context context, EditText editText) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * A linear scan that stops at the first space and returns false for an empty string, the same
     * result as str.contains(" ").
     */
    private boolean containsSpace(String str) {
        boolean result = false;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == ' ') {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Runs after a successful transfer. It clears the inputs of the mode that was used, and in
     * address mode it also shows the yes icon. refreshBalance(true) then fetches the new balance
     * and dismisses the progress dialog.
     */
    private void onTransferResult(boolean isEmail) {
        if (!isEmail) {
            tvIconX.setBackgroundResource(R.drawable.icon_yes_01);
            tvIconX.setVisibility(View.VISIBLE);
            etWalletAddr.setText("");
            etInputAmount.setText("");
        } else {
            etEmailWalletAddr.setText("");
            etInputAmount.setText("");
            tvEmailAddrConfirm.setText("");
        }

        refreshBalance(true);
    }

    /**
     * A null wallet leaves the stored wallet and display untouched. tvBalance and the context are
     * checked because the callback can arrive after the views have been unbound or the fragment
     * detached.
     */
    private void applyBalance(Wallet wallet, boolean showMessage) {
        if (wallet == null) {
            return;
        }

        // Replaces the shared cached wallet, so code that later reads MAPP.wallet, including the
        // balance check before a send, sees the fresh balance.
        MAPP.wallet = wallet;
        if (tvBalance != null) {
            String mibm =MAPP.wallet.getItems().get(0).getBalance();

            if (!TextUtils.isEmpty(mibm)) {
                tvBalance.setText(Utils.formatEther(mibm));
            }
        }

        // The toast is shown only when the refresh follows a successful send, because only
        // onTransferResult passes true.
        if (showMessage && getContext() != null) {
            Toast.makeText(getContext(), R.string.sentcomplete, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The variable named symbol holds the address of the first wallet item and is passed to
     * withdraw as the first argument. Convert.toWei turns the amount from ether into wei, so "1.5"
     * becomes 1500000000000000000.
     */
    private void sendToAddress() {
        String symbol = MAPP.wallet.getItems().get(0).getAddress();
        String address = etWalletAddr.getText().toString();
        String unitValue = "" + Convert.toWei(etInputAmount.getText().toString(), Convert.Unit.ETHER);
        // The header value is "Bearer " followed by the access token read from preferences and
        // decrypted by Utils.decrypt.
        String auth = "Bearer " + Utils.decrypt(PrefsHelper.getAccessToken(this.getActivity()));

        // An empty value stops the send silently. The button stays disabled, because onClick
        // disabled it before calling this method.
        if (TextUtils.isEmpty(symbol) || TextUtils.isEmpty(address) || TextUtils.isEmpty(unitValue) || TextUtils.isEmpty(auth)) {
            return;
        }

        // Amount plus fee is compared with the cached balance in ether. For example, an amount of
        // 1.5, a fee of 0.01 and a balance of 1.5 give 1.51 > 1.5, so alert04 is shown and no
        // request is made.
        double newSendMIBM = Double.parseDouble(Utils.addDecimalStrings(etInputAmount.getText().toString().trim(), tvFee.getText().toString().trim()));
        double balance = Double.parseDouble(Utils.formatEther(MAPP.wallet.getItems().get(0).getBalance()));

        if (newSendMIBM > balance) {
            DebugLog.logDebug("금액초과");
            tvSendErrorInfo.setText(getResources().getText(R.string.send_address_alert04));
            return;
        }

        ApiClient apiClient = ApiClient.getInstance();

        if (apiClient != null) {
            // The dialog stays up through the request. After a success it is closed by the
            // refreshBalance callbacks, and after an error response it is closed below.
            progressDialog.displayIfHidden();

            apiClient.withdraw(getActivity(), new ApiClient.Callback<Token>() {
                @Override
                public void onSuccess(Token dataModel) {
                    // A null token is ignored, so the inputs stay filled and no refresh starts.
                    if (dataModel == null) {
                        return;
                    }

                    onTransferResult(false);
                }

                @Override
                public void onFailure(String message) {
                }

                @Override
                public void onValidationErrors(NotificationSettings errors) {
                }

                @Override
                public void onErrorResponse(Receipt receipt) {
                    // The dialog is dismissed first, so it closes even when the response is
                    // discarded. A null receipt or a "server error" message shows nothing. Code
                    // -32602 shows alert02 with the no icon, and code -32000 shows the balance
                    // alert04.
                    progressDialog.dismissIfShowing();
                    if (receipt == null || "server error".equals(receipt.getMessage())) {
                        return;
                    }

                    if ("-32602".equals(receipt.getCode())) { // 주소 다름
                        DebugLog.logDebug("주소 다름");
                        tvSendErrorInfo.setText(getResources().getText(R.string.send_address_alert02));
                        tvIconX.setVisibility(View.VISIBLE);
                        tvIconX.setBackgroundResource(R.drawable.icon_no_01);
                    } else if ("-32000".equals(receipt.getCode())) { // 금액초과
                        DebugLog.logDebug("금액초과");
                        tvSendErrorInfo.setText(getResources().getText(R.string.send_address_alert04));
                    }
                }
            }, symbol, address, unitValue, auth);
        }
    }

    /**
     * Follows the same checks and request as sendToAddress, with the recipient taken from the
     * email field and the request sent through withdrawWithEmail.
     */
    private void sendToEmail() {
        String symbol = MAPP.wallet.getItems().get(0).getAddress();
        String address = etEmailWalletAddr.getText().toString();
        String unitValue = "" + Convert.toWei(etInputAmount.getText().toString(), Convert.Unit.ETHER);
        String auth = "Bearer " + Utils.decrypt(PrefsHelper.getAccessToken(this.getActivity()));

        if (TextUtils.isEmpty(symbol) || TextUtils.isEmpty(address) || TextUtils.isEmpty(unitValue) || TextUtils.isEmpty(auth)) {
            return;
        }

        double newSendMIBM =Double.parseDouble(Utils.addDecimalStrings(etInputAmount.getText().toString().trim(), tvFee.getText().toString().trim()));
        double balance = Double.parseDouble(Utils.formatEther(MAPP.wallet.getItems().get(0).getBalance()) );

        if (newSendMIBM > balance) {
            DebugLog.logDebug("금액초과");
            tvSendErrorInfo.setText(getResources().getText(R.string.send_address_alert04));
            return;
        }

        ApiClient apiClient = ApiClient.getInstance();

        if (apiClient != null) {
            progressDialog.displayIfHidden();

            apiClient.withdrawWithEmail(getActivity(), new ApiClient.Callback<Token>() {
                @Override
                public void onSuccess(Token dataModel) {
                    if (dataModel == null) {
                        return;
                    }

                    onTransferResult(true);
                }

                @Override
                public void onFailure(String message) {
                }

                @Override
                public void onValidationErrors(NotificationSettings errors) {
                }

                @Override
                public void onErrorResponse(Receipt receipt) {
                    // Either -32602 or -32603 marks the email recipient as rejected, showing the X
                    // icon and send_idemail_alert02. Other codes show nothing.
                    progressDialog.dismissIfShowing();
                    if (receipt == null || "server error".equals(receipt.getMessage())) {
                        return;
                    }

                    if ("-32602".equals(receipt.getCode()) || "-32603".equals(receipt.getCode())) { // 주소 다름
                        DebugLog.logDebug("주소 다름");
                        tvEmailIconX.setVisibility(View.VISIBLE);
                        tvEmailAddrConfirm.setText(getResources().getText(R.string.send_idemail_alert02));
                    }
                }
            }, symbol, address, unitValue, auth);
        }
    }

    /**
     * Nothing is fetched without a login session. The session is passed to getUser, and the
     * returned Wallet is handed to applyBalance.
     */
    private void refreshBalance(boolean showMessage) {
        if (MAPP.loginSession == null) {
            return;
        }

        ApiClient apiClient = ApiClient.getInstance();

        if (apiClient != null) {
            apiClient.getUser(getActivity(),
                    new ApiClient.Callback<Wallet>() {
                        @Override
                        public void onSuccess(Wallet dataModel) {
                            // The dialog is dismissed here before the null check, because a
                            // successful send leaves the dialog open and relies on this refresh to
                            // close it.
                            progressDialog.dismissIfShowing();

                            if (dataModel == null) {
                                return;
                            }

                            applyBalance(dataModel, showMessage);
                        }

                        @Override
                        public void onFailure(String message) {

                            // A failed refresh still closes the dialog, leaving the old balance
                            // and MAPP.wallet unchanged.
                            progressDialog.dismissIfShowing();
                        }

                        @Override
                        public void onValidationErrors(NotificationSettings errors) {

                        }

                        @Override
                        public void onErrorResponse(Receipt receipt) {

                        }
                    },
                    MAPP.loginSession);
        }
    }

}
