/*
 * Receives the WeChat SDK's answer Intent and lets IWXAPI.handleIntent dispatch it to onReq or
 * onResp. The activity finishes on every path, so it never stays on screen. Only SendAuth
 * responses are inspected; any other response type just closes the screen.
 */
package cn.bravonix.housemoving.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import cn.bravonix.housemoving.eventbusmode.OtherTokenEventBean;
import cn.bravonix.housemoving.utils.CommonUtils;

/**
 * WeChat's callback screen. WeChat opens it with the answer to a request the app sent (sign-in,
 * share); it hands the answer to the SDK and closes at once. A successful sign-in posts its auth
 * code as OtherTokenEventBean, which the open login screen turns into a Weixin/appLogin call; a
 * refused or cancelled sign-in only shows a message.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new API object is built on every creation; the false argument turns off the SDK's
        // signature check.
        api = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, false);
        // handleIntent returns false for an intent it does not recognise. Since no callback will
        // then finish the screen, it is closed here.
        if (!handle(getIntent())) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest answer when the activity is reused.
        setIntent(intent);
        if (!handle(intent)) {
            finish();
        }
    }

    private boolean handle(Intent intent) {
        try {
            // An exception while parsing the intent is treated as an unhandled intent.
            return api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not acted on; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // An empty code posts nothing, so the login screen receives no event.
                    if (!TextUtils.isEmpty(authResp.code)) {
                        // A plain post on the default bus reaches only subscribers registered at
                        // this moment; a login screen registered later misses the code.
                        EventBus.getDefault().post(new OtherTokenEventBean(authResp.code));
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    CommonUtils.showToast("已取消微信授权");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    CommonUtils.showToast("微信授权被拒绝");
                    break;
                default:
                    CommonUtils.showToast("微信授权失败");
                    break;
            }
        }
        finish();
    }
}
