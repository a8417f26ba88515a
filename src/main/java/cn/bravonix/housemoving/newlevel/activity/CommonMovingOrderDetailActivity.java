/*
 * Shows the detail screen for one house-moving order, identified by the order number passed in the
 * launching Intent. Each server response replaces orderInfo and runs refreshOrder. The first
 * response fills the static details and draws the route. After that, a change in the numeric order
 * flag drives the status texts, the driver card, the three action buttons and the bottom-sheet
 * height. The driver's position moves a map marker and feeds a distance search. While a request is
 * polling, it schedules the next request with an Rx timer until the order reaches a state that
 * needs nothing more. Button handlers start cancel, pay, call, evaluate and change-time flows, and
 * most of them re-request the order when they finish.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import androidx.fragment.app.FragmentActivity;
import androidx.cardview.widget.CardView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import client.bravonix.cn.lib_image.imageutil.ImageLoad;
import client.bravonix.cn.lib_pay.IPayMethodCallBack;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.mode.BRPoi;
import cn.bravonix.housemoving.network.RequestController;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.beans.JsonResultDataBaseBean;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoBean;
import cn.bravonix.housemoving.newlevel.beans.VirtualPhoneResultBean;
import cn.bravonix.housemoving.newlevel.beans.event.CommonEventBean;
import cn.bravonix.housemoving.newlevel.beans.event.ReloadOrderListEventBean;
import cn.bravonix.housemoving.newlevel.dialog.CancelOrderDialog;
import cn.bravonix.housemoving.newlevel.dialog.ChangeTimeWheelDialogFragment;
import cn.bravonix.housemoving.newlevel.dialog.EvaluationAppDialogFragment;
import cn.bravonix.housemoving.newlevel.utils.DateConverUtils;
import cn.bravonix.housemoving.newlevel.network.DataRequester;
import cn.bravonix.housemoving.newlevel.network.requester.HttpCallbackListener;
import cn.bravonix.housemoving.newlevel.overlay.DriverRouteOverlay;
import cn.bravonix.housemoving.newlevel.overlay.DrivingRouteOverlay;
import cn.bravonix.housemoving.newlevel.utils.AndroidUtils;
import cn.bravonix.housemoving.newlevel.utils.CountUpTimer;
import cn.bravonix.housemoving.newlevel.utils.GoToScoreUtils;
import cn.bravonix.housemoving.newlevel.utils.LocationTransFromUtils;
import cn.bravonix.housemoving.ui.activity.ComplaintActivity;
import cn.bravonix.housemoving.ui.activity.OrderCoastDetailActivity;
import cn.bravonix.housemoving.ui.dialog.SelectPayWayPayDialog;
import cn.bravonix.housemoving.ui.view.RealTimeInfoWindow;
import cn.bravonix.housemoving.ui.view.RoundedImageView;
import cn.bravonix.housemoving.utils.CommonUtils;
import cn.bravonix.housemoving.utils.LogUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.qiniu.android.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 常规搬家订单
 *
 */
public class CommonMovingOrderDetailActivity extends FragmentActivity implements DistanceSearch.OnDistanceSearchListener{
    /**
     * Used as a request code in onActivityResult; a RESULT_OK for it re-requests the order.
     */
    private static final int ROUTE_STRATEGY = 1;

    private static final int STATUS_CODE_SENT = 2;
    /**
     * Request code for the evaluation screen; a RESULT_OK for it reloads the order and then offers
     * the app-rating dialog.
     */
    private static final int REQUEST_CODE_EVALUATE = 3;

