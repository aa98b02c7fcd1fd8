/*
 * Carries the two strings of an order status request, app_id and order_no, with getters and
 * setters. Both are copied through a Parcel in that order.
 */
package com.android.dongqiudi.library.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderStatReqModel implements Parcelable {

    public String app_id;
    public String order_no;

    public String getApp_id() {
        return app_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.app_id);
        dest.writeString(this.order_no);
    }

    /**
     * Reads app_id, then order_no. Both are strings, so reversing either side would swap their
     * values without raising any error.
     */
    protected OrderStatReqModel(Parcel in) {
        this.app_id = in.readString();
        this.order_no = in.readString();
    }

    public OrderStatReqModel() {
    }

    public static final Creator<OrderStatReqModel> CREATOR = new Creator<OrderStatReqModel>() {
        @Override
        public OrderStatReqModel createFromParcel(Parcel source) {
            return new OrderStatReqModel(source);
        }

        @Override
        public OrderStatReqModel[] newArray(int size) {
            return new OrderStatReqModel[size];
        }
    };
}
