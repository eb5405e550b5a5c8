/*
 * Builds a fresh Dialog on each showMessage, closing any one still shown, and routes its buttons
 * to the subclass's onConfirm and onCancel.
 */
package io.zentaza.mibplustestnet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import io.zentaza.mibplustestnet.R;

/**
 * A message with a confirm button, and a cancel button when it may be cancelled. Confirm calls
 * {@link #onConfirm()}, cancel (the button or back) calls {@link #onCancel()}.
 */
public abstract class MessageDialog {

    private final Context context;
    private Dialog dialog;

    public MessageDialog(Context context) {
        this.context = context;
    }

    public abstract void onConfirm();

    public abstract void onCancel();

    public void showMessage(String message, boolean cancelable) {
        // Dismissing the old dialog doesn't fire its cancel listener, so replacing it calls
        // neither callback.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_message);
        dialog.setCancelable(cancelable);
        ((TextView) dialog.findViewById(R.id.dialog_message_text)).setText(message);

        // Confirm dismisses rather than cancels, so only onConfirm runs, never onCancel.
        dialog.findViewById(R.id.dialog_message_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onConfirm();
            }
        });
        View cancel = dialog.findViewById(R.id.dialog_message_cancel);
        // A non-cancellable message hides the cancel button, and setCancelable(false) also ignores
        // back, leaving confirm the only way out.
        cancel.setVisibility(cancelable ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling, not dismissing, goes through the OnCancelListener below, so the
                // button and back both reach onCancel the same way.
                dialog.cancel();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                MessageDialog.this.onCancel();
            }
        });
        dialog.show();
    }
}
