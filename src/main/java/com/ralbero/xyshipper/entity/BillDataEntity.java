/*
 * Holds one page of bill list results (page number, item count, overall total and the
 * BillListEntity rows) so the page can be passed between Android components inside a Parcel. A
 * Parcel stores values by position, not by name, so writeToParcel and the Parcel constructor must
 * handle page, count, total and list in the same order. CREATOR is the entry point Android uses to
 * rebuild an instance from a Parcel.
 */
package com.ralbero.xyshipper.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BillDataEntity extends BaseBean implements Parcelable {

    private int page;
    private int count;
    private int total;
    private List<BillListEntity> list;
    private BillDataOtherInfo otherInfo;

    /**
     * Reads the fields back in the order writeToParcel wrote them. A null list written by
     * writeTypedList comes back from createTypedArrayList as null, not as an empty list.
     */
    protected BillDataEntity(Parcel in) {
        page = in.readInt();
        count = in.readInt();
        total = in.readInt();
        list = in.createTypedArrayList(BillListEntity.CREATOR);
    }

    public static final Creator<BillDataEntity> CREATOR = new Creator<BillDataEntity>() {
        @Override
        public BillDataEntity createFromParcel(Parcel in) {
            return new BillDataEntity(in);
        }

        @Override
        public BillDataEntity[] newArray(int size) {
            return new BillDataEntity[size];
        }
    };

    public BillDataEntity() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(page);
        parcel.writeInt(count);
        parcel.writeInt(total);
        // Each row is written through BillListEntity's own writeToParcel, so that class controls
        // the layout of each row.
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

    public List<BillListEntity> getList() {
        return list;
    }

    public void setList(List<BillListEntity> list) {
        this.list = list;
    }
}
