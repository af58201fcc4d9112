/*
 * Holds one page of fee list results (page number, item count, overall total and the
 * BillFeeListEntity rows) for passing through a Parcel. The order page, count, total, list in
 * writeToParcel is the order the Parcel constructor reads, and it must stay the same on both
 * sides.
 */
package com.ralbero.xyshipper.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BillFeeDataEntity extends BaseBean implements Parcelable {

    private int page;
    private int count;
    private int total;
    private List<BillFeeListEntity> list;

    /**
     * Used by CREATOR. A list written as null is recreated as null, and each element is rebuilt by
     * BillFeeListEntity.CREATOR.
     */
    protected BillFeeDataEntity(Parcel in) {
        page = in.readInt();
        count = in.readInt();
        total = in.readInt();
        list = in.createTypedArrayList(BillFeeListEntity.CREATOR);
    }

    public static final Creator<BillFeeDataEntity> CREATOR = new Creator<BillFeeDataEntity>() {
        @Override
        public BillFeeDataEntity createFromParcel(Parcel in) {
            return new BillFeeDataEntity(in);
        }

        @Override
        public BillFeeDataEntity[] newArray(int size) {
            return new BillFeeDataEntity[size];
        }
    };

    public BillFeeDataEntity() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(page);
        parcel.writeInt(count);
        parcel.writeInt(total);
        // writeTypedList writes the element count first and then each element's own fields, which
        // is the form createTypedArrayList expects.
        parcel.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setPage(int page) {
        this.page = page;
    }
    public int getPage() {
        return page;
    }

    public void setCount(int count) {
        this.count = count;
    }
    public int getCount() {
        return count;
    }

    public void setTotal(int total) {
        this.total = total;
    }
    public int getTotal() {
        return total;
    }

    public List<BillFeeListEntity> getList() {
        return list;
    }

    public void setList(List<BillFeeListEntity> list) {
        this.list = list;
    }
}
