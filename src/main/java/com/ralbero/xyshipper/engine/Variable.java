/*
 * Holds mutable process-wide statics: a shared goods list, null until assigned, and a
 * common-address flag defaulting to false.
 */
package com.ralbero.xyshipper.engine;

import com.ralbero.xyshipper.entity.GoodsSubitemInfoEntity;

import java.util.ArrayList;

public class Variable {

    private Variable() {

    }

    /**
     * 保存的商品信息
     */
    public static ArrayList<GoodsSubitemInfoEntity> sGoods;

    /**
     * 是否是常用地址
     */
    public static boolean isCommonUsedAddress;
}
