/*
 * Receiving screen with two tabs: one shows the user's wallet address as text and as a QR code
 * that can be copied to the clipboard, and the other lists past transfers whose type is
 * "Received". onCreateView binds the views, reports a screen view to Google Analytics and reads
 * the address from the first item of the app-wide MAPP.wallet. If that address is empty, it
 * fetches the user from the server, and updateUserInfo stores the reply back into MAPP.wallet and
 * draws the QR code. History is fetched through ApiClient with a bearer token, then filtered in
 * handleHistoryList and handed to HistoryAdapter. The view always opens on the address tab, and
 * the two tab buttons enable and disable each other.
 */
package io.zentaza.mibplustestnet;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.zentaza.mibplustestnet.adapter.HistoryAdapter;
import io.zentaza.mibplustestnet.app.MAPP;
import io.zentaza.mibplustestnet.dialog.CustomProgressDialog;
import io.zentaza.mibplustestnet.model.NotificationSettings;
import io.zentaza.mibplustestnet.model.Receipt;
import io.zentaza.mibplustestnet.model.Report;
import io.zentaza.mibplustestnet.model.Wallet;
import io.zentaza.mibplustestnet.ui.holder.HistoryHolder;
import io.zentaza.mibplustestnet.util.ApiClient;
import io.zentaza.mibplustestnet.util.DebugLog;
import io.zentaza.mibplustestnet.util.PrefsHelper;
import io.zentaza.mibplustestnet.util.Utils;
import net.glxn.qrgen.android.QRCode;

import java.util.ArrayList;

