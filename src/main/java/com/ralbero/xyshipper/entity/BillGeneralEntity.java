/*
 * Holds a bill summary (counts, bill number and name, remarks, creation time, carrier,
 * receipt-and-payment type and status, three money amounts, order user and a nested invoice block)
 * and lets it cross Android component boundaries as a Parcelable. An instance is filled either by
 * the no-arg constructor plus setters or by the Parcel constructor. writeToParcel and the Parcel
 * constructor must visit the fields in the same order with matching read and write types, because
 * a Parcel carries no field names. The nested invoiceInfo is flattened by its own writeToParcel
 * and rebuilt through its own CREATOR.
 */
package com.ralbero.xyshipper.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BillGeneralEntity extends BaseBean implements Parcelable {

    private int status;
    private int orderNoCnt;
    private int accrualBasisCnt;
    private String billNo;
    private String billName;
    private String remarks;
    private long createTime;
    private String receiptAndPaymentType;
    private String receiptAndPaymentStatus;
    /**
     * A String here, while BillListEntity holds a field of the same name as an int, so values
     * copied between the two classes need a conversion.
     */
    private String runningAccountCnt;
    private float realTotalMoney;
    private float processedMoney;
    private float pendingMoney;
    private String orderUser;
    private BillInvoiceInfoEntity invoiceInfo;
    /**
     * An int, unlike the String receiptAndPaymentStatus. In the Parcel it follows that String
     * rather than sitting at its declared position, so declaration order does not decide its place
     * in the Parcel.
     */
    private int newReceiptAndPaymentStatus;
    private String carrier;

    /**
     * Leaves every int, float and createTime at 0, and every String and invoiceInfo null, until
     * the setters run.
     */
    public BillGeneralEntity() {
    }

    /**
     * Reads in exactly the sequence writeToParcel writes: three ints, three Strings, a long,
     * carrier, two Strings, an int, a String, three floats, a String and the nested parcelable. A
     * swapped or missing read shifts every later field; for example, readFloat at an int's
     * position reinterprets those four bytes without raising any error.
     */
    protected BillGeneralEntity(Parcel in) {
        status = in.readInt();
        orderNoCnt = in.readInt();
        accrualBasisCnt = in.readInt();
        billNo = in.readString();
        billName = in.readString();
        remarks = in.readString();
        createTime = in.readLong();
        // carrier is read right after createTime to match its position in writeToParcel, not its
        // position at the end of the field list.
        carrier = in.readString();
        receiptAndPaymentType = in.readString();
        receiptAndPaymentStatus = in.readString();
        newReceiptAndPaymentStatus = in.readInt();
        runningAccountCnt = in.readString();
        realTotalMoney = in.readFloat();
        processedMoney = in.readFloat();
        pendingMoney = in.readFloat();
        orderUser = in.readString();
        // Passes BillInvoiceInfoEntity's class loader so that its CREATOR can be found; if
        // writeParcelable wrote a null, this returns null.
        invoiceInfo = in.readParcelable(BillInvoiceInfoEntity.class.getClassLoader());
    }

    /**
     * Android finds this static field by name when it unparcels the class. createFromParcel
     * delegates to the Parcel constructor, and newArray returns a typed array of nulls.
     */
    public static final Creator<BillGeneralEntity> CREATOR = new Creator<BillGeneralEntity>() {
        @Override
        public BillGeneralEntity createFromParcel(Parcel in) {
            return new BillGeneralEntity(in);
        }

        @Override
        public BillGeneralEntity[] newArray(int size) {
            return new BillGeneralEntity[size];
        }
    };

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setOrderNoCnt(int orderNoCnt) {
        this.orderNoCnt = orderNoCnt;
    }

    public int getOrderNoCnt() {
        return orderNoCnt;
    }

    public void setAccrualBasisCnt(int accrualBasisCnt) {
        this.accrualBasisCnt = accrualBasisCnt;
    }

    public int getAccrualBasisCnt() {
        return accrualBasisCnt;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillName(String billName) {
        this.billName = billName;
    }

    public String getBillName() {
        return billName;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getReceiptAndPaymentType() {
        return receiptAndPaymentType;
    }

    public void setReceiptAndPaymentType(String receiptAndPaymentType) {
        this.receiptAndPaymentType = receiptAndPaymentType;
    }

    public String getReceiptAndPaymentStatus() {
        return receiptAndPaymentStatus;
    }

    public void setReceiptAndPaymentStatus(String receiptAndPaymentStatus) {
        this.receiptAndPaymentStatus = receiptAndPaymentStatus;
    }

    public void setRunningAccountCnt(String runningAccountCnt) {
        this.runningAccountCnt = runningAccountCnt;
    }

    public String getRunningAccountCnt() {
        return runningAccountCnt;
    }

    public void setRealTotalMoney(float realTotalMoney) {
        this.realTotalMoney = realTotalMoney;
    }

    public float getRealTotalMoney() {
        return realTotalMoney;
    }

    public void setProcessedMoney(float processedMoney) {
        this.processedMoney = processedMoney;
    }

    public float getProcessedMoney() {
        return processedMoney;
    }

    public void setPendingMoney(float pendingMoney) {
        this.pendingMoney = pendingMoney;
    }

    public float getPendingMoney() {
        return pendingMoney;
    }

    public void setOrderUser(String orderUser) {
        this.orderUser = orderUser;
    }

    public String getOrderUser() {
        return orderUser;
    }

    public void setInvoiceInfo(BillInvoiceInfoEntity invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public BillInvoiceInfoEntity getInvoiceInfo() {
        return invoiceInfo;
    }

    public int getNewReceiptAndPaymentStatus() {
        return newReceiptAndPaymentStatus;
    }

    public void setNewReceiptAndPaymentStatus(int newReceiptAndPaymentStatus) {
        this.newReceiptAndPaymentStatus = newReceiptAndPaymentStatus;
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeInt(orderNoCnt);
        dest.writeInt(accrualBasisCnt);
        dest.writeString(billNo);
        dest.writeString(billName);
        dest.writeString(remarks);
        dest.writeLong(createTime);
        dest.writeString(carrier);
        dest.writeString(receiptAndPaymentType);
        dest.writeString(receiptAndPaymentStatus);
        dest.writeInt(newReceiptAndPaymentStatus);
        dest.writeString(runningAccountCnt);
        dest.writeFloat(realTotalMoney);
        dest.writeFloat(processedMoney);
        dest.writeFloat(pendingMoney);
        dest.writeString(orderUser);
        // Forwards flags to the nested write, and writes a null marker when invoiceInfo is unset.
        dest.writeParcelable(invoiceInfo, flags);
    }
}
