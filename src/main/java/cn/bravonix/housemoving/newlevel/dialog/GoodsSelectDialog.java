/*
 * Shows a bottom sheet that lists each goods row with a count above zero and hands the list back
 * to the caller when the sheet closes. newInstance stores the categories in the arguments, and
 * onCreateView reads them and builds one SelectGoods per positive row. Each of those objects is
 * shared between displayGoods, which the adapter shows, and selectedGoods, which is returned.
 * Count edits arrive through the adapter's OnNoDataListener. The OK button, the close icon and
 * onNoData each pass selectedGoods to onOKClickListenr and dismiss. onStart sizes and positions
 * the window once it exists.
 */
package cn.bravonix.housemoving.newlevel.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.adapter.SelectGoodsAdapter;
import cn.bravonix.housemoving.newlevel.beans.GoodsBean;
import cn.bravonix.housemoving.newlevel.beans.SelectGoods;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class GoodsSelectDialog extends DialogFragment {
    Unbinder unbinder;
    @BindView(R.id.select_goods_title)
    TextView selectGoodsTitle;
    @BindView(R.id.select_goods_cancel)
    ImageView selectGoodsCancel;
    @BindView(R.id.select_goods_cons)
    ConstraintLayout selectGoodsCons;
    @BindView(R.id.dialog_selectgoods_recyclerview)
    RecyclerView dialogSelectgoodsRecyclerview;
    @BindView(R.id.select_goods_ok)
    Button selectGoodsOk;
    Window window;
    WindowManager.LayoutParams windowParams;
    SelectGoodsAdapter adapter;
    /**
     * Replaced by the argument list in onCreateView; its size, in categories, later decides the
     * window height in onStart.
     */
    List<GoodsBean> goodsBeans = new ArrayList<>();
    /**
     * displayGoods and selectedGoods hold the same SelectGoods instances, so a count written
     * through selectedGoods is the same object the adapter displays.
     */
    List<SelectGoods> displayGoods = new ArrayList<>();
    List<SelectGoods> selectedGoods = new ArrayList<>();
    private onOKClickListenr okClickListener;


    public static GoodsSelectDialog newInstance(List<GoodsBean> goodsBeans) {
        Bundle args = new Bundle();
        // The cast requires the caller's list to be an ArrayList; any other List type throws
        // ClassCastException here.
        args.putParcelableArrayList("goods", (ArrayList<? extends Parcelable>) goodsBeans);
        GoodsSelectDialog selectDialog = new GoodsSelectDialog();
        selectDialog.setArguments(args);
        return selectDialog;
    }

    public void setOkClickListener(onOKClickListenr okClickListener) {
        this.okClickListener = okClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialogfragment_selectgoods, container, false);
        // A window feature must be requested before the dialog's content is set, which is why this
        // happens while the view is still being created.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        unbinder = ButterKnife.bind(this, view);
        // The adapter holds the displayGoods list itself, so filling that list below changes what
        // it shows without creating a new adapter.
        adapter = new SelectGoodsAdapter(displayGoods);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        dialogSelectgoodsRecyclerview.setLayoutManager(manager);
        dialogSelectgoodsRecyclerview.setAdapter(adapter);
        Bundle args = getArguments();
        if (args != null) {
            goodsBeans = args.getParcelableArrayList("goods");
            // Both lists are cleared first, so a recreated view does not add a second copy of the
            // entries.
            displayGoods.clear();
            selectedGoods.clear();
            for (int i = 0; i < goodsBeans.size(); i++) {
                int size = goodsBeans.get(i).getRows().size();
                for (int j = 0; j < size; j++) {
                    GoodsBean.RowsBean rowsBean = (GoodsBean.RowsBean) goodsBeans.get(i).getRows().get(j);
                    // Rows with a count of zero or less are skipped. For example, category 0 with
                    // rows of counts 2 and 0, plus category 1 with one row of count 1, gives two
                    // entries, at (0,0) and (1,0).
                    if (rowsBean.getNum() > 0) {
                        SelectGoods selectGoods = new SelectGoods(i, j, goodsBeans.get(i).getName(), rowsBean.getLt(), rowsBean.getNum(), rowsBean.getVal());
                        displayGoods.add(selectGoods);
                        selectedGoods.add(selectGoods);
                    }
                }
            }
        }
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; the binding throws if unbind is called a second time.
        unbinder.unbind();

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
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog has started, so sizing happens here rather than
        // in onCreateView.
        window = getDialog().getWindow();
        if (window == null){
            return;
        }
        View decorView = window.getDecorView();
        // Zero padding and a transparent background let the layout reach both screen edges at full
        // width.
        decorView.setPadding(0, 0, 0, 0);
        decorView.setBackground(new ColorDrawable(Color.TRANSPARENT));
        windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // This counts categories, not rows. With four or more categories the height is fixed at 30
        // * 30 = 900 pixels; otherwise it wraps the content.
        if (goodsBeans.size() > 3) {
            windowParams.height = 30 * 30;
        } else {
            windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        window.setAttributes(windowParams);
    }


    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Entries were added in onCreateView after the adapter was set, so the adapter is told
        // about the whole range here.
        adapter.notifyItemRangeChanged(0, displayGoods.size());
        adapter.setOnNoDataListener(new SelectGoodsAdapter.OnNoDataListener() {
            @Override
            public void onNoData() {
                // onNoData ends the dialog the same way OK does, returning the current selections.
                if (okClickListener != null) {
                    okClickListener.onOKClick(selectedGoods);
                }
                dismiss();

            }

            //数量小于0时按0记录
            @Override
            public void onNumChanged(SelectGoods goods, int goodNum) {
                // Negative counts are stored as 0, so -2 records 0 and 3 records 3. goods must be
                // one of the listed entries, otherwise indexOf returns -1 and get throws.
                if (goodNum < 0) {
                    selectedGoods.get(selectedGoods.indexOf(goods)).setGoodNum(0);
                } else {
                    selectedGoods.get(selectedGoods.indexOf(goods)).setGoodNum(goodNum);
                }

            }
        });

        selectGoodsOk.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (okClickListener != null) {
                    okClickListener.onOKClick(selectedGoods);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        selectGoodsCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The close icon also reports selectedGoods, so edits made before closing reach
                // the caller just as with OK.
                if (okClickListener != null) {
                    okClickListener.onOKClick(selectedGoods);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }


    /**
     * Receives the full shared list, including entries whose count was set to 0.
     */
    public interface onOKClickListenr {
        void onOKClick(List<SelectGoods> selectedGoods);
    }
}
