package unnamed;

import android.view.View;

import com.dordato.cfa.activity.TellAFriendActivity;

public final class TellAFriendClickListener implements View.OnClickListener {

	final TellAFriendActivity activity;

	public TellAFriendClickListener(TellAFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		TellAFriendActivity.postAllContactsData(activity);
	}

}
