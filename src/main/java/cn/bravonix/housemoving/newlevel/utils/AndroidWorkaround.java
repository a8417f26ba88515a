/*
 * Keeps a content view's height equal to the bottom edge of the window's visible frame.
 * assistLayout builds a helper that registers a global-layout listener on the view, and every
 * layout pass then calls adjustContentHeight, which changes the stored LayoutParams only when that
 * edge has moved. The helper is reachable only through the listener it registers. hasNavigationBar
 * is a separate static check that shares no state with it.
 */
package cn.bravonix.housemoving.newlevel.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.reflect.Method;

/**
 * 键盘弹起辅助类, 布局变化时将内容高度调整为可见区域的底部
 */
public class AndroidWorkaround {
    private View contentView;
    private int lastVisibleHeight;
    private ViewGroup.LayoutParams layoutParams;

    private AndroidWorkaround(View c) {
        contentView = c;
        // 监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustContentHeight();
            }
        });
        // The listener first fires on a later layout pass, so this field is set by then. The view
        // must already have LayoutParams when assistLayout is called.
        layoutParams = contentView.getLayoutParams();
    }

    public static void assistLayout(View c) {
        new AndroidWorkaround(c);
    }

    /**
     * Starts from the framework flag config_showNavigationBar, then lets the system property
     * qemu.hw.mainkeys override it: "1" forces no bar and "0" forces a bar. Any reflection failure
     * keeps the resource value.
     */
    public static boolean hasNavigationBar(Context context) {
        Resources rs = context.getResources();
        boolean hasNavigationBar = false;
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if(id > 0){
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if("1".equals(navBarOverride)){
                hasNavigationBar = false;
            }else if("0".equals(navBarOverride)){
                hasNavigationBar = true;
            }
        } catch (Exception e) {
        }
        return hasNavigationBar;
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // Returns the frame's bottom coordinate, not bottom minus top, so any space above the
        // frame's top counts toward the height.
        return r.bottom;
    }

    private void adjustContentHeight() {
        int visibleHeight = getVisibleHeight();
        // 比较上次可视部分的高度和当前的可视高度
        if (visibleHeight != lastVisibleHeight) {
            layoutParams.height = visibleHeight;
            // 重绘当前页面
            contentView.requestLayout();
            // Remembering the last height stops requestLayout from running when nothing changed.
            // Each requestLayout leads to another global-layout callback.
            lastVisibleHeight = visibleHeight;
        }
    }
}
