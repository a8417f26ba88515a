/*
 * A single shared instance that issues several order and city calls through BravoNixService and
 * reports them to legacy HttpCallbackListener callbacks. Each public method fills its
 * RequestParams and picks the RequestActions value the listener will receive as its url. It then
 * passes the service observable and a data converter to request(). request() subscribes off the
 * main thread, rewraps each BaseResponse as a JsonResultDataBaseBean and sends it through
 * HttpCallbackCodeFilter, which checks the code before the listener sees it. The first getInstance
 * call fixes the application context that the filter and buildCommonParams read.
 */
package cn.bravonix.housemoving.newlevel.network;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.bravonix.housemoving.application.ApplicationController;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.beans.BaseResponse;
import cn.bravonix.housemoving.mode.DeviceInfo;
import cn.bravonix.housemoving.network.OrderRequestParam;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.beans.AllCitysBean;
import cn.bravonix.housemoving.newlevel.beans.CancelWordBean;
import cn.bravonix.housemoving.newlevel.beans.CitysBean;
import cn.bravonix.housemoving.newlevel.beans.DomesticCityBean;
import cn.bravonix.housemoving.newlevel.beans.JsonResultDataBaseBean;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoBean;
import cn.bravonix.housemoving.newlevel.beans.VirtualPhoneResultBean;
import cn.bravonix.housemoving.newlevel.beans.WeekHotTime;
import cn.bravonix.housemoving.newlevel.network.requester.HttpCallbackListener;
import cn.bravonix.housemoving.newlevel.network.requester.NetworkManager;
import cn.bravonix.housemoving.newlevel.utils.ConfigEnum;
import cn.bravonix.housemoving.newlevel.utils.ConfigUtils;
import cn.bravonix.housemoving.storage.StorageDeviceInfo;
import cn.bravonix.housemoving.storage.StorageUserLoginInfo;
import cn.bravonix.housemoving.utils.ChannelUtil;
import cn.bravonix.housemoving.utils.CommonUtils;

