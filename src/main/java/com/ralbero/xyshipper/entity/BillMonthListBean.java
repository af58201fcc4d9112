/*
 * Wraps the bill months as a list of strings on top of BaseBean.
 */
package com.ralbero.xyshipper.entity;

import java.util.List;

/**
 * 账单月份列表，如 "201906"
 */
public class BillMonthListBean extends BaseBean {

    /**
     * Null until setData runs; setData keeps the given list itself.
     */
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
