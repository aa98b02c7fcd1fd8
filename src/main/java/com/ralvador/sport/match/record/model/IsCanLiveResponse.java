/*
 * Carries a boolean flag, a count and a match id through Parcels. The Parcel constructor reads the
 * three fields in the order writeToParcel writes them.
 */
package com.ralvador.sport.match.record.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IsCanLiveResponse implements Parcelable {
    public boolean is_used;
    public int left_count;
    public String matchId;

    public IsCanLiveResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no boolean slot here, so the flag goes out as a single byte, 1 or 0. On
        // reading, any nonzero byte becomes true.
        dest.writeByte(this.is_used ? (byte) 1 : (byte) 0);
        dest.writeInt(this.left_count);
        dest.writeString(this.matchId);
    }

    protected IsCanLiveResponse(Parcel in) {
        this.is_used = in.readByte() != 0;
        this.left_count = in.readInt();
        this.matchId = in.readString();
    }

    public static final Parcelable.Creator<IsCanLiveResponse> CREATOR = new Parcelable.Creator<IsCanLiveResponse>() {
        @Override
        public IsCanLiveResponse createFromParcel(Parcel source) {
            return new IsCanLiveResponse(source);
        }

        @Override
        public IsCanLiveResponse[] newArray(int size) {
            return new IsCanLiveResponse[size];
        }
    };
}
