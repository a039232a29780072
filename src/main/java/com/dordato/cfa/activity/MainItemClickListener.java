/*
 * Opens the action dialog for a tapped row of MainActivity's list and passes the row position;
 * taps are ignored while the upload list is null.
 */
package com.dordato.cfa.activity;

import android.view.View;
import android.widget.AdapterView;

public final class MainItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;
	public MainItemClickListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (MainActivity.getUploadList(activity) != null) {
			activity.showActionDialog(position);
		}
	}
}
