/*
 * Connects a MibpoolActivity to the views of its inflated layout and later lets it go again. The
 * constructor looks up each of the twenty-nine views by its id under the source view and stores
 * it, cast to its class, in the matching field of the activity. unbind() sets each of those same
 * fields back to null and drops the held activity. The calls must come in that order, and unbind()
 * works only once per binding object.
 */
package io.zentaza.mibplustestnet;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MibpoolActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It stays set from construction until unbind(), and null
   * afterwards marks the binding as cleared.
   */
  private MibpoolActivity target;

  /**
   * Every lookup is required. If source has no view with the id, or the view is not of the stated
   * class, the library call throws instead of leaving the field null, and it uses the quoted field
   * name in its error text. Binding therefore stops at the first missing view, and the fields
   * after it stay unset.
   */
  public MibpoolActivity_ViewBinding(MibpoolActivity target, View source) {
    this.target = target;

    target.tvBtnBack = Utils.findRequiredViewAsType(source, R.id.tvBtnBack, "field 'tvBtnBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlTopSection = Utils.findRequiredViewAsType(source, R.id.rlTopSection, "field 'rlTopSection'", RelativeLayout.class);
    target.tvBtnWallet = Utils.findRequiredViewAsType(source, R.id.tvBtnWallet, "field 'tvBtnWallet'", TextView.class);
    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tvWallet, "field 'tvWallet'", TextView.class);
    target.rlBtnWallet = Utils.findRequiredViewAsType(source, R.id.rlBtnWallet, "field 'rlBtnWallet'", RelativeLayout.class);
    target.tvBtnSend = Utils.findRequiredViewAsType(source, R.id.tvBtnSend, "field 'tvBtnSend'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tvSend, "field 'tvSend'", TextView.class);
    target.rlBtnSend = Utils.findRequiredViewAsType(source, R.id.rlBtnSend, "field 'rlBtnSend'", RelativeLayout.class);
    target.tvBtnReceive = Utils.findRequiredViewAsType(source, R.id.tvBtnReceive, "field 'tvBtnReceive'", TextView.class);
    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tvReceive, "field 'tvReceive'", TextView.class);
    target.rlBtnReceive = Utils.findRequiredViewAsType(source, R.id.rlBtnReceive, "field 'rlBtnReceive'", RelativeLayout.class);
    target.tvBtnSet = Utils.findRequiredViewAsType(source, R.id.tvBtnSet, "field 'tvBtnSet'", TextView.class);
    target.tvSet = Utils.findRequiredViewAsType(source, R.id.tvSet, "field 'tvSet'", TextView.class);
    target.rlBtnSet = Utils.findRequiredViewAsType(source, R.id.rlBtnSet, "field 'rlBtnSet'", RelativeLayout.class);
    target.rlButtomSec = Utils.findRequiredViewAsType(source, R.id.rlButtomSec, "field 'rlButtomSec'", RelativeLayout.class);
    target.tvBtnSerach = Utils.findRequiredViewAsType(source, R.id.tvBtnSerach, "field 'tvBtnSerach'", TextView.class);
    // etPoolAddress is the only EditText and mListView the only ListView; every other field is a
    // TextView or RelativeLayout. If a layout changes the widget class behind an id, the class
    // argument here must change with it.
    target.etPoolAddress = Utils.findRequiredViewAsType(source, R.id.etPoolAddress, "field 'etPoolAddress'", EditText.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
    target.tvAddreResultInfo = Utils.findRequiredViewAsType(source, R.id.tvAddreResultInfo, "field 'tvAddreResultInfo'", TextView.class);
    target.rlSearchSec = Utils.findRequiredViewAsType(source, R.id.rlSearchSec, "field 'rlSearchSec'", RelativeLayout.class);
    target.tvFoundTimeName = Utils.findRequiredViewAsType(source, R.id.tvFoundTimeName, "field 'tvFoundTimeName'", TextView.class);
    target.tvFoundTime = Utils.findRequiredViewAsType(source, R.id.tvFoundTime, "field 'tvFoundTime'", TextView.class);
    target.rlTimeSec = Utils.findRequiredViewAsType(source, R.id.rlTimeSec, "field 'rlTimeSec'", RelativeLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
    target.rlListSec = Utils.findRequiredViewAsType(source, R.id.rlListSec, "field 'rlListSec'", RelativeLayout.class);
    target.rlContents = Utils.findRequiredViewAsType(source, R.id.rlContents, "field 'rlContents'", RelativeLayout.class);
    target.tvBtnHome = Utils.findRequiredViewAsType(source, R.id.tvBtnHome, "field 'tvBtnHome'", TextView.class);
  }

  @Override
  public void unbind() {
    // The activity is copied to a local so its fields can still be cleared after this.target is
    // nulled.
    MibpoolActivity target = this.target;
    // A second call throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree. Any code that reads
    // these fields after unbind() sees null.
    target.tvBtnBack = null;
    target.tvTitle = null;
    target.rlTopSection = null;
    target.tvBtnWallet = null;
    target.tvWallet = null;
    target.rlBtnWallet = null;
    target.tvBtnSend = null;
    target.tvSend = null;
    target.rlBtnSend = null;
    target.tvBtnReceive = null;
    target.tvReceive = null;
    target.rlBtnReceive = null;
    target.tvBtnSet = null;
    target.tvSet = null;
    target.rlBtnSet = null;
    target.rlButtomSec = null;
    target.tvBtnSerach = null;
    target.etPoolAddress = null;
    target.rlSearch = null;
    target.tvAddreResultInfo = null;
    target.rlSearchSec = null;
    target.tvFoundTimeName = null;
    target.tvFoundTime = null;
    target.rlTimeSec = null;
    target.tvEmpty = null;
    target.mListView = null;
    target.rlListSec = null;
    target.rlContents = null;
    target.tvBtnHome = null;
  }
}
