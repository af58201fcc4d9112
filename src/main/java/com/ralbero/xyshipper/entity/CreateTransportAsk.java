/*
 * Holds a shipment's transport requirements as strings: expected arrival and delivery times,
 * whether a receipt is needed, expected truck type and length, and goods length and width. The
 * seven values are written to and read from a Parcel in declaration order. writeToParcel and the
 * Parcel constructor must keep that order in step, because a Parcel records no field names.
 */
package com.ralbero.xyshipper.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateTransportAsk extends BaseBean implements Parcelable {

    private String arrivalTime;//预计到达时间
    private String deliveryTime;//预计配送时间
    private String isNeedReceipt;//是否回单
    private String expectTruckType;//用车类型（车型）
    private String expectTruckLength;//用车类型（车长）
    private String goodsLongest;//货物长
    private String goodsWidth;//货物宽

    public CreateTransportAsk() {
    }


    /**
     * Reads the seven strings in the same order writeToParcel writes them. A null written for any
     * field comes back as null.
     */
    protected CreateTransportAsk(Parcel in) {
        arrivalTime = in.readString();
        deliveryTime = in.readString();
        isNeedReceipt = in.readString();
        expectTruckType = in.readString();
        expectTruckLength = in.readString();
        goodsLongest = in.readString();
        goodsWidth = in.readString();
    }

    public static final Creator<CreateTransportAsk> CREATOR = new Creator<CreateTransportAsk>() {
        @Override
        public CreateTransportAsk createFromParcel(Parcel in) {
            return new CreateTransportAsk(in);
        }

        @Override
        public CreateTransportAsk[] newArray(int size) {
            return new CreateTransportAsk[size];
        }
    };

    /**
     * The parameter is named expectArrivalTime, but it fills arrivalTime. Nothing in this class
     * copies the value to or from CreateHandling's own expectArrivalTime field.
     */
    public void setArrivalTime(String expectArrivalTime) {
        this.arrivalTime = expectArrivalTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    /**
     * Fills deliveryTime. Like the arrival time, it is stored as given, with no format check.
     */
    public void setDeliveryTime(String expectDeliveryTime) {
        this.deliveryTime = expectDeliveryTime;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    /**
     * isNeedReceipt is a string, not a boolean, so any text passed in is stored unchanged.
     */
    public void setIsNeedReceipt(String needReceipt) {
        this.isNeedReceipt = needReceipt;
    }

    public String getIsNeedReceipt() {
        return isNeedReceipt;
    }

    public String getExpectTruckType() {
        return expectTruckType;
    }

    public void setExpectTruckType(String expectTruckType) {
        this.expectTruckType = expectTruckType;
    }

    public String getExpectTruckLength() {
        return expectTruckLength;
    }

    public void setExpectTruckLength(String expectTruckLength) {
        this.expectTruckLength = expectTruckLength;
    }

    /**
     * The goods length and width are strings that this class never parses, so it applies no unit
     * and no number range.
     */
    public String getGoodsLongest() {
        return goodsLongest;
    }

    public void setGoodsLongest(String goodsLongest) {
        this.goodsLongest = goodsLongest;
    }

    public String getGoodsWidth() {
        return goodsWidth;
    }

    public void setGoodsWidth(String goodsWidth) {
        this.goodsWidth = goodsWidth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(arrivalTime);
        dest.writeString(deliveryTime);
        dest.writeString(isNeedReceipt);
        dest.writeString(expectTruckType);
        dest.writeString(expectTruckLength);
        dest.writeString(goodsLongest);
        dest.writeString(goodsWidth);
    }
}
