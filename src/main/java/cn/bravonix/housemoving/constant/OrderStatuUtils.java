/*
 * Defines order status codes as int constants whose names repeat their values. A code read from
 * data can therefore be compared against them with ==. The codes rise but are not evenly spaced.
 */
package cn.bravonix.housemoving.constant;

// 订单状态码
public class OrderStatuUtils {
    public static final int orderStatus1500 = 1500;
    public static final int orderStatus2100 = 2100;
    public static final int orderStatus2200 = 2200;
    public static final int orderStatus2300 = 2300;
    public static final int orderStatus3000 = 3000;
    public static final int orderStatus3300 = 3300;
    public static final int orderStatus4000 = 4000;
    public static final int orderStatus4150 = 4150;
    public static final int orderStatus4600 = 4600;
    public static final int orderStatus5000 = 5000;
    public static final int orderStatusCount = 9;
}
