package cn.bravonix.housemoving.constant;

/**
 * Tracking point strings. Values are case-sensitive and sometimes differ in form from the field
 * name, so copy the value, not the name, when matching elsewhere. Interface constants are inlined
 * into callers at compile time, so changing a value needs callers recompiled.
 */
public interface YouMengPoint {
    String cargoHomeAcceptAddress = "cargoHome_acceptAddress";//收货住地址
    String acceptAddressMap = "acceptAddress_map";//收货住址 地图
    String acceptAddressOften = "acceptAddress_often";//收货住址 配送地址
    /**
     * Distinct from cargoHomeTheDeliveryContact; the two values differ only in Shipping versus
     * Delivery.
     */
    String cargoHomeTheShippingContact = "cargoHome_TheShippingContact";//收货地址联系人栏目;
    String cargoHomeAddWay = "cargoHome_addWay";//中途加点
    String cargoHomeTheAddWayContact = "cargoHome_TheaddWayContact";//中途加点 收货联系人栏目
    String cargoHomeDeliveryTime = "cargoHome_deliveryTime";//送货时间
    String extraCarry = "extra_carry";//搬运
    String extraReceipt = "extra_receipt";//回单
    String extraLoan = "extra_loan";//代收货款
    String cargoHomeCost = "cargoHome_cost";//专车费用
    String costChangeCoupon1 = "cost_changeCoupon1";//切换优惠券 专车费用
    String moveHomeModels = "moveHome_models";//搬家 型号选择
    String moveHomeDeliveryTime = "moveHome_deliveryTime";//搬家 时间选择
    String moveHomeOutAddress = "moveHome_outAddress";//搬家 起始地址
    String outAddressAreaDetail1 = "outAddress_areaDetail1";//起始地地址1
    String moveHomeElevator1 = "moveHome_elevator1";//起始地 电梯
    String moveHomeInAddress = "moveHome_inAddress";// 搬家 终点地址
    String inAddressAreaDetail2 = "inAddress_areaDetail2";//终点地地址2
    String moveHomeElevator2 = "moveHome_elevator2";//终点地 电梯
    String moveHomeCost = "moveHome_cost";//搬家 费用
    /**
     * The field name reads 12, and the value also ends in changeCoupon12, not changeCoupon2.
     */
    String costChangeCoupon12 = "cost_changeCoupon12";//搬家 优惠券切换
    String distributionSystemDistribution = "distribution_systemDistribution";//平台配送改变
    String often1AddOften1 = "often1_addOften1";//搬家 常用地址 新建常用地址
    /**
     * Shares its meaning comment with often1AddOften1, but its value is a separate string, so the
     * two count as distinct points.
     */
    String often2AddOften2 = "often2_addOften2";//搬家 常用地址 新建常用地址 1
    String note1Cart = "note1_cart";//下单备注 推车
    String homePageMyspace = "homePage_myspace";//打开我的空间
    String note1Withcar = "note1_withcar";//跟车
    String homePageDeliveryTime = "homePage_deliveryTime";//立即送货 预约时间
    String note1Install = "note1_install";//安装
    String myspaceBill = "myspace_bill";//我的 账单
    String note1Fruit = "note1_fruit";//生鲜
    String myspaceCoupon = "myspace_coupon";//优惠券
    String note1Frozen = "note1_frozen";//冷藏
    String myspaceMessage = "myspace_message";//我的消息
    String note1Building = "note1_building";//大厦
    String myspaceAccount = "myspace_account";//账号安全
    String note2Bed = "note2_bed";//床
    String myspaceIndent = "myspace_indent";//我的 订单
    String note2Mattress = "note2_mattress";//床垫
    String myspaceShare = "myspace_share";//分享
    String note2Sofa = "note2_sofa";//沙发
    String myspaceCollection = "myspace_collection";//收藏地址
    String note2Desk = "note2_desk";//桌子
    String myspaceFeedback = "myspace_feedback";//意见反馈
    String note2Chest = "note2_chest";//柜子
    String myspaceInstall = "myspace_install";
    String note2Washer = "note2_washer";
    String myspaceCustomerService = "myspace_customerService";//我的服务电话
    /**
     * The value uses underscores (cost_detail), unlike the camel case in the field name.
     */
    String moveHomeCostDetail = "moveHome_cost_detail";//搬家 费用明细
    String accountExchange = "account_exchange";//我的 兑换
    String myspaceMoneyDetail = "myspace_moneyDetail";//我的 资金明细
    String installCurrentCity = "install_currentCity";//城市选择
    String installModel = "install_model";//型号选择
    String installUserAgreement = "install_userAgreement";//服务条款
    String installProblem = "install_problem";//订单注意事项
    /**
     * Four distinct values: the base name plus suffixes 1 to 3.
     */
    String cargoHomeActivities = "cargoHome_activities";
    String cargoHomeActivities1 = "cargoHome_activities1";
    String cargoHomeActivities2 = "cargoHome_activities2";
    String cargoHomeActivities3 = "cargoHome_activities3";
    String cargoHomeSendAddress = "cargoHome_sendAddress";//发货地点
    String sendAddressMap = "sendAddress_map";//发货地点 地图
    String sendAddressCollection = "sendAddress_collection";//发货地点 配送地址 收藏
    String cargoHomeTheDeliveryContact = "cargoHome_TheDeliveryContact";//收发货地址的栏目
}
