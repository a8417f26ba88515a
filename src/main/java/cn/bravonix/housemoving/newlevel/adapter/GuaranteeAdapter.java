/*
 * Feeds a list view of service guarantees, each with a title, content and an icon chosen by the
 * item's imgkey. The constructor builds the key-to-drawable table once from the initial list, and
 * getView reads it for every row.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.beans.CityAttributeBean;
import cn.bravonix.housemoving.ui.adapter.CommonAdapter;
import cn.bravonix.housemoving.ui.adapter.CommonViewHolder;

import java.util.List;

/**
 * 服务承诺adapter
 */
public class GuaranteeAdapter extends CommonAdapter<CityAttributeBean.GuaranteeB4Bean> {
    /**
     * Keyed by imgkey; only keys 1, 2 and 3 are ever stored, mapping to pei, bao and huan.
     */
    private SparseArray<Integer> imageResIds = new SparseArray<>();

    public GuaranteeAdapter(Context context, List<CityAttributeBean.GuaranteeB4Bean> datas) {
        super(context, datas);
        // Built only from the list given to the constructor, so a row later added with a key not
        // seen here has no entry.
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getImgkey() == 1) {
                imageResIds.put(datas.get(i).getImgkey(), R.drawable.pei);
            } else if (datas.get(i).getImgkey() == 2) {
                imageResIds.put(datas.get(i).getImgkey(), R.drawable.bao);
            } else if (datas.get(i).getImgkey() == 3) {
                imageResIds.put(datas.get(i).getImgkey(), R.drawable.huan);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.get(context, convertView, parent, R.layout.guarantee_item, position);
        CityAttributeBean.GuaranteeB4Bean userB3Bean = dataList.get(position);
        viewHolder.setTextOrHide(R.id.guarantee_item_title, userB3Bean.getTitle());
        viewHolder.setTextOrHide(R.id.guarantee_item_content, userB3Bean.getContent());
        // The lookup is unboxed with intValue, so each row's imgkey must be one of the keys stored
        // by the constructor; a missing key yields null and the unboxing throws.
        viewHolder.setImageResource2(R.id.guarantee_item_im, imageResIds.get(userB3Bean.getImgkey()).intValue());
        return viewHolder.getRootView();
    }

}
