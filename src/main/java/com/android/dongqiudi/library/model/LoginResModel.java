/*
 * Holds a login result of four strings (access_token, name, open_id and avatar) and copies them
 * through a Parcel. Getters and setters exist for all of them except access_token.
 */
package com.android.dongqiudi.library.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginResModel implements Parcelable {

    public String access_token;
    public String name;
    public String open_id;
    public String avatar;

    public LoginResModel() {
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getOpen_id() {
        return open_id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel order is name, open_id, avatar, access_token, which differs from the declaration
        // order. The Parcel constructor reads the same sequence.
        dest.writeString(this.name);
        dest.writeString(this.open_id);
        dest.writeString(this.avatar);
        dest.writeString(this.access_token);
    }

    /**
     * Must read in writeToParcel's order. All four values are strings, so a mismatch would
     * silently put one value into the wrong field.
     */
    protected LoginResModel(Parcel in) {
        this.name = in.readString();
        this.open_id = in.readString();
        this.avatar = in.readString();
        this.access_token = in.readString();
    }

    public static final Creator<LoginResModel> CREATOR = new Creator<LoginResModel>() {
        @Override
        public LoginResModel createFromParcel(Parcel source) {
            return new LoginResModel(source);
        }

        @Override
        public LoginResModel[] newArray(int size) {
            return new LoginResModel[size];
        }
    };
}
