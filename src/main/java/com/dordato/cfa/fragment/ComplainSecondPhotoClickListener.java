package com.dordato.cfa.fragment;

import android.view.View;

public final class ComplainCameraClickListener implements View.OnClickListener {
	final ComplainFragment fragment;

	public ComplainCameraClickListener(ComplainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// Value 2 is set before onPhotoSelection is called; the gallery listener uses 1.
		ComplainFragment.setPhotoFor(fragment, 2);
		fragment.onPhotoSelection();
	}
}
