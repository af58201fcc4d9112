package com.ralbero.xyshipper.entity;

/**
 * 金额筛选范围（SearchData的totalMoney）：与RealTotalMoney相同，type 0 表示按 start~end 区间筛选
 */
public class TotalMoney extends RealTotalMoney {
}
