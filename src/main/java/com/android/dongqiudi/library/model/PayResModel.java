/*
 * Reports a pay result as a message and an integer code, and copies both through a Parcel.
 */
package com.android.dongqiudi.library.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PayResModel implements Parcelable {

    public String message;
    public int code;// 1：获取订单信息失败 2：获取订单状态失败
    /**
     * Per-instance fields that hold the code values 1 and 2 described beside code. They are not
     * written to the Parcel, so a restored copy gets them again from these initializers.
     */
    public int GET_ORDER_INFO_FAIL = 1;
    public int GET_ORDER_STATUS_FAIL = 2;

    public PayResModel(String message, int code) {
        this.code = code;
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes message, then code, and the Parcel constructor reads them in that same order.
        dest.writeString(this.message);
        dest.writeInt(this.code);
    }

    protected PayResModel(Parcel in) {
        this.message = in.readString();
        this.code = in.readInt();
    }

    public static final Creator<PayResModel> CREATOR = new Creator<PayResModel>() {
        @Override
        public PayResModel createFromParcel(Parcel source) {
            return new PayResModel(source);
        }

        @Override
        public PayResModel[] newArray(int size) {
            return new PayResModel[size];
        }
    };
}
