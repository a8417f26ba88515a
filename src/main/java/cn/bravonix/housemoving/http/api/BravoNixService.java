package cn.bravonix.housemoving.http.api;

import client.bravonix.cn.lib_pay.pay_weixin.WeiXinPayConfig;

import cn.bravonix.housemoving.http.beans.BaseResponse;
import cn.bravonix.housemoving.mode.Advertisement;
import cn.bravonix.housemoving.mode.CarInfo;
import cn.bravonix.housemoving.mode.CommonAddress;
import cn.bravonix.housemoving.mode.EvaluateOrderResult;
import cn.bravonix.housemoving.mode.EvaluationDriverInfo;
import cn.bravonix.housemoving.mode.InvoiceInfo;
import cn.bravonix.housemoving.mode.OrderCoast;
import cn.bravonix.housemoving.mode.OrderDetail;
import cn.bravonix.housemoving.mode.PreChargeDisocuntInfo;
import cn.bravonix.housemoving.mode.ServiceOrderNumber;
import cn.bravonix.housemoving.mode.ShareInfo;
import cn.bravonix.housemoving.mode.User;
import cn.bravonix.housemoving.mode.UserLoginInfo;
import cn.bravonix.housemoving.module.im.bean.GroupIdBean;
import cn.bravonix.housemoving.module.im.bean.IMSignBean;
import cn.bravonix.housemoving.module.telphone.bean.AliSignBean;
import cn.bravonix.housemoving.module.time.bean.DayHotTime;
import cn.bravonix.housemoving.newlevel.beans.AddSuggestSuccess;
import cn.bravonix.housemoving.newlevel.beans.AffirmPaymentBean;
import cn.bravonix.housemoving.newlevel.beans.AllCitysBean;
import cn.bravonix.housemoving.newlevel.beans.CalculatedPriceResultBean;
import cn.bravonix.housemoving.newlevel.beans.CancelWordBean;
import cn.bravonix.housemoving.newlevel.beans.CityAttributeBean;
import cn.bravonix.housemoving.newlevel.beans.CollectDrivers;
import cn.bravonix.housemoving.newlevel.beans.CommentsPagesBean;
import cn.bravonix.housemoving.newlevel.beans.CommonCharge;
import cn.bravonix.housemoving.newlevel.beans.CommonProblem;
import cn.bravonix.housemoving.newlevel.beans.CountryBean;
import cn.bravonix.housemoving.newlevel.beans.DriverCommitItemBean;
import cn.bravonix.housemoving.newlevel.beans.ExpiredCoupons;
import cn.bravonix.housemoving.newlevel.beans.FeedbackBean;
import cn.bravonix.housemoving.newlevel.beans.FeedbackConversionInfoBean;
import cn.bravonix.housemoving.newlevel.beans.InvoiceConfigBean;
import cn.bravonix.housemoving.newlevel.beans.LimitPointBean;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoBean;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoConfigBean;
import cn.bravonix.housemoving.newlevel.beans.PayMoneyBean;
import cn.bravonix.housemoving.newlevel.beans.QiniuUploadTokenBean;
import cn.bravonix.housemoving.newlevel.beans.RechargeRecordBean;
import cn.bravonix.housemoving.newlevel.beans.RecordsOfConsumptionBean;
import cn.bravonix.housemoving.newlevel.beans.UpGradeCarsBean;
import cn.bravonix.housemoving.newlevel.beans.VirtualPhoneResultBean;
import cn.bravonix.housemoving.newlevel.beans.WeekHotTime;
import cn.bravonix.housemoving.newlevel.beans.splash.SplashSourceBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 接口
 */

public interface BravoNixService {

    //设置消息推送开关（禁止消息推送）
    @FormUrlEncoded
    @POST("User/pushSetting")
    Observable<BaseResponse<Object>> setPushSetting(@FieldMap Map<String, String> params);

    //获取可选入驻城市
    @FormUrlEncoded
    @POST("Setting/getInterCitys")
    Observable<BaseResponse<List<CountryBean>>> getInterCities(@FieldMap Map<String, String> params);

