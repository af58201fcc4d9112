/*
 * Describes one goods item inside a fee record: name, float weight, integer number and an info
 * string. It can be parceled on its own or as an element of BillFeeListEntity's goods list. The
 * Parcel constructor reads string, float, int, string in that order, which is the order
 * writeToParcel writes them, so a change to one side must be made on the other.
 */
package com.ralbero.xyshipper.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BillFeeGoods extends BaseBean implements Parcelable {

    private String goodsName;
    private float weight;
    private int number;
    private String info;

    /**
     * Mixed types make the order critical. If readFloat and readInt swapped places, the bytes of
     * weight would be read as number and the other way round, with no error raised.
     */
    protected BillFeeGoods(Parcel in) {
        goodsName = in.readString();
        weight = in.readFloat();
        number = in.readInt();
        info = in.readString();
    }

    public BillFeeGoods() {
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
    public String getGoodsName() {
        return goodsName;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
    public float getWeight() {
        return weight;
    }

    public void setNumber(int number) {
        this.number = number;
    }
    public int getNumber() {
        return number;
    }

    public void setInfo(String info) {
        this.info = info;
    }
    public String getInfo() {
        return info;
    }

    public static final Creator<BillFeeGoods> CREATOR = new Creator<BillFeeGoods>() {
        @Override
        public BillFeeGoods createFromParcel(Parcel in) {
            return new BillFeeGoods(in);
        }

        @Override
        public BillFeeGoods[] newArray(int size) {
            return new BillFeeGoods[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * When this item is an element of a typed list, this method writes only its fields. The list
     * itself writes the element count.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(goodsName);
        parcel.writeFloat(weight);
        parcel.writeInt(number);
        parcel.writeString(info);
    }
}
