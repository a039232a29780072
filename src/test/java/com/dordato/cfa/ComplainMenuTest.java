/*
 * Tests the complaint form's back-press exit dialog and its options menu. Each test stores a
 * verified number so start() lands on the form, then presses dialog buttons or menu items. It then
 * checks whether the screen finishes, what it starts next, and which lookup rows and preferences
 * remain. Edit mode is entered by launching ComplainActivity directly with IsEdit and a saved
 * row's UploadId.
 */
package com.dordato.cfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Menu;

import com.dordato.cfa.activity.ComplainActivity;
import com.dordato.cfa.activity.MainActivity;
import com.dordato.cfa.activity.MobileNumberActivity;
import com.dordato.cfa.activity.TellAFriendActivity;
import com.dordato.cfa.dao.ComplainRelatedToDao;
import com.dordato.cfa.dao.ComplainTypeDao;
import com.dordato.cfa.dao.NagarPalikaDao;
import com.dordato.cfa.util.AppSetting;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class ComplainMenuTest extends AppTestCase
{
	/** Presses back on a new form until the exit dialog shows (the first press may close the tour). */
	private static AlertDialog exitDialog(Activity screen) throws InterruptedException
	{
		// The back press sits inside the polled condition, so it repeats each round until a
		// showing dialog appears; a press that only closes something else is simply followed by
		// another.
		waitFor(() -> {
			screen.onBackPressed();
			return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing();
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(AlertDialog dialog, int button) throws InterruptedException
	{
		dialog.getButton(button).performClick();
		// Idles the main looper so work posted by the button's handler runs before the caller
		// asserts.
		waitFor(() -> true);
	}

	/** A saved complaint opened from the saved list. */
	private Activity editScreen() throws Exception
	{
		verifiedUser("9876543210");
		Activity form = start();
		// The row has status 1, no photo and an empty ward; only its UploadId travels in the
		// intent.
		Intent view = new Intent(form, ComplainActivity.class).putExtra("IsEdit", true)
				.putExtra("UploadId", savedComplaint("Asha", "1", "", 1, null).getUploadId());
		return Robolectric.buildActivity(ComplainActivity.class, view).setup().get();
	}

	@Test
	public void exitClearsTheFormDataAndPreferencesSoTheNextStartRegistersAgain() throws Exception
	{
		verifiedUser("9876543210");
		Activity screen = start();
		// Neutral is the clear-and-exit choice: it must empty all three lookup tables and the
		// stored number, so the next start() routes to number entry instead of the form.
		click(exitDialog(screen), AlertDialog.BUTTON_NEUTRAL);
		assertTrue(screen.isFinishing());
		assertFalse(new ComplainRelatedToDao().isComplainRelatedToExist());
		assertFalse(new ComplainTypeDao().isComplainTypeExist());
		assertFalse(new NagarPalikaDao().isNagarPalikaExist());
		assertEquals("", AppSetting.getStringSharedPref(screen, "MobileNo", ""));
		assertTrue(start() instanceof MobileNumberActivity);
	}

	@Test
	public void yesLeavesAndKeepsTheData() throws Exception
	{
		verifiedUser("9876543210");
		Activity screen = start();
		// Positive finishes the screen but keeps the lookup rows and the stored number.
		click(exitDialog(screen), AlertDialog.BUTTON_POSITIVE);
		assertTrue(screen.isFinishing());
		assertTrue(new NagarPalikaDao().isNagarPalikaExist());
		assertEquals("9876543210", AppSetting.getStringSharedPref(screen, "MobileNo", ""));
	}

	@Test
	public void noStays() throws Exception
	{
		verifiedUser("9876543210");
		Activity screen = start();
		AlertDialog dialog = exitDialog(screen);
		// Negative only dismisses the dialog; the screen keeps running.
		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void shareHomeAndInfoOpenTheirScreens() throws Exception
	{
		verifiedUser("9876543210");
		Activity screen = start();
		shadowOf(screen).clickMenuItem(R.id.menu_share);
		// Share's item 0 opens the in-app tell-a-friend screen, while item 1 hands off to a system
		// chooser intent.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(TellAFriendActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		shadowOf(screen).clickMenuItem(R.id.menu_share);
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).getNextStartedActivity().getAction());
		shadowOf(screen).clickMenuItem(R.id.menu_home);
		assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		shadowOf(screen).clickMenuItem(R.id.menu_info);
		// Unlike share and home, info is started for a result with request code 24, and no item
		// finishes the form.
		assertEquals(24, shadowOf(screen).getNextStartedActivityForResult().requestCode);
		assertFalse(screen.isFinishing());
	}

	@Test
	public void inEditModeShareAndHomeAreOffAndBackLeavesAtOnce() throws Exception
	{
		Activity screen = editScreen();
		Menu menu = shadowOf(screen).getOptionsMenu();
		assertFalse(menu.findItem(R.id.menu_share).isEnabled() || menu.findItem(R.id.menu_home).isEnabled());
		assertTrue(menu.findItem(R.id.menu_info).isEnabled());
		screen.onBackPressed();
		// No exit dialog was created at all, and the screen finished on the first press.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void inEditModeTheUpArrowCloses() throws Exception
	{
		Activity screen = editScreen();
		// android.R.id.home is the action-bar up arrow, which in edit mode finishes the screen
		// directly.
		shadowOf(screen).clickMenuItem(android.R.id.home);
		assertTrue(screen.isFinishing());
	}
}
