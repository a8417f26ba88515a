/*
 * Lists payment methods, each row with an icon, a name, an optional description and a selection
 * marker, built on CommonAdapter and CommonViewHolder. getCount limits the visible rows to four
 * unless showAll is set. Icons and the description's visibility are chosen by the method id
 * constants.
 */
package cn.bravonix.housemoving.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.mode.PayMethod;

import java.util.List;

public class PayTypeAdatper extends CommonAdapter<PayMethod> {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_FIVE = 5;//支付宝支付
    public static final int  TYPE_NINE = 9;
    public static final int TYPE_ELEVEN = 11;//微信支付
    public static final int TYPE_THIRTY_ONE = 31;
    public static final int TYPE_THIRTY_TWO = 32;

    /**
     * setShowAll only stores the flag; the row count changes the next time the list is redrawn.
     */
    private boolean showAll;
    public PayTypeAdatper(Context context, List<PayMethod> data) {
        super(context, data);
    }

    public PayTypeAdatper(Context context, List<PayMethod> data, boolean showAll) {
        super(context, data);
        this.showAll = showAll;
    }
    public boolean isShowAll() {
        return showAll;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    /**
     * 不超过四个时全部显示，超过四个时只有showAll为true才全部显示，否则显示四个
     */
	@Override
	public int getCount() {
		if(dataList==null){
			return 0;
		}else {
            // With 3 methods 3 are shown; with 6 methods 4 are shown when showAll is false, and
            // all 6 when it is true.
            if (dataList.size() <= 4) {
                return dataList.size();
            } else {
                if (showAll) {
                    return dataList.size();
                }
                return 4;
            }
        }
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.get(context, convertView, parent, R.layout.item_pay_type, position);
        final PayMethod payMethod = dataList.get(position);
        ImageView imageView = holder.getView(R.id.iv);
        TextView payTypeDesc = holder.getView(R.id.tv_payTypeDesc);
        String description = payMethod.getDescription();
        // The description is made visible only when it is non-empty; ids 31 and 32 hide it again
        // below.
        if (description != null && !description.equals("")) {
            payTypeDesc.setVisibility(View.VISIBLE);
        }
        // Id 1 sets no icon. Ids 2, 5, 9 and 11 set an icon and the description text. Ids 31 and
        // 32 set an icon and hide the description. Any other id changes nothing.
        switch (payMethod.getId()) {
            case TYPE_ONE: {

            }break;
            case TYPE_TWO: {
                imageView.setBackgroundResource(R.drawable.zhifu_icon_yuejie);
                payTypeDesc.setText(description);
            }break;
            case TYPE_FIVE: {
                imageView.setBackgroundResource(R.drawable.zhifu_icon_zhifubao);
                payTypeDesc.setText(description);
            }break;
            case TYPE_NINE: {
                imageView.setBackgroundResource(R.drawable.zhifuzk_icon_yhkzf);
                payTypeDesc.setText(description);
            }break;
            case TYPE_ELEVEN: {
                imageView.setBackgroundResource(R.drawable.zhifu_icon_weixin);
                payTypeDesc.setText(description);
            }break;
            case TYPE_THIRTY_ONE:
                imageView.setBackgroundResource(R.drawable.zhifu_shipper);
                payTypeDesc.setVisibility(View.GONE);
                break;
            case TYPE_THIRTY_TWO:
                imageView.setBackgroundResource(R.drawable.zhifu_consignee);
                payTypeDesc.setVisibility(View.GONE);
                break;
            default:
                //do nothing.
                break;
        }
        // The selection marker is redrawn on every bind, so recycled rows do not keep a stale
        // selected state.
        ImageView imageView1 = holder.getView(R.id.cb_select);
        if (payMethod.isSelected()) {
            imageView1.setBackgroundResource(R.drawable.zhifu_pay_type_selected);
        }else {
            imageView1.setBackgroundResource(R.drawable.zhifu_pay_type_nor);
        }
        // The name row is hidden when the method has no name.
        holder.setTextOrHide(R.id.tv_payType, payMethod.getName());
		return holder.getRootView();
	}

}
