package unnamed;

import android.view.View;

import com.dordato.cfa.activity.MobileNumberActivity;

public final class MobileNumberCloseListener implements View.OnClickListener {

	final MobileNumberActivity activity;

	public MobileNumberCloseListener(MobileNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
