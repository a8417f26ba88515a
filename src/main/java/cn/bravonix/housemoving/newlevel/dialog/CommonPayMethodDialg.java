/*
 * Bottom-anchored dialog where the user picks how to pay an order and confirms. newInstance stores
 * an OrderInfoBean in the arguments, and onViewCreated reads it back. It shows the front money
 * when that is non-zero and otherwise the amount needed, makes sure one pay method is selected,
 * and gives the list to NewPayTypeAdatper. Item taps change selection flags on the adapter's list.
 * The submit button walks that list and reports the chosen method id, and whether the balance is
 * used, through SelectPayMethod. Views are bound with ButterKnife in onCreateView and unbound in
 * onDestroyView.
 */
package cn.bravonix.housemoving.newlevel.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.adapter.NewPayTypeAdatper;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoBean;
import cn.bravonix.housemoving.ui.view.ForScrollViewList;

import com.qiniu.android.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import java.util.List;

public class CommonPayMethodDialg extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.lv_payType)
    ForScrollViewList lvPayType;
    @BindView(R.id.tv_front_money)
    TextView tvFrontMoney;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.tv_unit)
    TextView tvUnit;

    private Context context;
    private Unbinder unbinder;
    private OrderInfoBean orderInfo;

    /**
     * Held only in a field and set after creation; without it, submit does nothing beyond tracking
     * the click.
     */
    private SelectPayMethod selectPayMethod;
    private NewPayTypeAdatper adapter;
    /**
     * The amount shown, and also the threshold for deciding whether the balance covers the
     * payment.
     */
    private float amount;

    /**
     * 实例化
     */
    public static CommonPayMethodDialg newInstance(OrderInfoBean orderInfoBean) {
        Bundle args = new Bundle();
        args.putParcelable("orderInfoBean", orderInfoBean);
        CommonPayMethodDialg fragment = new CommonPayMethodDialg();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置回调
     */
    public void setSelectPayMethod(SelectPayMethod selectPayMethod) {
        this.selectPayMethod = selectPayMethod;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                if (selectPayMethod != null) {
                    //是否使用余额支付
                    boolean needPay = false;
                    // id stays 1 when no non-balance method is selected, and when several are
                    // selected the last one in list order wins; for example, balance selected
                    // alone reports (1, true).
                    int id = 1;
                    List<OrderInfoBean.PayMethodBean> list = adapter.getList();
                    for (OrderInfoBean.PayMethodBean payBean : list) {
                        if (payBean.isSelected()) {
                            if (payBean.getIsBalance() == 1) {
                                //需要支付余额
                                needPay = true;
                            } else {
                                id = payBean.getId();
                            }
                        }
                    }
                    selectPayMethod.onSelect(id, needPay);
                }
                break;
            case R.id.im_dialog_close:
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once the fragment is created and used later for inflation and for the adapter.
        context = getActivity();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_paymethods, container, false);
        // The Unbinder is kept so that onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, so nothing may use them after the view is
        // destroyed.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            // Zero decor padding, a MATCH_PARENT width and BOTTOM gravity make the dialog span the
            // full width along the bottom edge.
            dialogWindow.setBackgroundDrawableResource(android.R.color.white);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        setCancelable(true);
        btnSubmit.setOnClickListener(this);
        // Both getArguments() and the parcelable are assumed non-null, so the fragment has to come
        // from newInstance.
        orderInfo = getArguments().getParcelable("orderInfoBean");
        // For example, a front money of 50 shows "50.0元" with the unit visible, while a front
        // money of 0 and a need-pay of 120 shows "120.0元" with the unit hidden.
        if (orderInfo.getFrontMoney() != 0) {
            amount = orderInfo.getFrontMoney();
            tvUnit.setVisibility(View.VISIBLE);
        } else {
            amount = orderInfo.getNeedPay();
            tvUnit.setVisibility(View.GONE);
        }
        tvFrontMoney.setText(amount + "元");
        // Pay notes are shown as HTML when present and hidden when null or empty.
        if (StringUtils.isNullOrEmpty(orderInfo.getPayKnowWords()))
            tvTip1.setVisibility(View.GONE);
        else {
            tvTip1.setVisibility(View.VISIBLE);
            tvTip1.setText(Html.fromHtml(orderInfo.getPayKnowWords()));
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                CommonPayMethodDialg.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Raw list: the casts below assume each element is a PayMethodBean, and getPayMethod()
        // must not return null.
        List list = orderInfo.getPayMethod();
        boolean isSeleted = false;
        // After this loop isSeleted is true if any entry was already selected; otherwise the first
        // entry gets selected below.
        for (int i = 0; i < list.size(); i++) {
            boolean b = ((OrderInfoBean.PayMethodBean) list.get(i)).isSelected();
            if (b || isSeleted) {
                isSeleted = true;
                continue;
            }
        }
        //选择默认支付方式
        if (!isSeleted && !list.isEmpty()) {
            ((OrderInfoBean.PayMethodBean) list.get(0)).setSelected(true);
        }
        adapter = new NewPayTypeAdatper(context, list);
        lvPayType.setAdapter(adapter);

        // Tapping a non-balance method selects it, and tapping the balance entry toggles it. Other
        // entries are deselected unless isLessBalance is already true and either that entry or the
        // tapped one is the balance entry, which lets the balance be combined with one other
        // method when it cannot cover the amount alone.
        lvPayType.setOnItemClickListener((parent, view, position, id) -> {
            List<OrderInfoBean.PayMethodBean> list1 = adapter.getList();
            boolean isLessBalance = false;
            for (int i = 0; i < list1.size(); i++) {
                // isLessBalance is set only once the loop reaches a balance entry below the
                // amount, so entries earlier in the list are handled as if the balance were
                // enough. For example, with [balance 30, card] and an amount of 100, tapping card
                // sets the flag at index 0, keeps balance selected and selects card.
                if (list1.get(i).getIsBalance() == 1 && list1.get(i).getBalance() < amount) isLessBalance = true;

                if (position == i) {
                    if (list1.get(i).getIsBalance() == 1) {
                        list1.get(i).setSelected(!list1.get(i).isSelected());
                    } else {
                        list1.get(i).setSelected(true);
                    }
                } else {
                    if (isLessBalance) //余额不足时余额支付可与其他方式同时选择
                        if (list1.get(i).getIsBalance() == 1 || list1.get(position).getIsBalance() == 1)
                            continue;
                    list1.get(i).setSelected(false);
                }
            }
            // Passes the updated list back to the adapter.
            adapter.setList(list1);
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        });
        FragmentTrackHelper.onFragmentViewCreated(this, root, savedInstanceState);
    }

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


    /**
     * type is the id of the selected non-balance method, or 1 when none is selected;
     * needPayEBalance is true when the balance entry is selected.
     */
    public interface SelectPayMethod {
        void onSelect(int type, boolean needPayEBalance);

    }
}