    @BindView(R.id.tv_refesh)
    FrameLayout tvRefesh;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_sub_right)
    TextView ivSubRight;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.mapview)
    MapView mapview;
    @BindView(R.id.tip_one)
    LinearLayout tipOne;
    @BindView(R.id.tip_phone)
    TextView tipPhone;
    @BindView(R.id.pro_phone_num)
    TextView tvProPhone;
    @BindView(R.id.realmtime_title)
    TextView realmtimeTitle;
    @BindView(R.id.realmtime_info)
    TextView realmtimeInfo;
    @BindView(R.id.ll_tip_bar)
    LinearLayout llTipBar;
    @BindView(R.id.driver_level)
    TextView driverLevel;
    @BindView(R.id.driver_service_num)
    TextView driverServiceNum;
    @BindView(R.id.tip_two)
    LinearLayout tipTwo;
    @BindView(R.id.driver_info_base)
    LinearLayout driverInfoBase;
    @BindView(R.id.driver_info_im)
    RoundedImageView driverInfoIm;
    @BindView(R.id.driver_info_name)
    TextView driverInfoName;
    @BindView(R.id.driver_info_carnum)
    TextView driverInfoCarnum;
    @BindView(R.id.driver_info_des)
    RelativeLayout driverInfoDes;
    @BindView(R.id.driver_info)
    RelativeLayout rldriverInfo;
    @BindView(R.id.bottom_sheet)
    LinearLayout bottomSheet;
    @BindView(R.id.order_title)
    TextView orderTitle;
    @BindView(R.id.line_big)
    View lineBig;
    @BindView(R.id.line_cz)
    View lineCz;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ll_order_big)
    LinearLayout llOrderBig;
    @BindView(R.id.ll_order_cz)
    LinearLayout llOrderCz;
    @BindView(R.id.order_bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.bottom_status)
    CardView bottomStatus;
    @BindView(R.id.tv_unread_red_point)
    TextView tvUnreadRedPoint;
    /**
     * 时间
     */
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * 车型
     */
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    /**
     * 搬出地址名称
     */
    @BindView(R.id.tv_address1)
    TextView tvAddress1;
    /**
     * 搬出楼层
     */
    @BindView(R.id.tv_floor1)
    TextView tvFloor1;
    /**
     * 搬入地址列表
     */
    @BindView(R.id.ll_move_in_address)
    LinearLayout llMoveInAddress;
    /**
     * 总价
     */
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * 价格明细
     */
    @BindView(R.id.rl_detail_price)
    RelativeLayout rlPriceDetails;
    /**
     * 支付方式
     */
    @BindView(R.id.tv_pay_method)
    TextView tvPayMethod;
    /**
     * 备注
     */
    @BindView(R.id.tv_note)
    TextView tvNote;
    /**
     * 订单编号
     */
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_lable1)
    TextView tvLable1;
    @BindView(R.id.tv_order_big_content)
    TextView tvOrderBigContent;
    @BindView(R.id.tv_order_cz_content)
    TextView tvOrderCzContent;
    @BindView(R.id.tv_order_id_lable)
    TextView tvOrderIdLable;
    @BindView(R.id.tv_order_status_title)
    TextView tvOrderStatusTitle;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.textView)
    TextView textView;

    @BindView(R.id.tv_action1)
    TextView tvAction1;
    @BindView(R.id.tv_action2)
    TextView tvAction2;
    @BindView(R.id.tv_action3)
    TextView tvAction3;

    /**
     * Created in drawRoute and then moved by updateDriverLocation, so a route must be drawn before
     * any driver position is applied.
     */
    private DriverRouteOverlay driverRouteOverlay;

    Context activityContext;
    private Unbinder unbinder;
    private String orderNum;
    /**
     * Replaced by every successful response; all render methods read the current value instead of
     * taking it as a parameter.
     */
    OrderInfoBean orderInfo;
    /**
     * Drives the "已等待" waiting clock while the order waits for dispatch; at most one exists, and
     * it is cancelled in onDestroy.
     */
    private CountUpTimer countUpTimer;
    private RealTimeInfoWindow realTimeInfoWindow;
    CancelOrderDialog cancelOrderDialog = new CancelOrderDialog();
    private AMap aMap;
    private RouteSearch routeSearch;
    /**
     * The single status bubble at the driver's position; it is removed before each redraw so that
     * only one is on the map.
     */
    private Marker statusMarker;
    /**
     * The last order flag that was rendered. It starts at 0, so the first response with a non-zero
     * flag always counts as a change.
     */
    private int lastOrderFlag = 0;
    /**
     * True until the first response is rendered; it makes fillOrderDetails and drawRoute run once
     * only.
     */
    private boolean firstLoad = true;
    private boolean driverInfoShown = true;
    BottomSheetBehavior bottomSheetBehavior;
    /**
     * Bottom padding in pixels for map zooms, so that routes and the driver are framed above the
     * bottom sheet's peek area; it is set after the bottom card is laid out.
     */
    private int mapPeekOffset = 0;
    /**
     * Driving distance in meters from the driver to the last address, written by
     * onDistanceSearched; 0 means no result has arrived yet.
     */
    private float driverDistance = 0f;
    private DistanceSearch distanceSearch;
    /**
     * Shared query: drawRoute sets its destination to the last address, and updateDriverLocation
     * sets its origin to the driver and submits it.
     */
    DistanceSearch.DistanceQuery distanceQuery = new DistanceSearch.DistanceQuery();
    private boolean flagUnused = false;
    /**
     * Holds the pending 10-second poll timer so that onDestroy and the next tick can dispose it.
     */
    private Disposable pollDisposable;

    /**
     * Passes the order number as a String extra. The complaint and price-detail screens parse it
     * with Integer.parseInt, so it must be numeric.
     */
    public static void startOrderDetail(Context context, String orderNum) {
        Intent intent = new Intent();
        intent.setClass(context, CommonMovingOrderDetailActivity.class);
        intent.putExtra("orderNum", orderNum);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_common_order_detail_new);
        activityContext = this;
        // Views must be bound before any of the setup below touches them.
        unbinder = ButterKnife.bind(this);
        // Registers for CommonEventBean, which carries the time picked in the change-time dialog;
        // it is unregistered in onDestroy.
        EventBus.getDefault().register(this);

        orderNum = getIntent().getStringExtra("orderNum");
        if (TextUtils.isEmpty(orderNum)) {
            finish();
        }
        tvCenter.setVisibility(View.VISIBLE);
        ivCenter.setVisibility(View.GONE);
        tvCenter.setText("订单详情");
        tvLeft.setVisibility(View.GONE);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.icon_back1);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("投诉");
        ivRight.setVisibility(View.GONE);

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activityContext, ComplaintActivity.class);
                // The complaint screen receives the order number as an int, so a non-numeric
                // number throws here.
                intent.putExtra("orderNum", Integer.parseInt(orderNum));
                startActivity(intent);
            }
        });

        Drawable drawable = activityContext.getResources().getDrawable(R.drawable.ic_yanz);
        // Bounds must be set by hand because setCompoundDrawables, unlike its WithIntrinsicBounds
        // form, draws nothing without them.
        drawable.setBounds(0, 0, AndroidUtils.dpToPx(activityContext, 10), AndroidUtils.dpToPx(activityContext, 10));
        drawable.setTint(Color.parseColor("#666666"));
        tvProPhone.setCompoundDrawables(drawable, null, null, null);

        //get the bottom sheet view
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // With hiding disabled, the sheet can't be swiped away entirely; its peek height is set
        // later in refreshOrder.
        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        tvRefesh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A manual refresh passes isPoll false, so it renders once without starting a
                // second timer chain; any chain already running carries on.
                requestOrderInfo(false);
            }
        });
        // The tip bar stays hidden until a completed order needs payment or an evaluation, as
        // decided in updateStatusMarker.
        llTipBar.setVisibility(View.GONE);

        // MapView needs its onCreate call before getMap returns a usable map; the pause, resume,
        // save and destroy calls below follow the same rule.
        mapview.onCreate(savedInstanceState);
        aMap = mapview.getMap();

        realTimeInfoWindow = new RealTimeInfoWindow(this);
        aMap.setInfoWindowAdapter(realTimeInfoWindow);

        //距离计算
        distanceSearch = new DistanceSearch(this);
        // Results arrive in onDistanceSearched, which keeps the driver-to-destination distance.
        distanceSearch.setDistanceSearchListener(this);


        //发起请求
        requestOrderInfo(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapview.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Stops the waiting-clock ticks so that they no longer write to unbound views.
        if (countUpTimer != null) {
            countUpTimer.cancel();
        }
        // Disposes the pending 10-second poll so that no request is fired after the screen is
        // gone.
        if (pollDisposable != null && !pollDisposable.isDisposed()) {
            pollDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(CommonEventBean event) {
        // Type 18 is the event posted by the change-time dialog listener; its bundle holds the
        // picked time under "transtime".
        if (event.getType() == 18) {
            Bundle bundle = event.getBundle();
            long time = bundle.getLong("transtime");
            //发起请求
            DataRequester.getInstance(activityContext).changeTransTime(new HttpCallbackListener<JsonResultDataBaseBean<HashMap<String, String>>>() {

                @Override
                public void onResponse(Bundle bundle, String taskName, JsonResultDataBaseBean<HashMap<String, String>> results) {
                    Toast.makeText(activityContext, "修改成功！", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onError(Bundle bundle, String taskName, int type, String errCode, String errDescription, Exception exception) {
                    Toast.makeText(activityContext, "修改失败，请稍后重试！", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onComplete(Bundle bundle, String taskName, boolean isLoading) {
                }

            }, orderNum, time);
        }

    }

    @Override
    protected void onPause() {
        mapview.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapview.onResume();
        super.onResume();
    }

    /**
     * Resets the configuration to its defaults on each call. This includes a font scale of 1, so
     * text sizes ignore the system font-size setting.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapview.onSaveInstanceState(outState);
    }

    /**
     * Renders the latest orderInfo and decides whether to poll again. Static parts are filled
     * once. Status-dependent parts are redrawn when the flag changes, and on every response once
     * the flag is 5000 or more. The driver position is refreshed on every response that has a
     * driver.
     */
    private void refreshOrder(boolean isPoll) {
        // order detail changed
        if (isFinishing() || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        if (firstLoad) {
            fillOrderDetails();
            firstLoad = false;
            // The route must be drawn before updateDriverLocation below, because drawRoute creates
            // driverRouteOverlay.
            drawRoute(orderInfo.getPoiList());
        }
        int orderFlag = orderInfo.getOrderFlag();
        OrderInfoBean.OrderStatusBean status = orderInfo.getOrderStatus();

        if (orderFlag != lastOrderFlag) {
            lastOrderFlag = orderFlag;
            showDispatchStatus(orderFlag);
            showDriverInfo(orderFlag);
            updateActionsForStatus(status, orderFlag);
            // The bottom card's height is known only after layout, so the peek height is set in a
            // one-shot layout listener.
            bottomStatus.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    bottomStatus.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    // Example: at density 2 with a 200px card, peek = 192 + 200 = 392px, and
                    // mapPeekOffset = 392 - 90 = 302px.
                    int peekHeight = AndroidUtils.dpToPx(activityContext, 96) + bottomStatus.getMeasuredHeight();
                    mapPeekOffset = peekHeight - AndroidUtils.dpToPx(activityContext, 45);
                    bottomSheetBehavior.setPeekHeight(peekHeight);
                }
            });
        } else if (orderFlag >= 5000) {
            showDispatchStatus(orderFlag);
            updateActionsForStatus(status, orderFlag);
        }
        if (orderInfo.getDriverInfo() != null && orderInfo.getDid() > 0) {
            updateDriverLocation(orderInfo.getDriverInfo(), orderFlag);

            // Polling stops once the flag passes 5000, or at 5000 when nothing is left to pay or
            // evaluate. It also stops for one-off requests, which never start a chain.
            if (orderFlag > 5000 || (orderFlag == 5000 && status.getIsNeedPay() == 0 && status.getIsNeedComment()
                    == 0)
                    || !isPoll) {
                return;
            }
            // With a driver assigned, the order is re-requested every 10 seconds. The disposable
            // is kept in pollDisposable so that onDestroy can cancel it.
            Observable.timer(10, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                @Override
                public void onComplete() {
                    if (pollDisposable != null && !pollDisposable.isDisposed()) {
                        pollDisposable.dispose();
                    }
                    requestOrderInfo(true);
                }

                @Override
                public void onSubscribe(Disposable d) {
                    pollDisposable = d;
                }

                @Override
                public void onError(Throwable e) {
                    if (pollDisposable != null && !pollDisposable.isDisposed()) {
                        pollDisposable.dispose();
                    }
                }

                @Override
                public void onNext(Long aLong) {

                }
            });
        } else if (!isPoll) {
            return;
        } else {
            // This shorter timer keeps its disposable only in a local field, not in
            // pollDisposable.
            Observable.timer(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                Disposable disposable;

                @Override
                public void onComplete() {
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                    requestOrderInfo(true);
                }

                @Override
                public void onSubscribe(Disposable d) {
                    disposable = d;
                }

                @Override
                public void onError(Throwable e) {
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }

                @Override
                public void onNext(Long aLong) {

                }
            });
        }
    }

    /**
     * Fetches the order by orderNum and hands it to refreshOrder. Either a missing payload or a
     * network error shows a toast and closes the screen, so a failed poll also ends the screen.
     */
    private synchronized void requestOrderInfo(boolean isPoll) {
        DataRequester.getInstance(activityContext).getOrderInfo(new HttpCallbackListener<JsonResultDataBaseBean<OrderInfoBean>>() {
            @Override
            public void onResponse(Bundle bundle, String taskName, JsonResultDataBaseBean<OrderInfoBean> results) {

                orderInfo = results.getData();
                if (orderInfo == null) {
                    Toast.makeText(activityContext, "获取订单信息失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    refreshOrder(isPoll);
                }
            }

            @Override
            public void onComplete(Bundle bundle, String taskName, boolean isLoading) {

            }

            @Override
            public void onError(Bundle bundle, String taskName, int type, String errCode, String errDescription, Exception exception) {
                Toast.makeText(activityContext, "获取订单信息失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                finish();
            }
        }, orderNum);
    }

    /**
     * 显示司机信息
     *
     * @param orderFlag 订单状态
     */
    private void showDriverInfo(int orderFlag) {
        // The driver card is shown only when driver info exists and the driver id is positive,
        // matching the check that refreshOrder uses before moving the driver marker.
        OrderInfoBean.DriverInfoBean driverInfo = orderInfo.getDriverInfo();
        if (driverInfo != null && orderInfo.getDid() > 0) {
            if (driverInfoShown) {

                tipOne.setVisibility(View.VISIBLE);
                tipTwo.setVisibility(View.VISIBLE);
                rldriverInfo.setVisibility(View.VISIBLE);
                List<String> lables = driverInfo.getLables();
                if (lables != null) {
                    try {
                        // The level comes from index 0 and the service count from index 2. A list
                        // that is too short throws, and the catch leaves the texts as they were.
                        driverLevel.setText(lables.get(0));
                        driverServiceNum.setText(lables.get(2));
                    } catch (Exception e) {
                    }
                }

                ImageLoad.loadImage(activityContext, driverInfo.getPicture(), new ImageLoad.OnDownLoadBitmap() {
                    @Override
                    public void onDownLoadBitmap(Bitmap bitmap) {
                        driverInfoIm.setImageBitmap(bitmap);
                    }
                });
                driverInfoName.setText(driverInfo.getName());
                driverInfoCarnum.setText(driverInfo.getCarNum());
            }
            // Flags below 5000 hide the status line and show the privacy tip about a masked
            // number. From 5000 on, the status line returns and both tips are hidden.
            if (orderFlag < 5000) {
                info.setVisibility(View.GONE);
                tipPhone.setText("对司机隐藏您的真实号码，请注意接听北京联通的来电。");
            } else {
                info.setVisibility(View.VISIBLE);
                tipOne.setVisibility(View.GONE);
                tipTwo.setVisibility(View.GONE);
            }

        } else {
            tipOne.setVisibility(View.GONE);
            tipTwo.setVisibility(View.GONE);
            rldriverInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the three action buttons from the order flag. The range checks run first and the
     * exact-value switch last. Flags 1501–2999 get the modify layout, 1500 and 3000–4600 get their
     * switch cases, and 5000 depends on the pay and evaluate flags.
     */
    private void updateActionsForStatus(OrderInfoBean.OrderStatusBean status, int orderFlag) {
        if (orderFlag > 5000) {
            //已完成
            showCompletedActions();
        }
        // This range covers the dispatch-wait flags, including 2200 and 2300, which have no case
        // of their own below.
        if (orderFlag > 1500 && orderFlag < 3000) {
            updateActionsForModify(status);
        }

        switch (orderFlag) {
            case 1500:
                showCancelAndPayActions();
                break;
            case 3000:
                //已经接单
                showCancelAndCallActions();
                break;
            case 3300:
                // 已出发
                showCancelableActions();
                break;
            case 4000:
                // 已到达搬出地址
                showDefaultActions();
                break;
            case 4150:
                // 前往搬入地
                showCallOnlyActions();
                break;
            case 4600:
                // 到达目的地
                showCallDriverActions();
                break;
            case 5000:
                // completed
                if (status.getIsNeedPay() == 1) {
                    showPayActions();
                } else if (status.getIsNeedComment() == 1) {
                    showEvaluateActions();
                } else {
                    showFlagTimeStatus();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Before a driver is confirmed, cancelling goes straight to the cancel request (directCancel
     * true). The middle button appears only when the server allows a time change (modifyTimeabled
     * == 1).
     */
    private void updateActionsForModify(OrderInfoBean.OrderStatusBean status) {
        tvAction1.setVisibility(View.VISIBLE);
        tvAction2.setVisibility(View.GONE);
        tvAction3.setVisibility(View.VISIBLE);
        if (status != null && status.getModifyTimeabled() == 1) {
            tvAction2.setVisibility(View.VISIBLE);
            tvAction1.setText("取消订单");
            tvAction2.setText("联系客服");
            tvAction3.setText("修改时间");
            setCancelClickListener(tvAction1, true);
            setCallClickListener(tvAction2, false);
            setChangeTimeClickListener(tvAction3);
        } else {
            tvAction1.setText("取消订单");
            tvAction3.setText("联系客服");
            setCancelClickListener(tvAction1, true);
            setCallClickListener(tvAction3, false);
        }
    }

    private void showFlagTimeStatus() {
        tvAction1.setVisibility(View.GONE);
        tvAction2.setVisibility(View.GONE);
        tvAction3.setVisibility(View.VISIBLE);
        tvAction3.setText("联系客服");
        setCallClickListener(tvAction3, false);
        llTipBar.setVisibility(View.GONE);
        // Replaces the status line with the server's flag time.
        info.setText(orderInfo.getFlagTime());
    }

    private void showCompletedActions() {
        tvAction1.setVisibility(View.GONE);
        tvAction2.setVisibility(View.GONE);
        tvAction3.setVisibility(View.VISIBLE);
        tvAction3.setText("联系客服");
        setCallClickListener(tvAction3, false);
        llTipBar.setVisibility(View.GONE);
        // A completed order has no driver to follow, so the status bubble is taken off the map.
        if (statusMarker != null) {
            statusMarker.remove();
            statusMarker = null;
        }
    }

    private void showCancelableActions() {
        tvAction1.setVisibility(View.VISIBLE);
        tvAction2.setVisibility(View.VISIBLE);
        tvAction3.setVisibility(View.VISIBLE);
        tvAction1.setText("取消订单");
        tvAction2.setText("联系客服");
        tvAction3.setText("联系司机");
        // After a driver is assigned, cancelling opens the separate cancel screen (directCancel
        // false) instead of cancelling at once.
        setCancelClickListener(tvAction1, false);
        setCallClickListener(tvAction2, false);
        setCallClickListener(tvAction3, true);
    }

    private void showDefaultActions() {
        tvAction1.setVisibility(View.VISIBLE);
        tvAction2.setVisibility(View.VISIBLE);
        tvAction3.setVisibility(View.VISIBLE);
        tvAction1.setText("取消订单");
        tvAction2.setText("联系客服");
        tvAction3.setText("联系司机");
        setCancelClickListener(tvAction1, false);
        setCallClickListener(tvAction2, false);
        setCallClickListener(tvAction3, true);
    }

    /**
     * 到达目的地时行为
     */
    private void showCallDriverActions() {
        tvAction1.setVisibility(View.GONE);
        tvAction2.setVisibility(View.VISIBLE);
        tvAction3.setVisibility(View.VISIBLE);
        tvAction2.setText("联系客服");
        tvAction3.setText("联系司机");
        setCallClickListener(tvAction2, false);
        setCallClickListener(tvAction3, true);
    }

    /**
     * 司机开始运输时，用户可以联系司机
     */
    private void showCallOnlyActions() {
        tvAction1.setVisibility(View.GONE);
        tvAction2.setVisibility(View.VISIBLE);
        tvAction3.setVisibility(View.VISIBLE);
        tvAction2.setText("联系客服");
        tvAction3.setText("联系司机");
        setCallClickListener(tvAction2, false);
        setCallClickListener(tvAction3, true);
    }

    private void showCancelAndCallActions() {
        tvAction1.setVisibility(View.VISIBLE);
        tvAction2.setVisibility(View.VISIBLE);
        tvAction3.setVisibility(View.VISIBLE);
        tvAction1.setText("取消订单");
        tvAction2.setText("联系客服");
        tvAction3.setText("联系司机");
        setCancelClickListener(tvAction1, false);
        setCallClickListener(tvAction2, false);
        setCallClickListener(tvAction3, true);
    }

    private void showCancelAndPayActions() {
        tvAction1.setVisibility(View.VISIBLE);
        tvAction2.setVisibility(View.VISIBLE);
        tvAction3.setVisibility(View.VISIBLE);
        tvAction1.setText("取消订单");
        tvAction2.setText("联系客服");
        tvAction3.setText("立即支付");
        // Unpaid orders at flag 1500 can still be cancelled directly.
        setCancelClickListener(tvAction1, true);
        setCallClickListener(tvAction2, false);
        setPayClickListener(tvAction3);
    }

    private void showPayActions() {
        tvAction1.setVisibility(View.VISIBLE);
        tvAction2.setVisibility(View.GONE);
        tvAction3.setVisibility(View.VISIBLE);
        tvAction1.setText("联系客服");
        tvAction3.setText("立即支付");
        setCallClickListener(tvAction1, false);
        setPayClickListener(tvAction3);
    }

    private void showEvaluateActions() {
        tvAction1.setVisibility(View.GONE);
        tvAction2.setVisibility(View.VISIBLE);
        tvAction3.setVisibility(View.VISIBLE);
        tvAction2.setText("联系客服");
        tvAction3.setText("立即评价");
        setCallClickListener(tvAction2, false);
        setEvaluateClickListener(tvAction3);
    }

    /**
     * Two call modes. With isAnonymous true, the driver is called through a per-order virtual
     * number fetched from the server. Otherwise a fixed customer-service number is dialled.
     */
    private void setCallClickListener(TextView textView, final boolean isAnonymous) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAnonymous) {
                    //发起请求
                    DataRequester.getInstance(activityContext).getVirtualPhone(new HttpCallbackListener<JsonResultDataBaseBean<VirtualPhoneResultBean>>() {

                        @Override
                        public void onResponse(Bundle bundle, String taskName, JsonResultDataBaseBean<VirtualPhoneResultBean> results) {
                            VirtualPhoneResultBean resultBean = results.getData();
                            // An empty or missing virtual number is treated the same as a network
                            // failure.
                            if (resultBean != null && !TextUtils.isEmpty(resultBean.getTelX())) {
                                AndroidUtils.callPhone(activityContext, resultBean.getTelX());
                            } else {
                                Toast.makeText(activityContext, "当前网络异常，请重新拨打", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onComplete(Bundle bundle, String taskName, boolean isLoading) {

                        }

                        @Override
                        public void onError(Bundle bundle, String taskName, int type, String errCode, String errDescription, Exception exception) {
                            Toast.makeText(activityContext, "当前网络异常，请重新拨打", Toast.LENGTH_LONG).show();
                        }

                    }, orderNum, 0);

                } else {
                    AndroidUtils.callPhone(activityContext, "4000000000");
                }
            }
        });
    }

    private void setEvaluateClickListener(TextView textView) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(activityContext, EvaluateOrder2Activity.class);
                // The evaluation screen takes the order number as an int, and its result returns
                // under REQUEST_CODE_EVALUATE.
                intent2.putExtra("orderNum", Integer.parseInt(orderInfo.getOrderNum()));
                startActivityForResult(intent2, REQUEST_CODE_EVALUATE);

            }
        });
    }

    /**
     * Loads the cancel tips from the server first. If the tips are empty, no dialog is shown and
     * the tap does nothing. Only a dialog selection of type 1 continues.
     */
    private void setCancelClickListener(TextView textView, final boolean directCancel) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataRequester.getInstance(activityContext).getCancelTips(new HttpCallbackListener<JsonResultDataBaseBean<HashMap<String, String>>>() {
                    @Override
                    public void onResponse(Bundle bundle, String taskName, JsonResultDataBaseBean<HashMap<String, String>> results) {
                        HashMap<String, String> dateBean = results.getData();

                        if (TextUtils.isEmpty(dateBean.get("tips"))) {
                            return;
                        }
                        cancelOrderDialog = CancelOrderDialog.newInstance(dateBean.get("tips"));
                        cancelOrderDialog.setOnAction(new CancelOrderDialog.OnAction() {
                            @Override
                            public void onSelect(int type) {
                                if (type != 1) {
                                    return;
                                }
                                if (directCancel) {
                                    RequestParams params = new RequestParams();
                                    // The number is appended to an empty String, so the parameter
                                    // is sent as a string.
                                    params.put("orderNum", orderInfo.getOrderNum() + "");
                                    RequestController.getInstance().cancelOrder((Activity) activityContext, new RequestController.OnResponse() {
                                        @Override
                                        public void onSuccessRespose(String response) {
                                            // Tells order-list screens to reload, then refreshes
                                            // this order once without starting a poll.
                                            EventBus.getDefault().post(new ReloadOrderListEventBean(0));
                                            requestOrderInfo( false);
                                        }

                                        @Override
                                        public void onErrorResponse(int errCode, String msg) {
                                            Toast.makeText(activityContext, "取消失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                                        }
                                    }, params, "OrderListAdapter");
                                } else {
                                    // The indirect path leaves cancellation, and any later
                                    // refresh, to the separate cancel screen.
                                    NewCancelOrderActivity.start((Activity) activityContext, orderInfo.getOrderNum(), 1);
                                }

                            }

                        });
                        cancelOrderDialog.show(getSupportFragmentManager(), "CancelOrderDialog");
                    }

                    @Override
                    public void onComplete(Bundle bundle, String taskName, boolean isLoading) {
                    }

                    @Override
                    public void onError(Bundle bundle, String taskName, int type, String errCode, String errDescription, Exception exception) {
                    }
                }, orderInfo.getOrderNum());

            }
        });
    }

    private void setChangeTimeClickListener(TextView textView) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the vlan value of each address in list order for the time-picker
                // dialog.
                ArrayList<Integer> vlans = new ArrayList<>();
                for (BRPoi poi : orderInfo.getPoiList()) {
                    vlans.add(poi.getVlan());
                }
                ChangeTimeWheelDialogFragment changeTimeWheelDialogFragment = ChangeTimeWheelDialogFragment.newInstance(
                        DateConverUtils.dateToUnixSeconds(orderInfo.getTransTime(), "yyyy-MM-dd HH:mm:ss"), orderInfo.getOrderType(),
                        orderInfo.getCarType(), orderInfo.getOrderCity(), vlans, orderInfo.getDisabledReset());
                changeTimeWheelDialogFragment.show(getSupportFragmentManager(), UUID.randomUUID().toString());
                // The picked time goes to onEventMainThread as event type 18.
                changeTimeWheelDialogFragment.setDismissListener(new ChangeTimeWheelDialogFragment.OnTimeWheelDialogDissmiss() {
                    @Override
                    public void onTimeSelected(String timestamp, int isConfirm) {
                        Bundle bundle = new Bundle();
                        // The timestamp string must parse as a long, or this throws.
                        bundle.putLong("transtime", Long.parseLong(timestamp));
                        EventBus.getDefault().post(new CommonEventBean(18, bundle));
                    }
                });
            }
        });
    }

    private void setPayClickListener(TextView textView) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 立即支付
                SelectPayWayPayDialog.showPayDialog(CommonMovingOrderDetailActivity.this, getWindow().getDecorView(), orderInfo.getOrderNum(), new IPayMethodCallBack() {
                    @Override
                    public void callback(int resultCode, String result) {
                        // The result text is always shown. Code 1 reloads the order so the buttons
                        // leave the pay state, and code 2 adds a network-error toast.
                        CommonUtils.showToast(result);
                        if (resultCode == 1) {
                            requestOrderInfo(false);
                        } else if (resultCode == 2) {
                            CommonUtils.showToast("网络错误,请重试");
                        }
                    }

                });
            }
        });
    }

    /**
     * Fills the parts of the page that do not follow the status. It runs once, on the first
     * response. Address 0 is the move-out address, and every later address gets a numbered move-in
     * row (搬入地址1, 搬入地址2, …).
     */
    private void fillOrderDetails() {
        tvTime.setText(orderInfo.getTransTime());
        tvCarType.setText(orderInfo.getCarTypeName());
        // Reading index 0 assumes the address list is non-empty.
        tvAddress1.setText(orderInfo.getPoiList().get(0).getDeliverAddress());
        tvFloor1.setText(orderInfo.getPoiList().get(0).getStairs_num_desc());

        LayoutInflater inflater = LayoutInflater.from(activityContext);

        llMoveInAddress.removeAllViews();
        for (int i = 1; i < orderInfo.getPoiList().size(); i++) {
            BRPoi poi = orderInfo.getPoiList().get(i);
            View root = inflater.inflate(R.layout.order_detail_page_address_item, null);
            TextView tvName = root.findViewById(R.id.tv_move_in_address_name);
            TextView tvAddr = root.findViewById(R.id.tv_move_in_address);
            TextView tvFloor = root.findViewById(R.id.tv_move_in_floor);

            tvName.setText("搬入地址" + i);
            tvAddr.setText(poi.getDeliverAddress());
            tvFloor.setText(poi.getStairs_num_desc());
            llMoveInAddress.addView(root);
        }

        // Example: needPay 300 and pay 100 give "300元 (已付100元)".
        tvPrice.setText(orderInfo.getNeedPay() + "元 (已付" + orderInfo.getPay() + "元)");
        tvPayMethod.setText(orderInfo.getPayInfo().getName());

        tvNote.setText(orderInfo.getRemark());
        tvOrderId.setText(orderInfo.getOrderNum());

        rlPriceDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderCoastDetailActivity.start(CommonMovingOrderDetailActivity.this, Integer.parseInt(orderNum));
            }
        });

        // The optional sections stay hidden unless their text is present. Because this runs once,
        // they are never hidden again.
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

    }

    /**
     * Sets the status title and line. For flags 1501–2100, within 180 seconds of payment, a live
     * waiting clock runs. After that window, a fixed waiting text is shown instead, with a night
     * variant when isNightNoCar is 1. Flags 2200 and 2300 have fixed texts, and every other flag
     * uses the server's description.
     */
    private void showDispatchStatus(int orderFlag) {
        long waitSeconds = 180; // 等待时间长度
        // Seconds since the payment time. The absolute value keeps a clock skew from giving a
        // negative interval.
        long payInterval = Math.abs(System.currentTimeMillis() / 1000 - orderInfo.getPayTime());
        if (orderFlag > 1500 && orderFlag <= 2100) {
            if (payInterval < waitSeconds) {
                if (countUpTimer == null) {
                    // Starts from the time already waited and runs up to 180000 ms in 1000 ms
                    // steps; a timer that is already running is reused.
                    countUpTimer = new CountUpTimer(payInterval, waitSeconds * 1000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // One second is added to the value passed in before it is shown as
                            // whole seconds.
                            millisUntilFinished += 1000;
                            long seconds = millisUntilFinished / 1000;
                            LogUtils.debug("ordertag", "执行的秒数为" + seconds);
                            int orderFlag = orderInfo.getOrderFlag();

                            // The flag is read again on every tick, so a dispatch that happens
                            // during polling stops the clock.
                            if (orderFlag > 1500 && orderFlag <= 2100 && seconds < waitSeconds) {
                                tvOrderStatusTitle.setText("正在为您安排司机");
                                SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
                                spannableBuilder.append("已等待");
                                StringBuilder stringBuilder = formatCountdown(seconds);
                                spannableBuilder.append(stringBuilder);

                                // The span starts at offset 3, the length of "已等待", so only the
                                // time digits are coloured.
                                spannableBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FC7D92")), 3, 3 + stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                info.setText(spannableBuilder);
                            } else {
                                if (countUpTimer != null) {
                                    countUpTimer.cancel();
                                }
                            }
                        }

                        @Override
                        public void onFinish() {
                            // The timer is cleared only while the screen is alive, so a later
                            // dispatch state can create a new one.
                            if (!isFinishing() && !getSupportFragmentManager().isDestroyed()) {
                                countUpTimer.cancel();
                                countUpTimer = null;
                            }
                        }

                    };

                    countUpTimer.start();
                }
            } else if (orderInfo.getIsNightNoCar() == 1) {
                tvOrderStatusTitle.setText("待分配司机");
                info.setText("当前下单时间活跃司机较少，一般早7:00后接单率更高，请您耐心等待。");
            } else {
                tvOrderStatusTitle.setText("待分配司机");
                info.setText("正在全力为您安排，为不影响您的行程，将在1小时内告知您预约结果，感谢您的耐心等待.");
            }
        } else if (orderFlag == 2200) {
            tvOrderStatusTitle.setText("已有司机接单");
            info.setText("已有2名司机接单，正在为您选择～");
        } else if (orderFlag == 2300) {
            if (orderInfo.getIsNightNoCar() == 1) {
                tvOrderStatusTitle.setText("待分配司机");
                info.setText("当前下单时间活跃司机较少，一般早7:00后接单率更高，请您耐心等待。");
            } else {
                tvOrderStatusTitle.setText("待分配司机");
                info.setText("正在全力为您安排，为不影响您的行程，将在1小时内告知您预约结果，感谢您的耐心等待.");
            }
        } else {
            tvOrderStatusTitle.setText(orderInfo.getOrderStatus().getDesc());
            info.setText(orderInfo.getOrderStatus().getSubDesc());
        }
    }

    /**
     * Formats seconds as mm:ss with zero padding. Example: 75 → minutePart 1, secondsPart 15 →
     * "01:15"; 65 → "01:05"; 7 → "00:07".
     */
    private StringBuilder formatCountdown(long seconds) {
        StringBuilder stringBuilder = new StringBuilder();
        long minutePart = seconds / 60;
        if (minutePart > 0) {
            long secondsPart = seconds - minutePart * 60;
            if (secondsPart >= 10) {
                stringBuilder.append("0" + minutePart + ":" + secondsPart);

            } else {
                stringBuilder.append("0" + minutePart + ":0" + secondsPart);

            }
        } else {
            if (seconds >= 10) {
                stringBuilder.append("00:" + seconds);
            } else {
                stringBuilder.append("00:0" + seconds);
            }

        }
        return stringBuilder;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_EVALUATE && resultCode == Activity.RESULT_OK) {
            requestOrderInfo(false);
            // Offers the app-rating dialog after a successful evaluation; its action opens the
            // app's store page.
            showEvaluationDialog();
        } else if (requestCode == ROUTE_STRATEGY && resultCode == Activity.RESULT_OK) {
            requestOrderInfo(false);
        }
    }

    public void showEvaluationDialog() {
        EvaluationAppDialogFragment fragment = new EvaluationAppDialogFragment();
        fragment.show(getSupportFragmentManager(), "evaluationapp");
        fragment.setAction(new EvaluationAppDialogFragment.OnAction() {
            @Override
            public void onAction(int action) {
                GoToScoreUtils.goToMarket(activityContext, getApplication().getPackageName());
            }
        });
    }

    private Marker addMarker(BitmapDescriptor bitmapDescriptor, LatLng position) {
        MarkerOptions options = new MarkerOptions();
        options.position(position);
        options.draggable(false);
        options.icon(bitmapDescriptor);
        options.setFlat(false);
        return aMap.addMarker(options);
    }

    /**
     * The anchor (1,1) pins the icon's bottom-right corner to the position. If the icon fails to
     * load, the descriptor is null. The info window is enabled so that updateStatusMarker can open
     * the bubble.
     */
    private Marker addInfoMarker(LatLng position, String title, String snippet, boolean markerEnable) {
        BitmapDescriptor descriptor;
        try {
            descriptor = BitmapDescriptorFactory.fromResource(R.drawable.sijifenpei_xiaomian);
        } catch (Exception e) {
            e.printStackTrace();
            descriptor = null;
        }
        return aMap.addMarker(new MarkerOptions()
                .anchor(1, 1)
                .position(position)
                .title(title)
                .snippet(snippet)
                .icon(descriptor).infoWindowEnable(true));
    }

    @Override
    public void onDistanceSearched(DistanceResult distanceResult, int i) {
        // 1000 is the map SDK's success code. The first result is the only one, because the query
        // has a single origin.
        if (i == 1000) {
            List<DistanceItem> distanceItemlist = distanceResult.getDistanceResults();
            driverDistance = distanceItemlist.get(0).getDistance();
        }
    }

    /**
     * Puts start, waypoint and end markers on the map and requests a driving route through every
     * address in order. It also sets the destination of the distance query. Fewer than two
     * addresses leave the map empty and the overlay unset.
     */
    private void drawRoute(List<BRPoi> pois) {
        if (pois == null || pois.size() < 2) {
            return;
        }
        List<LatLonPoint> points = new ArrayList<>();

        int size = pois.size();
        List<LatLonPoint> midPoints = new ArrayList<>();
        for (int i = 0; i < size; i++) {

            BRPoi poi = pois.get(i);
            // Every address except the first and the last becomes a waypoint. Example: with 4
            // addresses, indices 1 and 2 are waypoints.
            if (i != 0 && i != size - 1) {
                midPoints.add(LocationTransFromUtils.toAmapLatLonPoint(activityContext, poi.getDeliverLat(), poi.getDeliverLng()));
            }
            points.add(LocationTransFromUtils.toAmapLatLonPoint(activityContext, poi.getDeliverLat(), poi.getDeliverLng()));
        }
        // 获取起点

        LatLng startLatLng = LocationTransFromUtils.toAmapLatLng(activityContext, pois.get(0).getDeliverLat(), pois.get(0).getDeliverLng());
        addMarker(BitmapDescriptorFactory.fromResource(R.drawable.mark_start), startLatLng);
        //  获取中间点
        for (int i = 0; i < midPoints.size(); i++) {
            LatLng latLng = LocationTransFromUtils.toAmapLatLng(activityContext, midPoints.get(i).getLatitude(), midPoints.get(i).getLongitude());
            addMarker(BitmapDescriptorFactory.fromResource(R.drawable.midpoint), latLng);
        }
        // 获取终点，最后一个点
        final LatLng endLatLng = LocationTransFromUtils.toAmapLatLng(activityContext, pois.get(pois.size() - 1).getDeliverLat(), pois.get(pois.size() - 1).getDeliverLng());
        addMarker(BitmapDescriptorFactory.fromResource(R.drawable.mark_end), endLatLng);

        //距离计算的终点设置
        LatLonPoint endPoint = LocationTransFromUtils.toAmapLatLonPoint(activityContext, pois.get(pois.size() - 1).getDeliverLat(), pois.get(pois.size() - 1).getDeliverLng());
        distanceQuery.setDestination(endPoint);

        RouteSearch routeSearch = new RouteSearch(this);
        // Kept in a field so that updateDriverLocation can move the driver icon along this start
        // and end.
        driverRouteOverlay = new DriverRouteOverlay(aMap);
        driverRouteOverlay.setStartPoint(startLatLng);
        driverRouteOverlay.setEndPoint(endLatLng);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int code) {
                if (driveRouteResult == null || code != 1000) {
                    Toast.makeText(activityContext, "路线规划失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the first returned path is drawn; its own node and waypoint icons are
                // hidden because markers were already added above.
                DrivePath drivePath = driveRouteResult.getPaths().get(0);
                DrivingRouteOverlay drivingRouteOverlay = new
                        DrivingRouteOverlay(activityContext, aMap, drivePath, driveRouteResult.getStartPos(),
                        driveRouteResult.getTargetPos(), midPoints);
                drivingRouteOverlay.setNodeIconVisibility(false);
                drivingRouteOverlay.setThroughPointIconVisibility(false);
                drivingRouteOverlay.addToMap();
                // The extra 100px keeps the route clear of the sheet's peek area as well as the
                // offset measured in refreshOrder.
                drivingRouteOverlay.zoomToSpan(mapPeekOffset + 100);

            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) { }

            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) { }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) { }
        });

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(points.get(0),
                points.get(points.size() - 1));
        RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(fromAndTo,
                0, midPoints, null, "");
        routeSearch.calculateDriveRouteAsyn(driveRouteQuery);
    }

    /**
     * Opens a title-and-snippet bubble at the driver for flags 3000–4600. At 5000, it removes the
     * bubble and shows the tip bar for payment or evaluation. Other flags add no new bubble.
     */
    private void updateStatusMarker(OrderInfoBean.OrderStatusBean status, LatLng location,
                                    int orderFlag) {
        switch (orderFlag) {
            case 3000:
                // 司机已接单，显示预约时间的时:分
                String deliverTime = orderInfo.getTransTime().split(" ")[1];
                String deliverTimeBefore = deliverTime.substring(0, deliverTime.lastIndexOf(":"));
                statusMarker = addInfoMarker(location, "司机已接单", "等待上门 " + deliverTimeBefore, false);
                break;
            case 3300:
                statusMarker = addInfoMarker(location, "司机已出发", "正在前往搬出地址", false);
                break;
            case 4000:
                statusMarker = addInfoMarker(location, "已到达搬出地址", "师傅将为您全程搬运", false);
                break;
            case 4150:
                // The distance is in meters and comes from the search started on the previous
                // update, because this bubble is drawn before the new search is sent. Example:
                // 2350 → "距离2.35km".
                if (driverDistance != 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("距离" + driverDistance / 1000 + "km");
                    statusMarker = addInfoMarker(location, "前往搬入地", stringBuilder.toString(), false);
                } else {
                    statusMarker = addInfoMarker(location, "正在前往搬入地址", "师傅将为您全程搬运", false);
                    break;
                }
                break;
            case 4600:
                // 到达目的地
                statusMarker = addInfoMarker(location, "已到达目的地", "师傅将全程为您搬运", false);
                break;
            case 5000:
                if (statusMarker != null) {
                    statusMarker.remove();
                    statusMarker = null;
                }
                if (status.getIsNeedPay() == 1) {
                    llTipBar.setVisibility(View.VISIBLE);
                    realmtimeTitle.setText("待支付尾款");
                    realmtimeInfo.setVisibility(View.GONE);
                } else if (status.getIsNeedComment() == 1) {
                    llTipBar.setVisibility(View.VISIBLE);
                    realmtimeTitle.setText("待评价");
                    realmtimeInfo.setText("搬新家开启新生活");
                }
                break;
            default:
                break;
        }

        if (statusMarker != null) {
            statusMarker.showInfoWindow();
        }

    }

    private void updateDriverLocation(OrderInfoBean.DriverInfoBean driver, int orderFlag) {
        // The location list is [longitude, latitude] as strings; a missing list or an empty entry
        // skips the whole update.
        if (driver.getLocation() == null || StringUtils.isNullOrEmpty(driver.getLocation().get(0)) || StringUtils
                .isNullOrEmpty(driver.getLocation().get(1))) {
            return;
        }

        if (statusMarker != null) {
            statusMarker.remove();
        }

        // Index 1 is passed as latitude and index 0 as longitude, the same argument order
        // drawRoute uses with the delivery coordinates.
        LatLng location = LocationTransFromUtils.toAmapLatLng(activityContext, Double.valueOf(driver.getLocation().get(1)),
                Double.valueOf(driver.getLocation().get(0)));
        // Flags above 4000 zoom with false and all others with true; the second check only runs
        // for flags of 4000 or less, which are always below 4600.
        if (orderFlag > 4000) {
            driverRouteOverlay.updateDriverPosition(location);
            driverRouteOverlay.zoomToSpan(mapPeekOffset + 100, false);
        } else if (orderFlag < 4600) {
            driverRouteOverlay.updateDriverPosition(location);
            driverRouteOverlay.zoomToSpan(mapPeekOffset + 100, true);
        }
        updateStatusMarker(orderInfo.getOrderStatus(), location, orderFlag);

        //计算司机距离
        LatLonPoint driverPoi = LocationTransFromUtils.toAmapLatLonPoint(activityContext, Double.valueOf(driver.getLocation()
                .get(1)), Double.valueOf(driver.getLocation().get(0)));
        List<LatLonPoint> originList = new ArrayList<>();
        originList.add(driverPoi);
        // The query now has the driver as its only origin and, from drawRoute, the last address as
        // its destination.
        distanceQuery.setOrigins(originList);
        //距离计算的计算方式设置
        distanceQuery.setType(1);
        distanceSearch.calculateRouteDistanceAsyn(distanceQuery);
    }
}
