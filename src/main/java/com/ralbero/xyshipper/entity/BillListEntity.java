/*
 * Models one bill record with identifiers, bill and running numbers, carrier, payment method and
 * account, invoice flags, money totals, status times, counters and string lists, and makes it
 * Parcelable. fastjson fills instances through the no-arg constructor and setters, with _id mapped
 * explicitly by @JSONField. The Parcel constructor and writeToParcel visit all forty-two fields in
 * declaration order with matching types. A Parcel stores no names, so any drift between the two
 * methods shifts every later read.
 */
package com.ralbero.xyshipper.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BillListEntity extends BaseBean implements Parcelable {

    private String _id;
    private String addId;
    private String updateId;
    private String orderUserId;
    private String billNo;
    private String billName;
    private String billType;
    private String runningNo;
    private String carrier;
    /**
     * Money amounts are floats, written with writeFloat and read with readFloat, so a Parcel round
     * trip returns the same float bits.
     */
    private float realTotalMoney;
    private float invoiceTotalMoney;
    private int method;
    private String methodObj;
    private String methodAccount;
    /**
     * Kept as an int and parceled with writeInt, so it holds whatever number the JSON supplies.
     */
    private int isInvoice;
    private String invoiceStatus;
    private float totalMoney;
    private String receiptAndPaymentType;
    private String receiptAndPaymentStatus;
    private String receiptAndPaymentTime;
    /**
     * May be null when the JSON omits it. writeStringList then writes a null marker and
     * createStringArrayList returns null, so callers must check before iterating.
     */
    private List<String> accrualBasisNos;
    private int status;
    private String remarks;
    private String partner;
    /**
     * cancelTime, refuseTime and reviewTime are Strings, while createTime and updateTime below are
     * longs, so each group uses different Parcel calls.
     */
    private String cancelTime;
    private String refuseTime;
    private String reviewTime;
    /**
     * Stays 0 when the JSON carries no value, and is parceled as a long next to updateTime.
     */
    private long createTime;
    private long updateTime;
    private String addName;
    private String explain;
    private String orderUser;
    private int accrualBasisCnt;
    /**
     * An int here, while BillGeneralEntity holds a String of the same name, so values moved
     * between the two need a conversion.
     */
    private int runningAccountCnt;
    /**
     * An int here, while BillInvoiceInfoEntity holds a String of the same name.
     */
    private int invoiceRecord;
    private float processedMoney;
    private float pendingMoney;
    /**
     * A float here, while BillInvoiceInfoEntity holds this amount as a String.
     */
    private float processedInvoiceMoney;
    private float pendingInvoiceMoney;
    /**
     * invoiceTypes and invoiceTypeMoney are two independent lists parceled one after the other.
     * Either can be null or empty on its own, and nothing here checks that their lengths match.
     */
    private List<String> invoiceTypes;
    private List<String> invoiceTypeMoney;
    private String contactPhone;

    /**
     * fastjson needs this no-arg constructor to create the object before calling setters. Any
     * field missing from the JSON keeps 0 or null.
     */
    public BillListEntity() {
    }


    /**
     * Reads strictly in writeToParcel order. For example, _id through carrier are nine Strings,
     * followed by two floats and then the int method. Reading method one step early would take
     * invoiceTotalMoney's four bytes as an int without any error.
     */
    protected BillListEntity(Parcel in) {
        _id = in.readString();
        addId = in.readString();
        updateId = in.readString();
        orderUserId = in.readString();
        billNo = in.readString();
        billName = in.readString();
        billType = in.readString();
        runningNo = in.readString();
        carrier = in.readString();
        realTotalMoney = in.readFloat();
        invoiceTotalMoney = in.readFloat();
        method = in.readInt();
        methodObj = in.readString();
        methodAccount = in.readString();
        isInvoice = in.readInt();
        invoiceStatus = in.readString();
        totalMoney = in.readFloat();
        receiptAndPaymentType = in.readString();
        receiptAndPaymentStatus = in.readString();
        receiptAndPaymentTime = in.readString();
        // Builds a new ArrayList from the length-prefixed list written by writeStringList, or
        // returns null if a null list was written.
        accrualBasisNos = in.createStringArrayList();
        status = in.readInt();
        remarks = in.readString();
        partner = in.readString();
        cancelTime = in.readString();
        refuseTime = in.readString();
        reviewTime = in.readString();
        // The two longs are read back to back, matching the adjacent writeLong calls.
        createTime = in.readLong();
        updateTime = in.readLong();
        addName = in.readString();
        explain = in.readString();
        orderUser = in.readString();
        accrualBasisCnt = in.readInt();
        runningAccountCnt = in.readInt();
        invoiceRecord = in.readInt();
        processedMoney = in.readFloat();
        pendingMoney = in.readFloat();
        processedInvoiceMoney = in.readFloat();
        pendingInvoiceMoney = in.readFloat();
        // invoiceTypes is read before invoiceTypeMoney, the same order in which they are written,
        // and each may come back as null.
        invoiceTypes = in.createStringArrayList();
        invoiceTypeMoney = in.createStringArrayList();
        contactPhone = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances. createFromParcel delegates to
     * the Parcel constructor, and newArray returns a typed array of nulls.
     */
    public static final Creator<BillListEntity> CREATOR = new Creator<BillListEntity>() {
        @Override
        public BillListEntity createFromParcel(Parcel in) {
            return new BillListEntity(in);
        }

        @Override
        public BillListEntity[] newArray(int size) {
            return new BillListEntity[size];
        }
    };

    /**
     * The annotation on both the setter and the getter pins the key, so fastjson reads "_id" from
     * input and writes "_id" on output.
     */
    @JSONField(name = "_id")
    public void set_id(String _id) {
        this._id = _id;
    }

    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }

    public String getAddId() {
        return addId;
    }

    public void setAddId(String addId) {
        this.addId = addId;
    }

    public String getUpdateId() {
        return updateId;
    }

    public void setUpdateId(String updateId) {
        this.updateId = updateId;
    }

    public String getOrderUserId() {
        return orderUserId;
    }

    public void setOrderUserId(String orderUserId) {
        this.orderUserId = orderUserId;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getBillName() {
        return billName;
    }

    public void setBillName(String billName) {
        this.billName = billName;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getRunningNo() {
        return runningNo;
    }

    public void setRunningNo(String runningNo) {
        this.runningNo = runningNo;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public float getRealTotalMoney() {
        return realTotalMoney;
    }

    public void setRealTotalMoney(float realTotalMoney) {
        this.realTotalMoney = realTotalMoney;
    }

    public float getInvoiceTotalMoney() {
        return invoiceTotalMoney;
    }

    public void setInvoiceTotalMoney(float invoiceTotalMoney) {
        this.invoiceTotalMoney = invoiceTotalMoney;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public String getMethodObj() {
        return methodObj;
    }

    public void setMethodObj(String methodObj) {
        this.methodObj = methodObj;
    }

    public String getMethodAccount() {
        return methodAccount;
    }

    public void setMethodAccount(String methodAccount) {
        this.methodAccount = methodAccount;
    }

    public int getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(int isInvoice) {
        this.isInvoice = isInvoice;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public float getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(float totalMoney) {
        this.totalMoney = totalMoney;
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

    public String getReceiptAndPaymentTime() {
        return receiptAndPaymentTime;
    }

    public void setReceiptAndPaymentTime(String receiptAndPaymentTime) {
        this.receiptAndPaymentTime = receiptAndPaymentTime;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object and in
     * any later parcel.
     */
    public List<String> getAccrualBasisNos() {
        return accrualBasisNos;
    }

    /**
     * Stores the caller's list reference rather than a copy.
     */
    public void setAccrualBasisNos(List<String> accrualBasisNos) {
        this.accrualBasisNos = accrualBasisNos;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getRefuseTime() {
        return refuseTime;
    }

    public void setRefuseTime(String refuseTime) {
        this.refuseTime = refuseTime;
    }

    public String getReviewTime() {
        return reviewTime;
    }

    public void setReviewTime(String reviewTime) {
        this.reviewTime = reviewTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getAddName() {
        return addName;
    }

    public void setAddName(String addName) {
        this.addName = addName;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getOrderUser() {
        return orderUser;
    }

    public void setOrderUser(String orderUser) {
        this.orderUser = orderUser;
    }

    public int getAccrualBasisCnt() {
        return accrualBasisCnt;
    }

    public void setAccrualBasisCnt(int accrualBasisCnt) {
        this.accrualBasisCnt = accrualBasisCnt;
    }

    public int getRunningAccountCnt() {
        return runningAccountCnt;
    }

    public void setRunningAccountCnt(int runningAccountCnt) {
        this.runningAccountCnt = runningAccountCnt;
    }

    public int getInvoiceRecord() {
        return invoiceRecord;
    }

    public void setInvoiceRecord(int invoiceRecord) {
        this.invoiceRecord = invoiceRecord;
    }

    public float getProcessedMoney() {
        return processedMoney;
    }

    public void setProcessedMoney(float processedMoney) {
        this.processedMoney = processedMoney;
    }

    public float getPendingMoney() {
        return pendingMoney;
    }

    public void setPendingMoney(float pendingMoney) {
        this.pendingMoney = pendingMoney;
    }

    public float getProcessedInvoiceMoney() {
        return processedInvoiceMoney;
    }

    public void setProcessedInvoiceMoney(float processedInvoiceMoney) {
        this.processedInvoiceMoney = processedInvoiceMoney;
    }

    public float getPendingInvoiceMoney() {
        return pendingInvoiceMoney;
    }

    public void setPendingInvoiceMoney(float pendingInvoiceMoney) {
        this.pendingInvoiceMoney = pendingInvoiceMoney;
    }

    public List<String> getInvoiceTypes() {
        return invoiceTypes;
    }

    public void setInvoiceTypes(List<String> invoiceTypes) {
        this.invoiceTypes = invoiceTypes;
    }

    public List<String> getInvoiceTypeMoney() {
        return invoiceTypeMoney;
    }

    public void setInvoiceTypeMoney(List<String> invoiceTypeMoney) {
        this.invoiceTypeMoney = invoiceTypeMoney;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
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
        dest.writeString(_id);
        dest.writeString(addId);
        dest.writeString(updateId);
        dest.writeString(orderUserId);
        dest.writeString(billNo);
        dest.writeString(billName);
        dest.writeString(billType);
        dest.writeString(runningNo);
        dest.writeString(carrier);
        dest.writeFloat(realTotalMoney);
        dest.writeFloat(invoiceTotalMoney);
        dest.writeInt(method);
        dest.writeString(methodObj);
        dest.writeString(methodAccount);
        dest.writeInt(isInvoice);
        dest.writeString(invoiceStatus);
        dest.writeFloat(totalMoney);
        dest.writeString(receiptAndPaymentType);
        dest.writeString(receiptAndPaymentStatus);
        dest.writeString(receiptAndPaymentTime);
        // A null list is written as a marker that createStringArrayList turns back into null, not
        // into an empty list.
        dest.writeStringList(accrualBasisNos);
        dest.writeInt(status);
        dest.writeString(remarks);
        dest.writeString(partner);
        dest.writeString(cancelTime);
        dest.writeString(refuseTime);
        dest.writeString(reviewTime);
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
        dest.writeString(addName);
        dest.writeString(explain);
        dest.writeString(orderUser);
        dest.writeInt(accrualBasisCnt);
        dest.writeInt(runningAccountCnt);
        dest.writeInt(invoiceRecord);
        dest.writeFloat(processedMoney);
        dest.writeFloat(pendingMoney);
        dest.writeFloat(processedInvoiceMoney);
        dest.writeFloat(pendingInvoiceMoney);
        dest.writeStringList(invoiceTypes);
        dest.writeStringList(invoiceTypeMoney);
        // Last value written and also the last one read, so a field added after it must be written
        // and read after it in both methods.
        dest.writeString(contactPhone);
    }
}
