/*
 * Shows one moving order on a map with a bottom sheet, loading it by the "orderNum" intent extra.
 * onCreate starts fetchOrder(true), which polls the order service every 10 seconds until the data
 * is null or the flag reaches 5000; other actions fetch once with fetchOrder(false).
 * applyOrderInfo is the shared sink. It fills the static details and draws the route when
 * needReload is set. When flag, time-change permission or driver id changes, it calls the
 * subclass's onOrderStatusChanged, refreshes the driver card and rebinds the buttons through
 * setupActionsByStatus. It then moves the driver marker and starts a distance search whose result
 * shapes later marker text, while EventBus events and IM conversation watchers trigger refetches
 * or unread-badge updates.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import client.bravonix.cn.lib_image.imageutil.ImageLoad;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.application.ApplicationController;
import cn.bravonix.housemoving.eventbusmode.ClearOrderInfo;
import cn.bravonix.housemoving.eventbusmode.EvaluationCallBackEvent;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.im.activity.ChatActivity;
import cn.bravonix.housemoving.mode.BRPoi;
import cn.bravonix.housemoving.module.im.bean.CustomHelloMessage;
import cn.bravonix.housemoving.module.im.bean.GroupIdBean;
import cn.bravonix.housemoving.network.OrderRequestParam;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.adapter.MarqueeViewAdapter;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoBean;
import cn.bravonix.housemoving.newlevel.beans.VirtualPhoneResultBean;
import cn.bravonix.housemoving.newlevel.beans.event.ModifyTimeEvent;
import cn.bravonix.housemoving.newlevel.beans.event.PayFinishOrderEvent;
import cn.bravonix.housemoving.newlevel.dialog.ChangeTimeTipsPopWindow;
import cn.bravonix.housemoving.newlevel.dialog.ChangeTimeWheelDialogFragment;
import cn.bravonix.housemoving.newlevel.dialog.EvaluationAppDialogFragment;
import cn.bravonix.housemoving.newlevel.dialog.ModifyCarTypeDialog;
import cn.bravonix.housemoving.newlevel.overlay.DriverRouteOverlay;
import cn.bravonix.housemoving.newlevel.overlay.DrivingRouteOverlay;
import cn.bravonix.housemoving.newlevel.utils.AndroidUtils;
import cn.bravonix.housemoving.newlevel.utils.ConfigEnum;
import cn.bravonix.housemoving.newlevel.utils.ConfigUtils;
import cn.bravonix.housemoving.newlevel.utils.CountUpTimer;
import cn.bravonix.housemoving.newlevel.utils.DateConverUtils;
import cn.bravonix.housemoving.newlevel.utils.GoToScoreUtils;
import cn.bravonix.housemoving.newlevel.utils.ImUtils;
import cn.bravonix.housemoving.newlevel.utils.LocationTransFromUtils;
import cn.bravonix.housemoving.ui.activity.ComplaintActivity;
import cn.bravonix.housemoving.ui.activity.OrderCoastDetailActivity;
import cn.bravonix.housemoving.ui.activity.WebViewActivity;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.ui.dialog.DialogSelectPayWay;
import cn.bravonix.housemoving.ui.view.RealTimeInfoWindow;
import cn.bravonix.housemoving.ui.view.RoundedImageView;
import cn.bravonix.housemoving.utils.CommonUtils;
import cn.bravonix.housemoving.utils.ToastHelper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.qiniu.android.utils.StringUtils;
import com.stx.xmarqueeview.XMarqueeView;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.event.GroupDisMissEvent;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 各版本订单的基类
 */