public class ReceiveActivity
    extends ProgressFragment
    implements View.OnClickListener
{

  /**
   * 툴바 TOP
   */
  @BindView(R.id.rlTopSection)
  RelativeLayout rlTopSection;

  @BindView(R.id.tvBtnBack)
  TextView tvBtnBack;

  @BindView(R.id.tvTitle)
  TextView tvTitle;

  /**
   * 내 주소 레이아웃
   */
  @BindView(R.id.rlAddressContent)
  RelativeLayout rlAddressContent;

  // MyAddress 전환 탭 영역
  @BindView(R.id.llTabSec)
  LinearLayout llTabSec;

  // MyAddress 선택메뉴
  public RelativeLayout btnMyAddressBg;

  @BindView(R.id.rlBtnMyAddress)
  RelativeLayout rlMyAddress;

  @BindView(R.id.tvBtnMyAddress)
  TextView tvBtnMyAddress;

  // History 선택메뉴
  public RelativeLayout btnHistory;

  @BindView(R.id.tvHistory)
  TextView tvHistory;

  // 라인선
  @BindView(R.id.rlHistoryBg)
  RelativeLayout rlHistoryBg;

  @BindView(R.id.tvMyAddressIcon)
  TextView tvMyAddressIcon;

  @BindView(R.id.tvMyAddressName)
  TextView tvMyAddressName;

  @BindView(R.id.tvBtnCopyAddress)
  TextView tvBtnCopyAddress;


  @BindView(R.id.tvMyAddressIconOff)
  TextView tvMyAddressIconOff;


  @BindView(R.id.tvBtnHistory)
  TextView tvBtnHistory;

  @BindView(R.id.tvBtnHistoryIcon)
  TextView tvBtnHistoryIcon;


  @BindView(R.id.ivQRCode)
  ImageView ivQRCode;

  /**
   * Last QR bitmap drawn; it is replaced each time an address is rendered.
   */
  public Bitmap qrBitmap;

  /**
   * Edge length in pixels, passed for both width and height, so the QR image is requested at 500 ×
   * 500.
   */
  public int qrSize = 500;




  /**
   * 주소보기
   */
  @BindView(R.id.rlAddressSec)
  RelativeLayout rlAddressSec;

  @BindView(R.id.rlMyAddress)
  RelativeLayout rlQrCode;


  @BindView(R.id.tvMyAddress)
  TextView tvMyAddress;



  /**
   * 히스토리 컨텐츠 레이아웃
   */

  @BindView(R.id.rlHistoryContent)
  RelativeLayout rlHistoryContent;

  @BindView(R.id.tvHistoryInfo)
  TextView tvHistoryInfo;



  /**
   * Created in onCreate. In this class it is used only to dismiss the dialog if it is showing.
   */
  private CustomProgressDialog progressHelper = null;


  /**
   * Set only by the two-argument constructor; it stays null when the no-argument constructor is
   * used.
   */
  public MainActivity mainActivity;

  public HistoryAdapter historyAdapter;

  @BindView(R.id.rlListSec)
  RelativeLayout rlListSec;

  @BindView(R.id.mReceiveEmptyView)
  RelativeLayout mReceiveEmptyView;

  @BindView(R.id.lvHistoryList)
  ListView lvHistoryList;

  Unbinder unbinder;

  public ClipboardManager clipboardManager;
  public ClipData clipData;

  /**
   * historyHolder.items and historyItems are both emptied each time the history tab is opened.
   */
  public HistoryHolder historyHolder = new HistoryHolder();
  public ArrayList<Object> historyItems = new ArrayList<>();

  /**
   * Report type kept by handleHistoryList. It is compared with equals, so the case must match
   * exactly.
   */
  public String filterType = "Received";



  /**
   * The context argument is not stored; only the activity is kept. The annotation silences the
   * lint check that wants creation through a no-argument constructor.
   */
  @SuppressLint("ValidFragment")
  public ReceiveActivity(Context context , MainActivity activity) {

    mainActivity = activity;
  }

  public ReceiveActivity() {}








  @Override
  public void onCreate(
      Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This must exist before any request callback runs, since those callbacks call
    // dismissIfShowing on it.
    progressHelper = new CustomProgressDialog(getActivity());

  }



  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState
  ) {

    DebugLog.logDebug("ReceiveActivity onCreate~!");
    // 프래그먼트와 레이아웃을 엮어준다.
    View view = inflater.inflate(R.layout.activity_receive, null);

    // 개체와 xml 바인딩
    unbinder = ButterKnife.bind(this, view);

    // MyAddress 선택메뉴 버튼
    btnHistory = view.findViewById(R.id.rlBtnHistory);
    btnMyAddressBg = view.findViewById(R.id.rlBtnMyAddressBg);

    // google 애널 리틱스
    analytics = GoogleAnalytics.getInstance(getContext());
    // analytics is assigned on the line above, and getTracker needs it the first time it builds
    // the tracker.
    tracker = getTracker();
    // 해당 페이지 이름 정의
    tracker.setScreenName("ReceiveActivity");
    // 뷰히트 사용자정의로 쓰기
    tracker.send(new HitBuilders.ScreenViewBuilder().build());



    // Held for the copy action in onClick.
    clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);




    /**
     *  QR코드 이미지 로딩
     */
    String userInfoAddress = MAPP.wallet.getItems().get(0).getAddress();
    // The address is read from the first wallet item. A non-empty address is shown and turned into
    // the QR image at once. An empty one triggers loadUserInfo, which draws both later from the
    // server reply.
    if (!TextUtils.isEmpty(userInfoAddress)) {

      DebugLog.logDebugSection("mBitmap");
      DebugLog.logDebugSection("ReceiveActivity userInfoAddress =  : " + userInfoAddress);

      tvMyAddress.setText(userInfoAddress);

      qrBitmap = QRCode.from(userInfoAddress)
          .withSize(qrSize, qrSize)
          .bitmap();

      ivQRCode.setImageBitmap(qrBitmap);
    }
    else {
      // 주소가 없으면 서버에서 사용자 정보를 다시 조회
      loadUserInfo();
    }


    // 히스토리 어댑터
    historyAdapter = new HistoryAdapter(this.getContext());


    // History is loaded only when an address is already known. On the loadUserInfo path the list
    // is left without an adapter until the history tab is opened.
    if (historyAdapter != null && !TextUtils.isEmpty(userInfoAddress)) {
      lvHistoryList.setAdapter(historyAdapter);

      // 조회
      loadHistory();
    }



    tvBtnCopyAddress.setOnClickListener(this);
    rlAddressSec.setOnClickListener(this);
    btnMyAddressBg.setOnClickListener(this);
    btnHistory.setOnClickListener(this);

    // 항상 주소보기 화면으로 시작한다.
    showAddressView();

    return view;
  }


  @Override
  public void onResume() {
    // Sends another screen view each time the screen resumes. This relies on tracker already being
    // set, which onCreateView does through getTracker.
    super.onResume();
    DebugLog.logDebug("Receive onResume");

    // 해당 페이지 이름 정의
    tracker.setScreenName("ReceiveActivity");
    // 뷰히트 사용자정의로 쓰기
    tracker.send(new HitBuilders.ScreenViewBuilder().build());

  }

  // 구글 애널리틱스
  private static GoogleAnalytics analytics;
  /**
   * Both analytics fields are static, so all instances share one tracker; it is built once and
   * reused afterwards.
   */
  private static Tracker tracker;

  /**
   * Synchronized so two callers cannot both see null and build two trackers. The first call needs
   * analytics to be non-null. It turns on exception reporting and advertising-id collection for
   * the new tracker.
   */
  synchronized public Tracker getTracker() {

    if (tracker == null) {
      tracker = analytics.newTracker("UA-000000000-0");
      tracker.enableExceptionReporting(true);
      tracker.enableAdvertisingIdCollection(true);
    }

    return tracker;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound views; callbacks that arrive after this find them null and stop.
    unbinder.unbind();
  }



  @Override
  public void onClick(View view) {

    switch (view.getId()) {

      // Both the copy button and the address area copy, as plain text, the text currently shown in
      // tvMyAddress rather than MAPP.wallet, then show a toast.
      case R.id.tvBtnCopyAddress:
      case R.id.rlAddressSec:
        DebugLog.logDebug("클립보드 복사");
        clipData = ClipData.newPlainText("label", tvMyAddress.getText().toString());
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(getContext(), R.string.receive_myaddress_alert01, Toast.LENGTH_SHORT).show();
        break;


      case R.id.rlBtnMyAddressBg:
        // 주소 보여주기
        showAddressView();
        break;

      // The history button stays disabled while the history tab is shown; only showAddressView
      // enables it again. Clearing both lists and setting the adapter again before loadHistory
      // starts the tab from an empty state.
      case R.id.rlBtnHistory:

        /* 버튼 중복 클릭 방지 */
        btnHistory.setEnabled(false);

        // 히스토리 보여주기
        showHistoryView();

        historyHolder.items.clear();
        historyItems.clear();

        lvHistoryList.setAdapter(historyAdapter);
        loadHistory();
        break;
    }
  }



  /**
   * Shows the address content and hides history. It disables the address tab and enables the
   * history tab, so tapping the active tab does nothing.
   */
  private void showAddressView() {

    rlMyAddress.setVisibility(View.VISIBLE);
    tvMyAddressIconOff.setVisibility(View.INVISIBLE);
    rlHistoryBg.setVisibility(View.INVISIBLE);
    tvBtnHistory.setVisibility(View.VISIBLE);
    // 내 주소 보기 클릭 비활성화, 히스토리 클릭 활성화
    btnMyAddressBg.setEnabled(false);
    btnHistory.setEnabled(true);



    rlAddressContent.setVisibility(View.VISIBLE);
    rlHistoryContent.setVisibility(View.GONE);
  }

  /**
   * Mirror of showAddressView: every visibility and enabled state set there is flipped here.
   */
  private void showHistoryView() {

    rlMyAddress.setVisibility(View.INVISIBLE);
    tvMyAddressIconOff.setVisibility(View.VISIBLE);
    rlHistoryBg.setVisibility(View.VISIBLE);
    tvBtnHistory.setVisibility(View.INVISIBLE);


    // 히스토리 클릭 비활성화, 내 주소 보기 클릭 활성화
    btnHistory.setEnabled(false);
    btnMyAddressBg.setEnabled(true);
    rlAddressContent.setVisibility(View.GONE);
    rlHistoryContent.setVisibility(View.VISIBLE);
  }

  // 개체에 데이터 세팅
  private void updateUserInfo(Wallet response) {

    // A null reply changes nothing. MAPP.wallet is replaced before the view check, so the app-wide
    // wallet is updated even when this screen's views were already unbound.
    if (response == null)
      return;

    // 로그인 정보 및 QR 데이터
    MAPP.wallet = response;
    if (tvMyAddress == null)
      return;

    // 어드레스 설정
    String userInfoAddress = MAPP.wallet.getItems().get(0).getAddress();



    // An empty address in the reply leaves the screen as it was and only logs an error.
    if(!TextUtils.isEmpty(userInfoAddress)) {

      // UI 설정 부분
      DebugLog.logDebugSection("mRegisterUserMeAsyncTask address : " + userInfoAddress);
      // 어드레스 설정
      tvMyAddress.setText(userInfoAddress);

      qrBitmap = QRCode.from(userInfoAddress)
          .withSize(qrSize, qrSize)
          .bitmap();

      // qrBitmap = null , ivQRCode = null 이므로 해당 예외처리
      if(qrBitmap == null){
        DebugLog.logError("mBitmap is Null");
        return;
      }
      if(ivQRCode == null){
        DebugLog.logError("ivQRCode Null");
        return;
      }

      ivQRCode.setImageBitmap(qrBitmap);
    }
    else{
      DebugLog.logError("=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=- 주소 없다 다시 호출");
    }

  }




  /**
   * Keeps only reports matching filterType. The empty view shows when none of them match.
   */
  private void handleHistoryList(ArrayList<Report> txs) {
    // A null list returns before the progress dialog is dismissed.
    if (txs == null)
      return;


    ArrayList<Report> filterArr = new ArrayList<Report>();

    // Example: reports typed Received, Sent, Received give a filtered list of two, so the list
    // section is shown with those two. If all three were Sent, the empty view would show instead.
    for(int i = 0; i < txs.size(); i++){

      // filterType 과 같은 내역만 추린다.
      if(txs.get(i).getType().equals(filterType)){
        filterArr.add(txs.get(i));
      }
    }

    // 다이얼로그 끄기
    progressHelper.dismissIfShowing();

    // The dialog is dismissed before this check so it closes even when the views are already
    // unbound.
    if (mReceiveEmptyView == null)
      return;

    if (txs == null || filterArr.size() == 0) {
      mReceiveEmptyView.setVisibility(View.VISIBLE);
      rlListSec.setVisibility(View.GONE);

    } else {
      mReceiveEmptyView.setVisibility(View.GONE);
      rlListSec.setVisibility(View.VISIBLE);

      historyAdapter.setItems(filterArr);
    }
  }




  private void loadHistory(){
    // Uses the same first wallet item as onCreateView. The API key is the stored access token
    // after Utils.decrypt, prefixed with "Bearer ".
    String address = MAPP.wallet.getItems().get(0).getAddress();
    String apiKey = "Bearer " + Utils.decrypt(PrefsHelper.getAccessToken(getActivity()));

    if (TextUtils.isEmpty(address)||
        TextUtils.isEmpty(apiKey))
      return;

    ApiClient apiServices = ApiClient.getInstance();
    if (apiServices != null) {
      // onSuccess passes a non-null list to handleHistoryList. A null reply and onFailure only
      // close the dialog, and the error and validation callbacks do nothing, so the list stays as
      // it was.
      apiServices.getTransactions(getActivity(), new ApiClient.Callback<ArrayList<Report>>() {
        @Override
        public void onSuccess(ArrayList<Report> response) {
          if (response == null) {
            // 다이얼로그 끄기
            progressHelper.dismissIfShowing();

            return;
          }

          handleHistoryList(response);
        }

        @Override
        public void onFailure(String message) {
          // 다이얼로그 끄기
          progressHelper.dismissIfShowing();
        }

        @Override
        public void onErrorResponse(Receipt error) {
        }

        @Override
        public void onValidationErrors(NotificationSettings errors) {

        }
      }, address, apiKey);
    }
  }


  private void loadUserInfo(){
    // Without a login session no request is sent, and the address stays empty.
    if(MAPP.loginSession == null)
      return;


    ApiClient apiServices = ApiClient.getInstance();
    if (apiServices != null) {

        // On success the dialog is closed before the null check, so it closes for a null reply
        // too. The session object itself is passed as the request argument.
        apiServices.getUser(getActivity(), new ApiClient.Callback<Wallet>() {
          @Override
          public void onSuccess(Wallet response) {
            // 다이얼로그 끄기
            progressHelper.dismissIfShowing();

                if (response == null) {
                    return;
                  }

                  // 조회된 데이터 개체에 맵핑
              updateUserInfo(response);
          }

          @Override
          public void onFailure(String message) {
            // 다이얼로그 끄기
            progressHelper.dismissIfShowing();
          }

          @Override
          public void onErrorResponse(Receipt error) {

          }

          @Override
          public void onValidationErrors(NotificationSettings errors) {

          }
        }, MAPP.loginSession);


    }
  }

}
