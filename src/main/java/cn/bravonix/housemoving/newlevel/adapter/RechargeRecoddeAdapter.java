/*
 * Lists recharge records in a RecyclerView with sticky headers that group rows by calendar month.
 * getDayMillis reduces a record's time, given in seconds and multiplied by 1000, to one instant
 * per month. getHeaderId and convert both compare that value, so rows of one month share a header
 * and only rows after the month's first show the divider. The header text is built from the row's
 * own time.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.beans.RechargeRecordBean;
import cn.bravonix.housemoving.newlevel.utils.AndroidUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RechargeRecoddeAdapter extends BaseQuickAdapter<RechargeRecordBean.RechargeRecordItemBean
    , BaseViewHolder> implements StickyRecyclerHeadersAdapter<RechargeRecoddeAdapter.Holder> {
    public RechargeRecoddeAdapter(@Nullable List<RechargeRecordBean.RechargeRecordItemBean> data) {
        super(R.layout.recharge_record_item, data);
    }

    /**
     * Setting DAY_OF_MONTH to 0 on a lenient Calendar moves to the last day of the previous month.
     * Any time in March therefore yields the last day of February at 00:00:00 in the default time
     * zone, and milliseconds are already 0 because the time was whole seconds. Every record in one
     * month gives the same value.
     */
    private long getDayMillis(RechargeRecordBean.RechargeRecordItemBean item) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(item.getTime() * 1000L);
        cal.set(Calendar.DAY_OF_MONTH, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        return cal.getTime().getTime();
    }
    @Override
    protected void convert(BaseViewHolder helper, RechargeRecordBean.RechargeRecordItemBean item) {
        int position = helper.getAdapterPosition();
        // view_line1 is hidden on the first row and on the first row of a new month; an adapter
        // position of -1 leaves it untouched.
        if (position == 0) {
            helper.setGone(R.id.view_line1, true);
        } else if (position > 0) {
            if (getDayMillis(getItem(position - 1)) != getDayMillis(item)) {
                helper.setGone(R.id.view_line1, true);
            } else {
                helper.setGone(R.id.view_line1, false);
            }
        }
        helper.setText(R.id.tv_1, "账户充值");
        helper.setText(R.id.tv_2, AndroidUtils.formatDateTime(new Date(item.getTime() * 1000L)));
        helper.setText(R.id.tv_3, "+" + item.getAmount() + "元");
    }
    @Override
    public void onBindHeaderViewHolder(Holder holder, int position) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(getItem(position).getTime() * 1000L);
        // Calendar.MONTH counts from 0, hence the +1: a June record shows "6月/" followed by the
        // year.
        holder.dateView.setText(cal.get(Calendar.MONTH) + 1 + "月/" + cal.get(Calendar.YEAR));
    }

    @Override
    public Holder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.date_header, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public long getHeaderId(int position) {
        return getDayMillis(getItem(position));
    }
    class Holder extends RecyclerView.ViewHolder {
        TextView dateView;
        public Holder(View itemView) {
            super(itemView);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
        }
    }
}
