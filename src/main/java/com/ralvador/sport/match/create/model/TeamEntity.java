/*
 * Holds a team's record: id, name, owner, place, title, type, three timestamp strings and two logo
 * strings. It also carries isSelected, which SelectTeamAdapter uses for single selection. It is
 * Parcelable, and the parcel order (id, owner, type, timestamps, logo, name, flag, place,
 * titleName, showLogo) differs from the declaration order. writeToParcel and the Parcel
 * constructor must keep that same sequence, or fields come back in the wrong places.
 */
package com.ralvador.sport.match.create.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TeamEntity implements Parcelable {
    public String id;
    public String name;
    /**
     * The flag is parcelled too, so a team passed to another component keeps its selected state.
     */
    public boolean isSelected;
    public String place;
    public String owner;
    public String titleName;
    public String type;
    public String created_at;
    public String updated_at;
    public String deleted_at;
    public String logo;
    public String showLogo;

    public static final Creator<TeamEntity> CREATOR = new Creator<TeamEntity>() {
        @Override
        public TeamEntity createFromParcel(Parcel in){
            return new TeamEntity(in);
        }
        @Override
        public TeamEntity[] newArray(int size){
            return new TeamEntity[size];
        }
    };
    @Override
    public void writeToParcel(Parcel dest, int flags){
        dest.writeString(this.id);
        dest.writeString(this.owner);
        dest.writeString(this.type);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.deleted_at);
        dest.writeString(this.logo);
        dest.writeString(this.name);
        // The boolean is written as one byte, 1 for true and 0 for false, and read back as true
        // for any nonzero byte.
        dest.writeByte(isSelected ? (byte)1 : 0);
        dest.writeString(this.place);
        dest.writeString(this.titleName);
        dest.writeString(this.showLogo);
    }

    public TeamEntity(){

    }

    @Override
    public int describeContents(){
        return 0;
    }
    protected TeamEntity(Parcel in){
        this.id = in.readString();
        this.owner = in.readString();
        this.type = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.deleted_at = in.readString();
        this.logo = in.readString();
        this.name = in.readString();
        // The byte must be read at exactly this point, between name and place, to match the write
        // order.
        this.isSelected = in.readByte() != 0;
        this.place = in.readString();
        this.titleName = in.readString();
        this.showLogo = in.readString();
    }
}
