/*
 * Pairs a plateNo string with a list of receiptPhoto strings; because the class is Serializable,
 * the stored List implementation must also be serializable for writing to succeed.
 */
package com.ralbero.xyshipper.entity;

import java.io.Serializable;
import java.util.List;

public class ReceiptInfoDataBean implements Serializable {
    private String plateNo;
    private List<String> receiptPhoto;

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setReceiptPhoto(List<String> receiptPhoto) {
        this.receiptPhoto = receiptPhoto;
    }

    public List<String> getReceiptPhoto() {
        return receiptPhoto;
    }
}
