/*
 * When run, attaches the listener that reloads ward numbers each time the user picks a nagar
 * palika.
 */
package com.dordato.cfa.fragment;

/**
 * The spinner must already exist in the fragment when this runs.
 */
public final class ComplainNagarPalikaSpinnerRunnable implements Runnable {
	final ComplainFragment fragment;

	public ComplainNagarPalikaSpinnerRunnable(ComplainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		ComplainFragment.getNagarPalikaSpinner(fragment).setOnItemSelectedListener(
				new NagarPalikaItemSelectedListener(this));
	}
}
