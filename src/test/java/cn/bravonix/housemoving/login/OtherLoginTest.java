package cn.bravonix.housemoving.login;

import android.content.Intent;
import android.os.Bundle;

import com.alipay.sdk.app.AuthTask;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.module.telphone.activity.BindOtherSingTypeActivity;
import cn.bravonix.housemoving.module.telphone.activity.NewLoginVerificationCodeActivity;
import cn.bravonix.housemoving.module.telphone.manager.LoginManager;
import cn.bravonix.housemoving.storage.StorageUserLoginInfo;
import cn.bravonix.housemoving.wxapi.WXEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Alipay and WeChat login, and binding a phone to a new Alipay/WeChat account. */
public class OtherLoginTest extends LoginSteps {

    /**
     * Every test taps the third-party buttons only after ticking the agreement on a freshly built
     * code screen.
     */
    private static NewLoginVerificationCodeActivity codeScreenTicked() {
        NewLoginVerificationCodeActivity screen = Robolectric.buildActivity(NewLoginVerificationCodeActivity.class).setup().get();
        screen.findViewById(R.id.pri_check).performClick();
        return screen;
    }

    /** The answer WeChat sends to the app's callback screen after the user allowed the sign-in. */
    private static Intent weChatAnswer(String authCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // ERR_OK marks the answer as the user allowing the sign-in. resp.code carries the auth
        // code to the backend.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = authCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendauth";
        // The token, content, SDK version and sender package are the extras the SDK reads to
        // accept the intent as a WeChat message.
        extras.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        extras.putString(ConstantsAPI.CONTENT, content);
        extras.putInt(ConstantsAPI.SDK_VERSION, com.tencent.mm.opensdk.constants.Build.SDK_INT);
        extras.putString(ConstantsAPI.APP_PACKAGE, "com.tencent.mm");
        // The SDK's own checksum over content, version and sender (its helper has only an obfuscated name).
        extras.putByteArray(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.a.a(content,
                com.tencent.mm.opensdk.constants.Build.SDK_INT, "com.tencent.mm"));
        // The command type tells the callback screen's SDK handler to read the extras as a
        // SendAuth response.
        extras.putInt("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH);
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras);
    }

    @Test
    public void newAlipayAccountBindsAPhoneThenLogsInAtOnce() throws Exception {
        AuthTask.setAuthCodeForTest("ali-auth-1");
        NewLoginVerificationCodeActivity screen = codeScreenTicked();
        screen.findViewById(R.id.login_ali).performClick();
        settle();
        // An unknown Alipay account opens the binding screen instead of logging in.
        BindOtherSingTypeActivity bind = next(screen, BindOtherSingTypeActivity.class);
        enterPhoneAndCode(bind, "13800000004");
        bind.findViewById(R.id.btn_submit).performClick();
        settle();
        assertTrue(bind.isFinishing());
        // Binding finishes both the binding screen and the code screen it came from.
        assertTrue(screen.isFinishing());
        assertEquals("13800000004", new StorageUserLoginInfo().get().getPhone());

        // After logout, the same auth code now belongs to a bound account. The second tap starts
        // no screen and logs straight in as 13800000004.
        LoginManager.logout();
        NewLoginVerificationCodeActivity again = codeScreenTicked();
        again.findViewById(R.id.login_ali).performClick();
        settle();
        assertNull(nextStarted(again));
        assertEquals("13800000004", new StorageUserLoginInfo().get().getPhone());
        assertTrue(new StorageUserLoginInfo().hasSessionId());
    }

    @Test
    public void weChatAnswerOnTheCodeScreenOpensBindingForANewAccount() throws Exception {
        NewLoginVerificationCodeActivity screen = codeScreenTicked();
        // The WeChat button only toasts, so the test delivers WeChat's answer to the callback
        // screen itself.
        assertEquals("请先安装微信客户端", toastOn(screen.findViewById(R.id.login_wx)));

        WXEntryActivity callback = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer("wx-auth-1")).setup().get();
        // The callback screen finishes at once. After settle(), the binding screen is started from
        // the code screen, not from the callback.
        assertTrue(callback.isFinishing());
        settle();
        BindOtherSingTypeActivity bind = next(screen, BindOtherSingTypeActivity.class);
        enterPhoneAndCode(bind, "13800000005");
        bind.findViewById(R.id.btn_submit).performClick();
        settle();
        assertTrue(screen.isFinishing());
        assertEquals("13800000005", new StorageUserLoginInfo().get().getPhone());
    }
}
