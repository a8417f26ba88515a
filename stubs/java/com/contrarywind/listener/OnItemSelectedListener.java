/*
 * Stand-in for the OnItemSelectedListener of the contrarywind WheelView library, which is not
 * served by the package registry. Told the index a user scrolled the wheel to.
 */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
