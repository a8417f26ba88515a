/*
 * Stand-in for the WheelAdapter of the contrarywind WheelView library, which is not served by the
 * package registry. Supplies the items of a WheelView.
 */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
