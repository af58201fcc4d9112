/*
 * Holds all unpaid bills in three levels: data carries overall totals and list, each ListBeanX is
 * one month with its own count and sum, and each ListBean is one bill. Reaching a bill takes
 * getData().getList().get(m).getList().get(b), and any level may be null when unset.
 */
package com.ralbero.xyshipper.entity;

import java.util.List;

/**
 * 累计未支付账单，按月分组
 */
public class BillUnpaidBean extends BaseBean {

    /**
     * null until set; check each level before descending.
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
         * totalCnt is an int and the sums are doubles, the same shape as BillBean.DataBean.
         */
        private int totalCnt;
        private double totalPayed;
        private double totalDaifu;
        /**
         * ListBeanX is the month level; ListBean, nested inside it, is the bill.
         */
        private List<ListBeanX> list;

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

        public List<ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        /**
         * 一个月的账单
         */
        public static class ListBeanX {
            /**
             * month is a String; billCnt and totalMoney are taken as given rather than computed
             * from list, so they can differ from list.size() and its sum.
             */
            private String month;
            private int billCnt;
            private double totalMoney;
            private List<ListBean> list;

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public int getBillCnt() {
                return billCnt;
            }

            public void setBillCnt(int billCnt) {
                this.billCnt = billCnt;
            }

            public double getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(double totalMoney) {
                this.totalMoney = totalMoney;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Same fields as BillBean.DataBean.ListBean except prmTime, which this class lacks.
             */
            public static class ListBean {
                private String _id;
                private String billNo;
                private String orderMonth;
                private int orderCnt;
                private long createTime;
                /**
                 * Double, so sums over bills may not be exact; 0.1 + 0.2 gives
                 * 0.30000000000000004, so round for display.
                 */
                private double totalMoney;
                private double daifu;

                /**
                 * Strings stay null and numbers 0 when unset, as in the other beans.
                 */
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
}
