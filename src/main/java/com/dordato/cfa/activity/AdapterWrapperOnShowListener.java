/*
 * When an AlertDialog is shown, replaces its list's adapter with a GujaratiFontListAdapter that
 * wraps the original, so each row view gets the font applied by CommonUtil.
 */
package com.dordato.cfa.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListAdapter;
import android.widget.ListView;

public final class AdapterWrapperOnShowListener implements DialogInterface.OnShowListener {
	final MainActivity activity;
	public AdapterWrapperOnShowListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onShow(DialogInterface dialog) {
		ListView listView = ((AlertDialog) dialog).getListView();
		ListAdapter originalAdapter = listView.getAdapter();
		listView.setAdapter(new GujaratiFontListAdapter(this, originalAdapter));
	}
}
