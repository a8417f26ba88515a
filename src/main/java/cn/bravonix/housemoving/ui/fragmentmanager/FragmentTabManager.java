package cn.bravonix.housemoving.ui.fragmentmanager;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one fragment per TabHost tab in the container view containerId: choosing a tab detaches
 * the fragment of the previous tab and attaches (creating it the first time) the fragment of the
 * new one. A tab added with removeOnLeave true drops its fragment when it is left, so it starts
 * anew on return. The listener, if any, is told the tag of every newly chosen tab.
 */
public class FragmentTabManager implements TabHost.OnTabChangeListener {

    public interface IActivityTabChanged {
        void onTabChanged(String tabTag);
    }

    private static final class TabInfo {
        private final String tag;
        private final Class<?> clss;
        private final Bundle args;
        private final boolean removeOnLeave;
        private Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args, boolean removeOnLeave) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
            this.removeOnLeave = removeOnLeave;
        }
    }

    /**
     * TabHost wants a content view per tab; the fragments are shown in the container instead.
     */
    private static final class DummyTabFactory implements TabHost.TabContentFactory {
        private final Context context;

        DummyTabFactory(Context context) {
            this.context = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(context);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    private final FragmentActivity activity;
    private final TabHost tabHost;
    private final int containerId;
    private final IActivityTabChanged tabChangedListener;
    private final Map<String, TabInfo> tabs = new HashMap<>();
    private TabInfo lastTab;

    public FragmentTabManager(FragmentActivity activity, TabHost tabHost, int containerId) {
        this(activity, tabHost, containerId, null);
    }

    public FragmentTabManager(FragmentActivity activity, TabHost tabHost, int containerId, IActivityTabChanged listener) {
        this.activity = activity;
        this.tabHost = tabHost;
        this.containerId = containerId;
        this.tabChangedListener = listener;
        tabHost.setOnTabChangedListener(this);
    }

    /**
     * Adds a tab showing a fragment of class clss with the arguments args. The first tab added
     * is shown at once.
     */
    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args, boolean removeOnLeave) {
        tabSpec.setContent(new DummyTabFactory(activity));
        String tag = tabSpec.getTag();
        TabInfo info = new TabInfo(tag, clss, args, removeOnLeave);

        // A fragment restored with the activity's state is detached until its tab is chosen.
        FragmentManager fm = activity.getSupportFragmentManager();
        info.fragment = fm.findFragmentByTag(tag);
        if (info.fragment != null && !info.fragment.isDetached()) {
            fm.beginTransaction().detach(info.fragment).commitAllowingStateLoss();
        }

        tabs.put(tag, info);
        // TabHost chooses its first tab while adding it, which reaches onTabChanged; should it
        // not, the first tab is shown here.
        tabHost.addTab(tabSpec);
        if (lastTab == null) {
            onTabChanged(tag);
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        TabInfo newTab = tabs.get(tabId);
        if (newTab == null || lastTab == newTab) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (lastTab != null && lastTab.fragment != null) {
            if (lastTab.removeOnLeave) {
                ft.remove(lastTab.fragment);
                lastTab.fragment = null;
            } else {
                ft.detach(lastTab.fragment);
            }
        }
        if (newTab.fragment == null) {
            newTab.fragment = fm.getFragmentFactory().instantiate(activity.getClassLoader(), newTab.clss.getName());
            newTab.fragment.setArguments(newTab.args);
            ft.add(containerId, newTab.fragment, newTab.tag);
        } else {
            ft.attach(newTab.fragment);
        }
        lastTab = newTab;
        ft.commitAllowingStateLoss();
        fm.executePendingTransactions();
        if (tabChangedListener != null) {
            tabChangedListener.onTabChanged(tabId);
        }
    }
}
