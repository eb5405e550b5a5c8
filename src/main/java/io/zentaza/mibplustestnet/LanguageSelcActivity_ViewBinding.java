/*
 * Assigns LanguageSelcActivity's eight view fields from the layout by id: two circle images, two
 * labels, two buttons and two row layouts. Each is cast to its declared type and must exist.
 * unbind drops the target first, so a second call throws, and then clears every field so the
 * activity keeps no views.
 */
package io.zentaza.mibplustestnet;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.zentaza.mibplustestnet.customview.CircleImageView;

public class LanguageSelcActivity_ViewBinding implements Unbinder {
  private LanguageSelcActivity target;

  public LanguageSelcActivity_ViewBinding(LanguageSelcActivity target, View source) {
    this.target = target;

    // CircleImageView is one of this app's own classes, so the layout must declare both image
    // views with that type for the cast to succeed.
    target.ivKorea = Utils.findRequiredViewAsType(source, R.id.ivKorea, "field 'ivKorea'", CircleImageView.class);
    target.tvKorea = Utils.findRequiredViewAsType(source, R.id.tvKorea, "field 'tvKorea'", TextView.class);
    target.tvBtnKora = Utils.findRequiredViewAsType(source, R.id.tvBtnKora, "field 'tvBtnKora'", TextView.class);
    target.ivEng = Utils.findRequiredViewAsType(source, R.id.ivEng, "field 'ivEng'", CircleImageView.class);
    target.tvKoreaEng = Utils.findRequiredViewAsType(source, R.id.tvKoreaEng, "field 'tvKoreaEng'", TextView.class);
    target.tvBtnEng = Utils.findRequiredViewAsType(source, R.id.tvBtnEng, "field 'tvBtnEng'", TextView.class);
    target.rlBtnKo = Utils.findRequiredViewAsType(source, R.id.rlBtnKo, "field 'rlBtnKo'", RelativeLayout.class);
    target.rlBtnEn = Utils.findRequiredViewAsType(source, R.id.rlBtnEn, "field 'rlBtnEn'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LanguageSelcActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivKorea = null;
    target.tvKorea = null;
    target.tvBtnKora = null;
    target.ivEng = null;
    target.tvKoreaEng = null;
    target.tvBtnEng = null;
    target.rlBtnKo = null;
    target.rlBtnEn = null;
  }
}
