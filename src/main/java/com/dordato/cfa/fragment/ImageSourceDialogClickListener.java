/*
 * Handles a choice in the image source dialog. Index 0 opens the gallery and index 1 opens the
 * camera.
 */
package com.dordato.cfa.fragment;

import android.content.DialogInterface;

public final class ImageSourceDialogClickListener implements
		DialogInterface.OnClickListener {
	final ComplainFragment fragment;

	public ImageSourceDialogClickListener(ComplainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog's items must be listed in this order. Any other index does nothing.
		if (which == 0) {
			fragment.selectImageFromGallery();
		} else if (which == 1) {
			fragment.captureImage();
		}
	}
}
