/*
 * Holds a slim bill row (carrier, running and bill numbers, contact phone, receipt-and-payment
 * type, method, total and creation time) as a Parcelable. Its eight fields share names and types
 * with fields of BillListEntity, but the Parcel layout is its own: five Strings, an int, a float
 * and a long. A parcel written by one class therefore cannot be read by the other.
 */
package com.ralbero.xyshipper.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BillListEntity2 extends BaseBean implements Parcelable {

    private String carrier;
    private String runningNo;
    private String billNo;
    private String contactPhone;
    private String receiptAndPaymentType;
    private int method;
    private float totalMoney;
    private long createTime;

    public BillListEntity2() {
    }

    /**
     * Reads in the order writeToParcel writes. Here carrier comes first, while in BillListEntity
     * it is the ninth String.
     */
    protected BillListEntity2(Parcel in) {
        carrier = in.readString();
        runningNo = in.readString();
        billNo = in.readString();
        contactPhone = in.readString();
        receiptAndPaymentType = in.readString();
        method = in.readInt();
        totalMoney = in.readFloat();
        createTime = in.readLong();
    }

    /**
     * Android finds this static field by name to rebuild instances. createFromParcel delegates to
     * the Parcel constructor, and newArray returns a typed array of nulls.
     */
    public static final Creator<BillListEntity2> CREATOR = new Creator<BillListEntity2>() {
        @Override
        public BillListEntity2 createFromParcel(Parcel in) {
            return new BillListEntity2(in);
        }

        @Override
        public BillListEntity2[] newArray(int size) {
            return new BillListEntity2[size];
        }
    };

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getRunningNo() {
        return runningNo;
    }

    public void setRunningNo(String runningNo) {
        this.runningNo = runningNo;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getReceiptAndPaymentType() {
        return receiptAndPaymentType;
    }

    public void setReceiptAndPaymentType(String receiptAndPaymentType) {
        this.receiptAndPaymentType = receiptAndPaymentType;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public float getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(float totalMoney) {
        this.totalMoney = totalMoney;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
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
        dest.writeString(carrier);
        dest.writeString(runningNo);
        dest.writeString(billNo);
        dest.writeString(contactPhone);
        dest.writeString(receiptAndPaymentType);
        dest.writeInt(method);
        dest.writeFloat(totalMoney);
        dest.writeLong(createTime);
    }
}
