/*
 * Callback that receives a new latitude and longitude as strings.
 */
package com.dordato.cfa.common;

public interface LocationListener
{
	public void onLocationUpdated(String latitude, String longitude);
}
