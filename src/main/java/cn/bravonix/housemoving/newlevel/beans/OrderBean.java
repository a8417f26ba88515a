package cn.bravonix.housemoving.newlevel.beans;

/**
 * 该实体用来保存订单记录页面数据
 */
public class OrderBean {
}
