/*
 * Holds the two URL strings returned for an uploaded picture and parcels them. url is written and
 * read before img1_url, and both sides must keep that order.
 */
package com.ralvador.sport.base.io.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadPicResponse implements Parcelable {
    public UploadPicResponse() {
    }

    /**
     * Lets Parcel readers rebuild single instances through the protected Parcel constructor, or
     * allocate empty arrays of a given size.
     */
    public static final Creator<UploadPicResponse> CREATOR = new Creator<UploadPicResponse>() {
        @Override
        public UploadPicResponse createFromParcel(Parcel source) {
            return new UploadPicResponse(source);
        }

        @Override
        public UploadPicResponse[] newArray(int size) {
            return new UploadPicResponse[size];
        }
    };

    public String url;
    public String img1_url;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.img1_url);
    }

    protected UploadPicResponse(Parcel in) {
        this.url = in.readString();
        this.img1_url = in.readString();
    }

}
