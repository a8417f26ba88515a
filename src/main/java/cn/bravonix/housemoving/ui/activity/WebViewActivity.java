/*
 * Shows a web page in a WebView that is created in code and added to a frame, with a native title
 * bar, a share popup and a JavaScript bridge. Static launch methods pack the URL, title, share
 * data and flags into an Intent. onCreate reads them back with readIntentExtras, which also
 * appends user, city and device query parameters to the URL, and then initWebView loads the page.
 * Every navigation passes through loadUrlWithReferer, which records the URL in urlHistory, so the
 * back button and the back text can step through pages. File-upload callbacks from the page are
 * stored in fields until the camera or picker activity returns in onActivityResult.
 */
package cn.bravonix.housemoving.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import client.bravonix.cn.lib_image.imageutil.ImageLoad;
import client.bravonix.cn.lib_storage.JsonHelp;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.eventbusmode.NeedRefreshWebview;
import cn.bravonix.housemoving.mode.DeviceInfo;
import cn.bravonix.housemoving.mode.ShareInfoData;
import cn.bravonix.housemoving.mode.User;
import cn.bravonix.housemoving.module.map.bean.BRLocation;
import cn.bravonix.housemoving.newlevel.beans.CityAttributeBean;
import cn.bravonix.housemoving.newlevel.beans.event.GetUserInfo;
import cn.bravonix.housemoving.storage.StorageCityAttribute;
import cn.bravonix.housemoving.storage.StorageDeviceInfo;
import cn.bravonix.housemoving.storage.StorageUser;
import cn.bravonix.housemoving.storage.StorageUserLoginInfo;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.ui.dialog.WebSelectFileDialog;
import cn.bravonix.housemoving.ui.view.ShareForDiacountContentPopwindow;
import cn.bravonix.housemoving.utils.CommonUtils;
import cn.bravonix.housemoving.utils.DialogUtils;
import cn.bravonix.housemoving.utils.LogUtils;
import cn.bravonix.housemoving.utils.WVJBWebViewClient;

