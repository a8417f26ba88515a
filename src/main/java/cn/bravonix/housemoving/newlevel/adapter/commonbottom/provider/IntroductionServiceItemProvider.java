/*
 * Fills one introduction-service row in a multi-type list: the adapter hands each item of view
 * type 5 to this provider, which inflates the service item layout and binds the bean's title,
 * hidden title and image URL into it.
 */
package cn.bravonix.housemoving.newlevel.adapter.commonbottom.provider;

import android.widget.ImageView;

import client.bravonix.cn.lib_image.imageutil.ImageLoad;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.BaseAdapterDataBean;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.IntroductionServiceBean;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class IntroductionServiceItemProvider extends BaseItemProvider<BaseAdapterDataBean> {
    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, BaseAdapterDataBean baseAdapterDataBean) {
        // The cast is unchecked, so any other bean type given view type 5 would throw
        // ClassCastException here; the bean and this provider must agree on the type.
        IntroductionServiceBean sericervo = (IntroductionServiceBean) baseAdapterDataBean;
        baseViewHolder.setText(R.id.service_title, sericervo.getTitle());
        baseViewHolder.setText(R.id.hide_service_title, sericervo.getHideTitle());
        ImageView iv = baseViewHolder.getView(R.id.service_im);
        ImageLoad.loadNetImage(context, iv, sericervo.getIvurl());
    }

    @Override
    public int getItemViewType() {
        return 5;
    }

    @Override
    public int getLayoutId() {
        return R.layout.introduction_service_item;
    }
}
