/*
 * Bundles eleven app settings (keys, name, icon path, applicationId, a debug flag and the appIdQQ,
 * appIdWx and wx values) and copies them through a Parcel. Callers must use the eleven-argument
 * constructor because the no-argument one is private. The Parcel constructor rebuilds an instance
 * by reading the fields in the exact order that writeToParcel emits them.
 */
package com.android.dongqiudi.library.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InitReqModel implements Parcelable {

    /**
     * Private, so code outside this class cannot create an instance with every field left null.
     * Callers must use the full constructor or CREATOR.
     */
    private InitReqModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is five strings, then the debug byte, then five more strings. The Parcel
        // constructor reads in this same sequence.
        dest.writeString(this.appKey);
        dest.writeString(this.appSecret);
        dest.writeString(this.appName);
        dest.writeString(this.appIconPath);
        dest.writeString(this.applicationId);
        dest.writeByte(this.debug ? (byte) 1 : (byte) 0);
        dest.writeString(this.appIdQQ);
        dest.writeString(this.appIdWx);
        dest.writeString(this.wxSecret);
        dest.writeString(this.wxScope);
        dest.writeString(this.wxState);
    }

    public String appKey;
    public String appSecret;
    public String appName;
    public String appIconPath;
    public String applicationId;       //app包名
    public boolean debug;
    public String appIdQQ;
    public String appIdWx;
    public String wxSecret;
    public String wxScope;
    public String wxState;


    /**
     * Assigns each argument to the field of the same name. applicationId is assigned last but
     * holds the fifth argument, so callers must follow the parameter order, not the assignment
     * order.
     */
    public InitReqModel(String appKey, String appSecret, String appName, String appIconPath, String applicationId, boolean debug, String appIdQQ, String appIdWx, String wxSecret, String wxScope, String wxState) {
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.appName = appName;
        this.appIconPath = appIconPath;
        this.debug = debug;
        this.appIdQQ = appIdQQ;
        this.appIdWx = appIdWx;
        this.wxSecret = wxSecret;
        this.wxScope = wxScope;
        this.wxState = wxState;
        this.applicationId = applicationId;
    }

    protected InitReqModel(Parcel in) {
        this.appKey = in.readString();
        this.appSecret = in.readString();
        this.appName = in.readString();
        this.appIconPath = in.readString();
        this.applicationId = in.readString();
        // The debug byte sits between applicationId and appIdQQ. Moving it on only one side would
        // shift every later string by one place.
        this.debug = in.readByte() != 0;
        this.appIdQQ = in.readString();
        this.appIdWx = in.readString();
        this.wxSecret = in.readString();
        this.wxScope = in.readString();
        this.wxState = in.readString();
    }

    public static final Creator<InitReqModel> CREATOR = new Creator<InitReqModel>() {
        @Override
        public InitReqModel createFromParcel(Parcel source) {
            return new InitReqModel(source);
        }

        @Override
        public InitReqModel[] newArray(int size) {
            return new InitReqModel[size];
        }
    };
}
