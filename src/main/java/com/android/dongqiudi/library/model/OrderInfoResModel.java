/*
 * Wraps a response of code, message and a nested PayModel, and copies it through a Parcel. The
 * PayModel is nested with writeParcelable.
 */
package com.android.dongqiudi.library.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderInfoResModel implements Parcelable {

    public int code;
    public String message;
    public PayModel data;

    public OrderInfoResModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.message);
        dest.writeParcelable(this.data, flags);
    }

    protected OrderInfoResModel(Parcel in) {
        this.code = in.readInt();
        this.message = in.readString();
        // PayModel's class loader lets readParcelable locate its CREATOR. If data was null when
        // written, it reads back as null.
        this.data = in.readParcelable(PayModel.class.getClassLoader());
    }

    public static final Creator<OrderInfoResModel> CREATOR = new Creator<OrderInfoResModel>() {
        @Override
        public OrderInfoResModel createFromParcel(Parcel source) {
            return new OrderInfoResModel(source);
        }

        @Override
        public OrderInfoResModel[] newArray(int size) {
            return new OrderInfoResModel[size];
        }
    };

}
