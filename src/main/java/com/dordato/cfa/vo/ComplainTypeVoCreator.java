package com.dordato.cfa.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Serves as ComplainTypeVo's CREATOR, delegating to its Parcel constructor and allocating typed
 * arrays for the framework.
 */
class ComplainTypeVoCreator implements Parcelable.Creator<ComplainTypeVo> {
	@Override
	public ComplainTypeVo createFromParcel(Parcel source) {
		return new ComplainTypeVo(source);
	}

	@Override
	public ComplainTypeVo[] newArray(int size) {
		return new ComplainTypeVo[size];
	}
}
