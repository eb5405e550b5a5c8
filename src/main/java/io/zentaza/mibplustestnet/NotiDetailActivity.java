/*
 * Shows one notice in detail. The id passed in the launching intent is sent to the server, and the
 * returned record's HTML content and attached image fill the screen. onCreate binds the views,
 * wires the back button and starts the request. The success callback hands the record to
 * showNotice, while the other callbacks leave the screen blank.
 */
package io.zentaza.mibplustestnet;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.zentaza.mibplustestnet.app.MAPP;
import io.zentaza.mibplustestnet.model.NotificationSettings;
import io.zentaza.mibplustestnet.model.Receipt;
import io.zentaza.mibplustestnet.model.TransferRecord;
import io.zentaza.mibplustestnet.util.ApiClient;
import io.zentaza.mibplustestnet.util.DebugLog;
import io.zentaza.mibplustestnet.util.Utils;

public class NotiDetailActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.tvBtnBack)
    TextView tvBtnBack;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.rlTopSection)
    RelativeLayout rlTopSection;

    @BindView(R.id.rlImageSec)
    RelativeLayout rlImageSec;


    @BindView(R.id.tvContent)
    TextView tvContent;

    @BindView(R.id.mImageView)
    ImageView mImageView;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_noti_detail);

        // 개체와 xml 바인딩
        ButterKnife.bind(this);

        // The id comes from the string extra under the key "is_notice". A missing extra gives
        // null, which loadNotice ignores.
        String messageId = getIntent().getStringExtra("is_notice");


        tvBtnBack.setOnClickListener(this);

        // 데이터셋
        loadNotice(messageId);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tvBtnBack:
                DebugLog.logDebug("백버튼");
                finish();
                break;
        }

    }


    /**
     * A null notice leaves the views untouched. The image file name is the notice's getFile1().
     */
    private void showNotice(TransferRecord notice) {

        if (notice == null)
            return;


        // Before Android N only the one-argument fromHtml exists; from N on, the flag form with
        // compact mode is used.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
            tvContent.setText(Html.fromHtml(notice.getContent()));

        } else if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            tvContent.setText(Html.fromHtml(notice.getContent(), Html.FROM_HTML_MODE_COMPACT));

        }


        // The image path is built by plain concatenation; for example, a file value of pic.png
        // becomes baseUrl followed by /uploads/pic.png. The download is started by execute() and
        // targets mImageView.
        new Utils.DownloadImageTask(mImageView, MAPP.baseUrl+"/uploads/"+notice.getFile1())
                .execute();



    }






    /**
     * Does nothing for a null or empty id, or when no ApiClient instance is returned. Otherwise it
     * asks for the notice with that id, passing true as the final flag.
     */
    private void loadNotice(String noticeId) {

        if (TextUtils.isEmpty(noticeId))
            return;


        ApiClient apiServices = ApiClient.getInstance();
        if (apiServices != null) {
            apiServices.getNotices(this, new ApiClient.Callback<TransferRecord>() {
                @Override
                public void onSuccess(TransferRecord response) {
                    if (response == null)
                        return;
                    showNotice(response);
                }

                @Override
                public void onFailure(String message) {

                }

                @Override
                public void onErrorResponse(Receipt receipt) {

                }

                @Override
                public void onValidationErrors(NotificationSettings errors) {

                }
            }, noticeId, true);
        }
    }

}
