/*
 * Flat row model for the bill list rather than a response wrapper: it does not extend BaseBean and
 * has no code or msg.
 */
package com.ralbero.xyshipper.entity;

/**
 * 账单列表的一行：账单号、生成时间（秒）、运费、代付费、订单数、所属月份、付款状态与付款方式
 */
public class BillListBean {
    private String _id;
    private String billNo;
    /**
     * Multiply by 1000 before building a java.util.Date, so 1560000000 becomes 1560000000000 ms.
     */
    private long createTime;
    /**
     * Money is held as a double; round it when displaying.
     */
    private double totalMoney;
    /**
     * Its accessors are getmMoneyHelpPaid and setmMoneyHelpPaid, keeping the field's leading m.
     */
    private double mMoneyHelpPaid;
    private int orderCnt;
    private String orderMonth;
    /**
     * status and defrayType are raw ints with no constants here, and read 0 when unset.
     */
    private int status;
    private int defrayType;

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

    public double getmMoneyHelpPaid() {
        return mMoneyHelpPaid;
    }

    public void setmMoneyHelpPaid(double mMoneyHelpPaid) {
        this.mMoneyHelpPaid = mMoneyHelpPaid;
    }

    public int getOrderCnt() {
        return orderCnt;
    }

    public void setOrderCnt(int orderCnt) {
        this.orderCnt = orderCnt;
    }

    public String getOrderMonth() {
        return orderMonth;
    }

    public void setOrderMonth(String orderMonth) {
        this.orderMonth = orderMonth;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDefrayType() {
        return defrayType;
    }

    public void setDefrayType(int defrayType) {
        this.defrayType = defrayType;
    }
}