    //获取距离及费用
    @FormUrlEncoded
    @POST("Order/evaluatePrice")
    Observable<BaseResponse<CalculatedPriceResultBean>> evaluatePrice(@FieldMap Map<String, String> params);


    //下单预提交
    @FormUrlEncoded
    @POST("Order/affirm")
    Observable<BaseResponse<AffirmPaymentBean>> affirmOrder(@FieldMap Map<String, String> params);

    //修改订单提交
    @FormUrlEncoded
    @POST("Order/update")
    Observable<BaseResponse<OrderInfoBean>> updateOrder(@FieldMap Map<String, String> params);

    //获取订单消费清单
    @FormUrlEncoded
    @POST("Order/billInfo")
    Observable<BaseResponse<OrderCoast>> getOrderBillInfo(@FieldMap Map<String, String> params);


    //获取订单详情
    @FormUrlEncoded
    @POST("Order/detail")
    Observable<BaseResponse<OrderInfoBean>> getOrderDetail(@FieldMap Map<String, String> params);

    //取消订单
    @FormUrlEncoded
    @POST("Order/cancel")
    Observable<BaseResponse<Object>> cancelOrder(@FieldMap Map<String, String> params);

    //服务结束评价
    @FormUrlEncoded
    @POST("Order/comment")
    Observable<BaseResponse<EvaluateOrderResult>> commentOrder(@FieldMap Map<String, String> params);

    /**
     * 阿里支付
     *
     * @param params type orderid ordercode
     */
    @FormUrlEncoded
    @POST("Pay/aliPrepay")
    Observable<BaseResponse<PayMoneyBean>> getAliPrepay(@FieldMap Map<String, String> params);

    /**
     * 微信支付
     *
     * @param params orderid ordercode
     */
    @FormUrlEncoded
    @POST("Order/getPrepayId")
    Observable<BaseResponse<WeiXinPayConfig>> getWeiXinPrepayConfig(@FieldMap Map<String, String> params);


    /**
     * 余额支付
     *
     * @param params orderid ordercode
     */
    @FormUrlEncoded
    @POST("Pay/directPay")
    Observable<BaseResponse<Object>> directPay(@FieldMap Map<String, String> params);


    //申请免单
    @FormUrlEncoded
    @POST("Order/free")
    Observable<BaseResponse<Object>> freeOrder(@FieldMap Map<String, String> params);

    //申诉
    @FormUrlEncoded
    @POST("Order/appeal")
    Observable<BaseResponse<Object>> appealOrder(@FieldMap Map<String, String> params);

    //投诉
    @FormUrlEncoded
    @POST("Order/complaint")
    Observable<BaseResponse<Object>> complainOrder(@FieldMap Map<String, String> params);


    //表单提交
    @FormUrlEncoded
    @POST("User/suggest")
    Observable<BaseResponse<AddSuggestSuccess>> addSuggest(@FieldMap Map<String, String> params);

    //获取城市信息
    @FormUrlEncoded
    @POST("Setting/getCityData")
    Observable<BaseResponse<CityAttributeBean>> getCityData(@FieldMap Map<String, String> params);

    //非周末热点
    @FormUrlEncoded
    @POST("Setting/ckWeekFullSegV1")
    Observable<BaseResponse<DayHotTime>> getDayHotTime(@FieldMap Map<String, String> params);

    //周末热点
    @FormUrlEncoded
    @POST("Setting/ckWeekendFullSeg")
    Observable<BaseResponse<HashMap<String, List<WeekHotTime>>>> getWeekendHotTimes(@FieldMap Map<String, String> params);

    //异步获取用户信息
    @FormUrlEncoded
    @POST("User/info")
    Observable<BaseResponse<User>> getUserInfo(@FieldMap Map<String, String> params);


    //获取订单列表
    @FormUrlEncoded
    @POST("Order/list")
    Observable<BaseResponse<List<OrderInfoBean>>> getOrderList(@FieldMap Map<String, String> params);


