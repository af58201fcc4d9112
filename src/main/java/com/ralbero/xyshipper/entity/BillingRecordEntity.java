/*
 * Plain holder for one bill in the billing-record list: id, bill number, time, status and total.
 */
package com.ralbero.xyshipper.entity;

/**
 * 账单记录列表中的一个账单
 */
public class BillingRecordEntity {

    private String _id;
    private String billNo;
    private long billTime;
    private int status;
    /**
     * An int, unlike the double totals in BillBean, so it holds whole amounts only and 12.5 cannot
     * be stored.
     */
    private int totalMoney;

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

    public long getBillTime() {
        return billTime;
    }

    public void setBillTime(long billTime) {
        this.billTime = billTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(int totalMoney) {
        this.totalMoney = totalMoney;
    }
}
