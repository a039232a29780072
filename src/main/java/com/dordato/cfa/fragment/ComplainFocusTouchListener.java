/*
 * Touch listener that moves focus to the touched view.
 */
package com.dordato.cfa.fragment;

import android.view.MotionEvent;
import android.view.View;

public final class ComplainFocusTouchListener implements View.OnTouchListener {
	final ComplainFragment fragment;

	public ComplainFocusTouchListener(ComplainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		v.requestFocusFromTouch();
		// Returning false leaves the touch unconsumed, so the view's own handling still runs.
		return false;
	}
}
