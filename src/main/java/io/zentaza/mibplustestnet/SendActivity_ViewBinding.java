/*
 * Binds the views of the SendActivity screen to fields on that activity, and later clears them
 * again. The constructor looks up each view id under a given root view with ButterKnife's
 * Utils.findRequiredViewAsType and assigns the result to the matching field on the target. unbind
 * sets those same fields to null and drops the target reference. The constructor must have run
 * before the activity reads any of these fields, and unbind works only once per binding object,
 * because a second call throws.
 */
package io.zentaza.mibplustestnet;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.grantland.widget.AutofitTextView;

/**
 * Implementing Unbinder lets whoever holds this object release the activity's view references
 * through a single unbind call, without knowing which fields were set.
 */
public class SendActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound. It is non-null from construction until the first unbind, and
   * unbind uses its null state to detect a repeat call.
   */
  private SendActivity target;

  /**
   * source is the root view that is searched for every id, so it must contain all ids listed
   * below. Each lookup throws if its id is not found or if the view is not of the requested class.
   * The quoted field name is what appears in that error message. The first failure stops the
   * constructor, leaving earlier fields assigned and later ones untouched.
   */
  public SendActivity_ViewBinding(SendActivity target, View source) {
    this.target = target;

    // Lookups run one at a time in this fixed order. To bind a new view, add a line here and a
    // matching null assignment in unbind.
    target.tvBtnBack = Utils.findRequiredViewAsType(source, R.id.tvBtnBack, "field 'tvBtnBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlTopSection = Utils.findRequiredViewAsType(source, R.id.rlTopSection, "field 'rlTopSection'", RelativeLayout.class);
    target.tvBtnAddress = Utils.findRequiredViewAsType(source, R.id.tvBtnAddress, "field 'tvBtnAddress'", TextView.class);
    target.tvAddressIcon = Utils.findRequiredViewAsType(source, R.id.tvAddressIcon, "field 'tvAddressIcon'", TextView.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rlAddress, "field 'rlAddress'", RelativeLayout.class);
    target.tvAddressIconOff = Utils.findRequiredViewAsType(source, R.id.tvAddressIconOff, "field 'tvAddressIconOff'", TextView.class);
    target.rlBtnAddress = Utils.findRequiredViewAsType(source, R.id.rlBtnAddress, "field 'rlBtnAddress'", RelativeLayout.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvBtnEmailIcon = Utils.findRequiredViewAsType(source, R.id.tvBtnEmailIcon, "field 'tvBtnEmailIcon'", TextView.class);
    target.rlEmailBg = Utils.findRequiredViewAsType(source, R.id.rlEmailBg, "field 'rlEmailBg'", RelativeLayout.class);
    target.tvBtnEmail = Utils.findRequiredViewAsType(source, R.id.tvBtnEmail, "field 'tvBtnEmail'", TextView.class);
    target.rlBtnEmail = Utils.findRequiredViewAsType(source, R.id.rlBtnEmail, "field 'rlBtnEmail'", RelativeLayout.class);
    target.llTabSec = Utils.findRequiredViewAsType(source, R.id.llTabSec, "field 'llTabSec'", LinearLayout.class);
    target.tvWalletAddr = Utils.findRequiredViewAsType(source, R.id.tvWalletAddr, "field 'tvWalletAddr'", TextView.class);
    target.tvBtnQrCodeScan = Utils.findRequiredViewAsType(source, R.id.tvBtnQrCodeScan, "field 'tvBtnQrCodeScan'", TextView.class);
    target.tvIconX = Utils.findRequiredViewAsType(source, R.id.tvIconX, "field 'tvIconX'", TextView.class);
    // Bound as EditText so the activity can read and edit the typed wallet address. If the layout
    // declares a plain TextView under this id, the type check fails.
    target.etWalletAddr = Utils.findRequiredViewAsType(source, R.id.etWalletAddr, "field 'etWalletAddr'", EditText.class);
    target.rlInputAddr = Utils.findRequiredViewAsType(source, R.id.rlInputAddr, "field 'rlInputAddr'", RelativeLayout.class);
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tvLine1, "field 'tvLine1'", TextView.class);
    target.tvAddrConfirm = Utils.findRequiredViewAsType(source, R.id.tvAddrConfirm, "field 'tvAddrConfirm'", TextView.class);
    target.rlScanSection = Utils.findRequiredViewAsType(source, R.id.rlScanSection, "field 'rlScanSection'", RelativeLayout.class);
    target.tvEmailWalletAddr = Utils.findRequiredViewAsType(source, R.id.tvEmailWalletAddr, "field 'tvEmailWalletAddr'", TextView.class);
    target.tvEmailIconX = Utils.findRequiredViewAsType(source, R.id.tvEmailIconX, "field 'tvEmailIconX'", TextView.class);
    // This is the second address input under its own id, with separate icon, line and confirm
    // views alongside it. It is not the same view as etWalletAddr.
    target.etEmailWalletAddr = Utils.findRequiredViewAsType(source, R.id.etEmailWalletAddr, "field 'etEmailWalletAddr'", EditText.class);
    target.rlEmailInputAddr = Utils.findRequiredViewAsType(source, R.id.rlEmailInputAddr, "field 'rlEmailInputAddr'", RelativeLayout.class);
    target.tvEmailLine1 = Utils.findRequiredViewAsType(source, R.id.tvEmailLine1, "field 'tvEmailLine1'", TextView.class);
    target.tvEmailAddrConfirm = Utils.findRequiredViewAsType(source, R.id.tvEmailAddrConfirm, "field 'tvEmailAddrConfirm'", TextView.class);
    target.rlEmailSection = Utils.findRequiredViewAsType(source, R.id.rlEmailSection, "field 'rlEmailSection'", RelativeLayout.class);
    target.rlInputSection = Utils.findRequiredViewAsType(source, R.id.rlInputSection, "field 'rlInputSection'", RelativeLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.tvBalanceInfo = Utils.findRequiredViewAsType(source, R.id.tvBalanceInfo, "field 'tvBalanceInfo'", TextView.class);
    target.tvBalanceInfoUnit = Utils.findRequiredViewAsType(source, R.id.tvBalanceInfoUnit, "field 'tvBalanceInfoUnit'", TextView.class);
    // The requested class is AutofitTextView from the me.grantland widget library, so the layout
    // must declare that widget under tvBalance. A plain TextView under this id fails the type
    // check.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", AutofitTextView.class);
    target.rlBalanceInfo = Utils.findRequiredViewAsType(source, R.id.rlBalanceInfo, "field 'rlBalanceInfo'", RelativeLayout.class);
    target.rlBalanceSec = Utils.findRequiredViewAsType(source, R.id.rlBalanceSec, "field 'rlBalanceSec'", RelativeLayout.class);
    target.tvPayoutTitle = Utils.findRequiredViewAsType(source, R.id.tvPayoutTitle, "field 'tvPayoutTitle'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    // Bound as EditText because the amount is typed in here. Only the view reference is stored at
    // bind time, and nothing is read from it.
    target.etInputAmount = Utils.findRequiredViewAsType(source, R.id.etInputAmount, "field 'etInputAmount'", EditText.class);
    target.tvMinimumInfo = Utils.findRequiredViewAsType(source, R.id.tvMinimumInfo, "field 'tvMinimumInfo'", TextView.class);
    target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tvLine2, "field 'tvLine2'", TextView.class);
    target.tvFeeName = Utils.findRequiredViewAsType(source, R.id.tvFeeName, "field 'tvFeeName'", TextView.class);
    target.tvFeeIcon = Utils.findRequiredViewAsType(source, R.id.tvFeeIcon, "field 'tvFeeIcon'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
    target.tvFeeUnit = Utils.findRequiredViewAsType(source, R.id.tvFeeUnit, "field 'tvFeeUnit'", TextView.class);
    target.tvPayoutInfo = Utils.findRequiredViewAsType(source, R.id.tvPayoutInfo, "field 'tvPayoutInfo'", TextView.class);
    target.tvLine4 = Utils.findRequiredViewAsType(source, R.id.tvLine4, "field 'tvLine4'", TextView.class);
    target.tvSendTitle = Utils.findRequiredViewAsType(source, R.id.tvSendTitle, "field 'tvSendTitle'", TextView.class);
    target.tvSumAmount = Utils.findRequiredViewAsType(source, R.id.tvSumAmount, "field 'tvSumAmount'", TextView.class);
    target.tvSumUnit = Utils.findRequiredViewAsType(source, R.id.tvSumUnit, "field 'tvSumUnit'", TextView.class);
    target.tvSendErrorInfo = Utils.findRequiredViewAsType(source, R.id.tvSendErrorInfo, "field 'tvSendErrorInfo'", TextView.class);
    target.tvLine5 = Utils.findRequiredViewAsType(source, R.id.tvLine5, "field 'tvLine5'", TextView.class);
    target.tvBtnSend = Utils.findRequiredViewAsType(source, R.id.tvBtnSend, "field 'tvBtnSend'", TextView.class);
    // rl is bound exactly like the other layouts. The field name is used as it stands in both the
    // lookup and the error message.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // This is the last assignment. If it throws, every field above is already set on the activity.
    target.rlContents = Utils.findRequiredViewAsType(source, R.id.rlContents, "field 'rlContents'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the field into a local so this.target can be cleared right away while the local still
    // reaches the activity for the null assignments below.
    SendActivity target = this.target;
    // After the first unbind the field is null, so a second call lands here and throws
    // IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields so that this binding no longer refers to the activity at all
    // once unbind returns.
    this.target = null;

    // Each field set in the constructor is set back to null here, in the same order. After this,
    // any activity code that still reads these fields gets null and must not assume the views are
    // present.
    target.tvBtnBack = null;
    target.tvTitle = null;
    target.rlTopSection = null;
    target.tvBtnAddress = null;
    target.tvAddressIcon = null;
    target.rlAddress = null;
    target.tvAddressIconOff = null;
    target.rlBtnAddress = null;
    target.tvEmail = null;
    target.tvBtnEmailIcon = null;
    target.rlEmailBg = null;
    target.tvBtnEmail = null;
    target.rlBtnEmail = null;
    target.llTabSec = null;
    target.tvWalletAddr = null;
    target.tvBtnQrCodeScan = null;
    target.tvIconX = null;
    target.etWalletAddr = null;
    target.rlInputAddr = null;
    target.tvLine1 = null;
    target.tvAddrConfirm = null;
    target.rlScanSection = null;
    target.tvEmailWalletAddr = null;
    target.tvEmailIconX = null;
    target.etEmailWalletAddr = null;
    target.rlEmailInputAddr = null;
    target.tvEmailLine1 = null;
    target.tvEmailAddrConfirm = null;
    target.rlEmailSection = null;
    target.rlInputSection = null;
    target.tvEmpty = null;
    target.tvBalanceInfo = null;
    target.tvBalanceInfoUnit = null;
    // tvBalance is released like the rest, even though it was bound as an AutofitTextView rather
    // than a TextView.
    target.tvBalance = null;
    target.rlBalanceInfo = null;
    target.rlBalanceSec = null;
    target.tvPayoutTitle = null;
    target.tvUnit = null;
    target.etInputAmount = null;
    target.tvMinimumInfo = null;
    target.tvLine2 = null;
    target.tvFeeName = null;
    target.tvFeeIcon = null;
    target.tvFee = null;
    target.tvFeeUnit = null;
    target.tvPayoutInfo = null;
    target.tvLine4 = null;
    target.tvSendTitle = null;
    target.tvSumAmount = null;
    target.tvSumUnit = null;
    target.tvSendErrorInfo = null;
    target.tvLine5 = null;
    target.tvBtnSend = null;
    target.rl = null;
    // This is the last field cleared. At this point neither the binding nor the activity's bound
    // fields hold any view from source.
    target.rlContents = null;
  }
}
