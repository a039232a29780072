package com.dordato.cfa.fragment;

import android.view.View;

public final class ComplainGalleryClickListener implements View.OnClickListener {
	final ComplainFragment fragment;

	public ComplainGalleryClickListener(ComplainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// Value 1 is set before onPhotoSelection is called; the camera listener uses 2.
		ComplainFragment.setPhotoFor(fragment, 1);
		fragment.onPhotoSelection();
	}
}
