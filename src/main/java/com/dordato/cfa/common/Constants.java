package com.dordato.cfa.common;

import android.content.SharedPreferences;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Constants
{
	public static SharedPreferences m_sharedPreference = null;
	public static SharedPreferences.Editor m_sharedPrefEditor = null;

	/**
	 * Set when the app starts; the folders below live under it.
	 */
	public static File APP_STORAGE_DIRECTORY = null;
	/**
	 * Without a trailing separator: DataBaseHelper appends one.
	 */
	public static String DATABASE_DIRECTORY_PATH = null;
	/**
	 * With a trailing separator: FileIO.getFile appends a time stamp and a name.
	 */
	public static String IMAGES_DIRECTORY_PATH = null;
	public static String VIDEOS_DIRECTORY_PATH = null;
	public static String AUDIOS_DIRECTORY_PATH = null;

	public static final SimpleDateFormat DATE_FORMAT_DD_MM_YYYY = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
	public static final SimpleDateFormat DATE_FORMAT_DD_MM_YYYY_HH_MM_SS = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss", Locale.ENGLISH);
	public static final SimpleDateFormat DATE_FORMAT_DD_MM_YYYY_HH_MM_AM_PM = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ENGLISH);

	public static final String NO_INTERNET_CONNECTION = "No internet connection.";
	public static final String SERVER_ERROR = "Server error.";
	public static final String CONNECTION_TIMEOUT = "Connection timed out.";
	public static final String UNABLE_TO_CONNECT_SERVER = "Unable to connect to the server.";
}
