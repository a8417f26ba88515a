/*
 * Stand-in for the listener of the QuickSideBar library, which is not served by the package
 * registry. Told which letter a finger is on and whether the bar is being touched.
 */
package com.bigkoo.quicksidebar.listener;

public interface OnQuickSideBarTouchListener {

    void onLetterChanged(String letter, int position, float y);

    void onLetterTouching(boolean touching);
}
