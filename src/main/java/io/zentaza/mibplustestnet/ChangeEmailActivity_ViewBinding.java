/*
 * Fills the view fields of a ChangeEmailActivity from a source view hierarchy and clears them on
 * unbind. The constructor looks up every field at once, checking each view against its declared
 * class: TextView, RelativeLayout or EditText. After unbind the binding cannot be reused, because
 * the target reference is cleared.
 */
package io.zentaza.mibplustestnet;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChangeEmailActivity_ViewBinding implements Unbinder {
  private ChangeEmailActivity target;

  /**
   * Lookups run in field order, and the first missing or mistyped view throws before later fields
   * are assigned.
   */
  public ChangeEmailActivity_ViewBinding(ChangeEmailActivity target, View source) {
    this.target = target;

    target.tvBtnBack = Utils.findRequiredViewAsType(source, R.id.tvBtnBack, "field 'tvBtnBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The layout views are checked as RelativeLayout, so changing their type in the layout makes
    // this lookup throw.
    target.rlTopSection = Utils.findRequiredViewAsType(source, R.id.rlTopSection, "field 'rlTopSection'", RelativeLayout.class);
    target.tvEmailTitle = Utils.findRequiredViewAsType(source, R.id.tvEmailTitle, "field 'tvEmailTitle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    // etEmail must be an EditText, because the activity reads and writes its text and attaches a
    // watcher to it.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.rlEmailSec = Utils.findRequiredViewAsType(source, R.id.rlEmailSec, "field 'rlEmailSec'", RelativeLayout.class);
    target.tvEmailGuide = Utils.findRequiredViewAsType(source, R.id.tvEmailGuide, "field 'tvEmailGuide'", TextView.class);
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tvLine1, "field 'tvLine1'", TextView.class);
    target.tvCaution = Utils.findRequiredViewAsType(source, R.id.tvCaution, "field 'tvCaution'", TextView.class);
    target.tvBtnVerify = Utils.findRequiredViewAsType(source, R.id.tvBtnVerify, "field 'tvBtnVerify'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeEmailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven fields bound above are nulled here, so the activity stops holding its views.
    target.tvBtnBack = null;
    target.tvTitle = null;
    target.rlTopSection = null;
    target.tvEmailTitle = null;
    target.tvConfirm = null;
    target.etEmail = null;
    target.rlEmailSec = null;
    target.tvEmailGuide = null;
    target.tvLine1 = null;
    target.tvCaution = null;
    target.tvBtnVerify = null;
  }
}
