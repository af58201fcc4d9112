/*
 * A Serializable holder for a saved address pair. It keeps an address id, code and detailed
 * addresses, a flag that starts as true, and, for both the start and end points, a contact name
 * and phone, coordinates, a detailed address, and province, city, district and location strings.
 * Several fields have two accessor pairs, such as getAddressCode and getmAddressCode, that read
 * and write the same field, so a value set through one pair is seen through the other. Apart from
 * toString, which joins every field into one string, the methods are plain gets and sets.
 */
package com.ralbero.xyshipper.entity;

import java.io.Serializable;

public class CommonUsedAddress implements Serializable {
    /**
     * Every new object starts with this flag set to true. Only setStaringPointAddress changes it,
     * and no other setter touches it.
     */
    private boolean isStaringPointAddress = true;
    private String mAddressCode;
    private String mDetailedAddress;
    /**
     * No plain-named accessor reaches this field; only getmToDetailedAddress and
     * setmToDetailedAddress do.
     */
    private String mToDetailedAddress;

    private String mAddressId;//地址id

    /**
     * Reads the same field as getmAddressId, so both getters always agree.
     */
    public String getAddressId() {
        return mAddressId;
    }

    public void setAddressId(String addressId) {
        mAddressId = addressId;
    }

    public boolean isStaringPointAddress() {
        return isStaringPointAddress;
    }

    public void setStaringPointAddress(boolean staringPointAddress) {
        isStaringPointAddress = staringPointAddress;
    }

    /**
     * Shares its field with getmAddressCode and setmAddressCode; a later call through either pair
     * overwrites an earlier one.
     */
    public String getAddressCode() {
        return mAddressCode;
    }

    public void setAddressCode(String addressCode) {
        mAddressCode = addressCode;
    }

    /**
     * Shares its field with getmDetailedAddress and setmDetailedAddress.
     */
    public String getDetailedAddress() {
        return mDetailedAddress;
    }

    public void setDetailedAddress(String detailedAddress) {
        mDetailedAddress = detailedAddress;
    }

    @Override
    public String toString() {
        // Prints all 21 fields. String fields are wrapped in single quotes, and a null field
        // appears as the word null, for example mAddressCode='null'. The boolean is printed bare,
        // as in isStaringPointAddress=true.
        return "CommonUsedAddress{" +
                "isStaringPointAddress=" + isStaringPointAddress +
                ", mAddressCode='" + mAddressCode + '\'' +
                ", mDetailedAddress='" + mDetailedAddress + '\'' +
                ", mToDetailedAddress='" + mToDetailedAddress + '\'' +
                ", mAddressId='" + mAddressId + '\'' +
                ", startContactName='" + startContactName + '\'' +
                ", startContactPhone='" + startContactPhone + '\'' +
                ", endContactName='" + endContactName + '\'' +
                ", endContactPhone='" + endContactPhone + '\'' +
                ", startPoint='" + startPoint + '\'' +
                ", endPoint='" + endPoint + '\'' +
                ", startAddress='" + startAddress + '\'' +
                ", endAddress='" + endAddress + '\'' +
                ", startPointProvince='" + startPointProvince + '\'' +
                ", startPointCity='" + startPointCity + '\'' +
                ", startPointDistrict='" + startPointDistrict + '\'' +
                ", startPointLocation='" + startPointLocation + '\'' +
                ", endPointProvince='" + endPointProvince + '\'' +
                ", endPointCity='" + endPointCity + '\'' +
                ", endPointDistrict='" + endPointDistrict + '\'' +
                ", endPointLocation='" + endPointLocation + '\'' +
                '}';
    }

    /**
     * This pair is the only way to read or write mToDetailedAddress.
     */
    public String getmToDetailedAddress() {
        return mToDetailedAddress;
    }

    public void setmToDetailedAddress(String mToDetailedAddress) {
        this.mToDetailedAddress = mToDetailedAddress;
    }

