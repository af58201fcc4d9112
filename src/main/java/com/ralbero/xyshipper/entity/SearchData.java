/*
 * Carries bill, order and accrualBasisNo strings, two money objects, a list of createTime longs
 * and a status int, all with plain getters and setters and with BaseBean as its base.
 */
package com.ralbero.xyshipper.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable covers every non-transient field, so non-null RealTotalMoney, TotalMoney and
 * createTime values must be serializable too; BaseBean's fields are written only if BaseBean is
 * itself Serializable.
 */
public class SearchData extends BaseBean implements Serializable {
    String billNo;
    String orderNo;
    String accrualBasisNo;
    RealTotalMoney realTotalMoney;
    List<Long> createTime;
    TotalMoney totalMoney;
    /**
     * Starts at -1 rather than 0, so an untouched object can be told apart from one set to 0.
     */
    int receiptAndPaymentStatus = -1;

    public String getAccrualBasisNo() {
        return accrualBasisNo;
    }

    public void setAccrualBasisNo(String accrualBasisNo) {
        this.accrualBasisNo = accrualBasisNo;
    }

    public int getReceiptAndPaymentStatus() {
        return receiptAndPaymentStatus;
    }

    public void setReceiptAndPaymentStatus(int receiptAndPaymentStatus) {
        this.receiptAndPaymentStatus = receiptAndPaymentStatus;
    }

    public RealTotalMoney getRealTotalMoney() {
        return realTotalMoney;
    }

    public void setRealTotalMoney(RealTotalMoney realTotalMoney) {
        this.realTotalMoney = realTotalMoney;
    }

    public List<Long> getCreateTime() {
        return createTime;
    }

    public void setCreateTime(List<Long> createTime) {
        this.createTime = createTime;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public TotalMoney getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(TotalMoney totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
