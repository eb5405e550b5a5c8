/*
 * Butter Knife view binding for EmailPassResetActivity. The constructor looks up 23 views by ID
 * inside the given root view and writes each into the matching field of the activity. unbind()
 * later sets those same fields back to null. The binding keeps its target only between those two
 * calls, so it can be unbound once; a second unbind() throws.
 */
package io.zentaza.mibplustestnet;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EmailPassResetActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled, so unbind() knows what to clear; it is null once
   * unbound.
   */
  private EmailPassResetActivity target;

  /**
   * findRequiredViewAsType throws IllegalStateException if an ID is missing from source or the
   * view is not of the given class, and the "field '...'" text names the field in that message.
   * Every ID here must therefore exist in the layout already set on the activity.
   */
  public EmailPassResetActivity_ViewBinding(EmailPassResetActivity target, View source) {
    this.target = target;

    target.tvBtnBack = Utils.findRequiredViewAsType(source, R.id.tvBtnBack, "field 'tvBtnBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlTopSection = Utils.findRequiredViewAsType(source, R.id.rlTopSection, "field 'rlTopSection'", RelativeLayout.class);
    target.tvBtnReset = Utils.findRequiredViewAsType(source, R.id.tvBtnReset, "field 'tvBtnReset'", TextView.class);
    target.tvConfirmCodeTitle = Utils.findRequiredViewAsType(source, R.id.tvConfirmCodeTitle, "field 'tvConfirmCodeTitle'", TextView.class);
    target.etConfirmCode = Utils.findRequiredViewAsType(source, R.id.etConfirmCode, "field 'etConfirmCode'", EditText.class);
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tvLine1, "field 'tvLine1'", TextView.class);
    target.tvCodeGuide = Utils.findRequiredViewAsType(source, R.id.tvCodeGuide, "field 'tvCodeGuide'", TextView.class);
    target.tvNewPassTitle = Utils.findRequiredViewAsType(source, R.id.tvNewPassTitle, "field 'tvNewPassTitle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    target.etNewPass = Utils.findRequiredViewAsType(source, R.id.etNewPass, "field 'etNewPass'", EditText.class);
    target.rlPassSection = Utils.findRequiredViewAsType(source, R.id.rlPassSection, "field 'rlPassSection'", RelativeLayout.class);
    target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tvLine2, "field 'tvLine2'", TextView.class);
    target.tvNewPassGuide = Utils.findRequiredViewAsType(source, R.id.tvNewPassGuide, "field 'tvNewPassGuide'", TextView.class);
    target.tvImpossible = Utils.findRequiredViewAsType(source, R.id.tvImpossible, "field 'tvImpossible'", TextView.class);
    target.etPassConfirm = Utils.findRequiredViewAsType(source, R.id.etPassConfirm, "field 'etPassConfirm'", EditText.class);
    target.rlPassConfirm = Utils.findRequiredViewAsType(source, R.id.rlPassConfirm, "field 'rlPassConfirm'", RelativeLayout.class);
    target.tvLine4 = Utils.findRequiredViewAsType(source, R.id.tvLine4, "field 'tvLine4'", TextView.class);
    target.tvPassConfirmGuide = Utils.findRequiredViewAsType(source, R.id.tvPassConfirmGuide, "field 'tvPassConfirmGuide'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    target.tvPassLevelStr = Utils.findRequiredViewAsType(source, R.id.tvPassLevelStr, "field 'tvPassLevelStr'", TextView.class);
    target.tvPassLevelImg = Utils.findRequiredViewAsType(source, R.id.tvPassLevelImg, "field 'tvPassLevelImg'", TextView.class);
    target.rlPassLevel = Utils.findRequiredViewAsType(source, R.id.rlPassLevel, "field 'rlPassLevel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are released, so a
    // repeated call fails at the null check instead of running again.
    EmailPassResetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected with their window; any later use of
    // these fields in the activity throws NullPointerException.
    target.tvBtnBack = null;
    target.tvTitle = null;
    target.rlTopSection = null;
    target.tvBtnReset = null;
    target.tvConfirmCodeTitle = null;
    target.etConfirmCode = null;
    target.tvLine1 = null;
    target.tvCodeGuide = null;
    target.tvNewPassTitle = null;
    target.tvConfirm = null;
    target.etNewPass = null;
    target.rlPassSection = null;
    target.tvLine2 = null;
    target.tvNewPassGuide = null;
    target.tvImpossible = null;
    target.etPassConfirm = null;
    target.rlPassConfirm = null;
    target.tvLine4 = null;
    target.tvPassConfirmGuide = null;
    target.rlContent = null;
    target.tvPassLevelStr = null;
    target.tvPassLevelImg = null;
    target.rlPassLevel = null;
  }
}
