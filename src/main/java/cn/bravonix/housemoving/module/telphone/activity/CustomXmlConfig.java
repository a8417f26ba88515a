/*
 * Builds the custom views and style settings for a one-key phone-number login page run by the
 * gateway auth SDK's PhoneNumberAuthHelper, and wires their clicks to WeChat sign-in, Alipay-style
 * sign-in, switching to SMS verification, or closing. configureAuthViews is the single entry
 * point: it clears old registrations, installs a UI event listener, registers each view built by
 * the create methods under a string key, then applies an AuthUIConfig for texts, colours and
 * offsets. The privacy checkbox state reported by the SDK is copied into privacyChecked, and the
 * WeChat and Alipay handlers read it before going on. Most vertical positions are tied to 23% of
 * the screen height.
 */
package cn.bravonix.housemoving.module.telphone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.application.ApplicationController;
import cn.bravonix.housemoving.network.BRURL;
import cn.bravonix.housemoving.utils.CommonUtils;
import cn.bravonix.housemoving.utils.ScreenUtil;

import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the page's state between configureAuthViews and the click callbacks it registers, so one
 * instance should stay alive while the login page is shown.
 */
public class CustomXmlConfig {
    private static final String TAG = "CustomXmlConfig";
    public PhoneNumberAuthHelper authHelper;
    public Context context;
    /**
     * Starts false and changes only when the SDK reports a 700003 event, so the WeChat and Alipay
     * icons show the agreement toast until the user has toggled the checkbox at least once.
     */
    boolean privacyChecked = false;
    /**
     * May stay null; the Alipay click handler checks for that and then does nothing beyond the
     * privacy check.
     */
    OnButtonClick buttonClickListener;
    /**
     * Kept apart from context because finishing the page and starting the verification-code screen
     * need the Activity, while views and toasts use the application context.
     */
    Activity activity;


