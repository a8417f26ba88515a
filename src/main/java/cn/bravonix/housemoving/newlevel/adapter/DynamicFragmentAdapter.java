/*
 * Pages fragments described by a FragmentPagerItems list through FragmentStatePagerAdapter, and
 * keeps weak handles to the fragments that are currently instantiated. instantiateItem records a
 * fragment by position and destroyItem drops it, so getFragment returns null for pages that were
 * never created or have been destroyed. setPagerItems swaps the list and, because getItemPosition
 * always answers POSITION_NONE, every existing page is rebuilt.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.lang.ref.WeakReference;

public class DynamicFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * Weak references keep this index from holding fragments alive after the FragmentManager
     * releases them, so a lookup can also return null once a fragment is collected.
     */
    private final SparseArrayCompat<WeakReference<Fragment>> fragments;
    private FragmentPagerItems pagerItems;

    @SuppressLint("WrongConstant")
    public DynamicFragmentAdapter(FragmentManager fragmentManager, FragmentPagerItems pages) {
        // With this behaviour only the visible page reaches the resumed state; off-screen pages
        // stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pagerItems = pages;
        this.fragments = new SparseArrayCompat<>();
    }

    public void setPagerItems(FragmentPagerItems pagerItems) {
        this.pagerItems = pagerItems;
        notifyDataSetChanged();
    }


    public Fragment getFragment(int position) {
        WeakReference<Fragment> ref = this.fragments.get(position);
        return ref != null ? ref.get() : null;
    }

    protected FragmentPagerItem getPagerItem(int position) {
        return pagerItems.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is removed before the base class tears down the fragment, so getFragment stops
        // returning it from this point.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return pagerItems.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Called by the base class only when it has no saved fragment for the position; the item
        // creates a fresh fragment with the list's context.
        return getPagerItem(position).instantiate(pagerItems.getContext(), position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return getPagerItem(position).getTitle();
    }

    @Override
    public float getPageWidth(int position) {
        return getPagerItem(position).getWidth();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment) {
            // Records both newly created and restored fragments, since both come back through the
            // base class call.
            this.fragments.put(position, new WeakReference<>((Fragment) item));
        }
        return item;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes notifyDataSetChanged in setPagerItems recreate all
        // pages instead of keeping stale ones.
        return POSITION_NONE;
    }
}
