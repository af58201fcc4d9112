/*
 * Groups a whole shipment order: a list of CreateHandling legs plus one CreateOther, one
 * CreateTransportAsk and one CreateFeeInfo. Parcelling is delegated to each part. The list goes
 * through writeTypedList and the three single objects through writeParcelable, and the Parcel
 * constructor reads them back in that same order.
 */
package com.ralbero.xyshipper.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DeliveryEntity extends BaseBean implements Parcelable {

    public DeliveryEntity() {
    }


    /**
     * Each readParcelable uses the given class loader to find the class that writeParcelable
     * recorded. A part written as null comes back as null, and a null handling list also comes
     * back as null.
     */
    protected DeliveryEntity(Parcel in) {
        handling = in.createTypedArrayList(CreateHandling.CREATOR);
        other = in.readParcelable(CreateOther.class.getClassLoader());
        transportAsk = in.readParcelable(CreateTransportAsk.class.getClassLoader());
        feeInfo = in.readParcelable(CreateFeeInfo.class.getClassLoader());
    }

    public static final Creator<DeliveryEntity> CREATOR = new Creator<DeliveryEntity>() {
        @Override
        public DeliveryEntity createFromParcel(Parcel in) {
            return new DeliveryEntity(in);
        }

        @Override
        public DeliveryEntity[] newArray(int size) {
            return new DeliveryEntity[size];
        }
    };

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<CreateHandling> getHandling() {
        return handling;
    }

    public void setHandling(List<CreateHandling> handling) {
        this.handling = handling;
    }

    public CreateOther getOther() {
        return other;
    }

    public void setOther(CreateOther other) {
        this.other = other;
    }

    public CreateTransportAsk getTransportAsk() {
        return transportAsk;
    }

    public void setTransportAsk(CreateTransportAsk transportAsk) {
        this.transportAsk = transportAsk;
    }

    public CreateFeeInfo getFeeInfo() {
        return feeInfo;
    }

    public void setFeeInfo(CreateFeeInfo feeInfo) {
        this.feeInfo = feeInfo;
    }

    /**
     * These fields are declared after the accessors. Their position has no effect on the Parcel,
     * whose order is set only by writeToParcel and the constructor.
     */
    private List<CreateHandling> handling;
    private CreateOther other;
    private CreateTransportAsk transportAsk;
    private CreateFeeInfo feeInfo;



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The handling list must be written first because the constructor reads it first, before
        // the three single objects.
        dest.writeTypedList(handling);
        dest.writeParcelable(other, flags);
        dest.writeParcelable(transportAsk, flags);
        dest.writeParcelable(feeInfo, flags);
    }
}
