/*
 * Carries the summary of one order as a plain bean: route endpoints at province, city and district
 * level on each side, goods count and weight, several times, bid and payment figures, and status
 * codes. Every setter stores its argument as given, with no checks or conversion, and every getter
 * returns the stored value unchanged. Fields never set keep Java defaults (0, false, null), except
 * receiveMoneyTime, which starts at -1. toString joins most fields into one line for logging.
 */
package com.ralbero.xyshipper.engine;

/**
 * 简单订单信息
 */
public class SimpleOrderInfo {
    /**
     * Kept as a String, as is finishTime, while publishTime, deliverTime, expireTime and bidTime
     * are longs. Code comparing or sorting these times must parse the two String fields first.
     */
    private String prmTime;

    private String orderNo;
    /**
     * These long times default to 0 when never set, so a stored 0 cannot be told apart from a
     * missing value.
     */
    private long publishTime;
    private long deliverTime;
    private long expireTime;
    /**
     * Plain int defaulting to 0, and no range check is applied, so any code a caller passes is
     * stored. payedStatus and bidPriceType behave the same way.
     */
    private int status;
    private String provinceFrom;
    private String provinceTo;
    private String cityFrom;
    private String cityTo;
    private String districtFrom;
    private String districtTo;
    /**
     * Separate from orderNo; both are stored exactly as given and both appear in toString.
     */
    private String _id;
    private int goodsCnt;
    private float totalWeight;
    private String pickupDrop;
    /**
     * A float, while realTotalMoney is a double, so amounts passed through this field keep only
     * about seven significant digits. For example, 1234567.89 stored here reads back and prints as
     * 1234567.9.
     */
    private float bidPrice;
    private int bidPriceType;
    private long bidTime;
    private int payedStatus;
    private String goodsName;
    private String finishTime;
    private double realTotalMoney;
    /**
     * Starts at -1 rather than 0, so an object whose setter was never called reports -1. Callers
     * can treat -1 as not set and 0 as a real value; the setter accepts any int, including -1.
     */
    private int receiveMoneyTime = -1;
    private String reason;
    /**
     * Primitive boolean, false until set. Its accessors are isReceivedReceipt and
     * setReceivedReceipt, so JavaBeans-style tools see a property named receivedReceipt.
     */
    private boolean isReceivedReceipt;
    /**
     * Boxed Boolean, unlike isReceivedReceipt, so it is null until set and has three states. Using
     * getFreightOrder() directly in an if or with ! unboxes it and throws NullPointerException
     * when it is null; showPay behaves the same.
     */
    private Boolean freightOrder;
    private Boolean showPay;


    public Boolean getShowPay() {
        return showPay;
    }

    public void setShowPay(Boolean showPay) {
        this.showPay = showPay;
    }

    public Boolean getFreightOrder() {
        return freightOrder;
    }

    public void setFreightOrder(Boolean freightOrder) {
        this.freightOrder = freightOrder;
    }

    public boolean isReceivedReceipt() {
        return isReceivedReceipt;
    }

    public void setReceivedReceipt(boolean receivedReceipt) {
        isReceivedReceipt = receivedReceipt;
    }

    public String getPrmTime() {
        return prmTime;
    }

    public void setPrmTime(String prmTime) {
        this.prmTime = prmTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public int getPayedStatus() {
        return payedStatus;
    }

    public void setPayedStatus(int payedStatus) {
        this.payedStatus = payedStatus;
    }

    public double getRealTotalMoney() {
        return realTotalMoney;
    }

    public void setRealTotalMoney(double realTotalMoney) {
        this.realTotalMoney = realTotalMoney;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }


    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public long getDeliverTime() {
        return deliverTime;
    }

    public void setDeliverTime(long deliverTime) {
        this.deliverTime = deliverTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getProvinceFrom() {
        return provinceFrom;
    }

    public void setProvinceFrom(String provinceFrom) {
        this.provinceFrom = provinceFrom;
    }

    public String getProvinceTo() {
        return provinceTo;
    }

    public void setProvinceTo(String provinceTo) {
        this.provinceTo = provinceTo;
    }

    public String getCityFrom() {
        return cityFrom;
    }

    public void setCityFrom(String cityFrom) {
        this.cityFrom = cityFrom;
    }

    public String getCityTo() {
        return cityTo;
    }

    public void setCityTo(String cityTo) {
        this.cityTo = cityTo;
    }

    public String getDistrictFrom() {
        return districtFrom;
    }

    public void setDistrictFrom(String districtFrom) {
        this.districtFrom = districtFrom;
    }

    public String getDistrictTo() {
        return districtTo;
    }

    public void setDistrictTo(String districtTo) {
        this.districtTo = districtTo;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public int getGoodsCnt() {
        return goodsCnt;
    }

    public void setGoodsCnt(int goodsCnt) {
        this.goodsCnt = goodsCnt;
    }

    public float getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(float totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getPickupDrop() {
        return pickupDrop;
    }

    public void setPickupDrop(String pickupDrop) {
        this.pickupDrop = pickupDrop;
    }

    public float getBidPrice() {
        return bidPrice;
    }

    public void setBidPrice(float bidPrice) {
        this.bidPrice = bidPrice;
    }

    public int getBidPriceType() {
        return bidPriceType;
    }

    public void setBidPriceType(int bidPriceType) {
        this.bidPriceType = bidPriceType;
    }

    public long getBidTime() {
        return bidTime;
    }

    public void setBidTime(long bidTime) {
        this.bidTime = bidTime;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getReceiveMoneyTime() {
        return receiveMoneyTime;
    }

    public void setReceiveMoneyTime(int receiveMoneyTime) {
        this.receiveMoneyTime = receiveMoneyTime;
    }

    /**
     * Prints every field except freightOrder and showPay, wrapping String fields in single quotes.
     * A null string shows inside the quotes, e.g. orderNo='null'.
     */
    @Override
    public String toString() {
        return "SimpleOrderInfo{" +
                "orderNo='" + orderNo + '\'' +
                ", publishTime=" + publishTime +
                ", deliverTime=" + deliverTime +
                ", status=" + status +
                ", provinceFrom='" + provinceFrom + '\'' +
                ", provinceTo='" + provinceTo + '\'' +
                ", cityFrom='" + cityFrom + '\'' +
                ", cityTo='" + cityTo + '\'' +
                ", districtFrom='" + districtFrom + '\'' +
                ", districtTo='" + districtTo + '\'' +
                ", _id='" + _id + '\'' +
                ", goodsCnt=" + goodsCnt +
                ", totalWeight=" + totalWeight +
                ", pickupDrop='" + pickupDrop + '\'' +
                ", expireTime=" + expireTime +
                ", realTotalMoney=" + realTotalMoney +
                ", bidPrice=" + bidPrice +
                ", bidPriceType=" + bidPriceType +
                ", bidTime=" + bidTime +
                ", payedStatus=" + payedStatus +
                ", goodsName='" + goodsName + '\'' +
                ", finishTime='" + finishTime + '\'' +
                ", receiveMoneyTime=" + receiveMoneyTime +
                ", prmTime='" + prmTime + '\'' +
                ", isReceivedReceipt=" + isReceivedReceipt +
                ", reason='" + reason + '\'' +
                '}';
    }
}
