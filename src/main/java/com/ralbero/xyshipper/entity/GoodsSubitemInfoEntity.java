/*
 * Holds one goods item of a shipment as strings (name, category id, weight, count, unit, other
 * type text, start and end city and address), plus two view-visibility flags, and lets Android
 * carry it inside a Parcel. writeToParcel emits the ten strings in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order into a new instance, so any change
 * to one list must be mirrored in the other. The two visibility flags live only in memory and
 * appear only in toString.
 */
package com.ralbero.xyshipper.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 货物详细信息
 */

public class GoodsSubitemInfoEntity implements Parcelable {

    private String goodsName;
    private String goodsCategoryid;
    private String goodsWeight;
    private String goodsNumber;

    private String addressFrom;
    private String addressTo;
    private String unit;

    /**
     * Starts as an empty string rather than null, so a newly built object returns "" from
     * getOtherGoodsType; after unparcelling it holds whatever was written, and a null written to
     * the parcel comes back as null.
     */
    private String otherGoodsType = "";

    /**
     * Neither visibility flag is written to or read from the Parcel, so an instance rebuilt by
     * CREATOR has both set to false whatever the sending object held.
     */
    private boolean isTitleViewVisible;
    private boolean isContentViewVisible;

    private String cityFrom;
    private String cityTo;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsCategoryid() {
        return goodsCategoryid;
    }

    public void setGoodsCategoryid(String goodsCategoryid) {
        this.goodsCategoryid = goodsCategoryid;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getAddressFrom() {
        return addressFrom;
    }

    public void setAddressFrom(String addressFrom) {
        this.addressFrom = addressFrom;
    }

    public String getAddressTo() {
        return addressTo;
    }

    public void setAddressTo(String addressTo) {
        this.addressTo = addressTo;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getOtherGoodsType() {
        return otherGoodsType;
    }

    public void setOtherGoodsType(String otherGoodsType) {
        this.otherGoodsType = otherGoodsType;
    }

    public String getCityFrom() {
        return cityFrom;
    }

    public void setCityFrom(String cityFrom) {
        this.cityFrom = cityFrom;
    }

    public String getCityTo() {
        return cityTo;
    }

    public void setCityTo(String cityTo) {
        this.cityTo = cityTo;
    }

    public boolean isTitleViewVisible() {
        return isTitleViewVisible;
    }

    public void setTitleViewVisible(boolean titleViewVisible) {
        isTitleViewVisible = titleViewVisible;
    }

    public boolean isContentViewVisible() {
        return isContentViewVisible;
    }

    public void setContentViewVisible(boolean contentViewVisible) {
        isContentViewVisible = contentViewVisible;
    }

    public static final Creator<GoodsSubitemInfoEntity> CREATOR = new Creator<GoodsSubitemInfoEntity>() {
        @Override
        public GoodsSubitemInfoEntity createFromParcel(Parcel source) {
            // Reads the ten strings in exactly the position order writeToParcel used; reading one
            // out of place shifts every later field, so swapping the first two reads would put the
            // category id into goodsName and the name into goodsCategoryid.
            GoodsSubitemInfoEntity goodsInfoList = new GoodsSubitemInfoEntity();
            goodsInfoList.goodsName = source.readString();
            goodsInfoList.goodsCategoryid = source.readString();
            goodsInfoList.goodsWeight = source.readString();
            goodsInfoList.goodsNumber = source.readString();
            goodsInfoList.addressFrom = source.readString();
            goodsInfoList.addressTo = source.readString();
            goodsInfoList.unit = source.readString();
            goodsInfoList.otherGoodsType = source.readString();

            goodsInfoList.cityFrom = source.readString();
            goodsInfoList.cityTo = source.readString();

            return goodsInfoList;
        }

        @Override
        public GoodsSubitemInfoEntity[] newArray(int size) {
            return new GoodsSubitemInfoEntity[size];
        }
    };


    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format and createFromParcel depends on it position by
        // position; the flags argument is not consulted.
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsCategoryid);
        dest.writeString(this.goodsWeight);
        dest.writeString(this.goodsNumber);
        dest.writeString(this.addressFrom);
        dest.writeString(this.addressTo);
        dest.writeString(this.unit);
        dest.writeString(this.otherGoodsType);
        dest.writeString(this.cityFrom);
        dest.writeString(this.cityTo);
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    @Override
    public String toString() {
        // Prints all twelve fields, including the two visibility flags that the parcel leaves out,
        // in an order that differs from the parcel order.
        return "GoodsSubitemInfoEntity{" +
                "goodsName='" + goodsName + '\'' +
                ", goodsCategoryid='" + goodsCategoryid + '\'' +
                ", goodsWeight='" + goodsWeight + '\'' +
                ", goodsNumber='" + goodsNumber + '\'' +
                ", cityFrom='" + cityFrom + '\'' +
                ", addressFrom='" + addressFrom + '\'' +
                ", cityTo='" + cityTo + '\'' +
                ", addressTo='" + addressTo + '\'' +
                ", unit='" + unit + '\'' +
                ", otherGoodsType='" + otherGoodsType + '\'' +
                ", isTitleViewVisible=" + isTitleViewVisible +
                ", isContentViewVisible=" + isContentViewVisible +
                '}';
    }
}
