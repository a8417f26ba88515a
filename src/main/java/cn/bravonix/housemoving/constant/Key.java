/*
 * Gathers string constants, which are implicitly public static final as interface fields. They
 * name the values the app passes and stores, and they also hold third-party app ids. Lookups match
 * on the exact string, not the field name. Fields with equal strings, such as orderTypeKey and
 * orderTypeSecondKey, are interchangeable.
 */
package cn.bravonix.housemoving.constant;

public interface Key {
    String orderCityKey = "orderCity";
    String pageIndexKey = "pageIndex";
    String pageSizeKey = "pageSize";
    String appVersionKey = "appversion";
    String orderTypeKey = "orderType";
    /**
     * Unlike the surrounding fields, this field and the next two hold ids rather than key names,
     * and the two WeChat fields are equal.
     */
    String wxAppIdKey = "YOUR_WX_APP_ID";
    String wxAppIdAltKey = "YOUR_WX_APP_ID";
    String qqAppId = "YOUR_QQ_APP_ID";



    String orderInfoKey = "OrderInfo";
    String brPoiKey = "BRPoi";
    String orderNumKey = "OrderNum";
    String dataKey = "data";
    String poiListKey = "poiList";
    String waitServiceTimeOverKey = "WaitServiceTimeOver";
    String remarkInfoKey = "RemarkInfo";
    String orderNumberKey = "orderNumber";
    String positionKey = "position";
    /**
     * The stored string is snake_case and differs from the field name, so any matching must use
     * this literal.
     */
    String finishPointKey = "is_finish_point";
    String canScopeCityKey = "isCanScopecity";
    String orderTypeSecondKey = "orderType";




    String configurationKey = "Configuration";



    String lastUpdateShowTimeKey = "last_update_show_time";
    String ignoreUpdateListKey = "ignore_update_list";
    String isOpenJpushKey = "isOpenJpush";
    String splashScreenUrlKey = "splash_screen_url";
    String startStairsNumKey = "start_stairs_num";
    String endStairsNumKey = "end_stairs_num";
    String channelKey = "channel";
    String stairsNumKey = "stairs_num";
    String couponsIdKey = "couponsId";
    String kilometerKey = "kilometer";
    String carTypeKey = "carType";
    String orderTimeKey = "orderTime";
    String serverTypeKey = "serverType";

}
