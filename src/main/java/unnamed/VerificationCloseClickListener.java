package unnamed;

import android.view.View;

import com.dordato.cfa.activity.UserVerificationCodeActivity;

public final class VerificationCloseClickListener implements
		View.OnClickListener {

	final UserVerificationCodeActivity activity;

	public VerificationCloseClickListener(
			UserVerificationCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
