/*
 * Holds one fee or bill record: identifiers, amounts, payment and invoice status, timestamps,
 * origin and destination places, and a list of goods. It is filled from JSON through fastjson and
 * passed between components as a Parcelable. The Parcel constructor and writeToParcel walk all the
 * fields in one fixed order, and Parcel data has no names, so that order is the contract between
 * them. The goods list is serialized as a nested typed list of BillFeeGoods, and pickupDrop
 * follows it at the end of the stream.
 */
package com.ralbero.xyshipper.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BillFeeListEntity extends BaseBean implements Parcelable {

    /**
     * The identifier arrives under the JSON key "_id", and the JSONField-annotated accessors below
     * bind it.
     */
    private String _id;
    private String orderNo;
    private String accrualBasisNo;
    private String addId;
    private String updateId;
    private String orderUserId;
    private String billNo;
    private String subject;
    /**
     * A float amount, parceled with writeFloat and readFloat.
     */
    private float totalMoney;
    /**
     * method and methodObj are both plain string lists and are parceled with writeStringList and
     * createStringArrayList.
     */
    private List<String> method;
    private List<String> methodObj;
    /**
     * An int flag, parceled as an int, separate from the string invoiceType and invoiceStatus
     * fields.
     */
    private int isInvoice;
    private String invoiceType;
    private String invoiceStatus;
    private String receiptAndPaymentStatus;
    private String receiptAndPaymentType;
    /**
     * status is an int, while newStatus is a separate String. The two are stored and parceled
     * independently.
     */
    private int status;
    private String remarks;
    private String partner;
    /**
     * These three times are strings, while createTime and updateTime are long values. Each keeps
     * its own type in the Parcel.
     */
    private String cancelTime;
    private String refuseTime;
    private String reviewTime;
    private long createTime;
    private long updateTime;
    private String carrier;
    private String delId;
    private String newStatus;
    /**
     * cityFrom/cityTo and city_from/city_to are four independent fields with their own accessors.
     * Setting one pair leaves the other unchanged.
     */
    private String cityFrom;
    private String cityTo;
    private String districtFrom;
    private String districtTo;
    private String city_from;
    private String city_to;
    private String pickupDrop;
    /**
     * Each element is parceled by BillFeeGoods, so changing that class's field order changes this
     * record's Parcel layout too.
     */
    private List<BillFeeGoods> goods;

    /**
     * Reads every field in exactly the order writeToParcel wrote it. A field added to only one of
     * the two methods shifts every later read, for example putting a string where readFloat
     * expects totalMoney.
     */
    protected BillFeeListEntity(Parcel in) {
        _id = in.readString();
        orderNo = in.readString();
        accrualBasisNo = in.readString();
        addId = in.readString();
        updateId = in.readString();
        orderUserId = in.readString();
        billNo = in.readString();
        subject = in.readString();
        totalMoney = in.readFloat();
        // A list written as null by writeStringList is recreated as null here, not as an empty
        // list.
        method = in.createStringArrayList();
        methodObj = in.createStringArrayList();
        isInvoice = in.readInt();
        invoiceType = in.readString();
        invoiceStatus = in.readString();
        receiptAndPaymentStatus = in.readString();
        receiptAndPaymentType = in.readString();
        status = in.readInt();
        remarks = in.readString();
        partner = in.readString();
        cancelTime = in.readString();
        refuseTime = in.readString();
        reviewTime = in.readString();
        // Both timestamps must be read with readLong because they were written with writeLong.
        // readInt would take only part of each value and shift the rest of the stream.
        createTime = in.readLong();
        updateTime = in.readLong();
        carrier = in.readString();
        delId = in.readString();
        newStatus = in.readString();
        cityFrom = in.readString();
        cityTo = in.readString();
        districtFrom = in.readString();
        districtTo = in.readString();
        city_from = in.readString();
        city_to = in.readString();
        // goods is read before pickupDrop, matching the write side, where writeTypedList is
        // followed by writeString.
        goods = in.createTypedArrayList(BillFeeGoods.CREATOR);
        pickupDrop=in.readString();
    }

    public static final Creator<BillFeeListEntity> CREATOR = new Creator<BillFeeListEntity>() {
        @Override
        public BillFeeListEntity createFromParcel(Parcel in) {
            return new BillFeeListEntity(in);
        }

        @Override
        public BillFeeListEntity[] newArray(int size) {
            return new BillFeeListEntity[size];
        }
    };

    public BillFeeListEntity() {
    }

    /**
     * Writes fields in the same sequence the Parcel constructor reads them. The flags argument is
     * not used, because the nested goods go through writeTypedList.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(_id);
        parcel.writeString(orderNo);
        parcel.writeString(accrualBasisNo);
        parcel.writeString(addId);
        parcel.writeString(updateId);
        parcel.writeString(orderUserId);
        parcel.writeString(billNo);
        parcel.writeString(subject);
        parcel.writeFloat(totalMoney);
        parcel.writeStringList(method);
        parcel.writeStringList(methodObj);
        parcel.writeInt(isInvoice);
        parcel.writeString(invoiceType);
        parcel.writeString(invoiceStatus);
        parcel.writeString(receiptAndPaymentStatus);
        parcel.writeString(receiptAndPaymentType);
        parcel.writeInt(status);
        parcel.writeString(remarks);
        parcel.writeString(partner);
        parcel.writeString(cancelTime);
        parcel.writeString(refuseTime);
        parcel.writeString(reviewTime);
        parcel.writeLong(createTime);
        parcel.writeLong(updateTime);
        parcel.writeString(carrier);
        parcel.writeString(delId);
        parcel.writeString(newStatus);
        parcel.writeString(cityFrom);
        parcel.writeString(cityTo);
        parcel.writeString(districtFrom);
        parcel.writeString(districtTo);
        parcel.writeString(city_from);
        parcel.writeString(city_to);
        // Writes the goods count and then each BillFeeGoods's fields. A null list is written in a
        // form createTypedArrayList turns back into null.
        parcel.writeTypedList(goods);
        // pickupDrop is the last value in the stream, so any new field added after it must also be
        // read after goods and pickupDrop in the constructor.
        parcel.writeString(pickupDrop);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Binds the setter to the JSON key "_id" so fastjson fills this field from that key.
     */
    @JSONField(name = "_id")
    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * Makes fastjson write the value back out under the same "_id" key when serializing.
     */
    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
    public String getOrderNo() {
        return orderNo;
    }

    public void setAccrualBasisNo(String accrualBasisNo) {
        this.accrualBasisNo = accrualBasisNo;
    }
    public String getAccrualBasisNo() {
        return accrualBasisNo;
    }

    public void setAddId(String addId) {
        this.addId = addId;
    }
    public String getAddId() {
        return addId;
    }

    public void setUpdateId(String updateId) {
        this.updateId = updateId;
    }
    public String getUpdateId() {
        return updateId;
    }

    public void setOrderUserId(String orderUserId) {
        this.orderUserId = orderUserId;
    }
    public String getOrderUserId() {
        return orderUserId;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }
    public String getBillNo() {
        return billNo;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
    public String getSubject() {
        return subject;
    }

    public void setTotalMoney(float totalMoney) {
        this.totalMoney = totalMoney;
    }
    public float getTotalMoney() {
        return totalMoney;
    }

    public void setMethod(List<String> method) {
        this.method = method;
    }
    public List<String> getMethod() {
        return method;
    }

    public void setMethodObj(List<String> methodObj) {
        this.methodObj = methodObj;
    }
    public List<String> getMethodObj() {
        return methodObj;
    }

    public void setIsInvoice(int isInvoice) {
        this.isInvoice = isInvoice;
    }
    public int getIsInvoice() {
        return isInvoice;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }
    public String getInvoiceType() {
        return invoiceType;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getReceiptAndPaymentStatus() {
        return receiptAndPaymentStatus;
    }

    public void setReceiptAndPaymentStatus(String receiptAndPaymentStatus) {
        this.receiptAndPaymentStatus = receiptAndPaymentStatus;
    }

    public String getReceiptAndPaymentType() {
        return receiptAndPaymentType;
    }

    public void setReceiptAndPaymentType(String receiptAndPaymentType) {
        this.receiptAndPaymentType = receiptAndPaymentType;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    public int getStatus() {
        return status;
    }
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
    public String getRemarks() {
        return remarks;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }
    public String getPartner() {
        return partner;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }
    public String getCancelTime() {
        return cancelTime;
    }

    public void setRefuseTime(String refuseTime) {
        this.refuseTime = refuseTime;
    }
    public String getRefuseTime() {
        return refuseTime;
    }

    public void setReviewTime(String reviewTime) {
        this.reviewTime = reviewTime;
    }
    public String getReviewTime() {
        return reviewTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
    public long getCreateTime() {
        return createTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
    public long getUpdateTime() {
        return updateTime;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }
    public String getCarrier() {
        return carrier;
    }

    public void setDelId(String delId) {
        this.delId = delId;
    }
    public String getDelId() {
        return delId;
    }

    public void setNewStatus(String newStatus) {
        this.newStatus = newStatus;
    }
    public String getNewStatus() {
        return newStatus;
    }

    public void setCityFrom(String cityFrom) {
        this.cityFrom = cityFrom;
    }
    public String getCityFrom() {
        return cityFrom;
    }

    public void setCityTo(String cityTo) {
        this.cityTo = cityTo;
    }
    public String getCityTo() {
        return cityTo;
    }

    public void setDistrictFrom(String districtFrom) {
        this.districtFrom = districtFrom;
    }
    public String getDistrictFrom() {
        return districtFrom;
    }

    public void setDistrictTo(String districtTo) {
        this.districtTo = districtTo;
    }
    public String getDistrictTo() {
        return districtTo;
    }

    /**
     * Writes only city_from. The cityFrom field set by setCityFrom is a different value.
     */
    public void setCity_from(String city_from) {
        this.city_from = city_from;
    }
    public String getCity_from() {
        return city_from;
    }

    public void setCity_to(String city_to) {
        this.city_to = city_to;
    }
    public String getCity_to() {
        return city_to;
    }

    public List<BillFeeGoods> getGoods() {
        return goods;
    }

    public void setGoods(List<BillFeeGoods> goods) {
        this.goods = goods;
    }

    public void setPickupDrop(String pickupDrop) {
        this.pickupDrop = pickupDrop;
    }
    public String getPickupDrop() {
        return pickupDrop;
    }
}
