/*
 * Payment actions to implement: Alipay, and WeChat using a prepay ID.
 */
package com.ralbero.xyshipper.act_fra.common;

public interface Pay {
    void aliPay();

    void wechatPay(String prepayId);
}
