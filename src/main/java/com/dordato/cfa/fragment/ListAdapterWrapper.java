/*
 * Wraps a dialog list's adapter so each row uses the Gujarati font. Every ListAdapter call is
 * passed straight to the wrapped adapter except getView, which sets the font on the row it
 * returns. The ListDialogShowListener that creates the wrapper gives access to the fragment's
 * activity.
 */
package com.dordato.cfa.fragment;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dordato.cfa.util.CommonUtil;

final class ListAdapterWrapper implements ListAdapter {
	final ListDialogShowListener parent;
	private final ListAdapter adapter;

	ListAdapterWrapper(ListDialogShowListener parent, ListAdapter adapter) {
		this.parent = parent;
		this.adapter = adapter;
	}

	@Override
	public final int getCount() {
		return adapter.getCount();
	}

	@Override
	public final Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public final long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public final int getItemViewType(int position) {
		return adapter.getItemViewType(position);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// The parameter parent hides the field, so this.parent is used below to reach the
		// fragment.
		View v = adapter.getView(position, convertView, parent);
		// Each row view must be a TextView, or this cast throws ClassCastException.
		CommonUtil.applyGujaratiFontForValue((TextView) v,
				this.parent.fragment.getActivity());
		return v;
	}

	@Override
	public final int getViewTypeCount() {
		return adapter.getViewTypeCount();
	}

	@Override
	public final boolean hasStableIds() {
		return adapter.hasStableIds();
	}

	@Override
	public final boolean isEmpty() {
		return adapter.isEmpty();
	}

	@Override
	public final void registerDataSetObserver(DataSetObserver observer) {
		// Observers are forwarded, so changes in the wrapped adapter's data still refresh the
		// list.
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public final void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}

	@Override
	public final boolean areAllItemsEnabled() {
		return adapter.areAllItemsEnabled();
	}

	@Override
	public final boolean isEnabled(int position) {
		return adapter.isEnabled(position);
	}
}
