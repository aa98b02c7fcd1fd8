/*
 * Holds one player's name, ids, shirt number, status flag, team id, role and position, parcelled
 * in a fixed field order. TeamModel's line-up lists and GoalEventModel's person field are both
 * rebuilt through this type.
 */
package com.ralvador.sport.match.detail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayerModel implements Parcelable
{
    public String name;
    public String id;
    public String shirt_number;
    public String person_id;
    public boolean status;
    public String team_id;
    public String role;
    public String position;

    public PlayerModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeString(this.shirt_number);
        dest.writeString(this.person_id);
        // The status flag sits between two strings in the stream and is written as byte 1 or 0;
        // the reader must consume it at the same point or team_id and every later field shifts.
        dest.writeByte(this.status ? (byte) 1 : (byte) 0);
        dest.writeString(this.team_id);
        dest.writeString(this.role);
        dest.writeString(this.position);
    }

    protected PlayerModel(Parcel in) {
        this.name = in.readString();
        this.id = in.readString();
        this.shirt_number = in.readString();
        this.person_id = in.readString();
        // Any non-zero byte reads as true.
        this.status = in.readByte() != 0;
        this.team_id = in.readString();
        this.role = in.readString();
        this.position = in.readString();
    }

    /**
     * TeamModel passes this CREATOR to createTypedArrayList, so it must stay public and static.
     */
    public static final Parcelable.Creator<PlayerModel> CREATOR = new Parcelable.Creator<PlayerModel>() {
        @Override
        public PlayerModel createFromParcel(Parcel source) {
            return new PlayerModel(source);
        }

        @Override
        public PlayerModel[] newArray(int size) {
            return new PlayerModel[size];
        }
    };
}
