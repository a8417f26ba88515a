/*
 * Renders each DayTime as a list cell. The background comes from the item's select status through
 * getBackgroundRes. The cell shows the week-day and day texts, and a trailing icon is added to the
 * week-day text when the item's status is non-zero.
 */
package cn.bravonix.housemoving.module.time.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.module.time.bean.DayTime;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SelectDayAdapter extends BaseQuickAdapter<DayTime, BaseViewHolder> {

    public static  final  int PAYLOAD_REFRESH= 100 ;



    public SelectDayAdapter(int layoutResId, @Nullable List<DayTime> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DayTime item) {
        helper.itemView.setBackgroundResource(getBackgroundRes(item.getSelectStatus()));
        helper.setText(R.id.day_week,item.getDayOfWeek());
        helper.setText(R.id.day_detail_time,item.getDay());


        TextView day_week = helper.getView(R.id.day_week);
        // Starting from null ensures a recycled cell whose status is now 0 loses any icon it
        // showed before.
        Drawable icon_time_full = null ;
        if(item.getStatus() !=0){ //非正常情况
            // Status 2 picks icon_time_full; any other non-zero status, such as 1 or 3, picks
            // icon_jinzhang.
            icon_time_full = getContext().getResources().getDrawable(item.getStatus() == 2 ? R.drawable.icon_time_full : R.drawable.icon_jinzhang);
            // setCompoundDrawables draws with the drawable's own bounds, so without setting them
            // to its intrinsic size the icon would have zero size and not appear.
            icon_time_full.setBounds(0, 0, icon_time_full.getIntrinsicWidth(), icon_time_full.getIntrinsicHeight());
        }
        day_week.setCompoundDrawables(null,null,icon_time_full,null);



    }

    /**
     * Maps select status to a background: 0 gives day_unselect, 1 day_select, 2 day_unselect_top,
     * and every other value, negatives included, day_unselect_bottom.
     */
    public int getBackgroundRes(int selectStatus) {
         int resId = R.drawable.day_unselect;
         if(selectStatus ==0){
             resId = R.drawable.day_unselect;
         }else if(selectStatus ==1){
             resId = R.drawable.day_select;
         }else if(selectStatus ==2){
             resId = R.drawable.day_unselect_top;
         }else {
             resId = R.drawable.day_unselect_bottom;
         }
        return resId;
    }
}
