/*
 * Holds one NagarPalikaVo entry with a local int id, a server id and a name, and makes it
 * parcelable. The id, then the server id, then the name are written and read back in matching
 * order. CREATOR delegates to the Parcel constructor.
 */
package com.dordato.cfa.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class NagarPalikaVo implements Parcelable {
	private int 						nagarPalikaId;
	private String  					nagarPalikaServerId;
	private String 						nagarPalikaName;
	
	/**
	 * Found by Android under this exact name during unmarshalling.
	 */
	public static final Parcelable.Creator<NagarPalikaVo> CREATOR = new NagarPalikaVoCreator();

	public NagarPalikaVo() {

	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Must read in the same order that writeToParcel writes.
	 */
	public NagarPalikaVo(Parcel in) {
		nagarPalikaId = in.readInt();
		nagarPalikaServerId = in.readString();
		nagarPalikaName = in.readString();
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(nagarPalikaId);
		dest.writeString(nagarPalikaServerId);
		dest.writeString(nagarPalikaName);
	}
	
	public int getNagarPalikaId() {
		return nagarPalikaId;
	}

	public void setNagarPalikaId(int nagarPalikaId) {
		this.nagarPalikaId = nagarPalikaId;
	}

	/**
	 * @return the nagarPalikaServerId
	 */
	public String getNagarPalikaServerId() {
		return nagarPalikaServerId;
	}

	/**
	 * @param nagarPalikaServerId the nagarPalikaServerId to set
	 */
	public void setNagarPalikaServerId(String nagarPalikaServerId) {
		this.nagarPalikaServerId = nagarPalikaServerId;
	}

	public String getNagarPalikaName() {
		return nagarPalikaName;
	}

	public void setNagarPalikaName(String nagarPalikaName) {
		this.nagarPalikaName = nagarPalikaName;
	}

	
}
