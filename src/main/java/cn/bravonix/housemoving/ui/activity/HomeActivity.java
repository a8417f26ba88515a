/*
 * Main screen that hosts two tab fragments, move-house and freight, and switches between them from
 * two tab views, with a message icon that opens the banner history. The tab views and icons are
 * assigned by HomeActivity_ViewBinding, and one shared click listener acts on them through the
 * fragmentManager and fragment fields. onCreate shows the move-house fragment, handles an optional
 * scheme action, then starts the banner check and the red-dot request. Every onResume runs an app
 * update check and looks for one stored order with an unpaid extra charge. Pressing back twice
 * within two seconds finishes the activity.
 */
package cn.bravonix.housemoving.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.application.ApplicationController;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.mode.Advertisement;
import cn.bravonix.housemoving.mode.BRPoi;
import cn.bravonix.housemoving.mode.OrderCoast;
import cn.bravonix.housemoving.mode.ShareInfoData;
import cn.bravonix.housemoving.network.BRURL;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.beans.CityAttributeBean;
import cn.bravonix.housemoving.newlevel.utils.BannerManager;
import cn.bravonix.housemoving.storage.StorageCityAttribute;
import cn.bravonix.housemoving.storage.StorageCurrentBanner;
import cn.bravonix.housemoving.storage.StorageExtraChargeOrder;
import cn.bravonix.housemoving.storage.StorageUser;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.ui.dialog.DialogExtraCharges;
import cn.bravonix.housemoving.ui.view.FloatViewFactory;
import cn.bravonix.housemoving.utils.CommonUtils;
import cn.bravonix.housemoving.utils.ChannelUtil;

import com.torvenor.RsaMain;
import com.calvinex.ForUpdateConfig;
import com.calvinex.UpdateMain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页
 */
public class HomeActivity extends FastActivity {

    private final String tag = HomeActivity.class.getSimpleName();
    /**
     * Assigned by HomeActivity_ViewBinding from the matching layout ids; they are read only once
     * binding has run.
     */
    @BindView(R.id.iv_bannerHistory)
    ImageView mIvBannerHistory;
    @BindView(R.id.user_center)
    ImageView mTitleLeftView;
    @BindView(R.id.freight)
    View freight;
    @BindView(R.id.movehouse)
    View movehouse;

    /**
     * Static, so other classes can read it; it stays null until the first onCreate stores the
     * value from CommonUtils.getScreenSize.
     */
    public static int[] screenSize;
    /**
     * Whichever fragment is not hidden counts as the active tab, both for the tab click handling
     * and for forwarding activity results.
     */
    private Fragment moveHouseFragment, freightFragment;
    private FragmentManager fragmentManager;

    /**
     * Extra key under which startWithPoiList stores the parcelable POI list.
     */
    public static final String POI_LIST_TAG = "poiListTAG";


    /**
     * elapsedRealtime of the back press that showed the exit toast; it is compared with the next
     * back press in onKeyDown.
     */
    private long lastBackPressTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initData() {
    }

