/*
 * Keys for locally stored settings, used by ConfigUtils to read and write values. Each constant's
 * key string is the same as its name.
 */
package cn.bravonix.housemoving.newlevel.utils;

/**
 * 本地存储的配置项key
 */

public enum ConfigEnum {

  /**
   * 服务器校准手机时间
   */
  DIFERENCETIME("DIFERENCETIME"),

  /**
   * 用户城市字段
   */
  CITY_ATTRIBUTE("CITY_ATTRIBUTE"),

  CARTYPE_INFO("CARTYPE_INFO"),


  /**
   * 选中城市
   */
  CURRECT_CITY("CURRECT_CITY"),

  CURRECT_LOCATION("CURRECT_LOCATION"),

  /**
   * 发票信息
   */
  INVOICE_INFO("INVOICE_INFO"),

  /**
   * 城市限点规则
   */
  LIMIT_CITY_POINTS("LIMIT_CITY_POINTS"),

  /**
   * 城市时间差
   */
  DIFF_CITY_TIME("DIFF_CITY_TIME"),

  /**
   * 是否已申请过权限
   */
  HAS_REQUEST_PERMISSION("HAS_REQUEST_PERMISSION"),

  /**
   * 用户同意隐私协议
   */
  HAS_AGREE_PRIVACY_AGREEMENT("HAS_AGREE_PRIVACY_AGREEMENT"),

  /**
   * 是否打开了通知权限
   */
  OPEN_NOTIC_PRESSION("OPEN_NOTIC_PRESSION"),

  /**
   * IM签名
   */
  IM_SIGN("IM_SIGN"),
  /**
   * 隐私协议版本号
   */
  PRIVACY_VERSION("PRIVACY_VERSION"),

  /**
   * 响应时间
   */
  RESPONE_TIME("RESPONE_TIME"),
  /**
   * 定位时间
   */
  LOCATION_TIME("LOCATION_TIME")
  ;

  String key;

  ConfigEnum(String key) {
    this.key = key;
  }

  /**
   * ConfigUtils stores values under this string, so changing a key leaves values already saved
   * under the old string unreachable.
   */
  public String getKey() {
    return key;
  }

}
