/*
 * Static helpers shared across the app: storage and device queries, keyboard control, typeface and
 * title styling, grayscale conversion, delimiter split and join, and strings picked by language.
 * The language choice is read on every call from the boolean preference IsGujaratiLangSelected
 * through AppSetting; when it is true, a resource whose entry name ends in _guj is used.
 * setUpAppCacheDirectory fills Constants.APP_STORAGE_DIRECTORY, and the four font methods share
 * one cached typeface in m_typeFace.
 */
package com.dordato.cfa.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dordato.cfa.R;
import com.dordato.cfa.common.BackUpListener;
import com.dordato.cfa.common.Constants;
import com.dordato.cfa.exception.CustomException;
import com.dordato.cfa.io.FileIO;
import com.dordato.cfa.log.CustomLogHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class CommonUtil 
{
	/**
	 * Loaded once and reused: whichever font method runs first decides which asset file is cached,
	 * and later calls keep that typeface even if they name another file.
	 */
	public static Typeface m_typeFace = null;
	public final static String TAG = CommonUtil.class.getSimpleName();
	/**
	 * Holds the last id made by getGroupName(true), and stays null until then.
	 */
	private static String groupName = null;
	static String cachedString =null;
	
	/**
	 * Method to check external storage presence
	 * 
	 * @return boolean value
	 */
	public static boolean isExternalStorageAvailable() 
	{
		String state = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts, so read-only media returns false.
		return state.equals(Environment.MEDIA_MOUNTED);
	}
	
	public static String getAppVersionName(Context p_context) 
	{
		// Returned unchanged when the package lookup fails, so callers get an empty string rather
		// than null.
		String m_versionName="";
		
		try 
		{
			m_versionName = p_context.getPackageManager().getPackageInfo(p_context.getPackageName(), 0).versionName;  
			CustomLogHandler.printDebuglog(TAG, "=========m_versionName====");
		} 
		catch (Exception e) 
		{ 
			CustomLogHandler.printErrorlog(e);
		}
		return m_versionName;
	}
	
	public static String getDeviceId(Context p_context) 
	{
		return Settings.Secure.getString(p_context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
	}
	
	public static String getExternalStoragePath() 
	{	
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
	
	/**
	 * Method to create application cache folder
	 * 
	 * @param p_context Application Context
	 */
	public static void setUpAppCacheDirectory(Context p_context) 
	{
		try 
		{
			if (CommonUtil.isExternalStorageAvailable()) 
			{
				StringBuffer path = new StringBuffer();
				path.append(getExternalStoragePath() + File.separator
						+ "Android");
	
				// Builds <external storage>/Android/data/<package name> one level at a time. Each
				// deeper level is attempted only when makeDirectory returned true for the one
				// before. If any call returns false, APP_STORAGE_DIRECTORY is left as it was.
				if (FileIO.makeDirectory(path.toString())) 
				{
					path.append(File.separator + "data");
					if (FileIO.makeDirectory(path.toString())) 
					{
						path.append(File.separator
								+ p_context.getPackageName().toString());
						if (FileIO.makeDirectory(path.toString())) 
						{
							Constants.APP_STORAGE_DIRECTORY = new File(path.toString());
						}
					}
				}
	
			} 
			else 
			{
				// Without mounted external storage, the app's internal cache directory is used.
				Constants.APP_STORAGE_DIRECTORY = p_context.getCacheDir();
			}
		} 
		catch (Throwable t) 
		{
			CustomLogHandler.printErrorlog(t);
			// Every failure is wrapped in CustomException and thrown unchecked through
			// sneakyThrow. The throw keyword only satisfies the compiler, since sneakyThrow never
			// returns.
			throw sneakyThrow(new CustomException(TAG + " Error in " + "setUpAppCacheDirectory(Context p_context) of CommonUtility", t));
		}
	}
	
	
	public static String getCurrentOSVersion()
	{
		return Build.VERSION.RELEASE;
	}
	
	public static void hideKeyboard(Context p_context,View p_view)
	{		
		InputMethodManager imm = (InputMethodManager) p_context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// p_view is cast to EditText, so passing any other kind of view throws ClassCastException.
		imm.hideSoftInputFromWindow(((EditText)p_view).getWindowToken(), 0);
	}
	
	public static void showKeyboard(Context p_context,View p_view)
	{
		InputMethodManager imm = (InputMethodManager) p_context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(p_view, InputMethodManager.SHOW_FORCED);
	}
	/**
	 * Silences lint's InlinedApi warning for the FEATURE_CAMERA_FRONT constant used below.
	 */
	@SuppressLint("InlinedApi")
	public static boolean checkFrontCamera(Context p_context) 
	{
	    boolean deviceHasFrontCamera = false;
	    PackageManager pm = p_context.getPackageManager();
	   
	    try
	    {
	    	deviceHasFrontCamera = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
	    }
	    catch (Throwable e) 
	    {
	    	// treated as no front camera
		}
	    
	    return deviceHasFrontCamera;
	}
	
	
	
	
	public static void applyGujaratiFontOld(TextView p_textView, Context p_context)
	{
		if(m_typeFace == null)
		{
			// Each font method sets its own size after the shared typeface: 22sp here and 18sp in
			// the others.
			m_typeFace = Typeface.createFromAsset(p_context.getAssets(), "fonts/Gujarati.ttf");
		}
		
		p_textView.setTypeface(m_typeFace);
		p_textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		
	}
	
	public static void applyGujaratiFont(TextView p_textView, Context p_context)
	{
		if(m_typeFace == null)
		{
			m_typeFace = Typeface.createFromAsset(p_context.getAssets(), "fonts/shruti.ttf");
		}
		
		p_textView.setTypeface(m_typeFace);
		p_textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		
	}
	
	
	public static void applyGujaratiFontForKey(TextView p_textView, Context p_context)
	{
		if(m_typeFace == null)
		{
			m_typeFace = Typeface.createFromAsset(p_context.getAssets(), "fonts/shruti.ttf");
		}
		
		// Same as applyGujaratiFontForValue except that the text is made bold.
		p_textView.setTypeface(m_typeFace, Typeface.BOLD);
		p_textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		
	}
	public static void applyGujaratiFontForValue(TextView p_textView, Context p_context)
	{
		if(m_typeFace == null)
		{
			m_typeFace = Typeface.createFromAsset(p_context.getAssets(), "fonts/shruti.ttf");
		}
		
		p_textView.setTypeface(m_typeFace);
		p_textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		
	}
	
	public static String getGroupName(boolean isNew)
	{		
		if(isNew)
		{
			// Passing false returns the stored id unchanged, so a run of calls shares one group
			// until the next call with true.
			groupName = String.valueOf(System.currentTimeMillis());
		}
		
		return groupName;
	}
	
	public static String getIMEINumber(Context p_context)
	{
		String IMEINumber = null;
		
		try
		{
	    	TelephonyManager telephonyManager = (TelephonyManager) p_context.getSystemService(Context.TELEPHONY_SERVICE );
	    	// Any exception here, for example a missing phone-state permission, leaves the result
	    	// null.
	    	IMEINumber = telephonyManager.getDeviceId();
		}
		catch(Exception e)
		{
			CustomLogHandler.printErrorlog(e);
		}

        return IMEINumber;
	}	
	
	public static Bitmap toGrayscale(Bitmap bmpOriginal)
	{        
	    int width, height;
	    height = bmpOriginal.getHeight();
	    width = bmpOriginal.getWidth();    

	    Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	    int blue, green, red, gray, pixel;
	    
	    for(int i = 0; i < height; ++i) 
	    {
	        for(int j = 0; j < width; ++j) 
	        {
	            pixel = bmpOriginal.getPixel(j, i);
	            
	            // Takes the plain mean of red, green and blue, and Color.rgb makes each output
	            // pixel opaque, so source alpha is dropped. For red 48, green 96 and blue 240, the
	            // gray is 384 / 3 = 128.
	            red = ((pixel >> 16) & 0xFF);
	            green = ((pixel >> 8) & 0xFF);
	            blue = (pixel & 0xFF);
	            gray = (red + green + blue)/ 3;
	         
	            bmpGrayscale.setPixel(j, i, Color.rgb(gray, gray, gray));
	        }
	    }
	    
	    return bmpGrayscale;
	}
	
	
	public static void createBackUp(Context p_context,final BackUpListener p_listener)
	{
	}
	
	public static void setGujaratiTitle(Activity p_activity)
	{
		int titleId = 0;
	    // From API 11 the title view is the framework's action_bar_title. getIdentifier returns 0
	    // if it is not found, and findViewById null if the activity has no such view (a theme
	    // without the framework action bar); the checks below then skip it.
	    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
	    {   	
	        titleId = p_activity.getResources().getIdentifier("action_bar_title", "id", "android");
	    }
	    else
	    {
	        // Before API level 11 the title view comes from the app's own resources
	        titleId = R.id.action_bar_title;
	    }
	    if (titleId > 0)
	    {
	        TextView title = (TextView) p_activity.findViewById(titleId);
	        if (title != null)
	        {
	            applyGujaratiFontForValue(title, p_activity);
	        }
	    }
	}
	
	public static boolean isHoneycombAndHigher()
	{
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
	    {   	
			return true;
	    }
		
		return false;
	}
	
	public static ArrayList<String> getArrayListFromDelimeterSeparatedString(String p_strTobeSeperated,String delimeter)
    {
    	// split takes a regular expression, so delimiters such as "|" or "." must be escaped.
    	// Trailing empty pieces are dropped: "a,b,," split on "," gives [a, b].
    	ArrayList<String> arrNameaValue = new ArrayList<String>(Arrays.asList(p_strTobeSeperated.split(delimeter)));
    	
    	CustomLogHandler.printDebuglog(TAG, "=====getArrayListFromDelimeterSeparatedString==="+arrNameaValue.toString());
    	return arrNameaValue;
    }
	
	public static String getDigitFromDelimeterSeparatedString(String p_strTobeSeperated,String delimeter)
    {
    	ArrayList<String> arrNameaValue = new ArrayList<String>(Arrays.asList(p_strTobeSeperated.split(delimeter)));
    	
    	CustomLogHandler.printDebuglog(TAG, "=====getDigitFromDelimeterSeparatedString==="+arrNameaValue.toString());
    	
    	// The list is empty when the input holds only delimiters, such as "," split on ",".
    	// Otherwise the first piece is trimmed, so " 12 - abc" split on "-" gives "12".
    	if(arrNameaValue.size() > 0)
    	{
    		return arrNameaValue.get(0).trim();
    	}
    	else
    	{
    		return "";
    	}
    }
    
    public static String getDelimeterSeparatedStringFromArrayList(ArrayList<String> arrStrToBeJoined,String delimeter)
    {
    	// TextUtils.join puts the delimiter only between elements, and an empty list gives an
    	// empty string.
    	String strDelimeterSeparated = TextUtils.join(delimeter, arrStrToBeJoined);
    	
    	CustomLogHandler.printDebuglog(TAG, "=====getDelimeterSeparatedStringFromArrayList==="+strDelimeterSeparated);
    	
    	return strDelimeterSeparated;
    }
    
    public static String getStringValueBasedOnLangSelected(Context p_context, int p_KeyResourceID)
    {
    	String keyString = p_context.getResources().getResourceEntryName(p_KeyResourceID);
    	int valueResourceID = p_KeyResourceID;
		
		if(AppSetting.getBooleanSharedPref(p_context, "IsGujaratiLangSelected", false))
		{
			// The Gujarati variant is looked up by entry name, so a key named title becomes
			// title_guj. getIdentifier returns 0 when no such string exists, and getString(0) then
			// throws Resources.NotFoundException.
			String strGujResourceIdName = keyString + "_guj";
			valueResourceID = p_context.getResources().getIdentifier(strGujResourceIdName, "string", p_context.getPackageName());
		}
		
		return p_context.getString(valueResourceID);
    }
    
    public static String NoInternetConnection(Context p_context)
    {
    	// The language flag is read on each call, so a change to the preference shows in the next
    	// returned message.
    	if(AppSetting.getBooleanSharedPref(p_context, "IsGujaratiLangSelected", false))
    		return p_context.getString(R.string.NoInternetConnection_guj);
    	else
    		return p_context.getString(R.string.NoInternetConnection);
    }
    
    public static String InternetServerError(Context p_context)
    {
    	if(AppSetting.getBooleanSharedPref(p_context, "IsGujaratiLangSelected", false))
    		return p_context.getString(R.string.InternetServerError_guj);
    	else
    		return p_context.getString(R.string.InternetServerError);
    }
    
    public static String PleaseWait(Context p_context)
    {
    	if(AppSetting.getBooleanSharedPref(p_context, "IsGujaratiLangSelected", false))
    		return p_context.getString(R.string.PleaseWait_guj);
    	else
    		return p_context.getString(R.string.PleaseWait);
    }
    
    public static String UnableToConnectServer(Context p_context)
    {
    	if(AppSetting.getBooleanSharedPref(p_context, "IsGujaratiLangSelected", false))
    		return p_context.getString(R.string.UnableToConnectServer_guj);
    	else
    		return p_context.getString(R.string.UnableToConnectServer);
    }
    
    /**
     * Rethrows a checked exception without declaring it
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable p_throwable) throws T
    {
    	// T is inferred as RuntimeException at the call site, and the cast is unchecked under
    	// erasure, so the original Throwable, checked or not, propagates. The method never
    	// returns; its return type lets callers write throw sneakyThrow(...).
    	throw (T) p_throwable;
    }
}
