/*
 * Carries one int, data.authStatus, beside the common code and msg.
 */
package com.ralbero.xyshipper.entity;

/**
 * 认证状态（account/auth-status）
 */
public class AuthStatusBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * 0：未认证，1：认证中，2：认证通过，4：待认证，其他：认证失败
         */
        private int authStatus;

        /**
         * Under the listed codes, 3, 5 or any other unlisted value counts as failed;
         * HAccountManager's default of 0 reads as not certified.
         */
        public int getAuthStatus() {
            return authStatus;
        }

        public void setAuthStatus(int authStatus) {
            this.authStatus = authStatus;
        }
    }
}
