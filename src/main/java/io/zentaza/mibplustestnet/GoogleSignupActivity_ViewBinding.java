/*
 * Connects GoogleSignupActivity's view fields to the views of its inflated layout and later
 * releases them. The constructor finds each view by its id under the given root and assigns it,
 * cast to the field's type. unbind drops the target reference and then clears every field, so
 * afterward the activity holds no views. Calls go in order: construct once, then unbind once.
 */
package io.zentaza.mibplustestnet;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GoogleSignupActivity_ViewBinding implements Unbinder {
  private GoogleSignupActivity target;

  public GoogleSignupActivity_ViewBinding(GoogleSignupActivity target, View source) {
    this.target = target;

    // A required lookup: if an id is missing or its view has another type, the library raises an
    // error naming the quoted field instead of leaving the field null.
    target.tvBtnBack = Utils.findRequiredViewAsType(source, R.id.tvBtnBack, "field 'tvBtnBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlTopSection = Utils.findRequiredViewAsType(source, R.id.rlTopSection, "field 'rlTopSection'", RelativeLayout.class);
    target.tvBtnNext = Utils.findRequiredViewAsType(source, R.id.tvBtnNext, "field 'tvBtnNext'", TextView.class);
    target.tvIdTitle = Utils.findRequiredViewAsType(source, R.id.tvIdTitle, "field 'tvIdTitle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    target.etId = Utils.findRequiredViewAsType(source, R.id.etId, "field 'etId'", EditText.class);
    target.rlIdSection = Utils.findRequiredViewAsType(source, R.id.rlIdSection, "field 'rlIdSection'", RelativeLayout.class);
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tvLine1, "field 'tvLine1'", TextView.class);
    target.tvIdGuide = Utils.findRequiredViewAsType(source, R.id.tvIdGuide, "field 'tvIdGuide'", TextView.class);
    target.tvBtnIdLost = Utils.findRequiredViewAsType(source, R.id.tvBtnIdLost, "field 'tvBtnIdLost'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    target.tvIdGuideAlert = Utils.findRequiredViewAsType(source, R.id.tvIdGuideAlert, "field 'tvIdGuideAlert'", TextView.class);
  }

  @Override
  public void unbind() {
    GoogleSignupActivity target = this.target;
    // The target is dropped before the fields are cleared, so a second unbind finds null and
    // throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBtnBack = null;
    target.tvTitle = null;
    target.rlTopSection = null;
    target.tvBtnNext = null;
    target.tvIdTitle = null;
    target.tvConfirm = null;
    target.etId = null;
    target.rlIdSection = null;
    target.tvLine1 = null;
    target.tvIdGuide = null;
    target.tvBtnIdLost = null;
    target.rlContent = null;
    target.tvIdGuideAlert = null;
  }
}
