/*
 * Shows advertising banners at most once per calendar day. checkAndShowBanner compares the stored
 * last-show time with now; on the first call of a new day it requests the ad list and records the
 * current time. A response with data starts BannerActivity with the ads. A failure or an empty
 * list instead posts NoticePressionEvent(true) on EventBus. The context passed in is kept in a
 * field and used when the response arrives.
 */
package cn.bravonix.housemoving.newlevel.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import cn.bravonix.housemoving.eventbusmode.NoticePressionEvent;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.mode.Advertisement;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.beans.CityAttributeBean;
import cn.bravonix.housemoving.storage.StorageBanner;
import cn.bravonix.housemoving.storage.StorageCityAttribute;
import cn.bravonix.housemoving.ui.activity.BannerActivity;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class BannerManager {

    /**
     * Set on every checkAndShowBanner call and read by the success callback to start
     * BannerActivity.
     */
    private Context context;
    /**
     * 当天首次调用时请求广告并展示
     */
    public final void checkAndShowBanner(Context context) {
        this.context = context;
        long lastShowTime = new StorageBanner().get();
        long currentTime = System.currentTimeMillis();
        // A stored 0 means no banner has been shown yet. The time is saved as soon as the request
        // starts, not on success, so a failed request still uses up that day.
        if(lastShowTime == 0 || !isSameDay(lastShowTime, currentTime)) {
            requestBanner(context);
            new StorageBanner().set(currentTime);
        }
    }

    private void requestBanner(Context context) {
        RequestParams param = new RequestParams();
        param.put("businessType","bj");
        CityAttributeBean attributeBean = new StorageCityAttribute().get();
        // The request carries a cityCode only when a city attribute has been stored.
        if(attributeBean != null){
            param.put("cityCode",attributeBean.getSetting().getCode());
        }


        BravoNixNetworkApi
                .createService(BravoNixService.class)
                .getAdList(param)
                .compose(RxHelper.composeWithActivity(context))
                .subscribe(new BaseObserver<Advertisement>() {

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        EventBus.getDefault().post(new NoticePressionEvent(true));
                    }

                    @Override
                    public void onSuccess(Advertisement result) {
                        if (result != null && result.getData() != null && result.getData().size() > 0) {
                            Intent intent = new Intent(BannerManager.this.context, BannerActivity.class);
                            // Sent under the extra key "banner". The cast requires the data list
                            // to be, at runtime, an ArrayList whose items are Parcelable.
                            intent.putParcelableArrayListExtra("banner",(ArrayList<? extends Parcelable>)result.getData());
                            BannerManager.this.context.startActivity(intent);
                        } else {
                            EventBus.getDefault().post(new NoticePressionEvent(true));
                        }
                    }
                });
    }

    /**
     * Compares year, month and day of month in the default time zone. Two instants a minute apart
     * on either side of local midnight therefore count as different days.
     */
    public boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        if (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)
                && c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH)) {
            return true;
        }
        return false;
    }
}
