/*
 * Holds one match's details as strings: the match name, place, day and time, and the icon, name
 * and id of the home and away teams. It is Parcelable so it can pass between Android components.
 * writeToParcel and the Parcel constructor handle the same ten fields in the same order. Reading
 * depends only on that order, so a new field must be added at the same place in both.
 */
package com.ralvador.sport.match.create.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchEntity implements Parcelable {
    public String gameName;
    public String place;
    public String day;
    public String time;
    public String homeIcon;
    public String awayIcon;
    public String homeName;
    public String awayName;
    public String homeId;
    public String awayId;

    /**
     * Android uses CREATOR to rebuild instances from a Parcel through the protected constructor.
     */
    public static final Creator<MatchEntity> CREATOR = new Creator<MatchEntity>() {
        @Override
        public MatchEntity createFromParcel(Parcel in){
            return new MatchEntity(in);
        }
        @Override
        public MatchEntity[] newArray(int size){
            return new MatchEntity[size];
        }
    };
    @Override
    public void writeToParcel(Parcel dest, int flags){
        dest.writeString(this.gameName);
        dest.writeString(this.place);
        dest.writeString(this.day);
        dest.writeString(this.time);
        dest.writeString(this.homeIcon);
        dest.writeString(this.awayIcon);
        dest.writeString(this.homeName);
        dest.writeString(this.awayName);
        dest.writeString(this.homeId);
        dest.writeString(this.awayId);
    }

    /**
     * Leaves every field null, and a null field is parcelled as null and read back as null.
     */
    public MatchEntity(){

    }

    @Override
    public int describeContents(){
        // Returns 0 because only strings are written and no file descriptors are involved.
        return 0;
    }
    protected MatchEntity(Parcel in){
        this.gameName = in.readString();
        this.place = in.readString();
        this.day = in.readString();
        this.time = in.readString();
        this.homeIcon = in.readString();
        this.awayIcon = in.readString();
        this.homeName = in.readString();
        this.awayName = in.readString();
        this.homeId = in.readString();
        this.awayId = in.readString();
    }
}
