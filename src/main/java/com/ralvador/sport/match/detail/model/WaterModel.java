/*
 * Holds a url with an isSelected flag, and parcels the flag first, as byte 1 or 0, then the url.
 */
package com.ralvador.sport.match.detail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WaterModel implements Parcelable
{

    public boolean isSelected;
    public String url;

    /**
     * Leaves isSelected false and url null.
     */
    public WaterModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.url);
    }

    protected WaterModel(Parcel in) {
        // Reads the flag before the url, mirroring writeToParcel; any non-zero byte gives true.
        this.isSelected = in.readByte() != 0;
        this.url = in.readString();
    }

    public static final Parcelable.Creator<WaterModel> CREATOR = new Parcelable.Creator<WaterModel>() {
        @Override
        public WaterModel createFromParcel(Parcel source) {
            return new WaterModel(source);
        }

        @Override
        public WaterModel[] newArray(int size) {
            return new WaterModel[size];
        }
    };
}
