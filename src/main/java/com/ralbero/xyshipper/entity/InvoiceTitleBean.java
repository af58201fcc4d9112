/*
 * Models the invoice-title response. The top-level object holds a DataBean, which holds the list
 * of titles, and each ListBean is one title with its tax number, address, phone and bank details.
 * Callers reach a title through getData().getList(); nothing here initialises either level, so
 * both stay null until set.
 */
package com.ralbero.xyshipper.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 发票抬头列表（order-shipper/invoice-info）
 */
public class InvoiceTitleBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wrapper for the response's data object; its only content is the list of titles.
     */
    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 一个发票抬头
         */
        public static class ListBean implements Serializable {

            /**
             * ListBean is Serializable, so a title can be written through Java serialization, for
             * example as an Intent extra; every field type added here must also be serializable.
             */
            private String _id;
            private String invoice;
            private String taxID;
            private String receiptAddress;
            private String workPhone;
            private String bank;
            private String bankId;
            /**
             * Compare against 1 explicitly; as a primitive int this field is 0 when it is never
             * set.
             */
            private int isEmploy; //1 默认抬头

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String getInvoice() {
                return invoice;
            }

            public void setInvoice(String invoice) {
                this.invoice = invoice;
            }

            public String getTaxID() {
                return taxID;
            }

            public void setTaxID(String taxID) {
                this.taxID = taxID;
            }

            public String getReceiptAddress() {
                return receiptAddress;
            }

            public void setReceiptAddress(String receiptAddress) {
                this.receiptAddress = receiptAddress;
            }

            public String getWorkPhone() {
                return workPhone;
            }

            public void setWorkPhone(String workPhone) {
                this.workPhone = workPhone;
            }

            public String getBank() {
                return bank;
            }

            public void setBank(String bank) {
                this.bank = bank;
            }

            public String getBankId() {
                return bankId;
            }

            public void setBankId(String bankId) {
                this.bankId = bankId;
            }

            public int getIsEmploy() {
                return isEmploy;
            }

            public void setIsEmploy(int isEmploy) {
                this.isEmploy = isEmploy;
            }
        }
    }
}
