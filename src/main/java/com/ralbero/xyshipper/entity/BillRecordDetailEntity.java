/*
 * Plain holder for one bill's detail screen: bill header, invoice fields, mailing fields and the
 * orders in the bill. It does not extend BaseBean, and billNo, status and billTime have setters
 * but no getters.
 */
package com.ralbero.xyshipper.entity;

import java.util.ArrayList;

/**
 * 账单记录详情：开票信息、邮寄信息与账单内的订单
 */
public class BillRecordDetailEntity {

    private String billNo;
    /**
     * An int with no constants defined here; it reads 0 until set.
     */
    private int status;
    private long billTime;
    /**
     * totalMoney and orderCnt are Strings here, unlike the numeric fields in BillListBean, so
     * parse them before doing arithmetic.
     */
    private String totalMoney;
    private String orderCnt;
    /**
     * title through bankId are the invoice fields; mailAddress and mailTel are the mailing ones.
     */
    private String title;
    private String tfn;
    private String address;
    private String tel;
    private String bank;
    private String bankId;
    private String mailAddress;
    private String mailTel;
    /**
     * Starts as an empty list, so getOrderList returns a list by default; setOrderList replaces
     * it, and passing null undoes that.
     */
    private ArrayList<SimpleOrderInfoEntity> orderList = new ArrayList<>();

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setBillTime(long billTime) {
        this.billTime = billTime;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getOrderCnt() {
        return orderCnt;
    }

    public void setOrderCnt(String orderCnt) {
        this.orderCnt = orderCnt;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTfn() {
        return tfn;
    }

    public void setTfn(String tfn) {
        this.tfn = tfn;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getMailAddress() {
        return mailAddress;
    }

    public void setMailAddress(String mailAddress) {
        this.mailAddress = mailAddress;
    }

    public String getMailTel() {
        return mailTel;
    }

    public void setMailTel(String mailTel) {
        this.mailTel = mailTel;
    }

    public ArrayList<SimpleOrderInfoEntity> getOrderList() {
        // Returns the list itself, so adding to it changes this entity.
        return orderList;
    }

    public void setOrderList(ArrayList<SimpleOrderInfoEntity> orderList) {
        this.orderList = orderList;
    }
}
