/*
 * Refreshes the complaint-type choices each time the related-to selection changes, and shows or
 * hides the complaint-type section to match.
 */
package com.dordato.cfa.fragment;

import android.view.View;
import android.widget.AdapterView;

final class RelatedToItemSelectedListener implements
		AdapterView.OnItemSelectedListener {
	final ComplainSpinnerListenerRunnable parent;

	RelatedToItemSelectedListener(ComplainSpinnerListenerRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// The position indexes the fragment's related-to list, so that list must be in the same
		// order as the spinner.
		if (ComplainFragment.getComplainTypeAdapter(this.parent.fragment) != null) {
			// Clearing first stops types from the previous choice from being mixed in.
			ComplainFragment.getComplainTypeAdapter(this.parent.fragment).clear();
			for (String compainType : ComplainFragment.getComplainTypeOptions(
					this.parent.fragment,
					ComplainFragment.getComplainRelatedToList(this.parent.fragment).get(position)
							.getComplainRelatedToServerId())) {
				ComplainFragment.getComplainTypeAdapter(this.parent.fragment).add(compainType);
			}
			ComplainFragment.getComplainTypeAdapter(this.parent.fragment).notifyDataSetChanged();
			// Selects the first type only when the list is not empty.
			if (ComplainFragment.getComplainTypeAdapter(this.parent.fragment).getCount() > 0) {
				ComplainFragment.getComplainTypeSpinner(this.parent.fragment).setSelection(0);
			}
		}

		// Visibility depends on a fresh options lookup. Example: a related-to entry with zero
		// types leaves the adapter empty and hides the layout with GONE.
		if (ComplainFragment.getComplainTypeLayout(this.parent.fragment) != null) {
			if (ComplainFragment.getComplainTypeOptions(
					this.parent.fragment,
					ComplainFragment.getComplainRelatedToList(this.parent.fragment).get(position)
							.getComplainRelatedToServerId()).size() <= 0) {
				ComplainFragment.getComplainTypeLayout(this.parent.fragment)
						.setVisibility(View.GONE);
			} else {
				ComplainFragment.getComplainTypeLayout(this.parent.fragment)
						.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {
	}
}
