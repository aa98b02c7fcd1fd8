/*
 * Bundles a match snapshot so it can be passed as a Parcel: int fields and status, team names and
 * logo strings, a list of StartLivingResponse entries, a timestamp, and match and logo strings.
 * writeToParcel and the Parcel constructor walk the fields in the same fixed order. The nested
 * list is written element by element and rebuilt through StartLivingResponse.CREATOR, so that
 * class's parcel layout is embedded inside this one.
 */
package com.ralvador.sport.match.record.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LongConnectModel implements Parcelable {
    public int fs_A;
    public int fs_B;
    public int status;
    public String match_status;
    public String team_B_name;
    public String team_A_name;
    public String team_A_log;
    public String team_B_logo;
    public List<StartLivingResponse> live_status;
    public long timestamp;
    public String match_id;
    public String water_logo;
    public String sponsor_logo;

    public LongConnectModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.fs_A);
        dest.writeInt(this.fs_B);
        dest.writeInt(this.status);
        dest.writeString(this.match_status);
        dest.writeString(this.team_B_name);
        dest.writeString(this.team_A_name);
        dest.writeString(this.team_A_log);
        dest.writeString(this.team_B_logo);
        // writeTypedList records the list length, or a null marker, and then each element through
        // its own writeToParcel. A null live_status therefore comes back as null rather than as an
        // empty list.
        dest.writeTypedList(this.live_status);
        dest.writeLong(this.timestamp);
        dest.writeString(this.match_id);
        dest.writeString(this.water_logo);
        dest.writeString(this.sponsor_logo);
    }

    protected LongConnectModel(Parcel in) {
        this.fs_A = in.readInt();
        this.fs_B = in.readInt();
        this.status = in.readInt();
        this.match_status = in.readString();
        this.team_B_name = in.readString();
        this.team_A_name = in.readString();
        this.team_A_log = in.readString();
        this.team_B_logo = in.readString();
        // This read must sit between team_B_logo and timestamp, matching the write side. Each
        // element is rebuilt with StartLivingResponse.CREATOR.
        this.live_status = in.createTypedArrayList(StartLivingResponse.CREATOR);
        this.timestamp = in.readLong();
        this.match_id = in.readString();
        this.water_logo = in.readString();
        this.sponsor_logo = in.readString();
    }

    public static final Parcelable.Creator<LongConnectModel> CREATOR = new Parcelable.Creator<LongConnectModel>() {
        @Override
        public LongConnectModel createFromParcel(Parcel source) {
            return new LongConnectModel(source);
        }

        @Override
        public LongConnectModel[] newArray(int size) {
            return new LongConnectModel[size];
        }
    };
}
