/*
 * Extends BaseDataModel with a nested QuickLoginData payload and copies that payload through a
 * Parcel. The payload holds a game token, open id, avatar and nick name plus two existence flags.
 * The outer class nests QuickLoginData with writeParcelable and rebuilds it with that class's
 * loader, so a null payload reads back as null.
 */
package com.android.dongqiudi.library.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QuickLoginModel extends BaseDataModel implements Parcelable {

    public QuickLoginData data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.data, flags);
    }

    public QuickLoginModel() {
    }

    protected QuickLoginModel(Parcel in) {
        // Passing QuickLoginData's class loader lets readParcelable find its CREATOR.
        this.data = in.readParcelable(QuickLoginData.class.getClassLoader());
    }

    public static final Creator<QuickLoginModel> CREATOR = new Creator<QuickLoginModel>() {
        @Override
        public QuickLoginModel createFromParcel(Parcel source) {
            return new QuickLoginModel(source);
        }

        @Override
        public QuickLoginModel[] newArray(int size) {
            return new QuickLoginModel[size];
        }
    };

    /**
     * Payload of four strings and two booleans. Both booleans are false when it is built with the
     * no-argument constructor.
     */
    public static class QuickLoginData implements Parcelable {
        public String game_access_token;
        public String game_open_id;
        public String game_avatar;
        public String game_nick_name;
        public boolean game_exist;
        /**
         * game_realname_exist : false
         */

        public boolean game_realname_exist;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.game_access_token);
            dest.writeString(this.game_open_id);
            dest.writeString(this.game_avatar);
            dest.writeString(this.game_nick_name);
            // Each boolean travels as one byte, 1 for true and 0 for false, with game_exist
            // written before game_realname_exist.
            dest.writeByte(this.game_exist ? (byte) 1 : (byte) 0);
            dest.writeByte(this.game_realname_exist ? (byte) 1 : (byte) 0);
        }

        protected QuickLoginData(Parcel in) {
            this.game_access_token = in.readString();
            this.game_open_id = in.readString();
            this.game_avatar = in.readString();
            this.game_nick_name = in.readString();
            // Any nonzero byte reads as true. The two flag bytes carry no tag, so they must be
            // read in the order they were written.
            this.game_exist = in.readByte() != 0;
            this.game_realname_exist = in.readByte() != 0;
        }

        public QuickLoginData() {
        }

        public static final Creator<QuickLoginData> CREATOR = new Creator<QuickLoginData>() {
            @Override
            public QuickLoginData createFromParcel(Parcel source) {
                return new QuickLoginData(source);
            }

            @Override
            public QuickLoginData[] newArray(int size) {
                return new QuickLoginData[size];
            }
        };
    }
}
