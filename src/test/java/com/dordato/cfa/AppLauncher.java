package com.dordato.cfa;

import android.app.Activity;

import org.junit.Test;

/**
 * The README's start: the host's part. It starts the stand-ins, launches SplashActivity as the
 * launcher does, follows the screens it opens and prints what each one shows. Left out of the
 * normal test run.
 */
public class AppLauncher extends AppTestCase
{
	@Test
	public void launch() throws Exception
	{
		Activity screen = start();
		System.out.println("=== " + screen.getClass().getSimpleName() + " ===");
		System.out.println(screenText(screen.getWindow().getDecorView()));
	}
}
