package com.ralbero.xyshipper.entity.event;

/**
 * 下单成功的事件
 */
public class DeliverySuccess {
}
