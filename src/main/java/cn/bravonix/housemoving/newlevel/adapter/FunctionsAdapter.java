/*
 * Shows function entries by name and picks an icon from each entry's numeric type. The caller
 * chooses the row layout, which must contain tv_function_name and iv_function_icon.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import androidx.annotation.Nullable;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.beans.FunctionItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FunctionsAdapter extends BaseQuickAdapter<FunctionItemBean,BaseViewHolder> {

    public FunctionsAdapter(int layoutResId, @Nullable List<FunctionItemBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionItemBean item) {
        helper.setText(R.id.tv_function_name,item.getName());

        // Types 1, 5, 6, 7, 8 and 9 each map to a fixed drawable. Type 8 uses icon_function6 and
        // type 9 uses icon_function5. Any other type, such as 2, skips the switch and leaves the
        // icon view as the layout or a recycled row left it.
        switch (item.getType()){
            case 1:
                helper.setImageResource(R.id.iv_function_icon,R.drawable.icon_function1);
                break;
            case 5:
                helper.setImageResource(R.id.iv_function_icon,R.drawable.icon_function2);
                break;
            case 6:
                helper.setImageResource(R.id.iv_function_icon,R.drawable.icon_function3);
                break;
            case 7:
                helper.setImageResource(R.id.iv_function_icon,R.drawable.icon_function4);
                break;
            case 8:
                helper.setImageResource(R.id.iv_function_icon,R.drawable.icon_function6);
                break;
            case 9:
                helper.setImageResource(R.id.iv_function_icon,R.drawable.icon_function5);
                break;

        }

    }
}
