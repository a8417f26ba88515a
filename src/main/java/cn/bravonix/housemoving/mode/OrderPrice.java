package cn.bravonix.housemoving.mode;

/**
 * 首页价格面板的报价; MainPageMoneyView only checks whether one is present.
 */
public class OrderPrice {
}
