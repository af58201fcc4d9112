/*
 * Carries free-text notes and a list of label strings for a shipment. It parcels the notes first
 * and then the list, and the Parcel constructor reads them in that order.
 */
package com.ralbero.xyshipper.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CreateOther extends BaseBean implements Parcelable {

    private String notes;
    private List<String> defaultOtherLabels;

    public CreateOther() {
    }


    protected CreateOther(Parcel in) {
        notes = in.readString();
        // createStringArrayList returns a new ArrayList, or null if writeStringList was given
        // null. A null label list therefore stays null after a round trip.
        defaultOtherLabels = in.createStringArrayList();
    }

    public static final Creator<CreateOther> CREATOR = new Creator<CreateOther>() {
        @Override
        public CreateOther createFromParcel(Parcel in) {
            return new CreateOther(in);
        }

        @Override
        public CreateOther[] newArray(int size) {
            return new CreateOther[size];
        }
    };

    public void setNotes(String remark) {
        this.notes = remark;
    }

    public String getNotes() {
        return notes;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list also change this
     * object.
     */
    public List<String> getDefaultOtherLabels() {
        return defaultOtherLabels;
    }

    public void setDefaultOtherLabels(List<String> defaultOtherLabels) {
        this.defaultOtherLabels = defaultOtherLabels;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(notes);
        dest.writeStringList(defaultOtherLabels);
    }
}
