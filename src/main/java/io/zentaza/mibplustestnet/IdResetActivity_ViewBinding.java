/*
 * Assigns IdResetActivity's single WebView field from the layout by id and clears it on unbind;
 * because the target is dropped first, a second unbind throws.
 */
package io.zentaza.mibplustestnet;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IdResetActivity_ViewBinding implements Unbinder {
  private IdResetActivity target;

  public IdResetActivity_ViewBinding(IdResetActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    IdResetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
