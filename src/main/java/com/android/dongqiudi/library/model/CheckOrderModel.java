/*
 * Carries errno, errmsg and a boolean data flag, and copies them through a Parcel in that fixed
 * order.
 */
package com.android.dongqiudi.library.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckOrderModel implements Parcelable {
    public int errno;
    public String errmsg;
    public boolean data;

    public CheckOrderModel(){};

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.errno);
        dest.writeString(this.errmsg);
        // The boolean goes into the Parcel as one byte: true becomes 1 and false becomes 0.
        dest.writeByte(this.data ? (byte) 1 : (byte) 0);
    }

    protected CheckOrderModel(Parcel in) {
        this.errno = in.readInt();
        this.errmsg = in.readString();
        // Any nonzero byte reads back as true, so a written 1 restores true and a written 0
        // restores false.
        this.data = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CheckOrderModel> CREATOR = new Parcelable.Creator<CheckOrderModel>() {
        @Override
        public CheckOrderModel createFromParcel(Parcel source) {
            return new CheckOrderModel(source);
        }

        @Override
        public CheckOrderModel[] newArray(int size) {
            return new CheckOrderModel[size];
        }
    };
}
