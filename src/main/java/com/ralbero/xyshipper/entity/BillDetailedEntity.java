/*
 * Represents one detailed fee line of a bill: a name, a float amount and a basis number. It is
 * parceled in that order and read back in the same order by position.
 */
package com.ralbero.xyshipper.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BillDetailedEntity extends BaseBean implements Parcelable {

    private String name;
    /**
     * Kept as a float, so amounts travel through the Parcel with float precision via writeFloat
     * and readFloat.
     */
    private float totalMoney;
    private String accrualBasisNo;

    public BillDetailedEntity() {
    }

    /**
     * The float must be read between the two strings because writeToParcel writes it there.
     * Reading it in any other position would misread every value after it.
     */
    protected BillDetailedEntity(Parcel in) {
        name = in.readString();
        totalMoney = in.readFloat();
        accrualBasisNo = in.readString();
    }

    public static final Creator<BillDetailedEntity> CREATOR = new Creator<BillDetailedEntity>() {
        @Override
        public BillDetailedEntity createFromParcel(Parcel in) {
            return new BillDetailedEntity(in);
        }

        @Override
        public BillDetailedEntity[] newArray(int size) {
            return new BillDetailedEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeFloat(totalMoney);
        parcel.writeString(accrualBasisNo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setName(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }

    public void setTotalMoney(float totalMoney) {
        this.totalMoney = totalMoney;
    }
    public float getTotalMoney() {
        return totalMoney;
    }

    public void setAccrualBasisNo(String accrualBasisNo) {
        this.accrualBasisNo = accrualBasisNo;
    }
    public String getAccrualBasisNo() {
        return accrualBasisNo;
    }
}
