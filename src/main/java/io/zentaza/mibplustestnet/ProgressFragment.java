/*
 * Base fragment that owns one LoadingDialog in the public dialog field. onViewCreated builds it
 * without showing it, and resetDialog swaps it for the dialog that LoadingDialog.showLoading
 * returns. dismissDialog and onDestroyView hide whatever is showing. Before each isShowing check,
 * a null field is filled with a fresh dialog, so outside code that clears the field cannot cause a
 * null failure.
 */
package io.zentaza.mibplustestnet;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import io.zentaza.mibplustestnet.dialog.LoadingDialog;

public class ProgressFragment extends Fragment {

    // Fields ......................................................................................
    public LoadingDialog dialog = null;


    // Override ....................................................................................
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getContext is null before attach and after detach, so the dialog is built here, while
        // the view exists and a context is in place.
        this.createDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.dialog == null) {
            this.createDialog();
        }
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }


    // Public ......................................................................................
    public void resetDialog() {
        if (this.dialog == null) {
            this.createDialog();
        }
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        // The returned dialog replaces the field, so later dismissDialog or onDestroyView calls
        // act on it and not on the one just dismissed.
        this.dialog = LoadingDialog.showLoading(this.getContext());
    }

    public void dismissDialog() {
        if (this.dialog == null) {
            this.createDialog();
        }
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }


    // Private .....................................................................................
    private void createDialog() {
        this.dialog = new LoadingDialog(this.getContext());
    }
}
