package cn.bravonix.housemoving.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import client.bravonix.cn.lib_image.imageutil.ImageLoad;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.mode.ShareInfo;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.utils.CommonUtils;
import cn.bravonix.housemoving.utils.DialogUtils;

import com.talririx.ShareUtil;
import com.talririx.bean.ShareModule;

/**
 * Invite-a-friend screen, opened by the app link with host "share". It loads the user's share
 * data (Setting/userShareInfo), shows the shared page in the web view, and shares it to WeChat
 * friends, WeChat moments or QQ with the share picture as thumbnail.
 */
public class ShareActivity extends FastActivity {
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    @BindView(R.id.share_wechat)
    TextView mWeChat;
    @BindView(R.id.share_friend)
    TextView mFriend;
    @BindView(R.id.qq_share_friend)
    TextView mQQFriend;
    @BindView(R.id.back_barbutton)
    ImageView mBack;
    @BindView(R.id.common_title)
    TextView mTitle;
    @BindView(R.id.webview)
    WebView mWebView;

    private ShareInfo shareInfo;
    private ShareUtil shareUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initViews() {
        mTitle.setText("分享");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(ShareUtil.TYPE_WECHAT);
            }
        });
        mFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(ShareUtil.TYPE_WECHAT_MOMENTS);
            }
        });
        mQQFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(ShareUtil.TYPE_QQ);
            }
        });
    }

    @Override
    protected void initData() {
        BravoNixNetworkApi.createService(BravoNixService.class)
                .getShareInfo(new RequestParams())
                .compose(RxHelper.composeWithActivity(this))
                .subscribe(new BaseObserver<ShareInfo>() {
                    @Override
                    public void onSuccess(ShareInfo info) {
                        shareInfo = info;
                        if (info != null && !TextUtils.isEmpty(info.shareUrl) && mWebView != null) {
                            mWebView.loadUrl(info.shareUrl);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        CommonUtils.showToast(errorMsg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void share(final int channel) {
        if (shareInfo == null) {
            CommonUtils.showToast("分享信息加载中，请稍后");
            return;
        }
        if (shareUtil == null) {
            shareUtil = new ShareUtil(this, WECHAT_APP_ID, QQ_APP_ID);
        }
        final ShareModule module = new ShareModule();
        module.title = shareInfo.userShareTitle;
        module.summary = shareInfo.userShareContent;
        module.imageUrl = shareInfo.userShareImage;
        module.targetUrl = shareInfo.shareUrl;
        if (TextUtils.isEmpty(shareInfo.userShareImage)) {
            shareUtil.share(this, channel, module, null, false);
            return;
        }
        DialogUtils.showLoading(this);
        ImageLoad.loadImage(this, shareInfo.userShareImage, new ImageLoad.OnDownLoadBitmap() {
            @Override
            public void onDownLoadBitmap(Bitmap bitmap) {
                DialogUtils.dismissLoading(ShareActivity.this, "");
                if (isFinishing()) {
                    return;
                }
                shareUtil.share(ShareActivity.this, channel, module, bitmap, false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareUtil != null) {
            shareUtil.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
