/*
 * Holds payment parameters such as appid, prepayid and sign, filled from JSON by fastjson and
 * carried between Android components as a Parcel. The getters and setters read and write the same
 * public fields directly. writeToParcel and the protected constructor handle nine strings in one
 * fixed order, which CREATOR depends on.
 */
package com.android.dongqiudi.library.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class WXPayModel implements Parcelable {
  public String appid;
  public String noncestr;
  /**
   * The JSON key is "package", a reserved word in Java, so this annotation maps it to a field with
   * a legal name.
   */
  @JSONField(name = "package")
  public String weixin_package;
  public String partnerid;
  public String prepayid;
  public String timestamp;
  public String sign;
  public String extData;
  public String mweb_url;

  public String getAppid() {
    return appid;
  }

  public String getExtData() {
    return extData;
  }

  public String getNoncestr() {
    return noncestr;
  }

  public String getPartnerid() {
    return partnerid;
  }

  public String getPrepayid() {
    return prepayid;
  }

  public String getSign() {
    return sign;
  }

  public String getTimestamp() {
    return timestamp;
  }

  public String getWeixin_package() {
    return weixin_package;
  }

  public void setAppid(String appid) {
    this.appid = appid;
  }

  public void setExtData(String extData) {
    this.extData = extData;
  }

  public void setNoncestr(String noncestr) {
    this.noncestr = noncestr;
  }

  public void setPartnerid(String partnerid) {
    this.partnerid = partnerid;
  }

  public void setPrepayid(String prepayid) {
    this.prepayid = prepayid;
  }

  public void setSign(String sign) {
    this.sign = sign;
  }

  public void setTimestamp(String timestamp) {
    this.timestamp = timestamp;
  }

  public void setWeixin_package(String weixin_package) {
    this.weixin_package = weixin_package;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * The order here, appid through mweb_url, must match the reads in the Parcel constructor; adding
   * a field on one side only would shift every later value.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.appid);
    dest.writeString(this.noncestr);
    dest.writeString(this.weixin_package);
    dest.writeString(this.partnerid);
    dest.writeString(this.prepayid);
    dest.writeString(this.timestamp);
    dest.writeString(this.sign);
    dest.writeString(this.extData);
    dest.writeString(this.mweb_url);
  }

  //CHECKSTYLE:OFF
  public WXPayModel() {
  }

  /**
   * Reads the nine strings back in writeToParcel's order; a null written there comes back as null.
   */
  protected WXPayModel(Parcel in) {
    this.appid = in.readString();
    this.noncestr = in.readString();
    this.weixin_package = in.readString();
    this.partnerid = in.readString();
    this.prepayid = in.readString();
    this.timestamp = in.readString();
    this.sign = in.readString();
    this.extData = in.readString();
    this.mweb_url = in.readString();
  }
  //CHECKSTYLE:ON

  public static final Parcelable.Creator<WXPayModel> CREATOR =
      new Parcelable.Creator<WXPayModel>() {
        // CREATOR is what the framework looks up to rebuild the object; createFromParcel simply
        // delegates to the protected constructor.
        @Override public WXPayModel createFromParcel(Parcel source) {
          return new WXPayModel(source);
        }

        @Override public WXPayModel[] newArray(int size) {
          return new WXPayModel[size];
        }
      };
}
