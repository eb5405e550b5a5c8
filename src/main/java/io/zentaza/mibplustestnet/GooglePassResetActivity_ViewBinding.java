/*
 * Binds and unbinds the views of GooglePassResetActivity. The constructor runs when
 * ButterKnife.bind is called on the activity. It finds each of the 23 views in source by id and
 * assigns it straight to the matching activity field, so those fields cannot be private. unbind
 * reverses this by nulling every field, and it may be called only once.
 */
package io.zentaza.mibplustestnet;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GooglePassResetActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null afterwards marks the binding as cleared.
     */
    private GooglePassResetActivity target;

    /**
     * The quoted text names the field in the error raised when a view with that id is missing or
     * has another type. A layout that drops an id therefore fails at bind time instead of later as
     * a null.
     */
    public GooglePassResetActivity_ViewBinding(GooglePassResetActivity target, View source) {
        this.target = target;

        target.tvBtnBack = Utils.findRequiredViewAsType(source, R.id.tvBtnBack, "field 'tvBtnBack'",
                TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rlTopSection = Utils.findRequiredViewAsType(source, R.id.rlTopSection, "field 'rlTopSection'",
                RelativeLayout.class);
        target.tvBtnReset = Utils.findRequiredViewAsType(source, R.id.tvBtnReset, "field 'tvBtnReset'",
                TextView.class);
        target.tvConfirmCodeTitle = Utils.findRequiredViewAsType(source, R.id.tvConfirmCodeTitle,
                "field 'tvConfirmCodeTitle'", TextView.class);
        target.etConfirmCode = Utils.findRequiredViewAsType(source, R.id.etConfirmCode, "field 'etConfirmCode'",
                EditText.class);
        target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tvLine1, "field 'tvLine1'", TextView.class);
        target.tvCodeGuide = Utils.findRequiredViewAsType(source, R.id.tvCodeGuide, "field 'tvCodeGuide'",
                TextView.class);
        target.tvNewPassTitle = Utils.findRequiredViewAsType(source, R.id.tvNewPassTitle, "field 'tvNewPassTitle'",
                TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'",
                TextView.class);
        target.etNewPass = Utils.findRequiredViewAsType(source, R.id.etNewPass, "field 'etNewPass'",
                EditText.class);
        target.rlPassSection = Utils.findRequiredViewAsType(source, R.id.rlPassSection, "field 'rlPassSection'",
                RelativeLayout.class);
        target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tvLine2, "field 'tvLine2'", TextView.class);
        target.tvNewPassGuide = Utils.findRequiredViewAsType(source, R.id.tvNewPassGuide, "field 'tvNewPassGuide'",
                TextView.class);
        target.tvImpossible = Utils.findRequiredViewAsType(source, R.id.tvImpossible, "field 'tvImpossible'",
                TextView.class);
        target.etPassConfirm = Utils.findRequiredViewAsType(source, R.id.etPassConfirm, "field 'etPassConfirm'",
                EditText.class);
        target.rlPassConfirm = Utils.findRequiredViewAsType(source, R.id.rlPassConfirm, "field 'rlPassConfirm'",
                RelativeLayout.class);
        target.tvLine4 = Utils.findRequiredViewAsType(source, R.id.tvLine4, "field 'tvLine4'", TextView.class);
        target.tvPassConfirmGuide = Utils.findRequiredViewAsType(source, R.id.tvPassConfirmGuide,
                "field 'tvPassConfirmGuide'", TextView.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'",
                RelativeLayout.class);
        target.tvPassLevelStr = Utils.findRequiredViewAsType(source, R.id.tvPassLevelStr, "field 'tvPassLevelStr'",
                TextView.class);
        target.tvPassLevelImg = Utils.findRequiredViewAsType(source, R.id.tvPassLevelImg, "field 'tvPassLevelImg'",
                TextView.class);
        target.rlPassLevel = Utils.findRequiredViewAsType(source, R.id.rlPassLevel, "field 'rlPassLevel'",
                RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copies target to a local before clearing it, so the fields can still be nulled. A second
        // call finds null and throws.
        GooglePassResetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field bound in the constructor, so the activity keeps no reference to its
        // views. Any later use of these fields sees null.
        target.tvBtnBack = null;
        target.tvTitle = null;
        target.rlTopSection = null;
        target.tvBtnReset = null;
        target.tvConfirmCodeTitle = null;
        target.etConfirmCode = null;
        target.tvLine1 = null;
        target.tvCodeGuide = null;
        target.tvNewPassTitle = null;
        target.tvConfirm = null;
        target.etNewPass = null;
        target.rlPassSection = null;
        target.tvLine2 = null;
        target.tvNewPassGuide = null;
        target.tvImpossible = null;
        target.etPassConfirm = null;
        target.rlPassConfirm = null;
        target.tvLine4 = null;
        target.tvPassConfirmGuide = null;
        target.rlContent = null;
        target.tvPassLevelStr = null;
        target.tvPassLevelImg = null;
        target.rlPassLevel = null;
    }
}
