package com.dordato.cfa;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordato.cfa.activity.SplashActivity;
import com.dordato.cfa.common.Constants;
import com.dordato.cfa.db.Common;
import com.dordato.cfa.util.AppSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.FtpStandIn;
import stubs.WebServiceStandIn;

/**
 * What the tests share: both stand-ins around each test, the app's caches cleared between tests
 * (each test is a new install), the app's start as the launcher runs it, following the screens a
 * screen starts, and waiting for work that other threads post to the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase
{
	protected FtpStandIn ftp;
	protected WebServiceStandIn web;

	@Before
	public void startStandIns() throws Exception
	{
		Common.DB_ADAPTER = null;
		Common.SQLITE_DATABASE = null;
		Constants.m_sharedPreference = null;
		Constants.m_sharedPrefEditor = null;
		ftp = new FtpStandIn();
		ftp.start();
		web = new WebServiceStandIn(ftp);
		web.useAsProxy();
	}

	@After
	public void stopStandIns()
	{
		web.stop();
		ftp.stop();
	}

	/** A user whose number the stand-in registered and who verified it: the start opens the form. */
	protected void verifiedUser(String number)
	{
		web.codes.put(number, "1234");
		AppSetting.setStringSharedPref(RuntimeEnvironment.getApplication(), "MobileNo", number);
		AppSetting.setBooleanSharedPref(RuntimeEnvironment.getApplication(), "IsVerified", true);
	}

	/** Runs the main looper until the condition holds (10 s at the most). */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException
	{
		for (int i = 0; i < 500; i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
			{
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}

	/** The screen that this one started last, created and shown. */
	public static Activity follow(Activity from) throws InterruptedException
	{
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull(next.getComponent());
		try
		{
			Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(type, next).setup().get();
		}
		catch (ClassNotFoundException e)
		{
			throw new AssertionError(e);
		}
	}

	/** Starts the app as the launcher does and returns the screen the splash routes to. */
	public static Activity start() throws InterruptedException
	{
		return follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
	}

	/** The texts and hints of the screen's visible text views, one a line. */
	public static String screenText(View view)
	{
		StringBuilder text = new StringBuilder();
		if (view.getVisibility() != View.VISIBLE)
		{
			return "";
		}
		if (view instanceof TextView)
		{
			TextView textView = (TextView) view;
			CharSequence shown = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
			if (shown != null && shown.length() > 0)
			{
				text.append(shown).append('\n');
			}
		}
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				text.append(screenText(((ViewGroup) view).getChildAt(i)));
			}
		}
		return text.toString();
	}
}
