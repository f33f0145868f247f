/*
 * Scans a QR code from a camera photo. onCreate hands straight off to
 * CamerAlbumeTool.openCameraImage. onActivityResult, on request 161 with RESULT_OK, decodes the
 * picture stored at CamerAlbumeTool.saveImgFileUrl. decode copies the bitmap's ARGB pixels into an
 * array, binarizes them and runs ZXing's QR reader on the result.
 */
package com.eldalin.buyer.tool.zbars;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.eldalin.buyer.tool.CamerAlbumeTool;
import com.eldalin.buyer.tool.ToastUtils;

/**
 * Scans a QR code: takes a picture with the camera and decodes it. The text is returned with
 * result code 3 under "res".
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CamerAlbumeTool.openCameraImage(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The activity finishes whatever the outcome, even when the camera was cancelled. Only a
        // decoded text sets result code 3; otherwise the caller gets the default RESULT_CANCELED.
        if (requestCode == 161 && resultCode == RESULT_OK) {
            String text = decode(BitmapFactory.decodeFile(CamerAlbumeTool.saveImgFileUrl));
            if (text != null) {
                setResult(3, new Intent().putExtra("res", text));
            } else {
                ToastUtils.getToast(this, "未识别到二维码");
            }
        }
        finish();
    }

    private static String decode(Bitmap bitmap) {
        // decodeFile gives null for a missing or unreadable file.
        if (bitmap == null) {
            return null;
        }
        // One int per pixel, row by row with a stride equal to the width; a 400×300 picture, for
        // example, needs 120000 entries.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            // HybridBinarizer turns the luminance into black and white before the reader looks for
            // the code.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
