/*
 * Wraps a list of ReceiptInfoDataBean as one Serializable object; its accessors are named
 * receiptInfoDataBean, not list.
 */
package com.ralbero.xyshipper.entity;

import java.io.Serializable;
import java.util.List;

public class ReceiptInfoData implements Serializable {
    private List<ReceiptInfoDataBean> list;

    public void setReceiptInfoDataBean(List<ReceiptInfoDataBean> list) {
        this.list = list;
    }

    public List<ReceiptInfoDataBean> getReceiptInfoDataBean() {
        return list;
    }
}
