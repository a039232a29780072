package com.dordato.cfa.log;

/**
 * Central logging hooks; logging is currently disabled.
 *
 */
public class CustomLogHandler 
{
	/**
	 * Debug log hook (no output)
	 * 
	 * @param p_srcComponent component name
	 * @param p_data data string
	 */
	public static void printDebuglog(String p_srcComponent, String p_data)
	{
	}
	
	
	/**
	 * Info log hook (no output)
	 * 
	 * @param p_srcComponent component name
	 * @param p_msg info
	 */
	public static void printInfolog(String p_srcComponent, String p_msg)
	{
	}
	
	/**
	 * Error log hook (no output)
	 * 
	 * @param p_throwable Throwable object
	 */
	public static void printErrorlog(Throwable p_throwable)
	{
	}
	
}
