/*
 * Wraps a response made of a code, a message and an optional nested InitModel that holds one
 * scheme string, and copies it through a Parcel. InitModel does not implement Parcelable.
 * writeToParcel therefore flattens it into a presence byte followed by its scheme, and the Parcel
 * constructor rebuilds it from those values.
 */
package com.android.dongqiudi.library.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InitResModel implements Parcelable {

    /**
     * code : 200
     * data : {"scheme":"00a6"}
     * message :
     */

    public int code;
    public InitModel data;
    public String message;

    public InitResModel() {
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(InitModel data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.message);
        // The presence byte lets a null data survive the round trip: 0 means nothing follows, and
        // 1 means the scheme string comes next.
        dest.writeByte(this.data != null ? (byte) 1 : (byte) 0);
        if (this.data != null) {
            dest.writeString(this.data.scheme);
        }
    }

    /**
     * Reads code, then message, then data, the same order writeToParcel uses.
     */
    protected InitResModel(Parcel in) {
        this.code = in.readInt();
        this.message = in.readString();
        // A new InitModel is created and its scheme read only when the presence byte is nonzero.
        // Otherwise data stays null and no further value is consumed.
        if (in.readByte() != 0) {
            this.data = new InitModel();
            this.data.scheme = in.readString();
        }
    }

    public static final Creator<InitResModel> CREATOR = new Creator<InitResModel>() {
        @Override
        public InitResModel createFromParcel(Parcel source) {
            return new InitResModel(source);
        }

        @Override
        public InitResModel[] newArray(int size) {
            return new InitResModel[size];
        }
    };

    /**
     * Plain holder with no Parcel support of its own. Its scheme reaches a Parcel only through the
     * outer class.
     */
    public static class InitModel {
        /**
         * scheme : 00a6
         */

        public String scheme;
    }
}
