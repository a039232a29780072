/*
 * Tests the info screen opened from the form's menu. On opening, it deletes image files that no
 * complaint row refers to and shows storage counts in the chosen language. It clears media on
 * request and returns RESULT_OK only after something changed, and that result makes the form
 * rebind its spinners.
 */
package com.dordato.cfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import com.dordato.cfa.common.Constants;
import com.dordato.cfa.util.AppSetting;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class InfoTest extends AppTestCase
{
	private static String storage(Activity info)
	{
		return ((TextView) info.findViewById(R.id.value_storage)).getText().toString();
	}

	@Test
	public void infoRemovesUnusedImagesAndClearMediaReturnsOkSoTheFormRebinds() throws Exception
	{
		verifiedUser("9876543210");
		Activity form = start();
		// One sent row (status 2) and one saved row (status 1), each with its own image, plus a
		// file that no row refers to.
		savedComplaint("Sent", "1", "", 2, "sent.png");
		savedComplaint("Saved", "1", "", 1, "saved.png");
		File unused = imageFile("unused.png");
		shadowOf(form).clickMenuItem(R.id.menu_info);
		// The intent is peeked, not taken, so follow can still consume it; it is kept to hand back
		// with the result.
		Intent request = shadowOf(form).peekNextStartedActivityForResult().intent;
		Activity info = follow(form);
		// The unused file is removed asynchronously, and the dialog must also close before the
		// screen text is read.
		waitFor(() -> !unused.exists() && !ShadowDialog.getLatestDialog().isShowing());
		assertTrue(new File(unused.getParent(), "sent.png").exists());
		String text = screenText(info.getWindow().getDecorView());
		assertTrue(text, text.contains("9876543210\n") && text.contains("1.0\n"));
		// Two of each, one of each clearable; after clearing, one of each remains and none is
		// clearable.
		assertTrue(storage(info), storage(info).startsWith("Images: 2 (can be cleared: 1)\nReports: 2 (can be cleared: 1)\n"));

		info.findViewById(R.id.btn_clear_media).performClick();
		assertTrue(storage(info), storage(info).startsWith("Images: 1 (can be cleared: 0)\nReports: 1 (can be cleared: 0)\n"));
		info.onBackPressed();
		assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());

		Spinner palikas = (Spinner) form.findViewById(R.id.fc_spn_nagarpalika);
		Object adapter = palikas.getAdapter();
		shadowOf(form).receiveResult(request, Activity.RESULT_OK, null);
		// A new adapter object shows that the form rebuilt the spinner on RESULT_OK instead of
		// keeping the old one.
		assertNotSame(adapter, palikas.getAdapter());
	}

	@Test
	public void infoOpensWhenTheImagesFolderIsGone() throws Exception
	{
		verifiedUser("9876543210");
		Activity form = start();
		// With the folder gone, the unused-image scan runs on a missing directory, and the screen
		// must still finish loading.
		new File(Constants.IMAGES_DIRECTORY_PATH).delete();
		shadowOf(form).clickMenuItem(R.id.menu_info);
		follow(form);
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void upWithNothingChangedGivesNoOkAndFiguresFollowTheLanguage() throws Exception
	{
		verifiedUser("9876543210");
		AppSetting.setBooleanSharedPref(RuntimeEnvironment.getApplication(), "IsGujaratiLangSelected", true);
		Activity form = start();
		shadowOf(form).clickMenuItem(R.id.menu_info);
		Activity info = follow(form);
		assertTrue(storage(info), storage(info).startsWith("ફોટા: 0 (દૂર કરી શકાય: 0)\nફરિયાદો: 0"));
		// Leaving with nothing cleared keeps the default canceled result.
		shadowOf(info).clickMenuItem(android.R.id.home);
		assertTrue(info.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(info).getResultCode());
	}
}
