/*
 * Only forwards its two constructors to ViewPagerFixed, so layouts can name the pager in this
 * package; it adds no behaviour of its own.
 */
package cn.bravonix.housemoving.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import client.bravonix.cn.lib_image.httpimagebrowse.ViewPagerFixed;

/**
 * ViewPager of the picture viewer: the image library's pager, which drops the touch events of a
 * pinch that the plain ViewPager would crash on.
 */
public class ImgBrowserViewPager extends ViewPagerFixed {

    public ImgBrowserViewPager(Context context) {
        super(context);
    }

    public ImgBrowserViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
