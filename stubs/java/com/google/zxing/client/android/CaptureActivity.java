/*
 * Stand-in for the barcode capture screen (com.google.zxing.client.android.CaptureActivity),
 * which no served artifact provides and which needs the camera, a device. It scans nothing: when
 * started with a String extra "data" (the text a camera would have read) it returns RESULT_OK with
 * that text in the extra "data", as the real screen does after a scan; otherwise it returns
 * RESULT_CANCELED, as when the user backs out.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String scanned = getIntent() != null ? getIntent().getStringExtra("data") : null;
        if (scanned != null) {
            Intent result = new Intent();
            result.putExtra("data", scanned);
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
