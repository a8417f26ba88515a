/*
 * Renders each SectionTime row according to its status: 0 normal, 1 restricted, 2 full, 3 locked
 * and 10 recommended. Each bind method first sets the visibility of the status label, the full
 * marker, the time and the check icon, then sets colours, texts and text size. The payload
 * overload of convert handles partial refreshes carrying PAYLOAD_CHECK and updates only the time
 * colour and the check icon. Selectability comes from getAbleSelect, where 1 blocks selection, and
 * the selected state comes from getSelctStatus, where 1 means selected.
 */
package cn.bravonix.housemoving.module.time.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.module.time.bean.SectionTime;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SelectTimeAdapter extends BaseQuickAdapter<SectionTime, BaseViewHolder> {

    /**
     * This is the payload value recognised by the payload overload of convert; any other Integer
     * payload is skipped there.
     */
    public static  final  int PAYLOAD_CHECK= 200 ;

    public SelectTimeAdapter(int layoutResId, @Nullable List<SectionTime> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionTime item) {
        // The time text is set for every status before dispatch.
        helper.setText(R.id.section_time,item.getTime());
            // A status other than 0, 1, 2, 3 or 10 matches no case, so visibility, colours, icon
            // and size keep whatever a recycled holder last showed.
            switch (item.getStatus()) {
                case 0:
                    bindNormal(helper,item);
                    break;
                case 1:
                    bindRestricted(helper,item);
                    break;
                case 2:
                    bindFull(helper,item);
                    break;
                case 3:
                    bindLocked(helper,item);
                    break;
                case 10:
                    bindRecommended(helper,item);

                    break;
            }
    }

    /**
     * The recommended label text is fixed. Colours follow selectability rather than selection:
     * when ableSelect is 1 both texts use black_six, otherwise both are blue whether or not the
     * row is selected, and only the check icon shows the selection.
     */
    private void bindRecommended(BaseViewHolder helper, SectionTime item) {
        helper.setVisible(R.id.section_time_status, true);
        helper.setVisible(R.id.item_full_status,false);
        helper.setVisible(R.id.section_time, true);
        helper.setVisible(R.id.item_check,true);

        int bl = getContext().getResources().getColor(R.color.blue_09f);
        int bl1 = getContext().getResources().getColor(R.color.black_six);

        helper.setText(R.id.section_time_status,"「推荐备选」");
        helper.setBackgroundResource(R.id.section_time_status,R.drawable.time_tuijian_bg);
        if(item.getAbleSelect() ==1) { //不能选中
            helper.setImageResource(R.id.item_check,R.drawable.time_unable_select);

            helper.setTextColor(R.id.section_time,bl1);
            helper.setTextColor(R.id.section_time_status,bl1);

        }else { //可以选中
            helper.setImageResource(R.id.item_check,item.getSelctStatus() ==1?R.drawable.icon_time_select:R.drawable.icon_time_unselect);
            helper.setTextColor(R.id.section_time,bl);

            helper.setTextColor(R.id.section_time_status,bl);

        }
        TextView section_time = helper.getView(R.id.section_time);
        // The size is set in every bind method, because bindNormal may leave 17 on a recycled
        // view; setTextSize(float) takes scaled pixels.
        section_time.setTextSize(18);
    }

    /**
     * The time colour follows selection alone, even when ableSelect is 1. The label reads 「就近分配」
     * when nowService is 1 and otherwise shows getWords, always blue on time_tuijian_bg.
     */
    private void bindNormal(BaseViewHolder helper,SectionTime item) {
        helper.setVisible(R.id.section_time_status, true);
        helper.setVisible(R.id.item_full_status,false);
        helper.setVisible(R.id.section_time, true);
        helper.setVisible(R.id.item_check,true);
            //正常情况
        helper.setTextColor(R.id.section_time,getContext().getResources().getColor(item.getSelctStatus()==1?R.color.blue_09f:R.color.black_six));
        if(item.getAbleSelect() ==1) { //不能选中
            helper.setImageResource(R.id.item_check,R.drawable.time_unable_select);
        }else { //可以选中
            helper.setImageResource(R.id.item_check,item.getSelctStatus() ==1?R.drawable.icon_time_select:R.drawable.icon_time_unselect);
        }
            helper.setBackgroundResource(R.id.section_time_status,R.drawable.time_tuijian_bg);
            helper.setText(R.id.section_time_status,item.getNowService()==1?"「就近分配」":item.getWords());
            helper.setTextColor(R.id.section_time_status,getContext().getResources().getColor(R.color.blue_09f));
            TextView section_time = helper.getView(R.id.section_time);
            // For example, nowService 1 gives 17 and any other value gives 18, so both sizes are
            // written explicitly for recycled rows.
            section_time.setTextSize(item.getNowService()==1?17:18);
    }


    /**
     * The status label and check icon are hidden and the full marker is shown. The time is drawn
     * in color_dd, and selectability and selection are not consulted.
     */
    private void bindFull(BaseViewHolder helper, SectionTime item) {
        helper.setVisible(R.id.section_time_status, false);
        helper.setVisible(R.id.item_full_status,true);
        helper.setVisible(R.id.section_time, true);
        helper.setVisible(R.id.item_check,false);

        TextView section_time = helper.getView(R.id.section_time);
        section_time.setTextSize(18);

        helper.setTextColor(R.id.section_time,getContext().getResources().getColor(R.color.color_dd));

    }

    /**
     * This produces the same output as bindRestricted: the item's words in orangered on
     * time_jinz_bg, the check icon chosen from ableSelect then selection, and the time colour from
     * selection.
     */
    private void bindLocked(BaseViewHolder helper,SectionTime item) {
        helper.setVisible(R.id.section_time_status, true);
        helper.setVisible(R.id.item_full_status,false);
        helper.setVisible(R.id.section_time, true);
        helper.setVisible(R.id.item_check,true);

        helper.setText(R.id.section_time_status,item.getWords());
        helper.setTextColor(R.id.section_time_status,getContext().getResources().getColor(R.color.color_orangered));
        helper.setBackgroundResource(R.id.section_time_status,R.drawable.time_jinz_bg);

        if(item.getAbleSelect() ==1) { //不能选中
            helper.setImageResource(R.id.item_check,R.drawable.time_unable_select);
        }else { //可以选中
            helper.setImageResource(R.id.item_check,item.getSelctStatus() ==1?R.drawable.icon_time_select:R.drawable.icon_time_unselect);
        }
        helper.setTextColor(R.id.section_time,getContext().getResources().getColor(item.getSelctStatus()==1?R.color.blue_09f:R.color.black_six));

        TextView section_time = helper.getView(R.id.section_time);
        section_time.setTextSize(18);
    }

    private void bindRestricted(BaseViewHolder helper,SectionTime item) {
        helper.setVisible(R.id.section_time_status, true);
        helper.setVisible(R.id.item_full_status,false);
        helper.setVisible(R.id.section_time, true);
        helper.setVisible(R.id.item_check,true);

        helper.setText(R.id.section_time_status,item.getWords());
        helper.setTextColor(R.id.section_time_status,getContext().getResources().getColor(R.color.color_orangered));
        helper.setBackgroundResource(R.id.section_time_status,R.drawable.time_jinz_bg);

        if(item.getAbleSelect() ==1) { //不能选中
            helper.setImageResource(R.id.item_check,R.drawable.time_unable_select);
        }else { //可以选中
            helper.setImageResource(R.id.item_check,item.getSelctStatus() ==1?R.drawable.icon_time_select:R.drawable.icon_time_unselect);
        }
        helper.setTextColor(R.id.section_time,getContext().getResources().getColor(item.getSelctStatus()==1?R.color.blue_09f:R.color.black_six));

        TextView section_time = helper.getView(R.id.section_time);
        section_time.setTextSize(18);
    }


    /**
     * This overload performs a partial rebind for payload notifications; only the time colour and
     * check icon change, while the label, visibility and size keep their last full bind.
     */
    @Override
    protected void convert(@NotNull BaseViewHolder holder, SectionTime item, @NotNull List<?> payloads) {
        // Every payload must be an Integer; any other type raises ClassCastException when the loop
        // reads that element.
        for (Integer payload : (List<Integer>) payloads) {
                if(payload.intValue() ==PAYLOAD_CHECK) {
                    // Status 10 keeps the time blue whatever the selection, as in
                    // bindRecommended's selectable branch; other statuses switch between blue and
                    // black_six on selection.
                    if(item.getStatus() == 10){
                        holder.setTextColor(R.id.section_time, getContext().getResources().getColor(R.color.blue_09f));
                    }else {
                        holder.setTextColor(R.id.section_time, getContext().getResources().getColor(item.getSelctStatus() == 1 ? R.color.blue_09f : R.color.black_six));
                    }

                    // The icon here is chosen from the selected state alone, without consulting
                    // ableSelect.
                    holder.setImageResource(R.id.item_check, item.getSelctStatus() == 1 ? R.drawable.icon_time_select : R.drawable.icon_time_unselect);
                }
        }
    }


}
