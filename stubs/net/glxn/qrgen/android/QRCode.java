package net.glxn.qrgen.android;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Replacement for QRGen's Android QR code builder (the registry serves only its core, not this
 * part): {@code QRCode.from(text).withSize(width, height).bitmap()} gives a Bitmap of the text's
 * QR code, drawn by zxing.
 */
public class QRCode {

    private final String text;
    private int width = 256;
    private int height = 256;

    private QRCode(String text) {
        this.text = text;
    }

    /** Starts a QR code of the text. */
    public static QRCode from(String text) {
        return new QRCode(text);
    }

    /** Sets the size in pixels. */
    public QRCode withSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** Draws the code, black on white; null when the text can't be encoded. */
    public Bitmap bitmap() {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // QRGen itself throws QRGenerationException here rather than returning null.
            return null;
        }
    }
}
