/*
 * Shows one paged list of orders from the server, with pull-to-refresh and load-more. It turns row
 * actions from the adapter into detail screens, time changes, cancellation, car-type changes,
 * payment and evaluation. All data goes through loadOrders. It posts pageIndex, pageSize and the
 * subclass's getListType() to getOrderList, fills orderList, and then finishes the view with
 * finishRefresh or finishLoadMore. Server-side changes and the EventBus events it handles all end
 * by reloading page 1 rather than patching single rows. EventBus registration lasts from onAttach
 * to onDetach, which is longer than the view lives.
 */
package cn.bravonix.housemoving.newlevel.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.eventbusmode.ClearOrderInfo;
import cn.bravonix.housemoving.eventbusmode.EvaluationCallBackEvent;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.activity.EvaluateOrder2Activity;
import cn.bravonix.housemoving.newlevel.activity.HighEndMovingOrderDetailActivity;
import cn.bravonix.housemoving.newlevel.activity.InternationalMovingDetailActivity;
import cn.bravonix.housemoving.newlevel.activity.LongDistanceMovingDetailActivity;
import cn.bravonix.housemoving.newlevel.activity.NewCancelOrderActivity;
import cn.bravonix.housemoving.newlevel.activity.NewCommonMovingOrderDetailActivity;
import cn.bravonix.housemoving.newlevel.activity.OfficeRelocationOrderDetailActivity;
import cn.bravonix.housemoving.newlevel.activity.SelectCarTyeDialog;
import cn.bravonix.housemoving.newlevel.adapter.OrderListAdapter;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoBean;
import cn.bravonix.housemoving.newlevel.beans.event.ModifyTimeEvent;
import cn.bravonix.housemoving.newlevel.dialog.ChangeTimeWheelDialogFragment;
import cn.bravonix.housemoving.newlevel.dialog.EvaluationAppDialogFragment;
import cn.bravonix.housemoving.newlevel.dialog.ModifyCarTypeDialog;
import cn.bravonix.housemoving.newlevel.utils.DateConverUtils;
import cn.bravonix.housemoving.newlevel.utils.GoToScoreUtils;
import cn.bravonix.housemoving.ui.dialog.DialogSelectPayWay;
import cn.bravonix.housemoving.ui.view.EmptyView;
import cn.bravonix.housemoving.utils.CommonUtils;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses only supply getListType() and may add their own reload triggers on top of this shared
 * behaviour.
 */
public abstract class OrderListFragment extends RxFragment {


    private static final String TAG = OrderListFragment.class.getSimpleName();
    /**
     * Bound in onCreateView and set back to null by unbind() in onDestroyView. Code that can run
     * after the view is gone therefore checks it for null first.
     */
    @BindView(R.id.ptrfRecyclerView)
    PullToRefreshRecyclerView ptrfRecyclerView;
    private Context context;
    private OrderListAdapter orderListAdapter;
    private Unbinder unbinder;
    /**
     * Set false when a page comes back null or empty. Set true after any non-empty page or a
     * failed request. The finish methods pass it to the list view.
     */
    private boolean hasMore = true;
    /**
     * Rows per request. The paging listener also uses it to work out the next page number from
     * orderList's size.
     */
    private int pageSize = 10;
    private static final int FIRST_PAGE_INDEX = 1;
    /**
     * Handed to the adapter when the view is created. loadOrders clears and appends to this list
     * in place and then has the adapter redraw.
     */
    private List<OrderInfoBean> orderList = new ArrayList<>();
    private int clickedPosition;
    private static final int MAX_RETRY_COUNT = 3;
    private String clickedOrderNum = "";
    public static final int REQUEST_CODE = 100;


