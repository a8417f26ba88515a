/*
 * Shows a bottom-anchored, non-cancelable list of an order's payment methods and reports the
 * user's choice to a listener. newInstance puts the order into the arguments. onViewCreated reads
 * it back, fills the adapter with its pay methods and installs a row-click rule that changes each
 * row's selected flag in place. Pressing submit scans the same adapter list and calls
 * SelectPayMethod with a method id and a balance flag. The close icon is the only path that
 * dismisses the dialog.
 */
package cn.bravonix.housemoving.newlevel.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.adapter.NewPayTypeAdatper;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoBean;
import cn.bravonix.housemoving.ui.view.ForScrollViewList;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import java.util.List;

/**
 * 用于显示支付方式的dialog
 */
public class PayMethodDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Taken from getActivity in onCreate and used for inflation and the adapter, so both need the
     * fragment attached.
     */
    private Context context;

    private Unbinder unbinder;
    @BindView(R.id.im_dialog_close)
    ImageView imDialogClose;
    @BindView(R.id.lv_payType)
    ForScrollViewList lvPayType;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private OrderInfoBean orderInfo;

    private NewPayTypeAdatper payMethodAdapter;

    /**
     * Kept only in this field, not in the arguments, so a recreated dialog has no listener and
     * submit then reports nothing.
     */
    private SelectPayMethod payMethodListener;

    //选中支付方式后的回调接口
    public interface SelectPayMethod {
        /**
         * payType is the id of the last selected non-balance row, or 1 when none is selected;
         * isBalancePay is true when any selected row has getIsBalance() == 1.
         */
        void onPayMethodSelected(int payType, boolean isBalancePay);
    }

    public static PayMethodDialog newInstance(OrderInfoBean orderInfoBean){
        Bundle args = new Bundle();
        args.putParcelable("orderInfoBean",orderInfoBean);
        PayMethodDialog fragment = new PayMethodDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setPayMethodListener(SelectPayMethod payMethodListener) {
        this.payMethodListener = payMethodListener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.btn_submit://确定
                if (payMethodListener!=null){
                    boolean isPayBalace = false;//是否需要余额支付
                    int payMethod = 1;//支付方式
                    // Every selected row is visited. Balance rows only set the flag, and each
                    // other selected row overwrites payMethod, so the last one in list order wins.
                    // Example: rows [id 2 selected, balance selected] give onPayMethodSelected(2,
                    // true), and only the balance row selected gives (1, true).
                    for (OrderInfoBean.PayMethodBean method : payMethodAdapter.getList()) {
                        if (method.isSelected()) {
                            if (method.getIsBalance() == 1) {//判断是否需要余额支付
                                isPayBalace = true;//需要余额支付
                            }else {
                                payMethod = method.getId();//选中的支付方式
                            }
                        }
                    }
                    payMethodListener.onPayMethodSelected(payMethod,isPayBalace);
                }
                break;
            case R.id.im_dialog_close://关闭弹框
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_paymethod,container,false);
        unbinder = ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.white);
            // 除去原生dialog的padding,需添加在setBackgroundDrawable之后
            window.getDecorView().setPadding(0, 0, 0, 0);
            // Full width, wrapped height and bottom gravity pin the dialog to the bottom edge of
            // the screen.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back press and outside touches cannot close it, so the close icon is the only exit.
        this.setCancelable(false);
        imDialogClose.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // Expects the arguments stored by newInstance, so the dialog must be created through that
        // method.
        orderInfo = getArguments().getParcelable("orderInfoBean");
        List<OrderInfoBean.PayMethodBean> payMethodList = orderInfo.getPayMethod();
        payMethodAdapter = new NewPayTypeAdatper(context,payMethodList);
        lvPayType.setAdapter(payMethodAdapter);
        lvPayType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Selection flags are updated in one pass over the adapter's own list.
                // balanceNotEnough covers only rows already visited and turns true at the first
                // balance row whose balance is below getNeedPay(). The clicked row is toggled if
                // it is a balance row and otherwise forced on. Every other row is cleared unless
                // the flag is set and either that row or the clicked row is a balance row.
                List<OrderInfoBean.PayMethodBean> methodList = payMethodAdapter.getList();
                boolean balanceNotEnough = false;//余额不足
                for (int i=0;i<methodList.size();i++){
                    if (methodList.get(i).getIsBalance()==1){
                        if (methodList.get(i).getBalance()<orderInfo.getNeedPay()){
                            balanceNotEnough=true;
                        }
                    }
                    // Example with rows [balance 50, A, B] and needPay 100: clicking A sets the
                    // flag at row 0, keeps the balance row's state, selects A and clears B, so
                    // balance and A can be chosen together. With balance 200 the same click clears
                    // the balance row too. Non-clicked rows ahead of the first short balance row
                    // are cleared, because the flag is still false there.
                    if (position==i){
                        if (methodList.get(i).getIsBalance()==1){
                            methodList.get(i).setSelected(!methodList.get(i).isSelected());
                        }else {
                            methodList.get(i).setSelected(true);
                        }
                    }else if (!balanceNotEnough || (methodList.get(i).getIsBalance()!=1
                            && methodList.get(position).getIsBalance()!=1)){
                        // 余额不足时余额可与其他支付方式同时选中
                        methodList.get(i).setSelected(false);
                    }
                }
                payMethodAdapter.setList(methodList);
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
            }
        });
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * This and the following lifecycle overrides keep the default behaviour and only forward the
     * event to the analytics fragment tracker.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
