/*
 * Looks up each view of ReceiveActivity's layout by resource id inside a source view and stores it
 * in the matching field of the activity, then clears those fields again when unbind is called. The
 * constructor does every lookup at once through ButterKnife's Utils, so an id missing from the
 * source layout, or a view of another type, makes construction fail instead of leaving a null
 * field. The binding keeps the activity in target until unbind, which drops that reference and
 * then nulls each view field, so unbind may run only once after construction.
 */
package io.zentaza.mibplustestnet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ReceiveActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose view fields are filled; set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private ReceiveActivity target;

  /**
   * Source is the view tree searched for every id; each description string names the activity
   * field, so a failed lookup reports which field could not be bound.
   */
  public ReceiveActivity_ViewBinding(ReceiveActivity target, View source) {
    this.target = target;

    target.tvBtnBack = Utils.findRequiredViewAsType(source, R.id.tvBtnBack, "field 'tvBtnBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlTopSection = Utils.findRequiredViewAsType(source, R.id.rlTopSection, "field 'rlTopSection'", RelativeLayout.class);
    target.tvBtnMyAddress = Utils.findRequiredViewAsType(source, R.id.tvBtnMyAddress, "field 'tvBtnMyAddress'", TextView.class);
    target.tvMyAddressIcon = Utils.findRequiredViewAsType(source, R.id.tvMyAddressIcon, "field 'tvMyAddressIcon'", TextView.class);
    target.rlMyAddress = Utils.findRequiredViewAsType(source, R.id.rlMyAddress, "field 'rlMyAddress'", RelativeLayout.class);
    target.tvMyAddressIconOff = Utils.findRequiredViewAsType(source, R.id.tvMyAddressIconOff, "field 'tvMyAddressIconOff'", TextView.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", TextView.class);
    target.tvBtnHistoryIcon = Utils.findRequiredViewAsType(source, R.id.tvBtnHistoryIcon, "field 'tvBtnHistoryIcon'", TextView.class);
    target.rlHistoryBg = Utils.findRequiredViewAsType(source, R.id.rlHistoryBg, "field 'rlHistoryBg'", RelativeLayout.class);
    target.tvBtnHistory = Utils.findRequiredViewAsType(source, R.id.tvBtnHistory, "field 'tvBtnHistory'", TextView.class);
    target.llTabSec = Utils.findRequiredViewAsType(source, R.id.llTabSec, "field 'llTabSec'", LinearLayout.class);
    target.tvMyAddressName = Utils.findRequiredViewAsType(source, R.id.tvMyAddressName, "field 'tvMyAddressName'", TextView.class);
    target.tvMyAddress = Utils.findRequiredViewAsType(source, R.id.tvMyAddress, "field 'tvMyAddress'", TextView.class);
    target.rlAddressSec = Utils.findRequiredViewAsType(source, R.id.rlAddressSec, "field 'rlAddressSec'", RelativeLayout.class);
    target.tvBtnCopyAddress = Utils.findRequiredViewAsType(source, R.id.tvBtnCopyAddress, "field 'tvBtnCopyAddress'", TextView.class);
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.ivQRCode, "field 'ivQRCode'", ImageView.class);
    target.rlQrCode = Utils.findRequiredViewAsType(source, R.id.rlQrCode, "field 'rlQrCode'", RelativeLayout.class);
    target.rlAddressContent = Utils.findRequiredViewAsType(source, R.id.rlAddressContent, "field 'rlAddressContent'", RelativeLayout.class);
    target.tvHistoryInfo = Utils.findRequiredViewAsType(source, R.id.tvHistoryInfo, "field 'tvHistoryInfo'", TextView.class);
    target.lvHistoryList = Utils.findRequiredViewAsType(source, R.id.lvHistoryList, "field 'lvHistoryList'", ListView.class);
    target.rlListSec = Utils.findRequiredViewAsType(source, R.id.rlListSec, "field 'rlListSec'", RelativeLayout.class);
    target.rlHistoryContent = Utils.findRequiredViewAsType(source, R.id.rlHistoryContent, "field 'rlHistoryContent'", RelativeLayout.class);
    // This field is bound to an id whose name differs from the field name; the description string
    // still names the field, not the id.
    target.mReceiveEmptyView = Utils.findRequiredViewAsType(source, R.id.activity_wallet_receive_empty_view, "field 'mReceiveEmptyView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for the field clearing below once the instance
    // reference has been dropped.
    ReceiveActivity target = this.target;
    // A second unbind throws rather than silently doing nothing, since target is already null
    // after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field set in the constructor is nulled here so the activity stops holding views of
    // its layout; a field added to the constructor but not to this list would stay referenced.
    target.tvBtnBack = null;
    target.tvTitle = null;
    target.rlTopSection = null;
    target.tvBtnMyAddress = null;
    target.tvMyAddressIcon = null;
    target.rlMyAddress = null;
    target.tvMyAddressIconOff = null;
    target.tvHistory = null;
    target.tvBtnHistoryIcon = null;
    target.rlHistoryBg = null;
    target.tvBtnHistory = null;
    target.llTabSec = null;
    target.tvMyAddressName = null;
    target.tvMyAddress = null;
    target.rlAddressSec = null;
    target.tvBtnCopyAddress = null;
    target.ivQRCode = null;
    target.rlQrCode = null;
    target.rlAddressContent = null;
    target.tvHistoryInfo = null;
    target.lvHistoryList = null;
    target.rlListSec = null;
    target.rlHistoryContent = null;
    target.mReceiveEmptyView = null;
  }
}
