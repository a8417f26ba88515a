/*
 * Records one chosen bulky-goods entry: its type name, attribute, price text, quantity and the two
 * list positions it was picked from. Implementing Serializable lets it pass through Java
 * serialization, for example as an Intent extra.
 */
package cn.bravonix.housemoving.newlevel.beans;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or changing
 * fields makes previously serialized forms unreadable.
 */
public class SelectGoods implements Serializable{

    /**
     * 大件商品类型名称
     */
    private String goodName;

    /**
     * 商品属性
     */
    private String goodAttr;

    /**
     * 商品属性对应的价格
     */
    private String goodPriceValue;

    /**
     * 商品数量
     */
    private int goodNum;

    /**
     * 大件商品类型所在的位置
     */
    private int parentPosition;

    /**
     * 属性所在的位置
     */
    private int childPosition;

    /**
     * Parameter order differs from field order: positions come first, then name, attribute,
     * quantity and finally the price text. For example, new SelectGoods(2, 0, "sofa", "large", 1,
     * "80") stores parentPosition 2, childPosition 0, goodNum 1 and goodPriceValue "80".
     */
    public SelectGoods(int parentPosition,int childPosition,String goodName, String goodAttr, int goodNum, String goodPriceValue) {
        this.goodName = goodName;
        this.goodAttr = goodAttr;
        this.goodPriceValue = goodPriceValue;
        this.goodNum = goodNum;
        this.parentPosition = parentPosition;
        this.childPosition = childPosition;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public String getGoodAttr() {
        return goodAttr;
    }

    public String getGoodName() {
        return goodName;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public String getGoodPriceValue() {
        return goodPriceValue;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    public void setGoodAttr(String goodAttr) {
        this.goodAttr = goodAttr;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public void setGoodPriceValue(String goodPriceValue) {
        this.goodPriceValue = goodPriceValue;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }
}
