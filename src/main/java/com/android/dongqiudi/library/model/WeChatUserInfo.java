/*
 * Holds a WeChat user's openid, nickname, sex, avatar URL and unionid plus errcode and errmsg, and
 * passes them through an Android Parcel in one fixed order that writeToParcel and the protected
 * constructor share.
 */
package com.android.dongqiudi.library.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 微信用户的信息
 *
 */
public class WeChatUserInfo implements Parcelable{
    public String errcode;
    public String errmsg;
    public String openid;
    public String nickname;
    public int sex;
    public String headimgurl;
    public String unionid;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.errcode);
        dest.writeString(this.errmsg);
        dest.writeString(this.openid);
        dest.writeString(this.nickname);
        // sex is the only int, fifth in the stream; reading it at any other position would shift
        // all later strings.
        dest.writeInt(this.sex);
        dest.writeString(this.headimgurl);
        dest.writeString(this.unionid);
    }

    public WeChatUserInfo() {
    }

    protected WeChatUserInfo(Parcel in) {
        // errcode and errmsg are read first, mirroring their place in writeToParcel.
        this.errcode = in.readString();
        this.errmsg = in.readString();
        this.openid = in.readString();
        this.nickname = in.readString();
        this.sex = in.readInt();
        this.headimgurl = in.readString();
        this.unionid = in.readString();
    }

    /**
     * CREATOR delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<WeChatUserInfo> CREATOR = new Parcelable.Creator<WeChatUserInfo>() {
        @Override
        public WeChatUserInfo createFromParcel(Parcel source) {
            return new WeChatUserInfo(source);
        }

        @Override
        public WeChatUserInfo[] newArray(int size) {
            return new WeChatUserInfo[size];
        }
    };
}
