/*
 * A non-cancellable progress dialog whose title is always hidden and whose message is set by
 * showMessage, which also shows it. Callers close it with dismissIfShowing, since back can't.
 */
package io.zentaza.mibplustestnet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import io.zentaza.mibplustestnet.R;

/**
 * A progress dialog that may show a message; it stays up until dismissed.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progress);
        setCancelable(false);
        // Starts with both texts hidden, so a dialog shown before any message is a bare spinner.
        showText(null);
    }

    public void displayIfHidden() {
        if (!isShowing()) {
            show();
        }
    }

    public void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    public void showMessage(String message) {
        showText(message);
        displayIfHidden();
    }

    private void showText(String message) {
        TitledProgressDialog.setText((TextView) findViewById(R.id.dialog_progress_title), null);
        TitledProgressDialog.setText((TextView) findViewById(R.id.dialog_progress_message), message);
    }
}
