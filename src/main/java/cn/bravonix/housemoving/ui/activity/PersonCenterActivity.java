/*
 * Builds the user's personal-center screen: a fixed menu in a list, a phone-number header, a back
 * button and a customer-service call link. onCreate registers with EventBus, stores the activity
 * in context2 for the click handlers and calls initView. initView fills the menu and wires one
 * switch that maps each item's tag to a destination, several of them guarded by a login check.
 * Refreshes arrive either as a REQUEST_REFRESH result in onActivityResult or as a
 * RefreshPersonCenterEvent, and both go to refreshData; a FinishEvent closes the screen. onDestroy
 * unregisters from EventBus to match the registration in onCreate.
 */
package cn.bravonix.housemoving.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.eventbusmode.FinishEvent;
import cn.bravonix.housemoving.eventbusmode.RefreshPersonCenterEvent;
import cn.bravonix.housemoving.mode.PersonCenterMenuItemBean;
import cn.bravonix.housemoving.mode.ShareInfoData;
import cn.bravonix.housemoving.mode.User;
import cn.bravonix.housemoving.network.BRURL_BASE;
import cn.bravonix.housemoving.newlevel.activity.AboutUsActivity;
import cn.bravonix.housemoving.newlevel.activity.FeedbacksActivity;
import cn.bravonix.housemoving.newlevel.activity.OrderListActivity;
import cn.bravonix.housemoving.newlevel.activity.WalletActivity;
import cn.bravonix.housemoving.newlevel.utils.AndroidUtils;
import cn.bravonix.housemoving.storage.StorageUserLoginInfo;
import cn.bravonix.housemoving.ui.adapter.CommonAdapter;
import cn.bravonix.housemoving.ui.adapter.CommonViewHolder;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.ui.view.ForScrollViewList;
import cn.bravonix.housemoving.utils.CommonUtils;

