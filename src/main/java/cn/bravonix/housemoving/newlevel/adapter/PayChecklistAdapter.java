/*
 * Shows the extra services that can be added at payment time as a list, one row per service. The
 * constructor prunes the passed list in place, so only services whose abled map holds 1 under the
 * current payMode remain. getView then reads the desc, isFree and abled maps with that same key.
 * Rows of type 0 keep their own checked flag on the bean: the check bar toggles it and the
 * description opens a web page. Rows of any other type only forward taps. Taps reach the caller
 * through OnItemCheckedChange, which must be set with setOnItemCheckedChange before any tap is
 * reported.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.beans.CityAttributeBean;
import cn.bravonix.housemoving.ui.activity.WebViewActivity;

import com.qiniu.android.utils.StringUtils;

import java.util.Iterator;
import java.util.List;

/**
 * @description 付款时的附加服务列表适配器
 */
public class PayChecklistAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private OnItemCheckedChange onItemCheckedChange;
    private List<CityAttributeBean.SettingBean.ServiceBean.ExtraServiceBean> extraServiceList;
    /**
     * Key for every per-mode map lookup, turned into a string first: payMode 2 reads the entries
     * stored under "2".
     */
    private int payMode = 0;
    /**
     * 订单类型
     */
    private int orderType;

    public PayChecklistAdapter(Context context
        , int payMode
        , int orderType
        , List<CityAttributeBean.SettingBean.ServiceBean.ExtraServiceBean> extraServiceList) {
        this.context = context;
        this.extraServiceList = extraServiceList;
        inflater = LayoutInflater.from(context);
        this.payMode = payMode;
        this.orderType = orderType;
        // Removing through the iterator changes the caller's own list, so later index-based reads
        // in getView and in the listeners see the pruned list. An entry with no abled value for
        // this payMode passes null to compareTo, which throws NullPointerException. A value of 0
        // compares as nonzero, so that entry is dropped.
        for (Iterator<CityAttributeBean.SettingBean.ServiceBean.ExtraServiceBean> iterator = this.extraServiceList.iterator(); iterator.hasNext(); ) {
            CityAttributeBean.SettingBean.ServiceBean.ExtraServiceBean bean = iterator.next();
            if (Integer.valueOf(1).compareTo(bean.getAbled().get(payMode + "")) != 0) {
                //如果当前附加服务项是不可用状态，则删除该项
                iterator.remove();
            }
        }

    }

    public void setOnItemCheckedChange(OnItemCheckedChange onItemCheckedChange) {
        this.onItemCheckedChange = onItemCheckedChange;
    }

    @Override
    public int getCount() {
        return extraServiceList.size();
    }

    @Override
    public Object getItem(int position) {
        return extraServiceList.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflation and the findViewById calls run only for a fresh view; a recycled view already
        // carries its ViewHolder in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pay_checklist_item, null
            );
            holder = new ViewHolder();
            holder.descriptionLayout = (LinearLayout) convertView.findViewById(R.id.ll_description);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.descriptionView = (TextView) convertView.findViewById(R.id.tv_descpition);
            holder.payTypeView = (TextView) convertView.findViewById(R.id.tv_pay_type);
            holder.checkBox = (ImageView) convertView.findViewById(R.id.iv_checkbox);
            holder.checkBar = (LinearLayout) convertView.findViewById(R.id.ll_checkbox_bar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CityAttributeBean.SettingBean.ServiceBean.ExtraServiceBean extraService = extraServiceList.get(position);
        if (extraService != null) {
            holder.nameView.setText(extraService.getName());
            holder.descriptionView.setText(extraService.getDesc().get("" + payMode));
            holder.payTypeView.setText(extraService.getIsFree().get("" + payMode));
            // Unboxing here throws NullPointerException if the abled map has no entry for payMode.
            int enabled = extraService.getAbled().get("" + payMode);
            if (enabled == 1) {
                //可以选择
                holder.checkBar.setEnabled(true);
                holder.payTypeView.setTextColor(Color.parseColor("#777777"));
                // Both listeners and the checkbox image are set again on every bind in this
                // branch, so a recycled view takes on this row's behaviour. Rows of non-zero type
                // are not toggled here: both click targets only report selectedSize 0 with this
                // row's position and type, and the listener decides what a tap means.
                if (extraService.getType() != 0) {
                    // A total price, when present, replaces the isFree text set above; a total
                    // price of "120" shows as "120元".
                    if (!StringUtils.isNullOrEmpty(extraService.getTotalPrice())) {
                        holder.payTypeView.setText(extraService.getTotalPrice() + "元");
                    } else
                        holder.payTypeView.setText("可勾选");
                    holder.checkBox.setImageResource(R.drawable.icon39);
                    holder.descriptionLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //回调选择结果
                            if (onItemCheckedChange != null) {
                                onItemCheckedChange.onCheckedChanged(
                                    0, payMode, position, extraService.getType());
                            }
                        }
                    });
                    holder.checkBar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //回调选择结果
                            if (onItemCheckedChange != null) {
                                onItemCheckedChange.onCheckedChanged(
                                    0, payMode, position, extraService.getType());
                            }
                        }
                    });
                } else {
                    holder.descriptionLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebViewActivity.startWebViewWithOrderType(context, extraService.getUrl(), "", orderType, payMode);
                        }
                    });
                    final ViewHolder itemHolder = holder;
                    holder.checkBar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //回调选择结果
                            extraService.setChecked(!extraService.isChecked());
                            itemHolder.checkBox.setImageResource(extraService.isChecked() ? R.drawable.icon_checkbox_checked1 : R.drawable.icon_checkbox_uncheck1);
                            if (onItemCheckedChange != null) {
                                int checkedCount = 0;
                                for (CityAttributeBean.SettingBean.ServiceBean.ExtraServiceBean bean : extraServiceList) {
                                    if (bean.isChecked()) {
                                        checkedCount++;
                                    }
                                }
                                onItemCheckedChange.onCheckedChanged(
                                    checkedCount, payMode, position, extraService.getType());
                            }
                        }
                    });
                    // Draws the checkbox from the bean's flag so a recycled view shows this row's
                    // state rather than the previous row's.
                    holder.checkBox.setImageResource(extraService.isChecked() ? R.drawable.icon_checkbox_checked1 : R.drawable.icon_checkbox_uncheck1);
                }
            } else {
                //不能选择
                holder.checkBar.setEnabled(false);
                holder.payTypeView.setTextColor(Color.parseColor("#E1E1E1"));
                holder.checkBox.setImageResource(R.drawable.icon_checkbox_disabled1);
            }
        }
        return convertView;
    }

    /**
     * Holds a row's child views so getView looks them up once per inflated view.
     */
    private static class ViewHolder {
        LinearLayout descriptionLayout;
        TextView nameView, descriptionView, payTypeView;
        ImageView checkBox;
        LinearLayout checkBar;
    }

    /**
     * selectedSize is the number of checked rows after a check-bar toggle on a type 0 row, and 0
     * for taps on rows of other types; checkMode carries payMode.
     */
    public interface OnItemCheckedChange {
        void onCheckedChanged(int selectedSize, int checkMode, int position, int type);
    }
}
