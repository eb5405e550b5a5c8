/*
 * Binds and unbinds the views of GooglePasswordActivity, like the reset screen's binding. The
 * constructor fills the twelve fields by id from source, and unbind nulls them all.
 */
package io.zentaza.mibplustestnet;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GooglePasswordActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind uses null to detect a second call.
     */
    private GooglePasswordActivity target;

    public GooglePasswordActivity_ViewBinding(GooglePasswordActivity target, View source) {
        this.target = target;

        target.tvBtnBack = Utils.findRequiredViewAsType(source, R.id.tvBtnBack, "field 'tvBtnBack'",
                TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rlTopSection = Utils.findRequiredViewAsType(source, R.id.rlTopSection, "field 'rlTopSection'",
                RelativeLayout.class);
        target.tvBtnNext = Utils.findRequiredViewAsType(source, R.id.tvBtnNext, "field 'tvBtnNext'",
                TextView.class);
        target.tvPassTitle = Utils.findRequiredViewAsType(source, R.id.tvPassTitle, "field 'tvPassTitle'",
                TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'",
                TextView.class);
        // Each lookup fails at bind time if the layout lacks the id or the view has another type.
        target.etPass = Utils.findRequiredViewAsType(source, R.id.etPass, "field 'etPass'", EditText.class);
        target.rlPassSection = Utils.findRequiredViewAsType(source, R.id.rlPassSection, "field 'rlPassSection'",
                RelativeLayout.class);
        target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tvLine1, "field 'tvLine1'", TextView.class);
        target.tvPassGuide = Utils.findRequiredViewAsType(source, R.id.tvPassGuide, "field 'tvPassGuide'",
                TextView.class);
        target.tvBtnPassLost = Utils.findRequiredViewAsType(source, R.id.tvBtnPassLost, "field 'tvBtnPassLost'",
                TextView.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'",
                RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // A second call throws IllegalStateException because the first one cleared target.
        GooglePasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field bound in the constructor, so the activity keeps no reference to its
        // views.
        target.tvBtnBack = null;
        target.tvTitle = null;
        target.rlTopSection = null;
        target.tvBtnNext = null;
        target.tvPassTitle = null;
        target.tvConfirm = null;
        target.etPass = null;
        target.rlPassSection = null;
        target.tvLine1 = null;
        target.tvPassGuide = null;
        target.tvBtnPassLost = null;
        target.rlContent = null;
    }
}
