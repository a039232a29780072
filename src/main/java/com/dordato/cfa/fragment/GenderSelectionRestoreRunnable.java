/*
 * Restores the gender spinner to the index saved in shared preferences under "GenderIndex". When
 * nothing is saved, -1 is passed to setSelection.
 */
package com.dordato.cfa.fragment;

import com.dordato.cfa.util.AppSetting;

public final class GenderSelectionRestoreRunnable implements Runnable {
	final ComplainFragment fragment;

	public GenderSelectionRestoreRunnable(ComplainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		ComplainFragment.getGenderSpinner(fragment).setSelection(
				AppSetting.getIntSharedPref(fragment.getActivity(),
						"GenderIndex", -1), true);
	}
}