    //进入注册首页
    @FormUrlEncoded
    @POST("Auths/login")
    Observable<BaseResponse<UserLoginInfo>> login(@FieldMap Map<String, String> params);

    //退出登录
    @FormUrlEncoded
    @POST("Auths/logout")
    Observable<BaseResponse<Object>> logout(@FieldMap Map<String, String> params);

    //注册
    @FormUrlEncoded
    @POST("Auths/passwd")
    Observable<BaseResponse<UserLoginInfo>> loginByPassword(@FieldMap Map<String, String> params);

    //设置密码
    @FormUrlEncoded
    @POST("Auths/resetPwd")
    Observable<BaseResponse<UserLoginInfo>> resetPassword(@FieldMap Map<String, String> params);


    //获取动态验证码
    @FormUrlEncoded
    @POST("Phone/dynamicCode")
    Observable<BaseResponse<Object>> getDynamicCode(@FieldMap Map<String, String> params);


    //获取问题分类列表
    @FormUrlEncoded
    @POST("User/getFeedbacks")
    Observable<BaseResponse<FeedbackBean>> getFeedbacks(@FieldMap Map<String, String> params);


    //提交用户反馈
    @FormUrlEncoded
    @POST("User/addFeedback")
    Observable<BaseResponse<Object>> addFeedback(@FieldMap Map<String, String> params);


    //获取在线反馈列表信息
    @FormUrlEncoded
    @POST("User/detailFeedback")
    Observable<BaseResponse<FeedbackConversionInfoBean>> getFeedbackDetail(@FieldMap Map<String, String> params);

    //修改头像、昵称
    @FormUrlEncoded
    @POST("User/updateInfo")
    Observable<BaseResponse<Object>> updateUserInfo(@FieldMap Map<String, String> params);


    //获取搬家问答列表
    @FormUrlEncoded
    @POST("Setting/indexfaq")
    Observable<BaseResponse<CommonProblem>> getIndexFaq(@FieldMap Map<String, String> params);

    //获取常用地址
    @FormUrlEncoded
    @POST("User/commonAddr")
    Observable<BaseResponse<List<CommonAddress>>> getCommonAddresses(@FieldMap Map<String, String> params);

    //添加常用地址
    @FormUrlEncoded
    @POST("User/addCommonAddr")
    Observable<BaseResponse<Object>> addCommonAddress(@FieldMap Map<String, String> params);

    //删除常用地址
    @FormUrlEncoded
    @POST("User/delCommonAddr")
    Observable<BaseResponse<Object>> deleteCommonAddress(@FieldMap Map<String, String> params);


    //注册后进入app
    @FormUrlEncoded
    @POST("Auths/loginByToken")
    Observable<BaseResponse<UserLoginInfo>> loginByToken(@FieldMap Map<String, String> params);

    //注销账号
    @FormUrlEncoded
    @POST("Auths/destruct")
    Observable<BaseResponse<Object>> destructAccount(@FieldMap Map<String, String> params);

    //获取可用优惠券
    @FormUrlEncoded
    @POST("Coupons/list")
    Observable<BaseResponse<ExpiredCoupons>> getCouponList(@FieldMap Map<String, String> params);

    //获取有效优惠券
    @FormUrlEncoded
    @POST("Coupons/valid")
    Observable<BaseResponse<ExpiredCoupons>> getValidCoupons(@FieldMap Map<String, String> params);


    //获取过期优惠券
    @FormUrlEncoded
    @POST("Coupons/expired")
    Observable<BaseResponse<ExpiredCoupons>> getExpiredCoupons(@FieldMap Map<String, String> params);

    //优惠券兑换
    @FormUrlEncoded
    @POST("Coupons/convert")
    Observable<BaseResponse<Object>> convertCoupon(@FieldMap Map<String, String> params);

    //收藏司机
    @FormUrlEncoded
    @POST("User/colDriver")
    Observable<BaseResponse<Object>> collectDriver(@FieldMap Map<String, String> params);

