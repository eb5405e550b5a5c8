/*
 * Runs a wallet screen with two switchable panes: the top one flips between a dashboard list and a
 * transactions summary, and the lower one flips between miner income and wallet history.
 * onCreateView binds the views, sends an analytics screen view, selects the dashboard and miner
 * panes, shows the balance from MAPP.wallet's first item, and starts the notice, transaction and
 * income loads through ApiClient. Each load callback calls stopRefreshAnimation and, on success,
 * hands the data to a show method that fills an adapter, swaps list and empty views, and totals
 * amounts with BigDecimal. Clicks disable some section buttons before a load, and the show methods
 * or onFailure handlers enable them again. The mode flags set by the pane switchers decide what a
 * refresh reloads once loadUserData has replaced MAPP.wallet.
 */
package io.zentaza.mibplustestnet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.zentaza.mibplustestnet.adapter.MinerAdapter;
import io.zentaza.mibplustestnet.adapter.TransactionAdapter;
import io.zentaza.mibplustestnet.adapter.WalletAdapter;
import io.zentaza.mibplustestnet.app.MAPP;
import io.zentaza.mibplustestnet.model.AppConfig;
import io.zentaza.mibplustestnet.model.NotificationSettings;
import io.zentaza.mibplustestnet.model.Receipt;
import io.zentaza.mibplustestnet.model.Report;
import io.zentaza.mibplustestnet.model.TransferRecord;
import io.zentaza.mibplustestnet.model.Wallet;
import io.zentaza.mibplustestnet.util.ApiClient;
import io.zentaza.mibplustestnet.util.DebugLog;
import io.zentaza.mibplustestnet.util.PrefsHelper;
import io.zentaza.mibplustestnet.util.Utils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

/**
 * Serves as the click listener for every section button and the touch listener for the main list,
 * and onClick tells the buttons apart by view id. The resetDialog and dismissDialog calls used
 * around loads come from ProgressFragment.
 */
public class WalletFragment extends ProgressFragment implements View.OnClickListener, View.OnTouchListener {

    //----------------------------------------
    //  Definition
    //----------------------------------------
    private View rootView = null;
    /**
     * Set only by the two-argument constructor. The no-argument constructor, which the system uses
     * when it recreates a fragment, leaves it null.
     */
    public MainActivity mainActivity;
    /**
     * Static, so one tracker is shared by every instance. getTracker builds it only once, and
     * onResume relies on it being set in onCreateView.
     */
    private static Tracker tracker;
    /**
     * Static like tracker. onCreateView assigns it each time, but getTracker reads it only while
     * tracker is still null.
     */
    private static GoogleAnalytics analytics;

    private TextView backButton;
    private TextView titleText;
    private RelativeLayout topSectionLayout;
    private TextView dashBoardIconOn;
    private TextView dashBoardButtonText;
    private TextView dashBoardOffText;
    private TextView transactionIconOn;
    private TextView transactionButtonText;
    private TextView transactionsButtonText;
    private LinearLayout tabSectionLayout;
    private TextView walletIcon;
    private AutofitTextView mibAmountText;
    private RelativeLayout balanceLayout;
    private TextView notiTitleText;
    private TextView notiFromText;
    private ListView mainListView;
    private RelativeLayout dashBoardLayout;
    private TextView minerButtonText;
    private TextView minerText;
    private TextView walletButtonText;
    private TextView walletText;
    private LinearLayout tabLayout;
    private TextView minerTotalIcon;
    private TextView totalNameText;
    private TextView totalValueText;
    private TextView totalIcon;
    private TextView todayIcon;
    private TextView todayNameText;
    private TextView todayValueText;
    private TextView yesterdayIcon;
    private TextView yesterdayNameText;
    private TextView yesterdayValueText;
    private RelativeLayout totalLayout;
    private RelativeLayout todayLayout;
    private RelativeLayout yesterdayLayout;
    private ListView minerListView;
    private TextView sendValueText;
    private TextView sendNameText;
    private RelativeLayout sendLayout;
    /**
     * Loaded from R.anim.rotate in onCreateView. setRefreshing(true) starts it on the refresh
     * icon, but only when a network is present, and stopRefreshAnimation clears it.
     */
    private Animation rotateAnimation = null;

