/*
 * Carries one goods category between screens by implementing Parcelable. writeToParcel flattens
 * the four string fields, and CREATOR rebuilds them through the protected Parcel constructor, so
 * both must keep the same field order.
 */
package com.ralbero.xyshipper.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 货物类别（/goods/category 的一项），在选择页面与发货页面之间传递
 */
public class GoodsCategoryEntity implements Parcelable {
    private String _id;
    private String name;
    private String unit;
    private String label;

    public GoodsCategoryEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; swapping two reads would
     * quietly put, say, the unit into the name.
     */
    protected GoodsCategoryEntity(Parcel in) {
        _id = in.readString();
        name = in.readString();
        unit = in.readString();
        label = in.readString();
    }

    /**
     * Android looks up this static field by name to unmarshal instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<GoodsCategoryEntity> CREATOR = new Creator<GoodsCategoryEntity>() {
        @Override
        public GoodsCategoryEntity createFromParcel(Parcel in) {
            return new GoodsCategoryEntity(in);
        }

        @Override
        public GoodsCategoryEntity[] newArray(int size) {
            return new GoodsCategoryEntity[size];
        }
    };

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(name);
        dest.writeString(unit);
        dest.writeString(label);
    }
}
