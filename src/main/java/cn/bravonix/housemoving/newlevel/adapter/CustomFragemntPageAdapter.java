/*
 * Holds an ordered list of fragments for a pager and lets the front one be dropped.
 * getItemPosition gives each fragment its current index, or POSITION_NONE once it has left the
 * list, and FragmentStatePagerAdapter uses that to move or destroy pages after
 * notifyDataSetChanged.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CustomFragemntPageAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = "CustomFragemntPageAdapter";
    private List<Fragment> fragments = new ArrayList<>();

    public CustomFragemntPageAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    /**
     * Adding does not call notifyDataSetChanged itself.
     */
    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    /**
     * At least one fragment is always kept; with only one left, nothing changes and no refresh is
     * sent.
     */
    public void removeFirst() {
        if (fragments.size() > 1) {
            fragments.remove(0);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        if (object instanceof Fragment) {
            // After removeFirst on [A, B, C], B maps to 0 and C to 1, while A is not found and
            // gets POSITION_NONE, so the pager removes its page.
            int position = fragments.indexOf(object);
            if (position != -1) {
                return position;
            } else {
                return POSITION_NONE;
            }
        }
        return super.getItemPosition(object);
    }
}
