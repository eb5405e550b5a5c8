/*
 * Connects ChangePassActivity's view fields to the views in its layout and later releases them.
 * The constructor looks up each id in the source view, checks its type and writes it into the
 * matching field of target; unbind clears those same fields. Binding must happen before the
 * activity touches any of these fields. unbind can succeed once per binding, because a second call
 * finds target null and throws.
 */
package io.zentaza.mibplustestnet;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChangePassActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; a null value means the bindings were
   * already cleared.
   */
  private ChangePassActivity target;

  /**
   * Each lookup throws when the id is absent from source or the view is not of the requested
   * class, and its message names the field through the quoted description. A layout missing any of
   * these ids therefore fails here, at bind time, rather than later with a null field.
   */
  public ChangePassActivity_ViewBinding(ChangePassActivity target, View source) {
    this.target = target;

    target.tvBtnBack = Utils.findRequiredViewAsType(source, R.id.tvBtnBack, "field 'tvBtnBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlTopSection = Utils.findRequiredViewAsType(source, R.id.rlTopSection, "field 'rlTopSection'", RelativeLayout.class);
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
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    // The three input fields are requested as EditText, so a layout that declares any of them as a
    // plain TextView fails this lookup.
    target.etPass = Utils.findRequiredViewAsType(source, R.id.etPass, "field 'etPass'", EditText.class);
    target.rlPassSection = Utils.findRequiredViewAsType(source, R.id.rlPassSection, "field 'rlPassSection'", RelativeLayout.class);
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tvLine1, "field 'tvLine1'", TextView.class);
    target.tvPassGuide = Utils.findRequiredViewAsType(source, R.id.tvPassGuide, "field 'tvPassGuide'", TextView.class);
    target.tvBtnPassLost = Utils.findRequiredViewAsType(source, R.id.tvBtnPassLost, "field 'tvBtnPassLost'", TextView.class);
    target.tvNewConfirm = Utils.findRequiredViewAsType(source, R.id.tvNewConfirm, "field 'tvNewConfirm'", TextView.class);
    target.etNewPass = Utils.findRequiredViewAsType(source, R.id.etNewPass, "field 'etNewPass'", EditText.class);
    target.rlNewPassSection = Utils.findRequiredViewAsType(source, R.id.rlNewPassSection, "field 'rlNewPassSection'", RelativeLayout.class);
    target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tvLine2, "field 'tvLine2'", TextView.class);
    target.tvNewPassGuide = Utils.findRequiredViewAsType(source, R.id.tvNewPassGuide, "field 'tvNewPassGuide'", TextView.class);
    target.tvPassLevelStr = Utils.findRequiredViewAsType(source, R.id.tvPassLevelStr, "field 'tvPassLevelStr'", TextView.class);
    target.tvPassLevelImg = Utils.findRequiredViewAsType(source, R.id.tvPassLevelImg, "field 'tvPassLevelImg'", TextView.class);
    target.rlPassLevel = Utils.findRequiredViewAsType(source, R.id.rlPassLevel, "field 'rlPassLevel'", RelativeLayout.class);
    target.tvImpossible = Utils.findRequiredViewAsType(source, R.id.tvImpossible, "field 'tvImpossible'", TextView.class);
    target.etPassConfirm = Utils.findRequiredViewAsType(source, R.id.etPassConfirm, "field 'etPassConfirm'", EditText.class);
    target.rlPassConfirm = Utils.findRequiredViewAsType(source, R.id.rlPassConfirm, "field 'rlPassConfirm'", RelativeLayout.class);
    target.tvLine4 = Utils.findRequiredViewAsType(source, R.id.tvLine4, "field 'tvLine4'", TextView.class);
    target.tvPassConfirmGuide = Utils.findRequiredViewAsType(source, R.id.tvPassConfirmGuide, "field 'tvPassConfirmGuide'", TextView.class);
    target.tvBtnChangePass = Utils.findRequiredViewAsType(source, R.id.tvBtnChangePass, "field 'tvBtnChangePass'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    target.tvBtnHome = Utils.findRequiredViewAsType(source, R.id.tvBtnHome, "field 'tvBtnHome'", TextView.class);
  }

  /**
   * Copies target into a local and clears the instance field before nulling the views, so a
   * repeated call throws IllegalStateException instead of running again on a released activity.
   */
  @Override
  public void unbind() {
    ChangePassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is set back to null here, so any of the activity's
    // listeners or watchers that runs after unbind would hit a NullPointerException on these
    // fields.
    target.tvBtnBack = null;
    target.tvTitle = null;
    target.rlTopSection = null;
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
    target.tvConfirm = null;
    target.etPass = null;
    target.rlPassSection = null;
    target.tvLine1 = null;
    target.tvPassGuide = null;
    target.tvBtnPassLost = null;
    target.tvNewConfirm = null;
    target.etNewPass = null;
    target.rlNewPassSection = null;
    target.tvLine2 = null;
    target.tvNewPassGuide = null;
    target.tvPassLevelStr = null;
    target.tvPassLevelImg = null;
    target.rlPassLevel = null;
    target.tvImpossible = null;
    target.etPassConfirm = null;
    target.rlPassConfirm = null;
    target.tvLine4 = null;
    target.tvPassConfirmGuide = null;
    target.tvBtnChangePass = null;
    target.rlContent = null;
    target.tvBtnHome = null;
  }
}
