/*
 * A dialog fragment that shows a date picker seeded from a button's current text and writes the
 * chosen date back to that button. init must run before the dialog is shown, since it stores the
 * button, context and future-date flag and computes the starting year, month and day that
 * onCreateDialog reads. When the user confirms, onDateSet either refuses a future date with an
 * error dialog or formats the date onto the button.
 */
package com.dordato.cfa.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.Button;
import android.widget.DatePicker;

import com.dordato.cfa.R;
import com.dordato.cfa.common.Constants;
import com.dordato.cfa.common.DialogActivity;
import com.dordato.cfa.exception.ExceptionConstants;
import com.dordato.cfa.log.CustomLogHandler;
import com.dordato.cfa.util.CommonUtil;

import java.util.Calendar;
import java.util.Date;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
	private Button dateButton = null;
	private String dateText = null;
	/**
	 * Starting date for the picker; month is zero-based, as both Calendar and DatePickerDialog use
	 * it.
	 */
	private int year;
	private int month;
	private int day;
	private Context context;
	/**
	 * When false, onDateSet refuses dates later than now.
	 */
	private Boolean allowFuture;

	public void init(Button dateButton, Context context, Boolean allowFuture) {
		this.dateButton = dateButton;
		this.context = context;
		this.allowFuture = allowFuture;
		// Kept in the arguments too, because a fragment recreated after a rotation gets no init.
		Bundle arguments = new Bundle();
		arguments.putInt("dateButtonId", dateButton.getId());
		arguments.putBoolean("allowFuture", allowFuture);
		setArguments(arguments);
		this.dateText = dateButton.getText() == null ? null
				: this.dateButton.getText().toString();
		// Use the current date as the default date in the picker if no date is set.
		if (dateText != null && dateText.length() > 0
				&& !dateText.equalsIgnoreCase(context.getString(R.string.selectDate))) {
			Calendar calendar = Calendar.getInstance();
			// If the text cannot be parsed, the exception is logged and the calendar keeps today's
			// date, so the picker opens on today.
			try {
				Date date = Constants.DATE_FORMAT_DD_MM_YYYY.parse(dateText);
				calendar.setTimeInMillis(date.getTime());
			} catch (Exception exception) {
				CustomLogHandler.printErrorlog(exception);
			}
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DAY_OF_MONTH);
		} else {
			final Calendar calendar = Calendar.getInstance();
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DAY_OF_MONTH);
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new DatePickerDialog(getActivity(), this, year, month, day);
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		if (dateButton == null) {
			// A fragment recreated by the system has not run init, so the button, flag and context
			// are restored from the arguments saved in init and from the hosting activity.
			dateButton = (Button) getActivity().findViewById(getArguments().getInt("dateButtonId"));
			allowFuture = getArguments().getBoolean("allowFuture");
			context = getActivity();
		}
		Calendar currentCal = Calendar.getInstance();
		// The same time of day as now, so only a later day counts as a future date.
		Calendar selectedCal = (Calendar) currentCal.clone();
		selectedCal.set(year, month, day);
		if (!allowFuture) {
			// Example: picking tomorrow gives a calendar one day ahead of now, so it is after and
			// refused with the button text left unchanged; picking today gives an equal calendar,
			// which is accepted.
			if (selectedCal.after(currentCal)) {
				DialogActivity.showNativeDialog(
						getActivity(),
						CommonUtil
								.getStringValueBasedOnLangSelected(context,
										R.string.pleaseSelectFutureDate),
						ExceptionConstants.SYSTEM_ERROR_CODE);
			} else {
				dateButton.setText(Constants.DATE_FORMAT_DD_MM_YYYY.
						format(selectedCal.getTime()));
			}
		} else
		{
			dateButton.setText(Constants.DATE_FORMAT_DD_MM_YYYY.
					format(selectedCal.getTime()));
		}
	}
}
