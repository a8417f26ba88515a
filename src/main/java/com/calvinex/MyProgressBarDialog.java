/*
 * Shows a dialog the user cannot close with back or an outside touch, holding a progress bar out
 * of 100. setProgress may be called before the dialog is created: the value is kept in progress
 * and applied in onCreate.
 */
package com.calvinex;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * 下载进度框: a non-cancelable dialog with a 0..100 progress bar.
 */
public class MyProgressBarDialog extends Dialog {

    private ProgressBar progressBar;
    private int progress;

    public MyProgressBarDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_progressbar_dialog);
        progressBar = (ProgressBar) findViewById(R.id.numberbars);
        progressBar.setMax(100);
        progressBar.setProgress(progress);
    }

    /**
     * @param progress percent, 0..100
     */
    public void setProgress(int progress) {
        // Clamps to 0..100, so 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        // progressBar stays null until onCreate has run, which then applies the stored value.
        if (progressBar != null) {
            progressBar.setProgress(this.progress);
        }
    }
}
