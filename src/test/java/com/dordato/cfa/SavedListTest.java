/*
 * Exercises the saved-complaints list. savedList registers a user, stores one complaint for each
 * given nagar palika id with status 1 and a photo only on the first, and opens the list from the
 * form's home item. Upload-all sends unsent rows in turn, marks each sent row 2 and reports a
 * count. An error stops the run and reports how many rows went before it. Tapping a row offers
 * view or delete: view opens the form read-only with its spinners set from the stored ids, and
 * delete asks before removing the row and its photo.
 */
package com.dordato.cfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.dordato.cfa.activity.MainActivity;
import com.dordato.cfa.dao.UploadDao;
import com.dordato.cfa.dao.WardNumberDao;
import com.dordato.cfa.vo.UploadVo;
import com.dordato.cfa.vo.WardNumberVo;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SavedListTest extends AppTestCase
{
	/** A registered user's complaints saved in these nagar palikas (the first with a photo), then the form's home item. */
	private MainActivity savedList(String... palikas) throws Exception
	{
		verifiedUser("9876543210");
		Activity form = start();
		for (int i = 0; i < palikas.length; i++)
		{
			// Only the first complaint gets a photo name, so the upload and delete tests can
			// follow that one file.
			savedComplaint("Name" + i, palikas[i], "", 1, i == 0 ? "first.png" : null);
		}
		// The list is reached through the form's menu, not started directly.
		shadowOf(form).clickMenuItem(R.id.menu_home);
		return (MainActivity) follow(form);
	}

	private static List<String> rows(MainActivity list)
	{
		ListView view = (ListView) list.findViewById(R.id.list_upload);
		List<String> rows = new ArrayList<String>();
		// Each row is read as its item's text, lines joined by newlines, which is what the
		// assertions compare.
		for (int i = 0; i < view.getAdapter().getCount(); i++)
		{
			rows.add(view.getAdapter().getItem(i).toString());
		}
		return rows;
	}

	private static List<Integer> statuses() throws Exception
	{
		List<Integer> statuses = new ArrayList<Integer>();
		// Ordered by UploadId, so the statuses line up with the order the rows were inserted.
		for (UploadVo row : new UploadDao().getUploadData(null, null, null, null, null, "UploadId", "AND"))
		{
			statuses.add(row.getUploadStatus());
		}
		return statuses;
	}

	private static String uploadAll(MainActivity list) throws Exception
	{
		shadowOf(list).clickMenuItem(R.id.menu_upload_all);
		// Waits past the progress dialog until a message dialog appears, then returns its text.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Taps a row and picks view (0) or delete (1). */
	private static void choose(MainActivity list, int row, int option)
	{
		// A row click opens a two-item chooser, and option selects from it.
		shadowOf((ListView) list.findViewById(R.id.list_upload)).performItemClick(row);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
	}

	@Test
	public void uploadAllSendsEachUnsentComplaintInTurn() throws Exception
	{
		MainActivity list = savedList("1", "2");
		// This row, already at status 2, is added after the list opened, so setAdapterData must
		// reload the list; upload-all must skip it, which keeps the count at 2.
		savedComplaint("Old", "3", "", 2, null);
		list.setAdapterData();
		// A row shows the name, the category and the time, then the marker: status 1 reads as not
		// sent.
		assertEquals("Name0 Shah\nWater\n01/12/2026 10:30 AM - Not sent", rows(list).get(0));

		assertEquals(list.getString(R.string.upload_success, "2"), uploadAll(list));
		assertEquals(2, web.complaints.size());
		// The ids follow send order: 1 is the first saved row and 2 the second.
		assertEquals("Name0", web.complaints.get(1).get("firstName"));
		assertEquals("2", web.complaints.get(2).get("nagarPalikaServerId"));
		// The first complaint's photo must be on the FTP server under the name the web server
		// recorded for it.
		assertTrue(ftp.hasFile(web.media.get(1).get(0)));
		// The old row stays at 2, and both new rows have moved from 1 to 2.
		assertEquals(List.of(2, 2, 2), statuses());
		assertTrue(rows(list).get(1).endsWith(" - Sent"));
	}

	@Test
	public void anErrorStopsUploadAllAndTellsHowManyWent() throws Exception
	{
		// The stand-in refuses a complaint without a nagar palika.
		MainActivity list = savedList("1", "0", "2");
		// The middle row, with palika 0, is refused: the first row went (count 1), the server's
		// error is appended, and the third row is never sent.
		assertEquals(list.getString(R.string.upload_success, "1") + "\nComplaint category and nagar palika are required.", uploadAll(list));
		assertEquals(1, web.complaints.size());
		// Only the rows that went change status, so the failed row and the one after it stay at 1.
		assertEquals(List.of(2, 1, 1), statuses());
	}

	@Test
	public void viewShowsTheComplaintReadOnlyEvenWhenItsNagarPalikaHasFewerWardsThanItsPosition() throws Exception
	{
		verifiedUser("9876543210");
		Activity form = start();
		// The only ward of palika 4, so the view must find the ward by its server id; a list
		// position would point past the ward spinner's single entry.
		WardNumberVo ward = new WardNumberVo();
		ward.setNagarPalikaID("4");
		ward.setWardNumberServerId("401");
		ward.setWard("Ward 1");
		new WardNumberDao().insertWardData(ward);
		savedComplaint("Ravi", "4", "401", 1, null);
		shadowOf(form).clickMenuItem(R.id.menu_home);
		MainActivity list = (MainActivity) follow(form);

		// Option 0 views the row.
		choose(list, 0, 0);
		Activity view = follow(list);
		waitFor(() -> true);
		// The view turns stored ids back into names: palika 4, category 1 and their types show
		// their labels.
		assertEquals("Khambhat", ((Spinner) view.findViewById(R.id.fc_spn_nagarpalika)).getSelectedItem());
		assertEquals("Ward 1", ((Spinner) view.findViewById(R.id.fc_spn_ward_number)).getSelectedItem());
		assertEquals("Water", ((Spinner) view.findViewById(R.id.fc_spn_complain_related_to)).getSelectedItem());
		assertEquals("Water Leakage", ((Spinner) view.findViewById(R.id.fc_spn_complain_type)).getSelectedItem());
		EditText firstName = (EditText) view.findViewById(R.id.fc_et_first_name);
		assertEquals("Ravi", firstName.getText().toString());
		// Fields are disabled in view mode.
		assertFalse(firstName.isEnabled());
	}

	@Test
	public void deleteAsksThenRemovesTheRowAndItsPhoto() throws Exception
	{
		MainActivity list = savedList("1", "2");
		// The first row by UploadId is the one holding the photo.
		File photo = new File(new UploadDao().getUploadData(null, null, null, null, null, "UploadId", "AND").get(0).getFirstPhotoPath());

		choose(list, 0, 1);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(list.getString(R.string.delete_confirmation), shadowOf(confirm).getMessage().toString());
		// Negative cancels, so both rows and the file must remain.
		confirm.getButton(Dialog.BUTTON_NEGATIVE).performClick();
		waitFor(() -> true);
		assertEquals(2, rows(list).size());
		assertTrue(photo.exists());

		choose(list, 0, 1);
		// Positive removes the first row and deletes its photo file, while the second row stays at
		// status 1.
		ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> true);
		assertEquals(1, rows(list).size());
		assertTrue(rows(list).get(0).startsWith("Name1 Shah"));
		assertEquals(List.of(1), statuses());
		assertFalse(photo.exists());
	}
}
