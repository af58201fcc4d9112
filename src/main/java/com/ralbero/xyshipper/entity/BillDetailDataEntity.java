/*
 * Holds the detail of a single bill: its id strings, a general section, an operation section and a
 * list of detailed fee lines. It can be sent through a Parcel and filled from JSON by fastjson.
 * The Parcel constructor reads the three strings, the two nested parcelables and then the typed
 * list, in exactly the order writeToParcel writes them. Changing the order or adding a field on
 * only one side shifts every later read.
 */
package com.ralbero.xyshipper.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BillDetailDataEntity extends BaseBean implements Parcelable {

    private String _id;
    private String addId;
    private String carrier;
    private BillGeneralEntity general;
    private BillOperationEntity operation;
    private List<BillDetailedEntity> detailed;

    public BillDetailDataEntity() {
    }

    /**
     * Called only through CREATOR. It rebuilds the nested objects from the same Parcel stream, so
     * their own write and read orders must also match.
     */
    protected BillDetailDataEntity(Parcel in) {
        _id = in.readString();
        addId = in.readString();
        carrier = in.readString();
        // readParcelable uses the class loader to find the concrete class whose name
        // writeParcelable stored. A section that was null when written reads back as null.
        general = in.readParcelable(BillGeneralEntity.class.getClassLoader());
        operation = in.readParcelable(BillOperationEntity.class.getClassLoader());
        detailed = in.createTypedArrayList(BillDetailedEntity.CREATOR);
    }

    public static final Creator<BillDetailDataEntity> CREATOR = new Creator<BillDetailDataEntity>() {
        @Override
        public BillDetailDataEntity createFromParcel(Parcel in) {
            return new BillDetailDataEntity(in);
        }

        @Override
        public BillDetailDataEntity[] newArray(int size) {
            return new BillDetailDataEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(_id);
        parcel.writeString(addId);
        parcel.writeString(carrier);
        // The caller's flags are passed on to the nested object's writeToParcel.
        parcel.writeParcelable(general, i);
        parcel.writeParcelable(operation, i);
        parcel.writeTypedList(detailed);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ties this setter to the JSON key "_id", so fastjson fills the field from that key instead of
     * deriving a name from the method.
     */
    @JSONField(name = "_id")
    public void set_id(String _id) {
        this._id = _id;
    }

    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }

    public void setAddId(String addId) {
        this.addId = addId;
    }
    public String getAddId() {
        return addId;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }
    public String getCarrier() {
        return carrier;
    }

    public BillGeneralEntity getGeneral() {
        return general;
    }

    public void setGeneral(BillGeneralEntity general) {
        this.general = general;
    }

    public BillOperationEntity getOperation() {
        return operation;
    }

    public void setOperation(BillOperationEntity operation) {
        this.operation = operation;
    }

    public List<BillDetailedEntity> getDetailed() {
        return detailed;
    }

    public void setDetailed(List<BillDetailedEntity> detailed) {
        this.detailed = detailed;
    }
}
