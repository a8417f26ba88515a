/*
 * Callback for cancel, input focus and choosing an address point.
 */
package cn.bravonix.housemoving.ui.view.callback;

import cn.bravonix.housemoving.mode.BRPoi;

public interface ViewClickListener {
   void clickCancel();

    void inputOnFocus();

    void clickSelectAddress(BRPoi point);
}
