/*
 * Bundles four strings, lable, name, weight and number, into public fields; weight and number stay
 * text, so nothing is parsed or validated here.
 */
package com.ralbero.xyshipper.entity.event;

/**
 * 选中货品及重量的事件
 */
public class GoodsWeightSelected {
    public String lable;
    public String name;
    public String weight;
    public String number;

    public GoodsWeightSelected(String lable, String name, String weight, String number) {
        this.lable = lable;
        this.name = name;
        this.weight = weight;
        this.number = number;
    }
}
