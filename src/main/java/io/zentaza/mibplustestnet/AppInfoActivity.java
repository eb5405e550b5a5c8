/*
 * Shows the app information screen. After the layout is inflated and its views bound, it looks up
 * this package's version name, puts a string resource in front of it and shows it in tvAppVersion.
 * The back text view closes the screen.
 */
package io.zentaza.mibplustestnet;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * <pre>
 * 설정 > 어플리케이션 정보 화면
 * </pre>
 */
public class AppInfoActivity extends AppCompatActivity {
    @BindView(R.id.tvBtnBack) TextView tvBtnBack;
    @BindView(R.id.tvTextLogo) TextView tvTextLogo;
    @BindView(R.id.tvImgLogo) TextView tvImgLogo;
    @BindView(R.id.tvAppVersion) TextView tvAppVersion;
    @BindView(R.id.tvRightsReserved) TextView tvRightsReserved;
    @BindView(R.id.tvLink) TextView tvLink;

    public PackageInfo packageInfo;
    public String versionText;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_info);
        // Binding must come after setContentView, because the annotated views are looked up in the
        // inflated layout; before this call every bound field is null.
        ButterKnife.bind(this);

        // 현재 어플리케이션 버전 정보
        try {
            // Flag 0 asks for basic package info only, which is enough to read versionName.
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionText = getResources().getString(R.string.setting_app_text02) + " " + packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the package lookup threw, versionText was never assigned and is still null here.
        tvAppVersion.setText(versionText);

        tvBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
