/*
 * Holds the seven string fields of a ret_weixin payment payload and copies them through a Parcel.
 * The JSON key package maps to weixin_package because package is a reserved word in Java.
 */
package com.android.dongqiudi.library.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class NewWeixinModel implements Parcelable {
    public String appid;
    public String noncestr;
    public String prepayid;
    public String partnerid;
    public String sign;
    public String timestamp;
    /**
     * fastjson reads and writes this field under the JSON name package.
     */
    @JSONField(name = "package")
    public String weixin_package;

    @Override
    public int describeContents() {
        return 0;
    }

    public NewWeixinModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel order is appid, noncestr, weixin_package, partnerid, prepayid, timestamp, sign,
        // which differs from the declaration order. The Parcel constructor must follow this order
        // exactly.
        dest.writeString(this.appid);
        dest.writeString(this.noncestr);
        dest.writeString(this.weixin_package);
        dest.writeString(this.partnerid);
        dest.writeString(this.prepayid);
        dest.writeString(this.timestamp);
        dest.writeString(this.sign);
    }

    protected NewWeixinModel(Parcel in) {
        this.appid = in.readString();
        this.noncestr = in.readString();
        this.weixin_package = in.readString();
        this.partnerid = in.readString();
        this.prepayid = in.readString();
        this.timestamp = in.readString();
        this.sign = in.readString();
    }

    public static final Creator<NewWeixinModel> CREATOR = new Creator<NewWeixinModel>() {
        @Override
        public NewWeixinModel createFromParcel(Parcel source) {
            return new NewWeixinModel(source);
        }

        @Override
        public NewWeixinModel[] newArray(int size) {
            return new NewWeixinModel[size];
        }
    };
}
