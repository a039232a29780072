/*
 * Starts a location lookup for the complaint form when GPS is on. When GPS is off, it asks the
 * user whether to open location settings instead.
 */
package com.dordato.cfa.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.dordato.cfa.R;
import com.dordato.cfa.common.UserLocation;
import com.dordato.cfa.util.CommonUtil;

public final class ComplainLocationClickListener implements View.OnClickListener {
	final ComplainFragment fragment;

	public ComplainLocationClickListener(ComplainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// When GPS is off, the dialog text and the yes and no labels come from the selected
		// language. "Yes" opens the location settings.
		if (!UserLocation.isGPSEnabled(fragment.getActivity())) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					fragment.getActivity());
			builder.setMessage(CommonUtil.getStringValueBasedOnLangSelected(
					fragment.getActivity(), R.string.gps_disabled));
			builder.setTitle(R.string.message_dialog_title);
			// Not cancelable, so the user has to answer with one of the two buttons.
			builder.setCancelable(false);
			builder.setPositiveButton(CommonUtil
					.getStringValueBasedOnLangSelected(fragment.getActivity(),
							R.string.dialog_button_yes),
					new GpsPromptSettingsClickListener(this));

			builder.setNegativeButton(CommonUtil
					.getStringValueBasedOnLangSelected(fragment.getActivity(),
							R.string.dialog_button_no),
					new GpsPromptCancelClickListener(this));
			AlertDialog dialog = builder.create();
			dialog.show();
			// The dialog's views exist only after show(), so the font is applied after it. button1
			// is the positive button and button2 the negative.
			TextView textView = (TextView) dialog
					.findViewById(android.R.id.message);
			TextView buttonOk = (TextView) dialog
					.findViewById(android.R.id.button1);
			TextView buttonCancel = (TextView) dialog
					.findViewById(android.R.id.button2);
			CommonUtil.applyGujaratiFontForValue(textView,
					fragment.getActivity());
			CommonUtil.applyGujaratiFontForValue(buttonCancel,
					fragment.getActivity());
			CommonUtil.applyGujaratiFontForValue(buttonOk,
					fragment.getActivity());

		} else {
			// The progress indicator is shown before init() starts the lookup.
			ComplainFragment.getLocationProgress(fragment).setVisibility(
					View.VISIBLE);
			// Each click creates a new UserLocation, with the fragment passed as its second
			// argument.
			ComplainFragment.setUserLocation(fragment, new UserLocation(fragment.getActivity(),
					fragment));
			ComplainFragment.getUserLocation(fragment).init();
			// Disabling the button stops repeat taps from starting more lookups while this one
			// runs.
			ComplainFragment.getLocationButton(fragment).setEnabled(false);
		}
	}
}
