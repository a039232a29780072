/*
 * Shows three kinds of dialog from any screen: a plain message with OK, a yes/no confirmation in
 * the selected language, and a progress dialog. The confirmation sets its texts through the
 * language lookup and applies the Gujarati font after show(). Only one progress dialog is tracked
 * at a time: showing a new one dismisses the last.
 */
package com.dordato.cfa.common;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.dordato.cfa.R;
import com.dordato.cfa.util.CommonUtil;

/**
 * Static helpers for the message dialog and the single progress dialog.
 */
public class DialogActivity
{
	/**
	 * There is one static reference, so every screen shares the same progress dialog.
	 */
	private static ProgressDialog progressDialog = null;

	public static void showNativeDialog(Context p_context, String p_message, int p_type)
	{
		// OK has no listener, so it only closes the dialog.
		new AlertDialog.Builder(p_context).setMessage(p_message)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	/**
	 * A yes/no question in the chosen language, in the Gujarati font as the screens' other dialogs.
	 */
	public static void showConfirmationDialog(Context p_context, String p_message, DialogInterface.OnClickListener p_yes,
			DialogInterface.OnClickListener p_no)
	{
		AlertDialog alertDialog = new AlertDialog.Builder(p_context).create();
		alertDialog.setTitle(R.string.message_dialog_title);
		alertDialog.setMessage(p_message);
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, CommonUtil.getStringValueBasedOnLangSelected(p_context, R.string.dialog_button_no), p_no);
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, CommonUtil.getStringValueBasedOnLangSelected(p_context, R.string.dialog_button_yes), p_yes);
		alertDialog.show();
		// The message and button views exist only after show(), so the font is applied afterwards.
		CommonUtil.applyGujaratiFontForValue((TextView) alertDialog.findViewById(android.R.id.message), p_context);
		CommonUtil.applyGujaratiFontForValue((TextView) alertDialog.findViewById(android.R.id.button1), p_context);
		CommonUtil.applyGujaratiFontForValue((TextView) alertDialog.findViewById(android.R.id.button2), p_context);
	}

	public static void showProgressDialog(Context p_context, String p_message, int p_type)
	{
		// The earlier dialog is dismissed first so it does not stay on screen untracked.
		dismissProgressDialog();
		progressDialog = ProgressDialog.show(p_context, null, p_message);
	}

	public static void dismissProgressDialog()
	{
		if (progressDialog != null)
		{
			progressDialog.dismiss();
			// The reference is cleared, so a second dismiss call does nothing.
			progressDialog = null;
		}
	}
}
