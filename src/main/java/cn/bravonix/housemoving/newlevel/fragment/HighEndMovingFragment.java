/*
 * Runs the order screen for the type-6 moving service. It takes the city settings stored in
 * onCreate, finds the type-6 service and its description, and uses them to fill the banner, the
 * notice bar, the package features and the mode choice. Out and in addresses come back from
 * HighMoveSelectAddressActivity as EventBus events, and the time comes from NewTimeSelectDialog.
 * Whenever distance, time, mode or coupon changes, requestPrice asks the server again. Submitting
 * places the order and opens the payment screen. The shared fields startPoi, endPoi, distance,
 * serviceTimes, couponsId, disabledResetMode and priceResult carry this state between the
 * handlers, and a list below the form shows user comments and FAQ entries.
 */
package cn.bravonix.housemoving.newlevel.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import client.bravonix.cn.lib_image.imageutil.ImageLoad;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.mode.BRPoi;
import cn.bravonix.housemoving.mode.HighMoveMultiEntity;
import cn.bravonix.housemoving.mode.SelectTimeCommit;
import cn.bravonix.housemoving.mode.ShareInfoData;
import cn.bravonix.housemoving.module.address.activity.HighMoveSelectAddressActivity;
import cn.bravonix.housemoving.module.map.bean.BRLocation;
import cn.bravonix.housemoving.module.time.bean.SectionTime;
import cn.bravonix.housemoving.module.time.dialog.NewTimeSelectDialog;
import cn.bravonix.housemoving.network.OrderRequestParam;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.activity.NewPredictCoastDetail2Activity;
import cn.bravonix.housemoving.newlevel.activity.PayHighEndMovingOrderActivity;
import cn.bravonix.housemoving.newlevel.adapter.HighMoveAdapter;
import cn.bravonix.housemoving.newlevel.beans.CalculatedPriceResultBean;
import cn.bravonix.housemoving.newlevel.beans.CityAttributeBean;
import cn.bravonix.housemoving.newlevel.beans.CommentsPagesBean;
import cn.bravonix.housemoving.newlevel.beans.CommonProblem;
import cn.bravonix.housemoving.newlevel.beans.LimitPointBean;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoBean;
import cn.bravonix.housemoving.newlevel.beans.PlaceOrderInfoBean;
import cn.bravonix.housemoving.newlevel.beans.TimeConfigBean;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.ItemTabTitle;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.ProblemContentBean;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.UserCommentFooter;
import cn.bravonix.housemoving.newlevel.beans.event.GetUserInfo;
import cn.bravonix.housemoving.newlevel.beans.event.LocationMessageEvent;
import cn.bravonix.housemoving.newlevel.beans.event.NewCouponsIdEventBean;
import cn.bravonix.housemoving.newlevel.beans.event.SelectAddressResultEventBean;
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
import cn.bravonix.housemoving.utils.CityDataUtils;
import cn.bravonix.housemoving.utils.CommonUtils;
import cn.bravonix.housemoving.utils.PointUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qiniu.android.utils.StringUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mmkv.MMKV;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * Extends RxFragment so that each request can pass this fragment to RxHelper.composeWithFragment.
 * As an OnClickListener it handles only the two mode rows, which onViewCreated wires to this
 * instance.
 */
public class HighEndMovingFragment extends RxFragment implements View.OnClickListener {
    private static final String TAG = HighEndMovingFragment.class.getSimpleName();

    @BindView(R.id.iv_title_adv)
    ImageView titleAdvImageView;
    @BindView(R.id.move_type)
    TextView moveType;

    @BindView(R.id.ll_select_movetype)
    QMUILinearLayout llSelectMovetype;
    @BindView(R.id.iv_icon_dot1)
    ImageView ivIconDot1;
    @BindView(R.id.rl_address1)
    RelativeLayout address1RelativeLayout;
    @BindView(R.id.tv_address1)
    TextView address1TextView;
    @BindView(R.id.iv_icon_dot2)
    ImageView ivIconDot2;
    @BindView(R.id.rl_address2)
    RelativeLayout address2RelativeLayout;
    @BindView(R.id.tv_address2)
    TextView address2TextView;
    @BindView(R.id.rl_time)
    RelativeLayout timeRelativeLayout;
    @BindView(R.id.tv_time)
    TextView timeTextView;
    @BindView(R.id.tv_coupon)
    TextView couponTextView;
    @BindView(R.id.tv_price)
    TextView priceTextView;
    @BindView(R.id.tv_price_waiting)
    TextView tvPriceWaiting;

    @BindView(R.id.myll_input_area)
    QMUILinearLayout inputAreaMyLinearLayout;

    @BindView(R.id.btn_submit)
    Button submitButton;

    @BindView(R.id.high_move_recycler)
    RecyclerView highMoveRecycler;

