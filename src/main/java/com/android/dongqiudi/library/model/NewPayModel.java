/*
 * Describes a payment with pay_plat, order_no, a nested NewWeixinModel and a ret_alipay string,
 * and copies them through a Parcel. The nested model is written first and read first.
 */
package com.android.dongqiudi.library.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NewPayModel implements Parcelable {

    public int pay_plat;
    public String order_no;
    public NewWeixinModel ret_weixin;
    public String ret_alipay;

    public NewPayModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the nested object's class, so the reader can rebuild it, or
        // return null when null was written.
        dest.writeParcelable(this.ret_weixin, flags);
        dest.writeString(this.ret_alipay);
        dest.writeInt(this.pay_plat);
        dest.writeString(this.order_no);
    }

    protected NewPayModel(Parcel in) {
        // Passing NewWeixinModel's class loader lets readParcelable find its CREATOR. The reads
        // that follow take ret_alipay, pay_plat and order_no in their written order.
        this.ret_weixin = in.readParcelable(NewWeixinModel.class.getClassLoader());
        this.ret_alipay = in.readString();
        this.pay_plat = in.readInt();
        this.order_no = in.readString();
    }

    public static final Creator<NewPayModel> CREATOR = new Creator<NewPayModel>() {
        @Override
        public NewPayModel createFromParcel(Parcel source) {
            return new NewPayModel(source);
        }

        @Override
        public NewPayModel[] newArray(int size) {
            return new NewPayModel[size];
        }
    };
}
