/*
 * Holds one ward entry as three strings: ward server id, owning NagarPalikaID and ward label. It
 * is parcelable, writing and reading the fields in the same order. The ward id is exposed as
 * getWardNumberServerId and setWardNumberServerId, not under its field name.
 */
package com.dordato.cfa.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class WardNumberVo implements Parcelable {
	private String 						WardID;
	private String  					NagarPalikaID;
	private String 						Ward;
	
	public static final Parcelable.Creator<WardNumberVo> CREATOR = new WardNumberVoCreator();

	public WardNumberVo() {

	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Reads WardID, NagarPalikaID, Ward in the order writeToParcel writes them.
	 */
	public WardNumberVo(Parcel in) {
		WardID = in.readString();
		NagarPalikaID = in.readString();
		Ward = in.readString();
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(WardID);
		dest.writeString(NagarPalikaID);
		dest.writeString(Ward);
	}
	
	/**
	 * @return the WardID
	 */
	public String getWardNumberServerId() {
		return WardID;
	}

	/**
	 * @param wardId
	 *            the WardID to set
	 */
	public void setWardNumberServerId(String wardId) {
		this.WardID = wardId;
	}

	public String getNagarPalikaID() {
		return NagarPalikaID;
	}

	public void setNagarPalikaID(String NagarPalikaID) {
		this.NagarPalikaID = NagarPalikaID;
	}

	public String getWard() {
		return Ward;
	}

	public void setWard(String Ward) {
		this.Ward = Ward;
	}

	
}
