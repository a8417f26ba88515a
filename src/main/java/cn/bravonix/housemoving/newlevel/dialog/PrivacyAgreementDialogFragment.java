/*
 * Shows a fixed-size, non-cancelable consent dialog with two linked agreement titles and refuse
 * and agree buttons. The text is a SpannableString whose two clickable ranges open web pages
 * through WebViewActivity. Refusing ends the app process. Agreeing saves the consent flag through
 * ConfigUtils. Then, depending on isAgainAgree from the arguments, it either posts a MessageWrap
 * or saves a privacy version and posts a NoticePressionEvent, and finally dismisses.
 */
package cn.bravonix.housemoving.newlevel.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.eventbusmode.MessageWrap;
import cn.bravonix.housemoving.eventbusmode.NoticePressionEvent;
import cn.bravonix.housemoving.network.BRURL;
import cn.bravonix.housemoving.newlevel.utils.AndroidUtils;
import cn.bravonix.housemoving.newlevel.utils.ConfigEnum;
import cn.bravonix.housemoving.newlevel.utils.ConfigUtils;
import cn.bravonix.housemoving.ui.activity.WebViewActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 隐私协议
 */
public class PrivacyAgreementDialogFragment extends DialogFragment {

    /**
     * 0 marks a first agreement; any other value is stored as the agreed PRIVACY_VERSION when the
     * user agrees. It is read in onCreateView and defaults to 0 when there are no arguments.
     */
    private int isAgainAgree;

    public static PrivacyAgreementDialogFragment newInstance(int isAgainAgree) {
        PrivacyAgreementDialogFragment privacyAgreementDialogFragment = new PrivacyAgreementDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("isAgainAgree", isAgainAgree);
        privacyAgreementDialogFragment.setArguments(bundle);
        return privacyAgreementDialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_privacy_agreement, container, false);
        Bundle args = getArguments();
        if (args != null) {
            isAgainAgree = args.getInt("isAgainAgree", 0);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent window background leaves only the layout's own drawing visible. The
            // size is fixed at 273 by 374 dp, converted to pixels for this screen.
            window.setBackgroundDrawable(new ColorDrawable(0));//设置背景透明的代码
            window.setLayout(AndroidUtils.dpToPx(getContext(), 273.0F), AndroidUtils.dpToPx(getContext(), 374.0F));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Back press and outside touches cannot close the dialog, so the user must choose refuse
        // or agree.
        this.setCancelable(false);

        //---《隐私协议》与《用户协议》界面-----
        TextView tvPrivacyAgreement = (TextView) view.findViewById(R.id.tv_privacy_agreement);
        Button btnRefuse = (Button) view.findViewById(R.id.btn_refuse);
        Button btnAgree = (Button) view.findViewById(R.id.btn_agree);

        String ss = "感谢您对白鲸鱼的使用与信任，请仔细阅读《隐私协议》和《用户协议》,白鲸鱼深知个人信息对您的重要性，我们将持续致力于为您提供更加可靠的服务。\n请您务必认真阅读本协议，在确认充分了解并同意后使用白鲸鱼。如果您对本隐私政策有任何疑问、意见或建议，您可通过客服与我们联系。";
        tvPrivacyAgreement.setHighlightColor(Color.TRANSPARENT);//去点击效果
        SpannableString spannableString = new SpannableString(ss);
        //开始字符序列
        int privacyStartIndex = 19;
        //结束字符序列
        int privacyEndIndex = 25;
        //开始字符序列
        int userStartIndex = 26;
        //结束字符序列
        int useEndIndex = 32;
        // Offsets are end-exclusive character indexes into ss. 19 to 25 covers the six characters
        // of 《隐私协议》 including its brackets, and 26 to 32 covers 《用户协议》, skipping the 和 at index
        // 25. Any change to the text before or inside these titles must move the numbers.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#0090ff"));//设置文字颜色
                ds.setUnderlineText(false);//设置下划线 false不显示
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                // The first range opens the privacy policy page under its own title.
                WebViewActivity.startWebViewWithTitle(getContext(), "http://h5.movingapp.example/build/customer/function/src/useragreement.html", "个人信息保护及隐私政策");
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }, privacyStartIndex, privacyEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#0090ff"));//设置文字颜色
                ds.setUnderlineText(false);//设置下划线 false不显示
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                // The second range opens the service agreement address held in BRURL.
                WebViewActivity.startWebViewWithTitle(getContext(), BRURL.serviceAgreementUrl, "服务协议");
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }, userStartIndex, useEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrivacyAgreement.setText(spannableString);
        // LinkMovementMethod is what routes taps on the text to the ClickableSpan onClick
        // handlers.
        tvPrivacyAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        btnRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Refusing ends the whole process instead of only closing the dialog.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                //同意隐私政策
                ConfigUtils.getInstance(getContext()).putValue(ConfigEnum.HAS_AGREE_PRIVACY_AGREEMENT, Boolean.TRUE);
                // The consent flag is saved on both paths. Example: newInstance(0) posts
                // MessageWrap(5), while newInstance(3) saves 3 as PRIVACY_VERSION and posts
                // NoticePressionEvent(false). Either way the dialog then dismisses.
                if (isAgainAgree == 0) {
                    EventBus.getDefault().post(new MessageWrap(5));
                } else {//再次同意隐私政策的升级
                    ConfigUtils.getInstance(getContext()).putValue(ConfigEnum.PRIVACY_VERSION, isAgainAgree);
                    EventBus.getDefault().post(new NoticePressionEvent(false));
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * This and the following lifecycle overrides keep the default behaviour and only forward the
     * event to the analytics fragment tracker.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