    //收藏司机
    @FormUrlEncoded
    @POST("User/colDriver")
    Observable<BaseResponse<Object>> collectDriverSecond(@FieldMap Map<String, String> params);


    //获取收藏的司机
    @FormUrlEncoded
    @POST("User/myDriver")
    Observable<BaseResponse<CollectDrivers>> getMyDrivers(@FieldMap Map<String, String> params);


    //获取发票配置
    @FormUrlEncoded
    @POST("Invoice/rest")
    Observable<BaseResponse<InvoiceConfigBean>> getInvoiceConfig(@FieldMap Map<String, String> params);

    //添加发票信息
    @FormUrlEncoded
    @POST("Invoice/add")
    Observable<BaseResponse<AffirmPaymentBean>> addInvoice(@FieldMap Map<String, String> params);

    //获取发票信息
    @FormUrlEncoded
    @POST("Invoice/list")
    Observable<BaseResponse<List<InvoiceInfo>>> getInvoiceList(@FieldMap Map<String, String> params);


    //拼车希望进度显示
    @FormUrlEncoded
    @POST("Order/progress")
    Observable<BaseResponse<List<OrderDetail.Progress>>> getOrderProgress(@FieldMap Map<String, String> params);

    //拼车修改下单时间
    @FormUrlEncoded
    @POST("Order/modifyTime")
    Observable<BaseResponse<Object>> modifyOrderTime(@FieldMap Map<String, String> params);

    //获取在线充值优惠方案
    @FormUrlEncoded
    @POST("User/charge")
    Observable<BaseResponse<PreChargeDisocuntInfo>> getPreCharge(@FieldMap Map<String, String> params);

    //在线充值提交
    @FormUrlEncoded
    @POST("User/chargeMoney")
    Observable<BaseResponse<AffirmPaymentBean>> chargeMoney(@FieldMap Map<String, String> params);

    //获取获取充值记录
    @FormUrlEncoded
    @POST("User/chargeDetail")
    Observable<BaseResponse<RechargeRecordBean>> getChargeDetail(@FieldMap Map<String, String> params);


    //获取获取消费记录
    @FormUrlEncoded
    @POST("User/consume")
    Observable<BaseResponse<RecordsOfConsumptionBean>> getConsumptionRecords(@FieldMap Map<String, String> params);

    //用户扫二维码(已经邀请过了)
    @FormUrlEncoded
    @POST("User/sao")
    Observable<BaseResponse<Object>> scanUserCode(@FieldMap Map<String, String> params);


    //获取每单加价的点位
    @FormUrlEncoded
    @POST("Setting/vlanV2")
    Observable<BaseResponse<List<LimitPointBean>>> getLimitPoints(@FieldMap Map<String, String> params);


    //获取服务中的订单
    @FormUrlEncoded
    @POST("Order/getInServiceOrder")
    Observable<BaseResponse<ServiceOrderNumber>> getInServiceOrder(@FieldMap Map<String, String> params);

    //获取所有城市信息
    @FormUrlEncoded
    @POST("Setting/getInnerCitysV2")
    Observable<BaseResponse<AllCitysBean>> getInnerCities(@FieldMap Map<String, String> params);

    //获取车型信息
    @FormUrlEncoded
    @POST("Setting/getCartypeWords")
    Observable<BaseResponse<CarInfo>> getCarTypeInfo(@FieldMap Map<String, String> params);

    //获取支持的支付方式
    @FormUrlEncoded
    @POST("Setting/order")
    Observable<BaseResponse<List<OrderInfoConfigBean>>> getOrderConfig(@FieldMap Map<String, String> params);

    //手机号登录
    @FormUrlEncoded
    @POST("Auths/login")
    Observable<BaseResponse<UserLoginInfo>> loginByAccount(@FieldMap Map<String, String> params);

    //上报手机信息
    @FormUrlEncoded
    @POST("Tmp/deamon")
    Observable<BaseResponse<Object>> reportDaemon(@FieldMap Map<String, String> params);

