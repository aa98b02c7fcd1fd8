/*
 * Carries a payment request of seven strings (appkey, price, order_no, pay_type, extra,
 * commodity_name and pid) and copies them through a Parcel in declaration order.
 */
package com.android.dongqiudi.library.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PayReqModel implements Parcelable {

    public String appkey;
    public String price;
    public String order_no;
    public String pay_type;
    public String extra;
    public String commodity_name;
    public String pid;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All seven values are strings, so reordering only one side would not fail. It would
        // instead put each value into the wrong field.
        dest.writeString(this.appkey);
        dest.writeString(this.price);
        dest.writeString(this.order_no);
        dest.writeString(this.pay_type);
        dest.writeString(this.extra);
        dest.writeString(this.commodity_name);
        dest.writeString(this.pid);
    }

    /**
     * Leaves all fields null. Callers set the public fields directly because there are no setters.
     */
    public PayReqModel() {
    }

    protected PayReqModel(Parcel in) {
        this.appkey = in.readString();
        this.price = in.readString();
        this.order_no = in.readString();
        this.pay_type = in.readString();
        this.extra = in.readString();
        this.commodity_name = in.readString();
        this.pid = in.readString();
    }

    public static final Creator<PayReqModel> CREATOR = new Creator<PayReqModel>() {
        @Override
        public PayReqModel createFromParcel(Parcel source) {
            return new PayReqModel(source);
        }

        @Override
        public PayReqModel[] newArray(int size) {
            return new PayReqModel[size];
        }
    };
}
