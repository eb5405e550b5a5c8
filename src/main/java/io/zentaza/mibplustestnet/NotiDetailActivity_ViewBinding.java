/*
 * Fills the six view fields of a NotiDetailActivity from its layout and clears them again. Each
 * lookup is required, so a missing id or a view of another class makes construction throw.
 * unbind() nulls the same six fields and the held activity, and a second call throws
 * IllegalStateException.
 */
package io.zentaza.mibplustestnet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NotiDetailActivity_ViewBinding implements Unbinder {
  private NotiDetailActivity target;

  public NotiDetailActivity_ViewBinding(NotiDetailActivity target, View source) {
    this.target = target;

    target.tvBtnBack = Utils.findRequiredViewAsType(source, R.id.tvBtnBack, "field 'tvBtnBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlTopSection = Utils.findRequiredViewAsType(source, R.id.rlTopSection, "field 'rlTopSection'", RelativeLayout.class);
    target.rlImageSec = Utils.findRequiredViewAsType(source, R.id.rlImageSec, "field 'rlImageSec'", RelativeLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    NotiDetailActivity target = this.target;
    // target is null once unbind() has run, which is how a repeated call is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBtnBack = null;
    target.tvTitle = null;
    target.rlTopSection = null;
    target.rlImageSec = null;
    target.tvContent = null;
    target.mImageView = null;
  }
}
