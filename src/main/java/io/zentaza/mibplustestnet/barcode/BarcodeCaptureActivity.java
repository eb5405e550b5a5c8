/*
 * Shows the scan layout and hands the first code its detector reports back to the caller. The
 * listener wraps the Barcode in an Intent under BarcodeObject, sets it as the result with
 * RESULT_SUCCESS and finishes the activity. A caller reads the code in onActivityResult by that
 * key and that result code.
 */
package io.zentaza.mibplustestnet.barcode;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import io.zentaza.mibplustestnet.R;

/**
 * The QR scan screen: once the detector reads a code it returns it under "Barcode" with result
 * code 0 (success) and closes.
 */
public class BarcodeCaptureActivity extends AppCompatActivity {

    public static final String BarcodeObject = "Barcode";
    public static final int RESULT_SUCCESS = 0;

    /**
     * Public so other code can reach the detector; it is null until onCreate runs.
     */
    public BarcodeDetector detector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barcode_capture);

        detector = new BarcodeDetector(this);
        detector.setListener(new BarcodeDetector.Listener() {
            @Override
            public void onDetected(Barcode barcode) {
                Intent data = new Intent();
                data.putExtra(BarcodeObject, barcode);
                setResult(RESULT_SUCCESS, data);
                finish();
            }
        });
    }
}
