/*
 * Shows list type 1 and reloads page 1 on resume after a pay-finished event. The flag is also set
 * in onViewCreated before the base setup runs, so the first resume after each new view loads the
 * list. The event arrives through the base class's EventBus registration, which lasts until
 * detach.
 */
package cn.bravonix.housemoving.newlevel.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cn.bravonix.housemoving.newlevel.beans.event.PayFinishOrderEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragmentType2 extends OrderListFragment {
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
        return 1;
    }
}
