/*
 * Describes one loading and unloading leg of a shipment. It holds contacts, coordinates and
 * detailed addresses for each end, province, city, district and location for each end, expected
 * arrival and delivery times, goods totals and a list of goods items. Apart from getters and
 * setters, its only logic is Parcel support, where the Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them. That order differs from the declaration order, so a
 * new field must be added at the same position in both methods.
 */
package com.ralbero.xyshipper.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CreateHandling extends BaseBean implements Parcelable {

    private String startContactName;//起点联系人
    private String startContactPhone;//起点联系人联系电话

    private String endContactName;//终点联系人
    private String endContactPhone;//终点联系人联系电话

    private String startPoint;//起点经纬度
    private String endPoint;//终点经纬度

    private String startAddress;//起点位置详细地址
    private String endAddress;//终点位置详细地址

    /**
     * These totals are stored as set and are never computed from the goods list, so a caller that
     * changes goods must update them separately. In the Parcel they come after the eighteen
     * strings, with the float weight before the int number.
     */
    private int goodsTotalNumber;
    private float goodsTotalWeight;


    private String endPointCity;//终点城市
    private String endPointDistrict;//终点区县
    private String endPointProvince;//终点省份

    private String endPointLocation;//结束位置

    /**
     * The two times are kept as strings and are not checked for format here.
     */
    private String expectArrivalTime;
    private String expectDeliveryTime;

    private String startPointCity;
    private String startPointDistrict;
    private String startPointLocation;
    private String startPointProvince;//起点省份


    /**
     * The list is parcelled with writeTypedList and read back through
     * GoodsSubitemInfoEntity.CREATOR. A null list is written as a length of -1 and comes back as
     * null, while an empty list comes back as an empty ArrayList.
     */
    private List<GoodsSubitemInfoEntity> goods;//货物列表

    public CreateHandling() {
    }

    /**
     * Returns the stored count as set; it stays zero until setGoodsTotalNumber is called.
     */
    public int getGoodsTotalNumber() {
        return goodsTotalNumber;
    }

    public void setGoodsTotalNumber(int goodsTotalNumber) {
        this.goodsTotalNumber = goodsTotalNumber;
    }

    public float getGoodsTotalWeight() {
        return goodsTotalWeight;
    }

    public void setGoodsTotalWeight(float goodsTotalWeight) {
        this.goodsTotalWeight = goodsTotalWeight;
    }

    /**
     * Mirrors writeToParcel line for line. After startPoint come startAddress and endAddress, and
     * only then endPoint, which differs from the declaration order. If one read were moved, every
     * later field would take the bytes meant for another; for example, the float weight bits would
     * be read as the int count.
     */
    protected CreateHandling(Parcel in) {
        startContactName = in.readString();
        startContactPhone = in.readString();
        endContactName = in.readString();
        endContactPhone = in.readString();
        startPoint = in.readString();
        startAddress = in.readString();
        endAddress = in.readString();
        endPoint = in.readString();
        endPointCity = in.readString();
        endPointDistrict = in.readString();
        endPointProvince = in.readString();
        endPointLocation = in.readString();
        expectArrivalTime = in.readString();
        expectDeliveryTime = in.readString();
        startPointCity = in.readString();
        startPointDistrict = in.readString();
        startPointLocation = in.readString();
        startPointProvince = in.readString();
        // Reads the weight before the number, because writeToParcel writes writeFloat before
        // writeInt.
        goodsTotalWeight = in.readFloat();
        goodsTotalNumber = in.readInt();
        // This read must stay last because writeTypedList is the last write.
        goods = in.createTypedArrayList(GoodsSubitemInfoEntity.CREATOR);
    }

    public static final Creator<CreateHandling> CREATOR = new Creator<CreateHandling>() {
        @Override
        public CreateHandling createFromParcel(Parcel in) {
            return new CreateHandling(in);
        }

        @Override
        public CreateHandling[] newArray(int size) {
            return new CreateHandling[size];
        }
    };

    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPointCity(String city) {
        this.endPointCity = city;
    }

    public String getEndPointCity() {
        return endPointCity;
    }

    public void setEndPointDistrict(String endPointDistrict) {
        this.endPointDistrict = endPointDistrict;
    }

    public String getEndPointDistrict() {
        return endPointDistrict;
    }

    public void setEndPointProvince(String endPointProvince) {
        this.endPointProvince = endPointProvince;
    }

    public String getEndPointProvince() {
        return endPointProvince;
    }

    public void setEndPointLocation(String endPointLocation) {
        this.endPointLocation = endPointLocation;
    }

    public String getEndPointLocation() {
        return endPointLocation;
    }

    public void setExpectArrivalTime(String expectArrivalTime) {
        this.expectArrivalTime = expectArrivalTime;
    }

    public String getExpectArrivalTime() {
        return expectArrivalTime;
    }

    public void setExpectDeliveryTime(String expectDeliveryTime) {
        this.expectDeliveryTime = expectDeliveryTime;
    }

    public String getExpectDeliveryTime() {
        return expectDeliveryTime;
    }

    public void setStartPointCity(String startCity) {
        this.startPointCity = startCity;
    }

    public String getStartPointCity() {
        return startPointCity;
    }

    public void setStartPointDistrict(String startPointDistrict) {
        this.startPointDistrict = startPointDistrict;
    }

    public String getStartPointDistrict() {
        return startPointDistrict;
    }

    public void setStartPointLocation(String startPointLocation) {
        this.startPointLocation = startPointLocation;
    }

    public String getStartPointLocation() {
        return startPointLocation;
    }

    public void setStartPointProvince(String startPointProvince) {
        this.startPointProvince = startPointProvince;
    }

    public String getStartPointProvince() {
        return startPointProvince;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object's goods.
     */
    public List<GoodsSubitemInfoEntity> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsSubitemInfoEntity> goods) {
        this.goods = goods;
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and the constructor reads null back at the same position, so
        // unset strings survive a round trip as null.
        dest.writeString(startContactName);
        dest.writeString(startContactPhone);
        dest.writeString(endContactName);
        dest.writeString(endContactPhone);
        // startPoint, startAddress, endAddress and endPoint are written in this order, and the
        // constructor must read them in the same order.
        dest.writeString(startPoint);
        dest.writeString(startAddress);
        dest.writeString(endAddress);
        dest.writeString(endPoint);
        dest.writeString(endPointCity);
        dest.writeString(endPointDistrict);
        dest.writeString(endPointProvince);
        dest.writeString(endPointLocation);
        dest.writeString(expectArrivalTime);
        dest.writeString(expectDeliveryTime);
        dest.writeString(startPointCity);
        dest.writeString(startPointDistrict);
        dest.writeString(startPointLocation);
        dest.writeString(startPointProvince);
        // Writes the float weight before the int number, matching the two reads in the
        // constructor.
        dest.writeFloat(goodsTotalWeight);
        dest.writeInt(goodsTotalNumber);
        dest.writeTypedList(goods);
    }

}
