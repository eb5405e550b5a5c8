/*
 * Binds a screen with a pool-address field, a search button, result and time labels, a list and a
 * five-button bottom bar, then registers click listeners on the back, search and bar buttons. A
 * tap on the back button finishes the activity. The search button and each bar button only write a
 * debug log line. The text watcher attached to the address field has empty callbacks.
 */
package io.zentaza.mibplustestnet;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.zentaza.mibplustestnet.util.DebugLog;

public class MibpoolActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Every field stays null until ButterKnife.bind in onCreate fills it from the inflated layout.
     */
    @BindView(R.id.tvBtnBack) TextView tvBtnBack;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.etPoolAddress) EditText etPoolAddress;
    @BindView(R.id.tvBtnSerach) TextView tvBtnSerach;
    @BindView(R.id.rlTopSection) RelativeLayout rlTopSection;

    @BindView(R.id.tvAddreResultInfo) TextView tvAddreResultInfo;

    @BindView(R.id.tvFoundTimeName) TextView tvFoundTimeName;
    @BindView(R.id.tvFoundTime) TextView tvFoundTime;

    @BindView(R.id.tvEmpty) TextView tvEmpty;

    @BindView(R.id.rlContents) RelativeLayout rlContents;
    @BindView(R.id.rlButtomSec) RelativeLayout rlButtomSec;

    @BindView(R.id.rlSearchSec) RelativeLayout rlSearchSec;
    @BindView(R.id.rlSearch) RelativeLayout rlSearch;
    @BindView(R.id.rlTimeSec) RelativeLayout rlTimeSec;
    @BindView(R.id.rlListSec) RelativeLayout rlListSec;
    @BindView(R.id.mListView) ListView mListView;

    @BindView(R.id.tvWallet) TextView tvWallet;
    @BindView(R.id.rlBtnWallet) RelativeLayout rlBtnWallet;
    @BindView(R.id.tvBtnWallet) TextView tvBtnWallet;

    @BindView(R.id.tvSend) TextView tvSend;
    @BindView(R.id.rlBtnSend) RelativeLayout rlBtnSend;
    @BindView(R.id.tvBtnSend) TextView tvBtnSend;

    @BindView(R.id.tvReceive) TextView tvReceive;
    @BindView(R.id.rlBtnReceive) RelativeLayout rlBtnReceive;
    @BindView(R.id.tvBtnReceive) TextView tvBtnReceive;

    @BindView(R.id.tvSet) TextView tvSet;
    @BindView(R.id.rlBtnSet) RelativeLayout rlBtnSet;
    @BindView(R.id.tvBtnSet) TextView tvBtnSet;

    @BindView(R.id.tvBtnHome) TextView tvBtnHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mibpool);

        // bind must follow setContentView, because it looks these ids up in the inflated layout;
        // the listener calls below would otherwise dereference null fields.
        ButterKnife.bind(MibpoolActivity.this);

        // All six clickable views share this activity's onClick, which tells them apart by view
        // id.
        tvBtnBack.setOnClickListener(MibpoolActivity.this);

        rlBtnWallet.setOnClickListener(MibpoolActivity.this);
        rlBtnSend.setOnClickListener(MibpoolActivity.this);
        tvBtnHome.setOnClickListener(MibpoolActivity.this);
        rlBtnReceive.setOnClickListener(MibpoolActivity.this);
        rlBtnSet.setOnClickListener(MibpoolActivity.this);

        tvBtnSerach.setOnClickListener(MibpoolActivity.this);
        // None of the three callbacks does anything, so typing changes only the field's own text.
        etPoolAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only tvBtnBack leaves the screen; each other listed id writes its own log tag, and an id
        // not listed matches no case and has no effect.
        switch (v.getId()) {
            case R.id.tvBtnBack :
                DebugLog.logDebug("뒤로");
                finish();
            break;
            case R.id.tvBtnSerach :
                DebugLog.logDebug("search");
            break;
            case R.id.rlBtnWallet :
                DebugLog.logDebug("Wallet");
            break;
            case R.id.rlBtnSend :
                DebugLog.logDebug("send");
            break;
            case R.id.tvBtnHome :
                DebugLog.logDebug("Home");
            break;
            case R.id.rlBtnReceive :
                DebugLog.logDebug("receive");
            break;
            case R.id.rlBtnSet :
                DebugLog.logDebug("set");
            break;
        }
    }
}
