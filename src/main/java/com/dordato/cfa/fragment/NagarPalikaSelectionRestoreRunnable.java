/*
 * Restores the nagar palika spinner to the index saved under "NagarPalikaIndex". When nothing is
 * saved, -1 is passed to setSelection.
 */
package com.dordato.cfa.fragment;

import com.dordato.cfa.util.AppSetting;

public final class NagarPalikaSelectionRestoreRunnable implements Runnable {
	final ComplainFragment fragment;

	public NagarPalikaSelectionRestoreRunnable(ComplainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		ComplainFragment.getNagarPalikaSpinner(fragment).setSelection(
				AppSetting.getIntSharedPref(fragment.getActivity(),
						"NagarPalikaIndex", -1), true);
	}
}