import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PersonCenterActivity extends FastActivity {

    private static final String TAG = PersonCenterActivity.class.getSimpleName();
    /**
     * The activity itself, set in onCreate before initView; click handlers pass it to login
     * checks, Intents and the phone call.
     */
    private Context context2;

    private User user;
    /**
     * Menu tags: each PersonCenterMenuItemBean carries one, and both the click switch and
     * PersonCenterAdatper branch on it, so each tag must stay unique.
     */
    private static final String ORDER_TAG = "order";
    private static final String WALLET_TAG = "wallet";
    private static final String CUSTOMER_SERVICE_TAG = "customer_service";
    private static final String INVITED_TAG = "invited";
    private static final String FAVOURITE_TAG = "favourite";
    private static final String PRICE_INFO_TAG = "price_info";
    private static final String NOTICE_TAG = "notice";
    private static final String SUGGEST_TAG = "suggest";
    private static final String SET_TAG = "set";
    private static final String DESC1_TAG = "desc1";
    private static final String ABOUT_US_TAG = "about_us";

    /**
     * Request code that onActivityResult answers by reloading the page data.
     */
    private static final int REQUEST_REFRESH = 1;
    @BindView(R.id.lv) ForScrollViewList mLv;
    @BindView(R.id.develop) View develop;
    @BindView(R.id.tv_phone) TextView mTvPhoneNum;
    @BindView(R.id.scroll) ScrollView scroll;
    @BindView(R.id.tv_unread_red_point) TextView tvUnreadRedPoint;
    @BindView(R.id.ll_right) LinearLayout llRight;
    @BindView(R.id.back) ImageView back;

    @BindView(R.id.iv_headIcon) ImageView ivHeadIcon;
    @BindView(R.id.rl_toPersonInfo) RelativeLayout rlToPersonInfo;
    @BindView(R.id.tv_custom_service_call) TextView tvCustomServiceCall;

    private CommonAdapter<PersonCenterMenuItemBean> menuAdapter;

    /**
     * Launches this screen from any Context; no extras are needed.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonCenterActivity.class));
    }

    /**
     * The order of additions here is the on-screen order, and the position from the click listener
     * indexes straight into this list.
     */
    private void initView() {
        List<PersonCenterMenuItemBean> menuItems = new ArrayList<>();
        menuItems.add(new PersonCenterMenuItemBean(R.drawable.me_icon_order, "我的订单", null, ORDER_TAG));
        menuItems.add(new PersonCenterMenuItemBean(R.drawable.me_wallet_icon, "我的钱包", "账户余额、优惠券、发票", WALLET_TAG));
        menuItems.add(new PersonCenterMenuItemBean(R.drawable.me_price_introduction, "资费说明", null, PRICE_INFO_TAG));
        menuItems.add(new PersonCenterMenuItemBean(R.drawable.me_icon_suggest, "意见反馈", null, SUGGEST_TAG));
        menuItems.add(new PersonCenterMenuItemBean(R.drawable.icon42, "关于我们", null, ABOUT_US_TAG));
        menuItems.add(new PersonCenterMenuItemBean(R.drawable.me_icon_setting, "常用设置", null, SET_TAG));
        menuAdapter = new PersonCenterAdatper(this, menuItems);

        mLv.setAdapter(menuAdapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Switching on the tag rather than the position keeps each action tied to its item
                // if the list is reordered; a null tag would throw NullPointerException, but every
                // item built above gets a constant.
                switch (menuItems.get(position).getTag()) {
                    case ORDER_TAG:
                        // ensureLoggedIn decides whether to continue; the order list opens only
                        // when it returns true, and the wallet below follows the same rule.
                        if (new StorageUserLoginInfo().ensureLoggedIn(context2)) {
                            OrderListActivity.startOrderList(PersonCenterActivity.this);
                        }
                        break;
                    case WALLET_TAG:
                        if (new StorageUserLoginInfo().ensureLoggedIn(context2)) {
                            WalletActivity.start(PersonCenterActivity.this);
                        }
                        break;
                    case CUSTOMER_SERVICE_TAG:
                        CommonUtils.trackEvent("myspace_customerService");
                        startActivity(new Intent(context2, CustomerPersonServiceActivity.class));
                        break;
                    case INVITED_TAG:
                        // Starts from the first invite address and swaps to the second only when
                        // BRURL_BASE.webHost contains either of the two listed hosts.
                        String url = "http://wap.int.movingapp.example/Invite/app_invite";


                        if(BRURL_BASE.webHost.contains("https://www.movingapp.example") || BRURL_BASE.webHost.contains("http://www.movingapp.example")){
                            url = "http://wap.movingapp.example/Invite/app_invite";
                        }

                        WebViewActivity.startWebViewWithTitle(PersonCenterActivity.this, url, "我的分享");
                        break;
                    case FAVOURITE_TAG:
                        CollectDriverActivity.start(PersonCenterActivity.this);
                        break;
                    case PRICE_INFO_TAG:
                        // Share data handed to the web view along with the fee page; the page
                        // address is also used as the share address.
                        ShareInfoData shareInfoData = new ShareInfoData();
                        shareInfoData.setShare_content("明码标价，专业搬家app！");
                        shareInfoData.setShare_title("快捷搬家");
                        shareInfoData.setShare_image("http://img01.movingapp-cdn.example//driver/1527250182_5024306.png");
                        shareInfoData.setShare_url("http://h5.movingapp.example/build/h5/getNewPriceInfo.html");
                        String urlPrice = "http://h5.movingapp.example/build/h5/getNewPriceInfo.html";
                        WebViewActivity.launch(PersonCenterActivity.this, urlPrice, "资费说明", true, shareInfoData, false, false, 0, 0, true);
                        break;
                    case NOTICE_TAG:
                        // The message center opens, and the event is tracked, only for a logged-in
                        // user.
                        if (new StorageUserLoginInfo().ensureLoggedIn(context2)) {
                            WebViewActivity.startWebViewWithTitle(PersonCenterActivity.this,
                                    "http://wap.movingapp.example/msgcenter",
                                    getResources().getString(R.string.msg_title));
                            CommonUtils.trackEvent("myspace_message");
                        }
                        break;
                    case DESC1_TAG:
                        WebViewActivity.startWebViewWithTitle(PersonCenterActivity.this,
                                "http://www.movingapp.example/faq/banjia", "用户指南");
                        break;
                    case SUGGEST_TAG:
                        FeedbacksActivity.start(PersonCenterActivity.this);
                        break;
                    case ABOUT_US_TAG:
                        AboutUsActivity.start(PersonCenterActivity.this);
                        break;
                    case SET_TAG:
                        SetActivity.start(PersonCenterActivity.this);
                        break;
                    default:

                        break;
                }
            }
        });
        // Each tap on the develop view is forwarded to DeveloperModeActivity.countSecretTap along
        // with this activity.
        develop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DeveloperModeActivity.countSecretTap(PersonCenterActivity.this);
            }
        });
        // Keeps the list from taking focus, which would make the ScrollView jump to it; the scroll
        // to the top is posted so it runs after the pending layout pass.
        mLv.setFocusable(false);
        scroll.post(new Runnable() {
            public void run() {
                scroll.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    /**
     * Fills the phone header from a User; a null user leaves the header untouched.
     */
    private void showUserInfo(User user) {
        if (user == null) return;
        if (user.getTelephone() != null) {
            // Numbers of 11 or more characters keep the first three characters and everything from
            // index 7 on, masking the four in between: 12345678901 becomes 123****8901. Shorter
            // numbers are shown as they are.
            if (user.getTelephone().length()>=11){
                String phoneNum = user.getTelephone();
                phoneNum = phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, phoneNum.length());
                mTvPhoneNum.setText(phoneNum);
            }else {
                mTvPhoneNum.setText(user.getTelephone());
            }
        }
        // Made visible even when the telephone is null, in which case the text keeps its previous
        // value.
        mTvPhoneNum.setVisibility(View.VISIBLE);
        llRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Only RESULT_OK results are acted on; any other result code does nothing here beyond the
     * super call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_REFRESH:
                    // Reloads data, then repeats the focus and scroll-to-top steps from initView
                    // so the page shows from its top.
                    refreshData();
                    mLv.setFocusable(false);
                    scroll.post(new Runnable() {
                        public void run() {
                            scroll.fullScroll(ScrollView.FOCUS_UP);
                        }
                    });
                    break;
                // Results with request code 101 are passed on unchanged to
                // DeveloperModeActivity.handleRestartResult.
                case 101:
                    DeveloperModeActivity.handleRestartResult(PersonCenterActivity.this, requestCode, resultCode, data);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Renders one menu row: icon, left text, an empty right text by default, and divider and line
     * visibility chosen per tag.
     */
    private class PersonCenterAdatper extends CommonAdapter<PersonCenterMenuItemBean> {

        public PersonCenterAdatper(Context context, List<PersonCenterMenuItemBean> menuItems) {
            super(context, menuItems);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommonViewHolder holder = CommonViewHolder.get(context, convertView, parent,
                    R.layout.item_person_center_menu, position);
            PersonCenterMenuItemBean item = dataList.get(position);
            ImageView iv_icon = (ImageView) holder.getView(R.id.iv_icon);
            View divider = holder.getView(R.id.divider);
            View line = holder.getView(R.id.line);
            iv_icon.setImageResource(item.getIvSource());
            holder.setText(R.id.tv_text, item.getTextLeft());
            // Right text is cleared first because rows may be recycled; only the wallet row fills
            // it back in, and only when its bean has non-empty right text.
            holder.setText(R.id.tv_textRight, "");

            // Tags without a case here leave divider and line visibility as the inflated or reused
            // row already had it.
            switch (item.getTag()) {
                case ORDER_TAG:
                    divider.setVisibility(View.GONE);
                    line.setVisibility(View.VISIBLE);
                    break;
                case WALLET_TAG:
                    if (!TextUtils.isEmpty(item.getTextRight())) {
                        holder.setText(R.id.tv_textRight, item.getTextRight());
                    }
                    divider.setVisibility(View.VISIBLE);
                    line.setVisibility(View.GONE);
                    break;
                case INVITED_TAG:
                    break;
                case FAVOURITE_TAG:
                    divider.setVisibility(View.VISIBLE);
                    line.setVisibility(View.GONE);
                    break;
                case SET_TAG:
                    divider.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                    break;
            }

            return holder.getRootView();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Back closes the screen; the person-info header opens UserInfoActivity with the argument 1.
     */
    @OnClick({R.id.back, R.id.rl_toPersonInfo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_toPersonInfo:
                UserInfoActivity.start(this,1);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_center;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.j(this, Color.parseColor("#18a8ff"),0);
        // Registered here and unregistered in onDestroy; the @Subscribe methods below receive
        // events only between the two calls.
        EventBus.getDefault().register(this);
        context2 = this;
        initView();
        // With a stored session the page data is loaded and the visit tracked; otherwise the phone
        // header shows the login/register prompt instead of a number.
        if(new StorageUserLoginInfo().hasSessionId()) {
            refreshData();
            CommonUtils.trackEvent("homePage_myspace");
        }else{
            mTvPhoneNum.setText("登录/注册");
        }
        llRight.setVisibility(View.GONE);
        // OR-ing in the underline flag keeps the paint flags the TextView already had.
        tvCustomServiceCall.setPaintFlags(tvCustomServiceCall.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvCustomServiceCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the link places a call through AndroidUtils.callPhone with the fixed
                // service number.
                AndroidUtils.callPhone(context2, "4000000000");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering keeps EventBus from holding this finished activity and delivering further
        // events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(RefreshPersonCenterEvent event) {
        refreshData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Subscribe
    public void onEventMainThread(FinishEvent event) {
        finish();
    }

    private void refreshData() {

    }
}
