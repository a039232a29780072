/*
 * Shows a long-duration toast built from the custom_toast layout, holding the given message and an
 * optional icon, with the Gujarati font applied to the message text.
 */
package com.dordato.cfa.customviews;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dordato.cfa.R;
import com.dordato.cfa.util.CommonUtil;

public class CustomToast
{
	/**
	 * Pass as imageResId to hide the icon; GONE also removes the space it would take up.
	 */
	public static final int NO_IMAGE = -1;

	private Activity activity;
	private String message;
	private int imageResId;

	public CustomToast(Activity activity, int imageResId, String message)
	{
		this.activity = activity;
		this.imageResId = imageResId;
		this.message = message;
	}

	public void show()
	{
		// Create layout inflater object to inflate the toast layout
		LayoutInflater inflater = LayoutInflater.from(activity);
		// Inflate the custom toast layout
		View toastRoot = inflater.inflate(R.layout.custom_toast, (ViewGroup) activity.findViewById(R.id.toast_container));
		TextView messageTv = ((TextView) toastRoot.findViewById(R.id.toast_message));
		messageTv.setText(message);
		ImageView iconIv = ((ImageView) toastRoot.findViewById(R.id. toast_icon));
		if (imageResId != NO_IMAGE)
		{
			iconIv.setImageResource(imageResId);
			iconIv.setVisibility(View.VISIBLE);
		}
		else
		{
			iconIv.setVisibility(View.GONE);
		}
		CommonUtil.applyGujaratiFontForKey(messageTv, activity);
		// Giving the Toast a custom view through setView replaces the default text toast layout.
		Toast toast = new Toast(activity);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(toastRoot);
		toast.show();
	}

}
