/*
 * Wraps another ListAdapter and forwards each call to it unchanged, except getView. getView also
 * passes the returned row to CommonUtil.applyGujaratiFontForValue, using the MainActivity held by
 * the owning AdapterWrapperOnShowListener. Observer registration is forwarded too, so data changes
 * in the wrapped adapter still refresh the list.
 */
package com.dordato.cfa.activity;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dordato.cfa.util.CommonUtil;

final class GujaratiFontListAdapter implements ListAdapter {
	/**
	 * The wrapped adapter; it owns the data, ids and view types.
	 */
	private final ListAdapter adapter;
	/**
	 * Gives getView access to the activity that the font call needs.
	 */
	final AdapterWrapperOnShowListener listener;
	GujaratiFontListAdapter(AdapterWrapperOnShowListener listener, ListAdapter adapter) {
		this.listener = listener;
		this.adapter=adapter;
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

		View view = adapter.getView(position, convertView, parent);
		// The cast requires each row view from the wrapped adapter to be a TextView; any other
		// view type throws a ClassCastException here.
		TextView text = (TextView) view;

		CommonUtil.applyGujaratiFontForValue(text, this.listener.activity);

		return view;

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
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public final void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}

	@Override
	public final boolean areAllItemsEnabled() {
		return  adapter.areAllItemsEnabled();
	}

	@Override
	public final  boolean isEnabled(int position) {
		return adapter.isEnabled(position);
	}

}
