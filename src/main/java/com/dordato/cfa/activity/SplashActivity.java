/*
 * Prepares storage at launch and then hands routing off to a background thread. The storage paths
 * are built from Constants.APP_STORAGE_DIRECTORY, the folders are created, and the database is
 * checked. Then SplashRedirectRunnable runs.
 */
package com.dordato.cfa.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.dordato.cfa.R;
import com.dordato.cfa.common.Constants;
import com.dordato.cfa.db.Common;
import com.dordato.cfa.io.FileIO;
import com.dordato.cfa.util.CommonUtil;

import java.io.File;

/**
 * Launcher screen. It prepares the app's folders and database, then SplashRedirectRunnable routes
 * to the number, verification or complaint screen.
 */
public class SplashActivity extends ActionBarActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		getSupportActionBar().hide();

		CommonUtil.setUpAppCacheDirectory(this);
		String storagePath = Constants.APP_STORAGE_DIRECTORY.getAbsolutePath() + File.separator;
		// With storagePath "/s/", this gives "/s/database" with no trailing separator, while the
		// media paths below become "/s/images/" and so on.
		Constants.DATABASE_DIRECTORY_PATH = storagePath + "database";
		Constants.IMAGES_DIRECTORY_PATH = storagePath + "images" + File.separator;
		Constants.VIDEOS_DIRECTORY_PATH = storagePath + "videos" + File.separator;
		Constants.AUDIOS_DIRECTORY_PATH = storagePath + "audios" + File.separator;
		FileIO.makeDirectory(Constants.DATABASE_DIRECTORY_PATH);
		FileIO.makeDirectory(Constants.IMAGES_DIRECTORY_PATH);
		FileIO.makeDirectory(Constants.VIDEOS_DIRECTORY_PATH);
		FileIO.makeDirectory(Constants.AUDIOS_DIRECTORY_PATH);

		// This runs after the database folder has been created above.
		Common.checkDB(this);

		// The runnable runs on its own thread, so onCreate returns without waiting for it.
		new Thread(new SplashRedirectRunnable(this)).start();
	}
}
