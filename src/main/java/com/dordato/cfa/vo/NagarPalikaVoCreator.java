package com.dordato.cfa.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Serves as NagarPalikaVo's CREATOR, building instances from a Parcel and allocating typed arrays.
 */
class NagarPalikaVoCreator implements Parcelable.Creator<NagarPalikaVo> {
	@Override
	public NagarPalikaVo createFromParcel(Parcel source) {
		return new NagarPalikaVo(source);
	}

	@Override
	public NagarPalikaVo[] newArray(int size) {
		return new NagarPalikaVo[size];
	}
}
