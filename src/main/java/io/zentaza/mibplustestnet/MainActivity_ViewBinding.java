/*
 * Connects each of MainActivity's fifteen view fields to the view with the matching id under
 * source, and clears all of them on unbind. Utils.findRequiredViewAsType throws if an id is
 * missing or the view has another type, so the layout must contain every id listed with the
 * matching type. unbind works only once, because it clears target first.
 */
package io.zentaza.mibplustestnet;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The quoted field description is used in the exception message to name the field that could
    // not be bound.
    target.tvBtnWallet = Utils.findRequiredViewAsType(source, R.id.tvBtnWallet, "field 'tvBtnWallet'", TextView.class);
    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tvWallet, "field 'tvWallet'", TextView.class);
    target.rlBtnWallet = Utils.findRequiredViewAsType(source, R.id.rlBtnWallet, "field 'rlBtnWallet'", RelativeLayout.class);
    target.tvBtnSend = Utils.findRequiredViewAsType(source, R.id.tvBtnSend, "field 'tvBtnSend'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tvSend, "field 'tvSend'", TextView.class);
    target.rlBtnSend = Utils.findRequiredViewAsType(source, R.id.rlBtnSend, "field 'rlBtnSend'", RelativeLayout.class);
    target.tvBtnReceive = Utils.findRequiredViewAsType(source, R.id.tvBtnReceive, "field 'tvBtnReceive'", TextView.class);
    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tvReceive, "field 'tvReceive'", TextView.class);
    target.rlBtnReceive = Utils.findRequiredViewAsType(source, R.id.rlBtnReceive, "field 'rlBtnReceive'", RelativeLayout.class);
    target.tvBtnSet = Utils.findRequiredViewAsType(source, R.id.tvBtnSet, "field 'tvBtnSet'", TextView.class);
    target.tvSet = Utils.findRequiredViewAsType(source, R.id.tvSet, "field 'tvSet'", TextView.class);
    target.rlBtnSet = Utils.findRequiredViewAsType(source, R.id.rlBtnSet, "field 'rlBtnSet'", RelativeLayout.class);
    target.rlButtomSec = Utils.findRequiredViewAsType(source, R.id.rlButtomSec, "field 'rlButtomSec'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.tvBtnHome = Utils.findRequiredViewAsType(source, R.id.tvBtnHome, "field 'tvBtnHome'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of writing into
    // a stale activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views even if the activity object
    // itself stays reachable.
    target.tvBtnWallet = null;
    target.tvWallet = null;
    target.rlBtnWallet = null;
    target.tvBtnSend = null;
    target.tvSend = null;
    target.rlBtnSend = null;
    target.tvBtnReceive = null;
    target.tvReceive = null;
    target.rlBtnReceive = null;
    target.tvBtnSet = null;
    target.tvSet = null;
    target.rlBtnSet = null;
    target.rlButtomSec = null;
    target.mViewPager = null;
    target.tvBtnHome = null;
  }
}
