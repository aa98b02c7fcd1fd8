/*
 * Holds the two teams' ids as strings along with their player lists. It parcels them as two
 * strings followed by two typed lists of PlayerModel.
 */
package com.ralvador.sport.match.detail.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TeamModel implements Parcelable
{
    public String hometeam_id;
    public String awayteam_id;
    public List<PlayerModel> hometeam_id_list;
    public List<PlayerModel> awayteam_id_list;

    public TeamModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.hometeam_id);
        dest.writeString(this.awayteam_id);
        // Lists are written without per-item class names, which is why the reader needs
        // PlayerModel.CREATOR; a null list comes back as null.
        dest.writeTypedList(this.hometeam_id_list);
        dest.writeTypedList(this.awayteam_id_list);
    }

    protected TeamModel(Parcel in) {
        this.hometeam_id = in.readString();
        this.awayteam_id = in.readString();
        // The home list is read before the away list, matching the write order.
        this.hometeam_id_list = in.createTypedArrayList(PlayerModel.CREATOR);
        this.awayteam_id_list = in.createTypedArrayList(PlayerModel.CREATOR);
    }

    public static final Parcelable.Creator<TeamModel> CREATOR = new Parcelable.Creator<TeamModel>() {
        @Override
        public TeamModel createFromParcel(Parcel source) {
            return new TeamModel(source);
        }

        @Override
        public TeamModel[] newArray(int size) {
            return new TeamModel[size];
        }
    };
}