    /**
     * Opens a bottom picker of car types for this order. Choosing the type the order already has
     * only shows an error toast and leaves the picker open.
     */
    private void changeCarType(OrderInfoBean orderInfoBean) {
        SelectCarTyeDialog selectCarTyeDialog = new SelectCarTyeDialog(context, orderInfoBean.getOrderNum());
        selectCarTyeDialog.setPopupGravity(Gravity.BOTTOM);
        selectCarTyeDialog.setOnItemClickListener(new SelectCarTyeDialog.OnItemClickListener() {
            @Override
            public void onCarSelected(int carType) {
                if (carType == orderInfoBean.getCarType()) {
                    CommonUtils.showToastById(R.string.select_car_type_error);
                    return;
                }
                // Any other type is sent to upgradeCar as text, so type 3 becomes "3". Only the
                // success path closes the picker and reloads page 1.
                HashMap hashMap = new RequestParams();
                hashMap.put("orderNum", orderInfoBean.getOrderNum());
                hashMap.put("carType", carType + "");
                BravoNixNetworkApi.createService(BravoNixService.class).upgradeCar(hashMap).compose(RxHelper.composeWithFragment(OrderListFragment.this)).subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        selectCarTyeDialog.dismiss();
                        loadOrders(FIRST_PAGE_INDEX, false);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        });
        selectCarTyeDialog.showPopupWindow();
    }

    /**
     * Ends an append load: passes hasMore to the list view, re-enables it and redraws every row.
     * The d() call is made only when hasMore is false.
     */
    private void finishLoadMore() {
        if (ptrfRecyclerView != null) {
            ptrfRecyclerView.f(hasMore, false);
            ptrfRecyclerView.setEnabled(true);
            orderListAdapter.notifyDataSetChanged();
            if (!hasMore) {
                ptrfRecyclerView.d();
            }
        }
    }


    /**
     * Ends a page-1 load like finishLoadMore but with i() instead of the no-more-pages branch.
     * Both do nothing once the view has been unbound.
     */
    private void finishRefresh() {
        if (ptrfRecyclerView != null) {
            ptrfRecyclerView.f(hasMore, false);
            ptrfRecyclerView.setEnabled(true);
            ptrfRecyclerView.i();
            orderListAdapter.notifyDataSetChanged();
        }
    }


    //修改下单时间
    private void changeOrderTime(String transtime, int fl, String orderNum) {
        // The time text and the hour flag fl come from the time wheel in onModifyTime and are sent
        // as strings. On success page 1 reloads so the row shows the new time.
        HashMap hashMap = new RequestParams();
        hashMap.put("orderNum", orderNum);
        hashMap.put("transtime", "" + transtime);
        hashMap.put("fl", "" + fl);
        BravoNixNetworkApi.createService(BravoNixService.class).modifyOrderTime(hashMap)
                .compose(RxHelper.composeWithFragment(this)).subscribe(new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object result) {
                loadOrders(FIRST_PAGE_INDEX, false);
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
     * Bottom sheet with two choices. Cancel closes the sheet and opens the cancel screen. Modify
     * opens the car-type picker while leaving this sheet open.
     */
    private void showOrderActions(final OrderInfoBean orderInfoBean) {
        final ModifyCarTypeDialog modifyCarTypeDialog = new ModifyCarTypeDialog(context);
        modifyCarTypeDialog.setOnItemClickListener(new ModifyCarTypeDialog.OnItemClickListener() {
            @Override
            public void cancel() {
                modifyCarTypeDialog.dismiss();
                cancelOrder(orderInfoBean.getOrderNum());

            }

            @Override
            public void modify() {
                changeCarType(orderInfoBean);
            }
        });
        modifyCarTypeDialog.setPopupGravity(Gravity.BOTTOM);
        modifyCarTypeDialog.showPopupWindow();
    }

    //取消订单
    private void cancelOrder(String orderNum) {
        // Casts the attached context, so this fragment has to be hosted by an Activity for the
        // cancel screen to open.
        NewCancelOrderActivity.start((Activity) context, orderNum, 1);
    }


    /**
     * Delivered on the main thread. A time change made elsewhere reloads page 1 here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyTimeEvent(ModifyTimeEvent modifyTimeEvent) {
        loadOrders(FIRST_PAGE_INDEX, false);
    }

    //加载列表
    public void loadOrders(final int pageIndex, final boolean loadMore) {
        // All three values go out as strings. For example, page 2 of list type 1 sends pageIndex
        // "2", pageSize "10" and type "1".
        HashMap hashMap = new RequestParams();
        hashMap.put("pageIndex", pageIndex + "");
        hashMap.put("pageSize", pageSize + "");
        hashMap.put("type", getListType() + "");
        BravoNixNetworkApi.createService(BravoNixService.class).getOrderList(hashMap)
                .compose(RxHelper.composeWithFragment(this)).subscribe(new BaseObserver<List<OrderInfoBean>>() {
            @Override
            public void onSuccess(List<OrderInfoBean> result) {
                // A null or empty page marks the end. The rows are cleared only when it was page
                // 1, so an empty refresh empties the screen, while an empty load-more keeps the
                // rows already shown.
                if (result == null || result.isEmpty()) {
                    hasMore = false;
                    if (pageIndex == FIRST_PAGE_INDEX) {
                        orderList.clear();
                    }
                } else {
                    // A refresh replaces the rows and a load-more appends to them. hasMore becomes
                    // true after any non-empty page, even one shorter than pageSize.
                    if (!loadMore) {
                        orderList.clear();
                    }
                    orderList.addAll(result);
                    hasMore = true;
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // A failed request leaves the rows untouched and keeps paging enabled, so
                // scrolling again asks for the same kind of page.
                hasMore = true;
            }

            @Override
            public void onFinish() {
                // The loadMore flag, not pageIndex, decides which finish method updates the view.
                if (loadMore) {
                    finishLoadMore();
                } else {
                    finishRefresh();
                }
            }
        });
    }


    /**
     * Every registered list fragment reloads page 1. Only the one whose getListType() equals the
     * event's listType may open the app-rating dialog, so fragments for other types just reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvaluationCallBackEvent(EvaluationCallBackEvent evaluationCallBackEvent) {
        loadOrders(FIRST_PAGE_INDEX, false);
        if (evaluationCallBackEvent.needEvaluateApp && evaluationCallBackEvent.listType == getListType()) {
            final EvaluationAppDialogFragment evaluationAppDialogFragment = new EvaluationAppDialogFragment();
            evaluationAppDialogFragment.show(getChildFragmentManager(), "evaluationapp");
            evaluationAppDialogFragment.setAction(new EvaluationAppDialogFragment.OnAction() {
                @Override
                public void onAction(int type) {
                    // Whatever action type the dialog reports, the store page for this app's
                    // package name is opened.
                    GoToScoreUtils.goToMarket(context, context.getApplicationContext().getPackageName());
                }
            });
        }
    }

    /**
     * Registering here rather than with the view means events still arrive while the view is
     * destroyed. loadOrders can then finish with ptrfRecyclerView null, which the finish methods
     * allow for.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // EventBus scans the runtime class, so @Subscribe methods declared in subclasses are
        // picked up by this same call.
        EventBus.getDefault().register(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the register call in onAttach.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "-----onResume---");
    }


    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "-----onStop---");
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        orderListAdapter = new OrderListAdapter(context, orderList, getListType(), getFragmentManager());
        ptrfRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        ptrfRecyclerView.setAdapter(orderListAdapter);
        // Every row action below, except onItemChildClick, first records the row's position and
        // order number in clickedPosition and clickedOrderNum.
        orderListAdapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                OrderInfoBean orderInfoBean = orderList.get(pos);
                clickedPosition = pos;
                clickedOrderNum = orderInfoBean.getOrderNum();
                if (orderInfoBean != null) {
                    // Order types 5 to 9 each open a different detail screen by order number. Any
                    // other type opens nothing.
                    switch (orderInfoBean.getOrderType()) {
                        case 5: {
                            NewCommonMovingOrderDetailActivity.start(context, orderInfoBean.getOrderNum(), 0L);
                            break;
                        }
                        case 6: {
                            HighEndMovingOrderDetailActivity.start(context, orderInfoBean.getOrderNum(), 0L);
                            break;
                        }
                        case 7: {
                            OfficeRelocationOrderDetailActivity.startWithOrderNum(context, orderInfoBean.getOrderNum());
                            break;
                        }
                        case 8: {
                            LongDistanceMovingDetailActivity.start(context, orderInfoBean.getOrderNum(), 0L);
                            break;
                        }
                        case 9: {
                            InternationalMovingDetailActivity.start(context, orderInfoBean.getOrderNum());
                            break;
                        }
                    }
                }
            }

            @Override
            public void onModifyTime(final OrderInfoBean orderInfoBean, int pos) {
                clickedPosition = pos;
                clickedOrderNum = orderInfoBean.getOrderNum();
                // Collects getVlan() of each point in the order's poi list, in list order, for the
                // time wheel.
                ArrayList<Integer> idxs = new ArrayList<>();
                for (int i = 0; i < orderInfoBean.getPoiList().size(); i++) {
                    idxs.add(orderInfoBean.getPoiList().get(i).getVlan());
                }
                // transTime is parsed with the pattern yyyy-MM-dd HH:mm:ss and turned into Unix
                // seconds before it reaches the wheel.
                ChangeTimeWheelDialogFragment changeTimeWheelDialogFragment =
                        ChangeTimeWheelDialogFragment.newInstance(DateConverUtils.dateToUnixSeconds(orderInfoBean.getTransTime(), "yyyy-MM-dd HH:mm:ss"),
                                orderInfoBean.getOrderType(),
                                orderInfoBean.getCarType(),
                                orderInfoBean.getOrderCity(),
                                idxs,
                                orderInfoBean.getDisabledReset());
                // A random UUID gives each shown dialog its own tag in the child fragment manager.
                // The listener set just after showing sends the picked time and hour flag to
                // changeOrderTime.
                changeTimeWheelDialogFragment.show(getChildFragmentManager(), UUID.randomUUID().toString());
                changeTimeWheelDialogFragment.setDismissListener(new ChangeTimeWheelDialogFragment.OnTimeWheelDialogDissmiss() {
                    @Override
                    public void onTimeSelected(String time, int hourFlag) {
                        changeOrderTime(time, hourFlag, orderInfoBean.getOrderNum());
                    }
                });

            }

            @Override
            public void onComment(int orderId, int pos) {
                clickedPosition = pos;
                // Here the recorded order number is the numeric orderId as text, so 1024 becomes
                // "1024".
                clickedOrderNum = String.valueOf(orderId);
                EvaluateOrder2Activity.start(context, orderId, false, getListType());
            }

            @Override
            public void onItemChildClick(View view, int pos) {
            }

            @Override
            public void onCancel(boolean reachPlace, OrderInfoBean orderInfoBean, int pos) {
                clickedPosition = pos;
                clickedOrderNum = orderInfoBean.getOrderNum();
                // When reachPlace is true the cancel screen opens at once. Otherwise the user
                // first chooses between cancelling and changing the car type.
                if (reachPlace) {
                    cancelOrder(orderInfoBean.getOrderNum());
                } else {
                    showOrderActions(orderInfoBean);
                }
            }

            @Override
            public void onPay(final OrderInfoBean orderInfoBean, int pos) {
                clickedPosition = pos;
                clickedOrderNum = orderInfoBean.getOrderNum();
                // Every result shows its message as a toast. Code 1 reloads page 1 and, when
                // orderFlag is 5000 or more, opens evaluation with the order number parsed as an
                // int. Code 2 adds a network-error toast.
                new DialogSelectPayWay(context, orderInfoBean.getOrderNum(), (resultCode, message) -> {
                    CommonUtils.showToast(message);
                    if (resultCode == 1) {
                        loadOrders(FIRST_PAGE_INDEX, false);
                        if(orderInfoBean.getOrderFlag() >= 5000 ){
                            EvaluateOrder2Activity.start(context, Integer.parseInt(orderInfoBean.getOrderNum()), true, getListType());
                        }
                    } else if (resultCode == 2) {
                        CommonUtils.showToast("网络错误,请重试");
                    }
                }).setPopupGravity(Gravity.BOTTOM).showPopupWindow();
            }
        });

        // Pull-to-refresh always requests page 1 and replaces the rows.
        ptrfRecyclerView.setOnRefreshListener(() -> loadOrders(FIRST_PAGE_INDEX, false));

        ptrfRecyclerView.setPagingableListener(() -> {
            // The next page comes from the number of rows held. With 20 rows, 20 % 10 is 0, giving
            // page 20 / 10 + 1 = 3. With 25 rows the remainder is 5, giving 25 / 10 + 2 = 4. With
            // 0 rows it is page 1.
            int requestPageIdx = orderList.size() % pageSize > 0 ? orderList.size() / pageSize + 2 : orderList.size() / pageSize + 1;
            loadOrders(requestPageIdx, true);
        });

        ptrfRecyclerView.setEnabled(true);
        int emptyTextId;
        // List types 0, 1 and 2 each pick their own empty-state text. Any other type passes -1 as
        // the text id.
        switch (getListType()) {
            case 0:
                emptyTextId = R.string.no_order_all;
                break;
            case 1:
                emptyTextId = R.string.no_order_processing;
                break;
            case 2:
                emptyTextId = R.string.no_order_comment;
                break;
            default:
                emptyTextId = -1;
                break;
        }
        ptrfRecyclerView.setEmptyView(new EmptyView(context, R.drawable.no_order, emptyTextId, true
                , "前往下单", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty-state button finishes the hosting activity.
                getActivity().finish();

            }
        }));

    }


    /**
     * A ClearOrderInfo event reloads page 1 like the other events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearOrderInfoEvent(ClearOrderInfo clearOrderInfo){
        loadOrders(FIRST_PAGE_INDEX, false);
    }
    /**
     * Sent as "type" with every request and used to choose the empty text and the rating-dialog
     * target. The subclasses return 0, 1 or 2.
     */
    abstract int getListType();
}