    public RelativeLayout transactionButtonLayout;
    public RelativeLayout dashBoardButtonLayout;
    public RelativeLayout minerButtonLayout;
    public RelativeLayout walletButtonLayout;
    public RelativeLayout notiButtonLayout;
    public ImageView refreshButton;
    public TextView notiButton;
    /**
     * Starting values for the received and sent sums in showTransactionList. Each call builds new
     * BigDecimals from these fields and never writes back, so the totals shown are for one load
     * and do not pile up across loads.
     */
    public double receivedTotal = 0.0;
    public double sentTotal = 0.0;
    public String completedStatus = "completed";
    public String pendingStatus = "pending";
    /**
     * Compared exactly, case included, with each Report's getType to choose which sum a
     * row goes into. Rows that match neither string are left out of both sums.
     */
    public String receivedType = "Received";
    public String sentType = "Sent";
    /**
     * Filled by showNotice from the loaded notice. Until then openNotiDetail returns without
     * opening anything.
     */
    private String notiId = null;
    /**
     * showDashBoard and showTransactions set dashBoardMode and transactionMode as a pair, one true
     * and one false, and showMiner and showWallet do the same for minerMode and walletMode.
     * showUserData reads both pairs to decide which list to reload after a refresh.
     */
    public boolean dashBoardMode = false;
    public boolean transactionMode = false;
    public boolean minerMode = false;
    public boolean walletMode = false;
    private RelativeLayout listSectionLayout;
    private RelativeLayout minerListLayout;
    private RelativeLayout minerSectionLayout;
    private RelativeLayout walletListLayout;
    private ListView walletListView;
    private TextView receiveValueText;
    private TextView receiveNameText;
    private TextView receiveIcon;
    private TextView sendUnitText;
    private TextView receiveUnitText;
    private RelativeLayout receiveLayout;
    private LinearLayout minerAmountInfoLayout;
    private LinearLayout walletAmountInfoLayout;
    /**
     * Created in onCreateView before any load starts. showTransactionList fills the transaction
     * and wallet adapters from the same result, and showIncomes fills the miner adapter.
     */
    private TransactionAdapter transactionAdapter;
    private MinerAdapter minerAdapter;
    private WalletAdapter walletAdapter;
    private RelativeLayout walletSectionLayout;
    private RelativeLayout dashBoardBgLayout;
    private RelativeLayout transactionBgLayout;
    private RelativeLayout transactionLayout;
    private RelativeLayout contentsLayout;
    private RelativeLayout walletEmptyView;
    private RelativeLayout minerEmptyView;
    private RelativeLayout dashBoardEmptyView;

    //----------------------------------------
    //  Initialization
    //----------------------------------------

    public WalletFragment() {

    }

