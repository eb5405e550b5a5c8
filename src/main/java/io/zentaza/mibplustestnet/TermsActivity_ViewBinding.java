/*
 * ButterKnife view binding for TermsActivity: the constructor fills the activity's four view
 * fields from the given root view, and unbind clears them again.
 */
package io.zentaza.mibplustestnet;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TermsActivity_ViewBinding implements Unbinder {
  private TermsActivity target;

  /**
   * Each lookup is required, so a missing id or a view of the wrong type fails here with the
   * quoted field name.
   */
  public TermsActivity_ViewBinding(TermsActivity target, View source) {
    this.target = target;

    target.tvBtnBack = Utils.findRequiredViewAsType(source, R.id.tvBtnBack, "field 'tvBtnBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlTopSection = Utils.findRequiredViewAsType(source, R.id.rlTopSection, "field 'rlTopSection'", RelativeLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    TermsActivity target = this.target;
    if (target == null) {
      // A second unbind throws, because the first one sets target to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvBtnBack = null;
    target.tvTitle = null;
    target.rlTopSection = null;
    target.webview = null;
  }
}
