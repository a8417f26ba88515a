/*
 * Action names for requests, held as strings. DataRequester passes one as the url argument of
 * every callback for a call, so a listener serving several calls can branch on it. The six
 * DataRequester uses are WEEK_HOT_TIME, REQUEST_ORDER_LIST, MODIFY_ORDER_TIME,
 * REQUEST_VIRTUAL_CODE, GET_ORDER_CANCEL_WORDS and REQUEST_DOMESTIC_CITY. Every value below is
 * distinct, but values do not always follow their names letter for letter, so compare against the
 * constant with equals rather than retyping a literal.
 */
package cn.bravonix.housemoving.newlevel.network;

/**
 * 保存post请求中的action
 */
public class RequestActions {


    //周末
    public final static String WEEK_HOT_TIME = "WEEKHOTTIME";
    //获取用户签名接口
    public final static String CLIENT_ORDER_SIGN = "CLIENTORDERSIGN";
    //上传APP日志
    public final static String UPLOAD_LOG = "UPLOADLOG";
    //普通搬家订单：获取各种费用
    public final static String COMMON_MOVING_CHARGES = "COMMONMOVINGCHARGES";
    //普通搬家订单：选择货物
    public final static String SELECT_GOODS = "SELECTGOODS";
    /**
     * The value keeps underscores only around CHOOSEGOODS, unlike the joined SELECTGOODS above, so
     * match it through the constant.
     */
    public final static String REQUEST_CHOOSE_GOODS_PRICE = "REQUEST_CHOOSEGOODS_PRICE";
    //波币消费记录
    public final static String REQUEST_CONSUMPTION_RECORD_LIST = "REQUEST_RECODES_OF_CONSUMPTION_LIST";
    //波币充值记录
    public final static String REQUEST_RECHARGE_RECORD_LIST = "REQUEST_RECHARGE_RECODE_LIST";
    //获取发票
    public final static String V2_GET_INVOICE = "V2_GET_INVOICE";

    //获取用户详细信息
    public final static String V2_GET_USER_INFO = "V2_GET_USER_INFO";
    //常见问题
    public final static String COMMON_PROBLEM = "COMMON_PROBLEM";
    //添加评论
    public final static String ADD_COMMENT = "ADD_COMMENT";
    //获取一组地址
    public final static String MAP_POINTS = "MAP_POINTS";
    //注销
    public final static String V3_LOGOUT = "V3_LOGOUT";
    //用户销户
    public final static String DESTROY_USER_INFO = "DESTORY_USER_INFO";
    //获取长文案
    public final static String GET_COPYWRITING_ORDER = "GET_COPYWRITTING_ORDER";
    //获取IM签名
    public final static String IM_SIGN = "IM_SING";
    //升级车型
    public final static String UPGRADE_CAR = "UPGRADE_CAR";
    //修改时间
    public final static String MODIFY_TIME = "MODIFY_TIME";
    /**
     * UPGRADE_CAR's value is a prefix of this one, so a startsWith test on "UPGRADE_CAR" would
     * match both; equals keeps them apart.
     */
    public final static String UPGRADE_CARS = "UPGRADE_CARS";
    //提交订单
    public final static String COMMIT_ORDER = "COMMIT_ORDER";
    //司机信息
    public final static String REQUEST_DRIVER_INFO = "REQUEST_DRIVER_INFO";
    //创建群聊
    public final static String CREATE_GROUP = "CREATE_GROUP";
    //获取城市数据
    public final static String REQUEST_CITY_DATA = "REQUEST_CITY_DATA";
    //计算价格
    public final static String CALCULATED_PRICE = "CALCULATED_PRICE";
    //发布订单
    public final static String CREATE_ORDER = "CREATE_ORDER";
    //获取订单数量
    public final static String REQUEST_ORDER_NUM = "REQUEST_ORDER_NUM";
    //国内城市列表
    public final static String REQUEST_DOMESTIC_CITY = "REQUEST_DOMESTIC_CITY";
    //国际城市列表
    public final static String REQUEST_COUNTRY_LIST = "REQUEST_COUNTRY_LIST";
    //请求订单
    public final static String REQUEST_ORDER_LIST = "REQUEST_ORDER_LIST";
    //收藏用
    public final static String REQUEST_FAV_DRIVER = "REQUEST_FAV_DRIVER";
    //司机评价tag
    public final static String REQUEST_DRIVER_COMMENTS = "REQUESTDRIVERCOMMENTS";
    //订单收入详情
    public final static String GET_ORDER_REVENUE_DETAIL = "GETORDERREVENUEDETAIL";
    //获取群ID
    public final static String GET_IM_GROUP_ID = "GETIMGROUPID";
    //取消订单原因列表
    public final static String GET_ORDER_CANCEL_WORDS = "GETORDERCANCELWORDS";
    //Feedback相关
    public final static String GET_FEEDBACKS = "GETFEEDBACKS";
    /**
     * Feedback actions, whose values drop the underscores of their names.
     */
    public final static String ADD_FEEDBACK = "ADDFEEDBACK";
    public final static String GET_FEEDBACK_CONVERSION_INFO = "GETFEEDBACKCONVERSIONINFO";
    public final static String ADD_REPLY_FEEDBACK = "ADDREPLYFEEDBACK";
    /**
     * Holds a different value from REQUEST_NOTIFY_APP_IS_INVISIBLE below; a listener must check
     * the constant its request was sent under.
     */
    public final static String REQUEST_NOTIFY_APP_INVISIBLE = "REQUESTNOTIFYAPPISINVISIBLE";

    public final static String ORDER_SETTING = "ORDERSETTING";

    // 普通搬家订单好评服务器提交
    public final static String COMMON_MOVING_ORDER_GOOD_COMMENT = "COMMONMOVINGORDERGOODCOMMENT";
    /**
     * Not the same value as WEEK_HOT_TIME, which is the one requestWeekHotTimes reports.
     */
    public final static String HOT_TIME = "HOTTIME";
    public final static String REQUEST_NOTIFY_APP_IS_INVISIBLE = "REQUEST_NOTIFY_APP_IS_INVISIBLE";
    /**
     * The url that getVirtualPhone's listener receives.
     */
    public final static String REQUEST_VIRTUAL_CODE = "REQUESTVIRTUALCODE";
    public final static String REQUEST_QINIU_UPLOAD_TOKEN = "REQUESTQINIUUPLOADTOKEN";
    //修改订单时间
    public final static String MODIFY_ORDER_TIME = "MODIFYORDERTIME";

    public static final String GET_SERVICE_ORDER = "GETSERVICEORDER";
    //    补充车型
    public static final String GET_CAR_INFOS = "GETCARINFOS";
}
