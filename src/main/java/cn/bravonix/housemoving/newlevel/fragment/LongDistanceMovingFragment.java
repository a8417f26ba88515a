/*
 * Builds the screen for booking a long-distance move, then prices and submits the order. The city
 * settings cached in storage supply the service of type 8, its cars, its time rules and its
 * notice. The user picks a car in a pager, the two addresses through an address activity whose
 * results come back over EventBus, the floors through a wheel dialog and the time through a time
 * dialog. Each change feeds shared fields (startPoi, endPoi, floor indices, serviceTimestamps,
 * distanceMeters, carType, couponsId), and most changes end in calculatePrice. An address change
 * first runs a driving-route search to refresh the distance. placeOrder checks the same fields,
 * and EventBus stays registered from onAttach to onDetach, so events can arrive while the views
 * are unbound.
 */
package cn.bravonix.housemoving.newlevel.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import client.bravonix.cn.lib_image.imageutil.ImageLoad;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.mode.BRPoi;
import cn.bravonix.housemoving.mode.CarInfo;
import cn.bravonix.housemoving.mode.SelectTimeCommit;
import cn.bravonix.housemoving.mode.ServiceTime;
import cn.bravonix.housemoving.module.address.activity.LongMoveSelectAddressActivity;
import cn.bravonix.housemoving.module.map.bean.BRLocation;
import cn.bravonix.housemoving.module.time.bean.SectionTime;
import cn.bravonix.housemoving.module.time.dialog.NewTimeSelectDialog;
import cn.bravonix.housemoving.network.OrderRequestParam;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.activity.NewPredictCoastDetail1Activity;
import cn.bravonix.housemoving.newlevel.activity.PayCommonMovingOrderActivity;
import cn.bravonix.housemoving.newlevel.adapter.CarImageViewPagerAdapter;
import cn.bravonix.housemoving.newlevel.beans.CalculatedPriceResultBean;
import cn.bravonix.housemoving.newlevel.beans.CityAttributeBean;
import cn.bravonix.housemoving.newlevel.beans.CommentsPagesBean;
import cn.bravonix.housemoving.newlevel.beans.LimitPointBean;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoBean;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoConfigBean;
import cn.bravonix.housemoving.newlevel.beans.PlaceOrderInfoBean;
import cn.bravonix.housemoving.newlevel.beans.TimeConfigBean;
import cn.bravonix.housemoving.newlevel.beans.event.GetUserInfo;
import cn.bravonix.housemoving.newlevel.beans.event.LocationMessageEvent;
import cn.bravonix.housemoving.newlevel.beans.event.NewCouponsIdEventBean;
import cn.bravonix.housemoving.newlevel.beans.event.SelectAddressResultEventBean;
import cn.bravonix.housemoving.newlevel.dialog.CarInformationDialogFragment;
import cn.bravonix.housemoving.newlevel.dialog.NewSelectFloorWheelDialog;
import cn.bravonix.housemoving.newlevel.dialog.PhotoViewDialogFragment;
import cn.bravonix.housemoving.newlevel.utils.AndroidUtils;
import cn.bravonix.housemoving.newlevel.utils.ConfigEnum;
import cn.bravonix.housemoving.newlevel.utils.ConfigUtils;
import cn.bravonix.housemoving.newlevel.utils.CustomSensorsDataAPI;
import cn.bravonix.housemoving.newlevel.utils.TimeUtils;
import cn.bravonix.housemoving.storage.StorageCityAttribute;
import cn.bravonix.housemoving.storage.StorageLimeitPoint;
import cn.bravonix.housemoving.storage.StorageNowLocationInfo;
import cn.bravonix.housemoving.storage.StorageUserLoginInfo;
import cn.bravonix.housemoving.ui.activity.WebViewActivity;
import cn.bravonix.housemoving.ui.view.MyRatingBar;
import cn.bravonix.housemoving.ui.view.SquareImageView;
import cn.bravonix.housemoving.utils.CityDataUtils;
import cn.bravonix.housemoving.utils.CommonUtils;
import cn.bravonix.housemoving.utils.PointUtils;
import cn.bravonix.housemoving.utils.SelectPager;

import com.amap.api.services.route.DriveRouteResult;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.qiniu.android.utils.StringUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mmkv.MMKV;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * Extends RxFragment so RxHelper.composeWithFragment can tie every network subscription to this
 * fragment's lifecycle.
 */
public class LongDistanceMovingFragment extends RxFragment {

