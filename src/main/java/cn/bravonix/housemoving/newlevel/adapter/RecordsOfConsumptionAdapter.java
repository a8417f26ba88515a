/*
 * Lists consumption records in a RecyclerView with sticky month headers. getDayMillis maps each
 * record's time in seconds to one instant per calendar month, and getHeaderId uses that value to
 * group rows. convert compares the same value with the previous row to decide whether the divider
 * shows. Each row shows the type, a signed and coloured amount, the formatted time and the order
 * id.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.beans.RecordsOfConsumptionBean;
import cn.bravonix.housemoving.newlevel.utils.AndroidUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RecordsOfConsumptionAdapter extends BaseQuickAdapter<RecordsOfConsumptionBean.RecordsOfConsumptionItemBean
    , BaseViewHolder> implements StickyRecyclerHeadersAdapter<RecordsOfConsumptionAdapter.Holder> {
    public RecordsOfConsumptionAdapter(@Nullable List<RecordsOfConsumptionBean.RecordsOfConsumptionItemBean> data) {
        super(R.layout.records_of_consumption_item, data);
    }

    /**
     * A day of 0 rolls a lenient Calendar back to the previous month's last day, cleared to
     * midnight. A record from 10 May and one from 31 May both give 30 April 00:00:00 and land
     * under one header.
     */
    private long getDayMillis(RecordsOfConsumptionBean.RecordsOfConsumptionItemBean item) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(item.getTime() * 1000L);
        cal.set(Calendar.DAY_OF_MONTH, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        return cal.getTime().getTime();
    }
    @Override
    protected void convert(BaseViewHolder helper, RecordsOfConsumptionBean.RecordsOfConsumptionItemBean item) {
        int position = helper.getAdapterPosition();
        // The divider is hidden for the first row overall and for any row whose month differs from
        // the row above; a position of -1 changes nothing.
        if (position == 0) {
            helper.setGone(R.id.view_line1, true);
        } else if (position > 0) {
            if (getDayMillis(getItem(position - 1)) != getDayMillis(item)) {
                helper.setGone(R.id.view_line1, true);
            } else {
                helper.setGone(R.id.view_line1, false);
            }
        }
        helper.setText(R.id.tv_1, item.getType());
        // A refund value of 1 means the amount is credited back; any other value is shown as a
        // charge, so an amount of 30 prints "-30元" in red.
        if (item.getRefund() == 1) {//退单金额加号并且绿色显示
            ((TextView)helper.getView(R.id.tv_3)).setTextColor(Color.parseColor("#20b92c"));
            helper.setText(R.id.tv_3, "+" + item.getAmount() + "元");
        }else {
            ((TextView)helper.getView(R.id.tv_3)).setTextColor(Color.parseColor("#ff6d6d"));
            helper.setText(R.id.tv_3, "-" + item.getAmount() + "元");
        }

        helper.setText(R.id.tv_2, AndroidUtils.formatDateTime(new Date(item.getTime() * 1000L)));
        helper.setText(R.id.tv_4, "订单号:" + item.getOrderid());
    }

    @Override
    public void onBindHeaderViewHolder(Holder holder, int position) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(getItem(position).getTime() * 1000L);
        // MONTH is 0-based, so 1 is added before month, "月/" and year are joined.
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
