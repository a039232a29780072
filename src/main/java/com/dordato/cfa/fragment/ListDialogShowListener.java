/*
 * When an AlertDialog is shown, wraps its list view's adapter in ListAdapterWrapper so the rows
 * use the Gujarati font.
 */
package com.dordato.cfa.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListAdapter;
import android.widget.ListView;

public final class ListDialogShowListener implements
		DialogInterface.OnShowListener {
	final ComplainFragment fragment;

	public ListDialogShowListener(ComplainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onShow(DialogInterface dialog) {
		// The dialog must be an android.app.AlertDialog. Its list view and adapter are read only
		// once it is showing.
		ListView listView = ((AlertDialog) dialog).getListView();
		ListAdapter adapter = listView.getAdapter();
		listView.setAdapter(new ListAdapterWrapper(this, adapter));
	}
}
