package com.dordato.cfa.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Serves as ComplainRelatedToVo's CREATOR, rebuilding instances through its Parcel constructor and
 * allocating typed arrays.
 */
class ComplainRelatedToVoCreator implements Parcelable.Creator<ComplainRelatedToVo> {
	@Override
	public ComplainRelatedToVo createFromParcel(Parcel source) {
		return new ComplainRelatedToVo(source);
	}

	@Override
	public ComplainRelatedToVo[] newArray(int size) {
		return new ComplainRelatedToVo[size];
	}
}
