package com.ralbero.xyshipper.entity;

import java.io.Serializable;

/**
 * 金额筛选范围（SearchData的totalMoney）：type 0 表示按 start~end 区间筛选
 */
public class TotalMoney implements Serializable {
    private int type;
    private String start;
    private String end;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
