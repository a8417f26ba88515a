/*
 * Shares a link to QQ or WeChat. share picks the target from the channel constant and the
 * betweenApp flag, rejecting unsupported pairs with a toast. WeChat targets go through
 * shareToWeChat, which sends either a web page or a mini-program card with a compressed thumbnail,
 * and QQ goes through shareToQQ. Both SDK clients are created once in the constructor and reused.
 * The host activity must pass its results to onActivityResult for QQ results to reach the
 * listener.
 */
package com.talririx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.talririx.bean.ShareModule;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;

public class ShareUtil {
    public static final int TYPE_QQ = 0;
    public static final int TYPE_WECHAT = 1;
    public static final int TYPE_WECHAT_MOMENTS = 2;

    public static final String TAG = "ShareUtil";
    private IWXAPI wxApi;
    private Tencent tencent;

    /**
     * Any failure while creating the clients is printed and swallowed, leaving later fields unset;
     * the WeChat app id is registered right after its client is created.
     */
    public ShareUtil(Context context, String wxAppId, String qqAppId) {
        try {
            wxApi = WXAPIFactory.createWXAPI(context, wxAppId, true);
            wxApi.registerApp(wxAppId);
            tencent = Tencent.createInstance(qqAppId, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefix plus current milliseconds: "miniProgram" at 1234 ms gives "miniProgram1234", and an
     * empty or null type gives just "1234".
     */
    private String buildTransaction(final String type) {
        return (TextUtils.isEmpty(type)) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Always returns JPEG bytes; the input bitmap stays usable unless shouldRecycle is true.
     */
    private byte[] compressThumb(Bitmap thumb, boolean shouldRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 100, output);

        int options = 100;
        // Sizes are counted in whole kilobytes, so 103423 bytes counts as 100 and stops the loop
        // while 103424 counts as 101. Qualities tried are 100 twice, then 90, 80 and so on down to
        // 0; after the quality-0 pass options drops to -10 and the loop ends whatever the size.
        while (output.toByteArray().length / 1024 > 100 && options >= 0) {
            output.reset();
            thumb.compress(Bitmap.CompressFormat.JPEG, options, output);
            options -= 10;
        }

        // Both callers pass false, so the bitmap handed to share is left for the caller to manage.
        if (shouldRecycle) {
            thumb.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 检查微信api
     *
     * @param context
     * @return 是否可用
     */
    public static boolean isWeChatSupported(Context context) {
        // No app id is needed here: the client is used only to ask whether WeChat is installed and
        // whether its API level reaches 0x22000001.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, null);
        if (iwxapi.isWXAppInstalled() && iwxapi.getWXAppSupportAPI() >= 0x22000001) {
            return true;
        }
        return false;
    }

    private void shareToQQ(final Activity activity, ShareModule module, Bitmap bitmap) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", module.title);//标题
        params.putString("summary", module.summary);//摘要
        params.putString("targetUrl", module.targetUrl);//内容地址
        params.putString("imageUrl", module.imageUrl);//图片地址
        params.putString("appName", "示例应用");//应用名称
        tencent.shareToQQ(activity, params, new IUiListener() {
            @Override
            public void onComplete(Object response) {
                Toast.makeText(activity.getApplicationContext(), "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(UiError uiError) {
                Toast.makeText(activity.getApplicationContext(), "onError:" + "code:" + uiError.errorCode + "+msg:"
                        + uiError.errorMessage + "+detail:" + uiError.errorDetail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(activity.getApplicationContext(), "取消分享", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Forwards the host activity's result to the Tencent client so the listener passed in
     * shareToQQ can be called.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        tencent.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * QQ and WeChat Moments refuse betweenApp links with a toast, while a WeChat chat share sends
     * them as a mini-program card. Both WeChat targets first check the installed client. Unknown
     * channel values do nothing, and path is always empty from here.
     */
    public void share(Activity activity,int channel, final ShareModule module, final Bitmap bitmap, boolean betweenApp) {
        switch (channel) {
            case TYPE_QQ:
                if (betweenApp) {
                    Toast.makeText(activity, "此链接不支持QQ分享", Toast.LENGTH_SHORT).show();
                } else {
                    shareToQQ(activity, module, bitmap);
                }

                break;
            case TYPE_WECHAT:
                if (isWeChatSupported(activity)) {
                    shareToWeChat(activity, SendMessageToWX.Req.WXSceneSession, module, bitmap, betweenApp, "");
                } else {
                    Toast.makeText(activity, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
                }
                break;
            case TYPE_WECHAT_MOMENTS:
                if (betweenApp) {
                    Toast.makeText(activity, "此链接不支持微信朋友圈分享", Toast.LENGTH_SHORT).show();
                } else {
                    if (isWeChatSupported(activity)) {
                        shareToWeChat(activity, SendMessageToWX.Req.WXSceneTimeline, module, bitmap, betweenApp, "");
                    } else {
                        Toast.makeText(activity, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * betweenApp selects a mini-program card, which always goes to the chat scene whatever channel
     * says. Otherwise a web page is sent to chat when channel equals WXSceneSession and to Moments
     * for any other value.
     */
    public void shareToWeChat(Context context, int channel, ShareModule module, Bitmap bitmap, boolean betweenApp, String path) {
        if (betweenApp) {
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();

            miniProgramObj.webpageUrl = module.targetUrl;// 兼容低版本的网页链接
            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
            miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";// 小程序原始id
            miniProgramObj.path = path;//小程序页面路径
            miniProgramObj.withShareTicket = true;

            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            msg.title = module.title;// 小程序消息title
            msg.description = module.summary;// 小程序消息desc
            Bitmap tempThumbBmp = bitmap;
            // A missing or recycled bitmap is replaced by the bundled share_icon; if that decode
            // also fails the message is sent without a thumbnail.
            if (tempThumbBmp == null || tempThumbBmp.isRecycled()) {
                tempThumbBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_icon);
            }
            if (tempThumbBmp != null && !tempThumbBmp.isRecycled()) {
                msg.thumbData = compressThumb(tempThumbBmp, false);// 小程序消息封面图片
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("miniProgram");// transaction字段用于唯一标识一个请求
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            wxApi.sendReq(req);
        } else {
            String shareUrl = module.targetUrl;

            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = module.title;
            msg.description = module.summary;//摘要

            Bitmap tempThumbBmp = bitmap;
            if (tempThumbBmp == null || tempThumbBmp.isRecycled()) {
                tempThumbBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_icon);
            }
            if (tempThumbBmp != null && !tempThumbBmp.isRecycled()) {
                msg.thumbData = compressThumb(tempThumbBmp, false);
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Unlike the mini-program branch, the transaction here is the bare millisecond time.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = channel == SendMessageToWX.Req.WXSceneSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            wxApi.sendReq(req);
        }
    }
}
