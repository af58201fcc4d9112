/*
 * Carries two string settings for a shipment's fees, an accounting mode and a payment method. It
 * parcels them in declaration order, and the Parcel constructor reads them back in that same
 * order.
 */
package com.ralbero.xyshipper.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateFeeInfo extends BaseBean implements Parcelable {

    private String isBilling;//核算方式
    private String paymentMethod;//支付方式

    public CreateFeeInfo() {
    }


    /**
     * Reads isBilling and then paymentMethod, matching writeToParcel. If either side swapped its
     * order, the two values would be exchanged without any error.
     */
    protected CreateFeeInfo(Parcel in) {
        isBilling = in.readString();
        paymentMethod = in.readString();
    }

    public static final Creator<CreateFeeInfo> CREATOR = new Creator<CreateFeeInfo>() {
        @Override
        public CreateFeeInfo createFromParcel(Parcel in) {
            return new CreateFeeInfo(in);
        }

        @Override
        public CreateFeeInfo[] newArray(int size) {
            return new CreateFeeInfo[size];
        }
    };

    /**
     * isBilling is a string, not a boolean, so whatever text is passed is stored as given.
     */
    public void setIsBilling(String billing) {
        this.isBilling = billing;
    }

    public String getIsBilling() {
        return isBilling;
    }

    public void setPaymentMethod(String payment) {
        this.paymentMethod = payment;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isBilling);
        dest.writeString(paymentMethod);
    }
}