public abstract class BaseMovingOrderDetailActivity extends FastActivity implements DistanceSearch.OnDistanceSearchListener ,
        ConversationManagerKit.MessageListWatcher {

    private static final String TAG = BaseMovingOrderDetailActivity.class.getSimpleName();
    private static final int ORDER_REQUEST_CODE = 0x0001;

    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_address1)
    TextView tvAddress1;
    @BindView(R.id.tv_floor1)
    TextView tvFloor1;
    @BindView(R.id.ll_move_in_address)
    LinearLayout llMoveInAddress;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_pay_method)
    TextView tvPayMethod;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.ll_order_big)
    LinearLayout llOrderBig;
    @BindView(R.id.tv_order_big_content)
    TextView tvOrderBigContent;
    @BindView(R.id.line_big)
    View lineBig;
    @BindView(R.id.ll_order_cz)
    LinearLayout llOrderCz;
    @BindView(R.id.tv_order_cz_content)
    TextView tvOrderCzContent;
    @BindView(R.id.line_cz)
    View lineCz;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tip_one)
    LinearLayout tipOne;
    @BindView(R.id.order_bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.bottom_sheet)
    LinearLayout bottomSheet;
    @BindView(R.id.bottom_status)
    CardView bottomStatus;
    @BindView(R.id.tv_lable1)
    TextView tvLable1;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_tip_bar)
    LinearLayout llTipBar;
    @BindView(R.id.realmtime_title)
    TextView realmtimeTitle;
    @BindView(R.id.realmtime_info)
    TextView realmtimeInfo;
    @BindView(R.id.iv_sub_right)
    TextView ivSubRight;
    @BindView(R.id.driver_info_im)
    RoundedImageView driverInfoIm;
    @BindView(R.id.driver_info_name)
    TextView driverInfoName;
    @BindView(R.id.driver_info_des)
    RelativeLayout driverInfoDes;
    @BindView(R.id.driver_info_carnum)
    TextView driverInfoCarnum;
    @BindView(R.id.driver_info_base)
    LinearLayout driverInfoBase;
    @BindView(R.id.driver_level)
    TextView driverLevel;
    @BindView(R.id.driver_service_num)
    TextView driverServiceNum;
    @BindView(R.id.tv_order_id_lable)
    TextView tvOrderIdLable;
    @BindView(R.id.tv_order_status_title)
    TextView tvOrderStatusTitle;
    @BindView(R.id.order_title)
    TextView orderTitle;
    /**
     * Fourth action slot. The setup methods show or hide it from the status's IM flag and bind
     * click handlers to this layout itself, not to tvAction4; tvAction4 only supplies its label
     * and colour.
     */
    @BindView(R.id.ll_action4)
    RelativeLayout llAction4;
    @BindView(R.id.im_refresh)
    ImageView imRefresh;
    @BindView(R.id.line_des)
    View lineDes;
    @BindView(R.id.im_watch_info)
    ImageView imWatchInfo;
    @BindView(R.id.tv_unread_red_point)
    TextView tvUnreadRedPoint;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_refesh)
    FrameLayout tvRefesh;
    @BindView(R.id.rl_detail_price)
    RelativeLayout rlPriceDetails;
    /**
     * onCreate replaces its layout params with match-parent size and a 44dp top margin.
     */
    @BindView(R.id.bottom_nestedView)
    NestedScrollView nestedScrollView;

    /**
     * Built once in onCreate from orderNum and reused for every getOrderDetail call, so it has to
     * exist before the first fetchOrder; onCreate creates it just before calling fetchOrder(true).
     */
    OrderRequestParam requestParam;

    protected MarqueeViewAdapter marqueeAdapter;
    /**
     * Recomputed from getModifyCarabled() at the start of setupActionsByStatus, before any setup
     * method reads it. bindCancelAction's listener reads it when clicked, so a click follows the
     * most recent status, not the one seen at binding time.
     */
    private boolean modifyCarEnabled;
    /**
     * Latest order returned by the service: null until the first fetch succeeds and replaced whole
     * by each later fetch. Click handlers and IM callbacks read it when they run, so they see
     * whatever the last fetch stored.
     */
    public OrderInfoBean orderInfo;
    @BindView(R.id.mapview)
    MapView mapview;
    /**
     * Map controller taken from mapview in onCreate; onCreate finishes the activity when it is
     * null, so later code uses it without checks.
     */
    private AMap aMap;
    private RouteSearch routeSearch;
    private RealTimeInfoWindow realTimeInfoWindow;
    /**
     * Current driver marker. updateDriverLocation removes the old one before updateMarkerForStatus
     * adds a replacement, and the flag-5000 marker branch and setupFinishedActions remove it and
     * set it to null.
     */
    private Marker driverMarker;
    /**
     * Order number from the "orderNum" intent extra. Several click handlers pass it through
     * Integer.parseInt, so those paths need it to parse as an int.
     */
    private String orderNum;
    @BindView(R.id.marqueeView)
    XMarqueeView marqueeView;

    /**
     * onDestroy cancels it when it is non-null; this class never starts it.
     */
    public CountUpTimer countUpTimer;
    /**
     * Starts at 0, so the first applied order with any nonzero flag counts as a status change and
     * runs the full status branch of applyOrderInfo.
     */
    private int lastOrderFlag = 0;
    /**
     * When true, the next applyOrderInfo refills the static details, redraws the route and reloads
     * IM conversations, then clears it. It starts true for the first load and is set again after a
     * car upgrade, a time change or a successful payment; onResume reads it to tell whether that
     * first load has happened.
     */
    boolean needReload = true;
    /**
     * Private and never cleared in this class, so updateDriverInfoView rebuilds the driver card on
     * every call where a driver is assigned, not only when the driver id changes.
     */
    private boolean driverInfoDirty = true;
    /**
     * Peek height minus 45dp, recomputed after the status card is laid out; plus 100 it is the
     * padding passed to every zoomToSpan. Example at density 3 with a 200px card: peek = 420 + 200
     * = 620px, offset = 620 - 135 = 485px, padding 585px.
     */
    private int bottomPeekOffset = 0;
    /**
     * Driving distance in metres from the driver to the last address, written by
     * onDistanceSearched. Zero means no successful search yet, and flag 4150 then shows a generic
     * subtitle instead of kilometres.
     */
    private float moveDistance = 0;

    /**
     * Filled only while it is empty, so the marquee keeps the first non-empty topDesc list it
     * received and later lists are not shown.
     */
    protected List<String> topDescList = new ArrayList<>();
    /**
     * Shared distance query. drawRoute sets its destination to the last address and
     * updateDriverLocation sets its origin to the driver before each search, so it only has a
     * destination once drawRoute has run with at least two addresses.
     */
    DistanceSearch.DistanceQuery distanceQuery = new DistanceSearch.DistanceQuery();
    private DistanceSearch distanceSearch;
    /**
     * Countdown handed to onOrderStatusChanged on the next status change and then zeroed. It
     * starts from the "countdowntime" intent extra (0 if absent) and is reset to the configured
     * response time after a car upgrade or a time change.
     */
    long countdownTime = 0;
    /**
     * Tip popup anchored above tvAction3 by showModifyTimeTip; non-null from the tick that shows
     * it until the tick that dismisses it.
     */
    ChangeTimeTipsPopWindow changeTimeTipsPopWindow = null;
    @BindView(R.id.msg_total_unread)
    UnreadCountTextView msgTotalUnread;//im消息数量显示
    @BindView(R.id.tv_action1)
    TextView tvAction1;
    @BindView(R.id.tv_action2)
    TextView tvAction2;
    @BindView(R.id.tv_action3)
    TextView tvAction3;
    @BindView(R.id.tv_action4)
    TextView tvAction4;
    @BindView(R.id.driver_info)
    RelativeLayout rldriverInfo;

    /**
     * Created in onCreate and made non-hideable there; applyOrderInfo sets its peek height once
     * the status card is measured.
     */
    BottomSheetBehavior bottomSheetBehavior;

    /**
     * Created in drawRoute with the first and last addresses as end points; null before that, and
     * updateDriverLocation skips moving it while null.
     */
    private DriverRouteOverlay driverRouteOverlay;
    /**
     * Driver id from the previous updateDriverInfoView call; applyOrderInfo compares against it,
     * so a new driver with an unchanged flag still triggers a status refresh.
     */
    private int lastDid = 0;

    /**
     * 非虚拟号的统一本地电话解决方案,或者无效的virtualPhone
     */
    private void bindCallAction(View view, boolean b) {
        // Each call replaces the view's click listener. With b true the click asks the service to
        // bind a number for this order with type "0" and dials the returned telX; a null bean, an
        // empty telX or a failed request only shows a network-error toast. With b false it dials a
        // fixed number without any request.
        view.setOnClickListener(
                v -> {
                    if (b) {
                        HashMap<String, String> params = new RequestParams();
                        params.put("orderNum", orderNum);
                        params.put("type", "0");
                        BravoNixNetworkApi.createService(BravoNixService.class)
                                .bindVirtualPhone(params)
                                .compose(
                                        RxHelper.composeWithActivity(context))
                                .subscribe(new BaseObserver<VirtualPhoneResultBean>() {
                                    @Override
                                    public void onSuccess(VirtualPhoneResultBean bean) {
                                        if (bean != null && !TextUtils.isEmpty(bean.getTelX())) {
                                            AndroidUtils.callPhone(context, bean.getTelX());
                                        } else {
                                            Toast.makeText(context, "当前网络异常，请重新拨打", Toast.LENGTH_LONG).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Throwable e, String message) {
                                        Toast.makeText(context, "当前网络异常，请重新拨打", Toast.LENGTH_LONG).show();
                                    }

                                    @Override
                                    public void onFinish() {

                                    }
                                });
                    } else {
                        // Dialled directly, with no service call and no order data.
                        AndroidUtils.callPhone(context, "4000000000");
                    }
                });
    }

    /**
     * Buttons for flag 3300: cancel (or cancel/modify when car modification is allowed), customer
     * service and call driver, plus the IM slot when messaging is on.
     */
    private void setupDispatchedActions(OrderInfoBean.OrderStatusBean orderStatus) {
        tvAction1.setVisibility(View.VISIBLE);
        tvAction2.setVisibility(View.VISIBLE);
        tvAction3.setVisibility(View.VISIBLE);

        //修改车型的时候action的文本显示
        if (!modifyCarEnabled) {
            tvAction1.setText("取消订单");
        } else {
            tvAction1.setText("取消/修改订单");
        }

        // With messaging on, the IM slot appears and action 3 changes colour; the cancel button
        // gets weight 1.5 only when car modification is also on. With messaging on but
        // modification off, the cancel button keeps whatever layout params an earlier status gave
        // it.
        if (orderStatus.getImMsgabled() == 1) {
            llAction4.setVisibility(View.VISIBLE);
            tvAction3.setTextColor(getResources().getColor(R.color.color_fiv));
            if (modifyCarEnabled) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1.5f;
                params.gravity = Gravity.CENTER_VERTICAL;
                tvAction1.setLayoutParams(params);
            }
        } else {
            // Without messaging the slot is hidden and the cancel button is reset to weight 1.
            llAction4.setVisibility(View.GONE);
            tvAction3.setTextColor(getResources().getColor(R.color.blue_09f));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1f;
            params.gravity = Gravity.CENTER_VERTICAL;
            tvAction1.setLayoutParams(params);
        }

        tvAction2.setText("联系客服");
        tvAction3.setText("联系司机");
        //绑定事件

        bindCancelAction(tvAction1, false);
        bindCallAction(tvAction2, false);
        // The driver button uses the bound-number request, while the service button dials
        // directly.
        bindCallAction(tvAction3, true /* is virtual out number */
        );

        bindImAction(llAction4);
    }

    /**
     * Buttons for flags strictly between 1500 and 3000, picked by the range check in
     * setupActionsByStatus. Action 2 starts hidden and only becomes visible when the status allows
     * changing the time.
     */
    private void setupAssignedActions(OrderInfoBean.OrderStatusBean orderStatus) {
        tvAction1.setVisibility(View.VISIBLE);
        tvAction2.setVisibility(View.GONE);
        tvAction3.setVisibility(View.VISIBLE);

        if (orderStatus.getImMsgabled() == 1) {
            llAction4.setVisibility(View.VISIBLE);
            tvAction3.setTextColor(getResources().getColor(R.color.color_fiv));
        } else {
            llAction4.setVisibility(View.GONE);
            tvAction3.setTextColor(getResources().getColor(R.color.blue_09f));
        }

        //修改车型的时候action的文本显示
        if (!modifyCarEnabled) {
            tvAction1.setText("取消订单");
        } else {
            tvAction1.setText("取消/修改订单");
        }

        // Time change allowed: cancel, service and a change-time button on action 3, with the tip
        // popup shown above it.
        if (orderStatus.getModifyTimeabled() == 1) {
            tvAction2.setVisibility(View.VISIBLE);
            tvAction2.setText("联系客服");
            tvAction3.setText("修改时间");
            //绑定事件
            bindCancelAction(tvAction1, true);
            bindCallAction(tvAction2, false);
            showModifyTimeTip();
            bindModifyTimeAction(tvAction3);
        } else {
            // Time change not allowed: action 3 becomes the service button and action 2 stays
            // hidden, leaving cancel and service.
            tvAction3.setText("联系客服");
            bindCancelAction(tvAction1, true);
            bindCallAction(tvAction3, false);
        }

        // Evaluated after all the visibility changes above. Cancel is widened to 1.5 only when
        // service, car modification and the IM slot are all present; every other combination
        // resets it to 1.
        if (tvAction2.getVisibility() == View.VISIBLE && modifyCarEnabled && llAction4.getVisibility() == View.VISIBLE) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1.5f;
            params.gravity = Gravity.CENTER_VERTICAL;
            tvAction1.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1f;
            params.gravity = Gravity.CENTER_VERTICAL;
            tvAction1.setLayoutParams(params);
        }

        bindImAction(llAction4);
    }

    /**
     * Flag 4600: no cancel button; service, call driver and the IM slot when messaging is on.
     */
    private void setupDriverArrivedActions(OrderInfoBean.OrderStatusBean orderStatus) {
        tvAction1.setVisibility(View.GONE);
        tvAction2.setVisibility(View.VISIBLE);
        tvAction3.setVisibility(View.VISIBLE);

        if (orderStatus.getImMsgabled() == 1) {
            llAction4.setVisibility(View.VISIBLE);
            tvAction3.setTextColor(getResources().getColor(R.color.color_fiv));
        } else {
            llAction4.setVisibility(View.GONE);
            tvAction3.setTextColor(getResources().getColor(R.color.blue_09f));
        }

        tvAction2.setText("联系客服");
        tvAction3.setText("联系司机");
        //绑定事件

        bindCallAction(tvAction2, false);
        bindCallAction(tvAction3, true
        );

        bindImAction(llAction4);
    }

    /**
     * Flag 4000: the same layout rules as flags 3000 and 3300, with cancel, service, call driver
     * and the optional IM slot.
     */
    private void setupLoadedActions(OrderInfoBean.OrderStatusBean orderStatus) {
        tvAction1.setVisibility(View.VISIBLE);
        tvAction2.setVisibility(View.VISIBLE);
        tvAction3.setVisibility(View.VISIBLE);

        if (orderStatus.getImMsgabled() == 1) {
            llAction4.setVisibility(View.VISIBLE);
            tvAction3.setTextColor(getResources().getColor(R.color.color_fiv));
            tvAction3.setTextColor(getResources().getColor(R.color.color_fiv));
            if (modifyCarEnabled) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1.5f;
                params.gravity = Gravity.CENTER_VERTICAL;
                tvAction1.setLayoutParams(params);
            }
        } else {
            llAction4.setVisibility(View.GONE);
            tvAction3.setTextColor(getResources().getColor(R.color.blue_09f));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1f;
            params.gravity = Gravity.CENTER_VERTICAL;
            tvAction1.setLayoutParams(params);
        }

        if (!modifyCarEnabled) {
            tvAction1.setText("取消订单");
        } else {
            tvAction1.setText("取消/修改订单");
        }
        tvAction2.setText("联系客服");
        tvAction3.setText("联系司机");

        bindCancelAction(tvAction1, false);
        bindCallAction(tvAction2, false);
        bindCallAction(tvAction3, true);

        bindImAction(llAction4);
    }

    /**
     * Flag 4150: like flag 4600, with no cancel button.
     */
    private void setupMovingActions(OrderInfoBean.OrderStatusBean orderStatus) {
        tvAction1.setVisibility(View.GONE);
        tvAction2.setVisibility(View.VISIBLE);
        tvAction3.setVisibility(View.VISIBLE);
        if (orderStatus.getImMsgabled() == 1) {
            llAction4.setVisibility(View.VISIBLE);
            tvAction3.setTextColor(getResources().getColor(R.color.color_fiv));
        } else {
            llAction4.setVisibility(View.GONE);
            tvAction3.setTextColor(getResources().getColor(R.color.blue_09f));
        }
        tvAction2.setText("联系客服");
        tvAction3.setText("联系司机");
        //绑定事件
        bindCallAction(tvAction2, false);
        bindCallAction(tvAction3, true
        );
        bindImAction(llAction4);
    }

    private void bindEvaluateAction(View view) {
        // Opens the evaluation screen for this order with false and 3; onEvaluationCallBack checks
        // listType against the same value 3 before offering the app-rating dialog. The order
        // number is parsed with Integer.parseInt.
        view.setOnClickListener(
                v -> {
                    EvaluateOrder2Activity.start(context, Integer.parseInt(orderInfo.getOrderNum()), false, 3);
                });
    }

    /**
     * Flag 5000 with nothing to pay and no comment due. With messaging on, action 3 opens the chat
     * and the IM slot dials customer service; otherwise action 3 dials customer service. The
     * unread badge and tip bar are hidden and the info line shows the flag time.
     */
    private void setupCompletedActions(OrderInfoBean.OrderStatusBean orderStatus) {
        tvAction1.setVisibility(View.GONE);
        tvAction2.setVisibility(View.GONE);
        tvAction3.setVisibility(View.VISIBLE);
        msgTotalUnread.setVisibility(View.GONE);
        if (orderStatus.getImMsgabled() == 1) {
            llAction4.setVisibility(View.VISIBLE);
            tvAction3.setTextColor(getResources().getColor(R.color.color_fiv));
            tvAction4.setTextColor(getResources().getColor(R.color.blue_09f));
            tvAction3.setText("发消息");
            tvAction4.setText("联系客服");
            bindCallAction(llAction4, false);
            bindImAction(tvAction3);
        } else {
            llAction4.setVisibility(View.GONE);
            tvAction3.setTextColor(getResources().getColor(R.color.blue_09f));
            bindCallAction(tvAction3, false);
        }


        llTipBar.setVisibility(View.GONE);
        info.setText(orderInfo.getFlagTime());
    }

    /**
     * Flag 5000 with payment due. Action 1 becomes the service button at weight 1, and the pay
     * action goes on the IM slot when messaging is on, otherwise on action 3.
     */
    private void setupPayActions(OrderInfoBean.OrderStatusBean orderStatus) {
        tvAction1.setVisibility(View.VISIBLE);
        tvAction2.setVisibility(View.GONE);
        tvAction3.setVisibility(View.VISIBLE);
        msgTotalUnread.setVisibility(View.GONE);
        if (orderStatus.getImMsgabled() == 1) {
            llAction4.setVisibility(View.VISIBLE);
            tvAction3.setTextColor(getResources().getColor(R.color.color_fiv));
            tvAction4.setTextColor(getResources().getColor(R.color.blue_09f));
            tvAction3.setText("发消息");
            tvAction4.setText("立即支付");
            bindPayAction(llAction4);
            bindImAction(tvAction3);
        } else {
            llAction4.setVisibility(View.GONE);
            tvAction3.setTextColor(getResources().getColor(R.color.blue_09f));
            tvAction3.setText("立即支付");
            bindPayAction(tvAction3);
        }
        tvAction1.setText("联系客服");
        bindCallAction(tvAction1, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1f;
        params.gravity = Gravity.CENTER_VERTICAL;
        tvAction1.setLayoutParams(params);
    }

    /**
     * Opens the order's IM group as a group chat (type 2) named after the order number, with a
     * greeting built from imtips. The chat counts as finished when the flag is above 5000, or
     * exactly 5000 with no payment due; flag 5000 with payment due stays open. It starts from the
     * application context, which is why FLAG_ACTIVITY_NEW_TASK is added.
     */
    final void openChat(String groupId) {
        ChatInfo chatInfo = new ChatInfo();
        CustomHelloMessage customHelloMessage = new CustomHelloMessage();
        chatInfo.setType(2);
        chatInfo.setId(groupId);
        chatInfo.setChatName(orderInfo.getOrderNum());
        customHelloMessage.setVersion(TUIKitConstants.version);
        customHelloMessage.setFirstMessageTitle(orderInfo.getImtips().getTitle());
        customHelloMessage.setFirstMessageContent(orderInfo.getImtips().getDetail());

        boolean isFinished = false;
        if (orderInfo.getOrderFlag() > 5000) {
            isFinished = true;
        } else if (orderInfo.getOrderFlag() == 5000 && orderInfo.getOrderStatus().getIsNeedPay() == 0) {
            isFinished = true;
        }

        customHelloMessage.setFinished(isFinished);
        Intent start = new Intent(ApplicationController.getInstance(), ChatActivity.class);
        start.putExtra("chatInfo", chatInfo);
        start.putExtra("custom_message", new Gson().toJson(customHelloMessage));
        start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ApplicationController.getInstance().startActivity(start);
    }

    /**
     * Car-type picker for this order. Choosing the current type only shows an error toast. Any
     * other type calls upgradeCar, and on success closes the dialog, forces a full reload, arms
     * the countdown with the configured response time and refetches; on failure the dialog stays
     * open with no message.
     */
    final void showCarTypeDialog() {
        SelectCarTyeDialog dialog = new SelectCarTyeDialog(context, orderNum);
        dialog.setPopupGravity(Gravity.BOTTOM);
        dialog.setOnItemClickListener(carType -> {
            if (carType == orderInfo.getCarType()) {
                showToastById(R.string.select_car_type_error);
            } else {
                HashMap<String, String> params = new RequestParams();
                params.put("orderNum", orderNum);
                params.put("carType", "" + carType);
                BravoNixNetworkApi.createService(BravoNixService.class)
                        .upgradeCar(params)
                        .compose(
                                RxHelper.composeWithActivity(context))
                        .subscribe(new BaseObserver<Object>() {
                            @Override
                            public void onSuccess(Object bean) {
                                dialog.dismiss();
                                needReload = true;
                                countdownTime = ConfigUtils.getInstance(context).getInt(ConfigEnum.RESPONE_TIME);
                                fetchOrder(false);
                            }

                            @Override
                            public void onFailure(Throwable e, String message) {

                            }

                            @Override
                            public void onFinish() {

                            }
                        });
            }
        });
        dialog.showPopupWindow();
    }

    /**
     * interval fires at 100ms and 3100ms and take(2) stops after those two ticks. The first tick
     * creates the popup over action 3 when none exists, or dismisses one already showing. The
     * second tick dismisses it if showing and clears the field.
     */
    private void showModifyTimeTip() {
        Observable.interval(100, 3000, TimeUnit.MILLISECONDS)
                .take(2)
                .compose(RxHelper.composeWithActivity(context))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (changeTimeTipsPopWindow == null) {
                            changeTimeTipsPopWindow = new ChangeTimeTipsPopWindow(context);
                            changeTimeTipsPopWindow.setPopupGravity(Gravity.CENTER_HORIZONTAL
                                    | Gravity.TOP)
                                    .setBackground(0)
                                    .showPopupWindow(tvAction3);
                        } else {
                            if (changeTimeTipsPopWindow.isShowing()) {
                                changeTimeTipsPopWindow.dismiss();
                                changeTimeTipsPopWindow = null;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Flag 1500: cancel (or cancel/modify), service and pay. The IM slot is hidden whatever the
     * messaging flag, and cancel is reset to weight 1.
     */
    private void setupOrderCreatedActions() {
        tvAction1.setVisibility(View.VISIBLE);
        tvAction2.setVisibility(View.VISIBLE);
        tvAction3.setVisibility(View.VISIBLE);
        tvAction3.setTextColor(getResources().getColor(R.color.blue_09f));
        //修改车型的时候action的文本显示
        llAction4.setVisibility(View.GONE);
        if (!modifyCarEnabled) {
            tvAction1.setText("取消订单");
        } else {
            tvAction1.setText("取消/修改订单");
        }
        tvAction2.setText("联系客服");
        tvAction3.setText("立即支付");

        //绑定事件
        bindCancelAction(tvAction1, true);
        bindCallAction(tvAction2, false);
        bindPayAction(tvAction3);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1f;
        params.gravity = Gravity.CENTER_VERTICAL;
        tvAction1.setLayoutParams(params);
    }

    /**
     * Opens the payment-method popup. payType 1 refetches with a full reload and opens the
     * evaluation screen when the order held before that refetch already has flag 5000 or more. The
     * fetch is asynchronous, so the check sees the old flag. payType 2 adds a network-error toast
     * after the callback message, and any other value only shows the message.
     */
    private void bindPayAction(View view) {
        view.setOnClickListener(
                v -> {

                    DialogSelectPayWay dialog = new DialogSelectPayWay(context, orderNum, (payType, message) -> {
                        CommonUtils.showToast(message);
                        if (payType == 1) {
                            needReload = true;
                            fetchOrder(false);
                            //新支付直接跳评价
                            if (orderInfo.getOrderFlag() >= 5000) {
                                EvaluateOrder2Activity.start(context, Integer.parseInt(orderInfo.getOrderNum()), true, 3);
                            }

                        } else if (payType == 2) {
                            CommonUtils.showToast("网络错误,请重试");

                        }
                    });
                    dialog
                            .setPopupGravity(Gravity.BOTTOM)
                            .showPopupWindow();
                });
    }

    /**
     * Flag 3000: the same rules as 3300, giving cancel or cancel/modify, service, call driver and
     * the optional IM slot.
     */
    private void setupActionsAt3000(OrderInfoBean.OrderStatusBean orderStatus) {
        tvAction1.setVisibility(View.VISIBLE);
        tvAction2.setVisibility(View.VISIBLE);
        tvAction3.setVisibility(View.VISIBLE);

        if (orderStatus.getImMsgabled() == 1) {
            llAction4.setVisibility(View.VISIBLE);
            tvAction3.setTextColor(getResources().getColor(R.color.color_fiv));
            if (modifyCarEnabled) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1.5f;
                params.gravity = Gravity.CENTER_VERTICAL;
                tvAction1.setLayoutParams(params);
            }
        } else {
            llAction4.setVisibility(View.GONE);
            tvAction3.setTextColor(getResources().getColor(R.color.blue_09f));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1f;
            params.gravity = Gravity.CENTER_VERTICAL;
            tvAction1.setLayoutParams(params);
        }

        //修改车型的时候action的文本显示
        if (!modifyCarEnabled) {
            tvAction1.setText("取消订单");
        } else {
            tvAction1.setText("取消/修改订单");
        }
        tvAction2.setText("联系客服");
        tvAction3.setText("联系司机");
        //绑定事件

        bindCancelAction(tvAction1, false);
        bindCallAction(tvAction2, false);
        bindCallAction(tvAction3, true
        );
        bindImAction(llAction4);
    }

    //刷新订单详情
    private void refreshOrderDetail() {
        // Spins the refresh icon and fetches once without setting needReload, so only the
        // status-driven parts update, not the static details or the route.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.animation_reload);
        anim.setInterpolator(new LinearInterpolator()); //设置匀速旋转
        imRefresh.startAnimation(anim); //开始动画
        fetchOrder(false);
    }

    private void bindImAction(View view) {
        view.setOnClickListener(v -> {
            // When StringUtils.isNullOrEmpty holds for the order's group id, a group is created first, the
            // order is refetched and the chat opens with the returned id; otherwise the existing
            // group id is used.
            if (StringUtils.isNullOrEmpty(orderInfo.getImGroupId())) {
                HashMap<String, String> params = new RequestParams();
                params.put("orderNum", orderNum);
                BravoNixNetworkApi.createService(BravoNixService.class)
                        .createImGroup(params)
                        .compose(
                                RxHelper.composeWithActivity(context))
                        .subscribe(new BaseObserver<GroupIdBean>() {
                            @Override
                            public void onSuccess(GroupIdBean bean) {
                                // Refetches so orderInfo later carries the new group id, but opens
                                // the chat at once with the id from this response instead of
                                // waiting for that refetch.
                                fetchOrder(false);
                                BaseMovingOrderDetailActivity.this.openChat(bean.getGroupid());
                            }

                            @Override
                            public void onFailure(Throwable e, String message) {
                                ToastHelper.showToast(context, message);
                            }

                            @Override
                            public void onFinish() {

                            }
                        });

            } else {
                BaseMovingOrderDetailActivity.this.openChat(orderInfo.getImGroupId());

            }
        });
    }

    /**
     * The location list holds longitude at index 0 and latitude at index 1, as the argument order
     * passed to the converters shows. A null list or a blank entry returns early, which also skips
     * the marker and the distance search.
     */
    private void updateDriverLocation(OrderInfoBean.DriverInfoBean driverInfo, int orderFlag) {
        boolean isLocationInvalid = driverInfo.getLocation() == null
                || StringUtils.isNullOrEmpty(driverInfo.getLocation().get(0))
                || StringUtils.isNullOrEmpty(driverInfo.getLocation().get(1));
        if (isLocationInvalid) {
            return;
        }

        // The old marker is removed from the map here, and updateMarkerForStatus assigns the field
        // a new one for the listed flags.
        if (driverMarker != null) {
            driverMarker.remove();
        }

        LatLng location = LocationTransFromUtils.toAmapLatLng(
                context, Double.valueOf(driverInfo.getLocation().get(1)),
                Double.valueOf(driverInfo.getLocation().get(0)));

        if (driverRouteOverlay != null) {
            // Above 4000 the overlay zoom gets false as its second argument, otherwise true; both
            // pass the sheet-based padding.
            if (orderFlag > 4000) {
                driverRouteOverlay.updateDriverPosition(location);
                driverRouteOverlay.zoomToSpan(bottomPeekOffset + 100, false);
            } else {
                driverRouteOverlay.updateDriverPosition(location);
                driverRouteOverlay.zoomToSpan(bottomPeekOffset + 100, true);
            }
        }

        // could be invoked through the polling API
        updateMarkerForStatus(orderInfo.getOrderStatus(), location, orderFlag);

        // driving distances
        LatLonPoint from = LocationTransFromUtils.toAmapLatLonPoint(
                context, Double.valueOf(driverInfo.getLocation().get(1)), Double.valueOf(driverInfo.getLocation().get(0)));
        // The driver becomes the only origin, against the destination set by drawRoute. The result
        // arrives later in onDistanceSearched, so the kilometre text for flag 4150 uses the
        // distance found on the previous update.
        List<LatLonPoint> origins = new ArrayList<>();
        origins.add(from);
        distanceQuery.setOrigins(origins);
        distanceQuery.setType(1);
        distanceSearch.calculateRouteDistanceAsyn(distanceQuery);
    }

    /**
     * Needs at least two addresses; with fewer it draws nothing and leaves the distance query
     * without a destination. The first address gets the start marker and the last the end marker,
     * and each one between gets a midpoint marker and becomes a waypoint. Example with four
     * addresses: points holds 4 and midPoints holds 2.
     */
    private void drawRoute(List<BRPoi> poiList) {
        if (poiList == null || poiList.size() < 2) {
            return;
        }

        //准备途经点
        List<LatLonPoint> points = new ArrayList<>();
        List<LatLonPoint> midPoints = new ArrayList<>();

        for (int i = 0; i < poiList.size(); i++) {
            BRPoi poi = poiList.get(i);
            if (i != 0 && i != poiList.size() - 1) {
                midPoints.add(LocationTransFromUtils.toAmapLatLonPoint(context, poi.getDeliverLat(), poi.getDeliverLng()));
            }
            points.add(LocationTransFromUtils.toAmapLatLonPoint(context, poi.getDeliverLat(), poi.getDeliverLng()));
        }
        //marker
        LatLng start = LocationTransFromUtils.toAmapLatLng(context, poiList.get(0).getDeliverLat(), poiList.get(0).getDeliverLng());
        addMarker(BitmapDescriptorFactory.fromResource(R.drawable.mark_start), start);

        for (int i = 0; i < midPoints.size(); i++) {
            addMarker(BitmapDescriptorFactory.fromResource(R.drawable.midpoint), new LatLng(midPoints.get(i).getLatitude(), midPoints.get(i).getLongitude()));
        }

        LatLng end = LocationTransFromUtils.toAmapLatLng(context, poiList.get(poiList.size() - 1).getDeliverLat(), poiList.get(poiList.size() - 1).getDeliverLng());
        addMarker(BitmapDescriptorFactory.fromResource(R.drawable.mark_end), end);
        //距离搜索的终点
        LatLonPoint latLonPoint = LocationTransFromUtils.toAmapLatLonPoint(context, poiList.get(poiList.size() - 1).getDeliverLat(), poiList.get(poiList.size() - 1).getDeliverLng());
        distanceQuery.setDestination(latLonPoint);

        // A local RouteSearch is created per call. The driver overlay is rebuilt each time with
        // the same start and end points, and a NullPointerException while building it is swallowed
        // so the route search still runs.
        RouteSearch routeSearch = new RouteSearch(this);
        try {
            driverRouteOverlay = new DriverRouteOverlay(aMap);
            driverRouteOverlay.setStartPoint(start);
            driverRouteOverlay.setEndPoint(end);
        } catch (NullPointerException e) {
        }
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult result, int i) {
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
                // Only a non-null result with code 1000 is drawn: the first path goes on the map
                // with node icons hidden and a single line colour, and the map zooms to it with
                // the sheet padding. Any other outcome shows a route-planning failure toast.
                if (result != null && errorCode == 1000) {
                    AndroidUtils.getSelectedRouteDistance(result.getPaths(), 0);

                    DrivePath drivePath = result.getPaths().get(0);

                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            context, aMap, drivePath,
                            result.getStartPos(),
                            result.getTargetPos(), midPoints);

                    drivingRouteOverlay.setNodeIconVisibility(false);
                    drivingRouteOverlay.setColorfulLine(false);
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan(bottomPeekOffset + 100);
                } else {
                    Toast.makeText(context, "路线规划失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRideRouteSearched(RideRouteResult result, int i) {
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult result, int i) {
            }
        });
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(points.get(0), points.get(points.size() - 1));
        // Drive query from the first to the last address through midPoints, with mode 0, no avoid
        // polygons and an empty avoid-road string.
        RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(fromAndTo, 0, midPoints, null, "");
        routeSearch.calculateDriveRouteAsyn(driveRouteQuery);
    }

    /**
     * Nothing is applied once the activity is finishing. The sheet is made visible on the first
     * apply.
     */
    private void applyOrderInfo(boolean isNewOrderInfo) {
        if (!isFinishing()) {
            if (bottomSheet.getVisibility() == View.GONE) {
                bottomSheet.setVisibility(View.VISIBLE);
            }
            // fillOrderDetails runs before needReload is cleared, so if it throws the flag stays
            // set and the next fetch tries the full reload again. Route drawing and the
            // conversation reload happen only on this path.
            if (needReload) {
                // 需要重新请求的情况下，需要填充basic数据
                fillOrderDetails();
                needReload = false;
                drawRoute(orderInfo.getPoiList());
                ConversationManagerKit.getInstance().loadConversation(null);
            }

            int orderFlag = orderInfo.getOrderFlag();
            int did = orderInfo.getDid();
            OrderInfoBean.OrderStatusBean orderStatusBean = orderInfo.getOrderStatus();

            // The change key is flag, time-change permission and driver id. Only a change runs the
            // subclass callback, the driver card and the buttons, and the countdown is consumed
            // here so it reaches onOrderStatusChanged once; lastDid itself is updated inside
            // updateDriverInfoView.
            if (orderFlag != lastOrderFlag || lastModifyTimeAbled != orderStatusBean.getModifyTimeabled() || lastDid != did) {
                lastOrderFlag = orderFlag;
                lastModifyTimeAbled = orderStatusBean.getModifyTimeabled();

                onOrderStatusChanged(orderFlag, countdownTime);
                countdownTime = 0;

                updateDriverInfoView(orderFlag, did);

                setupActionsByStatus(orderStatusBean, orderFlag);
                //初始化bottomheight
                bottomStatus.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        // Runs from a one-shot global layout listener because the peek depends on
                        // the status card's height after the new buttons are laid out: peek =
                        // 140dp + card height. The listener removes itself after its first pass.
                        int peek = AndroidUtils.dpToPx(context, 140) + bottomStatus.getMeasuredHeight();
                        bottomPeekOffset = peek - AndroidUtils.dpToPx(context, 45);
                        bottomSheetBehavior.setPeekHeight(peek);
                        bottomStatus.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            } else {
                // With the key unchanged, flags 5000 and above are still re-rendered with
                // countdown 0. The pay and comment sub-states at flag 5000 are not part of the
                // key, so they can change without the flag changing.
                if (orderFlag >= 5000) {
                    onOrderStatusChanged(orderFlag, 0);
                    setupActionsByStatus(orderStatusBean, orderFlag);
                }
            }

            // With no driver object or a non-positive driver id the marker is removed; otherwise
            // the driver position refreshes on every fetch, even when the status is unchanged.
            if (orderInfo.getDriverInfo() == null || orderInfo.getDid() <= 0) {
                if (driverMarker != null) {
                    driverMarker.remove();
                    driverMarker = null;
                }
            } else {
                updateDriverLocation(orderInfo.getDriverInfo(), orderFlag);
            }
        }
    }

    /**
     * 修改时间
     */
    final void submitModifyTime(String selectTime, int fl) {
        // Sends the chosen time and fl for this order. On success it forces a full reload, arms
        // the countdown with the configured response time, refetches and posts ModifyTimeEvent; a
        // failure is silent.
        HashMap<String, String> params = new RequestParams();
        params.put("orderNum", orderNum);
        params.put("transtime", selectTime + "");
        params.put("fl", fl + "");
        BravoNixNetworkApi.createService(BravoNixService.class)
                .modifyOrderTime(params)
                .compose(
                        RxHelper.composeWithActivity(context))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object obj) {
                        needReload = true;
                        countdownTime = ConfigUtils.getInstance(context).getInt(ConfigEnum.RESPONE_TIME);
                        fetchOrder(false);
                        EventBus.getDefault().post(new ModifyTimeEvent());
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    //异步拉取order info
    final void fetchOrder(boolean polling) {
        // Only onCreate passes true. Polling requests at once and then every 10 seconds on the io
        // scheduler, until the activity is destroyed or a response has null data or a flag of 5000
        // or more. A failing tick becomes an empty Observable, so one network error does not end
        // polling. false makes a single request.
        if (polling) {
            Observable.interval(0, 10, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .flatMap(tick -> BravoNixNetworkApi.createService(BravoNixService.class)
                            .getOrderDetail(requestParam.getParams())
                            .onErrorResumeNext(Observable.empty()))
                    .observeOn(Schedulers.io())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .takeUntil(orderInfoBeanResponse -> {
                        OrderInfoBean orderInfoBean = orderInfoBeanResponse.getData();
                        // takeUntil emits this final response before completing, so the closing
                        // order is still applied.
                        if (orderInfoBean == null || orderInfoBean.getOrderFlag() >= 5000) {
                            return true;
                        }
                        return false;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver<OrderInfoBean>() {
                        @Override
                        public void onSuccess(OrderInfoBean info) {
                            // The result is stored before the null check; null data shows a toast
                            // and closes the screen.
                            orderInfo = info;
                            if (info == null) {
                                Toast.makeText(context, "获取订单信息失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                                BaseMovingOrderDetailActivity.this.finish();
                                return;
                            }
                            applyOrderInfo(true);
                        }

                        @Override
                        public void onFailure(Throwable e, String message) {
                            // Failure toasts are suppressed between onStop and onResume.
                            if (!stopped) {
                                Toast.makeText(context, message + ",请稍后重试!", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        } else {
            BravoNixNetworkApi.createService(BravoNixService.class)
                    .getOrderDetail(requestParam.getParams())
                    .compose(
                            RxHelper.composeWithActivity(context))
                    .subscribe(new BaseObserver<OrderInfoBean>() {
                        @Override
                        public void onSuccess(OrderInfoBean info) {
                            orderInfo = info;
                            if (info == null) {
                                Toast.makeText(context, "获取订单信息失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                                BaseMovingOrderDetailActivity.this.finish();
                                return;
                            }
                            applyOrderInfo(true);
                        }

                        @Override
                        public void onFailure(Throwable e, String message) {
                            if (!stopped) {
                                Toast.makeText(context, message + ",请稍后重试!", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        }
    }

    /**
     * Called from applyOrderInfo on the main thread, before the driver card and buttons update. On
     * a change of the key it gets the pending countdown, which is 0 on later changes. On every
     * unchanged apply at flag 5000 or more it gets 0.
     */
    public abstract void onOrderStatusChanged(int newOrderStatus, long countdowntime);

    private void setupActionsByStatus(OrderInfoBean.OrderStatusBean orderStatusBean, int orderFlag) {
        // Set before any branch runs, because the setup methods and the cancel click both read it.
        modifyCarEnabled = orderStatusBean.getModifyCarabled() == 1;
        // The range checks do not return, but their ranges do not overlap the switch cases. Above
        // 5000 gives the finished buttons, 1501 to 2999 the assigned buttons, and the listed exact
        // values their own sets. Any other flag, such as 3100, leaves the previous buttons in
        // place; flag 5000 checks payment first, then comment, then completed.
        if (orderFlag > 5000) {
            setupFinishedActions();
        }
        if (orderFlag > 1500 && orderFlag < 3000) {
            setupAssignedActions(orderStatusBean);
        }
        switch (orderFlag) {
            case 1500:

                setupOrderCreatedActions();

                break;
            case 3000:
                setupActionsAt3000(orderStatusBean);
                break;
            case 3300:
                setupDispatchedActions(orderStatusBean);
                break;
            case 4000:
                setupLoadedActions(orderStatusBean);
                break;
            case 4150:
                setupMovingActions(orderStatusBean);
                break;
            case 4600:
                setupDriverArrivedActions(orderStatusBean);
                break;
            case 5000:
                if (orderStatusBean.getIsNeedPay() == 1) {
                    setupPayActions(orderStatusBean);
                } else if (orderStatusBean.getIsNeedComment() == 1) {
                    setupWaitCommentActions(orderStatusBean);
                } else {
                    setupCompletedActions(orderStatusBean);
                }
                break;
            default:

        }
    }

    /**
     * Hides the driver card and top tip when no driver is assigned. lastDid is updated at the end
     * in both branches.
     */
    private void updateDriverInfoView(int orderFlag, int did) {
        OrderInfoBean.DriverInfoBean driverInfoBean = orderInfo.getDriverInfo();
        if (driverInfoBean == null || orderInfo.getDid() <= 0) {
            tipOne.setVisibility(View.GONE);
            rldriverInfo.setVisibility(View.GONE);
            lineDes.setVisibility(View.GONE);
        } else {
            if (driverInfoDirty || did != lastDid) {
                rldriverInfo.setVisibility(View.VISIBLE);
                lineDes.setVisibility(View.VISIBLE);

                List<String> lables = driverInfoBean.getLables();
                if (lables != null) {
                    try {
                        // Labels are read at indexes 0 and 2. A shorter list throws inside the try
                        // and the exception is swallowed, so with two labels the level is set and
                        // the service count keeps its old text.
                        driverLevel.setText(lables.get(0));
                        driverServiceNum.setText(lables.get(2));
                    } catch (Exception e) {

                    }
                }

                // The avatar loads asynchronously, and a null bitmap falls back to the launcher
                // icon.
                ImageLoad.loadImage(context, driverInfoBean.getPicture(), new ImageLoad.OnDownLoadBitmap() {
                    @Override
                    public void onDownLoadBitmap(Bitmap bitmap) {
                        if (bitmap != null) {
                            driverInfoIm.setImageBitmap(bitmap);
                        } else {
                            driverInfoIm.setImageResource(R.mipmap.ic_launcher);
                        }
                    }
                });
                driverInfoName.setText(driverInfoBean.getName());
                driverInfoCarnum.setText(driverInfoBean.getCarNum());
            }

            if (orderInfo.getOrderStatus().getTopDesc() != null && orderInfo.getOrderStatus().getTopDesc().size() > 0) {
                // The marquee needs a driver and a non-empty topDesc, and its adapter is built
                // only on the first such list.
                if (topDescList.size() <= 0) {
                    topDescList.clear();
                    topDescList.addAll(orderInfo.getOrderStatus().getTopDesc());
                    marqueeAdapter = new MarqueeViewAdapter(topDescList, this);
                    marqueeView.setAdapter(marqueeAdapter);
                }
                tipOne.setVisibility(View.VISIBLE);
            } else {
                tipOne.setVisibility(View.GONE);
            }
        }
        lastDid = did;
    }

    /**
     * Fills the parts that change only on a full reload. The address list must be non-empty: the
     * first address is the move-out row and each later one gets an inflated "搬入地址" row. Order type
     * 6 hides every floor text.
     */
    private void fillOrderDetails() {
        tvTime.setText(orderInfo.getTransTime());
        tvCarType.setText(orderInfo.getCarTypeName());

        tvAddress1.setText(orderInfo.getPoiList().get(0).getDeliverAddress());

        if (orderInfo.getOrderType() == 6) {
            tvFloor1.setVisibility(View.GONE);
        } else {
            tvFloor1.setVisibility(View.VISIBLE);
            tvFloor1.setText(orderInfo.getPoiList().get(0).getStairs_num_desc());
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        // Cleared first so a full reload does not stack duplicate move-in rows.
        llMoveInAddress.removeAllViews();
        for (int i = 1; i < orderInfo.getPoiList().size(); i++) {
            BRPoi brPoi = orderInfo.getPoiList().get(i);
            View view = inflater.inflate(R.layout.order_detail_page_address_item, null);
            TextView tvMoveInAddressName = (TextView) view.findViewById(R.id.tv_move_in_address_name);
            TextView tvMoveInAddress = (TextView) view.findViewById(R.id.tv_move_in_address);
            TextView tvMoveInFloor = (TextView) view.findViewById(R.id.tv_move_in_floor);

            tvMoveInAddressName.setText("搬入地址");
            tvMoveInAddress.setText(brPoi.getDeliverAddress());

            if (orderInfo.getOrderType() == 6) {
                tvMoveInFloor.setVisibility(View.GONE);
            } else {
                tvMoveInFloor.setVisibility(View.VISIBLE);
                tvMoveInFloor.setText(orderInfo.getPoiList().get(i).getStairs_num_desc());
            }

            llMoveInAddress.addView(view);
        }

        // Example: needPay 300 and pay 100 give "300元 (已付100元)".
        tvPrice.setText(orderInfo.getNeedPay() + "元 (已付" + orderInfo.getPay() + "元)");
        tvPayMethod.setText(orderInfo.getPayInfo().getName());
        tvNote.setText(orderInfo.getRemark());
        tvOrderId.setText(orderInfo.getOrderNum());
        rlPriceDetails.setOnClickListener(view -> OrderCoastDetailActivity.start(this, Integer.parseInt(orderNum)));

        // These two rows are only made visible here, never hidden, so they stay visible once
        // shown.
        if (!StringUtils.isNullOrEmpty(orderInfo.getBigStr())) {
            llOrderBig.setVisibility(View.VISIBLE);
            lineBig.setVisibility(View.VISIBLE);
            tvOrderBigContent.setText(orderInfo.getBigStr());
        }

        if (!StringUtils.isNullOrEmpty(orderInfo.getCzStr())) {
            llOrderCz.setVisibility(View.VISIBLE);
            lineCz.setVisibility(View.VISIBLE);
            tvOrderCzContent.setText(orderInfo.getCzStr());
        }

        //绑定车组信息
        rldriverInfo.setOnClickListener(v -> {
            // The order number is appended as a query to the driver page URL; an empty URL makes
            // the click do nothing.
            String h5url = orderInfo.getDriverInfo().getH5url();
            if (!StringUtils.isNullOrEmpty(h5url)) {
                h5url = h5url + "?orderNum=" + orderNum;
                WebViewActivity.startWebViewWithRightImage(context, h5url, "车组详情", true);
            }
        });
    }

    /**
     * Adds a driver marker with a title and subtitle for the current flag; each listed flag from
     * 3000 to 4600 creates a fresh marker.
     */
    private void updateMarkerForStatus(OrderInfoBean.OrderStatusBean orderStatusBean,
                                       LatLng driverLatLng, int orderStatusNew) {
        switch (orderStatusNew) {
            case 3000:
                // Flag 3000 shows the time part of transTime without seconds: the token after the
                // first space, cut at its last colon, so a value ending in " 14:30:00" gives
                // "14:30".
                driverMarker = addInfoMarker(driverLatLng, "司机已接单",
                        "等待上门 " + orderInfo.getTransTime().split(" ")[1].substring(0, orderInfo.getTransTime().split(" ")[1].lastIndexOf(":")),
                        false);
                break;
            case 3300:
                driverMarker = addInfoMarker(driverLatLng, "司机已出发", "正在前往搬出地址",
                        false);
                break;
            case 4000:
                driverMarker = addInfoMarker(driverLatLng, "已到达搬出地址", "师傅将为您全程搬运",
                        false);
                break;
            case 4150:
                // Example: moveDistance 12500 gives "距离12.5km"; the float division keeps the
                // decimal.
                if (moveDistance != 0) { // has upload location status
                    driverMarker = addInfoMarker(driverLatLng, "前往搬入地", "距离" + (moveDistance / 1000) + "km",
                            false);
                } else {
                    driverMarker = addInfoMarker(driverLatLng, "正在前往搬入地址", "师傅将为您全程搬运",
                            false);
                }
                break;
            case 4600:
                driverMarker = addInfoMarker(driverLatLng, "已到达目的地", "师傅将全程为您搬运",
                        false);
                break;
            // Flag 5000 drops the driver marker and shows the tip bar for payment or for comment;
            // with neither due, the tip bar is left as it was.
            case 5000:
                // remove driver marker
                if (driverMarker != null) {
                    driverMarker.remove();
                    driverMarker = null;
                }
                if (orderStatusBean.getIsNeedPay() == 1) {
                    llTipBar.setVisibility(View.VISIBLE);
                    realmtimeTitle.setText("待支付尾款");
                    realmtimeInfo.setVisibility(View.GONE);
                } else if (orderStatusBean.getIsNeedComment() == 1) {
                    llTipBar.setVisibility(View.VISIBLE);
                    realmtimeTitle.setText("待评价");
                    realmtimeInfo.setText("搬新家开启新生活");
                }
                break;
            default:
        }
        //直接show
        if (driverMarker != null) {
            // The info window opens immediately rather than on tap, with content from the
            // RealTimeInfoWindow adapter set in onCreate.
            driverMarker.showInfoWindow();
        }
    }

    /**
     * Time-change permission from the last status change, starting at 0; part of the change key in
     * applyOrderInfo.
     */
    private int lastModifyTimeAbled;

    /**
     * 待评价状态的按钮
     */
    private void setupWaitCommentActions(OrderInfoBean.OrderStatusBean orderStatus) {
        // Flag 5000 with a comment due and no payment due: service on action 2, and the evaluate
        // action on the IM slot when messaging is on, otherwise on action 3.
        tvAction1.setVisibility(View.GONE);
        msgTotalUnread.setVisibility(View.GONE);
        tvAction2.setVisibility(View.VISIBLE);
        tvAction3.setVisibility(View.VISIBLE);
        if (orderStatus.getImMsgabled() == 1) {
            llAction4.setVisibility(View.VISIBLE);
            tvAction3.setTextColor(getResources().getColor(R.color.color_fiv));
            tvAction4.setTextColor(getResources().getColor(R.color.blue_09f));
            tvAction3.setText("发消息");
            tvAction4.setText("立即评价");
            bindEvaluateAction(llAction4);
            bindImAction(tvAction3);
        } else {
            llAction4.setVisibility(View.GONE);
            tvAction3.setTextColor(getResources().getColor(R.color.blue_09f));
            tvAction3.setText("立即评价");
            bindEvaluateAction(tvAction3);
        }
        tvAction2.setText("联系客服");
        bindCallAction(tvAction2, false);
    }

    /**
     * 添加一个普通的Marker
     */
    private Marker addMarker(BitmapDescriptor customMarker, LatLng latLng) {
        // drawRoute uses it for the start, midpoint and end markers, each with a fixed,
        // non-draggable icon.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.draggable(false);//不可拖动
        markerOptions.icon(customMarker);//设置图标
        markerOptions.setFlat(false);//设置非平贴，影响marker动画效果
        return aMap.addMarker(markerOptions);
    }

    /**
     * 添加一个带有infowindow的Marker
     */
    private Marker addInfoMarker(LatLng latLng, String title, String snippet, boolean showing) {
        // The marker is anchored at its centre and carries the title and snippet for the info
        // window. Its icon comes from CommonUtils.selectMarkerDescriptor(0), and if that throws
        // the icon stays null.
        BitmapDescriptor customMarker = null;

        try {
            customMarker = CommonUtils.selectMarkerDescriptor(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Marker result = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)//设置锚点
                .position(latLng)//位置
                .title(title)//标题
                .snippet(snippet)//子标题
                .icon(customMarker)//图标
                .infoWindowEnable(true));//启动infowindow
        return result;
    }

    /**
     * With car modification allowed at click time, a bottom popup offers changing the car type or
     * cancelling; otherwise the click goes straight to the cancel screen. Both cancel routes pass
     * the order number and 1.
     */
    private void bindCancelAction(TextView view, boolean orderNotEssist) {

        view.setOnClickListener(
                v -> {

                    if (modifyCarEnabled) {
                        ModifyCarTypeDialog dialog = new ModifyCarTypeDialog(context);
                        dialog.setOnItemClickListener(new ModifyCarTypeDialog.OnItemClickListener() {
                            @Override
                            public void modify() {
                                showCarTypeDialog();
                            }

                            @Override
                            public void cancel() {
                                NewCancelOrderActivity.start(BaseMovingOrderDetailActivity.this, orderInfo.getOrderNum(), 1);
                                dialog.dismiss();
                            }
                        })
                                .setPopupGravity(Gravity.BOTTOM)
                                .showPopupWindow();
                    } else {
                        NewCancelOrderActivity.start(this, orderInfo.getOrderNum(), 1);
                    }
                });
    }

    //已完结
    private void setupFinishedActions() {
        // Flags above 5000: only the service button on action 3; the tip bar is hidden and the
        // driver marker removed.
        tvAction1.setVisibility(View.GONE);
        tvAction2.setVisibility(View.GONE);
        tvAction3.setVisibility(View.VISIBLE);
        llAction4.setVisibility(View.GONE);

        tvAction3.setText("联系客服");
        tvAction3.setTextColor(getResources().getColor(R.color.blue_09f));
        bindCallAction(tvAction3, false);

        llTipBar.setVisibility(View.GONE);
        //取消司机Marker
        if (driverMarker != null) {
            driverMarker.remove();
            driverMarker = null;
        }
    }

    /**
     * 修改送达时间弹窗
     */
    private void bindModifyTimeAction(TextView textView) {
        // Collects each address's vlan in address order and opens the time wheel with the current
        // time in Unix seconds, order type, car type, city and the reset flag. A random tag gives
        // each click its own fragment tag, and the chosen time and fl go to submitModifyTime.
        textView.setOnClickListener(v -> {
            ArrayList<Integer> vlanList = new ArrayList<>();
            for (int i = 0; i < orderInfo.getPoiList().size(); i++) {
                vlanList.add(orderInfo.getPoiList().get(i).getVlan());
            }
            ChangeTimeWheelDialogFragment changeTimeWheelDialogFragment = ChangeTimeWheelDialogFragment.newInstance
                    (DateConverUtils.dateToUnixSeconds(orderInfo.getTransTime(), "yyyy-MM-dd HH:mm:ss"),
                            orderInfo.getOrderType(), orderInfo.getCarType(),
                            orderInfo.getOrderCity(), vlanList, orderInfo.getDisabledReset());
            changeTimeWheelDialogFragment.show(getSupportFragmentManager(), UUID.randomUUID().toString());
            changeTimeWheelDialogFragment.setDismissListener(new ChangeTimeWheelDialogFragment.OnTimeWheelDialogDissmiss() {
                @Override
                public void onTimeSelected(String selectTime, int fl) {
                    submitModifyTime(selectTime, fl);
                }
            });
        });
    }

    /**
     * Refetches when the evaluation screen reports back; the app-rating dialog appears only when
     * the event asks for it and its listType is 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvaluationCallBack(EvaluationCallBackEvent event) {
        fetchOrder(false);

        //评价完成后弹出应用评分引导
        if (event.needEvaluateApp && event.listType == 3) {
            EvaluationAppDialogFragment dialog = new EvaluationAppDialogFragment();
            dialog.show(getSupportFragmentManager(), "evaluationapp");
            dialog.setAction(new EvaluationAppDialogFragment.OnAction() {
                @Override
                public void onAction(int position) {
                    GoToScoreUtils.goToScore(context, getApplication().getPackageName());
                }
            });
        }
    }

    /**
     * Resets the configuration to defaults on every call, which keeps the font scale at 1 whatever
     * the system setting. Because it sits in getResources, the reset also runs for every getColor
     * lookup in the setup methods.
     */
    @Override
    public Resources getResources() {
        //禁止app字体大小跟随系统大小调节
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * Reloading the conversation list reaches updateMessageItem through the watcher registered in
     * onStart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupDismiss(GroupDisMissEvent event) {
        ConversationManagerKit.getInstance().loadConversation(null);
    }

    /**
     * True between onStop and onResume; fetch failures do not toast during that time.
     */
    private boolean stopped = false;

    /**
     * 更新未读
     */
    public void updateUnreadCount(int totalUnread) {
        // Acts only while tvAction4 reads "发消息"; otherwise the badge is left alone. Counts above
        // 99 show "99+" and zero or less hides the badge. Example: 150 gives "99+", 7 gives "7".
        if (!tvAction4.getText().toString().equals("发消息")) {
            return;
        }
        if (totalUnread > 0) {
            msgTotalUnread.setVisibility(View.VISIBLE);
        } else {
            msgTotalUnread.setVisibility(View.GONE);
        }
        String unStr = totalUnread + "";
        if (totalUnread > 99) {
            unStr = "99+";
        }
        msgTotalUnread.setText(unStr);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acitivity_common_order_detail_new;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before the order-number check, and onDestroy unregisters it even when the
        // screen closes early.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Without an order number the screen closes before the title bar, map or request
        // parameters are set up.
        orderNum = getIntent().getStringExtra("orderNum");
        if (TextUtils.isEmpty(orderNum)) {
            finish();
            return;
        }
        countdownTime = getIntent().getLongExtra("countdowntime", 0);
        //初始化titlebar
        tvCenter.setVisibility(View.VISIBLE);
        ivCenter.setVisibility(View.GONE);
        tvCenter.setText("订单详情");
        tvCenter.setTextColor(Color.parseColor("#333333"));
        tvLeft.setVisibility(View.GONE);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.icon_back1);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("投诉");
        tvRight.setTextColor(Color.parseColor("#0090ff"));
        ivRight.setVisibility(View.GONE);
        ivLeft.setOnClickListener(v -> {
            finish();
        });
        tvRight.setOnClickListener(
                v -> {
                    ComplaintActivity.start(context, Integer.parseInt(orderNum));
                });
        int normalHeight = AndroidUtils.dpToPx(context, 44);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        params.topMargin = normalHeight;
        nestedScrollView.setLayoutParams(params);
        // The sheet cannot be hidden, and its callback reacts to neither state changes nor
        // sliding.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.addBottomSheetCallback(
                new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {

                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                    }
                });
        tvRefesh.setOnClickListener(v -> {
            refreshOrderDetail();
        });
        llTipBar.setVisibility(View.GONE);
        //地图初始化
        mapview.onCreate(savedInstanceState);
        // mapview.onCreate must run before getMap and receives the saved state so the map can
        // restore itself.
        aMap = mapview.getMap();
        if (aMap == null) {
            finish();
            return;
        }
        // When the app's external "amap" directory exists, the map uses style.data and
        // style_extra.data from it as a custom style.
        File file = context.getApplicationContext().getExternalFilesDir("amap");
        if (file != null) {
            String cutomerFilePath = file.getAbsolutePath();
            if (!StringUtils.isNullOrEmpty(cutomerFilePath)) {
                aMap.setCustomMapStyle(new CustomMapStyleOptions()
                        .setEnable(true)
                        .setStyleDataPath(cutomerFilePath + "/style.data")
                        .setStyleExtraPath(cutomerFilePath + "/style_extra.data"));
            }
        }
        realTimeInfoWindow = new RealTimeInfoWindow(this);
        aMap.setInfoWindowAdapter(realTimeInfoWindow);

        //distance search
        distanceSearch = new DistanceSearch(this);
        // Distance results come back through onDistanceSearched on this activity.
        distanceSearch.setDistanceSearchListener(this);
        //初始化IM
        ImUtils.refreshImSign(context);
        // Created before fetchOrder(true) because the first polling tick reads it at once.
        requestParam = new OrderRequestParam(orderNum);

        fetchOrder(true);

    }

    @Override
    protected void onDestroy() {
        // The map is destroyed and the timer cancelled before super.onDestroy; EventBus is
        // unregistered last.
        if (mapview != null) {
            mapview.onDestroy();
        }
        if (countUpTimer != null) {
            countUpTimer.cancel();
        }
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDistanceSearched(DistanceResult distanceResult, int errorCode) {
        // Only code 1000 updates the distance, using the first result in metres; other codes keep
        // the previous value.
        if (errorCode == 1000) {
            moveDistance = distanceResult.getDistanceResults().get(0).getDistance();
        }
    }

    @Override
    protected void onPause() {
        mapview.onPause();
        super.onPause();
        // PayFinishOrderEvent is posted only when the pause comes from the activity finishing.
        if (isFinishing()) {
            EventBus.getDefault().post(new PayFinishOrderEvent());
        }
    }

    @Override
    protected void onResume() {
        mapview.onResume();
        super.onResume();
        stopped = false;
        // Conversations reload on resume only after the first full load, because applyOrderInfo
        // reloads them itself while needReload is true.
        if (!needReload) {
            ConversationManagerKit.getInstance().loadConversation(null);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapview.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The marquee runs only between onStart and onStop, and the watcher added here is removed
        // in onStop.
        if (tipOne.getVisibility() == View.VISIBLE && topDescList.size() > 0) {
            marqueeView.startFlipping();
        }
        ConversationManagerKit.getInstance().addMessageListWatcher(this);
    }

    @Override
    protected void onStop() {
        ConversationManagerKit.getInstance().removeMessageListWatcher(this);
        super.onStop();
        stopped = true;
        if (tipOne.getVisibility() == View.VISIBLE && topDescList.size() > 0) {
            marqueeView.stopFlipping();
        }
    }

    @Override
    public void updateMessageItem(ConversationProvider provider, List<ConversationInfo> infos) {
        //过滤出id
        Map<String, ConversationInfo> orderIdInfoMap = new HashMap<>();
        // Maps order numbers to conversations by taking the part of each id before the first "_",
        // so "12345_abc" maps to "12345"; later duplicates overwrite earlier ones. The current
        // order's unread count is then applied, or 0 when it has no conversation. It returns early
        // before the first fetch.
        for (int i = 0; i < infos.size(); i++) {
            //id按_分割，取第一段
            String orderNum = infos.get(i).getId().split("_")[0];
            orderIdInfoMap.put(orderNum, infos.get(i));
        }
        if (orderInfo == null) {
            return;
        }
        ConversationInfo conversationInfo = orderIdInfoMap.get(orderInfo.getOrderNum());
        if (conversationInfo != null) {
            updateUnreadCount(conversationInfo.getUnRead());
        } else {
            updateUnreadCount(0);
        }
    }

    /**
     * Refetches without setting needReload, so only the status-driven parts update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearOrderInfo(ClearOrderInfo info) {
        //刷新一下当前的订单详情页面
        fetchOrder(false);
    }
}
