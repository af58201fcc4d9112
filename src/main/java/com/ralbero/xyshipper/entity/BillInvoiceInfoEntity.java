/*
 * Carries a bill's invoice figures (record, processed and pending amounts, total and status) and
 * makes them Parcelable, so that BillGeneralEntity can embed them through writeParcelable and
 * readParcelable. The Parcel constructor and writeToParcel both walk String, String, float, float,
 * String, and must stay in step.
 */
package com.ralbero.xyshipper.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BillInvoiceInfoEntity extends BaseBean implements Parcelable {

    private String invoiceRecord;
    /**
     * A String, while the two amounts below are floats, so it is parceled with writeString.
     * BillListEntity holds a field of the same name as a float.
     */
    private String processedInvoiceMoney;
    private float pendingInvoiceMoney;
    private float invoiceTotalMoney;
    private String invoiceStatus;

    public BillInvoiceInfoEntity() {
    }

    /**
     * Each read takes the next value writeToParcel wrote. The two floats sit between Strings, so
     * adding a field anywhere needs the same change in both methods.
     */
    protected BillInvoiceInfoEntity(Parcel in) {
        invoiceRecord = in.readString();
        processedInvoiceMoney = in.readString();
        pendingInvoiceMoney = in.readFloat();
        invoiceTotalMoney = in.readFloat();
        invoiceStatus = in.readString();
    }

    public static final Creator<BillInvoiceInfoEntity> CREATOR = new Creator<BillInvoiceInfoEntity>() {
        @Override
        public BillInvoiceInfoEntity createFromParcel(Parcel in) {
            return new BillInvoiceInfoEntity(in);
        }

        @Override
        public BillInvoiceInfoEntity[] newArray(int size) {
            return new BillInvoiceInfoEntity[size];
        }
    };

    public void setInvoiceRecord(String invoiceRecord) {
        this.invoiceRecord = invoiceRecord;
    }

    public String getInvoiceRecord() {
        return invoiceRecord;
    }

    public void setProcessedInvoiceMoney(String processedInvoiceMoney) {
        this.processedInvoiceMoney = processedInvoiceMoney;
    }

    public String getProcessedInvoiceMoney() {
        return processedInvoiceMoney;
    }

    public void setPendingInvoiceMoney(float pendingInvoiceMoney) {
        this.pendingInvoiceMoney = pendingInvoiceMoney;
    }

    public float getPendingInvoiceMoney() {
        return pendingInvoiceMoney;
    }

    public void setInvoiceTotalMoney(float invoiceTotalMoney) {
        this.invoiceTotalMoney = invoiceTotalMoney;
    }

    public float getInvoiceTotalMoney() {
        return invoiceTotalMoney;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }


    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(invoiceRecord);
        dest.writeString(processedInvoiceMoney);
        dest.writeFloat(pendingInvoiceMoney);
        dest.writeFloat(invoiceTotalMoney);
        dest.writeString(invoiceStatus);
    }
}
