/*
 * Holds an integer status code and a message and copies both through an Android Parcel.
 * QuickLoginModel extends it.
 */
package com.android.dongqiudi.library.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseDataModel implements Parcelable {

    /**
     * code : 200
     * message :
     */

    public int code;
    public String message;

    public BaseDataModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.message);
    }

    /**
     * Reads code before message, matching writeToParcel. Swapping either side would put the string
     * where the int is expected.
     */
    protected BaseDataModel(Parcel in) {
        this.code = in.readInt();
        this.message = in.readString();
    }

    public static final Creator<BaseDataModel> CREATOR = new Creator<BaseDataModel>() {
        @Override
        public BaseDataModel createFromParcel(Parcel source) {
            return new BaseDataModel(source);
        }

        @Override
        public BaseDataModel[] newArray(int size) {
            return new BaseDataModel[size];
        }
    };
}
