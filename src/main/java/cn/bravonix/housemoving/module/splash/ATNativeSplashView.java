/*
 * Defines a RelativeLayout for the splash screen whose three standard view constructors all call
 * initView; it carries an ad id, a countdown timer and an ad-shown flag, while initView and
 * setAdShown do nothing.
 */
package cn.bravonix.housemoving.module.splash;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ATNativeSplashView extends RelativeLayout {
    String adId = "";
    CountDownTimer countDownTimer;
    boolean adShown;

    public ATNativeSplashView(Context context) {
        super(context);
        initView();
    }

    public ATNativeSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ATNativeSplashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
    }

    private void setAdShown(boolean show) {
    }
}
