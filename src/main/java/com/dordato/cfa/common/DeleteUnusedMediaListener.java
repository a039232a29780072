/*
 * Callback that receives an error text when unused-media deletion finishes.
 */
package com.dordato.cfa.common;

public interface DeleteUnusedMediaListener
{
	public void onDeletionCompleted(String aError);
}
