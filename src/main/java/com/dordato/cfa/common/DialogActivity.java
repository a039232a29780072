package com.dordato.cfa.common;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Static helpers for the message dialog and the single progress dialog.
 */
public class DialogActivity
{
	private static ProgressDialog progressDialog = null;

	public static void showNativeDialog(Context p_context, String p_message, int p_type)
	{
		new AlertDialog.Builder(p_context).setMessage(p_message)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	public static void showProgressDialog(Context p_context, String p_message, int p_type)
	{
		dismissProgressDialog();
		progressDialog = ProgressDialog.show(p_context, null, p_message);
	}

	public static void dismissProgressDialog()
	{
		if (progressDialog != null)
		{
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
