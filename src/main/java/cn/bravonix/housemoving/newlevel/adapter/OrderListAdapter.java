/*
 * Binds moving orders to RecyclerView rows that show the order type, status, time, addresses and
 * up to three action buttons. A full bind sets the type labels and second address, wires the row
 * click, then calls updateButtons. updateButtons sets time, first address, status text and the
 * buttons; a bind with a payload runs only updateButtons. Button clicks go to the
 * OnItemClickListener set through setOnItemClickListener, except contacting the driver. The
 * adapter handles that itself by requesting a virtual number and dialing it. The order list passed
 * in is held by reference, so the caller's changes to it appear once the adapter is notified.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.mode.BRPoi;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoBean;
import cn.bravonix.housemoving.newlevel.beans.VirtualPhoneResultBean;
import cn.bravonix.housemoving.newlevel.utils.AndroidUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderItemViewHolder> {

    private static final String TAG = OrderListAdapter.class.getSimpleName();
    /**
     * Null until setOnItemClickListener is called; every click checks it, so earlier clicks only
     * trigger analytics tracking.
     */
    private OnItemClickListener listener;
    /**
     * The constructor replaces this empty list with its argument, which must not be null because
     * getItemCount calls size on it.
     */
    private List<OrderInfoBean> orders = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public OrderListAdapter(Context context, List<OrderInfoBean> orders, int where,
                            FragmentManager fragmentManager) {
        this.context = context;
        this.orders = orders;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Sends the order number with type "0" to bindVirtualPhone. On success with a non-empty telX
     * it dials that number; otherwise, or on failure, it shows the same retry toast.
     */
    private void callDriver(String orderNum) {
        RequestParams params = new RequestParams();
        params.put("orderNum", orderNum);
        params.put("type", "0");
        BravoNixNetworkApi.createService(BravoNixService.class)
                .bindVirtualPhone(params)
                .compose(RxHelper.composeWithActivity(context))
                .subscribe(new BaseObserver<VirtualPhoneResultBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(VirtualPhoneResultBean bean) {
                        // A missing or empty virtual number is reported to the user exactly like a
                        // network failure.
                        if (bean != null && !TextUtils.isEmpty(bean.getTelX())){
                            AndroidUtils.callPhone(context,bean.getTelX());
                        }else{
                            Toast.makeText(context, "当前网络异常，请重新拨打", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Toast.makeText(context, "当前网络异常，请重新拨打", Toast.LENGTH_LONG)
                                .show();
                    }
                });
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(OrderItemViewHolder holder, int position, List<Object> payloads) {
        // Empty payloads mean a full rebind. Any payload, whatever its content, refreshes only the
        // buttons, status, time and first address.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            OrderInfoBean orderInfo = orders.get(position);
            updateButtons(holder, orderInfo, position);
        }
    }

    @Override
    public void onBindViewHolder(OrderItemViewHolder holder, int position) {

        final OrderInfoBean orderInfo = orders.get(position);
        // Only types 5 to 9 set the labels. For type 6, disabledReset 0 gives "日式搬家" and any other
        // value gives "半日式搬家"; types 8 and 9 also show the domestic or international tag.
        switch (orderInfo.getOrderType()) {
            case 6: {//日式/半日式搬家
                holder.longMoveTypeText.setVisibility(View.GONE);
                if (orderInfo.getDisabledReset() == 0) {
                    holder.orderTypeText.setText("日式搬家");
                } else {
                    holder.orderTypeText.setText("半日式搬家");
                }
                break;
            }
            case 7: {//办公室搬迁
                holder.orderTypeText.setText("办公室搬迁");
                holder.longMoveTypeText.setVisibility(View.GONE);
                break;
            }
            case 8: {//国内长途
                holder.orderTypeText.setText("长途搬家");
                holder.longMoveTypeText.setText("国内");
                holder.longMoveTypeText.setVisibility(View.VISIBLE);
                break;
            }
            case 9: {//国际长途
                holder.orderTypeText.setText("长途搬家");
                holder.longMoveTypeText.setText("国际");
                holder.longMoveTypeText.setVisibility(View.VISIBLE);
                break;
            }
            case 5: {//放心搬家
                holder.orderTypeText.setText("放心搬家");
                holder.longMoveTypeText.setVisibility(View.GONE);
                break;
            }
        }

        // The second address is filled only when there are at least two POIs; getPoiList must not
        // return null.
        if (orderInfo.getPoiList().size() > 1) {
            holder.address2Text.setText(((BRPoi) orderInfo.getPoiList().get(1)).getDeliverAddress());
        }
        // The listener is reinstalled on every full bind and reports the position passed to this
        // bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(holder.itemView, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        updateButtons(holder, orderInfo, position);
    }

    private void updateButtons(OrderItemViewHolder holder, final OrderInfoBean orderInfo, final int position) {
        // Time, first address and status live here rather than in the full bind so payload updates
        // refresh them too; the POI list must contain at least one entry.
        holder.timeText.setText(orderInfo.getTransTime());
        holder.address1Text.setText(((BRPoi) orderInfo.getPoiList().get(0)).getDeliverAddress());
        OrderInfoBean.OrderStatusBean status = orderInfo.getOrderStatus();
        holder.statusText.setText(status != null ? status.getDesc() : "");
        // The bar is hidden when status is missing or all five flags are 0. Returning early leaves
        // the buttons' visibility and listeners as they were.
        if (status == null || (status.getIsCancelable() == 0 && status.getIsNeedComment() == 0
                && status.getIsNeedPay() == 0 && status.getIsConnectDriver() == 0
                && status.getIsTraceDriver() == 0)) {
            holder.buttonBar.setVisibility(View.GONE);
            return;
        } else {
            holder.buttonBar.setVisibility(View.VISIBLE);
        }

        //左边 取消/编辑
        if (status.getIsCancelable() == 1) {
            // Example: with modifyCarabled 1 the button reads "取消/修改订单" and calls onCancel(false,
            // ...); any other value gives "取消订单" and onCancel(true, ...).
            holder.cancelOrEditButton.setVisibility(View.VISIBLE);
            if (status.getModifyCarabled() == 1) {//修改
                holder.cancelOrEditButton.setText("取消/修改订单");
                holder.cancelOrEditButton.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onCancel(false, orderInfo, position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else {//取消
                holder.cancelOrEditButton.setText("取消订单");
                holder.cancelOrEditButton.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onCancel(true, orderInfo, position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        } else {
            holder.cancelOrEditButton.setVisibility(View.GONE);
        }
        //联系司机
        if (status.getIsConnectDriver() == 1) {
            // The call goes through the virtual number bound by callDriver, not a number taken
            // from the order.
            holder.callDriverButton.setVisibility(View.VISIBLE);
            holder.callDriverButton.setText("联系司机");
            holder.callDriverButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    //关联一个虚拟号
                    callDriver(orderInfo.getOrderNum());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            holder.callDriverButton.setVisibility(View.GONE);
        }
        //立即支付、立即评价、修改时间（右边）
        if (status.getIsNeedPay() == 1) {//立即支付
            // The right button shows one action by priority: pay, then trace (which hides it),
            // then comment, then modify time. Example: needPay 0, traceDriver 1 and needComment 1
            // hide the button, so comment is not offered.
            holder.payOrCommentButton.setVisibility(View.VISIBLE);
            holder.payOrCommentButton.setText("立即支付");
            holder.payOrCommentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onPay(orderInfo, position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else if (status.getIsTraceDriver() == 1) {//追踪司机
            // No button is shown for tracing, but the bar stays visible because the earlier check
            // counts this flag.
            holder.payOrCommentButton.setVisibility(View.GONE);
        } else if (status.getIsNeedComment() == 1) {//评价

            holder.payOrCommentButton.setVisibility(View.VISIBLE);
            holder.payOrCommentButton.setText("立即评价");
            holder.payOrCommentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (listener != null) {
                        // The order number is parsed as an int; a non-numeric value or one above
                        // 2147483647 throws NumberFormatException on click.
                        listener.onComment(Integer.parseInt(orderInfo.getOrderNum()), position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else if (status.getModifyTimeabled() == 1) {//modifytimeabled,修改时间
            holder.payOrCommentButton.setVisibility(View.VISIBLE);
            holder.payOrCommentButton.setText("修改时间");
            holder.payOrCommentButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onModifyTime(orderInfo, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            holder.payOrCommentButton.setVisibility(View.GONE);
        }
    }

    @Override
    public OrderItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attach false takes layout params from the RecyclerView and leaves
        // attaching to it.
        View view = inflater.inflate(R.layout.order_list_item, parent, false);
        return new OrderItemViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for row and button clicks; each receives the adapter position passed to the bind
     * that set up the listener.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemChildClick(View view, int position);

        /**
         * 取消/编辑
         *
         * @param cancelOnly 控制取消/编辑
         * @param position
         */
        void onCancel(boolean cancelOnly, OrderInfoBean orderInfo, int position);

        void onPay(OrderInfoBean order, int position);

        void onComment(int orderId, int position);

        void onModifyTime(OrderInfoBean order, int position);
    }

    /**
     * Looks up the row's ten views once when the holder is created, so binds reuse them without
     * further searches.
     */
    public class OrderItemViewHolder extends RecyclerView.ViewHolder {

        TextView orderTypeText;
        TextView longMoveTypeText;
        TextView statusText;
        TextView timeText;
        TextView address1Text;
        TextView address2Text;
        LinearLayout buttonBar;
        Button cancelOrEditButton;
        Button callDriverButton;
        Button payOrCommentButton;

        public OrderItemViewHolder(View itemView) {
            super(itemView);
            orderTypeText = itemView.findViewById(R.id.tv_order_type);
            longMoveTypeText = itemView.findViewById(R.id.tv_long_move_type);
            statusText = itemView.findViewById(R.id.tv_order_status);
            timeText = itemView.findViewById(R.id.tv_order_time);
            address1Text = itemView.findViewById(R.id.tv_address1);
            address2Text = itemView.findViewById(R.id.tv_address2);
            buttonBar = itemView.findViewById(R.id.ll_button_bar);
            // The generic ids get their roles here: action1 is cancel or edit, action2 calls the
            // driver, and action3 is pay, comment or modify time.
            cancelOrEditButton = itemView.findViewById(R.id.btn_action1);
            callDriverButton = itemView.findViewById(R.id.btn_action2);
            payOrCommentButton = itemView.findViewById(R.id.btn_action3);
        }
    }
}
