/*
 * Holds one month's paid bills as data: totals for the month plus list, with one ListBean per
 * bill. Its shape matches BillUnpaidBean, except that bills are not grouped by month and each bill
 * also carries prmTime.
 */
package com.ralbero.xyshipper.entity;

import java.util.List;

/**
 * 某月已支付账单
 */
public class BillBean extends BaseBean {

    /**
     * Stays null until set; check it, and its list, before reading.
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
         * The count is an int and the sums are doubles, which hold most decimal amounts only
         * approximately, so round when formatting; for example 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private int totalCnt;
        private double totalPayed;
        private double totalDaifu;
        private List<ListBean> list;

        public int getTotalCnt() {
            return totalCnt;
        }

        public void setTotalCnt(int totalCnt) {
            this.totalCnt = totalCnt;
        }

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

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * Strings stay null and numbers 0 when unset.
             */
            private String _id;
            private String billNo;
            /**
             * A String, like the month values in BillMonthListBean.
             */
            private String orderMonth;
            private int orderCnt;
            /**
             * Held as a long, like the other time fields in these beans.
             */
            private long createTime;
            private long prmTime;
            private double totalMoney;
            private double daifu;

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String getBillNo() {
                return billNo;
            }

            public void setBillNo(String billNo) {
                this.billNo = billNo;
            }

            public String getOrderMonth() {
                return orderMonth;
            }

            public void setOrderMonth(String orderMonth) {
                this.orderMonth = orderMonth;
            }

            public int getOrderCnt() {
                return orderCnt;
            }

            public void setOrderCnt(int orderCnt) {
                this.orderCnt = orderCnt;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public long getPrmTime() {
                return prmTime;
            }

            public void setPrmTime(long prmTime) {
                this.prmTime = prmTime;
            }

            public double getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(double totalMoney) {
                this.totalMoney = totalMoney;
            }

            public double getDaifu() {
                return daifu;
            }

            public void setDaifu(double daifu) {
                this.daifu = daifu;
            }
        }
    }
}
