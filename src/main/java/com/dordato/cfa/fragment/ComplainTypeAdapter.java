/*
 * Adapter for a spinner of string entries: rows come from spinner_item, and each closed-spinner
 * view and each drop-down row is handed to CommonUtil.applyGujaratiFontForValue together with the
 * owning fragment's activity before being returned.
 */
package com.dordato.cfa.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dordato.cfa.R;
import com.dordato.cfa.util.CommonUtil;

import java.util.List;

public final class ComplainTypeAdapter extends ArrayAdapter<String> {
	final ComplainFragment fragment;

	public ComplainTypeAdapter(ComplainFragment fragment, Context ctx,
			List<String> typeList) {
		super(ctx, R.layout.spinner_item, typeList);
		this.fragment = fragment;
	}

	@Override
	public final View getDropDownView(int position, View cnvtView,
			ViewGroup prnt) {
		// With no text view id passed to the constructor, ArrayAdapter treats the whole
		// spinner_item layout as the TextView, which makes this cast valid.
		TextView view = (TextView) super.getDropDownView(position, cnvtView,
				prnt);
		CommonUtil.applyGujaratiFontForValue(view, fragment.getActivity());
		return view;
	}

	@Override
	public final View getView(int position, View cnvtView, ViewGroup prnt) {
		TextView view = (TextView) super.getView(position, cnvtView, prnt);
		CommonUtil.applyGujaratiFontForValue(view, fragment.getActivity());
		return view;
	}

}
