/*
 * A non-cancellable spinner dialog: showLoading builds one, shows it and returns it, and the
 * caller must keep that dialog and dismiss it, as back won't close it.
 */
package io.zentaza.mibplustestnet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import io.zentaza.mibplustestnet.R;

/**
 * A plain spinner shown while a fragment loads.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
    }

    public static LoadingDialog showLoading(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.show();
        return dialog;
    }
}
