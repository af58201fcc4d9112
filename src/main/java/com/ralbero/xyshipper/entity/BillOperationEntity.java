/*
 * Holds a bill's creation time as a long, plus its review time, adder name and auditor name as
 * strings, and moves these four values across Android Parcels. A Parcel carries no field names, so
 * writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.ralbero.xyshipper.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BillOperationEntity extends BaseBean implements Parcelable {

    private long createTime;
    private String reviewTime;
    private String addName;
    private String auditorName;

    public BillOperationEntity() {
    }


    /**
     * Reads the long first and then the three strings, matching writeToParcel exactly. A string
     * written as null is read back as null.
     */
    protected BillOperationEntity(Parcel in) {
        createTime = in.readLong();
        reviewTime = in.readString();
        addName = in.readString();
        auditorName = in.readString();
    }

    /**
     * Android calls this to rebuild single instances and arrays of them from a Parcel.
     */
    public static final Creator<BillOperationEntity> CREATOR = new Creator<BillOperationEntity>() {
        @Override
        public BillOperationEntity createFromParcel(Parcel in) {
            return new BillOperationEntity(in);
        }

        @Override
        public BillOperationEntity[] newArray(int size) {
            return new BillOperationEntity[size];
        }
    };

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setReviewTime(String reviewTime) {
        this.reviewTime = reviewTime;
    }

    public String getReviewTime() {
        return reviewTime;
    }

    public void setAddName(String addName) {
        this.addName = addName;
    }

    public String getAddName() {
        return addName;
    }

    public void setAuditorName(String auditorName) {
        this.auditorName = auditorName;
    }

    public String getAuditorName() {
        return auditorName;
    }

    @Override
    public int describeContents() {
        // Returns zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(createTime);
        dest.writeString(reviewTime);
        dest.writeString(addName);
        dest.writeString(auditorName);
    }
}
