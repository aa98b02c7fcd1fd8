/*
 * Holds an access token with its lifetime, refresh token, openid and scope, and passes them
 * through an Android Parcel. writeToParcel and the protected constructor cover the five fields in
 * the same order, and toString prints all of them.
 */
package com.android.dongqiudi.library.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 微信获取登录的实体类accessToken
 *
 */
public class WeChatAccessTokenEntity implements Parcelable {
    public String access_token;
    public int expires_in;
    public String refresh_token;
    public String openid;
    public String scope;

    @Override
    public String toString() {
        // Strings are wrapped in single quotes while expires_in is printed bare, e.g.
        // expires_in=7200; a null string shows as 'null'.
        return "WeiChatAccessTokenEntity{" +
                "access_token='" + access_token + '\'' +
                ", expires_in=" + expires_in +
                ", refresh_token='" + refresh_token + '\'' +
                ", openid='" + openid + '\'' +
                ", scope='" + scope + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.access_token);
        // expires_in is the one int, written second; the constructor must call readInt at that
        // same position.
        dest.writeInt(this.expires_in);
        dest.writeString(this.refresh_token);
        dest.writeString(this.openid);
        dest.writeString(this.scope);
    }

    /**
     * Empty constructor for callers that fill the fields themselves.
     */
    public WeChatAccessTokenEntity() {
    }

    protected WeChatAccessTokenEntity(Parcel in) {
        this.access_token = in.readString();
        this.expires_in = in.readInt();
        this.refresh_token = in.readString();
        this.openid = in.readString();
        this.scope = in.readString();
    }

    public static final Creator<WeChatAccessTokenEntity> CREATOR = new Creator<WeChatAccessTokenEntity>() {
        @Override
        public WeChatAccessTokenEntity createFromParcel(Parcel source) {
            return new WeChatAccessTokenEntity(source);
        }

        @Override
        public WeChatAccessTokenEntity[] newArray(int size) {
            return new WeChatAccessTokenEntity[size];
        }
    };
}
