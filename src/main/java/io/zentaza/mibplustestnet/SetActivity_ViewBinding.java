/*
 * Connects the views of an inflated layout to fields of SetActivity and later releases them. The
 * constructor takes the activity and a root View and looks up each child by its resource id. It
 * checks that the child exists and has the expected widget class, then stores it directly into the
 * matching activity field. unbind reverses this by nulling the same fields and dropping the held
 * activity. The two calls must come in that order, and unbind may run only once, because a second
 * call finds no target and throws.
 */
package io.zentaza.mibplustestnet;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Implements Butter Knife's Unbinder so the owner can keep the instance returned at bind time and
 * call unbind when it is finished with the views; each instance serves exactly one activity.
 */
public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null by unbind; that null is the signal unbind uses to
   * detect a repeated call.
   */
  private SetActivity target;

  /**
   * source is the root searched for every id below, so it must already hold the inflated layout.
   * The activity's fields must be reachable from this package because they are assigned directly
   * rather than through setters.
   */
  public SetActivity_ViewBinding(SetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is not found under source,
    // naming the field from the quoted description. It also throws when the view is not of the
    // given class. So a layout missing any one of these ids fails here rather than leaving a null
    // field for later code. Binding stops at the first failure, leaving earlier fields set and
    // later ones untouched.
    target.tvBtnBack = Utils.findRequiredViewAsType(source, R.id.tvBtnBack, "field 'tvBtnBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlTopSection = Utils.findRequiredViewAsType(source, R.id.rlTopSection, "field 'rlTopSection'", RelativeLayout.class);
    target.tvBtnMore = Utils.findRequiredViewAsType(source, R.id.tvBtnMore, "field 'tvBtnMore'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // Unlike the surrounding lookups, this one asks for a Spinner, so the matching layout element
    // must be a Spinner or a subclass of it; a TextView at that id would fail the class check and
    // throw.
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.mSpinner, "field 'mSpinner'", Spinner.class);
    target.rlProfileSec = Utils.findRequiredViewAsType(source, R.id.rlProfileSec, "field 'rlProfileSec'", RelativeLayout.class);
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tvLine1, "field 'tvLine1'", TextView.class);
    target.tvProfileName = Utils.findRequiredViewAsType(source, R.id.tvProfileName, "field 'tvProfileName'", TextView.class);
    target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tvLine2, "field 'tvLine2'", TextView.class);
    target.tvMyWalletAddr = Utils.findRequiredViewAsType(source, R.id.tvMyWalletAddr, "field 'tvMyWalletAddr'", TextView.class);
    target.tvWalletAddr = Utils.findRequiredViewAsType(source, R.id.tvWalletAddr, "field 'tvWalletAddr'", TextView.class);
    target.tvLine3 = Utils.findRequiredViewAsType(source, R.id.tvLine3, "field 'tvLine3'", TextView.class);
    target.tvEmailName = Utils.findRequiredViewAsType(source, R.id.tvEmailName, "field 'tvEmailName'", TextView.class);
    target.tvLine4 = Utils.findRequiredViewAsType(source, R.id.tvLine4, "field 'tvLine4'", TextView.class);
    target.tvCaution = Utils.findRequiredViewAsType(source, R.id.tvCaution, "field 'tvCaution'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.rlEmailSec = Utils.findRequiredViewAsType(source, R.id.rlEmailSec, "field 'rlEmailSec'", RelativeLayout.class);
    target.tvMinerName = Utils.findRequiredViewAsType(source, R.id.tvMinerName, "field 'tvMinerName'", TextView.class);
    target.tvMiner = Utils.findRequiredViewAsType(source, R.id.tvMiner, "field 'tvMiner'", TextView.class);
    target.tvLine5 = Utils.findRequiredViewAsType(source, R.id.tvLine5, "field 'tvLine5'", TextView.class);
    target.tvCustomization = Utils.findRequiredViewAsType(source, R.id.tvCustomization, "field 'tvCustomization'", TextView.class);
    target.tvLine6 = Utils.findRequiredViewAsType(source, R.id.tvLine6, "field 'tvLine6'", TextView.class);
    target.tvLanguaName = Utils.findRequiredViewAsType(source, R.id.tvLanguaName, "field 'tvLanguaName'", TextView.class);
    target.tvLine7 = Utils.findRequiredViewAsType(source, R.id.tvLine7, "field 'tvLine7'", TextView.class);
    target.tvBtnLangua = Utils.findRequiredViewAsType(source, R.id.tvBtnLangua, "field 'tvBtnLangua'", TextView.class);
    target.tvLnagua = Utils.findRequiredViewAsType(source, R.id.tvLnagua, "field 'tvLnagua'", TextView.class);
    target.rlBtnLanguaSec = Utils.findRequiredViewAsType(source, R.id.rlBtnLanguaSec, "field 'rlBtnLanguaSec'", RelativeLayout.class);
    target.tvCurrencyName = Utils.findRequiredViewAsType(source, R.id.tvCurrencyName, "field 'tvCurrencyName'", TextView.class);
    target.tvLine8 = Utils.findRequiredViewAsType(source, R.id.tvLine8, "field 'tvLine8'", TextView.class);
    target.tvBtnCurrency = Utils.findRequiredViewAsType(source, R.id.tvBtnCurrency, "field 'tvBtnCurrency'", TextView.class);
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tvCurrency, "field 'tvCurrency'", TextView.class);
    target.rlBtnCurrencySec = Utils.findRequiredViewAsType(source, R.id.rlBtnCurrencySec, "field 'rlBtnCurrencySec'", RelativeLayout.class);
    target.tvSecurityName = Utils.findRequiredViewAsType(source, R.id.tvSecurityName, "field 'tvSecurityName'", TextView.class);
    target.tvLine9 = Utils.findRequiredViewAsType(source, R.id.tvLine9, "field 'tvLine9'", TextView.class);
    target.tvPassChangeyName = Utils.findRequiredViewAsType(source, R.id.tvPassChangeyName, "field 'tvPassChangeyName'", TextView.class);
    target.tvLine10 = Utils.findRequiredViewAsType(source, R.id.tvLine10, "field 'tvLine10'", TextView.class);
    target.tvBtnPassChange = Utils.findRequiredViewAsType(source, R.id.tvBtnPassChange, "field 'tvBtnPassChange'", TextView.class);
    target.rlBtnPassChangeSec = Utils.findRequiredViewAsType(source, R.id.rlBtnPassChangeSec, "field 'rlBtnPassChangeSec'", RelativeLayout.class);
    target.tvPinChangeyName = Utils.findRequiredViewAsType(source, R.id.tvPinChangeyName, "field 'tvPinChangeyName'", TextView.class);
    target.tvLine11 = Utils.findRequiredViewAsType(source, R.id.tvLine11, "field 'tvLine11'", TextView.class);
    target.tvBtnPinChange = Utils.findRequiredViewAsType(source, R.id.tvBtnPinChange, "field 'tvBtnPinChange'", TextView.class);
    target.rlBtnPinChangeSec = Utils.findRequiredViewAsType(source, R.id.rlBtnPinChangeSec, "field 'rlBtnPinChangeSec'", RelativeLayout.class);
    target.tvAuthName = Utils.findRequiredViewAsType(source, R.id.tvAuthName, "field 'tvAuthName'", TextView.class);
    target.tvLine12 = Utils.findRequiredViewAsType(source, R.id.tvLine12, "field 'tvLine12'", TextView.class);
    // Four entries, cbAuth, cbUsePinCode, cbFingerprint and cbNoti, are bound as CheckBox; the
    // rest are TextView or RelativeLayout. The class passed to each lookup must fit the declared
    // type of the activity field it is assigned to, or the assignment would not compile.
    target.cbAuth = Utils.findRequiredViewAsType(source, R.id.cbAuth, "field 'cbAuth'", CheckBox.class);
    target.rlAuthChangeSec = Utils.findRequiredViewAsType(source, R.id.rlAuthChangeSec, "field 'rlAuthChangeSec'", RelativeLayout.class);
    target.tvUsePinCodeName = Utils.findRequiredViewAsType(source, R.id.tvUsePinCodeName, "field 'tvUsePinCodeName'", TextView.class);
    target.tvLine13 = Utils.findRequiredViewAsType(source, R.id.tvLine13, "field 'tvLine13'", TextView.class);
    target.cbUsePinCode = Utils.findRequiredViewAsType(source, R.id.cbUsePinCode, "field 'cbUsePinCode'", CheckBox.class);
    target.rlUsePinCodeSec = Utils.findRequiredViewAsType(source, R.id.rlUsePinCodeSec, "field 'rlUsePinCodeSec'", RelativeLayout.class);
    target.tvFingerprintName = Utils.findRequiredViewAsType(source, R.id.tvFingerprintName, "field 'tvFingerprintName'", TextView.class);
    target.tvLine14 = Utils.findRequiredViewAsType(source, R.id.tvLine14, "field 'tvLine14'", TextView.class);
    target.cbFingerprint = Utils.findRequiredViewAsType(source, R.id.cbFingerprint, "field 'cbFingerprint'", CheckBox.class);
    target.rlFingerprintSec = Utils.findRequiredViewAsType(source, R.id.rlFingerprintSec, "field 'rlFingerprintSec'", RelativeLayout.class);
    target.tvNotiName = Utils.findRequiredViewAsType(source, R.id.tvNotiName, "field 'tvNotiName'", TextView.class);
    target.tvLine15 = Utils.findRequiredViewAsType(source, R.id.tvLine15, "field 'tvLine15'", TextView.class);
    target.cbNoti = Utils.findRequiredViewAsType(source, R.id.cbNoti, "field 'cbNoti'", CheckBox.class);
    target.rlBtnNotiSec = Utils.findRequiredViewAsType(source, R.id.rlBtnNotiSec, "field 'rlBtnNotiSec'", RelativeLayout.class);
    target.tvBtnLogout = Utils.findRequiredViewAsType(source, R.id.tvBtnLogout, "field 'tvBtnLogout'", TextView.class);
    target.tvLinelogout = Utils.findRequiredViewAsType(source, R.id.tvLinelogout, "field 'tvLinelogout'", TextView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tvAbout, "field 'tvAbout'", TextView.class);
    target.tvLine16 = Utils.findRequiredViewAsType(source, R.id.tvLine16, "field 'tvLine16'", TextView.class);
    target.tvBtnAppAbout = Utils.findRequiredViewAsType(source, R.id.tvBtnAppAbout, "field 'tvBtnAppAbout'", TextView.class);
    target.tvLine17 = Utils.findRequiredViewAsType(source, R.id.tvLine17, "field 'tvLine17'", TextView.class);
    target.tvBtnTerms = Utils.findRequiredViewAsType(source, R.id.tvBtnTerms, "field 'tvBtnTerms'", TextView.class);
    target.tvLine18 = Utils.findRequiredViewAsType(source, R.id.tvLine18, "field 'tvLine18'", TextView.class);
    target.tvBtnSupport = Utils.findRequiredViewAsType(source, R.id.tvBtnSupport, "field 'tvBtnSupport'", TextView.class);
    // Last lookup: 69 fields are filled in total, and unbind clears exactly the same 69.
    target.tvLine19 = Utils.findRequiredViewAsType(source, R.id.tvLine19, "field 'tvLine19'", TextView.class);
  }

  /**
   * After this returns, every bound field on the activity reads null, so the activity's code must
   * not touch those views again without binding anew.
   */
  @Override
  public void unbind() {
    // Copied into a local first so the activity's fields can still be cleared after this.target
    // has been reset below.
    SetActivity target = this.target;
    // A second call on the same instance throws here instead of silently doing nothing, which
    // exposes a double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling the fields marks the binding as cleared and means this
    // binder no longer keeps the activity reachable.
    this.target = null;

    // Each field set in the constructor is set back to null, in the same order, so the activity no
    // longer holds references to its views. Any field added to the constructor needs a matching
    // line here, or it will keep its view after unbind.
    target.tvBtnBack = null;
    target.tvTitle = null;
    target.rlTopSection = null;
    target.tvBtnMore = null;
    target.tvName = null;
    target.mSpinner = null;
    target.rlProfileSec = null;
    target.tvLine1 = null;
    target.tvProfileName = null;
    target.tvLine2 = null;
    target.tvMyWalletAddr = null;
    target.tvWalletAddr = null;
    target.tvLine3 = null;
    target.tvEmailName = null;
    target.tvLine4 = null;
    target.tvCaution = null;
    target.tvEmail = null;
    target.rlEmailSec = null;
    target.tvMinerName = null;
    target.tvMiner = null;
    target.tvLine5 = null;
    target.tvCustomization = null;
    target.tvLine6 = null;
    target.tvLanguaName = null;
    target.tvLine7 = null;
    target.tvBtnLangua = null;
    target.tvLnagua = null;
    target.rlBtnLanguaSec = null;
    target.tvCurrencyName = null;
    target.tvLine8 = null;
    target.tvBtnCurrency = null;
    target.tvCurrency = null;
    target.rlBtnCurrencySec = null;
    target.tvSecurityName = null;
    target.tvLine9 = null;
    target.tvPassChangeyName = null;
    target.tvLine10 = null;
    target.tvBtnPassChange = null;
    target.rlBtnPassChangeSec = null;
    target.tvPinChangeyName = null;
    target.tvLine11 = null;
    target.tvBtnPinChange = null;
    target.rlBtnPinChangeSec = null;
    target.tvAuthName = null;
    target.tvLine12 = null;
    target.cbAuth = null;
    target.rlAuthChangeSec = null;
    target.tvUsePinCodeName = null;
    target.tvLine13 = null;
    target.cbUsePinCode = null;
    target.rlUsePinCodeSec = null;
    target.tvFingerprintName = null;
    target.tvLine14 = null;
    target.cbFingerprint = null;
    target.rlFingerprintSec = null;
    target.tvNotiName = null;
    target.tvLine15 = null;
    target.cbNoti = null;
    target.rlBtnNotiSec = null;
    target.tvBtnLogout = null;
    target.tvLinelogout = null;
    target.tvAbout = null;
    target.tvLine16 = null;
    target.tvBtnAppAbout = null;
    target.tvLine17 = null;
    target.tvBtnTerms = null;
    target.tvLine18 = null;
    target.tvBtnSupport = null;
    // Final clear; after this the binder holds no reference to the activity or its views and
    // cannot be reused, so binding the activity again needs a new instance.
    target.tvLine19 = null;
  }
}
