/*
 * Collects what the game wants to buy before an order exists. createOrder sends the goods id,
 * name, count and payMoney, but not goodsDesc or exchangeGoldRate.
 */
package com.welbelix.fusionsdk.entity;

/**
 * 游戏的支付参数
 */
public class FsPayParams {

    /**
     * Fields never set keep Java defaults: null for text, 0 for the ints and 0.0 for payMoney. No
     * setter checks its value.
     */
    private String goodsId;
    private String goodsName;
    private String goodsDesc;
    private int goodsCount;
    private double payMoney;
    private int exchangeGoldRate;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public int getExchangeGoldRate() {
        return exchangeGoldRate;
    }

    public void setExchangeGoldRate(int exchangeGoldRate) {
        this.exchangeGoldRate = exchangeGoldRate;
    }
}