    /**
     * Behaves the same as getAddressCode, since both return mAddressCode.
     */
    public String getmAddressCode() {
        return mAddressCode;
    }

    public void setmAddressCode(String mAddressCode) {
        this.mAddressCode = mAddressCode;
    }

    /**
     * Behaves the same as getDetailedAddress.
     */
    public String getmDetailedAddress() {
        return mDetailedAddress;
    }

    public void setmDetailedAddress(String mDetailedAddress) {
        this.mDetailedAddress = mDetailedAddress;
    }

    /**
     * Behaves the same as getAddressId.
     */
    public String getmAddressId() {
        return mAddressId;
    }

    public void setmAddressId(String mAddressId) {
        this.mAddressId = mAddressId;
    }

    /**
     * The start and end groups below match each other field for field. All of them are plain
     * strings that this class stores without parsing or checking.
     */
    private String startContactName;//起点联系人
    private String startContactPhone;//起点联系人联系电话

    private String endContactName;//终点联系人
    private String endContactPhone;//终点联系人联系电话

    /**
     * Each point is kept as one string, and this class never splits it into latitude and
     * longitude.
     */
    private String startPoint;//起点经纬度
    private String endPoint;//终点经纬度

    private String startAddress;//起点位置详细地址
    private String endAddress;//终点位置详细地址

    /**
     * The province, city, district and location strings for each end are stored separately from
     * startAddress and endAddress. Nothing here derives one from the other, so callers must set
     * both if both are needed.
     */
    private String startPointProvince;//起点省份
    private String startPointCity;//起点城市
    private String startPointDistrict;//起点区县
    private String startPointLocation;//起点位置

    private String endPointProvince;//终点省份
    private String endPointCity;//终点城市
    private String endPointDistrict;//终点区县
    private String endPointLocation;//终点位置

    public String getStartContactName() {
        return startContactName;
    }

    public void setStartContactName(String startContactName) {
        this.startContactName = startContactName;
    }

    public String getStartContactPhone() {
        return startContactPhone;
    }

    public void setStartContactPhone(String startContactPhone) {
        this.startContactPhone = startContactPhone;
    }

    public String getEndContactName() {
        return endContactName;
    }

    public void setEndContactName(String endContactName) {
        this.endContactName = endContactName;
    }

    public String getEndContactPhone() {
        return endContactPhone;
    }

    public void setEndContactPhone(String endContactPhone) {
        this.endContactPhone = endContactPhone;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getStartPointProvince() {
        return startPointProvince;
    }

    public void setStartPointProvince(String startPointProvince) {
        this.startPointProvince = startPointProvince;
    }

    public String getStartPointCity() {
        return startPointCity;
    }

    public void setStartPointCity(String startPointCity) {
        this.startPointCity = startPointCity;
    }

    public String getStartPointDistrict() {
        return startPointDistrict;
    }

    public void setStartPointDistrict(String startPointDistrict) {
        this.startPointDistrict = startPointDistrict;
    }

    public String getStartPointLocation() {
        return startPointLocation;
    }

    public void setStartPointLocation(String startPointLocation) {
        this.startPointLocation = startPointLocation;
    }

    public String getEndPointProvince() {
        return endPointProvince;
    }

    public void setEndPointProvince(String endPointProvince) {
        this.endPointProvince = endPointProvince;
    }

    public String getEndPointCity() {
        return endPointCity;
    }

    public void setEndPointCity(String endPointCity) {
        this.endPointCity = endPointCity;
    }

    public String getEndPointDistrict() {
        return endPointDistrict;
    }

    public void setEndPointDistrict(String endPointDistrict) {
        this.endPointDistrict = endPointDistrict;
    }

    public String getEndPointLocation() {
        return endPointLocation;
    }

    public void setEndPointLocation(String endPointLocation) {
        this.endPointLocation = endPointLocation;
    }
}