    /**
     * Read once in onCreate. onViewCreated iterates it without a null check, so it must be present
     * by then.
     */
    private CityAttributeBean cityAttribute;
    /**
     * city and orderType are assigned only in onViewCreated when a type-6 service exists. Until
     * then, requests carry a null city and order type 0.
     */
    private String city;
    private int orderType;
    /**
     * The last service entry whose type is 6. It stays null when the city has none, and
     * onViewCreated then disables the form instead of wiring listeners.
     */
    private CityAttributeBean.SettingBean.ServiceBean serviceBean;
    /**
     * The last description entry of type 6. It supplies the banner image and the share data used
     * by the banner click.
     */
    private CityAttributeBean.ServiceDescBean serviceDesc;
    @BindView(R.id.iv_message_icon)
    ImageView ivMessageIcon;
    @BindView(R.id.tv_message1)
    TextView tvMessage1;
    @BindView(R.id.cv_message_bar)
    RelativeLayout cvMessageBar;
    @BindView(R.id.iv_message_close)
    ImageView ivMessagetClose;
    @BindView(R.id.iv_icon_time)
    ImageView ivIconTime;
    @BindView(R.id.ii_close_message)
    LinearLayout iiCloseMessage;
    @BindView(R.id.move_type_rishi)
    TextView moveTypeRishi;
    @BindView(R.id.tv1_rishi_fea)
    TextView tv1RishiFea;
    @BindView(R.id.tv2_rishi_fea)
    TextView tv2RishiFea;
    @BindView(R.id.tv3_rishi_fea)
    TextView tv3RishiFea;
    @BindView(R.id.half_check_im)
    ImageView halfCheckIm;
    @BindView(R.id.half_unit)
    TextView halfUnit;
    @BindView(R.id.half_rishi_mov)
    ConstraintLayout halfRishiMov;
    @BindView(R.id.rishi_check_im)
    ImageView rishiCheckIm;
    @BindView(R.id.rishi_unit)
    TextView rishiUnit;
    @BindView(R.id.rishi_mov)
    ConstraintLayout rishiMov;

    private Context context;
    /**
     * Random per fragment instance. It is handed to the price detail screen, and coupon events are
     * applied only when they carry this same value.
     */
    private String requestUuid;
    /**
     * The last successful price response. updateCouponText and the price-detail tap read from it,
     * and it stays null until the first success.
     */
    private CalculatedPriceResultBean priceResult;
    /**
     * Zero until a price response or a matching coupon event sets it. It is sent with every price
     * and order request.
     */
    private int couponsId;

    /**
     * The sections last confirmed in the time dialog. It is passed back into each new dialog so
     * the earlier choice can be shown, and it is cleared on a mode switch.
     */
    ArrayMap<Integer, SectionTime> selectedSections;
    /**
     * Non-null only while a dialog is open, because its dismiss listener resets the field.
     * onResume uses it to refresh the dialog's hot times.
     */
    private NewTimeSelectDialog timeDialog;

    @BindView(R.id.ll_price_bar)
    LinearLayout priceBarLinearLayout;

    private BRPoi startPoi;
    private BRPoi endPoi;
    /**
     * -1 means no distance is known yet. checkOrderInput and setDistance both treat any
     * non-positive value as a failed calculation.
     */
    private float distance = -1;
    /**
     * 1 selects the half_rishi_mov row and 0 the rishi_mov row. onViewCreated resets it to 0 when
     * the service exists, so the starting 1 applies only if that never happens. It is sent with
     * price, order and time-dialog requests.
     */
    private int disabledResetMode = 1;

