/*
 * Base for screens that show a shared progress dialog and a message dialog. onCreate creates both
 * the dialog and the helper, so subclasses must call super.onCreate before using either. The
 * helper routes the message dialog's confirm and cancel to the subclass's onRetry and onRefresh.
 * The progress dialog is swapped in by resetDialog and closed by dismissDialog, and onDestroy
 * dismisses it and drops the helper.
 */
package io.zentaza.mibplustestnet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import io.zentaza.mibplustestnet.dialog.MessageDialog;
import io.zentaza.mibplustestnet.dialog.TitledProgressDialog;

import java.util.ArrayList;

public abstract class BaseActivity extends AppCompatActivity {

    public TitledProgressDialog loadingDialog;
    public ArrayList<String> pendingRequests = new ArrayList <>();
    public ArrayList<String> completedRequests = new ArrayList <>();
    public ActivityHelper helper;
    public boolean isBusy = false;
    public boolean isLoading = false;
    public boolean isPaused = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
        initHelper();
    }

    private void initDialog() {
        loadingDialog = new TitledProgressDialog(this);
    }

    private void initHelper() {
        helper = new ActivityHelper(this);
    }

    /**
     * This replaces the dialog object rather than reusing it. Any visible instance is dismissed
     * first, so only the newest one stays on screen.
     */
    public void resetDialog() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = TitledProgressDialog.showProgress(this, "", "", true, false, null);
    }

    public void dismissDialog() {

        // loadingDialog is set in onCreate, so this and resetDialog assume onCreate has already
        // run.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed on destroy so it does not outlive its activity's window.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (helper != null) {
            helper = null;
        }
    }

    /**
     * These are reached when the user confirms or cancels the helper's message dialog.
     */
    public abstract void onRetry();
    public abstract void onRefresh();

    /**
     * 작업진행 메세지 출력
     */

    public void showMessage(String msg, boolean cancelable) {
        // helper is null before onCreate and after onDestroy, so this must be called between them.
        helper.showMessage(msg, cancelable);
    }

    /**
     * 네트워크 상태 안내 dialog
     */
    public void showNetworkStatusDialog() {
        AlertDialog.Builder alert_confirm = new AlertDialog.Builder(BaseActivity.this);
        alert_confirm.setMessage(getResources().getString(R.string.pop_networkstatus)) ;
        alert_confirm.setPositiveButton(getResources().getString(R.string.pop_button_yes),
                new DialogInterface.OnClickListener() {
                    // The handler does nothing, so the button only closes the dialog, which
                    // AlertDialog does by default.
                    public void onClick(DialogInterface dialog, int which) {
                        // 'YES'
                    }
                });
        AlertDialog alert = alert_confirm.create();
        alert.show();
    }



    /**
     * 작업진행 메세지 처리 class
     */
    public class ActivityHelper extends MessageDialog {

        public ActivityHelper(Context context) {
            super(context);
        }

        @Override
        public void onConfirm() {
            onRetry();
        }

        @Override
        public void onCancel() {
            onRefresh();
        }
    }
}
