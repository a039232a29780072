package com.dordato.cfa.fragment;

import android.view.View;

public final class ComplainSecondPhotoClickListener implements View.OnClickListener {
	final ComplainFragment fragment;

	public ComplainSecondPhotoClickListener(ComplainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// Slot 2 is set before onPhotoSelection is called; the first-photo listener uses 1.
		ComplainFragment.setPhotoFor(fragment, 2);
		fragment.onPhotoSelection();
	}
}