    /**
     * One listener handles all four views by id; a tab switch hides the other fragment and shows
     * the chosen one in a single transaction, and the blue_rhino_logo selected state marks the tab
     * (true for move-house, false for freight).
     */
    private void bindClickListeners() {
        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = new Intent();
                switch (view.getId()) {
                    case R.id.user_center:
                        i.setClass(HomeActivity.this,PersonCenterActivity.class);
                        startActivity(i);
                        break;
                    case R.id.freight:
                        // Acts only while freight is hidden, so tapping the freight tab when it is
                        // already active does nothing.
                        if(freightFragment.isHidden()){
                            View viewById = findViewById(R.id.blue_rhino_logo);
                            FragmentTransaction ft = fragmentManager.beginTransaction();
                            viewById.setSelected(false);
                            if (moveHouseFragment != null) {
                                ft.hide(moveHouseFragment);
                            }
                            ft.show(freightFragment);
                            // commitAllowingStateLoss lets the switch go through even after the
                            // state is saved; if that state is then lost, the switch is not
                            // restored.
                            ft.commitAllowingStateLoss();
                        }
                        break;
                    case R.id.movehouse:
                        // Tapping the move-house tab while it is already visible does nothing.
                        if(moveHouseFragment != null && !moveHouseFragment.isHidden() ){
                            return;
                        }
                        View viewById =  findViewById(R.id.blue_rhino_logo);
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        viewById.setSelected(true);
                        ft.hide(freightFragment);

                        if (moveHouseFragment == null) {
                            ft.add(R.id.home_root, moveHouseFragment);
                        }
                        ft.show(moveHouseFragment);
                        ft.commitAllowingStateLoss();
                        break;
                    case R.id.iv_bannerHistory:
                        // The plain icon is set right away on opening the history, without waiting
                        // for the next server comparison.
                        mIvBannerHistory.setImageResource(R.drawable.home_icon_msg);
                        BannerHistoryActivity.start(HomeActivity.this);
                        break;
                }
            }

        };
        mIvBannerHistory.setOnClickListener(clickListener);
        mTitleLeftView.setOnClickListener(clickListener);
        freight.setOnClickListener(clickListener);
        movehouse.setOnClickListener(clickListener);
    }


    /**
     * 刷新消息按钮是否为红点
     */
    private void refreshBannerRedDot() {
        RequestParams params = new RequestParams();
        CityAttributeBean bean = new StorageCityAttribute().get();
        if (bean != null) {
            // Appending "" turns the code into a string.
            params.put("cityCode", bean.getSetting().getCode() + "");
        }
        BravoNixNetworkApi.createService(BravoNixService.class)
                .getAdList(params)
                .compose(RxHelper.composeWithActivity(context))
                .subscribe(new BaseObserver<Advertisement>() {
                    @Override
                    public void onSuccess(Advertisement advertise) {
                        if (advertise == null || advertise.getData() == null || advertise.getData().size() <= 0) {
                            return;
                        }
                        // The cast relies on getData returning an ArrayList.
                        ArrayList<ShareInfoData> mServerData = (ArrayList<ShareInfoData>) advertise.getData();
                        List<ShareInfoData> localData = (List<ShareInfoData>) new StorageCurrentBanner().get();
                        if (localData != null) {
                            // 本地是否包含所有的banner数据
                            if (localData.containsAll(mServerData)) {
                                mIvBannerHistory.setImageResource(R.drawable.home_icon_msg);
                            } else {
                                mIvBannerHistory.setImageResource(R.drawable.home_icon_msg_red_dot);
                            }
                        } else {
                            mIvBannerHistory.setImageResource(R.drawable.home_icon_msg_red_dot);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }


    /**
     * Checks only the first stored order and asks the server for its bill. The dialog appears only
     * when hasExtraPay is "1" and hasPay is not 1, and in that case the order is first removed
     * from storage so it shows once. In every other outcome the order stays stored and is checked
     * again on the next onResume.
     */
    private void showExtraChargeDialog() {
        final List<StorageExtraChargeOrder.ExtraChargeOrder> orders = new StorageExtraChargeOrder().getOrders();
        if (orders != null && orders.size() > 0) {
            final StorageExtraChargeOrder.ExtraChargeOrder extraOrder = orders.get(0);
            HashMap<String, String> params = new RequestParams();
            params.put("orderNum", extraOrder.orderNum);
            BravoNixNetworkApi.createService(BravoNixService.class)
                    .getOrderBillInfo(params)
                    .compose(RxHelper.composeWithActivity(context))
                    .subscribe(new BaseObserver<OrderCoast>() {
                        @Override
                        public void onSuccess(OrderCoast orderCoast) {
                            if (orderCoast == null) {
                                return;
                            }
                            if (!"1".equals(orderCoast.hasExtraPay)) {
                                return;
                            }
                            if (orderCoast.hasPay == 1) {
                                return;
                            }
                            //remove
                            for (StorageExtraChargeOrder.ExtraChargeOrder order : orders) {
                                if (extraOrder.orderNum.equals(order.orderNum)) {
                                    orders.remove(order);
                                    new StorageExtraChargeOrder().saveOrders(orders);
                                    break;
                                }
                            }

                            new DialogExtraCharges(HomeActivity.this, orderCoast, new DialogExtraCharges.OnClickOk() {
                                @Override
                                public void onClick() {
                                    try {
                                        // A number that is not an integer or does not fit an int
                                        // throws here, and the tap then does nothing.
                                        int orderNumber = Integer.parseInt(extraOrder.orderNum);
                                        OrderCoastDetailActivity.start(HomeActivity.this, orderNumber);
                                    } catch (Exception e) {

                                    }
                                }
                            }).show();

                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {

                        }
                    });
        }

    }


    /**
     * activity跳转方法
     *
     * @param context
     */
    public static void start(Context context) {
        Intent i = new Intent();
        i.setClass(context, HomeActivity.class);
        i = Intent.makeRestartActivityTask(i.getComponent());
        context.startActivity(i);
    }

    /**
     * Same restart, with action and share extras that onCreate passes to
     * SchemeCenterActivity.handleScheme.
     */
    public static void startWithAction(Context context, String action, String share) {
        Intent i = new Intent();
        i.setClass(context, HomeActivity.class);
        i = Intent.makeRestartActivityTask(i.getComponent());
        i.putExtra("action", action);
        i.putExtra("share", share);
        context.startActivity(i);
    }

    /**
     * Same restart, with the POI list stored under POI_LIST_TAG.
     */
    private static void startWithPoiList(Context context, ArrayList<BRPoi> poiList) {
        Intent i = new Intent();
        i.setClass(context, HomeActivity.class);
        i = Intent.makeRestartActivityTask(i.getComponent());
        i.putParcelableArrayListExtra(POI_LIST_TAG, poiList);
        context.startActivity(i);
    }

    public static void startWithPoiListAndShare(Context context, ArrayList<BRPoi> poiList, String share) {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (freightFragment != null && !freightFragment.isHidden()) {
            freightFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            moveHouseFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FloatViewFactory.show();
        super.onCreate(savedInstanceState);
        // Must be set before bindClickListeners, because the tab listener begins its transactions
        // on it.
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        ft.add(R.id.home_root, moveHouseFragment);
        ft.show(moveHouseFragment);
        ft.commitAllowingStateLoss();
        initViews();
        // True only for launches through startWithAction, or other intents with an "action" extra.
        if (getIntent().hasExtra("action")) {
            SchemeCenterActivity.handleScheme(this, getIntent().getStringExtra("action"), getIntent().getStringExtra("share"));
        }
        bindClickListeners();
        new BannerManager().checkAndShowBanner(HomeActivity.this);
        refreshBannerRedDot();
        screenSize = CommonUtils.getScreenSize(this);

        // Marks the move-house tab as selected, to match the fragment shown above.
        View viewById = findViewById(R.id.blue_rhino_logo);
        viewById.setSelected(true);

    }


    protected void initViews() {
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = SystemClock.elapsedRealtime();
            if (currentTime - lastBackPressTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次后退键退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = currentTime;
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // 更新的相关配置
        ForUpdateConfig.UpdataRequestParams updateParams = new ForUpdateConfig.UpdataRequestParams();
        updateParams.url = BRURL.UPDATE_URL;
        // Sends an empty phone when no user is stored.
        updateParams.phone = new StorageUser().get() == null ? "" : new StorageUser().get().getTelephone();
        updateParams.appType = 101;
        updateParams.versionName = CommonUtils.getVersionName();
        updateParams.systemVersion = CommonUtils.getSystemVersion();
        // The channel value is ChannelUtil's channel with an "android_m_" prefix.
        updateParams.channel = "android_m_" + ChannelUtil.getChannel(this);
        updateParams.sign = RsaMain.getSign(ApplicationController.getInstance().getApplicationContext());
        // 检查更新
        new UpdateMain(this).checkUpdate(this, updateParams);
        showExtraChargeDialog();
    }
}
