/*
 * Carries a banner list, a qq string, a splash URL and an identify flag, and flattens them into a
 * Parcel. The write and read sides must keep the same field order. The banner list travels as a
 * typed list, which is rebuilt through BannerModel.CREATOR.
 */
package com.ralvador.sport.base.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GlobalResponse implements Parcelable {
    public GlobalResponse() {
    }

    public static final Creator<GlobalResponse> CREATOR = new Creator<GlobalResponse>() {
        @Override
        public GlobalResponse createFromParcel(Parcel source) {
            return new GlobalResponse(source);
        }

        @Override
        public GlobalResponse[] newArray(int size) {
            return new GlobalResponse[size];
        }
    };

    public List<BannerModel> banner;
    public String qq;
    public String splashUrl;
    public boolean isNeedIdentify;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.banner);
        dest.writeString(this.qq);
        dest.writeString(this.splashUrl);
        // The flag goes out as byte 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte(this.isNeedIdentify ? (byte) 1 : (byte) 0);
    }

    protected GlobalResponse(Parcel in) {
        this.banner = in.createTypedArrayList(BannerModel.CREATOR);
        this.qq = in.readString();
        this.splashUrl = in.readString();
        this.isNeedIdentify = in.readByte() != 0;
    }
}