    //获取支付宝授权登录签名
    @FormUrlEncoded
    @POST("Alipay/loginSign")
    Observable<BaseResponse<AliSignBean>> getAlipaySign(@FieldMap Map<String, String> params);

    //授权登录提交
    @FormUrlEncoded
    @POST("Alipay/appLogin")
    Observable<BaseResponse<UserLoginInfo>> loginByAlipayApp(@FieldMap Map<String, String> params);

    //获取推广信息
    @FormUrlEncoded
    @POST("Setting/userShareInfo")
    Observable<BaseResponse<ShareInfo>> getShareInfo(@FieldMap Map<String, String> params);

    //授权登录提交
    @FormUrlEncoded
    @POST("Weixin/appLogin")
    Observable<BaseResponse<UserLoginInfo>> loginByWeixin(@FieldMap Map<String, String> params);

    //获取开屏图广告
    @FormUrlEncoded
    @POST("Setting/preScreen")
    Observable<BaseResponse<SplashSourceBean>> getSplashSource(@FieldMap Map<String, String> params);

    //服务结束好评单评价
    @FormUrlEncoded
    @POST("Order/getGoodComments")
    Observable<BaseResponse<CommentsPagesBean>> getGoodComments(@FieldMap Map<String, String> params);


    //cancelWin
    @FormUrlEncoded
    @POST("Order/cancelWin")
    Observable<BaseResponse<CancelWordBean>> fetchCancelWord(@FieldMap Map<String, String> params);

    //获取活动图片列表
    @FormUrlEncoded
    @POST("Setting/adList")
    Observable<BaseResponse<Advertisement>> getAdList(@FieldMap Map<String, String> params);

    //获取运营活动列表
    @FormUrlEncoded
    @POST("Infos/getOperationList")
    Observable<BaseResponse<Advertisement>> getOperationList(@FieldMap Map<String, String> params);


    //获取费用
    @FormUrlEncoded
    @POST("Setting/fees")
    Observable<BaseResponse<CommonCharge>> getFees(@FieldMap Map<String, String> params);

    //蓝标升级
    @FormUrlEncoded
    @POST("Order/upgradeCar")
    Observable<BaseResponse<Object>> upgradeCar(@FieldMap Map<String, String> params);


    //获取蓝标升级车型列表
    @FormUrlEncoded
    @POST("Order/upgradeCarList")
    Observable<BaseResponse<UpGradeCarsBean>> getUpgradeCarList(@FieldMap Map<String, String> params);


    //获取评论司机意见列表
    @FormUrlEncoded
    @POST("Order/getComments")
    Observable<BaseResponse<List<DriverCommitItemBean>>> getDriverComments(@FieldMap Map<String, String> params);

    //投诉反馈
    @FormUrlEncoded
    @POST("User/replyFeedback")
    Observable<BaseResponse<Object>> replyFeedback(@FieldMap Map<String, String> params);


    //创建群聊
    @FormUrlEncoded
    @POST("Im/createGroup")
    Observable<BaseResponse<GroupIdBean>> createImGroup(@FieldMap Map<String, String> params);

    //IM sign
    @FormUrlEncoded
    @POST("Im/getUserSign")
    Observable<BaseResponse<IMSignBean>> getImUserSign(@FieldMap Map<String, String> params);

    /**
     * 获取七牛图片上传token
     */
    @FormUrlEncoded
    @POST("Qiniu/orderbackUpToken")
    Observable<BaseResponse<QiniuUploadTokenBean>> getOrderBackUploadToken(@FieldMap Map<String, String> params);

    /**
     * 绑定虚拟号码
     */
    @FormUrlEncoded
    @POST("Virtualcode/orderBind")
    Observable<BaseResponse<VirtualPhoneResultBean>> bindVirtualPhone(@FieldMap Map<String, String> params);

    /**
     * 获取司机信息
     */
    @FormUrlEncoded
    @POST("Order/driver")
    Observable<BaseResponse<EvaluationDriverInfo>> getOrderDriverInfo(@FieldMap Map<String, String> params);

}
