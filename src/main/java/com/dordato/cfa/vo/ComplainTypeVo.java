/*
 * Holds one complaint-type entry: local id, its own server id, the server id of the category it
 * belongs to, and a display name. It is parcelable. The fields go into the Parcel as the int id,
 * then the type server id, the category server id and the name, and they are read back in the same
 * order.
 */
package com.dordato.cfa.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class ComplainTypeVo implements Parcelable {
	private int						complainTypeId;
	private String					complainRelatedToServerId;
	private String					complainTypeServerId;
	private String 					complainTypeName;
	
	/**
	 * Public static field Android looks up by name to unmarshal instances.
	 */
	public static final Parcelable.Creator<ComplainTypeVo> CREATOR = new ComplainTypeVoCreator();

	public ComplainTypeVo() {

	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Order follows writeToParcel, not the field declaration order. Both ids are strings, so
	 * swapping two reads would silently exchange them instead of failing.
	 */
	public ComplainTypeVo(Parcel in) {
		complainTypeId 				= in.readInt();
		complainTypeServerId 		= in.readString();
		complainRelatedToServerId 	= in.readString();
		complainTypeName 			= in.readString();
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(complainTypeId);
		dest.writeString(complainTypeServerId);
		dest.writeString(complainRelatedToServerId);
		dest.writeString(complainTypeName);
	}
	
	public int getComplainTypeId() {
		return complainTypeId;
	}

	public void setComplainTypeId(int complainTypeId) {
		this.complainTypeId = complainTypeId;
	}

	public String getComplainTypeServerId() {
		return complainTypeServerId;
	}

	public void setComplainTypeServerId(String complainTypeServerId) {
		this.complainTypeServerId = complainTypeServerId;
	}

	public String getComplainTypeName() {
		return complainTypeName;
	}

	public void setComplainTypeName(String complainTypeName) {
		this.complainTypeName = complainTypeName;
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

	
}
