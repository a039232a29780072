/*
 * Waits one second, then routes away from the splash screen. Verified users go to
 * ComplainActivity, unverified users with a stored number go to code verification, and all others
 * go to mobile number entry.
 */
package com.dordato.cfa.activity;

import android.content.Intent;

import com.dordato.cfa.util.AppSetting;

public final class SplashRedirectRunnable implements Runnable {
	final SplashActivity activity;
	public SplashRedirectRunnable(SplashActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		try{
			Thread.sleep(1000);
		}catch(InterruptedException e){}

		// No redirect happens if the splash activity is already finishing, for example because the
		// user left during the wait.
		if(!activity.isFinishing()){
			if(!AppSetting.getBooleanSharedPref(activity, "IsVerified", false)){
				if(AppSetting.getStringSharedPref(activity, "MobileNo", null)!=null){
					Intent intent=new Intent(activity,UserVerificationCodeActivity.class);
					activity.startActivity(intent);
				}else{
					Intent intent=new Intent(activity,MobileNumberActivity.class);
					activity.startActivity(intent);
				}

			}else{
				Intent intent=new Intent(activity,ComplainActivity.class);
				intent.putExtra("IsEdit", false);
				activity.startActivityForResult(intent,1);
			}
			activity.finish();
		}
	}
}
