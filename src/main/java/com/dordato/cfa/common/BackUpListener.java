/*
 * Callback that receives a backup's error text when the backup finishes.
 */
package com.dordato.cfa.common;

public interface BackUpListener
{
	public void onBackUpCompleted(String aError);
}
