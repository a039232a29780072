/*
 * Tests the tell-a-friend flow reached from the Info screen. Numbers are added as contact rows, a
 * row is removed after confirming, and at most five are kept. Send posts the numbers to the web
 * server, shows a count in a toast and closes the screen. The other share button opens a chooser
 * around a plain-text send. The language flag is set before start, so the texts come from either
 * the Gujarati or the English strings.
 */
package com.dordato.cfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordato.cfa.util.AppSetting;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class TellAFriendTest extends AppTestCase
{
	/** The registered user's Info screen, in Gujarati or not. */
	private static Activity info(boolean gujarati) throws Exception
	{
		// Set before start so that the screens open in the chosen language.
		AppSetting.setBooleanSharedPref(RuntimeEnvironment.getApplication(), "IsGujaratiLangSelected", gujarati);
		Activity form = start();
		shadowOf(form).clickMenuItem(R.id.menu_info);
		return follow(form);
	}

	/** Tell a friend, from Info's free SMS button. */
	private Activity tellAFriend(boolean gujarati) throws Exception
	{
		verifiedUser("9876543210");
		Activity info = info(gujarati);
		// The free SMS button leads to the tell-a-friend screen, which follow returns.
		info.findViewById(R.id.btn_share_free_sms).performClick();
		return follow(info);
	}

	private static void add(Activity screen, String number)
	{
		((EditText) screen.findViewById(R.id.edt_friend_no)).setText(number);
		screen.findViewById(R.id.btn_add_contact).performClick();
	}

	private static String toastText()
	{
		// Reads the message view inside the toast's own layout.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message)).getText().toString();
	}

	@Test
	public void removingTheSecondOfThreeSendsTheFirstAndThird() throws Exception
	{
		Activity screen = tellAFriend(false);
		add(screen, "9000000001");
		add(screen, "9000000002");
		add(screen, "9000000003");
		LinearLayout rows = (LinearLayout) screen.findViewById(R.id.layout_contacts);
		// Clicking a row asks to remove it; confirming drops that row, so the third number moves
		// to index 1.
		rows.getChildAt(1).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> true);
		assertEquals(2, rows.getChildCount());
		assertEquals("9000000003", ((TextView) rows.getChildAt(1).findViewById(R.id.phn_num)).getText().toString());

		screen.findViewById(R.id.btn_send).performClick();
		// A good send finishes the screen, and only the remaining numbers go, in list order.
		waitFor(() -> screen.isFinishing());
		assertEquals(List.of("9000000001", "9000000003"), web.advertised);
		assertEquals("Message sent to 2 friend(s).", toastText());
	}

	@Test
	public void aSixthNumberIsRefusedWithTheLimitInTheChosenLanguage() throws Exception
	{
		Activity screen = tellAFriend(true);
		// Of six adds the sixth is refused, five rows stay, and the toast gives the Gujarati limit
		// message filled with 5.
		for (int i = 1; i <= 6; i++)
		{
			add(screen, "900000000" + i);
		}
		assertEquals(5, ((LinearLayout) screen.findViewById(R.id.layout_contacts)).getChildCount());
		assertEquals(screen.getString(R.string.max_contacts_message_guj, "5"), toastText());
	}

	@Test
	public void aRefusedSendShowsTheServersMessageAndStays() throws Exception
	{
		Activity screen = tellAFriend(false);
		// Sending with no numbers reaches the server, which refuses it; the screen stays open and
		// nothing is recorded.
		screen.findViewById(R.id.btn_send).performClick();
		waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		assertEquals("Please enter valid 10 digit mobile numbers.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(screen.isFinishing());
		assertEquals(List.of(), web.advertised);
	}

	@Test
	public void shareWithOthersOpensTheChooserWithTheMessageInTheChosenLanguage() throws Exception
	{
		verifiedUser("9876543210");
		Activity info = info(true);
		info.findViewById(R.id.btn_share_others).performClick();
		Intent chooser = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real send intent in its EXTRA_INTENT extra, which carries the
		// Gujarati message text.
		Intent share = (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(info.getString(R.string.message_others_guj), share.getStringExtra(Intent.EXTRA_TEXT));
	}
}
