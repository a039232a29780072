package com.dordato.cfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.dordato.cfa.activity.ComplainActivity;
import com.dordato.cfa.activity.MobileNumberActivity;
import com.dordato.cfa.activity.UserVerificationCodeActivity;
import com.dordato.cfa.util.AppSetting;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

public class VerificationTest extends AppTestCase
{
	private static final String NUMBER = "9876543210";

	/** The verification screen for a number the stand-in registered with this code (null: unknown to it). */
	private Activity verificationScreen(String code) throws InterruptedException
	{
		if (code != null)
		{
			web.codes.put(NUMBER, code);
			AppSetting.setStringSharedPref(RuntimeEnvironment.getApplication(), "VerificationCode", code);
		}
		// With MobileNo stored, start() is expected to open the verification screen, as the next
		// assertion checks.
		AppSetting.setStringSharedPref(RuntimeEnvironment.getApplication(), "MobileNo", NUMBER);
		Activity screen = start();
		assertTrue(screen instanceof UserVerificationCodeActivity);
		return screen;
	}

	private static void verify(Activity screen, String code)
	{
		((EditText) screen.findViewById(R.id.edt_verification_code)).setText(code);
		screen.findViewById(R.id.btn_verify).performClick();
	}

	/** Taps resend and waits until a new code is stored or a dialog shows; returns the stored code. */
	private static String resend(Activity screen) throws InterruptedException
	{
		String before = AppSetting.getStringSharedPref(screen, "VerificationCode", "");
		screen.findViewById(R.id.btn_resend_code).performClick();
		// Stops once the stored code differs from before, or once the latest alert dialog is not a
		// ProgressDialog. A null latest dialog also counts as not a ProgressDialog.
		waitFor(() -> !before.equals(AppSetting.getStringSharedPref(screen, "VerificationCode", ""))
				|| !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		// Ensures no progress dialog is still showing, so the request has ended before the stored
		// code is read.
		for (Dialog dialog : ShadowDialog.getShownDialogs())
		{
			assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
		}
		return AppSetting.getStringSharedPref(screen, "VerificationCode", "");
	}

	@Test
	public void registersResendsVerifiesAndNextStartOpensTheForm() throws Exception
	{
		Activity screen = start();
		((EditText) screen.findViewById(R.id.edt_mobile_no)).setText(NUMBER);
		screen.findViewById(R.id.btn_submit).performClick();
		// Confirms the typed number through the positive button of the alert shown after submit.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Activity verification = follow(screen);
		String first = web.codes.get(NUMBER);
		String code = resend(verification);
		assertNotEquals(first, code);
		assertEquals(web.codes.get(NUMBER), code);
		verify(verification, code);
		Activity form = follow(verification);
		assertTrue(form instanceof ComplainActivity);
		assertTrue(AppSetting.getBooleanSharedPref(form, "IsVerified", false));
		// With IsVerified stored as true, a fresh start goes straight to the complaint form.
		assertTrue(start() instanceof ComplainActivity);
	}

	@Test
	public void emptyCodeShowsItsMessage() throws Exception
	{
		Activity screen = verificationScreen("1234");
		verify(screen, "");
		// An empty code only sets an error on the field. No dialog opens and no activity starts.
		assertEquals(screen.getString(R.string.verification_code_empty),
				String.valueOf(((EditText) screen.findViewById(R.id.edt_verification_code)).getError()));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void oldCodeAfterResendIsWrong() throws Exception
	{
		Activity screen = verificationScreen("1234");
		// Resend replaces 1234 in web.codes and in the preference with a different code, so typing
		// 1234 afterwards is rejected.
		resend(screen);
		verify(screen, "1234");
		assertEquals(screen.getString(R.string.verification_code_wrong),
				String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertFalse(AppSetting.getBooleanSharedPref(screen, "IsVerified", false));
	}

	@Test
	public void resendRefusalOrNetworkErrorShowsADialog() throws Exception
	{
		Activity screen = verificationScreen(null);
		resend(screen);
		assertEquals("This mobile number is not registered.",
				String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));

		// Port 0 binds a free port, and the socket closes at the end of the try block. The proxy
		// port then names a port with nothing listening, so the next request fails to connect and
		// the app shows its InternetServerError text.
		try (ServerSocket closed = new ServerSocket(0))
		{
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		resend(screen);
		assertEquals(screen.getString(R.string.InternetServerError),
				String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
	}

	@Test
	public void reEnterGoesBackAndCloseFinishes() throws Exception
	{
		Activity screen = verificationScreen("1234");
		// Re-enter opens the mobile-number screen and finishes the verification screen. Close only
		// finishes its screen.
		screen.findViewById(R.id.btn_reenter_mobile).performClick();
		assertTrue(follow(screen) instanceof MobileNumberActivity);
		assertTrue(screen.isFinishing());

		Activity again = verificationScreen("1234");
		again.findViewById(R.id.btn_close).performClick();
		assertTrue(again.isFinishing());
	}
}