    /**
     * ValidFragment is suppressed because fragments are expected to have only a no-argument
     * constructor. When the system recreates this fragment it goes through that constructor, so
     * mainActivity is not set again.
     */
    @SuppressLint("ValidFragment")
    public WalletFragment(Context context, MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    //----------------------------------------
    //  Override Methods
    //----------------------------------------

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.logDebug("WalletActivity onCreate~!");

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. Attaching it here as well would add it twice.
        rootView = inflater.inflate(R.layout.activity_wallet, container, false);

        // Every field below must be bound before showDashBoard, showMiner and the listener setup
        // further down, because those calls touch these views without null checks.
        backButton = (TextView) rootView.findViewById(R.id.tvBtnBack);
        titleText = (TextView) rootView.findViewById(R.id.tvTitle);
        topSectionLayout = (RelativeLayout) rootView.findViewById(R.id.rlTopSection);
        dashBoardIconOn = (TextView) rootView.findViewById(R.id.tvDashIconOn);
        dashBoardButtonText = (TextView) rootView.findViewById(R.id.tvBtnDashBoard);
        dashBoardBgLayout = (RelativeLayout) rootView.findViewById(R.id.rlDashBoardBg);
        dashBoardOffText = (TextView) rootView.findViewById(R.id.tvDashBoardOff);
        transactionIconOn = (TextView) rootView.findViewById(R.id.tvTransactionIconOn);
        transactionButtonText = (TextView) rootView.findViewById(R.id.tvBtnTransaction);
        transactionBgLayout = (RelativeLayout) rootView.findViewById(R.id.rlTransactionBg);
        transactionsButtonText = (TextView) rootView.findViewById(R.id.tvBtnTransactions);
        tabSectionLayout = (LinearLayout) rootView.findViewById(R.id.llTabSec);
        walletIcon = (TextView) rootView.findViewById(R.id.tvWalletIcon);
        mibAmountText = (AutofitTextView) rootView.findViewById(R.id.tvBtnMibAmount);
        balanceLayout = (RelativeLayout) rootView.findViewById(R.id.rlBalance);
        notiTitleText = (TextView) rootView.findViewById(R.id.tvNotiTitle);
        notiFromText = (TextView) rootView.findViewById(R.id.tvNotiFrom);
        mainListView = (ListView) rootView.findViewById(R.id.mListView);
        listSectionLayout = (RelativeLayout) rootView.findViewById(R.id.rlListSec);
        dashBoardLayout = (RelativeLayout) rootView.findViewById(R.id.rlDashBoard);
        minerButtonText = (TextView) rootView.findViewById(R.id.tvBtnMiner);
        minerText = (TextView) rootView.findViewById(R.id.tvMiner);
        walletButtonText = (TextView) rootView.findViewById(R.id.tvBtnWallet);
        walletText = (TextView) rootView.findViewById(R.id.tvWallet);
        tabLayout = (LinearLayout) rootView.findViewById(R.id.llTabSection);
        minerTotalIcon = (TextView) rootView.findViewById(R.id.tvMinerTotalIcon);
        totalNameText = (TextView) rootView.findViewById(R.id.tvTotalName);
        totalValueText = (TextView) rootView.findViewById(R.id.tvTotalValue);
        totalLayout = (RelativeLayout) rootView.findViewById(R.id.rlTotal);
        yesterdayIcon = (TextView) rootView.findViewById(R.id.tvYesterDayIcon);
        yesterdayNameText = (TextView) rootView.findViewById(R.id.tvYesterDayName);
        yesterdayValueText = (TextView) rootView.findViewById(R.id.tvYesterDayValue);
        yesterdayLayout = (RelativeLayout) rootView.findViewById(R.id.rlYesterDay);
        todayIcon = (TextView) rootView.findViewById(R.id.tvTodayIcon);
        todayNameText = (TextView) rootView.findViewById(R.id.tvTodayName);
        todayValueText = (TextView) rootView.findViewById(R.id.tvTodayValue);
        todayLayout = (RelativeLayout) rootView.findViewById(R.id.rlToday);
        minerAmountInfoLayout = (LinearLayout) rootView.findViewById(R.id.llMinerAmountInfo);
        minerListView = (ListView) rootView.findViewById(R.id.lvTabMinerList);
        minerListLayout = (RelativeLayout) rootView.findViewById(R.id.rlMinerList);
        minerSectionLayout = (RelativeLayout) rootView.findViewById(R.id.rlMinerSec);
        sendUnitText = (TextView) rootView.findViewById(R.id.tvSendMibUnit);
        totalIcon = (TextView) rootView.findViewById(R.id.tvTotalIcon);
        sendNameText = (TextView) rootView.findViewById(R.id.tvSendName);
        sendValueText = (TextView) rootView.findViewById(R.id.tvSendValue);
        sendLayout = (RelativeLayout) rootView.findViewById(R.id.rlSend);
        receiveIcon = (TextView) rootView.findViewById(R.id.tvReceiveIcon);
        receiveNameText = (TextView) rootView.findViewById(R.id.tvReceiveName);
        receiveUnitText = (TextView) rootView.findViewById(R.id.tvReceiveUnit);
        receiveValueText = (TextView) rootView.findViewById(R.id.tvReceiveValue);
        receiveLayout = (RelativeLayout) rootView.findViewById(R.id.rlReceive);
        walletAmountInfoLayout = (LinearLayout) rootView.findViewById(R.id.llWalletAmountInfo);
        walletListView = (ListView) rootView.findViewById(R.id.lvTabWalletList);
        walletListLayout = (RelativeLayout) rootView.findViewById(R.id.rlWalletList);
        walletSectionLayout = (RelativeLayout) rootView.findViewById(R.id.rlWalletSec);
        transactionLayout = (RelativeLayout) rootView.findViewById(R.id.rlTransaction);
        contentsLayout = (RelativeLayout) rootView.findViewById(R.id.rlContents);
        dashBoardEmptyView = (RelativeLayout) rootView.findViewById(R.id.activity_wallet_dashboard_empty_view);
        minerEmptyView = (RelativeLayout) rootView.findViewById(R.id.activity_wallet_miner_empty_view);
        walletEmptyView = (RelativeLayout) rootView.findViewById(R.id.activity_wallet_wallet_empty_view);

        // The listener only logs start, end and repeat. The null check keeps setAnimationListener
        // from running when no animation could be loaded.
        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        if (rotateAnimation != null) {
            rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    DebugLog.logWithTag(WalletFragment.this.getClass().getSimpleName(), "Animation Start");
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    DebugLog.logWithTag(WalletFragment.this.getClass().getSimpleName(), "Animation End");
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    DebugLog.logWithTag(getClass().getSimpleName(), "Animation Repeat");
                }
            });
        }

        // onClick uses the ids of these layouts to tell the section buttons apart.
        transactionButtonLayout = (RelativeLayout) rootView.findViewById(R.id.rlBtnTransactions);
        dashBoardButtonLayout = (RelativeLayout) rootView.findViewById(R.id.rlBtnDashBoard);
        minerButtonLayout = (RelativeLayout) rootView.findViewById(R.id.rlMinerSection);
        walletButtonLayout = (RelativeLayout) rootView.findViewById(R.id.rlWalletSection);
        notiButtonLayout = (RelativeLayout) rootView.findViewById(R.id.rlBtnNotiSec);
        minerListLayout = (RelativeLayout) rootView.findViewById(R.id.rlMinerList);
        listSectionLayout = (RelativeLayout) rootView.findViewById(R.id.rlListSec);
        walletListLayout = (RelativeLayout) rootView.findViewById(R.id.rlWalletList);
        dashBoardEmptyView = (RelativeLayout) rootView.findViewById(R.id.activity_wallet_dashboard_empty_view);
        minerEmptyView = (RelativeLayout) rootView.findViewById(R.id.activity_wallet_miner_empty_view);
        walletEmptyView = (RelativeLayout) rootView.findViewById(R.id.activity_wallet_wallet_empty_view);

        // setAnimation followed at once by clearAnimation attaches the rotation and then cancels
        // it, so the icon starts out still. It spins only when setRefreshing calls startAnimation.
        refreshButton = (ImageView) rootView.findViewById(R.id.tvBtnRefresh);
        if (refreshButton != null) {
            refreshButton.setAnimation(rotateAnimation);
            refreshButton.clearAnimation();
        }
        notiButton = (TextView) rootView.findViewById(R.id.tvBtnNoti);

        analytics = GoogleAnalytics.getInstance(getContext());
        // analytics has to be assigned first, because getTracker reads it when it builds the
        // tracker the first time.
        tracker = getTracker();
        // The screen name is set on the shared tracker before the hit is built. onResume sends the
        // same hit on every resume, including the first one after this view is created.
        tracker.setScreenName("WalletActivity");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Sets the starting state: dashboard and miner panes visible, dashBoardMode and minerMode
        // true, and the dashboard and miner buttons disabled because they are already active.
        showDashBoard();
        showMiner();

        // All section buttons and both notice controls go to onClick. Only the main transaction
        // list gets the touch listener.
        dashBoardButtonLayout.setOnClickListener(this);
        transactionButtonLayout.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        minerButtonLayout.setOnClickListener(this);
        walletButtonLayout.setOnClickListener(this);
        notiButtonLayout.setOnClickListener(this);
        notiButton.setOnClickListener(this);
        mainListView.setOnTouchListener(this);

        notiFromText.setText(getResources().getText(R.string.fromnoti));

        // MAPP.wallet must already be set before this view is built, since only its item list is
        // checked for null. When the list is null the label shows "0 MIB". Otherwise it shows the
        // first item's balance passed through formatEther, followed by the unit string.
        if (MAPP.wallet.getItems() == null) {
            mibAmountText.setText("0 MIB");
        } else {
            mibAmountText.setText(Utils.formatEther(MAPP.wallet.getItems().get(0).getBalance()) + " " + getResources().getText(R.string.mib_unit));
        }

        // The adapters exist before the loads below start, so a callback that comes back quickly
        // still finds them. The show methods check for null as well.
        transactionAdapter = new TransactionAdapter(this.getContext());
        minerAdapter = new MinerAdapter(this.getContext());
        walletAdapter = new WalletAdapter(this.getContext());

        mainListView.setAdapter(transactionAdapter);
        minerListView.setAdapter(minerAdapter);
        walletListView.setAdapter(walletAdapter);

        // The three loads start one after another, and nothing here orders their callbacks.
        // Because every callback calls stopRefreshAnimation, the first response to arrive stops
        // the spinner and closes the dialog.
        loadNotice();

        loadTransactions();
        loadIncomes();
        return rootView;
    }

    /**
     * The & ACTION_MASK strips the pointer index bits, so moves from any finger match. The event
     * is changed in place, and returning false lets the list handle it as a cancel, so a drag does
     * not scroll the list.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Turn move events on the list into cancel events
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                motionEvent.setAction(MotionEvent.ACTION_CANCEL);
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only swaps which top pane is visible. Nothing is reloaded, so the summary shows
            // whatever the last transaction load put there.
            case R.id.rlBtnTransactions: {
                DebugLog.logDebug("거래정보");
                showTransactions();
                break;
            }
            // The button is disabled until loadTransactions finishes: showTransactionList or a
            // failure re-enables it.
            case R.id.rlBtnDashBoard: {
                // setRefreshing(false) never starts the spinner, but resetDialog still runs.
                // showDashBoard enables the transaction button, so it is disabled again right
                // after, before the reload.
                setRefreshing(false);
                DebugLog.logDebug("대시보드");
                showDashBoard();
                transactionButtonLayout.setEnabled(false);
                loadTransactions();
                break;
            }
            // showMiner disables the miner button, and the dashboard and wallet buttons are
            // disabled here as well. showIncomes or the income onFailure handler enables them
            // again. The adapter is set again before the reload so the list is bound to
            // minerAdapter.
            case R.id.rlMinerSection: {
                setRefreshing(false);
                DebugLog.logDebug("마이너");
                showMiner();
                minerListView.setAdapter(minerAdapter);
                loadIncomes();
                dashBoardButtonLayout.setEnabled(false);
                walletButtonLayout.setEnabled(false);
                break;
            }
            // The wallet list is filled from the transaction load, not the income load. showWallet
            // leaves the wallet button disabled because it is the active tab, and
            // showTransactionList enables the dashboard and miner buttons again.
            case R.id.rlWalletSection: {
                setRefreshing(false);
                DebugLog.logDebug("지갑");
                dashBoardButtonLayout.setEnabled(false);
                minerButtonLayout.setEnabled(false);
                showWallet();
                walletListView.setAdapter(walletAdapter);
                loadTransactions();
                break;
            }
            // The notice area and its "more" button both call openNotiDetail, which does nothing
            // until a notice id has been stored.
            case R.id.rlBtnNotiSec: {
                DebugLog.logDebug("노티");
                openNotiDetail();
                break;
            }
            case R.id.tvBtnNoti: {
                DebugLog.logDebug("더보기");
                openNotiDetail();
                break;
            }
            // Clears MAPP.store and its entries, then disables all five controls so no other load
            // can start while the user is fetched again. The spinner starts only when hasNetwork
            // is true. showUserData or the user onFailure handler enables the controls again.
            case R.id.tvBtnRefresh: {
                setRefreshing(true);
                DebugLog.logDebug("갱신");
                MAPP.store.reset();
                MAPP.store.entries.clear();
                dashBoardButtonLayout.setEnabled(false);
                transactionButtonLayout.setEnabled(false);
                minerButtonLayout.setEnabled(false);
                walletButtonLayout.setEnabled(false);
                refreshButton.setEnabled(false);
                loadUserData();
                break;
            }
        }

    }

    /**
     * Returns early while notiId is null or empty. Otherwise it passes the id to
     * NotiDetailActivity under the extra key "is_notice".
     */
    private void openNotiDetail() {
        if (TextUtils.isEmpty(notiId)) return;
        final Intent intent = new Intent(getActivity(), NotiDetailActivity.class);
        intent.putExtra("is_notice", this.notiId);
        startActivity(intent);
    }

    /**
     * Shows the dashboard pane and hides the transactions pane. It disables only its own button,
     * so a second click cannot fire, and enables the rest. minerMode and walletMode are left
     * unchanged.
     */
    private void showDashBoard() {
        dashBoardBgLayout.setVisibility(View.VISIBLE);
        dashBoardOffText.setVisibility(View.INVISIBLE);
        dashBoardLayout.setVisibility(View.VISIBLE);
        transactionLayout.setVisibility(View.GONE);
        transactionBgLayout.setVisibility(View.INVISIBLE);
        transactionsButtonText.setVisibility(View.VISIBLE);
        dashBoardButtonLayout.setEnabled(false);
        transactionButtonLayout.setEnabled(true);
        minerButtonLayout.setEnabled(true);
        walletButtonLayout.setEnabled(true);
        refreshButton.setEnabled(true);
        dashBoardMode = true;
        transactionMode = false;
    }

    /**
     * The mirror of showDashBoard: it shows the transactions pane and disables only the
     * transaction button. The flags change the same way, so exactly one of dashBoardMode and
     * transactionMode stays true.
     */
    private void showTransactions() {
        dashBoardBgLayout.setVisibility(View.INVISIBLE);
        dashBoardOffText.setVisibility(View.VISIBLE);
        dashBoardLayout.setVisibility(View.GONE);
        transactionLayout.setVisibility(View.VISIBLE);
        transactionBgLayout.setVisibility(View.VISIBLE);
        transactionsButtonText.setVisibility(View.INVISIBLE);
        dashBoardButtonLayout.setEnabled(true);
        transactionButtonLayout.setEnabled(false);
        minerButtonLayout.setEnabled(true);
        walletButtonLayout.setEnabled(true);
        refreshButton.setEnabled(true);
        dashBoardMode = false;
        transactionMode = true;
    }

    /**
     * Marks the active tab with R.color.cffffff and dims the other with R.color.ca0a0a0. The
     * dashboard and transaction flags are left as they are.
     */
    private void showMiner() {
        minerButtonText.setVisibility(View.VISIBLE);
        walletButtonText.setVisibility(View.GONE);
        minerSectionLayout.setVisibility(View.VISIBLE);
        walletSectionLayout.setVisibility(View.INVISIBLE);
        minerText.setTextColor(getResources().getColor(R.color.cffffff));
        walletText.setTextColor(getResources().getColor(R.color.ca0a0a0));
        minerButtonLayout.setEnabled(false);
        walletButtonLayout.setEnabled(true);
        minerMode = true;
        walletMode = false;
    }

    /**
     * The mirror of showMiner: the wallet section becomes visible and the miner section goes
     * INVISIBLE, so it still keeps its layout space.
     */
    private void showWallet() {
        minerButtonText.setVisibility(View.GONE);
        walletButtonText.setVisibility(View.VISIBLE);
        minerSectionLayout.setVisibility(View.INVISIBLE);
        walletSectionLayout.setVisibility(View.VISIBLE);
        minerText.setTextColor(getResources().getColor(R.color.ca0a0a0));
        walletText.setTextColor(getResources().getColor(R.color.cffffff));
        minerButtonLayout.setEnabled(true);
        walletButtonLayout.setEnabled(false);
        minerMode = false;
        walletMode = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.logDebug("wallet onResume");
        tracker.setScreenName("WalletActivity");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }


    /**
     * Builds the tracker once, with exception reporting and advertising-id collection turned on.
     * Later calls, from any instance, get back the same static tracker.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = analytics.newTracker("UA-00000000-0");
            tracker.enableExceptionReporting(true);
            tracker.enableAdvertisingIdCollection(true);
        }
        return tracker;
    }

    /**
     * Only logs whether the fragment became visible or hidden. Nothing else changes with
     * visibility.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            DebugLog.logDebug("in wallet");
        } else {
            DebugLog.logDebug("out wallet");
        }
    }

    /**
     * Returns true whenever some network is active, whether or not it is fully connected.
     * getActivity must be non-null, so the fragment has to be attached.
     */
    public boolean hasNetwork() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * resetDialog runs on every call, including setRefreshing(false) from the section clicks. The
     * rotation starts only for a refresh with a network present.
     */
    private void setRefreshing(boolean refresh) {
        resetDialog();
        if (refresh && hasNetwork()) {
            refreshButton.startAnimation(rotateAnimation);
        }
    }

    /**
     * Closes the dialog and stops the spin. Every callback of all four loads calls it, successes
     * and errors alike.
     */
    private void stopRefreshAnimation() {
        dismissDialog();
        refreshButton.clearAnimation();
    }

    /**
     * A null notice leaves notiId and the texts unchanged. The from-text is set inside the same
     * null check as the title, so notiFromText is assumed bound whenever notiTitleText is.
     */
    private void showNotice(TransferRecord result) {
        if (result == null) return;

        this.notiId = result.getId();

        if (notiTitleText != null) {
            notiTitleText.setText(result.getTitle());
            notiFromText.setText(getResources().getText(R.string.fromnoti));
        }
    }

    /**
     * On null, only the section buttons are enabled again and the lists and sums are left as they
     * were.
     */
    private void showTransactionList(ArrayList<Report> result) {
        if (result == null) {
            this.transactionButtonLayout.setEnabled(true);
            this.dashBoardButtonLayout.setEnabled(true);
            this.minerButtonLayout.setEnabled(true);
            this.dashBoardButtonLayout.setEnabled(true);
            this.walletButtonLayout.setEnabled(true);
            return;
        }

        // One result feeds both the dashboard list and the wallet history. A non-empty list shows
        // the rows, and an empty one hides the list and shows that section's empty view.
        if (this.transactionAdapter != null) {
            if (result != null && result.size() != 0) {
                this.listSectionLayout.setVisibility(View.VISIBLE);
                this.dashBoardEmptyView.setVisibility(View.GONE);
                this.transactionAdapter.setItems(result);
            } else {
                this.listSectionLayout.setVisibility(View.GONE);
                this.dashBoardEmptyView.setVisibility(View.VISIBLE);
            }
        }

        if (this.transactionButtonLayout != null) {
            this.transactionButtonLayout.setEnabled(true);
        }

        if (this.walletAdapter != null) {
            if (result != null && result.size() != 0) {
                this.walletListLayout.setVisibility(View.VISIBLE);
                this.walletEmptyView.setVisibility(View.GONE);
                this.walletAdapter.setItems(result);
            } else {
                this.walletListLayout.setVisibility(View.GONE);
                this.walletEmptyView.setVisibility(View.VISIBLE);
            }
        }

        // The wallet button is not enabled here, so when the wallet tab is active it stays
        // disabled.
        dashBoardButtonLayout.setEnabled(true);
        minerButtonLayout.setEnabled(true);
        transactionButtonLayout.setEnabled(true);

        // Going through String.valueOf gives the decimal text, so a double such as 0.1 becomes
        // exactly 0.1 instead of its long binary expansion. For example, with starting totals of
        // 0.0, two Received rows of 1.5 and 2.25 and one Sent row of 0.5, received becomes 3.75
        // and sent becomes 0.5.
        BigDecimal received = new BigDecimal(String.valueOf(receivedTotal));
        BigDecimal sent = new BigDecimal(String.valueOf(sentTotal));

        // The labels are written only for a non-empty result, so an empty load leaves the earlier
        // send and receive figures on screen.
        if (result.size() > 0) {
            for (int i=0; i < result.size(); i++){
                if (result.get(i).getType().equals(receivedType)) {
                    received = received.add(new BigDecimal(String.valueOf(result.get(i).getAmount())));
                } else if (result.get(i).getType().equals(sentType)) {
                    sent = sent.add(new BigDecimal(String.valueOf(result.get(i).getAmount())));
                }
            }

            if (sent != null && sendValueText != null) {
                sendValueText.setText(Utils.formatEther(String.valueOf(sent)));
            }

            if (received != null && receiveValueText != null) {
                receiveValueText.setText(Utils.formatEther(String.valueOf(received)));
            }
        }
    }

    /**
     * On null, the dashboard and wallet buttons are enabled while the miner and transaction
     * buttons are set disabled, and the list and figures stay as they were.
     */
    private void showIncomes(ArrayList<AppConfig> result) {
        if (result == null) {
            dashBoardButtonLayout.setEnabled(true);
            walletButtonLayout.setEnabled(true);
            minerButtonLayout.setEnabled(false);
            transactionButtonLayout.setEnabled(false);
            return;
        }

        if (this.minerAdapter != null) {
            if (result != null && result.size() != 0) {
                this.minerListLayout.setVisibility(View.VISIBLE);
                this.minerEmptyView.setVisibility(View.GONE);
                this.minerAdapter.setItems(result);
            } else {
                this.minerListLayout.setVisibility(View.GONE);
                this.minerEmptyView.setVisibility(View.VISIBLE);
            }
        }

        // Makes the list rebind its visible rows after the adapter's items change.
        if(minerListView != null) {
            minerListView.invalidateViews();
        }

        dashBoardButtonLayout.setEnabled(true);
        walletButtonLayout.setEnabled(true);
        minerButtonLayout.setEnabled(true);
        transactionButtonLayout.setEnabled(true);

        // All three sums start from zero on each call. For example, rows of 2 dated today, 3 dated
        // on the shifted date and 5 dated otherwise give total 10, today 2 and yesterday 3.
        BigDecimal total = new BigDecimal(String.valueOf(0.0));
        BigDecimal today = new BigDecimal(String.valueOf(0.0));
        BigDecimal yesterday = new BigDecimal(String.valueOf(0.0));

        if (result.size() > 0) {
            for (int i=0; i < result.size(); i++) {
                total = total.add(new BigDecimal(String.valueOf(result.get(i).getAmount())));
                try {
                    // A row counts as today when its formatted getTimestamp date equals
                    // currentDate. It counts as yesterday when it matches currentDate shifted by 1
                    // day in "yyyy-MM-dd". Every row counts toward total, including rows whose
                    // date fails to parse.
                    if (Utils.currentDate().equals(Utils.formatUnixDate(result.get(i).getTimestamp()))) {
                        today = today.add(new BigDecimal(String.valueOf(result.get(i).getAmount())));
                    } else if (Utils.shiftDateDays(Utils.currentDate(), "yyyy-MM-dd", 1).equals(Utils.formatUnixDate(result.get(i).getTimestamp()))) {
                        yesterday = yesterday.add(new BigDecimal(String.valueOf(result.get(i).getAmount())));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // A label is updated only when formatEther returns non-empty text, otherwise the
            // earlier value stays. Like the send and receive figures, nothing is written for an
            // empty result.
            if (totalValueText != null) {
                String amount = Utils.formatEther(String.valueOf(total));
                if (!TextUtils.isEmpty(amount)) {
                    totalValueText.setText(amount);
                }
            }

            if (todayValueText != null) {
                String amount = Utils.formatEther(String.valueOf(today));
                if (!TextUtils.isEmpty(amount)) {
                    todayValueText.setText(amount);
                }
            }

            if (yesterdayValueText != null) {
                String amount = Utils.formatEther(String.valueOf(yesterday));
                if (!TextUtils.isEmpty(amount)) {
                    yesterdayValueText.setText(amount);
                }
            }
        }
    }

    /**
     * Replaces the shared MAPP.wallet. The balance line assumes the new wallet has at least
     * one item.
     */
    private void showUserData(Wallet result) {
        // A null result keeps the old wallet. After assigning the new one, the balance line reads
        // its first item just as onCreateView does.
        if (result == null) return;
        MAPP.wallet = result;
        mibAmountText.setText(Utils.formatEther(MAPP.wallet.getItems().get(0).getBalance()) + " " + getResources().getText(R.string.mib_unit));

        // Only the active view is reloaded. In dashboard mode only the transactions are loaded,
        // and in transactions mode the lower tab picks incomes for miner or transactions for
        // wallet. The active tab's button is disabled again in each branch.
        if (dashBoardMode) {
            loadTransactions();
            dashBoardButtonLayout.setEnabled(false);
        } else if (transactionMode && minerMode) {
            minerListView.setAdapter(minerAdapter);
            loadIncomes();
            minerButtonLayout.setEnabled(false);
        } else if (transactionMode && walletMode) {
            walletListView.setAdapter(walletAdapter);
            loadTransactions();
            walletButtonLayout.setEnabled(false);
        }

        // These two run in every branch, so in dashboard mode the transaction button is usable
        // while loadTransactions is still running.
        transactionButtonLayout.setEnabled(true);
        refreshButton.setEnabled(true);
    }

    /**
     * The notice load needs no address or token. On any error it only stops the animation, and the
     * notice text and notiId stay unchanged.
     */
    private void loadNotice() {
        final ApiClient apiClient = ApiClient.getInstance();
        if (apiClient == null) return;

        apiClient.getNotices(getActivity(), new ApiClient.Callback<TransferRecord>() {
            @Override
            public void onSuccess(TransferRecord result) {
                stopRefreshAnimation();
                if (result == null) return;
                showNotice(result);
            }

            @Override
            public void onFailure(String message) {
                stopRefreshAnimation();
            }

            @Override
            public void onErrorResponse(Receipt result) {
                stopRefreshAnimation();
            }

            @Override
            public void onValidationErrors(NotificationSettings errors) {
                stopRefreshAnimation();
            }
        }, null, false);
    }

    private void loadTransactions() {

        // Assumes that MAPP.wallet holds at least one item. The address is the first asset's.
        final String address = MAPP.wallet.getItems().get(0).getAddress();
        // The stored access token is decrypted and sent as a Bearer header value to the
        // transaction service.
        final String token = "Bearer " + Utils.decrypt(PrefsHelper.getAccessToken(getActivity()));

        // With no address the request is never sent, so no callback runs and no button is enabled
        // here.
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(token)) return;

        final ApiClient apiClient = ApiClient.getInstance();
        if (apiClient == null) return;
        apiClient.getTransactions(getActivity(), new ApiClient.Callback<ArrayList<Report>>() {
            @Override
            public void onSuccess(ArrayList<Report> result) {
                stopRefreshAnimation();
                if (result == null) return;
                showTransactionList(result);
            }

            // Only onFailure enables the four section buttons again. onErrorResponse and
            // onValidationErrors just stop the animation and leave the buttons as the caller set
            // them.
            @Override
            public void onFailure(String message) {
                DebugLog.logError("alex, ############### Get Transaction History Error");
                stopRefreshAnimation();
                dashBoardButtonLayout.setEnabled(true);
                walletButtonLayout.setEnabled(true);
                minerButtonLayout.setEnabled(true);
                transactionButtonLayout.setEnabled(true);
            }

            @Override
            public void onErrorResponse(Receipt result) {
                stopRefreshAnimation();
            }

            @Override
            public void onValidationErrors(NotificationSettings errors) {
                stopRefreshAnimation();
            }
        }, address, token);
    }

    /**
     * Needs only the token, not the wallet address, so it does not read MAPP.wallet. A success
     * goes to showIncomes, which fills the miner list and the three totals.
     */
    private void loadIncomes() {
        final String token = "Bearer " + Utils.decrypt(PrefsHelper.getAccessToken(getActivity()));
        if (TextUtils.isEmpty(token)) return;

        final ApiClient apiClient = ApiClient.getInstance();
        if (apiClient == null) return;

        apiClient.getIncomes(getActivity(), new ApiClient.Callback<ArrayList<AppConfig>> () {
            @Override
            public void onSuccess(ArrayList<AppConfig> result) {
                stopRefreshAnimation();
                if (result == null) return;
                showIncomes(result);
            }

            @Override
            public void onFailure(String message) {
                DebugLog.logError("alex, ############### Get Incomes Data Error");
                stopRefreshAnimation();
                dashBoardButtonLayout.setEnabled(true);
                walletButtonLayout.setEnabled(true);
                minerButtonLayout.setEnabled(true);
                transactionButtonLayout.setEnabled(true);
            }

            @Override
            public void onErrorResponse(Receipt result) {
                stopRefreshAnimation();
            }

            @Override
            public void onValidationErrors(NotificationSettings errors) {
                stopRefreshAnimation();
            }
        }, token);
    }

    /**
     * Needs a login session and sends it to getUser. On success showUserData replaces MAPP.wallet
     * and reloads the active list.
     */
    private void loadUserData() {
        if (MAPP.loginSession == null) return;

        final ApiClient apiClient = ApiClient.getInstance();
        if (apiClient == null) return;

        apiClient.getUser(getActivity(), new ApiClient.Callback<Wallet>() {
            @Override
            public void onSuccess(Wallet result) {
                stopRefreshAnimation();
                if (result == null) return;
                showUserData(result);
            }

            // Unlike the other loads, this failure handler also enables the refresh button, which
            // the refresh click had disabled.
            @Override
            public void onFailure(String message) {
                DebugLog.logError("alex, ############### Get User Data Error");
                stopRefreshAnimation();
                dashBoardButtonLayout.setEnabled(true);
                transactionButtonLayout.setEnabled(true);
                minerButtonLayout.setEnabled(true);
                walletButtonLayout.setEnabled(true);
                refreshButton.setEnabled(true);
            }

            @Override
            public void onErrorResponse(Receipt result) {
                stopRefreshAnimation();
            }

            @Override
            public void onValidationErrors(NotificationSettings errors) {
                stopRefreshAnimation();
            }
        }, MAPP.loginSession);
    }
}
