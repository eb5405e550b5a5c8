/*
 * Builds and shows a progress dialog in one call to showProgress, which fills the title and
 * message, sets the bar mode, cancelability and cancel listener, and returns the dialog for the
 * caller to dismiss. setText is shared with CustomProgressDialog.
 */
package io.zentaza.mibplustestnet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.zentaza.mibplustestnet.R;

/**
 * A progress dialog with a title and a message, either of which may be empty.
 */
public class TitledProgressDialog extends Dialog {

    public TitledProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progress);
    }

    public static TitledProgressDialog showProgress(Context context, CharSequence title, CharSequence message,
            boolean indeterminate, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        TitledProgressDialog dialog = new TitledProgressDialog(context);
        setText((TextView) dialog.findViewById(R.id.dialog_progress_title), title);
        setText((TextView) dialog.findViewById(R.id.dialog_progress_message), message);
        ((ProgressBar) dialog.findViewById(R.id.dialog_progress_bar)).setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        // A null listener leaves cancellation with no callback; the dialog still closes on back
        // when it is cancelable.
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }

    static void setText(TextView view, CharSequence text) {
        view.setText(text);
        // TextUtils.isEmpty is true for null and for an empty string, so either hides the view
        // instead of leaving an empty gap.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
