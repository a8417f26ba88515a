/*
 * Bottom-sheet picker that shows a title and a non-cyclic wheel of strings, and passes the chosen
 * string and its index to a listener when OK is tapped. newInstance stores the title and list as
 * arguments. onCreateView inflates and binds, and onViewCreated reads the arguments, fills the
 * wheel and wires the buttons. The wheel's selection callback keeps selectedFloor and
 * selectedPosition current, and OK reads both. The cancel icon and OK both dismiss the sheet.
 */
package cn.bravonix.housemoving.newlevel.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.adapter.ArrayWheelAdapter;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class NewSelectFloorWheelDialog extends BottomSheetDialogFragment {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.wv_floor)
    public WheelView wvFloor;
    @BindView(R.id.btn_cancel)
    public ImageView imCancel;
    @BindView(R.id.btn_ok)
    public Button btnOk;

    private Unbinder unbinder;
    //标题
    private String title;
    //数据源
    private List<String> floorList;
    //选中的数字
    private String selectedFloor;
    //当前选中的index
    private int selectedPosition;
    private ArrayWheelAdapter wheelAdapter;
    private OnFloorItemClick floorItemClickListener;

    /**
     * The list must be non-null and non-empty, because onViewCreated reads it and takes its first
     * entry.
     */
    public static NewSelectFloorWheelDialog newInstance(String title, ArrayList<String> list) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putStringArrayList("floorlist", list);
        NewSelectFloorWheelDialog fragment = new NewSelectFloorWheelDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.select_floor_wheel_dialog, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Bindings are released here in onDestroy, so the bound fields stay set after the view is
        // torn down, until the fragment itself is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back presses and outside taps no longer close the sheet, so the cancel icon or OK has to
        // be used.
        setCancelable(false);
        // getArguments() is treated as non-null here, so the dialog must be created through
        // newInstance.
        floorList = getArguments().getStringArrayList("floorlist");
        title = getArguments().getString("title");

        wvFloor.setCyclic(false);//禁止循环
        wvFloor.setLineSpacingMultiplier(2);//间距

        tvTitle.setText(title);
        //设置适配器
        wheelAdapter = new ArrayWheelAdapter(floorList);
        // Seeds the selection with the first entry so OK works without scrolling; selectedPosition
        // already starts at 0, which matches it. An empty list throws here.
        selectedFloor = floorList.get(0);
        wvFloor.setAdapter(wheelAdapter);

        wvFloor.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // index points into floorList. For example, index 2 on ["1","2","3"] gives "3" and
                // position 2.
                selectedFloor = floorList.get(index);
                selectedPosition = index;
            }
        });

        imCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener runs first, while the sheet is still showing. OK then dismisses,
                // even when no listener is set.
                if (floorItemClickListener != null) {
                    floorItemClickListener.onItemClick(selectedFloor, selectedPosition);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }


    public interface OnFloorItemClick {
        void onItemClick(String floor, int postion);
    }

    public void setOnFloorItemClick(OnFloorItemClick floorItemClickListener) {
        this.floorItemClickListener = floorItemClickListener;
    }


}
