/*
 * Describes an upgrade offer (title, description, integer version, download url, button text,
 * update flag and a display version string) and copies it through a Parcel. writeToParcel and the
 * Parcel constructor walk the seven fields in one fixed order, mixing strings, an int and a byte.
 * A change on one side must be mirrored on the other, or every later read shifts.
 */
package com.ralvador.sport.base.io.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UpgradeResponse implements Parcelable {
    public UpgradeResponse() {
    }

    public static final Creator<UpgradeResponse> CREATOR = new Creator<UpgradeResponse>() {
        @Override
        public UpgradeResponse createFromParcel(Parcel source) {
            return new UpgradeResponse(source);
        }

        @Override
        public UpgradeResponse[] newArray(int size) {
            return new UpgradeResponse[size];
        }
    };

    public String title;
    public String desc;
    public int version;
    public String url;
    public String button;
    public boolean update;
    public String version_display;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeInt(this.version);
        dest.writeString(this.url);
        dest.writeString(this.button);
        // The update flag is stored as byte 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte(this.update ? (byte) 1 : (byte) 0);
        dest.writeString(this.version_display);
    }

    protected UpgradeResponse(Parcel in) {
        this.title = in.readString();
        this.desc = in.readString();
        this.version = in.readInt();
        this.url = in.readString();
        this.button = in.readString();
        this.update = in.readByte() != 0;
        this.version_display = in.readString();
    }

}