import com.jaeger.library.StatusBarUtil;
import com.talririx.ShareUtil;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.utils.PermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends FastActivity {

    /**
     * Intent extra keys; launch is the only method that writes them, and readIntentExtras,
     * initWebView and appendUserParams read them back.
     */
    private static final String EXTRA_LOCAL_URL = "LOCAL_URL";
    private static final String EXTRA_ORDER_TYPE = "ORDER_TYPE";
    private static final String EXTRA_CAR_TYPE = "CAR_TYPE";
    private static final String EXTRA_SHOULD_ADD_OTHER_ATTR = "SHOULD_ADD_OTHER_ATTR";
    /**
     * URLs starting with this prefix are handed to the bridge superclass in
     * shouldOverrideUrlLoading.
     */
    private static final String JS_BRIDGE_SCHEME = "wvjbscheme";
    /**
     * Name of the bridge handler the page must call; messages to other names get the default
     * handler's fixed reply.
     */
    private static final String CALL_NATIVE_METHOD = "callNativeMethod";
    /**
     * Request codes that onActivityResult uses to tell the file picker, camera and city picker
     * results apart.
     */
    public static final int REQUEST_CHOOSE_FILE = 100;
    public static final int REQUEST_CAMERA = 111;
    private static final int REQUEST_LOCATION = 1;
    private static final String EXTRA_PAY = "PAY";
    private static final String EXTRA_URL = "Url";
    private static final String EXTRA_TITLE = "Title";
    private static final String EXTRA_RIGHT_IMG = "RightImg";
    private static final String EXTRA_INFO = "info";
    private static final String TAG = WebViewActivity.class.getSimpleName();
    @BindView(R.id.common_right_button)
    Button commonRightButton;
    @BindView(R.id.common_left_text)
    TextView common_left_text;
    @BindView(R.id.common_right_iv)
    ImageView common_right_iv;
    @BindView(R.id.frame)
    FrameLayout frame;
    /**
     * Starts as the URL extra and is then extended by appendUserParams; onUserInfoUpdated later
     * rewrites its trailing session_id.
     */
    private String url;
    private String title;
    /**
     * Kept after showing so that key presses can dismiss it and activity results can be forwarded
     * to it.
     */
    private ShareForDiacountContentPopwindow sharePopupWindow;
    private ShareInfoData shareInfo;
    /**
     * True only for startPayWebView; when set, loadUrlWithReferer stops recording history, so back
     * presses leave the page instead of stepping back.
     */
    private boolean payMode;
    @BindView(R.id.login_icon_close_text)
    TextView login_icon_close_text;
    private boolean showRightImage;
    @BindView(R.id.back_barbutton)
    ImageView mLeftBarButton;
    @BindView(R.id.h5_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.common_title)
    TextView mTitleView;
    @BindView(R.id.title)
    RelativeLayout mTitleViewRL;
    private String orderType;
    private ShareUtil shareUtil;
    //上传文件相关
    private Uri cameraImageUri;
    /**
     * Pending upload callbacks: uploadMessage comes from openFileChooser and uploadMessageAboveL
     * from onShowFileChooser. Each is answered once and then set to null.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * 维护访问过的url列表，用于返回上一页
     */
    private ArrayList<String> urlHistory = new ArrayList<String>();
    /**
     * Stays empty unless the title is the fee page title, and then holds the car type extra as
     * text; appendUserParams sends it as carType.
     */
    private String carType = "";
    private WebView webView = null;


    /**
     * 初始化WebView
     */
    private void initWebView() {
        // The view is built from the application context and added to the frame here, so onDestroy
        // and the refresh handler must remove and destroy it themselves.
        webView = new WebView(this.getApplicationContext());
        frame.addView(webView);
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true); //开启js交互
        webSetting.setBlockNetworkImage(false); //开启图片资源加载
        webSetting.setDomStorageEnabled(true);
        // The three file-access switches are all off, so the page cannot read local files through
        // file: URLs.
        webSetting.setAllowFileAccess(false); // 禁止访问文件
        webSetting.setAllowFileAccessFromFileURLs(false); // 禁止从一个URL访问另一个URL
        webSetting.setAllowUniversalAccessFromFileURLs(false); // 禁止file协议跨域访问
        webSetting.setSavePassword(false); // 禁用保存密码
        webSetting.setTextZoom(100); //字体大小

        webSetting.setLoadsImagesAutomatically(true); // 自动加载图片
        // Below API 21 this call is skipped and the WebView's default mixed-content handling
        // applies.
        if (Build.VERSION.SDK_INT >= 21) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new MyWebViewClient(webView));

        /**
         * 本地链接直接加载传入的Url，否则加载拼接了参数的url
         */
        if (getIntent().getBooleanExtra(EXTRA_LOCAL_URL, false)) {
            loadUrlWithReferer(webView, getIntent().getStringExtra(EXTRA_URL));
        } else {
            loadUrlWithReferer(webView, url);
        }

        common_left_text.setText("返回");
        common_left_text.setVisibility(View.VISIBLE);
        login_icon_close_text.setText("关闭");
        // The close text stays hidden until loadUrlWithReferer has recorded a second page.
        login_icon_close_text.setVisibility(View.GONE);
        mTitleView.setText(title);
        common_right_iv.setImageResource(R.drawable.icon_share);
        // One listener serves all title-bar buttons. Back steps through urlHistory and finishes
        // only when there is nothing to go back to; close always finishes.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.back_barbutton:
                    case R.id.common_left_text:
                        if (!goBackInHistory()) {
                            finish();
                        }
                        break;
                    case R.id.login_icon_close_text://关闭按钮
                        finish();
                        break;
                    case R.id.common_right_iv:
                        showSharePopupWindow();
                        break;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        // The share icon gets its click handler only when the launcher asked for it; the bridge's
        // initData message can show it later, but it then has no click handler.
        if (showRightImage) {
            common_right_iv.setVisibility(View.VISIBLE);
            common_right_iv.setOnClickListener(listener);
        } else {
            common_right_iv.setVisibility(View.GONE);
        }
        mLeftBarButton.setOnClickListener(listener);
        common_left_text.setOnClickListener(listener);
        login_icon_close_text.setOnClickListener(listener);
    }

    /**
     * 处理相册/文件选择后的回调信息
     *
     * @param intent
     */
    private void handleFileChooseResult(final Intent intent) {
        // Both callbacks null means no upload request is pending, so the result is dropped.
        if (uploadMessageAboveL == null && uploadMessage == null) {
            return;
        }
        // The newer callback takes a URI array; when the picker returns no data it gets an empty
        // array rather than null.
        if (uploadMessageAboveL != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                uploadMessageAboveL.onReceiveValue(new Uri[]{uri});
            } else {
                uploadMessageAboveL.onReceiveValue(new Uri[]{});
            }
            uploadMessageAboveL = null;
        }

        //旧版文件选择回调，需要传文件路径
        if (uploadMessage != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                String path = getRealPathFromUri(uri);
                uri = Uri.fromFile(new File(path));
                uploadMessage.onReceiveValue(uri);
            } else {
                uploadMessage.onReceiveValue(null);
            }
            uploadMessage = null;
        }
    }

    /**
     * 处理拍照后回调信息
     *
     * @param intent
     */
    private void handleCameraResult(final Intent intent) {
        // The returned intent is not read, because the camera wrote the image to cameraImageUri,
        // which was set before the camera started.
        if (uploadMessageAboveL == null && uploadMessage == null) {
            return;
        }

        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(new Uri[]{cameraImageUri});
            uploadMessageAboveL = null;
        }

        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(cameraImageUri);
            uploadMessage = null;
        }

    }

    /**
     * 读取传递来的数据
     */
    private void readIntentExtras() {
        Intent intent = getIntent();

        url = intent.getStringExtra(EXTRA_URL);
        payMode = intent.getBooleanExtra(EXTRA_PAY, false);
        title = intent.getStringExtra(EXTRA_TITLE);
        showRightImage = intent.getBooleanExtra(EXTRA_RIGHT_IMG, false);
        shareInfo = intent.getParcelableExtra(EXTRA_INFO);
        // Defaults to 1 when the extra is absent and is kept as text, because it is only used to
        // build query strings.
        orderType = "" + intent.getIntExtra(EXTRA_ORDER_TYPE, 1);
        if ("资费说明".equals(title)) {
            carType = "" + intent.getIntExtra(EXTRA_CAR_TYPE, 0);
        }
        // Without a URL the activity finishes; the return skips the parameter appending and the
        // share URL update.
        if (url == null) {
            getIntent().getData();
            finish();
            return;
        }

        //填充参数
        String appendStr = appendUserParams();

        // The share URL gets the same parameter string as the page, starting with ? or &, but
        // without the session_id that appendUserParams adds only to url.
        if (shareInfo != null) {
            String shareUrl = shareInfo.getShare_url();
            shareUrl = shareUrl + appendStr;
            shareInfo.setShare_url(shareUrl);
        }
    }

    private void showSharePopupWindow() {
        // Without share data nothing is shown; shareInfo comes from the launcher or from the
        // bridge's sharefun message.
        if (shareInfo == null) {
            return;
        }
        // The third argument is true only when the share data's flag equals 1.
        sharePopupWindow = new ShareForDiacountContentPopwindow(this, shareInfo, shareInfo.getShareFlag() == 1);
        sharePopupWindow.showAtLocation(mTitleViewRL, Gravity.CENTER, 0, 0);
    }

    /**
     * The start methods only fill in defaults for launch: orderType 1, carType 0, no pay mode, not
     * local, and user parameters on unless the caller says otherwise.
     */
    public static void startWebView(Context context, String url) {
        WebViewActivity.launch(context, url, "", false, null, false, false, 1, 0, true);
    }

    public static void startWebViewWithTitle(Context context, String url, String title) {
        WebViewActivity.launch(context, url, title, false, null, false, false, 1, 0, true);
    }

    public static void startWebViewWithOrderType(Context context, String url, String title, int orderType, int carType) {
        WebViewActivity.launch(context, url, title, false, null, false, false, orderType, carType, true);
    }

    public static void startWebViewWithRightImage(Context context, String url, String title, boolean shouldAddOtherAttr) {
        WebViewActivity.launch(context, url, title, false, null, false, false, 1, 0, shouldAddOtherAttr);
    }

    public static void startWebViewWithShare(Context context, String url, String title, boolean hasRightImage, ShareInfoData shareInfoData) {
        WebViewActivity.launch(context, url, title, hasRightImage, shareInfoData, false, false, 1, 0, true);
    }

    public static void startWebViewWithShareAndOrderType(Context context, String url, String title, boolean hasRightImage, ShareInfoData shareInfoData, int orderType) {
        WebViewActivity.launch(context, url, title, hasRightImage, shareInfoData, false, false, orderType, 0, true);
    }

    /**
     * Builds the one Intent format that readIntentExtras expects; the share data is passed as a
     * Parcelable extra.
     */
    public static void launch(Context context, String url, String title, boolean hasRightImage, ShareInfoData shareInfoData, boolean ispay, boolean islocal, int orderType, int carType, boolean shouldAddOtherAttr) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_RIGHT_IMG, hasRightImage);
        intent.putExtra(EXTRA_INFO, shareInfoData);
        intent.putExtra(EXTRA_PAY, ispay);
        intent.putExtra(EXTRA_LOCAL_URL, islocal);
        intent.putExtra(EXTRA_ORDER_TYPE, orderType);
        intent.putExtra(EXTRA_CAR_TYPE, carType);
        intent.putExtra(EXTRA_SHOULD_ADD_OTHER_ATTR, shouldAddOtherAttr);
        context.startActivity(intent);
    }

    public static void startPayWebView(Context context, String url) {
        // Pay mode turns off history recording, so back and close both leave the payment page.
        WebViewActivity.launch(context, url, context.getResources().getString(R.string.affirm_page_yibao_pay), false, null, true, false, 0, 0, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    /**
     * 打开系统照相
     */
    private void openCamera() {
        // The image file sits in external storage under a timestamp name; the activity keeps only
        // its URI in cameraImageUri.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
        cameraImageUri = Uri.fromFile(file);
        // From Android N on, file: URIs may not be shared with another app, so a content URI from
        // the package's fileprovider authority is used and read permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraImageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        }
        Intent openCameraIntent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        openCameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        this.startActivityForResult(openCameraIntent, REQUEST_CAMERA);
    }

    @Override
    protected void initViews() {
        StatusBarUtil.j(this, getResources().getColor(R.color.common_title_head_bg), 0);
        StatusBarUtil.u(this);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A cancelled or failed pick or capture still answers the pending callbacks with null, so
        // the page's upload request is completed and can be made again.
        if (resultCode != RESULT_OK) {
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }

            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
            return;
        }

        // Share results are forwarded to the popup and to the share helper before the request code
        // is checked, because those share flows use their own request codes.
        if (sharePopupWindow != null) {
            sharePopupWindow.onActivityResult(requestCode, resultCode, intent);
        }
        if (shareUtil != null) {
            shareUtil.onActivityResult(requestCode, resultCode, intent);
        }

        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // The city picker result reloads the original URL extra with city and orderType query
            // parameters; user parameters and the Referer header are not added and nothing is
            // recorded in urlHistory. For example, a picked city of Beijing gives
            // url?city=Beijing&orderType=1.
            case REQUEST_LOCATION:
                BRLocation brLocation = (BRLocation) intent.getParcelableExtra("location");
                if (brLocation != null) {
                    String city = CommonUtils.urlEncode(brLocation.getCity());
                    String loadUrl = getIntent().getStringExtra(EXTRA_URL) + "?city=" + city + "&orderType=" + orderType;
                    webView.loadUrl(loadUrl);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, loadUrl);
                }
                break;
            case REQUEST_CHOOSE_FILE:
                handleFileChooseResult(intent);
                break;
            case REQUEST_CAMERA:
                handleCameraResult(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back action only runs when there is no earlier page left in urlHistory.
        if (!goBackInHistory()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras must be read first, because initWebView loads the URL that readIntentExtras
        // builds.
        readIntentExtras();
        initWebView();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered first so that no event handler can touch the WebView while it is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        if (frame != null) {
            frame.removeAllViews();
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(NeedRefreshWebview e) {
        // Rebuilds the page from scratch: the old view is taken out of the frame and destroyed,
        // and the URL is rebuilt from the extras. urlHistory is not cleared, so the reload is
        // appended after the entries already there.
        if (webView != null) {
            frame.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        readIntentExtras();
        initWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the share popup is open, any key, including back, only closes it and is consumed.
        if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
            sharePopupWindow.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 自定义webkit实现类
    private class MyWebViewClient extends WVJBWebViewClient {
        public MyWebViewClient(WebView webView) {
            // The default handler answers messages that have no registered handler with a fixed
            // reply.
            super(webView, new WVJBHandler() {
                @Override
                public void handle(Object data, WVJBResponseCallback jsCallback) {
                    jsCallback.callback("Response for message from ObjC!");
                }
            });
            //js 必须把通道的名字写对，指定通道的名字
            enableLogging();
            registerHandler(CALL_NATIVE_METHOD,
                    new WVJBHandler() {
                        @Override
                        public void handle(final Object data, WVJBResponseCallback jsCallback) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtils.debug("xxx", "data.toString()=" + data.toString());
                                    try {
                                        // The message must be JSON with string fields methodName
                                        // and param. getString throws when a key is missing, and
                                        // that exception is caught below, so the message is
                                        // ignored.
                                        JSONObject object = new JSONObject(data.toString());
                                        String method = object.getString("methodName");
                                        String param = object.getString("param");
                                        switch (method) {
                                            case "initData":
                                                if (!TextUtils.isEmpty(param)) {
                                                    object = new JSONObject(param);
                                                    // param is itself JSON; an ifshare value of open
                                                    // shows the share icon, and any other value hides
                                                    // it.
                                                    String ifshare = object.getString("ifshare");
                                                    if ("open".equals(ifshare)) {
                                                        common_right_iv.setVisibility(View.VISIBLE);
                                                    } else {
                                                        common_right_iv.setVisibility(View.GONE);
                                                    }
                                                }
                                                break;
                                            case "sharefun":
                                                if (!TextUtils.isEmpty(param)) {
                                                    // A non-empty param replaces shareInfo with the
                                                    // parsed data; an empty param reuses the current
                                                    // share data.
                                                    JsonHelp<ShareInfoData> helper = new JsonHelp<>(ShareInfoData.class);
                                                    shareInfo = helper.getItem(param);
                                                }
                                                showSharePopupWindow();
                                                break;
                                            case "selectCity":
                                                // The chosen city comes back in onActivityResult
                                                // under REQUEST_LOCATION.
                                                SelectCurrentCityActivity.startForResult(WebViewActivity.this, false, false, REQUEST_LOCATION);
                                                break;
                                            default:
                                                break;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            jsCallback.callback("Response from testObjcCallback!");
                        }
                    });
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // After each page finishes, a script is injected that starts the first audio element
            // when the page's audio is marked autoplay.
            String loadUrl = "javascript: var isAutoPlay = $('audio').attr('autoplay');" +
                    "if(isAutoPlay=='autoplay'){var v = document.getElementsByTagName('audio'); v[0].play();}";
            this.webView.loadUrl(loadUrl);
            SensorsDataAutoTrackHelper.loadUrl2(this.webView, loadUrl);
        }

        //js地址拦截
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 应用自定义scheme的链接交由应用处理
            String scheme = getResources().getString(R.string.scheme);
            LogUtils.debug("xxx", "shouldOverrideUrlLoading url=" + url + "scheme=" + scheme);
            if (url.startsWith(scheme)) {
                Uri uri = Uri.parse(url);
                uri.getHost();
                // The shareWxMini host starts an image share with the link's path query parameter;
                // any other app-scheme link goes to SchemeCenterActivity.
                if (uri.getHost().equals("shareWxMini")) {
                    String path = uri.getQueryParameter("path");
                    shareImage(path);
                } else {
                    SchemeCenterActivity.startWebView(WebViewActivity.this, url, "");
                }
                return true;
            }
            // These payment links are opened by whichever installed app handles them; if none
            // does, the exception is swallowed and the WebView still does not load the link.
            if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://platformapi/startApp?")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    //没有可处理该地址的应用时忽略
                }
                return true;
            }
            if (url.startsWith(JS_BRIDGE_SCHEME)) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            // Before reloading, a data query parameter replaces the share title, and show_title
            // fills the title bar only while it is empty. A parse failure is logged and the load
            // still happens.
            try {
                Uri uri = Uri.parse(url);
                String extraData = uri.getQueryParameter("data");
                if (!TextUtils.isEmpty(extraData)) {
                    shareInfo.setShare_title(extraData);
                }
                String show_title = uri.getQueryParameter("show_title");
                if (!TextUtils.isEmpty(show_title) && "".equals(mTitleView.getText().toString())) {
                    mTitleView.setText(show_title);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The WebView's own navigation is cancelled by returning true and replaced with an
            // explicit load, so every followed link gets the Referer header and a history entry.
            loadUrlWithReferer(view, url);
            return true;
        }

    }

    protected class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier,
                                            long currentQuota, long estimatedSize, long totalUsedQuota,
                                            WebStorage.QuotaUpdater quotaUpdater) {
            // Grants 1024 * 1024 * 5 = 5,242,880 bytes, i.e. 5 MiB, whatever size was requested.
            quotaUpdater.updateQuota(1024 * 1024 * 5);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin,
                                                       final GeolocationPermissions.Callback callback) {
            // The user's choice is passed with retain false, so the WebView does not remember it
            // and asks again next time; dismissing the dialog counts as a denial.
            new AlertDialog.Builder(WebViewActivity.this)
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // webview load staus ,will change from 0 to 100, after end of
            // page load
            mProgressBar.setProgress(newProgress);
            // The bar is set to exactly 100 and hidden once loading reports 100 or more.
            if (newProgress >= 100) {
                mProgressBar.setProgress(100);
                mProgressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A title from the launcher always wins over the page's own title. An empty title is
            // still non-null, so it also blocks the page title.
            if (WebViewActivity.this.title != null) {
                mTitleView.setText(WebViewActivity.this.title);
            } else {
                mTitleView.setText(title);
            }
        }

        protected void openFileChooserFallback(ValueCallback<Uri> uploadMsg, String fileType, String captureType) {
            // The capture type is dropped and the call is treated as a plain image chooser.
            openFileChooser(uploadMsg, fileType);
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // The callback is stored before the dialog opens, so onActivityResult or onCancel can
            // answer it later.
            uploadMessageAboveL = filePathCallback;
            WebSelectFileDialog dialog = new WebSelectFileDialog(WebViewActivity.this);
            dialog.setListener(new WebSelectFileDialog.OnBtnClickListener() {
                @Override
                public void onFileTypeSelected(final int fileType) {
                    // Storage and camera permissions are requested together before either choice
                    // runs. Type 2 opens the camera and type 1 opens the page's own chooser
                    // intent.
                    Acp.getInstance(WebViewActivity.this).request(new AcpOptions.Builder()
                                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.CAMERA)
                                    .build(),
                            new AcpListener() {
                                @Override
                                public void onGranted() {
                                    // 2：拍照，1：选择图片
                                    if (fileType == 2) {
                                        openCamera();
                                        dialog.dismiss();
                                    } else if (fileType == 1) {
                                        Intent intent = fileChooserParams.createIntent();
                                        try {
                                            startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_CHOOSE_FILE);
                                        } catch (ActivityNotFoundException ex) {
                                            // With no activity to handle the chooser, the callback
                                            // is dropped and the user sees an error toast.
                                            uploadMessageAboveL = null;
                                            Toast.makeText(getApplicationContext(), "文件上传失败", Toast.LENGTH_LONG).show();
                                        } finally {
                                            dialog.dismiss();
                                        }
                                    }
                                }

                                @Override
                                public void onDenied(List<String> deniedPermissions) {
                                    // Only the first denied permission is passed to the permission
                                    // check.
                                    PermissionUtils.checkPermission(context, deniedPermissions.get(0));
                                }
                            });

                }

                @Override
                public void onCancel() {
                    // Cancelling answers the page with null so that its upload request is
                    // completed.
                    if (uploadMessageAboveL != null) {
                        uploadMessageAboveL.onReceiveValue(null);
                        uploadMessageAboveL = null;
                    }
                    dialog.dismiss();
                }
            });
            dialog.setPopupGravity(Gravity.BOTTOM).showPopupWindow();
            // Returning true tells the WebView that this activity will answer filePathCallback.
            return true;
        }

        //旧版WebView的文件选择回调
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            // Unlike onShowFileChooser, this path requests no runtime permissions before opening
            // the camera or the picker.
            uploadMessage = uploadMsg;
            WebSelectFileDialog dialog = new WebSelectFileDialog(WebViewActivity.this);
            dialog.setListener(new WebSelectFileDialog.OnBtnClickListener() {
                @Override
                public void onFileTypeSelected(int fileType) {
                    // 2：拍照，1：选择图片
                    if (fileType == 2) {
                        openCamera();
                        dialog.dismiss();
                    } else if (fileType == 1) {
                        Intent i;
                        if (Build.VERSION.SDK_INT < 19) {
                            i = new Intent(Intent.ACTION_GET_CONTENT);
                            i.setType("image/*");
                        } else {//4.4以上的
                            i = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        }
                        dialog.dismiss();
                        // 打开图片选择
                        startActivityForResult(Intent.createChooser(i, "选择图片"), REQUEST_CHOOSE_FILE);
                    }
                }

                @Override
                public void onCancel() {
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    }
                    dialog.dismiss();
                }
            });
            dialog.setPopupGravity(Gravity.BOTTOM).showPopupWindow();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            openFileChooser(valueCallback, "");
        }
    }

    private void shareImage(final String path) {
        // Runs only when the share data has a non-empty image URL, which is downloaded first and
        // sent as the share bitmap.
        final String shareImage = shareInfo == null ? null : shareInfo.getShare_image();
        if (shareImage != null && !"".equals(shareImage)) {
            DialogUtils.showLoading(this);
            ImageLoad.loadImage(this, shareImage, new ImageLoad.OnDownLoadBitmap() {
                @Override
                public void onDownLoadBitmap(Bitmap bitmap) {
                    DialogUtils.dismissLoading(WebViewActivity.this, "");
                    // The helper is kept in a field so that onActivityResult can forward share
                    // results to it.
                    shareUtil = new ShareUtil(WebViewActivity.this, "YOUR_WECHAT_APP_ID", "YOUR_QQ_APP_ID");
                    if (ShareUtil.isWeChatSupported(WebViewActivity.this)) {
                        shareUtil.shareToWeChat(WebViewActivity.this, 1, shareInfo.getShareModule(), bitmap, true, path);
                    } else {
                        Toast.makeText(WebViewActivity.this, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }


    /**
     * 打开资费说明页面
     *
     * @param mContext
     * @param url
     * @param orderType
     */
    public static void start(Context mContext, String url, int orderType) {
        // The fee page title makes readIntentExtras read the car type, which is 0 from this
        // launcher.
        WebViewActivity.launch(mContext, url, "资费说明", false, null, false, false, orderType, 0, true);
    }

    private boolean goBackInHistory() {
        // Example: history [A, B, C] drops C, loads B and keeps the close text; [A, B] drops B,
        // loads A and hides it; [A] returns false so the caller leaves. The earlier page is loaded
        // with a plain loadUrl, so it is not recorded again.
        int size = urlHistory.size();
        if (size > 1) {
            urlHistory.remove(size - 1);
            if (urlHistory.size() <= 1) {
                login_icon_close_text.setVisibility(View.GONE);
            }
            webView.loadUrl(urlHistory.get(urlHistory.size() - 1));
            SensorsDataAutoTrackHelper.loadUrl2(webView, urlHistory.get(urlHistory.size() - 1));
            return true;
        } else {
            return false;
        }
    }

    /**
     * 添加用户参数
     *
     * @return
     */
    private String appendUserParams() {
        //填充参数
        StorageUser userDB = new StorageUser();
        // Missing user or city data leaves uid, cityCode and city empty in the query string
        // instead of failing.
        User u = userDB.get();
        String id = "";
        String code = "";
        String city = "";
        if (u != null) {
            id = "" + u.getId();
        }
        StorageCityAttribute cityAttributeDB = new StorageCityAttribute();
        CityAttributeBean cityAttributeBean = cityAttributeDB.get();
        if (cityAttributeBean != null) {
            code = "" + cityAttributeBean.getSetting().getCode();
            city = cityAttributeBean.getSetting().getCity();
        }

        String appendStr = "";
        // Absent extras default to true. When false, url is unchanged, no session_id is added and
        // an empty string is returned.
        if (getIntent().getBooleanExtra(EXTRA_SHOULD_ADD_OTHER_ATTR, true)) {
            StorageDeviceInfo deviceInfoDB = new StorageDeviceInfo();
            DeviceInfo deviceInfo = deviceInfoDB.get();
            appendStr = "fr=android_m_" + CommonUtils.getVersionCode(deviceInfo)
                    + "&deviceid=" + CommonUtils.getDeviceId(WebViewActivity.this, deviceInfo)
                    + "&uid=" + id
                    + "&cityCode=" + code
                    + "&city=" + city
                    + "&orderType=" + orderType
                    + "&carType=" + carType;
            if (url.indexOf("?") == -1) {
                appendStr = "?" + appendStr;
            } else {
                appendStr = "&" + appendStr;
            }
            url = url + appendStr;
            StorageUserLoginInfo sessionIdDB = new StorageUserLoginInfo();
            // session_id is always appended last, which onUserInfoUpdated depends on when it swaps
            // the value.
            url = url + "&session_id=" + sessionIdDB.getSessionId();
        }
        return appendStr;
    }

    private String getRealPathFromUri(Uri contentUri) {
        // Reads the media store data column of the first row of the query result as the file path.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdated(GetUserInfo e) {
        // After a login the session_id tail is cut at its last occurrence and rebuilt with the new
        // session. The page is then reloaded without the Referer header and without a history
        // entry.
        if (e.isLogin) {
            int index = url.lastIndexOf("&session_id=");
            if (index != -1) {
                url = url.substring(0, index);
                url = url + "&session_id=" + new StorageUserLoginInfo().getSessionId();
            }
            if (webView != null) {
                webView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(webView, url);
            }
        }
    }

    public static void startLocalWebView(Context context, String url) {
        // A local URL is loaded exactly as given, although the url field is still extended with
        // user parameters.
        WebViewActivity.launch(context, url, "", false, null, false, true, 1, 0, true);
    }

    /**
     * 加载url，并为其加上referer
     *
     * @param urlString
     * @param webView
     */
    private void loadUrlWithReferer(WebView webView, String urlString) {
        // url中带有session_id，不写入日志
        Log.d(TAG, "加载webview链接");
        // Every load made through this method carries the same Referer header.
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Referer", "http://www.movers.example");
        webView.loadUrl(urlString, extraHeaders);
        SensorsDataAutoTrackHelper.loadUrl2(webView, urlString, extraHeaders);
        // In pay mode nothing is recorded, so goBackInHistory always returns false and the close
        // text stays hidden.
        if (!payMode) {
            urlHistory.add(urlString);
            if (urlHistory.size() > 1) {
                login_icon_close_text.setVisibility(View.VISIBLE);
            }
        }
    }
}
