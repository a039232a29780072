package com.dordato.cfa.fragment;

import android.view.View;

public final class ComplainFirstPhotoClickListener implements View.OnClickListener {
	final ComplainFragment fragment;

	public ComplainFirstPhotoClickListener(ComplainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// Slot 1 is set before onPhotoSelection is called; the second-photo listener uses 2.
		ComplainFragment.setPhotoFor(fragment, 1);
		fragment.onPhotoSelection();
	}
}
