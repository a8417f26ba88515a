/*
 * Finds a child view by id and caches it, so repeated lookups on the same parent skip
 * findViewById.
 */
package cn.bravonix.housemoving.ui.view.callback;

import android.util.SparseArray;
import android.view.View;

public final class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        // The cache lives in the parent's tag, so that tag must hold nothing but this SparseArray
        // or the cast fails.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
