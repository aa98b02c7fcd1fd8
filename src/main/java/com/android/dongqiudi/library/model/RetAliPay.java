/*
 * Holds a single string, form, and carries it through an Android Parcel: writeToParcel writes that
 * one string, the protected constructor reads it back, and CREATOR lets the framework rebuild
 * single objects and arrays.
 */
package com.android.dongqiudi.library.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RetAliPay implements Parcelable {

    public String form;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.form);
    }

    public RetAliPay() {
    }

    protected RetAliPay(Parcel in) {
        this.form = in.readString();
    }

    public static final Creator<RetAliPay> CREATOR = new Creator<RetAliPay>() {
        @Override
        public RetAliPay createFromParcel(Parcel source) {
            return new RetAliPay(source);
        }

        @Override
        public RetAliPay[] newArray(int size) {
            return new RetAliPay[size];
        }
    };
}
