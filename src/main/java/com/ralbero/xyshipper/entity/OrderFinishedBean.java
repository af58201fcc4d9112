/*
 * Models a set of finished orders: OrderFinishedBean adds a data payload to what BaseBean carries,
 * DataBean holds a total count, two money totals and the row list, and each ListBean is one order
 * with route, weight, price, time and receipt fields. It is a getter/setter structure with no
 * logic; values arrive through the setters and are only read back. Several row fields share names
 * with OrderListBean's rows but have different Java types, so values cannot be moved between the
 * two row classes without conversion.
 */
package com.ralbero.xyshipper.entity;

import java.util.List;

public class OrderFinishedBean extends BaseBean {
    /**
     * Null until set, so callers reaching getData().getList() must check both levels for null.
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
         * Stored separately from list and never compared with it, so totalCnt and list.size() can
         * differ.
         */
        private int totalCnt;

        /**
         * Holds the very list passed to setList, without copying, so changes made through getList
         * are seen by every holder of this object.
         */
        private List<ListBean> list;

        /**
         * Both totals are double, so values such as 0.1 are approximations; round them before
         * display or compare them with a tolerance.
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
         * One finished order row; every field defaults to null, 0, 0.0 or false until set, so for
         * the numeric fields a value that was never set and a zero look the same.
         */
        public static class ListBean {
            private String plateNo;

            /**
             * 订单号
             */
            private String orderNo;

            /**
             * 托单时间
             */
            private int publishTime;

            /**
             * 到货时间
             */
            private int deliverTime;

            /**
             * 订单状态
             */
            private int status;
            /**
             * String here, while the field of the same name in OrderListBean's row is typed
             * Object.
             */
            private String note;

            /**
             * 长
             */
            private String goodsMaxLen;

            /**
             * 宽
             */
            private String goodsMaxWidth;

            /**
             * 总重量
             */
            private float totalWeight;

            /**
             * 实际重量
             */
            private double realTotalWeight;

            /**
             * The from and to province, city and district strings are independent; nothing here
             * checks that they are consistent with one another.
             */
            private String provinceFrom;

            /**
             * Stored as int, as are publishTime, deliverTime and prmTime, so values cannot exceed
             * 2,147,483,647; finishTime is the only long time field in this row.
             */
            private int receiveMoneyTime;

            private String provinceTo;

            private String cityFrom;

            private String cityTo;

            private String districtFrom;

            private String districtTo;

            /**
             * 出价
             */
            private String bidPrice;

            /**
             * 出价类型
             */
            private String bidPriceType;

            /**
             * int here but long in OrderListBean's row, so copying from that row into this one
             * needs a cast that can drop the high bits.
             */
            private int prmTime;

            /**
             * 总运费
             */
            private float totalMoney;

            /**
             * 实际金额
             */
            private double realTotalMoney;

            /**
             * 代付
             */
            private String daifu;

            /**
             * 完成时间
             */
            private long finishTime;

            /**
             * 替换字段
             */
            private Object sbustitude;

            /**
             * String here and int in OrderListBean's row, so it must be parsed before any numeric
             * use.
             */
            private String billing;

            /**
             * Typed Object, so it keeps whatever value is set (string, number, boolean or a nested
             * structure); check the runtime type before casting.
             */
            private Object authorized_d;

            /**
             * Also Object here, while OrderListBean's row holds authorized_f as a boolean read
             * through isAuthorized_f, so the accessor names differ between the two classes as
             * well.
             */
            private Object authorized_f;

            /**
             * 运单号
             */
            private String billShipperNumber;

            /**
             * 取送货信息
             */
            private String pickupDrop;

            /**
             * Unlike OrderListBean's row, the accessors for this field carry no JSONField
             * annotation fixing the key name.
             */
            private String _id;

            //货物类型
            private List<String> goodsType;


            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            /**
             * Returns the stored int; OrderListBean's row keeps publishTime as a long.
             */
            public int getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(int publishTime) {
                this.publishTime = publishTime;
            }

            /**
             * int here, but a String in OrderListBean's row.
             */
            public int getDeliverTime() {
                return deliverTime;
            }

            public void setDeliverTime(int deliverTime) {
                this.deliverTime = deliverTime;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getGoodsMaxLen() {
                return goodsMaxLen;
            }

            public void setGoodsMaxLen(String goodsMaxLen) {
                this.goodsMaxLen = goodsMaxLen;
            }

            public String getGoodsMaxWidth() {
                return goodsMaxWidth;
            }

            public void setGoodsMaxWidth(String goodsMaxWidth) {
                this.goodsMaxWidth = goodsMaxWidth;
            }

            /**
             * float keeps about seven significant digits, so 1234567.89 is held as 1234567.875,
             * whereas realTotalWeight beside it is a double.
             */
            public float getTotalWeight() {
                return totalWeight;
            }

            public void setTotalWeight(float totalWeight) {
                this.totalWeight = totalWeight;
            }

            public double getRealTotalWeight() {
                return realTotalWeight;
            }

            public void setRealTotalWeight(double realTotalWeight) {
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

            /**
             * The bid is a String here; OrderListBean's row holds bidPrice and bidPriceType as
             * int.
             */
            public String getBidPrice() {
                return bidPrice;
            }

            public void setBidPrice(String bidPrice) {
                this.bidPrice = bidPrice;
            }

            public String getBidPriceType() {
                return bidPriceType;
            }

            public void setBidPriceType(String bidPriceType) {
                this.bidPriceType = bidPriceType;
            }

            public int getPrmTime() {
                return prmTime;
            }

            public void setPrmTime(int prmTime) {
                this.prmTime = prmTime;
            }

            /**
             * Follows the same split as the weights, with totalMoney a float and realTotalMoney a
             * double, so comparing the two directly mixes precisions.
             */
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

            /**
             * A String per row here, while DataBean.totalDaifu and the same field in
             * OrderListBean's row are double, so summing these rows needs parsing first.
             */
            public String getDaifu() {
                return daifu;
            }

            public void setDaifu(String daifu) {
                this.daifu = daifu;
            }

            public long getFinishTime() {
                return finishTime;
            }

            public void setFinishTime(long finishTime) {
                this.finishTime = finishTime;
            }

            /**
             * Object here and String in OrderListBean's row; the accessor names spell the field
             * exactly as declared, and renaming them changes the bean property name.
             */
            public Object getSbustitude() {
                return sbustitude;
            }

            public void setSbustitude(Object sbustitude) {
                this.sbustitude = sbustitude;
            }

            public String getBilling() {
                return billing;
            }

            public void setBilling(String billing) {
                this.billing = billing;
            }

            public Object getAuthorized_d() {
                return authorized_d;
            }

            public void setAuthorized_d(Object authorized_d) {
                this.authorized_d = authorized_d;
            }

            public Object getAuthorized_f() {
                return authorized_f;
            }

            public void setAuthorized_f(Object authorized_f) {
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

            public String get_id() {
                return _id;
            }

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
