/*
 * Holds one order row from the order list: identifiers, times, status, origin and destination
 * names, goods summary, payment state and amount, with route details in the nested DistanceBean.
 * Several fields have only setters, so they are stored when the object is filled but cannot be
 * read back through this class; a getter must be added before using them.
 */
package com.ralbero.xyshipper.entity;

import java.util.List;

/**
 * 订单列表中的一条订单
 */
public class SimpleOrderInfoEntity {
    private String _id;
    private String orderNo;
    /**
     * Both times are kept as raw long values; this class does no unit conversion on them.
     */
    private long publishTime;
    private long deliverTime;
    /**
     * status is a plain int; this class does no range checking on it.
     */
    private int status;
    private String provinceFrom;
    private String provinceTo;
    private String cityFrom;
    private String cityTo;
    private String districtFrom;
    private String districtTo;
    /**
     * goodsCnt and goodsName are set separately, so the count need not equal the size of
     * goodsName.
     */
    private int goodsCnt;
    private float totalWeight;
    private String pickupDrop;
    private String reason;
    /**
     * Null until set, so callers reading it should guard against a missing list.
     */
    private List<String> goodsName;
    /**
     * Null when no route data was set, so results of getDistance() need a null check before use.
     */
    private DistanceBean distance;
    /** 0 未付款，1 付款中，2 已付款 */
    private int receiptAndPaymentStatus;
    /**
     * Stored as a float, so amounts with many digits can lose precision; format it for display
     * rather than comparing with ==.
     */
    private float realTotalMoney;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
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

    public void setProvinceFrom(String provinceFrom) {
        this.provinceFrom = provinceFrom;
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

    public void setDistrictFrom(String districtFrom) {
        this.districtFrom = districtFrom;
    }

    public void setDistrictTo(String districtTo) {
        this.districtTo = districtTo;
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

    public void setReason(String reason) {
        this.reason = reason;
    }

    public List<String> getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(List<String> goodsName) {
        this.goodsName = goodsName;
    }

    public DistanceBean getDistance() {
        return distance;
    }

    public void setDistance(DistanceBean distance) {
        this.distance = distance;
    }

    public int getReceiptAndPaymentStatus() {
        return receiptAndPaymentStatus;
    }

    public void setReceiptAndPaymentStatus(int receiptAndPaymentStatus) {
        this.receiptAndPaymentStatus = receiptAndPaymentStatus;
    }

    public float getRealTotalMoney() {
        return realTotalMoney;
    }

    public void setRealTotalMoney(float realTotalMoney) {
        this.realTotalMoney = realTotalMoney;
    }

    /**
     * 起终点间的距离与时长
     */
    public static class DistanceBean {
        /**
         * Distance and duration are strings kept exactly as given, with no unit attached; only
         * distance has a getter.
         */
        private String distance;
        private String duration;
        /**
         * The from and to coordinates are single strings; this class does not parse them.
         */
        private String lat_lng_from;
        private String lat_lng_to;

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setLat_lng_from(String lat_lng_from) {
            this.lat_lng_from = lat_lng_from;
        }

        public void setLat_lng_to(String lat_lng_to) {
            this.lat_lng_to = lat_lng_to;
        }
    }
}
