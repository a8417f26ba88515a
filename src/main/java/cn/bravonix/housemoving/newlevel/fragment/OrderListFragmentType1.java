/*
 * Shows list type 0 and reloads page 1 on resume when a pay-finished event has arrived or a new
 * view was made since the last resume. Setting the flag in onCreateView ensures the first resume
 * after each view creation loads the list. The event method is found through the base class's
 * EventBus registration.
 */
package cn.bravonix.housemoving.newlevel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bravonix.housemoving.newlevel.beans.event.PayFinishOrderEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragmentType1 extends OrderListFragment {

    private boolean payFinished;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayFinishEvent(PayFinishOrderEvent payFinishOrderEvent) {
        payFinished = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        payFinished = true;
        return super.onCreateView(inflater, container, savedInstanceState);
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
    int getListType() {
        return 0;
    }

}
