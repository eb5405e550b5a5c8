/*
 * Binds the single WebView field of a PasswordResetActivity from its layout and clears it. The
 * lookup throws if no WebView has that id, and unbind() may be called only once.
 */
package io.zentaza.mibplustestnet;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PasswordResetActivity_ViewBinding implements Unbinder {
  private PasswordResetActivity target;

  public PasswordResetActivity_ViewBinding(PasswordResetActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    PasswordResetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
