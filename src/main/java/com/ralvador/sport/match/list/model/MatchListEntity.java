/*
 * Holds one match row from the match list and carries it between Android components inside a
 * Parcel. writeToParcel writes the fields in a fixed order, and the protected Parcel constructor
 * reads them back in exactly that order. CREATOR is the entry point the platform uses to rebuild
 * an instance. The two field lists must be changed together: adding a field to one side only
 * shifts every later read and garbles the rest of the object.
 */
package com.ralvador.sport.match.list.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvador.sport.match.create.model.TeamEntity;

public class MatchListEntity implements Parcelable {

    public String id;
    public String competition;
    public String hometeam_id;
    public String awayteam_id;
    public String home_goal;
    public String away_goal;
    public String place;
    public String type;
    public String start_time;
    public String end_time;
    public int status;
    public String created_at;
    public String updated_at;
    public TeamEntity home;
    public TeamEntity away;
    public int todqd;

    public MatchListEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.competition);
        dest.writeString(this.hometeam_id);
        dest.writeString(this.awayteam_id);
        dest.writeString(this.home_goal);
        dest.writeString(this.away_goal);
        dest.writeString(this.place);
        dest.writeString(this.type);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeInt(this.status);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        // The nested teams go through writeParcelable, which records each team's class name before
        // its data, so a null team is written as a marker and reads back as null.
        dest.writeParcelable(this.home, flags);
        dest.writeParcelable(this.away, flags);
        dest.writeInt(this.todqd);
    }

    protected MatchListEntity(Parcel in) {
        this.id = in.readString();
        this.competition = in.readString();
        this.hometeam_id = in.readString();
        this.awayteam_id = in.readString();
        this.home_goal = in.readString();
        this.away_goal = in.readString();
        this.place = in.readString();
        this.type = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.status = in.readInt();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        // The class loader is needed because readParcelable finds the TeamEntity creator by the
        // class name that writeParcelable stored.
        this.home = in.readParcelable(TeamEntity.class.getClassLoader());
        this.away = in.readParcelable(TeamEntity.class.getClassLoader());
        this.todqd = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The Parcelable contract requires a public static field named CREATOR; the platform looks it
     * up by that name when unparcelling.
     */
    public static final Parcelable.Creator<MatchListEntity> CREATOR = new Parcelable.Creator<MatchListEntity>() {
        @Override
        public MatchListEntity createFromParcel(Parcel source) {
            return new MatchListEntity(source);
        }

        @Override
        public MatchListEntity[] newArray(int size) {
            return new MatchListEntity[size];
        }
    };
}
