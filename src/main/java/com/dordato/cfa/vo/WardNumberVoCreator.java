package com.dordato.cfa.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Serves as WardNumberVo's CREATOR, rebuilding instances through its Parcel constructor and
 * allocating typed arrays.
 */
class WardNumberVoCreator implements Parcelable.Creator<WardNumberVo> {
	@Override
	public WardNumberVo createFromParcel(Parcel source) {
		return new WardNumberVo(source);
	}

	@Override
	public WardNumberVo[] newArray(int size) {
		return new WardNumberVo[size];
	}
}
