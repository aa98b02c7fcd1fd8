/*
 * Holds a user's video profile (access token, nickname, avatar, gender and a verify flag) and
 * makes it parcelable. The four strings and then the int are written in a fixed order that the
 * Parcel constructor reads back one for one.
 */
package com.ralvador.sport.match.list.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {
    public String video_access_token;

    public String video_nick_name;
    public String video_avatar;
    public String gender;
    /**
     * Kept as an int rather than a boolean, and written with writeInt, so the reader must use
     * readInt in the same position.
     */
    public int is_verify;

    public UserInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.video_access_token);
        dest.writeString(this.video_nick_name);
        dest.writeString(this.video_avatar);
        dest.writeString(this.gender);
        dest.writeInt(this.is_verify);
    }

    /**
     * The reads must follow writeToParcel's order exactly. Swapping two string fields would not
     * fail, but their values would silently trade places.
     */
    protected UserInfo(Parcel in) {
        this.video_access_token = in.readString();
        this.video_nick_name = in.readString();
        this.video_avatar = in.readString();
        this.gender = in.readString();
        this.is_verify = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
