/*
 * Lets the user switch the app between Korean and English. onCreate highlights the language
 * currently stored in MAPP.user. Tapping either button or its row records the choice in MAPP.user,
 * the preferences and the local user database. It then changes the default and resource locale,
 * reopens the main screen and closes itself. Both rows forward to their buttons, so each language
 * has one handler.
 */
package io.zentaza.mibplustestnet;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.zentaza.mibplustestnet.app.MAPP;
import io.zentaza.mibplustestnet.customview.CircleImageView;
import io.zentaza.mibplustestnet.util.DebugLog;
import io.zentaza.mibplustestnet.util.PrefsHelper;
import io.zentaza.mibplustestnet.util.db.UserRepository;

import java.util.Locale;

public class LanguageSelcActivity extends Activity implements View.OnClickListener {

    @BindView(R.id.ivKorea)
    CircleImageView ivKorea;
    @BindView(R.id.tvKorea)
    TextView tvKorea;
    @BindView(R.id.tvBtnKora)
    TextView tvBtnKora;
    @BindView(R.id.ivEng)
    CircleImageView ivEng;
    @BindView(R.id.tvKoreaEng)
    TextView tvKoreaEng;
    @BindView(R.id.tvBtnEng)
    TextView tvBtnEng;
    @BindView(R.id.rlBtnKo)
    RelativeLayout rlBtnKo;
    @BindView(R.id.rlBtnEn)
    RelativeLayout rlBtnEn;

    /**
     * Replaced in onCreate by the device locale's language; the click handlers use
     * MAPP.user.language instead.
     */
    public String language = "ko";
    public UserRepository dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_selc);
        ButterKnife.bind(this);

        // Same database name and version as GoogleSignupActivity, so updateUser writes to the
        // store that screen inserts into.
        dbHelper = new UserRepository(this, "MIBminer.sqlite", 1);

        DebugLog.logDebug("MAPP.mUser.la : " + MAPP.user.language);

        language = getResources().getConfiguration().locale.getLanguage();

        // Only an exact match with MAPP.languageKo highlights Korean; any other stored value
        // highlights English.
        if (MAPP.user.language.equals(MAPP.languageKo)) {
            tvBtnKora.setBackgroundResource(R.drawable.btn_select_01);
            tvBtnEng.setBackgroundResource(R.drawable.btn_select_02);
        } else {
            tvBtnKora.setBackgroundResource(R.drawable.btn_select_02);
            tvBtnEng.setBackgroundResource(R.drawable.btn_select_01);
        }

        tvBtnKora.setOnClickListener(this);
        tvBtnEng.setOnClickListener(this);
        rlBtnKo.setOnClickListener(this);
        rlBtnEn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The rows forward taps with performClick, so a row tap and a button tap run the same
            // case.
            case R.id.rlBtnKo:
                tvBtnKora.performClick();
                break;
            case R.id.rlBtnEn:
                tvBtnEng.performClick();
                break;
            case R.id.tvBtnKora:
                DebugLog.logDebug("한국어");
                tvBtnKora.setBackgroundResource(R.drawable.btn_select_01);
                tvBtnEng.setBackgroundResource(R.drawable.btn_select_02);
                // The choice goes to memory, preferences and the database together, keeping the
                // three in step.
                MAPP.user.language = MAPP.languageKo;
                PrefsHelper.setLanguage(this, MAPP.user.language);
                dbHelper.updateUser(MAPP.user);

                // Resources loaded after this call use the new locale, while screens already shown
                // keep their old text until they are recreated.
                Locale korean  = new Locale(MAPP.languageKo);
                Locale.setDefault(korean);
                Configuration config =getBaseContext().getResources().getConfiguration();
                config.locale = korean;
                getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());

                Intent intent = new Intent(this, MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing MainActivity
                // and recreates it, so main shows in the new language; passing 0, 0 to
                // overridePendingTransition turns off the switch animation.
                intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.tvBtnEng:
                DebugLog.logDebug("영어");
                tvBtnKora.setBackgroundResource(R.drawable.btn_select_02);
                tvBtnEng.setBackgroundResource(R.drawable.btn_select_01);
                MAPP.user.language = MAPP.languageEn;
                PrefsHelper.setLanguage(this, MAPP.user.language);
                dbHelper.updateUser(MAPP.user);

                // Same steps as the Korean case, using MAPP.languageEn.
                Locale english  = new Locale(MAPP.languageEn);
                Locale.setDefault(english);
                Configuration config1 =getBaseContext().getResources().getConfiguration();
                config1.locale = english;
                getBaseContext().getResources().updateConfiguration(config1, getBaseContext().getResources().getDisplayMetrics());

                Intent intent1 = new Intent(this, MainActivity.class);
                intent1.setFlags(intent1.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                finish();
                overridePendingTransition(0, 0);
                break;
        }
    }

    /**
     * Only logs the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        DebugLog.logDebug("onConfigurationChanged : " + newConfig);
    }
}
