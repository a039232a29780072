/*
 * When run, attaches the listener that reloads complaint types each time the related-to spinner
 * changes.
 */
package com.dordato.cfa.fragment;

/**
 * The related-to spinner must already exist in the fragment when this runs.
 */
public final class ComplainSpinnerListenerRunnable implements Runnable {
	final ComplainFragment fragment;

	public ComplainSpinnerListenerRunnable(ComplainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		ComplainFragment.getComplainRelatedToSpinner(fragment).setOnItemSelectedListener(
				new RelatedToItemSelectedListener(this));
	}
}
