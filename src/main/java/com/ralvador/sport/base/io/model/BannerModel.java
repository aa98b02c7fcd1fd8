/*
 * Holds a banner's url, scheme and imgUrl strings and copies them through an Android Parcel.
 * writeToParcel writes them in that order and the Parcel constructor reads them back in the same
 * order, so a new field must go at the same spot on both sides.
 */
package com.ralvador.sport.base.io.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerModel implements Parcelable {
    public BannerModel() {
    }

    /**
     * Used by Parcel readers, including GlobalResponse's typed banner list, to rebuild instances.
     */
    public static final Creator<BannerModel> CREATOR = new Creator<BannerModel>() {
        @Override
        public BannerModel createFromParcel(Parcel source) {
            return new BannerModel(source);
        }

        @Override
        public BannerModel[] newArray(int size) {
            return new BannerModel[size];
        }
    };

    public String url;
    public String scheme;
    public String imgUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.scheme);
        dest.writeString(this.imgUrl);
    }

    protected BannerModel(Parcel in) {
        this.url = in.readString();
        this.scheme = in.readString();
        this.imgUrl = in.readString();
    }
}