import com.google.gson.Gson;
import com.torvenor.RsaMain;
import com.qiniu.android.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataRequester {
    private final String logTag = DataRequester.class.getSimpleName();
    private static boolean enabled = true;
    /**
     * Set once, from the first getInstance call; every request's code filter and buildCommonParams
     * read it.
     */
    private static Context applicationContext;
    private NetworkManager networkManager;


    /**
     * Builds the shared request fields as a raw map. session_id, token and from_detail appear only
     * when non-empty, and deviceid and macAddress only when the stored privacy-agreement flag
     * reads true. fr, appversion, uniqueId and dvkey are always set: with version code 215, fr is
     * "android_m_215" and appversion "215".
     */
    private Map buildCommonParams() {
        Map map = new HashMap();
        if (!TextUtils.isEmpty(new StorageUserLoginInfo().getSessionId())) {
            map.put("session_id", new StorageUserLoginInfo().getSessionId());
        }
        if (!TextUtils.isEmpty(new StorageUserLoginInfo().getToken())) {
            map.put("token", new StorageUserLoginInfo().getToken());
        }
        DeviceInfo deviceInfo = new StorageDeviceInfo().get();
        map.put("fr", "android_m_" + CommonUtils.getVersionCode(deviceInfo));
        map.put("appversion", CommonUtils.getVersionCode(deviceInfo) + "");
        map.put("uniqueId", ApplicationController.getInstance().getUniqueId());
        if (Boolean.valueOf(ConfigUtils.getInstance(ApplicationController.getInstance()).getBoolean(ConfigEnum.HAS_AGREE_PRIVACY_AGREEMENT))) {
            map.put("deviceid", CommonUtils.getDeviceId(applicationContext, deviceInfo));
            map.put("macAddress", CommonUtils.getMacAddress2(deviceInfo));
        }
        map.put("dvkey", RsaMain.getEncodedDeviceId(ApplicationController.getInstance().getApplicationContext()));

        if (!TextUtils.isEmpty(ChannelUtil.getChannel(ApplicationController.getInstance()))) {
            map.put("from_detail", ChannelUtil.getChannel(ApplicationController.getInstance()));
        }
        String stringByKey = ConfigUtils.getInstance(ApplicationController.getInstance().getApplicationContext()).getStringByKey("city_code");
        // cityCode is omitted when StringUtils.isNullOrEmpty returns true for the stored value.
        if (!StringUtils.isNullOrEmpty(stringByKey)) {
            map.put("cityCode", stringByKey);
        }
        return map;
    }

    /**
     * Private, so the holder below owns the only instance.
     */
    private DataRequester() {

    }

    /**
     * 多线程安全单例模式
     */
    private static class SingletonHolder {
        /**
         * Created when getInstance first touches the holder class; class initialisation runs once
         * under the JVM's lock, so no extra locking is needed.
         */
        private static final DataRequester instance = new DataRequester();
    }

    /**
     * context must be non-null on the first call; once applicationContext is set, later calls
     * ignore their argument, which may then be null.
     */
    public final static DataRequester getInstance(Context context) {
        if (applicationContext == null) {
            // Keeps the application context rather than the caller's, so the static field does not
            // hold an Activity alive.
            applicationContext = context.getApplicationContext();
        }
        return SingletonHolder.instance;
    }

    /**
     * 国内城市列表 (Setting/getInnerCitysV2), as name and first letter.
     */
    public void requestDomesticCities(HttpCallbackListener<JsonResultDataBaseBean<List<DomesticCityBean>>> listener) {
        // Maps each returned CitysBean to a DomesticCityBean carrying only name and first letter,
        // in the same order. A null body or a null city list gives an empty list, never null.
        request(RequestActions.REQUEST_DOMESTIC_CITY,
                BravoNixNetworkApi.createService(BravoNixService.class).getInnerCities(new RequestParams()),
                new Function<AllCitysBean, List<DomesticCityBean>>() {
                    @Override
                    public List<DomesticCityBean> apply(AllCitysBean allCitys) {
                        List<DomesticCityBean> cities = new ArrayList<>();
                        if (allCitys != null && allCitys.getCitys() != null) {
                            for (CitysBean city : allCitys.getCitys()) {
                                DomesticCityBean bean = new DomesticCityBean();
                                bean.setName(city.getName());
                                bean.setFirstletter(city.getFirstletter());
                                cities.add(bean);
                            }
                        }
                        return cities;
                    }
                }, listener);
    }

    /**
     * 一周内各时段的满单/热门情况 (Setting/ckWeekendFullSeg), keyed by week.
     */
    public void requestWeekHotTimes(String city, int orderType, int carType, List<Integer> limitPoints, int disabledReset,
                                    HttpCallbackListener<JsonResultDataBaseBean<HashMap<String, List<WeekHotTime>>>> listener) {
        // Integer arguments go out as decimal strings, e.g. orderType 2 becomes "2".
        RequestParams params = new RequestParams();
        params.put("city", city);
        params.put("ordertype", "" + orderType);
        params.put("cartype", "" + carType);
        params.put("disabledReset", "" + disabledReset);
        // poiVlan is sent only for a non-empty list, as a JSON array: [3, 7] becomes "[3,7]".
        if (limitPoints != null && limitPoints.size() > 0) {
            params.put("poiVlan", new Gson().toJson(limitPoints));
        }
        request(RequestActions.WEEK_HOT_TIME, BravoNixNetworkApi.createService(BravoNixService.class).getWeekendHotTimes(params),
                new Function<HashMap<String, List<WeekHotTime>>, HashMap<String, List<WeekHotTime>>>() {
                    // Identity converter: the server's map passes through unchanged.
                    @Override
                    public HashMap<String, List<WeekHotTime>> apply(HashMap<String, List<WeekHotTime>> weekHotTimes) {
                        return weekHotTimes;
                    }
                }, listener);
    }

    /**
     * 订单详情 (Order/detail).
     */
    public void getOrderInfo(HttpCallbackListener<JsonResultDataBaseBean<OrderInfoBean>> listener, String orderNum) {
        // Reported under REQUEST_ORDER_LIST, so a listener that tells calls apart by url sees this
        // detail call under the order-list name.
        request(RequestActions.REQUEST_ORDER_LIST,
                BravoNixNetworkApi.createService(BravoNixService.class).getOrderDetail(new OrderRequestParam(orderNum).getParams()),
                new Function<OrderInfoBean, OrderInfoBean>() {
                    @Override
                    public OrderInfoBean apply(OrderInfoBean orderInfo) {
                        return orderInfo;
                    }
                }, listener);
    }

    /**
     * 修改订单时间 (Order/modifyTime), transTime in epoch seconds; answers orderNum and TransTime.
     */
    public void changeTransTime(HttpCallbackListener<JsonResultDataBaseBean<HashMap<String, String>>> listener, String orderNum,
                                long transTime) {
        RequestParams params = new RequestParams();
        params.put("orderNum", orderNum);
        // The value is passed as given; no unit conversion happens here.
        params.put("transtime", "" + transTime);
        request(RequestActions.MODIFY_ORDER_TIME, BravoNixNetworkApi.createService(BravoNixService.class).modifyOrderTime(params),
                new Function<Object, HashMap<String, String>>() {
                    @Override
                    public HashMap<String, String> apply(Object result) {
                        HashMap<String, String> map = new HashMap<>();
                        // Data that is not a Map yields an empty map. Keys and values are turned
                        // to text with String.valueOf, so a null value becomes the string "null".
                        if (result instanceof Map) {
                            for (Map.Entry<?, ?> entry : ((Map<?, ?>) result).entrySet()) {
                                map.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                            }
                        }
                        return map;
                    }
                }, listener);
    }

    /**
     * 订单隐私号 (Virtualcode/orderBind): the number that reaches the order's driver.
     */
    public void getVirtualPhone(HttpCallbackListener<JsonResultDataBaseBean<VirtualPhoneResultBean>> listener, String orderNum,
                                int type) {
        RequestParams params = new RequestParams();
        params.put("orderNum", orderNum);
        // type goes out as a decimal string.
        params.put("type", "" + type);
        request(RequestActions.REQUEST_VIRTUAL_CODE, BravoNixNetworkApi.createService(BravoNixService.class).bindVirtualPhone(params),
                new Function<VirtualPhoneResultBean, VirtualPhoneResultBean>() {
                    @Override
                    public VirtualPhoneResultBean apply(VirtualPhoneResultBean bean) {
                        return bean;
                    }
                }, listener);
    }

    /**
     * 取消提示 (Order/cancelWin): the fee note under "tips".
     */
    public void getCancelTips(HttpCallbackListener<JsonResultDataBaseBean<HashMap<String, String>>> listener, String orderNum) {
        RequestParams params = new RequestParams();
        // The order number is sent under the key orderId, while changeTransTime and
        // getVirtualPhone send it as orderNum.
        params.put("orderId", orderNum);
        request(RequestActions.GET_ORDER_CANCEL_WORDS, BravoNixNetworkApi.createService(BravoNixService.class).fetchCancelWord(params),
                new Function<CancelWordBean, HashMap<String, String>>() {
                    @Override
                    public HashMap<String, String> apply(CancelWordBean cancelWord) {
                        HashMap<String, String> map = new HashMap<>();
                        // A missing body or missing tips text leaves the map empty rather than
                        // holding a null entry.
                        if (cancelWord != null && cancelWord.getTips() != null) {
                            map.put("tips", cancelWord.getTips());
                        }
                        return map;
                    }
                }, listener);
    }

    /**
     * Runs the call off the main thread and reports on it through HttpCallbackCodeFilter, so code
     * checks, server-time calibration and login expiry work as for every legacy request. The
     * action name is passed as the listener's url; convert turns the answer's data into the
     * listener's.
     */
    private <S, T> void request(final String action, Observable<BaseResponse<S>> observable, final Function<S, T> convert,
                                final HttpCallbackListener<JsonResultDataBaseBean<T>> listener) {
        // One empty Bundle per call, handed to every callback of that call, so listeners get the
        // same controlParam object.
        final Bundle controlParam = new Bundle();
        // The filter does the code check; only answers that reach onNext go through it.
        final HttpCallbackCodeFilter<JsonResultDataBaseBean<T>> filter = new HttpCallbackCodeFilter<>(applicationContext, listener);
        // The network call runs on the io scheduler, and every listener callback then runs on the
        // main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<S>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<S> response) {
                        // code, msg and st are copied first so that the filter can check the code
                        // and calibrate time whatever the converter does with a null data field.
                        JsonResultDataBaseBean<T> result = new JsonResultDataBaseBean<>();
                        result.setCode(response.getCode());
                        result.setMsg(response.getMsg());
                        result.setSt(response.getSt());
                        try {
                            result.setData(convert.apply(response.getData()));
                        } catch (Exception e) {
                            // A converter failure goes to onError instead of the filter, so the
                            // listener sees status -1 and no login-expiry handling runs.
                            onError(e);
                            return;
                        }
                        filter.onResponse(controlParam, action, result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream errors skip the filter: the status is always -1 and errorMsgTips
                        // is null. A Throwable that is not an Exception is wrapped in one.
                        listener.onError(controlParam, action, -1, e.getMessage(), null, e instanceof Exception ? (Exception) e : new Exception(e));
                        listener.onComplete(controlParam, action, false);
                    }

                    // Completion has already been reported by the filter or by onError, so nothing
                    // more is sent here.
                    @Override
                    public void onComplete() {

                    }
                });
    }

}
