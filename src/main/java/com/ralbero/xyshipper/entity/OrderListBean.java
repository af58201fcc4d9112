/*
 * Models a set of orders with the same shape as OrderFinishedBean: a data payload on top of
 * BaseBean, a DataBean with a total count, two money totals and the row list, and ListBean rows of
 * route, weight, money, time and receipt fields. The _id accessors carry fastjson's JSONField
 * annotation, which fixes the key fastjson uses for that field. Many row fields share names with
 * OrderFinishedBean's rows but use different Java types, so the two row classes are not
 * interchangeable.
 */
package com.ralbero.xyshipper.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 运单
 */
public class OrderListBean extends BaseBean {

    /**
     * Null until set; check it before calling getData().getList().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Kept independently of list; nothing here ties it to list.size().
         */
        private int totalCnt;

        /**
         * Stored and returned as the same list object, with no copy made.
         */
        private List<ListBean> list;

        /**
         * Both totals are set from outside as doubles; this class never computes them from the
         * rows.
         */
        private double totalDaifu;
        private double totalPayed;

        public double getTotalPayed() {
            return totalPayed;
        }

        public void setTotalPayed(double totalPayed) {
            this.totalPayed = totalPayed;
        }

        public double getTotalDaifu() {
            return totalDaifu;
        }

        public void setTotalDaifu(double totalDaifu) {
            this.totalDaifu = totalDaifu;
        }

        public int getTotalCnt() {
            return totalCnt;
        }

        public void setTotalCnt(int totalCnt) {
            this.totalCnt = totalCnt;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One order row; numeric fields default to 0 and references to null when never set, so a
         * missing value and a zero cannot be told apart.
         */
        public static class ListBean {
            private String orderNo;
            private int status;

            private String plateNo;

            private float totalWeight;
            private String provinceFrom;
            private String provinceTo;
            private String cityFrom;
            private String cityTo;
            private String districtFrom;
            private String districtTo;
            /**
             * int holds whole numbers only; OrderFinishedBean's row keeps bidPrice and
             * bidPriceType as String.
             */
            private int bidPrice;
            private int bidPriceType;
            /**
             * prmTime, finishTime and publishTime are long here, while deliverTime below is a
             * String and receiveMoneyTime an int.
             */
            private long prmTime;
            /**
             * float keeps about seven significant digits, so 1234567.89 is held as 1234567.875,
             * while realTotalMoney beside it is a double.
             */
            private float totalMoney;
            private double realTotalMoney;
            /**
             * A double per row, the same type as DataBean.totalDaifu, unlike the String used in
             * OrderFinishedBean's row.
             */
            private double daifu;
            private long finishTime;
            private String sbustitude;
            /**
             * int here and String in OrderFinishedBean's row.
             */
            private int billing;

            private long publishTime;
            /**
             * A String, while totalWeight is a float, so it must be parsed before the two are
             * compared.
             */
            private String realTotalWeight;
            private int receiveMoneyTime;

            /**
             * note, authorized_d, goodsMaxLen and goodsMaxWidth are typed Object and keep whatever
             * type is set; check with instanceof before casting.
             */
            private Object note;
            private Object authorized_d;
            /**
             * A boolean read through isAuthorized_f that defaults to false when never set.
             */
            private boolean authorized_f;

            private Object goodsMaxLen;
            private Object goodsMaxWidth;
            /**
             * A String, unlike the numeric publishTime and finishTime.
             */
            private String deliverTime;

            private String pickupDrop;
            private String billShipperNumber;

            private String _id;
            private List<String> goodsType;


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

            public String getDeliverTime() {
                return deliverTime;
            }

            public void setDeliverTime(String deliverTime) {
                this.deliverTime = deliverTime;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public Object getNote() {
                return note;
            }

            public void setNote(Object note) {
                this.note = note;
            }

            public Object getGoodsMaxLen() {
                return goodsMaxLen;
            }

            public void setGoodsMaxLen(Object goodsMaxLen) {
                this.goodsMaxLen = goodsMaxLen;
            }

            public Object getGoodsMaxWidth() {
                return goodsMaxWidth;
            }

            public void setGoodsMaxWidth(Object goodsMaxWidth) {
                this.goodsMaxWidth = goodsMaxWidth;
            }

            public float getTotalWeight() {
                return totalWeight;
            }

            public void setTotalWeight(float totalWeight) {
                this.totalWeight = totalWeight;
            }

            public String getRealTotalWeight() {
                return realTotalWeight;
            }

            public void setRealTotalWeight(String realTotalWeight) {
                this.realTotalWeight = realTotalWeight;
            }

            public String getProvinceFrom() {
                return provinceFrom;
            }

            public void setProvinceFrom(String provinceFrom) {
                this.provinceFrom = provinceFrom;
            }

            public int getReceiveMoneyTime() {
                return receiveMoneyTime;
            }

            public void setReceiveMoneyTime(int receiveMoneyTime) {
                this.receiveMoneyTime = receiveMoneyTime;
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

            public int getBidPrice() {
                return bidPrice;
            }

            public void setBidPrice(int bidPrice) {
                this.bidPrice = bidPrice;
            }

            public int getBidPriceType() {
                return bidPriceType;
            }

            public void setBidPriceType(int bidPriceType) {
                this.bidPriceType = bidPriceType;
            }

            public long getPrmTime() {
                return prmTime;
            }

            public void setPrmTime(long prmTime) {
                this.prmTime = prmTime;
            }

            public float getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(float totalMoney) {
                this.totalMoney = totalMoney;
            }

            public double getRealTotalMoney() {
                return realTotalMoney;
            }

            public void setRealTotalMoney(double realTotalMoney) {
                this.realTotalMoney = realTotalMoney;
            }

            public double getDaifu() {
                return daifu;
            }

            public void setDaifu(double daifu) {
                this.daifu = daifu;
            }

            public long getFinishTime() {
                return finishTime;
            }

            public void setFinishTime(long finishTime) {
                this.finishTime = finishTime;
            }

            public String getSbustitude() {
                return sbustitude;
            }

            public void setSbustitude(String sbustitude) {
                this.sbustitude = sbustitude;
            }

            public int getBilling() {
                return billing;
            }

            public void setBilling(int billing) {
                this.billing = billing;
            }

            public Object getAuthorized_d() {
                return authorized_d;
            }

            public void setAuthorized_d(Object authorized_d) {
                this.authorized_d = authorized_d;
            }

            public boolean isAuthorized_f() {
                return authorized_f;
            }

            public void setAuthorized_f(boolean authorized_f) {
                this.authorized_f = authorized_f;
            }

            public String getBillShipperNumber() {
                return billShipperNumber;
            }

            public void setBillShipperNumber(String billShipperNumber) {
                this.billShipperNumber = billShipperNumber;
            }

            public String getPickupDrop() {
                return pickupDrop;
            }

            public void setPickupDrop(String pickupDrop) {
                this.pickupDrop = pickupDrop;
            }

            /**
             * JSONField names the key "_id" explicitly, so fastjson does not derive it from the
             * get_id method name.
             */
            @JSONField(name = "_id")
            public String get_id() {
                return _id;
            }

            @JSONField(name = "_id")
            public void set_id(String _id) {
                this._id = _id;
            }

            public String getPlateNo() {
                return plateNo;
            }

            public void setPlateNo(String plateNo) {
                this.plateNo = plateNo;
            }

            /**
             * Returns the stored list itself, or null when none was set.
             */
            public List<String> getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(List<String> goodsType) {
                this.goodsType = goodsType;
            }
        }
    }
}
