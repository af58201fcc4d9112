/*
 * Carries a single contact phone string and lets it be parceled, with the one string written and
 * read in the same position.
 */
package com.ralbero.xyshipper.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BillDataOtherInfo extends BaseBean implements Parcelable {

    private String contactPhone;

    /**
     * A null contactPhone written by writeString comes back here as null.
     */
    protected BillDataOtherInfo(Parcel in) {
        contactPhone = in.readString();
    }

    public static final Creator<BillDataOtherInfo> CREATOR = new Creator<BillDataOtherInfo>() {
        @Override
        public BillDataOtherInfo createFromParcel(Parcel in) {
            return new BillDataOtherInfo(in);
        }

        @Override
        public BillDataOtherInfo[] newArray(int size) {
            return new BillDataOtherInfo[size];
        }
    };

    public BillDataOtherInfo() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(contactPhone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }
}
