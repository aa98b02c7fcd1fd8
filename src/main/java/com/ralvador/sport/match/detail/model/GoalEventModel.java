/*
 * Holds one match event, made up of a team id, a name, a minute string and the player involved. It
 * parcels these fields in the same order on write and on read.
 */
package com.ralvador.sport.match.detail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GoalEventModel implements Parcelable
{
    public int team_id;
    public String name;
    public String minute;
    public PlayerModel person;

    public GoalEventModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.team_id);
        dest.writeString(this.name);
        dest.writeString(this.minute);
        // The player is written with its class name, so a null person survives the round trip as
        // null.
        dest.writeParcelable(this.person, flags);
    }

    protected GoalEventModel(Parcel in) {
        this.team_id = in.readInt();
        this.name = in.readString();
        this.minute = in.readString();
        this.person = in.readParcelable(PlayerModel.class.getClassLoader());
    }

    /**
     * DetailResponse rebuilds its event list through this CREATOR, so it must stay public and
     * static.
     */
    public static final Parcelable.Creator<GoalEventModel> CREATOR = new Parcelable.Creator<GoalEventModel>() {
        @Override
        public GoalEventModel createFromParcel(Parcel source) {
            return new GoalEventModel(source);
        }

        @Override
        public GoalEventModel[] newArray(int size) {
            return new GoalEventModel[size];
        }
    };
}
