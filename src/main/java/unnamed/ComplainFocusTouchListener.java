package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.dordato.cfa.fragment.ComplainFragment;

public final class ComplainFocusTouchListener implements View.OnTouchListener {
	final ComplainFragment fragment;

	public ComplainFocusTouchListener(ComplainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Takes focus on touch but returns false so normal touch handling continues.
		v.requestFocusFromTouch();
		return false;
	}
}