    private Unbinder unbinder;
    private HighMoveAdapter adapter;
    /**
     * The included volume from the last price result. It is shown in the fee text and passed to
     * the payment screen.
     */
    private int baseSquare;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_tv_coupon)
    LinearLayout llTvCoupon;

    /**
     * True on creation and after a login event. The next onResume then re-prices and rebuilds the
     * list once, then clears the flag.
     */
    private boolean needRefresh = true;

    /**
     * Returns zero, one or two points, with the out point first. Unlike the price and order
     * requests, this keeps a single chosen point, so the address screen sees whatever has been
     * picked so far.
     */
    private ArrayList<BRPoi> getSelectedPois(){
        ArrayList<BRPoi> brPois = new ArrayList<>();
        if (startPoi!=null){
            brPois.add(startPoi);
        }
        if (endPoi!=null){
            brPois.add(endPoi);
        }
        return brPois;
    }
    /**
     * Switches the bar to its waiting text and hides price and coupon until the response arrives.
     * The parameter shadows the field of the same name, and callers always pass the field.
     */
    private void requestPrice(int disabledResetMode) {
        tvPriceWaiting.setVisibility(View.VISIBLE);
        tvPriceWaiting.setText("价格计算中…");
        priceTextView.setVisibility(View.GONE);
        couponTextView.setVisibility(View.GONE);

        OrderRequestParam param = null;
        // Points are sent only as a complete pair. With one point missing, the request carries an
        // empty list.
        List<BRPoi> pois = new ArrayList<>();
        if (startPoi != null && endPoi != null) {
            pois.add(startPoi);
            pois.add(endPoi);
        }
        // Distance is in metres and is rounded to whole kilometres. For example, 12499 gives 12
        // and 12500 gives 13, and the initial -1 rounds to 0. The first chosen service time is
        // used, or 0 when none is chosen.
        param = new OrderRequestParam(
                city,
                0,
                orderType,
                Math.round(distance / 1000),
                serviceTimes.size() > 0 ? serviceTimes.get(0) : 0,
                0,
                couponsId,
                pois,
                disabledResetMode
        );

        BravoNixNetworkApi
                .createService(BravoNixService.class)
                .evaluatePrice(param.getParams())
                .compose(RxHelper.composeWithFragment(this))
                .subscribe(new BaseObserver<CalculatedPriceResultBean>() {
                    @Override
                    public void onSuccess(CalculatedPriceResultBean calculatedPriceResult) {
                        // Success re-enables submit, which a failure, a bad distance or
                        // submitOrder may have disabled.
                        submitButton.setEnabled(true);
                        priceResult = calculatedPriceResult;
                        // The two-character prefix and the one-character suffix bracket the
                        // amount. With a showPay of 199, the text has length 6 and the span [2, 5)
                        // enlarges exactly "199".
                        SpannableString priceText = new SpannableString("预估" + calculatedPriceResult.getShowPay() + "元");
                        // The 32sp size is converted to pixels with scaledDensity, which is why
                        // the span's dip flag is false.
                        priceText.setSpan(
                                new AbsoluteSizeSpan(
                                        (int) (32 * context.getResources().getDisplayMetrics().scaledDensity),
                                        false), 2, priceText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        priceTextView.setText(priceText);
                        tvPriceWaiting.setVisibility(View.GONE);
                        priceTextView.setVisibility(View.VISIBLE);
                        couponTextView.setVisibility(View.VISIBLE);
                        // baseSquare and couponsId must be updated before updateCouponText, which
                        // reads both of them along with priceResult.
                        baseSquare = calculatedPriceResult.getFareInfo().getExtraSquare().getStSquare();
                        // The coupon the server applied replaces the local one, so later price and
                        // order requests reuse it.
                        couponsId = priceResult.getCouponsId();
                        updateCouponText();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // On failure the waiting text turns into an error and submit stays
                        // disabled until a later success.
                        tvPriceWaiting.setVisibility(View.VISIBLE);
                        tvPriceWaiting.setText("价格计算失败，请稍后重试…");
                        priceTextView.setVisibility(View.GONE);
                        couponTextView.setVisibility(View.GONE);
                        submitButton.setEnabled(false);
                    }

                    @Override
                    public void onFinish() {
                        // Reports the route to analytics only when both points and a positive
                        // distance exist, using the same kilometre rounding as the request.
                        if (startPoi != null && endPoi != null && distance > 0) {
                            CustomSensorsDataAPI.getInstance().reportCalcDist(
                                    startPoi.getDeliverLng() + "," + startPoi.getDeliverLat(),
                                    endPoi.getDeliverLng() + "," + endPoi.getDeliverLat(),
                                    Math.round(distance / 1000)
                            );
                        }
                    }
                });
    }

    /**
     * Checks run in a fixed order (time, out address, in address, distance), and only the first
     * failure is toasted. A first timestamp of 0 counts as no time chosen.
     */
    private boolean checkOrderInput() {
        if (serviceTimes.size() == 0 || serviceTimes.get(0) == 0) {
            Toast.makeText(context, "请选择搬家时间", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (startPoi == null) {
            Toast.makeText(context, "请选择搬出地址", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (endPoi == null) {
            Toast.makeText(context, "请选择搬入地址", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (distance <= 0) {
            Toast.makeText(context, "价格计算失败，请重新选择订单地址后重试", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * The login check comes before input validation, so a logged-out user is not shown input
     * toasts. The button is disabled before the request and re-enabled in both outcomes, which
     * blocks repeated taps while the order is in flight.
     */
    private void submitOrder() {
        if (!new StorageUserLoginInfo().ensureLoggedIn(context)) {
            return;
        }

        if (!checkOrderInput()) {
            return;
        }

        submitButton.setEnabled(false);

        PlaceOrderInfoBean orderInfo = new PlaceOrderInfoBean();
        // Kilometres are rounded the same way as in requestPrice, so the order matches the quoted
        // price inputs.
        orderInfo.setKilometer(Math.round(distance / 1000));
        orderInfo.setTransTime(serviceTimes.size() > 0 ? serviceTimes.get(0) : 0);
        orderInfo.setOrderCity(city);
        // Car type 20 is the same value the time dialog and the price detail screen receive.
        orderInfo.setCarType(20);
        // serviceBean is non-null here because the submit listener is attached only in the branch
        // of onViewCreated where the service exists.
        orderInfo.setOrderType(serviceBean.getType());
        orderInfo.setOrderFrom("13");
        orderInfo.setDisabledReset(disabledResetMode);
        // The full list of chosen times goes with the order, while transTime carries only the
        // first one.
        orderInfo.setServiceTimes(serviceTimes);
        orderInfo.setUsedServeType(100);
        List<BRPoi> pois = new ArrayList<>();
        if (startPoi != null && endPoi != null) {
            pois.add(startPoi);
            pois.add(endPoi);
        }
        // This constructor takes the coupon, the order bean and the points. The price request uses
        // a different constructor with separate fields.
        OrderRequestParam param = new OrderRequestParam(couponsId, orderInfo, pois);

        BravoNixNetworkApi
                .createService(BravoNixService.class)
                .updateOrder(param.getParams())
                .compose(RxHelper.composeWithFragment(this))
                .subscribe(new BaseObserver<OrderInfoBean>() {
                    @Override
                    public void onSuccess(OrderInfoBean orderInfoBean) {
                        submitButton.setEnabled(true);
                        // The payment screen receives the included volume from the last price
                        // result along with the created order.
                        PayHighEndMovingOrderActivity.start(context, orderInfoBean, baseSquare);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        submitButton.setEnabled(true);
                        Toast.makeText(context, TextUtils.isEmpty(errorMsg) ? "下单失败，请稍后重试" : errorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * The distance is stored even when a point is still missing, so it is ready once the pair is
     * complete. A price request goes out only when both points are set, the views are bound and
     * the distance is positive.
     */
    private void setDistance(float dis) {
        distance = dis;
        if (startPoi != null && endPoi != null && tvPriceWaiting != null) {
            if (dis > 0) {
                requestPrice(disabledResetMode);
            } else {
                // A non-positive distance with both points set is shown like a failed price, and
                // submit is disabled.
                tvPriceWaiting.setVisibility(View.VISIBLE);
                tvPriceWaiting.setText("价格计算失败，请稍后重试…");
                priceTextView.setVisibility(View.GONE);
                couponTextView.setVisibility(View.GONE);
                submitButton.setEnabled(false);
            }
        }

    }

    /**
     * Timestamps confirmed in the time dialog, in the selection map's key order. Element 0 is the
     * one displayed and sent as the trans time.
     */
    List<Long> serviceTimes = new ArrayList<>();

    /**
     * Backs the adapter. Comment rows are inserted at index 0 and FAQ rows are appended, so the
     * order is always comments, FAQ, footer. For example, if FAQ arrives first the list is [faq,
     * footer], and the comments then go in front of it.
     */
    private List<HighMoveMultiEntity> entities = new ArrayList<>();


    /**
     * Clears the rows and builds a fresh adapter, then fires the comment and FAQ requests
     * independently. Because onResume calls it whenever needRefresh is set, a login rebuilds the
     * whole list.
     */
    private void initRecyclerAndLoadData() {
        entities.clear();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        highMoveRecycler.setLayoutManager(layoutManager);
        adapter = new HighMoveAdapter(entities);
        highMoveRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Type 3 is a section title and opens its more-URL in the web view. Type 4 is the
                // footer and starts a phone call. Comment rows (type 1) and FAQ rows (type 2) do
                // nothing on a row tap.
                int itemType = entities.get(position).getItemType();
                if (itemType == 3) {
                    //标题
                    ItemTabTitle itemTabTitle = entities.get(position).getItemTabTitle();
                    WebViewActivity.startWebViewWithOrderType(context, itemTabTitle.getMoreUrl(), itemTabTitle.getTitle(), orderType, 0);
                } else if (itemType == 4) {
                    //拨打电话
                    AndroidUtils.callPhone(context, "4000000000");
                }
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Child clicks come from the comment image views. Index 0 is used for the first
                // image or any other id, and V2 to V4 map to 1 to 3. The photo dialog then opens
                // at that index within the comment's image list.
                ArrayList<String> images = (ArrayList<String>) entities.get(position).getComment().getMulti_info().getImage();
                //拿到点击的是哪一个view
                //0-3
                int idex = 0;
                switch (view.getId()) {
                    case R.id.im_comment_V2:
                        idex = 1;
                        break;
                    case R.id.im_comment_V3:
                        idex = 2;
                        break;
                    case R.id.im_comment_V4:
                        idex = 3;
                        break;
                }
                PhotoViewDialogFragment.newInstance(idex, images).show(getChildFragmentManager(), "photoViewDialog");
            }
        });
        // Asks for the first page of two comments, with onlyImg set to 1, for the current order
        // type.
        HashMap map = new RequestParams();
        map.put("pageSize", "2");
        map.put("pageIndex", "1");
        map.put("onlyImg", "1");
        //订单
        map.put("ordertype", orderType + "");

        BravoNixNetworkApi
                .createService(BravoNixService.class)
                .getGoodComments(map)
                .compose(RxHelper.composeWithFragment(this))
                .subscribe(new BaseObserver<CommentsPagesBean>() {
                    @Override
                    public void onSuccess(CommentsPagesBean commentsPagesBean) {
                        if (commentsPagesBean != null && commentsPagesBean.getList().size() > 0) {
                            //有数据的话显示正常布局
                            List<CommentsPagesBean.ListBean> list = commentsPagesBean.getList();
                            // This local list shadows the field. It is built as a title row
                            // followed by the comments, and the last comment's divider line is
                            // turned off.
                            List<HighMoveMultiEntity> entities = new ArrayList<>();
                            entities.add(new HighMoveMultiEntity(3, new ItemTabTitle("用户评价", "http://h5.moving.example/build/customer/function/src/user_evaluation.html?ordertype=" + orderType, 0, false)));
                            for (int i = 0; i < list.size(); i++) {
                                CommentsPagesBean.ListBean databean = list.get(i);
                                if (i == list.size() - 1) {
                                    databean.setIslineVisiable(false);
                                }
                                entities.add(new HighMoveMultiEntity(1, databean));
                            }
                            // Inserted at the front so comments precede the FAQ whichever response
                            // comes back first.
                            HighEndMovingFragment.this.entities.addAll(0, entities);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
        RequestParams requestParams = new RequestParams();
        requestParams.put("city", city);
        requestParams.put("ordertype", orderType + "");
        BravoNixNetworkApi
                .createService(BravoNixService.class)
                .getIndexFaq(requestParams)
                .compose(RxHelper.composeWithFragment(this))
                .subscribe(new BaseObserver<CommonProblem>() {
                    @Override
                    public void onSuccess(CommonProblem problem) {
                        // FAQ rows are added only when the response has at least one entry, so the
                        // footer row also appears only in that case.
                        if (problem != null && problem.getIndexFaqs() != null && problem.getIndexFaqs().size() > 0) {
                            //有数据的话显示正常布局
                            List<HighMoveMultiEntity> mFaqItemBeans = new ArrayList<>();
                            mFaqItemBeans.add(new HighMoveMultiEntity(3,new ItemTabTitle("常见问题", "http://h5.moving.example/build/h5/riShiuserguide.html", 0, false)));
                            for (int i = 0; i < problem.getIndexFaqs().size(); i++) {
                                //对SpannableStringBuilder赋值
                                ProblemContentBean bean = new ProblemContentBean();
                                // Each answer's words are wrapped in a SpannableStringBuilder for
                                // the FAQ row. The last entry's divider is hidden in the same way
                                // as for comments.
                                bean.setSpannableStringBuilder(new SpannableStringBuilder(problem.getIndexFaqs().get(i).getWords()));
                                bean.setTitle(problem.getIndexFaqs().get(i).getTitle());
                                if (i == problem.getIndexFaqs().size() - 1) {
                                    bean.setVisiableLine(false);
                                }
                                mFaqItemBeans.add(new HighMoveMultiEntity(2,bean));
                            }
                            entities.addAll(mFaqItemBeans);
                            //加载底部样式
                            entities.add(new HighMoveMultiEntity(4,new UserCommentFooter()));
                            adapter.notifyDataSetChanged();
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
     * Copies the type-6 service's time settings field by field into a TimeConfigBean and stores it
     * in the default MMKV instance under the key high_mov_time. It is only called once serviceBean
     * is known to be non-null.
     */
    private void cacheTimeConfig() {
        CityAttributeBean.SettingBean.ServiceBean.TimeBean timeBean = serviceBean.getTime();

        TimeConfigBean timeConfig = new TimeConfigBean();
        timeConfig.setTimeSpan(timeBean.getTimeSpan());
        timeConfig.setTimeDelayOfReserve(timeBean.getTimeDelayOfReserve());
        timeConfig.setOpenTime(timeBean.getOpenTime());
        timeConfig.setCloseTime(timeBean.getCloseTime());
        timeConfig.setMaxSerivceDays(timeBean.getMaxSerivceDays());
        timeConfig.setServertimestamp(timeBean.getServertimestamp());
        timeConfig.setWaitTimeOfDeploy(timeBean.getWaitTimeOfDeploy());
        timeConfig.setWaitTimeOfConfirm(timeBean.getWaitTimeOfConfirm());
        timeConfig.setServiceTypeConf(timeBean.getServiceTypeConf());

        MMKV.defaultMMKV().encode("high_mov_time", timeConfig);
    }

    /**
     * The latest device location as a point. It is set from stored location in onViewCreated or
     * from location events.
     */
    private BRPoi locationPoi;

    /**
     * The location becomes the move-out point only when none is chosen yet and it lies in the
     * currently configured city.
     * startPoi is the same object as locationPoi, so the type and vlan set below also change
     * locationPoi.
     */
    private void applyDeliverLocation() {
        // The location's city is compared with the city saved in ConfigUtils as the current one.
        boolean isSameCity = CityDataUtils.isSameCity(context, locationPoi.getDeliverCity(), ConfigUtils.getInstance(context).getString(ConfigEnum.CURRECT_CITY));
        // A location never overwrites an out point the user has already picked.
        if (startPoi == null && isSameCity) {
            startPoi = locationPoi;
            startPoi.setDeliverType(1);
            // The vlan is derived from the coordinates, the formatted district and the stored
            // limit points.
            List<LimitPointBean> allLimitPoints = (List<LimitPointBean>) new StorageLimeitPoint().get();
            int vlan = PointUtils.getVlan(context, startPoi.getDeliverLat(),
                    startPoi.getDeliverLng(), CommonUtils.formatDistrict(startPoi.getDeliverDistrict()), allLimitPoints);
            startPoi.setVlan(vlan);
            // The label may be unbound when an event arrives after onDestroyView, so it is updated
            // only when present.
            if (address1TextView != null) {
                address1TextView.setText(startPoi.getDeliverAddress());
            }
        }
    }

    /**
     * Runs only after a successful price, so priceResult is set. The coupon line is shown when a
     * coupon is applied, its amount exceeds 0.001 and both points exist. Otherwise the
     * fee-standard line is shown.
     */
    private void updateCouponText() {
        if (couponsId > 0 && priceResult.getCouponsDisplay() > 0.001 && startPoi != null && endPoi != null) {
            SpannableString couponText = new SpannableString("券已抵扣" + priceResult.getCouponsDisplay() + "元");
            // Colours the amount between the four-character prefix and the one-character suffix.
            // With a display of 20.0, the text has length 9 and the span [4, 8) covers "20.0".
            couponText.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5100")), 4, couponText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The fee-page listener from the other branch is removed so the coupon line is not
            // clickable.
            couponTextView.setOnClickListener(null);
            couponTextView.setText(couponText);
        } else {
            // Shows the included volume and the price per extra cubic metre. The last seven
            // characters form the link text that is coloured and made clickable below.
            SpannableString priceStandardText = new SpannableString("含" + baseSquare + "立方,超出后" + priceResult.getFareInfo().getExtraSquare().getUpPrice() + "元/立方米 " + " " + "查看资费说明>");
            priceStandardText.setSpan(new ForegroundColorSpan(Color.parseColor("#0090ff")), priceStandardText.length() - 7, priceStandardText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            couponTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {

                    WebViewActivity.startWebViewWithOrderType(context, "http://h5.moving.example/build/h5/getNewPriceInfo.html", "资费说明", orderType, 0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            couponTextView.setText(priceStandardText);
        }
    }

    /**
     * 收到登录消息
     *
     * @param getUserInfo
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserInfo(GetUserInfo getUserInfo) {
        // Only marks the screen for refresh. The actual reload happens in the next onResume.
        needRefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationMessage(LocationMessageEvent mess) {
        // The location is kept even when the service is missing, but it is applied to the out
        // point only once the service is configured.
        locationPoi = mess.getBrPoi();
        if (serviceBean != null) {
            if (locationPoi != null) {
                applyDeliverLocation();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Registered from attach to detach, which outlives the view. Handlers that touch views
        // therefore check the bound fields for null.
        EventBus.getDefault().register(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Each mode row sets the mode, swaps the check icons, re-prices and then clears the chosen
        // time, so a new time must be picked with the new mode. The price request is built before
        // serviceTimes is cleared, so it still carries the previous time.
        switch (view.getId()) {
            //半日日式效率搬
            case R.id.half_rishi_mov:
                disabledResetMode = 1;
                halfCheckIm.setSelected(true);
                rishiCheckIm.setSelected(false);
                requestPrice(disabledResetMode);
                serviceTimes.clear();
                if (selectedSections != null) {
                    selectedSections.clear();
                }
                timeTextView.setText("");
                break;
            //日式效率搬
            case R.id.rishi_mov:
                disabledResetMode = 0;
                halfCheckIm.setSelected(false);
                rishiCheckIm.setSelected(true);
                requestPrice(disabledResetMode);
                serviceTimes.clear();
                if (selectedSections != null) {
                    selectedSections.clear();
                }
                timeTextView.setText("");
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // One value per fragment instance, which ties coupon results back to this screen.
        requestUuid = UUID.randomUUID().toString();

        // Snapshot of the stored city settings. onViewCreated derives the service, city and order
        // type from it.
        cityAttribute = new StorageCityAttribute().get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_high_end_moving, container, false);
        // The unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Paired with the registration in onAttach.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(SelectAddressResultEventBean selectAddressResultEventBean) {
        // Position 3 sets the out point with deliver type 1, and position 4 sets the in point with
        // deliver type 2. Any other position changes neither point.
        int position = selectAddressResultEventBean.getPosition();
        switch (position) {
            // 搬出
            case 3:
                startPoi = selectAddressResultEventBean.getPoi();
                startPoi.setDeliverType(1);
                if (address1TextView != null) {
                    address1TextView.setText(selectAddressResultEventBean.getPoi().getDeliverAddress());
                }
                break;
            // 搬入
            case 4:
                endPoi = selectAddressResultEventBean.getPoi();
                endPoi.setDeliverType(2);
                if (address2TextView != null) {
                    address2TextView.setText(selectAddressResultEventBean.getPoi().getDeliverAddress());
                }
                break;
        }
        // Only results for order type 6 update the distance, which may in turn trigger a price
        // request.
        if (selectAddressResultEventBean.getOrderType() == 6) {
            setDistance(selectAddressResultEventBean.dis);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // On the first resume this prices even with no points, sending an empty point list and 0
        // km.
        if (needRefresh) {
            requestPrice(disabledResetMode);
            //滑动加载数据
            initRecyclerAndLoadData();
            needRefresh = false;
        }
        // An open time dialog refreshes its hot times whenever the screen resumes.
        if (timeDialog != null) {
            timeDialog.requestHotTime();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Picks the type-6 service. If several match, the last one wins.
        for (CityAttributeBean.SettingBean.ServiceBean serviceBean1 : cityAttribute.getSetting().getService()) {
            if (serviceBean1.getType() == 6) {
                this.serviceBean = serviceBean1;
            }
        }
        for (CityAttributeBean.ServiceDescBean serviceDesc1 : cityAttribute.getServiceDesc()) {
            if (serviceDesc1.getType() == 6) {
                serviceDesc = serviceDesc1;
            }
        }
        //使用广告头
        titleAdvImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The type-6 description's share data is copied into ShareInfoData, and its href
                // opens in the web view with sharing enabled.
                CityAttributeBean.ServiceDescBean.ShareBean share = serviceDesc.getShare();
                ShareInfoData shareInfo = new ShareInfoData();
                shareInfo.setShare_content(share.getDesc());
                shareInfo.setShare_title(share.getTitle());
                shareInfo.setShare_url(share.getHref());
                WebViewActivity.startWebViewWithShareAndOrderType(context, serviceDesc.getShare().getHref(),
                        serviceDesc.getShare().getTitle(), true, shareInfo, orderType);
                CommonUtils.trackEvent("Japanesemove_banner");
                SensorsDataAPI.sharedInstance().setViewID(view, "el-header-banner-6");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The banner is loaded as a GIF when its URL ends in .gif, ignoring case, with temp_banner
        // as the placeholder. Other URLs use the plain loader, and nothing loads without a
        // description.
        if (serviceDesc != null && !serviceDesc.getImgs().toLowerCase().endsWith(".gif")) {
            ImageLoad.load(context, titleAdvImageView, serviceDesc.getImgs());
        } else if (serviceDesc != null) {
            ImageLoad.loadGif(context, titleAdvImageView, serviceDesc.getImgs(), R.drawable.temp_banner, new ImageLoad.OnDownLoadBitmap() {
                @Override
                public void onDownLoadBitmap(Bitmap bitmap) {
                }
            });
        }
        inputAreaMyLinearLayout.setShadowColor(getResources().getColor(R.color.black_nine));
        llSelectMovetype.setShadowColor(getResources().getColor(R.color.black_nine));
        // Without the service the form is disabled and the price bar hidden. None of the listeners
        // in the other branch are attached, so the address, time, price and mode rows stay inert.
        if (serviceBean == null) {
            inputAreaMyLinearLayout.setEnabled(false);
            submitButton.setEnabled(false);
            submitButton.setText("当前城市暂未开通");
            priceBarLinearLayout.setVisibility(View.GONE);
        } else {
            city = cityAttribute.getSetting().getCity();
            orderType = serviceBean.getType();
            //初始化公告栏
            CityAttributeBean.SettingBean.ServiceBean.NoticeBean notice = serviceBean.getNotice();
            if (notice != null) {
                String content = notice.getContent();
                notice.getIcon();
                // The notice icon is always hidden. Content, when present, scrolls as an endless
                // marquee, which needs the text view to be selected and single-line.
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
            //初始化套餐信息
            List<CityAttributeBean.SettingBean.ServiceBean.CarBean> car = serviceBean.getCar();

            // Package features come from the first car's first three titles. Each one is hidden
            // when its text is null or empty.
            CityAttributeBean.SettingBean.ServiceBean.CarBean carBean = car.get(0);

            String fea1 = carBean.getTitle().get(0).getTitle();
            String fea2 = carBean.getTitle().get(1).getTitle();
            String fea3 = carBean.getTitle().get(2).getTitle();
            // Each feature label is hidden when StringUtils.isNullOrEmpty returns true for its text.
            if (StringUtils.isNullOrEmpty(fea1)) {
                tv1RishiFea.setVisibility(View.GONE);
            } else {
                tv1RishiFea.setVisibility(View.VISIBLE);
                tv1RishiFea.setText(fea1);
            }
            if (StringUtils.isNullOrEmpty(fea2)) {
                tv2RishiFea.setVisibility(View.GONE);
            } else {
                tv2RishiFea.setVisibility(View.VISIBLE);
                tv2RishiFea.setText(fea2);
            }
            if (StringUtils.isNullOrEmpty(fea3)) {
                tv3RishiFea.setVisibility(View.GONE);
            } else {
                tv3RishiFea.setVisibility(View.VISIBLE);
                tv3RishiFea.setText(fea3);
            }
            ivMessagetClose.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    cvMessageBar.setVisibility(View.GONE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // Stores the time settings before the time row can be tapped.
            cacheTimeConfig();

            timeRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // When serviceTypeConf exists, its entry under key "20" supplies the booking
                    // delay and the maximum service days. Otherwise the time bean's own values are
                    // used.
                    long delayOfReserveInMills = serviceBean.getTime().getServiceTypeConf() == null ?
                            serviceBean.getTime().getTimeDelayOfReserve() :
                            serviceBean.getTime().getServiceTypeConf().get(String.valueOf(20)).getAppointment();

                    int maxServeDays = serviceBean.getTime().getServiceTypeConf() == null ?
                            serviceBean.getTime().getMaxSerivceDays() :
                            serviceBean.getTime().getServiceTypeConf().get(String.valueOf(20)).getMaxSerivceDays();


                    // The previous selectedSections go into the model so the dialog can show the
                    // earlier choice, and the current mode is passed along too.
                    SelectTimeCommit model = new SelectTimeCommit(city, orderType, 20,
                            disabledResetMode, null, 1, maxServeDays, delayOfReserveInMills, serviceBean.getTime().getTimeSpan(), selectedSections, null);
                    timeDialog = new NewTimeSelectDialog(getActivity(), model);
                    timeDialog.setPopupGravity(Gravity.BOTTOM);
                    timeDialog.showPopupWindow();
                    timeDialog.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            timeDialog = null;
                        }
                    });
                    // Confirming replaces serviceTimes with each section's timestamp, shows the
                    // first one formatted, and re-prices. An empty selection clears the time text
                    // without re-pricing.
                    timeDialog.setConfirmListener((sections, requestRemoteData) -> {
                        serviceTimes.clear();
                        if (selectedSections != null) {
                            selectedSections.clear();
                        }
                        if (sections.size() > 0) {
                            selectedSections = sections;
                            for (Integer key : sections.keySet()) {
                                serviceTimes.add(sections.get(key).getTimeStamp());
                            }
                            timeTextView.setText(String.valueOf(TimeUtils.formatTimestamp(serviceTimes.get(0))));
                            requestPrice(disabledResetMode);
                        } else {
                            timeTextView.setText("");
                        }

                        if (timeDialog != null) {
                            timeDialog.dismiss();
                        }
                    });
                    SensorsDataAPI.sharedInstance().setViewID(view, "el-open-timepicker-" + orderType);
                    CommonUtils.trackEvent("Japanesemove_time");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // The stored device location is applied the same way as a location event: only as a
            // missing out point, and only in the same city.
            BRLocation currentLoc = (new StorageNowLocationInfo().get());
            if (currentLoc != null) {
                locationPoi = new BRPoi(currentLoc);
            }
            if (locationPoi != null) {
                applyDeliverLocation();
            }

            // Opens the address picker with index 0 and the points chosen so far. The move-in row
            // below passes index 1 and true.
            address1RelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    HighMoveSelectAddressActivity.start(context, 0, false, orderType,getSelectedPois());
                    SensorsDataAPI.sharedInstance().setViewID(view, "el-move-out-address-" + orderType);
                    CommonUtils.trackEvent("Japanesemove_from");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            address2RelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    HighMoveSelectAddressActivity.start(context, 1, true, orderType,getSelectedPois());
                    CommonUtils.trackEvent("Japanesemove_to");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            inputAreaMyLinearLayout.setEnabled(true);
            // The analytics view id is set before submitOrder runs, and the event is tracked on
            // every tap whatever the order outcome.
            submitButton.setOnClickListener(clickedView -> {
                SensorsDataAPI.sharedInstance().setViewID(clickedView, "btn-submit-order-" + orderType);
                submitOrder();
                CommonUtils.trackEvent("Japanesemove_confirmorder");
                SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
            });
            // Opens the price detail only after the login and input checks pass and a price has
            // arrived. The click is tracked on each exit path.
            priceTextView.setOnClickListener(clickedView -> {
                CommonUtils.trackEvent("Japanesemove_price");
                if (!new StorageUserLoginInfo().ensureLoggedIn(context)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
                    return;
                }

                if (!checkOrderInput()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
                    return;
                }
                if (priceResult != null) {
                    List<BRPoi> pois = new ArrayList<>();
                    if (startPoi != null && endPoi != null) {
                        pois.add(startPoi);
                        pois.add(endPoi);
                    }
                    NewPredictCoastDetail2Activity.start((Activity) context, priceResult, pois, 20,
                            Math.round(distance / 1000),
                            serviceTimes.size() > 0 ? serviceTimes.get(0) : 0,
                            couponsId, requestUuid
                    );
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
            });
            // Defaults to mode 0 with rishi_mov checked, overriding the field's initial 1.
            disabledResetMode = 0;
            // The mode row is hidden when the service has no positive disabled-reset fee.
            // Otherwise its two labels show the first car's two fee texts.
            if (serviceBean.getDisabledResetFee() <= 0) {
                llSelectMovetype.setVisibility(View.GONE);
            } else {
                llSelectMovetype.setVisibility(View.VISIBLE);
                //设置折扣
                List<CityAttributeBean.SettingBean.ServiceBean.CarBean> cars = serviceBean.getCar();
                halfUnit.setText(cars.get(0).getDisabledResetFee());
                rishiUnit.setText(cars.get(0).getAbledResetFee());
            }
            halfCheckIm.setSelected(false);
            rishiCheckIm.setSelected(true);

            halfRishiMov.setOnClickListener(this);
            rishiMov.setOnClickListener(this);
        }
    }

    @Subscribe
    public void onEventMainThread(NewCouponsIdEventBean bean) {
        // Coupon results for other request ids are ignored. A matching one replaces the coupon and
        // re-prices with the current mode.
        if (bean.getUuid().equals(requestUuid)) {
            couponsId = bean.getCouponsId();
            requestPrice(disabledResetMode);
        }
    }
}
