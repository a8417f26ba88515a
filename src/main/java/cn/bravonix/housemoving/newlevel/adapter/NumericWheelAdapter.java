/*
 * Maps a wheel picker's positions onto the consecutive integers from minValue to maxValue
 * inclusive, so index 0 is minValue.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import com.contrarywind.adapter.WheelAdapter;

/**
 * 数字wheel适配器
 * <p>
 * {@link WheelAdapter}
 */

public class NumericWheelAdapter implements WheelAdapter {

    // 最大值
    private int maxValue;

    // 最小值
    private int minValue;


    /**
     * 构造函数，指定了范围
     *
     * @param minValue 最小值
     * @param maxValue 最大值
     */
    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        // The range includes both ends: min 1 and max 12 give 12 items.
        return maxValue - minValue + 1;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        // An index outside the range yields 0 rather than throwing.
        return 0;
    }

    @Override
    public int indexOf(Object o) {
        try {
            // Non-Integer or null input throws and is caught, giving -1. A value outside the range
            // is not checked: with min 1, the value 20 gives index 19.
            return (Integer) o - minValue;
        } catch (Exception e) {
            return -1;
        }
    }
}