    @BindView(R.id.tv_attribute1)
    TextView tvAttribute1;
    @BindView(R.id.tv_attribute2)
    TextView tvAttribute2;
    @BindView(R.id.tv_attribute3)
    TextView tvAttribute3;
    @BindView(R.id.tv_item_name1)
    TextView tvItemName1;
    @BindView(R.id.tv_item_name2)
    TextView tvItemName2;
    @BindView(R.id.tv_item_name3)
    TextView tvItemName3;
    @BindView(R.id.tv_item_name4)
    TextView tvItemName4;
    @BindView(R.id.tv_item_name5)
    TextView tvItemName5;
    @BindView(R.id.tv_item_name6)
    TextView tvItemName6;
    @BindView(R.id.tv_message1)
    TextView tvMessage1;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ii_close_message)
    LinearLayout iiCloseMessage;

    @BindView(R.id.vp_cars)
    ViewPager carsViewPager;
    @BindView(R.id.smart_tab_layout)
    SmartTabLayout smartTabLayout;
    @BindView(R.id.iv_title_adv)
    ImageView titleAdvImageView;
    @BindView(R.id.scl_content)
    ScrollView sclContent;
    @BindView(R.id.myll_input_area)
    QMUILinearLayout inputAreaMyLinearLayout;
    @BindView(R.id.iv_icon_time)
    ImageView ivIconTime;
    @BindView(R.id.tv_address1)
    TextView address1TextView;
    @BindView(R.id.tv_address2)
    TextView address2TextView;
    @BindView(R.id.iv_icon_dot1)
    ImageView iconDot1ImageView;
    @BindView(R.id.tv_floor1)
    TextView floor1TextView;
    @BindView(R.id.tv_floor2)
    TextView floor2TextView;
    @BindView(R.id.tv_time)
    TextView timeTextView;
    @BindView(R.id.rl_time)
    LinearLayout timeRelativeLayout;
    @BindView(R.id.ll_price_bar)
    LinearLayout priceBarLinearLayout;
    @BindView(R.id.tv_price)
    TextView priceTextView;
    @BindView(R.id.tv_coupon)
    TextView couponTextView;
    @BindView(R.id.tv_price_waiting)
    TextView tvPriceWaiting;
    @BindView(R.id.btn_submit)
    Button submitButton;
    @BindView(R.id.myll_order_comments)
    ConstraintLayout myllOrderComments;
    @BindView(R.id.iv_message_icon)
    ImageView ivMessageIcon;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.rating_bar)
    MyRatingBar ratingBar;
    @BindView(R.id.tv_comment_time)
    TextView tvCommentTime;
    @BindView(R.id.tv_comment_content)
    TextView tvCommentContent;
    /**
     * Four fixed thumbnail slots for the first comment's images, filled by index in the comments
     * event handler; images past the fourth get no slot.
     */
    @BindViews({R.id.im_comment_v1, R.id.im_comment_V2, R.id.im_comment_V3, R.id.im_comment_V4})
    List<SquareImageView> imageViews;
    @BindView(R.id.ll_price_inner_bar)
    RelativeLayout llPriceInnerBar;
    @BindView(R.id.myll_order_more_informations)
    LinearLayout myllOrderMoreInformations;
    @BindView(R.id.cv_message_bar)
    RelativeLayout cvMessageBar;
    @BindView(R.id.ll_item1)
    LinearLayout llItem1;
    @BindView(R.id.iv_item1)
    ImageView ivItem1;
    @BindView(R.id.ll_item2)
    LinearLayout llItem2;
    @BindView(R.id.iv_item2)
    ImageView ivItem2;
    @BindView(R.id.ll_item3)
    LinearLayout llItem3;
    @BindView(R.id.iv_item3)
    ImageView ivItem3;
    @BindView(R.id.ll_item4)
    LinearLayout llItem4;
    @BindView(R.id.iv_item4)
    ImageView ivItem4;
    @BindView(R.id.ll_item5)
    LinearLayout llItem5;
    @BindView(R.id.iv_item5)
    ImageView ivItem5;
    @BindView(R.id.ll_item6)
    LinearLayout llItem6;
    @BindView(R.id.iv_item6)
    ImageView ivItem6;
    @BindView(R.id.iv_message_close)
    ImageView ivMessagetClose;
    @BindView(R.id.cl_item_line1)
    ConstraintLayout clItemLine1;
    @BindView(R.id.cl_item_line2)
    ConstraintLayout clItemLine2;



    /**
     * Time sections last confirmed in the time dialog, keyed by integer; handed back to the next
     * dialog so it can show them, and cleared whenever the car changes.
     */
    ArrayMap<Integer, SectionTime> sectionTimeMap;
    private Unbinder unbinder;
    /**
     * 选中的汽车的型号
     */
    private CityAttributeBean.SettingBean.ServiceBean.CarBean selectedCar;

    /**
     * Loaded from storage in onCreate; onViewCreated reads its settings without a null check, so
     * it must be present by then.
     */
    private CityAttributeBean cityAttribute;
    /**
     * The last service of type 8 found in the city settings; null means the city lacks it, and
     * onViewCreated then disables the input area and the submit button.
     */
    private CityAttributeBean.SettingBean.ServiceBean service;
    private CityAttributeBean.ServiceDescBean serviceDesc;
    /**
     * Move-out point, filled either from the current location or from an address event, and tagged
     * with deliver type 1; endPoi is tagged with type 2.
     */
    private BRPoi startPoi;
    private BRPoi endPoi;
    /**
     * Rebuilt by refreshPoiList right before each price or order request, so it holds only the
     * points that exist at that moment, in start-then-end order.
     */
    private ArrayList<BRPoi> poiList;
    private Context context;
    private CarImageViewPagerAdapter carPagerAdapter;
    /**
     * Starts at 0 and is replaced by the id the server returns with each price, or by a coupon
     * event carrying this fragment's uuid.
     */
    private int couponsId;
    /**
     * Index into service.getCar() of the car shown in the pager; floor dialogs and the car detail
     * click read it instead of the clicked position.
     */
    private int carIndex = 0;

    // 分成选择	100定时	200现在
    private int serviceType;
    /**
     * Type of the selected car; it keys the per-car time config, the run-limit setting and the car
     * info, which all use its string form.
     */
    private int carType;
    private int orderType;
    /**
     * Last successful price; the price detail page opens only once this is set.
     */
    private CalculatedPriceResultBean priceResult;

    /**
     * Floor index picked in the wheel dialog; -1 means not chosen yet and blocks ordering in
     * checkInputValid.
     */
    private int startFloorIndex = -1;
    private int endFloorIndex = -1;
    private String city;
    /**
     * Driving distance in meters from the last route search; -1 means no usable route, set before
     * each search so a failed search cannot reuse an old distance.
     */
    private float distanceMeters = -1;
    /**
     * 是否需要重新计算价格
     */
    private boolean needReCalculate = true;
    /**
     * Cities of the two ends, each passed to the address picker of the opposite end; startCity is
     * given a default in onViewCreated.
     */
    private String startCity;
    private String endCity;
    /**
     * Random per fragment instance and sent to the price detail page, so a coupon event is applied
     * only when it carries this same id.
     */
    private String uuid;
    /**
     * Device position as a POI; it becomes the move-out point only through applyDeliverPoi.
     */
    private BRPoi currentPoi;
    private StringBuilder premiumWordsBuilder;

    /**
     * Chosen service times in seconds (checkInputValid compares them with milliseconds divided by
     * 1000); element 0 is the move time sent to pricing and ordering.
     */
    List<Long> serviceTimestamps = new ArrayList<>();

    /**
     * Returns the ends that are set, start before end, for the address picker; with neither set
     * the list is empty.
     */
    private ArrayList<BRPoi> getSelectedPois() {
        ArrayList<BRPoi> mBRPois = new ArrayList<>();
        if (startPoi != null) {
            mBRPois.add(startPoi);
        }
        if (endPoi != null) {
            mBRPois.add(endPoi);
        }
        return mBRPois;
    }

    /**
     * Shows a waiting text, then posts the current selections to evaluatePrice; it is called after
     * each change of car, floor, time, route or coupon, and on resume when flagged.
     */
    private void calculatePrice() {
        tvPriceWaiting.setVisibility(View.VISIBLE);
        tvPriceWaiting.setText("价格计算中…");
        llPriceInnerBar.setVisibility(View.GONE);
        //算价要上传的list
        refreshPoiList();
        couponTextView.setVisibility(View.VISIBLE);
        // Without a start point the city from the settings is used. Distance is rounded to whole
        // kilometers: 12,400 m gives 12 and 12,500 m gives 13, while the unset value -1 rounds to
        // 0. With no time chosen, 0 is sent.
        OrderRequestParam param = new OrderRequestParam(
                startPoi == null ? city : CommonUtils.normalizeCityName(startPoi.getDeliverCity()),
                carType,
                orderType,
                Math.round(distanceMeters / 1000.0f),
                serviceTimestamps.size() > 0 ? serviceTimestamps.get(0) : 0L,
                0,
                couponsId,
                poiList,
                1);
        BravoNixNetworkApi.createService(BravoNixService.class).evaluatePrice(param.getParams())
                .compose(RxHelper.composeWithFragment(this))
                .subscribe(new BaseObserver<CalculatedPriceResultBean>() {
                    @Override
                    public void onSuccess(CalculatedPriceResultBean priceResultBean) {
                        // Submit is enabled only here; a failed price or route disables it, so an
                        // order can only follow a successful price.
                        submitButton.setEnabled(true);
                        priceResult = priceResultBean;
                        priceTextView.setText(priceResultBean.getShowPay() + "");
                        priceTextView.setVisibility(View.VISIBLE);
                        tvPriceWaiting.setVisibility(View.GONE);
                        llPriceInnerBar.setVisibility(View.VISIBLE);
                        StringBuilder builder = new StringBuilder();
                        // The coupon line has four cases: logged out shows a login hint; no coupon
                        // and no premium shows the base description and the per-km extra price; no
                        // coupon with a premium shows the premium; a coupon shows its amount, plus
                        // the premium when the rate is positive.
                        if (!new StorageUserLoginInfo().hasSessionId()) {
                            builder.append("登录后自动填充优惠券");
                        } else if (priceResultBean.getCouponsDisplay() <= 0.001) {
                            if (priceResultBean.getFareInfo().getPremium().getRate() <= 0.001) {
                                builder.append(priceResultBean.getFareInfo().getBasicInfo().getDesc() + ",超出后" + priceResultBean.getFareInfo().getExtraInfo().getUpPrice() + "元/公里");
                            } else {
                                builder.append("临时溢价<font color=\"#FF5100\">" + priceResultBean.getFareInfo().getPremium().getFare() + "</font>元");
                            }
                        } else {
                            if (priceResultBean.getFareInfo().getPremium().getRate() <= 0.001) {
                                builder.append("券已抵扣<font color=\"#FF5100\">" + priceResultBean.getCouponsDisplay() + "</font>元");
                            } else {
                                builder.append("券已抵扣<font color=\"#FF5100\">" + priceResultBean.getCouponsDisplay() + "</font>元");
                                builder.append(",临时溢价<font color=\"#FF5100\">" + priceResultBean.getFareInfo().getPremium().getFare() + "</font>元");
                            }
                        }
                        // Html.fromHtml is needed so the font tags in the built string render as
                        // colored amounts.
                        couponTextView.setText(Html.fromHtml(builder.toString()));
                        // The coupon the server applied is kept, so the next price request, the
                        // order and the price detail page all send that same id.
                        if (couponsId >= 0) {
                            couponsId = priceResultBean.getCouponsId();
                        }
                        couponsId = priceResultBean.getCouponsId();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        tvPriceWaiting.setVisibility(View.VISIBLE);
                        tvPriceWaiting.setText("价格计算失败，请稍后重试…");
                        llPriceInnerBar.setVisibility(View.GONE);
                        submitButton.setEnabled(false);
                    }

                    @Override
                    public void onFinish() {
                        if (startPoi != null && endPoi != null && distanceMeters > 0) {
                            CustomSensorsDataAPI.getInstance()
                                    .reportCalcDist(
                                            startPoi.getDeliverLng() + "," + startPoi.getDeliverLat(),
                                            endPoi.getDeliverLng() + "," + endPoi.getDeliverLat(),
                                            Math.round(distanceMeters / 1000)
                                    );
                        }
                    }
                });
    }

    /**
     * 判断是否可以下单.
     *
     * @param showTip
     * @return
     */
    private boolean checkInputValid(boolean showTip) {
        if (serviceTimestamps.size() == 0 || serviceTimestamps.get(0) == 0) {
            if (showTip) {
                Toast.makeText(context, "请选择搬家时间", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        if (startPoi == null) {
            if (showTip) {
                Toast.makeText(context, "请选择搬出地址", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        if (endPoi == null) {
            if (showTip) {
                Toast.makeText(context, "请选择搬入地址", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        if (startFloorIndex == -1) {
            if (showTip) {
                Toast.makeText(context, "请选择搬出楼层", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        if (endFloorIndex == -1) {
            if (showTip) {
                Toast.makeText(context, "请选择搬入楼层", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        if (distanceMeters == -1) {
            if (showTip) {
                Toast.makeText(context, "价格计算失败，请重新选择订单地址后重试", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        if (serviceTimestamps.get(0) < ((new Date()).getTime()) / 1000) {
            serviceTimestamps.set(0, (new Date()).getTime() / 1000);
        }
        return true;
    }

    /**
     * 下单
     */
    private void placeOrder() {
        if (!new StorageUserLoginInfo().ensureLoggedIn(context)) {
            return;
        }
        if (!checkInputValid(true)) {
            return;
        }
        submitButton.setEnabled(false);
        //下单要上传的list
        refreshPoiList();

        PlaceOrderInfoBean placeOrderInfoBean = new PlaceOrderInfoBean();
        placeOrderInfoBean.setCarType(carType);
        placeOrderInfoBean.setKilometer(Math.round(distanceMeters / 1000.0f));
        placeOrderInfoBean.setTransTime(serviceTimestamps.size() > 0 ? serviceTimestamps.get(0) : 0);
        // checkInputValid has just made sure startPoi is set, so the dereference here cannot see
        // null.
        placeOrderInfoBean.setOrderCity(CommonUtils.normalizeCityName(startPoi.getDeliverCity()));
        placeOrderInfoBean.setStartStairsNum(startFloorIndex);
        placeOrderInfoBean.setEndStairsNum(endFloorIndex);
        placeOrderInfoBean.setOrderType(service.getType());
        placeOrderInfoBean.setOrderFrom("13");
        // The whole list of chosen times goes out as serviceTimes, while the transport time above
        // is only its first element.
        placeOrderInfoBean.setServiceTimes(serviceTimestamps);
        placeOrderInfoBean.setUsedServeType(serviceType);
        // The current coupon id goes with the order, so it must already reflect the last price
        // result or coupon event.
        OrderRequestParam param = new OrderRequestParam(couponsId, placeOrderInfoBean, poiList);

        BravoNixNetworkApi.createService(BravoNixService.class).updateOrder(param.getParams())
                .compose(RxHelper.composeWithFragment(this))
                .subscribe(new BaseObserver<OrderInfoBean>() {
                    @Override
                    public void onSuccess(OrderInfoBean orderInfoBean) {
                        submitButton.setEnabled(true);
                        // On success the created order moves on to the payment screen, with
                        // orderType passed along.
                        PayCommonMovingOrderActivity.start(context, orderType, orderInfoBean);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        submitButton.setEnabled(true);
                        Toast.makeText(context, TextUtils.isEmpty(errorMsg) ? "下单失败，请稍后重试" : errorMsg,
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Created on the main thread when the fragment is built; its pending price calculation is
     * removed in onDestroyView so it cannot run against unbound views.
     */
    private Handler delayHandler = new Handler();

    /**
     * 搜索出发地到目的地的驾车路线, 成功后重新算价
     */
    private void searchDriveRoute() {
        if (startPoi == null || endPoi == null) {
            return;
        }
        AndroidUtils.searchDriveRoute(context, startPoi, endPoi, null, service.getLineStrategy(), new AndroidUtils.OnDriveRouteSearched() {
            @Override
            public void onRouteFound(DriveRouteResult result) {
                distanceMeters = AndroidUtils.getRouteDistance(result.getPaths());
                calculatePrice();
            }

            @Override
            public void onRouteSearchFailed(int errorCode) {
                tvPriceWaiting.setVisibility(View.VISIBLE);
                tvPriceWaiting.setText("价格计算失败，请稍后重试…");
                priceTextView.setVisibility(View.GONE);
                couponTextView.setVisibility(View.GONE);
                submitButton.setEnabled(false);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(GetUserInfo getUserInfo) {
        needReCalculate = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationMessageEvent event) {
        currentPoi = event.getBrPoi();
        if (service != null && currentPoi != null) {
            applyDeliverPoi();
        }
    }

    /**
     * 当前定位在当前城市时作为搬出地址, 并计算点的vlan
     */
    private void applyDeliverPoi() {
        if (startPoi == null && CityDataUtils.isSameCity(context, currentPoi.getDeliverCity(),
                ConfigUtils.getInstance(context).getString(ConfigEnum.CURRECT_CITY))) {
            startPoi = currentPoi;
            startPoi.setDeliverType(1);
            // Stored limit points together with latitude, longitude and the formatted district
            // decide the vlan that travels with the start point in later requests.
            List<LimitPointBean> limitPoints = (List<LimitPointBean>) new StorageLimeitPoint().get();
            int vlan = PointUtils.getVlan(context, startPoi.getDeliverLat(), startPoi.getDeliverLng(),
                    CommonUtils.formatDistrict(startPoi.getDeliverDistrict()), limitPoints);
            startPoi.setVlan(vlan);
            // Null check because location events can arrive while the view is not bound.
            if (address1TextView != null) {
                address1TextView.setText(startPoi.getDeliverAddress());
            }
        }
    }

    /**
     * Type 1 opens href with a serviceType query appended in a web view, and type 2 dials href as
     * a phone number; any other type only records the tracking event.
     */
    private View.OnClickListener createItemClickListener(OrderInfoConfigBean.ListBean listBean) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listBean.getType() == 1) {
                    WebViewActivity.startWebViewWithOrderType(context, listBean.getHref() + "?serviceType=mh", listBean.getTitle(), orderType, SelectPager.convertCarType(carType));
                } else if (listBean.getType() == 2) {
                    AndroidUtils.openDialer(context, listBean.getHref());
                }
                // Only the first four item slots send a tracking event; clicks on slots five and
                // six go untracked.
                switch (view.getId()) {
                    case R.id.ll_item1:
                        CommonUtils.trackEvent("Ordinarymove_tab1");
                        break;
                    case R.id.ll_item2:
                        CommonUtils.trackEvent("Ordinarymove_tab2");
                        break;
                    case R.id.ll_item3:
                        CommonUtils.trackEvent("Ordinarymove_tab3");
                        break;
                    case R.id.ll_item4:
                        CommonUtils.trackEvent("Ordinarymove_tab4");
                        break;
                }
            }
        };
    }

    /**
     * Fetches the order-info config for this order type and city and uses only entries with id 2.
     * Their list fills up to six fixed slots in order, and items past the sixth are dropped. A
     * failure leaves the section as the layout defines it.
     */
    private void loadOrderItems() {
        RequestParams params = new RequestParams();
        params.put("orderType", orderType + "");
        params.put("city", city);
        BravoNixNetworkApi.createService(BravoNixService.class).getOrderConfig(params)
                .compose(RxHelper.composeWithFragment(this))
                .subscribe(new BaseObserver<List<OrderInfoConfigBean>>() {
                    @Override
                    public void onSuccess(List<OrderInfoConfigBean> orderInfoConfigBeans) {
                        for (OrderInfoConfigBean bean : orderInfoConfigBeans) {
                            if (bean.getId() != 2) {
                                continue;
                            }
                            List<OrderInfoConfigBean.ListBean> listBeans = bean.getList();
                            if (listBeans == null || listBeans.isEmpty()) {
                                continue;
                            }
                            myllOrderMoreInformations.setVisibility(View.VISIBLE);
                            // More than three items show the second row; with exactly two, slot
                            // three is hidden, and with exactly five, slot six is hidden, which
                            // keeps each row even.
                            if (listBeans.size() > 3) {
                                clItemLine2.setVisibility(View.VISIBLE);
                            }
                            if (listBeans.size() == 2) {
                                llItem3.setVisibility(View.GONE);
                            }
                            if (listBeans.size() == 5) {
                                llItem6.setVisibility(View.GONE);
                            }
                            for (int i = 0; i < listBeans.size(); i++) {
                                OrderInfoConfigBean.ListBean listBean = listBeans.get(i);
                                switch (i) {
                                    case 0:
                                        llItem1.setVisibility(View.VISIBLE);
                                        ImageLoad.load(context, ivItem1, listBean.getImg());
                                        tvItemName1.setText(listBean.getTitle());
                                        llItem1.setOnClickListener(createItemClickListener(listBean));
                                        break;
                                    case 1:
                                        llItem2.setVisibility(View.VISIBLE);
                                        ImageLoad.load(context, ivItem2, listBean.getImg());
                                        tvItemName2.setText(listBean.getTitle());
                                        llItem2.setOnClickListener(createItemClickListener(listBean));
                                        break;
                                    case 2:
                                        llItem3.setVisibility(View.VISIBLE);
                                        ImageLoad.load(context, ivItem3, listBean.getImg());
                                        tvItemName3.setText(listBean.getTitle());
                                        llItem3.setOnClickListener(createItemClickListener(listBean));
                                        break;
                                    case 3:
                                        llItem4.setVisibility(View.VISIBLE);
                                        ImageLoad.load(context, ivItem4, listBean.getImg());
                                        tvItemName4.setText(listBean.getTitle());
                                        llItem4.setOnClickListener(createItemClickListener(listBean));
                                        break;
                                    case 4:
                                        llItem5.setVisibility(View.VISIBLE);
                                        ImageLoad.load(context, ivItem5, listBean.getImg());
                                        tvItemName5.setText(listBean.getTitle());
                                        llItem5.setOnClickListener(createItemClickListener(listBean));
                                        break;
                                    case 5:
                                        llItem6.setVisibility(View.VISIBLE);
                                        ImageLoad.load(context, ivItem6, listBean.getImg());
                                        tvItemName6.setText(listBean.getTitle());
                                        llItem6.setOnClickListener(createItemClickListener(listBean));
                                        break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 更新地址列表
     */
    private void refreshPoiList() {
        poiList = new ArrayList<>();
        poiList.clear();
        if (startPoi != null) {
            poiList.add(startPoi);
        }
        if (endPoi != null) {
            poiList.add(endPoi);
        }
        if (startFloorIndex != -1 && startPoi != null) {
            startPoi.setStairs_num("" + startFloorIndex);
        }
        if (endFloorIndex != -1 && endPoi != null) {
            endPoi.setStairs_num("" + endFloorIndex);
        }
    }

    /**
     * 切换车型
     */
    private void onCarSelected(int position) {
        if (sectionTimeMap != null) {
            sectionTimeMap.clear();
        }
        serviceTimestamps.clear();
        carIndex = position;
        selectedCar = service.getCar().get(position);
        carType = service.getCar().get(position).getType();
        timeTextView.setText("");
        serviceTimestamps.clear();
        // The price request waits 200 ms after a page change; the callback is removed in
        // onDestroyView.
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                calculatePrice();
            }
        }, 200L);
        tvAttribute1.setText(service.getCar().get(position).getEmployeeStr() + "全程搬运");
        tvAttribute2.setText("长宽高" + service.getCar().get(position).getLwhStr());
        // Car type 20 gets a different third feature label from all other types; the same rule is
        // repeated in onViewCreated for the first car.
        if (carType == 20) {
            tvAttribute3.setText("物品保护");
        } else {
            tvAttribute3.setText("随约随搬");
        }
        CustomSensorsDataAPI.getInstance().trackOrder("CarSwiper", 8, carType);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uuid = UUID.randomUUID().toString();
        cityAttribute = new StorageCityAttribute().get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_long_distance_moving, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Pending delayed price work is removed before unbinding, so no callback touches released
        // views.
        super.onDestroyView();
        delayHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(SelectAddressResultEventBean event) {

        switch (event.getPosition()) {
            case 7:
                startPoi = event.getPoi();
                startPoi.setDeliverType(1);
                if (address1TextView != null) {
                    address1TextView.setText(startPoi.getDeliverAddress());
                }
                startCity = startPoi.getDeliverCity();
                break;
            case 8:
                endPoi = event.getPoi();
                endPoi.setDeliverType(2);
                endCity = endPoi.getDeliverCity();
                if (address2TextView != null) {
                    address2TextView.setText(endPoi.getDeliverAddress());
                }
                break;
        }
        // Only events with order type 8 clear the distance and search the route again; the
        // distance is reset first so a failed search leaves -1 rather than the old value.
        if (event.getOrderType() == 8) {
            this.distanceMeters = -1;
            searchDriveRoute();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        if (needReCalculate) {
            calculatePrice();
            needReCalculate = false;
        }
        if (timeSelectDialog != null) {
            timeSelectDialog.requestHotTime();
        }
    }

    private NewTimeSelectDialog timeSelectDialog;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (CityAttributeBean.SettingBean.ServiceBean service : cityAttribute.getSetting().getService()) {
            if (service.getType() == 8) {
                this.service = service;
            }
        }
        for (CityAttributeBean.ServiceDescBean serviceDesc : cityAttribute.getServiceDesc()) {
            if (serviceDesc.getType() == 8) {
                this.serviceDesc = serviceDesc;
            }
        }
        if (service == null) {
            inputAreaMyLinearLayout.setEnabled(false);
            submitButton.setEnabled(false);
            submitButton.setText("当前城市暂未开通");
            priceBarLinearLayout.setVisibility(View.GONE);
        } else {
            city = cityAttribute.getSetting().getCity();
            // The first car is the default, so the service must list at least one car.
            selectedCar = service.getCar().get(0);
            carType = service.getCar().get(0).getType();
            orderType = service.getType();
            // Premium words are joined with a newline between them and none after the last; for
            // three words the result holds two newlines.
            if (service.getPremiumWords() != null && service.getPremiumWords().length > 0) {
                premiumWordsBuilder = new StringBuilder();
                for (int i = 0; i < service.getPremiumWords().length; i++) {
                    premiumWordsBuilder.append(service.getPremiumWords()[i]);
                    {
                        if (i < service.getPremiumWords().length - 1) {
                            premiumWordsBuilder.append("\n");
                        }
                    }
                }
            }
            //解析notice
            CityAttributeBean.SettingBean.ServiceBean.NoticeBean noticeBean = service.getNotice();

            // A notice with empty content hides the bar; with content it scrolls as a single-line
            // marquee repeating forever (limit -1) and gets a close button. Without a notice
            // object the bar keeps its layout visibility.
            if (noticeBean != null) {
                String content = noticeBean.getContent();
                noticeBean.getIcon();
                ivMessageIcon.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(content)) {
                    cvMessageBar.setVisibility(View.VISIBLE);
                    tvMessage1.setText(content);
                    tvMessage1.setSelected(true);
                    tvMessage1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    tvMessage1.setMarqueeRepeatLimit(-1);
                    tvMessage1.setSingleLine(true);
                    ivMessagetClose.setVisibility(View.VISIBLE);
                } else {
                    cvMessageBar.setVisibility(View.GONE);
                }
            }
            ivMessagetClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cvMessageBar.setVisibility(View.GONE);
                }
            });
            // The service time settings are copied field by field into a TimeConfigBean and stored
            // in MMKV under "long_mov_time".
            CityAttributeBean.SettingBean.ServiceBean.TimeBean originalTimeBean = service.getTime();
            TimeConfigBean timeConfigBean = new TimeConfigBean();
            timeConfigBean.setTimeSpan(originalTimeBean.getTimeSpan());
            timeConfigBean.setTimeDelayOfReserve(originalTimeBean.getTimeDelayOfReserve());
            timeConfigBean.setOpenTime(originalTimeBean.getOpenTime());
            timeConfigBean.setCloseTime(originalTimeBean.getCloseTime());
            timeConfigBean.setMaxSerivceDays(originalTimeBean.getMaxSerivceDays());
            timeConfigBean.setServertimestamp(originalTimeBean.getServertimestamp());
            timeConfigBean.setWaitTimeOfDeploy(originalTimeBean.getWaitTimeOfDeploy());
            timeConfigBean.setWaitTimeOfConfirm(originalTimeBean.getWaitTimeOfConfirm());
            timeConfigBean.setServiceTypeConf(originalTimeBean.getServiceTypeConf());
            MMKV.defaultMMKV().encode("long_mov_time", timeConfigBean);

            carPagerAdapter = new CarImageViewPagerAdapter(context, service.getCar());
            // Keeps three pages on each side of the current one alive, so nearby car images are
            // not reloaded while swiping.
            carsViewPager.setOffscreenPageLimit(3);
            carsViewPager.setAdapter(carPagerAdapter);
            carsViewPager.addOnPageChangeListener(carPagerAdapter);
            smartTabLayout.setViewPager(carsViewPager);
            // Page selections go through the adapter to onCarSelected, which updates carIndex,
            // carType and the price.
            carPagerAdapter.setOnPageSelectListener(this::onCarSelected);
            tvAttribute1.setText(service.getCar().get(0).getEmployeeStr() + "全程搬运");
            tvAttribute2.setText("长宽高" + service.getCar().get(0).getLwhStr());
            if (carType == 20) {
                tvAttribute3.setText("物品保护");
            } else {
                tvAttribute3.setText("随约随搬");
            }
            carsViewPager.setCurrentItem(0);
            smartTabLayout.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
                @Override
                public void onTabClicked(int position) {
                    View view = smartTabLayout.getTabAt(position);
                    int carType = LongDistanceMovingFragment.this.service.getCar().get(position).getType();
                    SensorsDataAPI.sharedInstance().setViewID(view, "el-car-type-" + carType);
                }
            });

            // With no per-type config, serve mode is 1 for car types 2 and 3 and 0 otherwise, and
            // the delay and day limit come from the general time settings. With a config, all
            // three come from the entry keyed by the car type as a string, e.g. carType 20 reads
            // key "20".
            timeRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //时间配置
                    int carType = LongDistanceMovingFragment.this.carType;
                    int townServer = 0;
                    if (carType == 2 || carType == 3) {
                        townServer = 1;
                    }
                    int serveMode = townServer;
                    int maxServiceDays = 0;
                    long delayReserve = 0;
                    if (service.getTime().getServiceTypeConf() == null) {
                        serveMode = townServer;
                        delayReserve = service.getTime().getTimeDelayOfReserve();
                        maxServiceDays = service.getTime().getMaxSerivceDays();
                    } else {
                        String type = LongDistanceMovingFragment.this.carType + "";
                        ServiceTime serviceTime = service.getTime().getServiceTypeConf().get(type);
                        serveMode = serviceTime.getNoNowSertice();
                        delayReserve = serviceTime.getAppointment();
                        maxServiceDays = serviceTime.getMaxSerivceDays();
                    }
                    SelectTimeCommit selectTimeCommit = new SelectTimeCommit(LongDistanceMovingFragment.this.city,
                            LongDistanceMovingFragment.this.orderType, LongDistanceMovingFragment.this.carType,
                            0, null, serveMode, maxServiceDays, delayReserve, service.getTime().getTimeSpan(), sectionTimeMap, service.getLimitRunSetting().get(String.valueOf(carType)));
                    timeSelectDialog = new NewTimeSelectDialog(getActivity(), selectTimeCommit);
                    timeSelectDialog.setPopupGravity(Gravity.BOTTOM);
                    timeSelectDialog.showPopupWindow();
                    // The reference is cleared on dismiss so onResume does not ask a closed dialog
                    // to reload.
                    timeSelectDialog.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            timeSelectDialog = null;
                        }
                    });
                    //设置确认事件
                    timeSelectDialog.setConfirmListener((timeMap, nowServiceUsed) -> {
                        {
                            serviceType = 100;
                            serviceTimestamps.clear();
                            if (sectionTimeMap != null) {
                                sectionTimeMap.clear();
                            }
                            if (timeMap.size() > 0) {
                                sectionTimeMap = timeMap;
                                for (Integer index : timeMap.keySet()) {
                                    if (timeMap.size() == 1 && timeMap.get(index).getNowService() == 1) {
                                        serviceType = 200;
                                    }
                                    serviceTimestamps.add(timeMap.get(index).getTimeStamp());
                                }
                                if (serviceType == 100) {
                                    timeTextView.setText(String.valueOf(TimeUtils.formatTimestamp(serviceTimestamps.get(0))));
                                } else if (serviceType == 200) {
                                    timeTextView.setText(getResources().getString(R.string.home_immediately));
                                }
                                calculatePrice();
                            } else {
                                timeTextView.setText("");
                            }
                            if (timeSelectDialog != null) {
                                timeSelectDialog.dismiss();
                            }
                        }
                    });
                    SensorsDataAPI.sharedInstance().setViewID(v, "el-open-timepicker-" + LongDistanceMovingFragment.this.orderType);
                    CommonUtils.trackEvent("Ordinarymove_time");
                }
            });
            // A stored location becomes currentPoi, so the move-out address can be filled before
            // any location event arrives.
            BRLocation brLocation = new StorageNowLocationInfo().get();
            if (brLocation != null) {
                this.currentPoi = new BRPoi(brLocation);
            }

            if (currentPoi != null) {
                applyDeliverPoi();
            }
            // The local city shadows the field; the normalized configured city becomes startCity,
            // with a fixed city name as the fallback when it is null or empty.
            String city = ConfigUtils.getInstance(context).getString(ConfigEnum.CURRECT_CITY);
            city = CommonUtils.normalizeCityName(city);
            if (StringUtils.isNullOrEmpty(city)) {
                this.startCity = "北京";
            } else {
                this.startCity = city;
            }
            // The move-out picker gets index 0 and the move-in city, the move-in picker gets index
            // 1 and the move-out city, and both get the points chosen so far.
            address1TextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LongMoveSelectAddressActivity.start(context, 0,
                            true, endCity, serviceDesc.getType(), getSelectedPois());
                    SensorsDataAPI.sharedInstance().setViewID(v, "el-move-out-address-"
                            + LongDistanceMovingFragment.this.orderType);
                }
            });
            address2TextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LongMoveSelectAddressActivity.start(context, 1,
                            true, startCity, serviceDesc.getType(), getSelectedPois());
                }
            });
            floor1TextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Floor choices come from the stairs fees of the car at carIndex, so they
                    // follow the car currently shown.
                    NewSelectFloorWheelDialog floorWheelDialog =
                            NewSelectFloorWheelDialog.newInstance("楼层费", (ArrayList) service.getCar().get(carIndex).getStairsFee());
                    floorWheelDialog.setOnFloorItemClick(new NewSelectFloorWheelDialog.OnFloorItemClick() {
                        @Override
                        public void onItemClick(String floor, int index) {
                            // The label keeps the text before the last comma, so "F,10" shows "F";
                            // the dialog's string must contain a comma for this substring to work.
                            floor1TextView.setText(floor.substring(0, floor.lastIndexOf(",")));
                            startFloorIndex = index;
                            calculatePrice();
                            CustomSensorsDataAPI.getInstance().trackOrderDetail("MoveOut", orderType, carType, floor);
                        }
                    });
                    SensorsDataAPI.sharedInstance().setViewID(v, "el-move-out-floor-"
                            + LongDistanceMovingFragment.this.orderType);
                    floorWheelDialog.show(getChildFragmentManager(), "selectfloorDialog");
                }
            });
            floor2TextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewSelectFloorWheelDialog floorWheelDialog =
                            NewSelectFloorWheelDialog.newInstance("楼层费", (ArrayList) service.getCar().get(carIndex).getStairsFee());
                    floorWheelDialog.setOnFloorItemClick(new NewSelectFloorWheelDialog.OnFloorItemClick() {
                        @Override
                        public void onItemClick(String floor, int index) {
                            floor2TextView.setText(floor.substring(0, floor.lastIndexOf(",")));
                            endFloorIndex = index;
                            calculatePrice();
                            CustomSensorsDataAPI.getInstance().trackOrderDetail("MoveIn", orderType, carType, floor);
                        }
                    });
                    floorWheelDialog.show(getChildFragmentManager(), "selectfloorDialog");
                }
            });
            inputAreaMyLinearLayout.setEnabled(true);
            // The input area is enabled only in this branch; the service-missing branch disables
            // it.
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SensorsDataAPI.sharedInstance().setViewID(v, "btn-submit-order-"
                            + LongDistanceMovingFragment.this.orderType);
                    placeOrder();
                }
            });
            // The price detail opens only for a logged-in user with valid input and an existing
            // price, and it gets both points, kilometers, the first time, the coupon and the uuid
            // so a coupon chosen there comes back through the coupon event.
            llPriceInnerBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!new StorageUserLoginInfo().ensureLoggedIn(context)) {
                        return;
                    }
                    if (!checkInputValid(true)) {
                        return;
                    }
                    if (priceResult != null) {
                        List<BRPoi> list = new ArrayList<>();
                        list.add(startPoi);
                        list.add(endPoi);
                        NewPredictCoastDetail1Activity.start((Activity) context, priceResult,
                                list, carType,
                                Math.round(distanceMeters / 1000.0f),
                                serviceTimestamps.size() > 0 ? serviceTimestamps.get(0) : 0,
                                couponsId,
                                uuid, orderType);
                    }
                }
            });
            // Car details come from the car at carIndex. Without a car link, stored car info keyed
            // by the car type string feeds a dialog whose title depends on types 2 and 3, and a
            // missing record returns without tracking. With a link, a web view opens instead.
            carPagerAdapter.setOnPageClickListener((position, view1) -> {
                int carType = service.getCar().get(carIndex).getType();
                if (StringUtils.isNullOrEmpty(service.getCar().get(carIndex).getCarLink())) {
                    CarInfo carInfo = ConfigUtils.getInstance(context).getParcelable(ConfigEnum.CARTYPE_INFO, CarInfo.class);
                    if (carInfo == null) {
                        return;
                    }
                    CarInformationDialogFragment.newInstance(
                            (ArrayList) carInfo.getCartypeWorks().get(carType + ""),
                            (ArrayList) service.getCar().get(carIndex).getDescimg(),
                            carType == 2 ? "中面车型说明" : carType == 3 ? "小面车型说明" : "厢货车型说明")
                            .show(getChildFragmentManager(), "CarInformationDialogFragment");
                } else {
                    CityAttributeBean.SettingBean.ServiceBean.CarBean carBean = service.getCar().get(carIndex);
                    WebViewActivity.startWebViewWithOrderType(context, carBean.getCarLink(), "车型说明", orderType, carType);
                }
                SensorsDataAPI.sharedInstance().setViewID(view1, "el-car-detail-" + carType);
            });
        }
        // Runs in both branches, so with no service it asks with orderType 0 and an unset city.
        loadOrderItems();
    }
    @Subscribe
    public void onEventMainThread(NewCouponsIdEventBean event) {
        if (event.getUuid().equals(uuid)) {
            couponsId = event.getCouponsId();
            calculatePrice();
        }
    }

    @Subscribe
    public void onEventMainThread(CommentsPagesBean commentsPagesBean) {
        if (commentsPagesBean != null) {
            myllOrderComments.setVisibility(View.VISIBLE);
            List<CommentsPagesBean.ListBean> listBeans = commentsPagesBean.getList();
            CommentsPagesBean.ListBean listBean = listBeans.get(0);
            tvUsername.setText("用户:" + listBean.getUser_phone());
            ratingBar.setCurrentIndex(Integer.parseInt(listBean.getStat()));
            tvCommentTime.setText(listBean.getTime());
            tvCommentContent.setText(listBean.getContent());
            for (int i = 0; i < listBean.getMulti_info().getImage().size(); i++) {
                final int index = i;
                if (i < 4) {
                    imageViews.get(i).setVisibility(View.VISIBLE);
                    ImageLoad.loadNetImage(context, imageViews.get(i), (String) listBean.getMulti_info().getImage().get(i));
                    imageViews.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PhotoViewDialogFragment.newInstance(index, (ArrayList<String>) listBean.getMulti_info().getImage())
                                    .show(getChildFragmentManager(), "photoViewDialog");
                        }
                    });
                }
            }
            // Tapping the comments area opens the comments web page with the current order type
            // and car type, and records a tracking event.
            myllOrderComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.startWebViewWithOrderType(context,
                            "http://h5.housemoving.example/build/customer/function/src/user_evaluation.html",
                            "用户评论", orderType, carType);
                    CommonUtils.trackEvent("Ordinarymove_comment");
                }
            });
        }
    }

}
