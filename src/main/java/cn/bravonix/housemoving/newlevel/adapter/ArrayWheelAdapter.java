/*
 * Adapts a List to the wheel picker's WheelAdapter interface, so a wheel can show any list by
 * index.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

public class ArrayWheelAdapter<T> implements WheelAdapter {
    private List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        // An out-of-range index returns an empty string instead of throwing; with 3 items, index
        // -1 or 3 gives "".
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return "";
    }

    @Override
    public int indexOf(Object o) {
        return items.indexOf(o);
    }
}
