/*
 * Fills the ward-number spinner each time a nagar palika is selected.
 */
package com.dordato.cfa.fragment;

import android.view.View;
import android.widget.AdapterView;

final class NagarPalikaItemSelectedListener implements
		AdapterView.OnItemSelectedListener {
	final ComplainNagarPalikaSpinnerRunnable parent;

	NagarPalikaItemSelectedListener(ComplainNagarPalikaSpinnerRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// With no ward adapter yet, the selection is ignored.
		if (ComplainFragment.getWardNumberAdapter(this.parent.fragment) != null) {
			// Clearing first stops wards from the previous choice from being mixed in.
			ComplainFragment.getWardNumberAdapter(this.parent.fragment).clear();
			// The position indexes the fragment's nagar palika list, so that list must be in the
			// same order as the spinner. For example, picking position 2 loads the wards for the
			// third entry's server id.
			for (String wardNumber : ComplainFragment.getWardNumberOptions(
					this.parent.fragment,
					ComplainFragment.getNagarPalikaList(this.parent.fragment).get(position)
							.getNagarPalikaServerId())) {
				ComplainFragment.getWardNumberAdapter(this.parent.fragment).add(wardNumber);
			}
			ComplainFragment.getWardNumberAdapter(this.parent.fragment).notifyDataSetChanged();
			// Selects the first ward only when the list is not empty, so an empty list leaves no
			// selection.
			if (ComplainFragment.getWardNumberAdapter(this.parent.fragment).getCount() > 0) {
				ComplainFragment.getWardNumberSpinner(this.parent.fragment).setSelection(0);
			}
		} else {
			return;
		}

	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {
	}
}
