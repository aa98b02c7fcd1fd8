/*
 * Carries an order request of six strings (app_id, price, order_no, pay_type, extra and pid) and
 * copies them through a Parcel. Getters and setters exist for every field except pid. pid is
 * declared after the constructors, but it is written and read last, so its place in the Parcel
 * does not depend on where it sits in the class.
 */
package com.android.dongqiudi.library.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderInfoReqModel implements Parcelable {

    /**
     * price is stored as a String, so this class does no numeric parsing or range checking.
     */
    public String app_id;
    public String price;
    public String order_no;
    public String pay_type;
    public String extra;

    public String getApp_id() {
        return app_id;
    }

    public String getExtra() {
        return extra;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getPrice() {
        return price;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setPrice(String price) {
        this.price = price;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.app_id);
        dest.writeString(this.price);
        dest.writeString(this.order_no);
        dest.writeString(this.pay_type);
        dest.writeString(this.extra);
        // pid goes last, and the Parcel constructor also reads it last, right after extra.
        dest.writeString(this.pid);
    }

    protected OrderInfoReqModel(Parcel in) {
        this.app_id = in.readString();
        this.price = in.readString();
        this.order_no = in.readString();
        this.pay_type = in.readString();
        this.extra = in.readString();
        this.pid = in.readString();
    }

    public static final Creator<OrderInfoReqModel> CREATOR = new Creator<OrderInfoReqModel>() {
        @Override
        public OrderInfoReqModel createFromParcel(Parcel source) {
            return new OrderInfoReqModel(source);
        }

        @Override
        public OrderInfoReqModel[] newArray(int size) {
            return new OrderInfoReqModel[size];
        }
    };

    /**
     * Leaves every field null until the setters or the public fields fill them.
     */
    public OrderInfoReqModel() {
    }

    /**
     * pid : 1235
     */
    public String pid;

}
