/*
 * Tracks the device position by registering this object with the Android location service for
 * network and GPS updates. It keeps the latest fix and forwards each one, as latitude and
 * longitude text, to the listener given at construction. Call init() to start updates and
 * disableLocationListeners() to stop them; getLatitude() and getLongitude() read the stored fix in
 * between. The two dialog methods build localized alerts on the stored context and apply a
 * Gujarati font to their text views.
 */
package com.dordato.cfa.common;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;

import com.dordato.cfa.R;
import com.dordato.cfa.log.CustomLogHandler;
import com.dordato.cfa.util.CommonUtil;

public class UserLocation implements android.location.LocationListener
{
	private LocationManager locationManager = null;
	private Location lastLocation;
	private String lastProvider;
	/**
	 * Callback of the app's own LocationListener type, not the android.location interface this
	 * class implements; when null, fixes are only stored.
	 */
	private LocationListener listener = null;
	private Context context;

	public UserLocation(Context context, LocationListener listener)
	{
		this.context = context;
		this.listener = listener;
		this.locationManager = (LocationManager) this.context
				.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * Registers every provider that is enabled at this moment for updates at most every 1000 ms
	 * with no minimum distance, so network and GPS fixes both arrive and the newest one overwrites
	 * lastLocation. Any failure, such as a SecurityException without location permission, is only
	 * logged.
	 */
	public void init()
	{
		try
		{
			if (locationManager
					.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
			{
				locationManager
						.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
								1000, 0, this);
			}
			if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
			{
				locationManager.requestLocationUpdates(
						LocationManager.GPS_PROVIDER, 1000, 0, this);
			}
			// An empty Criteria with true lets getBestProvider choose among enabled providers
			// only.
			Criteria criteria = new Criteria();
			lastProvider = locationManager.getBestProvider(criteria, true);
		}
		catch (Exception e)
		{
			CustomLogHandler.printErrorlog(e);
		}
	}

	/**
	 * One removeUpdates call drops both provider registrations, because both used this same
	 * listener object.
	 */
	public void disableLocationListeners()
	{
		locationManager.removeUpdates(UserLocation.this);
	}

	/**
	 * True when either provider is on, so a device with only network location enabled still
	 * returns true.
	 */
	public static boolean isGPSEnabled(Context context)
	{
		boolean isEnabled = false;

		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		if (locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
		{
			isEnabled = true;
		}

		return isEnabled;
	}

	@Override
	public void onLocationChanged(Location p_location)
	{
		lastLocation = p_location;
		if (listener != null)
		{
			listener.onLocationUpdated(String.valueOf(lastLocation.getLatitude()), String.valueOf(lastLocation.getLongitude()));
		}
	}

	/**
	 * Returns 0 until onLocationChanged has stored a fix.
	 */
	public double getLatitude()
	{
		return (lastLocation != null) ? lastLocation.getLatitude() : 0;
	}

	public double getLongitude()
	{
		return (lastLocation != null) ? lastLocation.getLongitude() : 0;
	}

	@Override
	public void onProviderDisabled(String provider)
	{

	}

	@Override
	public void onProviderEnabled(String provider)
	{

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras)
	{

	}

	/**
	 * The title comes straight from resources, while the message and button labels go through the
	 * language helper.
	 */
	public void showLocationDisabledDialog()
	{
		//set up dialog
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle(context.getString(R.string.message_dialog_title));
		dialog.setMessage(CommonUtil.getStringValueBasedOnLangSelected(context, R.string.gps_disabled));
		dialog.setPositiveButton(CommonUtil.getStringValueBasedOnLangSelected(context, R.string.settings), new UserLocationSettingsClickListener(this));
		dialog.setNegativeButton(CommonUtil.getStringValueBasedOnLangSelected(context, R.string.cancel), new UserLocationCancelClickListener(this));
		AlertDialog alert = dialog.create();
		alert.show();
		//set Gujarati Font For Dialog Box
		TextView dialogMessage = (TextView) alert.findViewById(android.R.id.message);
		TextView dialogButtonPositive = (TextView) alert.findViewById(android.R.id.button1);
		TextView dialogButtonNegative = (TextView) alert.findViewById(android.R.id.button2);
		CommonUtil.applyGujaratiFontForValue(dialogMessage, context);
		CommonUtil.applyGujaratiFontForValue(dialogButtonNegative, context);
		CommonUtil.applyGujaratiFontForValue(dialogButtonPositive, context);
	}

	public void showUnableToFetchCurrentLocationDialog()
	{
		//set up dialog
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle(context.getString(R.string.message_dialog_title));
		dialog.setMessage(CommonUtil.getStringValueBasedOnLangSelected(context, R.string.unable_to_get_current_location));
		dialog.setPositiveButton(CommonUtil.getStringValueBasedOnLangSelected(context, R.string.ok_dialog_button_text), new UserLocationDismissClickListener(this));
		AlertDialog alert = dialog.create();
		alert.show();
		//set Gujarati Font For Dialog Box
		TextView dialogMessage = (TextView) alert.findViewById(android.R.id.message);
		TextView dialogButtonPositive = (TextView) alert.findViewById(android.R.id.button1);
		CommonUtil.applyGujaratiFontForValue(dialogMessage, context);
		CommonUtil.applyGujaratiFontForValue(dialogButtonPositive, context);
	}

	public static Context getContext(UserLocation userLocation)
	{
		return userLocation.context;
	}

}
