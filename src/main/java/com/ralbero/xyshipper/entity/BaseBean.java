/*
 * Base of the response beans, adding code and msg.
 */
package com.ralbero.xyshipper.entity;

/**
 * 接口返回的公共部分：code（"0"成功，"1"失败并附msg，"403"登录过期）与msg
 */
public class BaseBean {

    private String code;
    private String msg;

    /**
     * code is a String, so compare with "0".equals(getCode()), which also handles null.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
