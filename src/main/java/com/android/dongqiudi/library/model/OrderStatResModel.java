/*
 * Wraps a status response of message, code and a nested OrderStatDataModel that holds one integer
 * status, and copies it through a Parcel. Here message is written before code. The nested model is
 * written with writeParcelable and read back with its own class loader, so both classes must keep
 * their CREATOR fields for the round trip to work.
 */
package com.android.dongqiudi.library.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderStatResModel implements Parcelable {

    /**
     * message :
     * code : 200
     * data : {"status":2}
     */

    public String message;
    public int code;
    public OrderStatDataModel data;

    @Override
    public int describeContents() {
        return 0;
    }

    public OrderStatResModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is message, then code, then data, and the Parcel constructor mirrors it.
        dest.writeString(this.message);
        dest.writeInt(this.code);
        dest.writeParcelable(this.data, flags);
    }

    protected OrderStatResModel(Parcel in) {
        this.message = in.readString();
        this.code = in.readInt();
        this.data = in.readParcelable(OrderStatDataModel.class.getClassLoader());
    }

    public static final Creator<OrderStatResModel> CREATOR = new Creator<OrderStatResModel>() {
        @Override
        public OrderStatResModel createFromParcel(Parcel source) {
            return new OrderStatResModel(source);
        }

        @Override
        public OrderStatResModel[] newArray(int size) {
            return new OrderStatResModel[size];
        }
    };

    /**
     * Nested status holder that implements Parcelable itself, so the outer class can nest it.
     * status stays 0 when built with the no-argument constructor.
     */
    public static class OrderStatDataModel implements Parcelable {
        /**
         * status : 2
         */

        public int status;


        @Override
        public int describeContents() {
            return 0;
        }

        public OrderStatDataModel() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.status);
        }

        /**
         * Reads the single int that writeToParcel wrote.
         */
        protected OrderStatDataModel(Parcel in) {
            this.status = in.readInt();
        }

        public static final Creator<OrderStatDataModel> CREATOR = new Creator<OrderStatDataModel>() {
            @Override
            public OrderStatDataModel createFromParcel(Parcel source) {
                return new OrderStatDataModel(source);
            }

            @Override
            public OrderStatDataModel[] newArray(int size) {
                return new OrderStatDataModel[size];
            }
        };
    }
}
