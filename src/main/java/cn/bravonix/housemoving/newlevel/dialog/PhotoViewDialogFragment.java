/*
 * Shows a full-screen, swipeable viewer for a list of image URLs, starting at a given index.
 * newInstance stores the index and the list in the arguments. onViewCreated reads them, sets a
 * fixed caption and attaches pagerAdapter, which builds one zoomable PhotoView per page and loads
 * its image by URL. Tapping a photo or the left icon dismisses the dialog. The window style is set
 * in onCreate and the window is sized to the screen in onStart.
 */
package cn.bravonix.housemoving.newlevel.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import client.bravonix.cn.lib_image.httpimagebrowse.PhotoView;
import client.bravonix.cn.lib_image.httpimagebrowse.PhotoViewAttacher;
import client.bravonix.cn.lib_image.imageutil.ImageLoad;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.utils.AndroidUtils;
import cn.bravonix.housemoving.ui.view.ImgBrowserViewPager;
import cn.bravonix.housemoving.ui.view.SquareImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 正方形imageview的放大图
 */
public class PhotoViewDialogFragment extends DialogFragment {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    /**
     * Overwritten on every instantiateItem call, so it refers to the last page built. Because
     * ViewPager also builds neighbouring pages, that need not be the page on screen.
     */
    PhotoView photoView;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.dialog_photo_viewpager)
    ImgBrowserViewPager mViewPager;
    private Unbinder unbinder;
    /**
     * Starts empty and is replaced by the argument list in onViewCreated before setAdapter, so
     * getCount sees the real list. The list given to newInstance must not be null, since getCount
     * calls size on it.
     */
    private List<String> imagePaths = new ArrayList<>();
    private int position;
    private List<SquareImageView> imageViews = new ArrayList<>();

    /**
     * 获得实例
     * @param position 初始显示的图片位置
     * @param images 图片地址
     */
    public static PhotoViewDialogFragment newInstance(int position,ArrayList<String> images) {
        Bundle args = new Bundle();
        args.putInt("position",position);
        args.putStringArrayList("ImagePaths",images);
        PhotoViewDialogFragment fragment = new PhotoViewDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return mViewPager.getCurrentItem();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page uses its PhotoView itself as the key object, so a view matches only the
            // object it was returned as.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added to the container.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new view is made for each page. FIT_CENTER shows the whole image before any zoom,
            // and a tap anywhere on the photo closes the dialog.
            photoView = new PhotoView(getActivity());
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);//设置显示样式
            String imagePath = imagePaths.get(position);
            ImageLoad.loadNetNormalImage(getActivity(),photoView,imagePath);
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    dismiss();
                }
            });
            // Added at full size and returned, which is the object isViewFromObject compares
            // against.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }
    };

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setStyle has to run here, before the dialog is created, for the photo dialog theme to
        // take effect.
        super.onCreate(savedInstanceState);
        //设置对话框样式
        setStyle(STYLE_NORMAL,R.style.MyPhotoDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_photoview,container,false);
        unbinder = ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        //控制dialog的大小
        Window window = getDialog().getWindow();
        // Width and height come from the display and screen sizes, so the viewer covers the whole
        // screen.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = AndroidUtils.getDisplayWidth(getContext());
        params.height = AndroidUtils.getScreenHeight(getContext());
        window.setAttributes(params);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both values come from newInstance; a missing position defaults to the first page.
        position = getArguments().getInt("position",0);
        imagePaths = getArguments().getStringArrayList("ImagePaths");
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                PhotoViewDialogFragment.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.setText("用户评论");
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(pageChangeListener);
        // Called after setAdapter, so the page list exists when the starting index is applied.
        mViewPager.setCurrentItem(position);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    /**
     * This and the following lifecycle overrides keep the default behaviour and only forward the
     * event to the analytics fragment tracker.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
