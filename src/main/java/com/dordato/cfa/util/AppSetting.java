package com.dordato.cfa.util;

import android.content.Context;

import com.dordato.cfa.common.Constants;

/**
 * Static access to one SharedPreferences file. The preference object and its editor are created
 * once and cached in Constants.
 */
public class AppSetting 
{	
	/**
	 * Set this before the first access. Once the preference object is cached, changing the name
	 * has no effect.
	 */
	private static String sharedPrefName="DEMO";
	private static int mode=Context.MODE_PRIVATE;
	
	/**
	 * This method initializes the 'm_sharedPreference'
	 * If it is null
	 * 
	 * @param p_parentActivity Parent Activity
	 * @param p_mode preference mode
	 */
	private static void initPreference(Context p_parentActivity,int p_mode)
	{	
		// Mode is overwritten on every call. It only matters on the first call, when the
		// preference object is created.
		mode=p_mode;
		if(Constants.m_sharedPreference == null) 
		{	
			Constants.m_sharedPreference = p_parentActivity.getSharedPreferences(sharedPrefName, mode);
		}
	}
	
	/**
	 * This method initializes the 'm_sharedPrefEditor'
	 * If it is null
	 * 
	 * @param p_parentActivity Parent Activity
	 */
	private static void initEditor(Context p_parentActivity)
	{	
		// The preference object must exist first, because the editor is obtained from it.
		initPreference(p_parentActivity, mode);
		
		if(Constants.m_sharedPrefEditor == null) 
		{	
			// A single shared editor is reused for every write.
			Constants.m_sharedPrefEditor =  Constants.m_sharedPreference.edit();
		}
	}
	
	/**
	 * Method
	 * To set Shared Preference String data
	 * 
	 * @param p_key Key
	 * @param p_data data
	 */
	public static void setStringSharedPref(Context p_parentActivity,String p_key, String p_data)	
	{	
		initEditor(p_parentActivity);
		Constants.m_sharedPrefEditor.putString(p_key,p_data);
		// commit() writes to disk synchronously before returning.
		Constants.m_sharedPrefEditor.commit();
	}
	
	/**
	 * Method
	 * To clear Shared Preference data
	 * 
	 * @param p_parentActivity Parent Activity
	 */
	public static void clearSharedPref(Context p_parentActivity)	
	{	
		initEditor(p_parentActivity);
		// Removes every key in this preference file, not only the keys written through this class.
		Constants.m_sharedPrefEditor.clear();
		Constants.m_sharedPrefEditor.commit();
	}

	/**
	 * Method
	 * To get Shared Preference String data
	 * 
	 * @param p_parentActivity Parent Activity
	 * @param p_key Key
	 * @param p_defValue default Value
	 * 
	 * @return String data
	 */
	public static String  getStringSharedPref(Context p_parentActivity,String p_key,String p_defValue)	
	{	
		initPreference(p_parentActivity, mode);
		// Returns p_defValue when the key is absent. A key stored with a different type makes the
		// getter throw ClassCastException.
		return Constants.m_sharedPreference.getString(p_key, p_defValue );
	}
	
	/**
	 * Method
	 * To set Shared Preference int data
	 * 
	 * @param p_key Key
	 * @param iData data
	 */
	public static void setIntSharedPref(Context p_parentActivity,String p_key, int iData)	
	{	
		initEditor(p_parentActivity);
		Constants.m_sharedPrefEditor.putInt(p_key,iData);
		Constants.m_sharedPrefEditor.commit();
	}
	
	/**
	 * Method
	 * To get Shared Preference int data
	 * 
	 * @param p_key Key
	 * 
	 * @return int data
	 */
	public static int  getIntSharedPref(Context p_parentActivity,String p_key,int p_defValue)	
	{	
		initPreference(p_parentActivity, mode);
		return Constants.m_sharedPreference.getInt(p_key,p_defValue);
	}
	
	/**
	 * Method
	 * To set Shared Preference boolean data
	 * 
	 * @param p_key Key
	 * @param bData data
	 */
	public static void setBooleanSharedPref(Context p_parentActivity,String p_key, boolean bData)	
	{	
		initEditor(p_parentActivity);
		Constants.m_sharedPrefEditor.putBoolean(p_key,bData);
		Constants.m_sharedPrefEditor.commit();
	}
	
	/**
	 * Method
	 * To get Shared Preference boolean data
	 * 
	 * @param p_key Key
	 * 
	 * @return boolean data
	 */
	public static boolean  getBooleanSharedPref(Context p_parentActivity,String p_key,boolean p_defValue)	
	{	
		initPreference(p_parentActivity, mode);
		return Constants.m_sharedPreference.getBoolean(p_key,p_defValue);
	}
	
	/**
	 * Method
	 * To set Shared Preference float data
	 * 
	 * @param p_key Key
	 * @param p_value data
	 */
	public static void setFloatSharedPref(Context p_parentActivity,String p_key, float p_value)	
	{	
		initEditor(p_parentActivity);
		Constants.m_sharedPrefEditor.putFloat(p_key,p_value);
		Constants.m_sharedPrefEditor.commit();
	}
	
	/**
	 * Method
	 * To get Shared Preference float data
	 * 
	 * @param p_key Key
	 * 
	 * @return float data
	 */
	public static float  getFloatSharedPref(Context p_parentActivity,String p_key,float p_defValue)	
	{	
		initPreference(p_parentActivity, mode);
		return Constants.m_sharedPreference.getFloat(p_key,p_defValue);
	}

	/**
	 * Method
	 * To set Shared Preference long data
	 * 
	 * @param p_key Key
	 * @param p_value data
	 */
	public static void setLongSharedPref(Context p_parentActivity,String p_key, long p_value)	
	{	
		initEditor(p_parentActivity);
		Constants.m_sharedPrefEditor.putLong(p_key,p_value);
		Constants.m_sharedPrefEditor.commit();
	}

	
	/**
	 * Method
	 * To get Shared Preference long data
	 * 
	 * @param p_key Key
	 * 
	 * @return long data
	 */
	public static long getLongSharedPref(Context p_parentActivity,String p_key,long p_defValue)	
	{	
		initPreference(p_parentActivity, mode);
		return Constants.m_sharedPreference.getLong(p_key,p_defValue);
	}
	
	/**
	 * Method
	 * To get SHARED_PREF_NAME data
	 * 
	 * @return SHARED_PREF_NAME
	 */
	public static String getAppSharedPrefName()
	{
		return sharedPrefName;
	}
	
	/**
	 * Method
	 * To set SHARED_PREF_NAME data
	 * 
	 * @param p_appName shared preference name
	 */
	public static void setAppSharedPrefName(String p_appName)
	{
		// Only takes effect if no preference object has been cached yet.
		sharedPrefName = p_appName;
	}
}
