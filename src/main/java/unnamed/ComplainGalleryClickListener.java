package unnamed;

import android.view.View;

import com.dordato.cfa.fragment.ComplainFragment;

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
