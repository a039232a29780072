/*
 * Holds one complaint-category entry: local int id, server id and display name. It can be passed
 * between Android components as a Parcel. writeToParcel writes the id, then the server id, then
 * the name, and the Parcel constructor reads them back in that same order. CREATOR routes
 * unmarshalling to that constructor.
 */
package com.dordato.cfa.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class ComplainRelatedToVo implements Parcelable {
	private int 						complainRelatedToId;
	private String  					complainRelatedToServerId;
	private String 						complainRelatedToName;
	
	/**
	 * Android looks up this exact public static field name when recreating instances from a
	 * Parcel.
	 */
	public static final Parcelable.Creator<ComplainRelatedToVo> CREATOR = new ComplainRelatedToVoCreator();

	public ComplainRelatedToVo() {

	}
	
	@Override
	public int describeContents() {
		// No file descriptors are stored, so no special content flags are reported.
		return 0;
	}

	/**
	 * Read order must match writeToParcel exactly; a mismatch would shift values into the wrong
	 * fields.
	 */
	public ComplainRelatedToVo(Parcel in) {
		complainRelatedToId = in.readInt();
		complainRelatedToServerId = in.readString();
		complainRelatedToName = in.readString();
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(complainRelatedToId);
		dest.writeString(complainRelatedToServerId);
		dest.writeString(complainRelatedToName);
	}
	
	public int getComplainRelatedToId() {
		return complainRelatedToId;
	}

	public void setComplainRelatedToId(int complainRelatedToId) {
		this.complainRelatedToId = complainRelatedToId;
	}

	/**
	 * @return the complainRelatedToServerId
	 */
	public String getComplainRelatedToServerId() {
		return complainRelatedToServerId;
	}

	/**
	 * @param complainRelatedToServerId the complainRelatedToServerId to set
	 */
	public void setComplainRelatedToServerId(String complainRelatedToServerId) {
		this.complainRelatedToServerId = complainRelatedToServerId;
	}

	public String getComplainRelatedToName() {
		return complainRelatedToName;
	}

	public void setComplainRelatedToName(String complainRelatedToName) {
		this.complainRelatedToName = complainRelatedToName;
	}

	
}
