/*
 * Shows list type 2, the list whose empty text is no_order_comment. It reloads page 1 on resume
 * after a pay-finished event. onViewCreated sets the flag before the base setup, so every new view
 * loads on its next resume. The event arrives through the base class's EventBus registration.
 */
package cn.bravonix.housemoving.newlevel.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cn.bravonix.housemoving.newlevel.beans.event.PayFinishOrderEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragmentType3 extends OrderListFragment {
    private boolean payFinished;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayFinishEvent(PayFinishOrderEvent payFinishOrderEvent) {
        payFinished = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (payFinished) {
            loadOrders(1, false);
            payFinished = false;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        payFinished = true;
        super.onViewCreated(view, savedInstanceState);

    }


    @Override
    int getListType() {
        return 2;
    }

}
