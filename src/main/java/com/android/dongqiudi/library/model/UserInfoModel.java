/*
 * Collects a user's profile, platform and token data in public fields and passes it through an
 * Android Parcel. A Parcel stores no field names, so writeToParcel and the protected constructor
 * must visit the fields in exactly the same order, and CREATOR relies on that constructor.
 */
package com.android.dongqiudi.library.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取最终信息的bean
 *
 */
public class UserInfoModel implements Parcelable {
    public String name;                       //昵称
    public String headUrl;                  //头像地址
    public String openId;
    public int platform; //平台
    public String accessToken;
    public int expiresIn;
    public String unionid;
    public String refreshToken;//刷新token
    public boolean game_realname_exist;//游戏内是否实名
    public String phoneNumber;//手机号

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.headUrl);
        dest.writeString(this.openId);
        dest.writeInt(this.platform);
        dest.writeString(this.accessToken);
        dest.writeInt(this.expiresIn);
        dest.writeString(this.unionid);
        dest.writeString(this.refreshToken);
        // phoneNumber goes before game_realname_exist, unlike the declaration order; the
        // constructor reads them in this same order.
        dest.writeString(this.phoneNumber);
        // The boolean travels as one byte, 1 or 0; the constructor treats any nonzero byte as
        // true.
        dest.writeByte(this.game_realname_exist ? (byte) 1 : (byte) 0);
    }


    protected UserInfoModel(Parcel in) {
        this.name = in.readString();
        this.headUrl = in.readString();
        this.openId = in.readString();
        this.platform = in.readInt();
        this.accessToken = in.readString();
        this.expiresIn = in.readInt();
        this.unionid = in.readString();
        this.refreshToken = in.readString();
        this.phoneNumber = in.readString();
        this.game_realname_exist = in.readByte() != 0;
    }

    /**
     * Leaves every field at its default, null, 0 or false, for the caller to fill.
     */
    public UserInfoModel() {

    }

    public static final Parcelable.Creator<UserInfoModel> CREATOR = new Parcelable.Creator<UserInfoModel>() {
        @Override
        public UserInfoModel createFromParcel(Parcel source) {
            return new UserInfoModel(source);
        }

        @Override
        public UserInfoModel[] newArray(int size) {
            return new UserInfoModel[size];
        }
    };
}
