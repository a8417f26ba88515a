/*
 * Feeds a banner with city index video entries, showing each entry's image loaded from its URL and
 * a play icon when its type is not 0. Pages are inflated from one layout and forced to fill the
 * parent in both dimensions, overriding the layout's own root size.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import client.bravonix.cn.lib_image.imageutil.ImageLoad;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.application.ApplicationController;
import cn.bravonix.housemoving.newlevel.beans.CityAttributeBean;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class VideoBannerAdapter extends BannerAdapter<CityAttributeBean.IndexvideoBean, VideoBannerAdapter.BannerViewHolder> {
    public VideoBannerAdapter(List<CityAttributeBean.IndexvideoBean> datas) {
        super(datas);

    }

    @Override
    public void onBindView(BannerViewHolder holder, CityAttributeBean.IndexvideoBean data, int position, int size) {
        // Images load with the application context rather than the view's context, so the request
        // is not tied to the hosting screen's context.
        ImageLoad.loadNetImage(ApplicationController.getInstance().getApplicationContext(), holder.imageView, data.getImgUrl());
        // Type 0 hides the play icon and every other type shows it; setting visibility both ways
        // keeps recycled pages correct.
        holder.playIcon.setVisibility(data.getType()==0?View.GONE:View.VISIBLE);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_banner, parent, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        ImageView playIcon;
        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image_video);
            playIcon = (ImageView) itemView.findViewById(R.id.image_video_paly);
        }
    }
}
