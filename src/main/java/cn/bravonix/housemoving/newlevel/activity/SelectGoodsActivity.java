/*
 * Shows goods groups in a RecyclerView and keeps a running total price, displayed as "￥" followed
 * by a float. onCreate binds the views, reads the order id and goods type from the "goodbundle"
 * extras, then initRecyclerView attaches a CheckGoodsAdapter built over the shared goodsList.
 * Quantity changes reported by the adapter move totalPrice up or down by the price passed in. The
 * detail panel opens GoodsSelectDialog, and its OK callback writes the chosen quantities back into
 * goodsList and rebuilds the total from zero. goodsList and totalPrice are state shared by both
 * callbacks and the total label.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.adapter.CheckGoodsAdapter;
import cn.bravonix.housemoving.newlevel.beans.GoodsBean;
import cn.bravonix.housemoving.newlevel.beans.SelectGoods;
import cn.bravonix.housemoving.newlevel.dialog.GoodsSelectDialog;
import cn.bravonix.housemoving.newlevel.utils.ListUtils;
import cn.bravonix.housemoving.ui.base.BaseActivity;
import cn.bravonix.housemoving.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectGoodsActivity extends BaseActivity {

    @BindView(R.id.select_goods_recycler)
    RecyclerView selectGoodsRecycler;
    @BindView(R.id.goods_total_price)
    TextView goodsTotalPrice;
    @BindView(R.id.detatil)
    TextView detatil;
    @BindView(R.id.confirm_goods)
    Button confirmGoods;
    @BindView(R.id.detail_info)
    RelativeLayout detailInfo;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_left)
    ImageView imLeft;
    private Context mContext;
    private String orderId;
    CheckGoodsAdapter goodsAdapter;
    List<GoodsBean> goodsList = new ArrayList<>();
    private int goodsType;//默认逻辑塞的id是1

    public static boolean isOrderChangedFlag = false;
    public static boolean isGoodsChangedFlag = false;
    private String extraTag;

    /**
     * 总价
     */
    private float totalPrice = 0;

    /**
     * Adds num × price for each row with a positive quantity, parsing the price string with
     * Float.valueOf, then shows the result. The sum goes onto whatever totalPrice already holds;
     * from 0, rows (2, "15.5") and (1, "30") give ￥61.0. A price string that is not a number makes
     * Float.valueOf throw NumberFormatException.
     */
    private void updateTotalPrice() {

        for (int i = 0; i < goodsList.size(); i++) {
            for (int j = 0; j < goodsList.get(i).getRows().size(); j++) {
                if (goodsList.get(i).getRows().get(j).getNum() > 0) {
                    int num = goodsList.get(i).getRows().get(j).getNum();
                    float price = Float.valueOf(goodsList.get(i).getRows().get(j).getPrice());
                    totalPrice += (num * price);
                }
            }
        }
        goodsTotalPrice.setText("￥" + totalPrice);
    }


    /**
     * Nests orderId and goodsType in a Bundle stored under "goodbundle", which is the layout
     * onCreate reads back. The caller receives the outcome in its onActivityResult under
     * requestCode.
     */
    public static void launchForResult(PayCommonMovingOrderActivity activity, String orderId, int goodsType, int requestCode) {
        Intent intent = new Intent(activity, SelectGoodsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderId",orderId);
        bundle.putInt("goodstype",goodsType);
        intent.putExtra("goodbundle",bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @OnClick({R.id.detail_info, R.id.iv_left,R.id.confirm_goods})
    public void onViewClicked(View view) {
        // ButterKnife routes clicks on the detail panel, the back icon and the confirm button
        // here.
        switch (view.getId()) {
            case R.id.detail_info:
                // Looks for any row with a quantity above zero. break only leaves the inner loop,
                // so the outer loop keeps scanning, but the flag stays true once set.
                boolean setNumFlag = false;
                for (int j = 0; j < goodsList.size(); j++) {
                    int rowSize = goodsList.get(j).getRows().size();
                    for (int i = 0; i < rowSize; i++) {
                        if (goodsList.get(j).getRows().get(i).getNum() > 0) {
                            //有选择的物品
                            setNumFlag = true;
                            break;
                        }
                    }
                }

                if (setNumFlag) {
                    GoodsSelectDialog selectDialog = GoodsSelectDialog.newInstance(goodsList);
                    selectDialog.show(getSupportFragmentManager(), "goodsSelectDialog");
                    selectDialog.setOkClickListener(new GoodsSelectDialog.onOKClickListenr() {
                        @Override
                        public void onOKClick(List<SelectGoods> dielogSelectGoodsList) {


                            // The total is rebuilt only from the dialog's entries, so a row
                            // missing from that list adds nothing even if goodsList still holds a
                            // quantity for it.
                            totalPrice = 0;

                            for (int i = 0; i < dielogSelectGoodsList.size(); i++) {
                                // Each SelectGoods entry addresses one row by parent (group) index
                                // and child (row) index into goodsList, and overwrites that row's
                                // quantity.
                                goodsList.get(dielogSelectGoodsList.get(i).getParentPosition()).getRows().get(dielogSelectGoodsList.get(i).getChildPosition()).setNum(dielogSelectGoodsList.get(i).getGoodNum());

                                double price = Double.valueOf(goodsList.get(dielogSelectGoodsList.get(i).getParentPosition()).getRows().get(dielogSelectGoodsList.get(i).getChildPosition()).getPrice());
                                // A price of 10000 or more is still written back but is left out
                                // of the total. For example, entries (price 200, num 3) and (price
                                // 12000, num 1) give ￥600.0.
                                if (price < 1000 * 10) {
                                    totalPrice += price * dielogSelectGoodsList.get(i).getGoodNum();
                                }
                            }


                            goodsTotalPrice.setText("￥" + totalPrice);

                            // Redraws every row so the list shows the quantities just written into
                            // goodsList.
                            goodsAdapter.notifyDataSetChanged();
                        }
                    });

                } else {
                    ToastHelper.showToast(mContext, "请选择物品");
                }
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /**
     * Builds the adapter over goodsList itself, so quantities changed here are what the rows
     * display.
     */
    void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        goodsAdapter = new CheckGoodsAdapter(this, goodsList);
        // Stable ids must be requested before setAdapter registers observers, because RecyclerView
        // rejects the change afterwards.
        goodsAdapter.setHasStableIds(true);
        selectGoodsRecycler.setLayoutManager(layoutManager);
        selectGoodsRecycler.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemOnClickListener(new CheckGoodsAdapter.OnItemOnClickLister() {
            @Override
            public void onNumChanged(int parentPosition, int num, int childPosition, Double price, boolean isNeedChange) {
                // A negative quantity is stored as 0 and the total is left untouched.
                if (num < 0) { //负数,重置数量为零
                    goodsList.get(parentPosition).getRows().get(childPosition).setNum(0);
                    return;
                }
                goodsList.get(parentPosition).getRows().get(childPosition).setNum(num);

                if (isNeedChange) {
                    // A price outside 0 to just under 10000 leaves the total unchanged. The label
                    // is refreshed only while the total is non-negative, so a negative total keeps
                    // the last text shown.
                    if (price >= 0 && price < 1000 * 10) {
                        totalPrice += price;
                        if (totalPrice >= 0) {
                            goodsTotalPrice.setText("￥" + totalPrice);
                        }
                    }

                } else {
                    if (price >= 0 && price < 1000 * 10) {
                        totalPrice -= price;
                        if (totalPrice >= 0) {
                            goodsTotalPrice.setText("￥" + totalPrice);
                        }
                    }
                }
            }
        });

        if (!ListUtils.isEmpty(goodsList)) {
            // The two-argument notifyItemChanged takes a position and a payload, so the list size
            // is passed as a payload for row 0, not as an item count.
            goodsAdapter.notifyItemChanged(0, goodsList.size());
            if (totalPrice >= 0) {
                goodsTotalPrice.setText("￥" + totalPrice);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_select_goods);
        // Must follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.setText("选择物品");
        //getIntent
        Intent intent = getIntent();
        // Requires the "goodbundle" extra that launchForResult puts; without it, bundle is null
        // and getString throws NullPointerException.
        Bundle bundle = intent.getBundleExtra("goodbundle");
        orderId = bundle.getString("orderId");
        goodsType = bundle.getInt("goodstype",1);
        // Clearing runs before initRecyclerView, so the adapter is created over an empty list.
        goodsList.clear();
        initRecyclerView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
