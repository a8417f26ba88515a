/*
 * Binds upgrade car options into list rows. The current-car tag shows only when iscur is 1, the
 * check icon follows the bean's selected flag, and the row shows the type name, the tips and the
 * price after a total label.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import androidx.annotation.Nullable;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.beans.UpGradeCarsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CarsAdapter extends BaseQuickAdapter<UpGradeCarsBean.ListBean, BaseViewHolder> {


    public CarsAdapter(@Nullable List<UpGradeCarsBean.ListBean> data) {
        super(R.layout.car_type_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UpGradeCarsBean.ListBean bean) {
        helper.setGone(R.id.tv_current_car, bean.getIscur() != 1);
        helper.getView(R.id.current_check_im).setSelected(bean.isSelected());
        // carType is parsed as an int, so a non-numeric value throws NumberFormatException during
        // binding.
        helper.setText(R.id.current_move_type, getCarTypeName(Integer.parseInt(bean.getCarType())));
        helper.setText(R.id.tv_car_desc, bean.getTips());
        helper.setText(R.id.current_unit, "合计:" + bean.getPrice());
    }

    /**
     * Only 2 and 3 map to their own labels; every other value, including unknown codes, gets the
     * third label.
     */
    private String getCarTypeName(int carType) {
        if (carType == 2) {
            return "中面";
        } else if (carType == 3){
            return "小面";
        } else {
            return "厢货";
        }
    }
}
