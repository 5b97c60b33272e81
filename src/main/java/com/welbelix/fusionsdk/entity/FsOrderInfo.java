/*
 * Holds an order as the server created it, fixed once built. notifyPay sends its usBillNo as
 * order_id, and the getters expose the goods and money fields to pay code.
 */
package com.welbelix.fusionsdk.entity;

/**
 * 服务器下单后的订单信息
 */
public class FsOrderInfo {

    private final double payMoney;
    private final String goodsName;
    private final String goodsDesc;
    private final String goodsId;
    private final int goodsCount;
    private final String usBillNo;
    private final String usNotifyUrl;
    private final String usPayExts;
    private final int payType;
    private final int exchangeGoldRate;
    private final String extra;

    /**
     * Arguments are positional and many share a type, so swapping two String arguments still
     * compiles.
     */
    public FsOrderInfo(double payMoney, String goodsName, String goodsDesc,
            String goodsId, int goodsCount, String usBillNo, String usNotifyUrl,
            String usPayExts, int payType, int exchangeGoldRate, String extra) {
        this.payMoney = payMoney;
        this.goodsName = goodsName;
        this.goodsDesc = goodsDesc;
        this.goodsId = goodsId;
        this.goodsCount = goodsCount;
        this.usBillNo = usBillNo;
        this.usNotifyUrl = usNotifyUrl;
        this.usPayExts = usPayExts;
        this.payType = payType;
        this.exchangeGoldRate = exchangeGoldRate;
        this.extra = extra;
    }

    /**
     * The cast drops the fraction toward zero: 6.99 becomes 6 and -1.5 becomes -1.
     */
    public long getPayMoneyLong() {
        return (long) payMoney;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public String getUsBillNo() {
        return usBillNo;
    }

    public String getUsNotifyUrl() {
        return usNotifyUrl;
    }

    @Override
    public String toString() {
        // Prints every field, including usPayExts, payType, exchangeGoldRate and extra, which have
        // no getter.
        return "FsOrderInfo{payMoney=" + payMoney + ", goodsName=" + goodsName
                + ", goodsDesc=" + goodsDesc + ", goodsId=" + goodsId
                + ", goodsCount=" + goodsCount + ", usBillNo=" + usBillNo
                + ", usNotifyUrl=" + usNotifyUrl + ", usPayExts=" + usPayExts
                + ", payType=" + payType + ", exchangeGoldRate="
                + exchangeGoldRate + ", extra=" + extra + "}";
    }
}
