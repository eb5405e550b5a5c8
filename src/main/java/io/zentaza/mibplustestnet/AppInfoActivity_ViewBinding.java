/*
 * Fills each view field of an AppInfoActivity from a source view hierarchy, and clears those
 * fields again on unbind. The constructor does all lookups at once, so the activity's fields are
 * usable as soon as it returns. unbind may run only once for each binding instance.
 */
package io.zentaza.mibplustestnet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AppInfoActivity_ViewBinding implements Unbinder {
  private AppInfoActivity target;

  /**
   * Each lookup throws if the id is missing or the view is not a TextView; the quoted field name
   * is used in that error message.
   */
  public AppInfoActivity_ViewBinding(AppInfoActivity target, View source) {
    this.target = target;

    target.tvBtnBack = Utils.findRequiredViewAsType(source, R.id.tvBtnBack, "field 'tvBtnBack'", TextView.class);
    target.tvTextLogo = Utils.findRequiredViewAsType(source, R.id.tvTextLogo, "field 'tvTextLogo'", TextView.class);
    target.tvImgLogo = Utils.findRequiredViewAsType(source, R.id.tvImgLogo, "field 'tvImgLogo'", TextView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tvAppVersion, "field 'tvAppVersion'", TextView.class);
    target.tvRightsReserved = Utils.findRequiredViewAsType(source, R.id.tvRightsReserved, "field 'tvRightsReserved'", TextView.class);
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tvLink, "field 'tvLink'", TextView.class);
  }

  @Override
  public void unbind() {
    AppInfoActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.tvBtnBack = null;
    target.tvTextLogo = null;
    target.tvImgLogo = null;
    target.tvAppVersion = null;
    target.tvRightsReserved = null;
    target.tvLink = null;
  }
}
