/*
 * Holds a user's token, nickname, avatar, gender and verification value and moves them through
 * Parcels. The Parcel constructor reads the five fields in the order writeToParcel writes them.
 */
package com.ralvador.sport.match.record.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoModel implements Parcelable {
    public String video_access_token;
    public String video_nick_name;
    public String video_avatar;
    public String gender;
    public int is_verify;

    public UserInfoModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString and readString keep a null string as null, so unset fields survive the round
        // trip.
        dest.writeString(this.video_access_token);
        dest.writeString(this.video_nick_name);
        dest.writeString(this.video_avatar);
        dest.writeString(this.gender);
        // is_verify travels as a plain int, so any value the sender set, not only 0 or 1, comes
        // back unchanged.
        dest.writeInt(this.is_verify);
    }

    protected UserInfoModel(Parcel in) {
        this.video_access_token = in.readString();
        this.video_nick_name = in.readString();
        this.video_avatar = in.readString();
        this.gender = in.readString();
        this.is_verify = in.readInt();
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
