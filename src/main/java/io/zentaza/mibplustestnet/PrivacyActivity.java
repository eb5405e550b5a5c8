package io.zentaza.mibplustestnet;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows a static privacy layout only; it holds no state and binds no views.
 */
public class PrivacyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // savedInstanceState 변수를 사용하면 애플리케이션이 배경으로 빠지는 것을 처리해서 인스턴스 상태를 저장
        // 즉 사용자가 애플리케이션의 어느 부분에 있는지 파악하는 Bundle 객체 보존
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
    }



}
