/*
 * Shows the account settings as a fragment. onCreateView inflates activity_set, binds its views
 * with ButterKnife and routes six views to onClick, which opens a settings screen or logs out.
 * onResume refills the fields from the shared MAPP state and the saved language each time the tab
 * returns, so changes made on the opened screens show on return. MainActivity, passed to the
 * two-argument constructor, serves as the logout listener.
 */
package io.zentaza.mibplustestnet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.zentaza.mibplustestnet.app.MAPP;
import io.zentaza.mibplustestnet.util.PrefsHelper;

/**
 * The settings tab: the signed-in user's login id, wallet address, e-mail and worker name and the
 * current language, with rows that open the settings screens. Logout forgets the saved sign-in,
 * opens the login screen and tells the listener (MainActivity), which closes.
 */
public class SetActivity extends ProgressFragment implements View.OnClickListener {

    /**
     * Implemented by MainActivity; initDialog is called once the saved sign-in is cleared and the
     * login screen has been started.
     */
    public interface OnSetActivityListener {
        void initDialog();
    }

    @BindView(R.id.tvBtnBack)
    TextView tvBtnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlTopSection)
    RelativeLayout rlTopSection;
    @BindView(R.id.tvBtnMore)
    TextView tvBtnMore;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.mSpinner)
    Spinner mSpinner;
    @BindView(R.id.rlProfileSec)
    RelativeLayout rlProfileSec;
    @BindView(R.id.tvLine1)
    TextView tvLine1;
    @BindView(R.id.tvProfileName)
    TextView tvProfileName;
    @BindView(R.id.tvLine2)
    TextView tvLine2;
    @BindView(R.id.tvMyWalletAddr)
    TextView tvMyWalletAddr;
    @BindView(R.id.tvWalletAddr)
    TextView tvWalletAddr;
    @BindView(R.id.tvLine3)
    TextView tvLine3;
    @BindView(R.id.tvEmailName)
    TextView tvEmailName;
    @BindView(R.id.tvLine4)
    TextView tvLine4;
    @BindView(R.id.tvCaution)
    TextView tvCaution;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.rlEmailSec)
    RelativeLayout rlEmailSec;
    @BindView(R.id.tvMinerName)
    TextView tvMinerName;
    @BindView(R.id.tvMiner)
    TextView tvMiner;
    @BindView(R.id.tvLine5)
    TextView tvLine5;
    @BindView(R.id.tvCustomization)
    TextView tvCustomization;
    @BindView(R.id.tvLine6)
    TextView tvLine6;
    @BindView(R.id.tvLanguaName)
    TextView tvLanguaName;
    @BindView(R.id.tvLine7)
    TextView tvLine7;
    @BindView(R.id.tvBtnLangua)
    TextView tvBtnLangua;
    @BindView(R.id.tvLnagua)
    TextView tvLnagua;
    @BindView(R.id.rlBtnLanguaSec)
    RelativeLayout rlBtnLanguaSec;
    @BindView(R.id.tvCurrencyName)
    TextView tvCurrencyName;
    @BindView(R.id.tvLine8)
    TextView tvLine8;
    @BindView(R.id.tvBtnCurrency)
    TextView tvBtnCurrency;
    @BindView(R.id.tvCurrency)
    TextView tvCurrency;
    @BindView(R.id.rlBtnCurrencySec)
    RelativeLayout rlBtnCurrencySec;
    @BindView(R.id.tvSecurityName)
    TextView tvSecurityName;
    @BindView(R.id.tvLine9)
    TextView tvLine9;
    @BindView(R.id.tvPassChangeyName)
    TextView tvPassChangeyName;
    @BindView(R.id.tvLine10)
    TextView tvLine10;
    @BindView(R.id.tvBtnPassChange)
    TextView tvBtnPassChange;
    @BindView(R.id.rlBtnPassChangeSec)
    RelativeLayout rlBtnPassChangeSec;
    @BindView(R.id.tvPinChangeyName)
    TextView tvPinChangeyName;
    @BindView(R.id.tvLine11)
    TextView tvLine11;
    @BindView(R.id.tvBtnPinChange)
    TextView tvBtnPinChange;
    @BindView(R.id.rlBtnPinChangeSec)
    RelativeLayout rlBtnPinChangeSec;
    @BindView(R.id.tvAuthName)
    TextView tvAuthName;
    @BindView(R.id.tvLine12)
    TextView tvLine12;
    @BindView(R.id.cbAuth)
    CheckBox cbAuth;
    @BindView(R.id.rlAuthChangeSec)
    RelativeLayout rlAuthChangeSec;
    @BindView(R.id.tvUsePinCodeName)
    TextView tvUsePinCodeName;
    @BindView(R.id.tvLine13)
    TextView tvLine13;
    @BindView(R.id.cbUsePinCode)
    CheckBox cbUsePinCode;
    @BindView(R.id.rlUsePinCodeSec)
    RelativeLayout rlUsePinCodeSec;
    @BindView(R.id.tvFingerprintName)
    TextView tvFingerprintName;
    @BindView(R.id.tvLine14)
    TextView tvLine14;
    @BindView(R.id.cbFingerprint)
    CheckBox cbFingerprint;
    @BindView(R.id.rlFingerprintSec)
    RelativeLayout rlFingerprintSec;
    @BindView(R.id.tvNotiName)
    TextView tvNotiName;
    @BindView(R.id.tvLine15)
    TextView tvLine15;
    @BindView(R.id.cbNoti)
    CheckBox cbNoti;
    @BindView(R.id.rlBtnNotiSec)
    RelativeLayout rlBtnNotiSec;
    @BindView(R.id.tvBtnLogout)
    TextView tvBtnLogout;
    @BindView(R.id.tvLinelogout)
    TextView tvLinelogout;
    @BindView(R.id.tvAbout)
    TextView tvAbout;
    @BindView(R.id.tvLine16)
    TextView tvLine16;
    @BindView(R.id.tvBtnAppAbout)
    TextView tvBtnAppAbout;
    @BindView(R.id.tvLine17)
    TextView tvLine17;
    @BindView(R.id.tvBtnTerms)
    TextView tvBtnTerms;
    @BindView(R.id.tvLine18)
    TextView tvLine18;
    @BindView(R.id.tvBtnSupport)
    TextView tvBtnSupport;
    @BindView(R.id.tvLine19)
    TextView tvLine19;

    /**
     * Set by bind in onCreateView and released in onDestroyView; the bound views must not be used
     * after that.
     */
    Unbinder unbinder;
    public MainActivity mainActivity;
    /**
     * Null when the fragment is built through the no-argument constructor, in which case logout
     * skips initDialog.
     */
    private OnSetActivityListener listener;

    /**
     * The system needs a public no-argument constructor to recreate a fragment; this one leaves
     * mainActivity and listener null.
     */
    public SetActivity() {
    }

    /**
     * Lint flags fragment constructors that take arguments, hence the suppression; these fields
     * are not restored if the system recreates the fragment.
     */
    @SuppressLint("ValidFragment")
    public SetActivity(Context context, MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        this.listener = mainActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's layout parameters from activity_set are not applied
        // against the container.
        View view = inflater.inflate(R.layout.activity_set, null);
        // Must run before the listeners below, since every bound field is null until then.
        unbinder = ButterKnife.bind(this, view);

        // Only these six views react to clicks here; the currency, PIN, checkbox and notification
        // rows have no handler in this class.
        rlBtnLanguaSec.setOnClickListener(this);
        rlBtnPassChangeSec.setOnClickListener(this);
        rlEmailSec.setOnClickListener(this);
        tvBtnAppAbout.setOnClickListener(this);
        tvBtnTerms.setOnClickListener(this);
        tvBtnLogout.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // A view id not listed here falls through and does nothing.
        switch (v.getId()) {
            case R.id.rlBtnLanguaSec:
                startActivity(new Intent(getActivity(), LanguageSelcActivity.class));
                break;
            case R.id.rlBtnPassChangeSec:
                startActivity(new Intent(getActivity(), ChangePassActivity.class));
                break;
            case R.id.rlEmailSec:
                startActivity(new Intent(getActivity(), ChangeEmailActivity.class));
                break;
            case R.id.tvBtnAppAbout:
                startActivity(new Intent(getActivity(), AppInfoActivity.class));
                break;
            case R.id.tvBtnTerms:
                startActivity(new Intent(getActivity(), TermsActivity.class));
                break;
            case R.id.tvBtnLogout:
                logout();
                break;
        }
    }

    /**
     * Without a wallet, the name, address and e-mail keep whatever they showed before. With one,
     * the address comes from the first wallet item, so the item list must not be empty.
     */
    private void showUser() {
        if (MAPP.wallet != null) {
            tvName.setText(MAPP.wallet.getLoginId());
            tvWalletAddr.setText(MAPP.wallet.getItems().get(0).getAddress());
            tvEmail.setText(MAPP.wallet.getEmail());
        }
        // A null worker name shows as empty text.
        tvMiner.setText(MAPP.workerName);
        // The constant comes first, so a missing language preference reads as English: a stored
        // "ko" gives the Korean label, while "en", null or anything else gives the English one.
        tvLnagua.setText(MAPP.languageKo.equals(PrefsHelper.getLanguage(getContext()))
                ? R.string.setting_language_ko : R.string.setting_language_en);
    }

    /**
     * Clears the login id, password, e-mail and access token by saving null before the login
     * screen starts; MAPP fields such as wallet are left as they are.
     */
    private void logout() {
        PrefsHelper.setLoginId(getContext(), null);
        PrefsHelper.setPassword(getContext(), null);
        PrefsHelper.setEmail(getContext(), null);
        PrefsHelper.setAccessToken(getContext(), null);
        startActivity(new Intent(getActivity(), LoginActivity.class));
        // Skipped when the fragment was not given MainActivity.
        if (listener != null) {
            listener.initDialog();
        }
    }
}