    /**
     * The helper should be the same instance that will show the login page, since every
     * registration and listener is set on it.
     */
    public CustomXmlConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.authHelper = authHelper;
    }

    /**
     * 阿里登录
     */
    private View createAliLoginIcon() {
        ImageView imageView = new ImageView(context);
        // A 42 by 42 square anchored to the bottom-left, which the left margin below then pushes
        // toward the centre.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtil.dpToPx(context,42), ScreenUtil.dpToPx(context,42));
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_ali_login));
        // The margin puts the icon's right edge 40 of the dpToPx unit left of centre (82 minus the
        // 42 width). With a width of 1080 and dpToPx(82)=164, the margin is 540-164=376, and the
        // mirrored WeChat icon leaves an even gap across the centre.
        params.leftMargin = ScreenUtil.getWindowScreenWidth(context) / 2 - ScreenUtil.dpToPx(context,82);
        params.bottomMargin = ScreenUtil.dpToPx(context,60);
        imageView.setLayoutParams(params);
        return imageView;
    }

    /**
     * Registered under root view id 1 rather than 0, and its layout centres it vertically in that
     * container, 27 from the left.
     */
    private ImageView createCloseButton() {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.icon_login_close);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtil.dpToPx(context,35), ScreenUtil.dpToPx(context,35));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        layoutParams.setMargins(ScreenUtil.dpToPx(context,27), 0, 0, 0);
        imageView.setLayoutParams(layoutParams);
        // The 5 padding on each side shrinks the drawn image to 25 inside the 35 box while keeping
        // the larger touch area.
        int padding = ScreenUtil.dpToPx(context,5);
        imageView.setPadding(padding, padding, padding, padding);
        return imageView;
    }

    private View createOtherLoginTip() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        // Both login icons sit 60 above the bottom and are 42 tall, so their tops are at 102; a
        // bottom margin of 132 leaves a 30 gap between this tip and the icons.
        params.bottomMargin = ScreenUtil.dpToPx(context,132);

        TextView textView = new TextView(context);
        textView.setText("其他登录方式");
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * Stacks logo, title and subtitle vertically in a full-width block pinned to the top-left, 30
     * in and 10 down.
     */
    private View createHeaderLayout() {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        rlParams.leftMargin = ScreenUtil.dpToPx(context,30);
        rlParams.topMargin = ScreenUtil.dpToPx(context,10);
        ImageView imageView = new ImageView(context);
        // Fixed 50 by 28 box; FIT_XY stretches the logo to it whatever its aspect ratio.
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(ScreenUtil.dpToPx(context,50), ScreenUtil.dpToPx(context,28));
        imageView.setLayoutParams(llParams);
        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.login_lxn_logo));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        textView.setText("欢迎使用示例搬家");
        textView.getPaint().setFakeBoldText(true);
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setPadding(0, ScreenUtil.dpToPx(context,10), 0, ScreenUtil.dpToPx(context,5));
        textView.setGravity(Gravity.LEFT);
        TextView textView1 = new TextView(context);
        textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView1.setText("全程含搬运，中途不加价");
        textView1.setTextColor(Color.parseColor("#666666"));
        textView1.setGravity(Gravity.LEFT);
        linearLayout.addView(imageView);
        linearLayout.addView(textView);
        linearLayout.addView(textView1);
        linearLayout.setLayoutParams(rlParams);
        return linearLayout;
    }

    /**
     * 微信登录
     */
    private View createWxLoginIcon() {
        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtil.dpToPx(context,42), ScreenUtil.dpToPx(context,42));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_wx_login));
        params.rightMargin = ScreenUtil.getWindowScreenWidth(context) / 2 - ScreenUtil.dpToPx(context,82);
        params.bottomMargin = ScreenUtil.dpToPx(context,60);
        imageView.setLayoutParams(params);
        return imageView;
    }

    /**
     * Should be called before the SDK shows the login page, since it only registers views and
     * settings on the helper. The create methods run here, once per call, so each call builds a
     * fresh set of views.
     */
    public void configureAuthViews() {
        // Both removals come first so that views registered by an earlier call do not stay
        // registered next to the new ones.
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();
        // 设置授权界面事件监听
        authHelper.setUIClickListener(new AuthUIControlClickListener() {

            @Override
            public void onClick(String code, Context context, String jsonObj) {
                // An empty payload leaves jsonObject null, while a payload that fails to parse is
                // replaced with an empty object, for which optBoolean returns false.
                JSONObject jsonObject = null;
                try {
                    if (!TextUtils.isEmpty(jsonObj)) {
                        jsonObject = new JSONObject(jsonObj);
                    }
                } catch (JSONException exception) {
                    /* ignore exception */
                    jsonObject = new JSONObject();
                }
                // Only these two codes are handled; every other code is ignored.
                switch (code) {
                    case "700002":
                        // 未勾选协议时提示
                        Log.e(TAG, "checkbox状态变为" + jsonObject.optBoolean("isChecked") + "pricyChecked" + privacyChecked);
                        if (!jsonObject.optBoolean("isChecked")) {
                            Toast.makeText(ApplicationController.getInstance(), "请您在登录前详细阅读后确认同意《示例用户协议》及《隐私协议》", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case "700003":
                        // 同步协议勾选状态
                        privacyChecked=jsonObject.optBoolean("isChecked");
                        Log.e(TAG, "checkbox状态变为" + jsonObject.optBoolean("isChecked") + "pricyChecked");
                        break;
                }
            }
        });
//        新增自定义View方式
        authHelper.addAuthRegistViewConfig("back_view", new AuthRegisterViewConfig.Builder()
                .setView(createCloseButton())
                .setRootViewId(1)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        // Quits the SDK page and then finishes the hosting activity, so the close
                        // button leaves both screens rather than only the SDK one.
                        authHelper.quitLoginPage();
                        activity.finish();
                    }
                })
                .build());
        authHelper.addAuthRegistViewConfig("top_view", new AuthRegisterViewConfig.Builder()
                .setView(createHeaderLayout())
                .setRootViewId(0)
                .build());
        // The carrier line is built once here from the carrier the helper reports at this moment,
        // so it does not update if the carrier changes later.
        authHelper.addAuthRegistViewConfig("carrier_view", new AuthRegisterViewConfig.Builder()
                .setView(createCarrierView())
                .setRootViewId(0)
                .build());
        authHelper.addAuthRegistViewConfig("switch_msg", new AuthRegisterViewConfig.Builder()
                .setView(createSwitchAccountView())
                .setRootViewId(0)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        // Passes true as the second argument when opening the verification-code
                        // screen; this page is not closed here.
                        NewLoginVerificationCodeActivity.start(activity, true);
                    }
                })
                .build());
        authHelper.addAuthRegistViewConfig("other_tip", new AuthRegisterViewConfig.Builder()
                .setView(createOtherLoginTip())
                .setRootViewId(0)
                .build());

        authHelper.addAuthRegistViewConfig("wx_sign", new AuthRegisterViewConfig.Builder()
                .setView(createWxLoginIcon())
                .setRootViewId(0)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {

                        // Same gate as the Alipay icon: without a reported checked state it shows
                        // the agreement toast and returns before any SDK call.
                        if(!privacyChecked) {
                            Toast.makeText(ApplicationController.getInstance(), "请您在登录前详细阅读后确认同意《示例用户协议》及《隐私协议》", Toast.LENGTH_SHORT).show();
                            return;

                        }
                        // Without the WeChat client it only shows an install prompt; otherwise it
                        // sends an OAuth request whose result arrives outside this class.
                        if (CommonUtils.isWeChatAvailable(context)) {
                            //通过代码创建IWXAPI
                            IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
                            SendAuth.Req req = new SendAuth.Req();
                            req.scope = "snsapi_userinfo";
                            // The state value holds the current time in milliseconds, making each
                            // request distinct so the response can be matched to it.
                            req.state = "wechat_" + System.currentTimeMillis();
                            wxapi.sendReq(req);
                        } else {
                            CommonUtils.showToast("请先安装微信客户端");
                        }
                    }
                })
                .build());
        authHelper.addAuthRegistViewConfig("ali_sign", new AuthRegisterViewConfig.Builder()
                .setView(createAliLoginIcon())
                .setRootViewId(0)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        if(!privacyChecked) {
                            Toast.makeText(ApplicationController.getInstance(), "请您在登录前详细阅读后确认同意《示例用户协议》及《隐私协议》", Toast.LENGTH_SHORT).show();
                            return;

                        }
                        // Reports login type 0, the only value passed in this class, to the
                        // listener set through setOnButtonClickListener.
                        if (buttonClickListener != null) {
                            buttonClickListener.onSignClick(0);
                        }
                    }
                })
                .build());
        // The number background is a plain TextView used only for its login_input_bg drawable; the
        // SDK draws the masked number over it through the number field offset below.
        authHelper.addAuthRegistViewConfig("num_bg", new AuthRegisterViewConfig.Builder()
                .setView(createNumberBackground())
                .setRootViewId(0)
                .build());


        // API 26 alone gets SCREEN_ORIENTATION_BEHIND, which follows the activity underneath;
        // every other level is locked to sensor portrait.
        int orentationScreen;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            orentationScreen = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        } else {
            orentationScreen = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }

        // The offsets convert pixel positions back with pxToDp so they line up with the registered
        // views. With a height of 2000 and dpToPx doubling, the number background spans 460 to 560
        // px, the number field sits at pxToDp(490)=245, the login button at pxToDp(460+220)=340
        // and the privacy text at pxToDp(460+360)=410.
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne("《示例用户协议》", BRURL.serviceAgreementUrl)
                .setAppPrivacyTwo("《隐私协议》", "http://h5.company.example/build/customer/function/src/useragreement.html")
                .setAppPrivacyColor(Color.parseColor("#999999"), Color.parseColor("#1890FF"))
                .setSwitchAccHidden(true)
                .setLogBtnToastHidden(true)
                .setNavColor(Color.parseColor("#ffffff"))
                .setLightColor(true)
                .setNavReturnHidden(true)
                .setLightColor(true)
                .setStatusBarColor(Color.parseColor("#ffffff"))
                .setWebViewStatusBarColor(Color.parseColor("#f9f9fa"))
                .setWebNavColor(Color.parseColor("#f9f9fa"))
                .setWebNavTextColor(Color.parseColor("#333333"))
                .setWebNavReturnImgPath("login_close")
                .setNavText("")
                .setLightColor(true)
                .setWebNavTextSizeDp(20)
                .setSloganText(" ")
                .setLogBtnOffsetY(ScreenUtil.pxToDp(context, (float) (ScreenUtil.getScreenHeight(context) * 0.23 + ScreenUtil.dpToPx(context,110))))
                .setNumberLayoutGravity(Gravity.LEFT)
                .setNumberSizeDp(20)
                .setNumberFieldOffsetX(45)
                .setNumFieldOffsetY(ScreenUtil.pxToDp(context, (float) (ScreenUtil.getScreenHeight(context) * 0.245)))
                .setLogBtnHeight(50)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPrivacyMargin(30)
                .setPrivacyOffsetY(ScreenUtil.pxToDp(context, (float) (ScreenUtil.getScreenHeight(context) * 0.23 + ScreenUtil.dpToPx(context,180))))
                .setPageBackgroundPath("page_background_color")
                .setLogoImgPath("mytel_app_launcher")
                .setLogBtnBackgroundPath("login_onekey_btn_bg")
                .setUncheckedImgPath("login_pri_uncheck")
                .setCheckBoxWidth(20)
                .setCheckBoxHeight(20)
                .setProtocolGravity(Gravity.LEFT)
                .setPrivacyTextSize(12)
                .setPrivacyBefore("同意")
                .setPrivacyEnd("并授权示例搬家获取本机手机号")
                .setCheckedImgPath("login_pri_check")
                .setScreenOrientation(orentationScreen)
                .create());
    }

    /**
     * Shows which carrier provides the number check, just below the number background; the text is
     * empty for an unknown carrier.
     */
    protected View createCarrierView() {
        TextView textView = new TextView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(ScreenUtil.dpToPx(context,30), 0, ScreenUtil.dpToPx(context,30), 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP,-1);
        // Measured from getWindowScreenHeight while the number background uses getScreenHeight, so
        // the 60 gap below the 50-tall background holds only when both return the same height.
        params.topMargin= (int) (ScreenUtil.getWindowScreenHeight(context)*0.23)+ScreenUtil.dpToPx(context,60);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setGravity(Gravity.LEFT);
        textView.setLayoutParams(params);
        textView.setText(getCarrierDisplayName(authHelper.getCurrentCarrierName()));
        return textView;
    }

    /**
     * Spans the width less 30 on each side and is 50 tall, starting at 23% of screen height; the
     * switch-account text shares this top and height.
     */
    protected View createNumberBackground() {
        TextView textView = new TextView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                ScreenUtil.dpToPx(context,50));
        params.setMargins(ScreenUtil.dpToPx(context,30), 0, ScreenUtil.dpToPx(context,30), 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        params.topMargin = (int) (ScreenUtil.getScreenHeight(context)*0.23);
        textView.setBackground(context.getResources().getDrawable(R.drawable.login_input_bg));
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * Right-aligned over the number background with the same top and 50 height, so its text is
     * vertically centred on that box.
     */
    protected View createSwitchAccountView() {
        TextView textView = new TextView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                ScreenUtil.dpToPx(context,50));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        // Sets the top margin to 23% of screen height and the right margin to 30, matching the
        // number background's right edge.
        params.setMargins(0, (int) (ScreenUtil.getScreenHeight(context)*0.23), ScreenUtil.dpToPx(context,30), 0);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        textView.setTextColor(Color.parseColor("#1890FF"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setPadding(ScreenUtil.dpToPx(context,20), 0, ScreenUtil.dpToPx(context,20), 0);
        textView.setText("切换号码");
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * The match is exact and case-sensitive; null or any other code yields the empty string,
     * leaving the carrier line blank.
     */
    private String getCarrierDisplayName(String carrier) {
        if ("CMCC".equals(carrier)) {
            return "中国移动提供认证服务";
        } else if ("CUCC".equals(carrier)) {
            return "中国联通提供认证服务";
        } else if ("CTCC".equals(carrier)) {
            return "中国电信提供认证服务";
        }
        return "";
    }
    /**
     * 设置按钮点击
     */
    public void setOnButtonClickListener(OnButtonClick buttonClickListener) {
        // Replaces any earlier listener; it can be set before or after configureAuthViews, since
        // the Alipay handler reads the field at click time.
        this.buttonClickListener = buttonClickListener;
    }

    /**
     * Callback for the third-party sign-in icons that this class does not handle itself; the
     * Alipay icon is the only caller and passes 0.
     */
    public interface OnButtonClick {
        /**
         * 登录按钮点击事件
         */
        void onSignClick(int loginType);
    }


}
