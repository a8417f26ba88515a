package cn.bravonix.housemoving.ui.fragmentmanager;

import androidx.fragment.app.Fragment;

/**
 * One tab of a FragmentTabManager screen: its tag, title text (string resource, 0 for none), icon
 * (drawable resource, 0 for none), the fragment class shown in it, and flag, which the screen
 * passes on to FragmentTabManager.addTab.
 */
public class FragmentTabInfo {
    public final String tag;
    public final int titleRes;
    public final int iconRes;
    public final Class<? extends Fragment> fragmentClass;
    public final boolean flag;

    public FragmentTabInfo(String tag, int titleRes, int iconRes, Class<? extends Fragment> fragmentClass, boolean flag) {
        this.tag = tag;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.fragmentClass = fragmentClass;
        this.flag = flag;
    }
}
