/*
 * Builds one page view per car up front and serves those views to a ViewPager, and also acts as
 * the pager's page-change listener to animate them. Each page starts at 70% size and 30% opacity.
 * onPageScrolled shrinks the current page and grows the next as the swipe proceeds, and
 * onPageSelected shows the text view only on the selected page. instantiateItem and destroyItem
 * add and remove the same pre-built views, so pageViews must stay index-aligned with cars. The
 * animation runs only if the adapter is registered as the pager's page-change listener.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.beans.CityAttributeBean;
import cn.bravonix.housemoving.utils.FileUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class CarImageViewPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private List<CityAttributeBean.SettingBean.ServiceBean.CarBean> cars;
    private LayoutInflater inflater;
    /**
     * One view per car, in the same order as cars, all created in the constructor and reused for
     * the life of the adapter.
     */
    private List<View> pageViews = new ArrayList<>();
    private OnPageSelectListener pageSelectListener;
    private OnPageClickListener pageClickListener;

    public CarImageViewPagerAdapter(Context context, List<CityAttributeBean.SettingBean.ServiceBean.CarBean> cars) {
        this.cars = cars;
        inflater = LayoutInflater.from(context);
        for (CityAttributeBean.SettingBean.ServiceBean.CarBean car : cars) {
            // Inflated without a parent; the view gets its container only when instantiateItem
            // adds it.
            View view = inflater.inflate(R.layout.car_image_pager_item, null);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_item);
            view.setScaleX(0.7f);
            view.setScaleY(0.7f);
            view.setAlpha(0.3f);
            // Icon ids other than "1", "2" and "4" keep the layout's default image, and a null id
            // throws NullPointerException in the string switch.
            switch (car.getIconId()) {
                case "1":
                    iv.setImageResource(R.drawable.img_car_icon_id1);
                    break;
                case "2":
                    iv.setImageResource(R.drawable.img_car_icon_id2);
                    break;
                case "4":
                    iv.setImageResource(R.drawable.img_car_icon_id4);
                    break;
            }
            pageViews.add(view);
        }
    }

    public void setOnPageClickListener(OnPageClickListener pageClickListener) {
        this.pageClickListener = pageClickListener;
    }


    public void setOnPageSelectListener(OnPageSelectListener pageSelectListener) {
        this.pageSelectListener = pageSelectListener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // At position 0 with offset 0.5, page 0 gets scale 0.85 and alpha 0.65, and page 1 also
        // reaches scale 0.85 and alpha 0.65; at offset 0 the current page is full size and opaque.
        if (this.pageViews.size() > 0 && position < this.pageViews.size()) {
            // 设置页面缩放
            this.pageViews.get(position).setScaleX(1 - positionOffset * 0.3f);
            this.pageViews.get(position).setScaleY(1 - positionOffset * 0.3f);
            this.pageViews.get(position).setAlpha(1 - positionOffset * 0.7f);
            // The last page has no following page to grow.
            if (position < this.pageViews.size() - 1) {
                this.pageViews.get(position + 1).setScaleX(0.7f + positionOffset * 0.3f);
                this.pageViews.get(position + 1).setScaleY(0.7f + positionOffset * 0.3f);
                this.pageViews.get(position + 1).setAlpha(0.3f + positionOffset * 0.7f);
            }
        }

    }

    @Override
    public void onPageSelected(int position) {
        // The text visibility is updated only when a select listener is set.
        if (pageSelectListener != null) {
            pageSelectListener.onPageSelect(position);
            for (int i = 0; i < pageViews.size(); i++) {
                if (i != position) {
                    pageViews.get(i).findViewById(R.id.tv_item).setVisibility(View.GONE);
                } else {
                    pageViews.get(i).findViewById(R.id.tv_item).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public int getCount() {
        return cars.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Each page view is also returned as its own key object by instantiateItem.
        return view == o;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return cars.get(position).getName();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, final int position, @NonNull Object object) {
        Log.d("viewpagers", "destroyItem" + position);
        FileUtils.log("destroyItem" + position);
        // Only detaches the view; it stays in pageViews and is added again by a later
        // instantiateItem.
        container.removeView(pageViews.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        FileUtils.log("instantiateItem" + position);
        View view = pageViews.get(position);
        container.addView(pageViews.get(position));
        // The handler is reattached on each instantiation with this position; pageClickListener is
        // read at click time, so a listener set later still takes effect.
        view.setOnClickListener((View v) -> {
            if (pageClickListener != null) {
                pageClickListener.onPageClick(position, v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return view;
    }


    public interface OnPageSelectListener {
        public void onPageSelect(int position);
    }

    public interface OnPageClickListener {
        public void onPageClick(int position, View v);
    }
}
