/*
 * Groups four lists of lookup entries: complaint types, complaint categories, NagarPalikaVo
 * entries and wards. The getters and setters hand the list objects across directly, so a caller
 * that changes a returned list changes the held one. Every list is null until its setter runs.
 */
package com.dordato.cfa.vo;

import java.util.ArrayList;

public class DataVo {
	/**
	 * Null until setcomplainTypes is called; the accessor names do not match the field name.
	 */
	private ArrayList<ComplainTypeVo> complainsType;
	private ArrayList<ComplainRelatedToVo> complainsRelatedTo;
	private ArrayList<NagarPalikaVo> nagarPalika;
	private ArrayList<WardNumberVo> wards;
	
	public ArrayList<ComplainTypeVo> getcomplainTypes() {
		return complainsType;
	}

	public void setcomplainTypes(ArrayList<ComplainTypeVo> complainsType) {
		this.complainsType = complainsType;
	}

	public ArrayList<ComplainRelatedToVo> getComplainRelatedTos() {
		return complainsRelatedTo;
	}

	public void setComplainRelatedTos(
			ArrayList<ComplainRelatedToVo> complainsRelatedTo) {
		this.complainsRelatedTo = complainsRelatedTo;
	}

	public ArrayList<NagarPalikaVo> getNagarpalikas() {
		return nagarPalika;
	}

	public void setNagarpalikas(ArrayList<NagarPalikaVo> nagarPalika) {
		this.nagarPalika = nagarPalika;
	}

	public ArrayList<WardNumberVo> getWards() {
		return wards;
	}

	public void setWards(ArrayList<WardNumberVo> wards) {
		this.wards = wards;
	}

}
