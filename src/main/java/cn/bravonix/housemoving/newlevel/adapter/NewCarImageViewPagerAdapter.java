/*
 * Supplies a ViewPager with three fixed car images, one page per drawable. instantiateItem
 * inflates the item layout, sets the drawable for the position, attaches the view to the container
 * and returns that same view as the page key. isViewFromObject matches by identity against that
 * key, and destroyItem removes it again, so all three methods must agree that the key is the page
 * View itself.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.bravonix.housemoving.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class NewCarImageViewPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Entry order is page order, and getCount reads this list's size, so the pager shows exactly
     * these three pages.
     */
    private List<Integer> images = new ArrayList<>();

    public NewCarImageViewPagerAdapter(Context context) {
        this.context = context;
        images.add(R.drawable.img_car_icon_id1);
        images.add(R.drawable.img_car_icon_id2);
        images.add(R.drawable.img_car_icon_id4);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, int position) {

        View rootView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.car_image_pager_item, container, false);
        ((ImageView) rootView.findViewById(R.id.iv_item)).setImageResource(images.get(position));

        // PagerAdapter expects instantiateItem to attach the page itself; destroyItem later
        // removes this same view.
        container.addView(rootView);
        // The click handler only reports the click to the analytics helper and does nothing else
        // with the page.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return rootView;
    }
}
