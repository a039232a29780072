/*
 * Checks that the form's reset button saves a complaint locally. A complete form becomes one row
 * with upload status 1 and a confirming toast. The address and category are cleared while the name
 * stays, and the home list shows the new row. An incomplete form gets one dialog listing each
 * problem and stores nothing. Messages, and the gender and day texts that are stored, follow the
 * language preference.
 */
package com.dordato.cfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.Spinner;

import com.dordato.cfa.activity.MainActivity;
import com.dordato.cfa.dao.UploadDao;
import com.dordato.cfa.util.AppSetting;
import com.dordato.cfa.vo.UploadVo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SaveComplaintTest extends AppTestCase
{
	/**
	 * All stored upload rows, with every filter argument null and conditions combined with AND.
	 */
	private static List<UploadVo> rows() throws Exception
	{
		return new UploadDao().getUploadData(null, null, null, null, null, null, "AND");
	}

	private static String save(Activity screen)
	{
		// The latest dialog is taken before the click so that an old dialog can be told apart from
		// a new one; equal references mean the click opened none.
		AlertDialog before = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		screen.findViewById(R.id.fc_btn_reset).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// Returns the new dialog's message, or null when the save went through without any dialog.
		return dialog == before ? null : shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void aCompleteFormIsSavedAndListed() throws Exception
	{
		verifiedUser("9876543210");
		Activity screen = start();
		fillForm(screen);
		((EditText) screen.findViewById(R.id.fc_et_first_name)).setText("Asha");
		((EditText) screen.findViewById(R.id.fc_et_complain_details)).setText("Pipe broken");
		String photo = takePhoto(screen, R.id.fc_iv_first_photo);

		// A null result means no validation dialog appeared, so the save succeeded.
		assertNull(save(screen));
		assertEquals("Complaint saved.\n", screenText(ShadowToast.getLatestToast().getView()));
		UploadVo row = rows().get(0);
		// Status 1 marks a saved complaint that has not been sent; after sending, the upload tests
		// expect 2.
		assertEquals(1, row.getUploadStatus());
		assertEquals("9876543210", row.getMobileNo());
		assertEquals("Asha", row.getFirstName());
		// Gender and days are stored as text labels in the current language, not as spinner
		// positions; the Gujarati test below stores other words.
		assertEquals("Male", row.getGender());
		assertEquals("1", row.getComplainRelatedToServerId());
		assertEquals("1", row.getNagarPalikaServerId());
		assertEquals("Station Road", row.getComplainLocationAddress());
		assertEquals("Pipe broken", row.getComplainDetails());
		assertEquals("0 Days", row.getProblemSinceDays());
		assertEquals(photo, row.getFirstPhotoPath());
		// After saving, the name stays, while the address is emptied and the category goes back to
		// position 0.
		assertEquals("Asha", ((EditText) screen.findViewById(R.id.fc_et_first_name)).getText().toString());
		assertEquals("", ((EditText) screen.findViewById(R.id.fc_et_address)).getText().toString());
		assertEquals(0, ((Spinner) screen.findViewById(R.id.fc_spn_complain_related_to)).getSelectedItemPosition());

		// Saving leads on to the saved list, where the new row shows its name and its category,
		// Water.
		Activity list = follow(screen);
		assertTrue(list instanceof MainActivity);
		String shown = screenText(list.getWindow().getDecorView());
		assertTrue(shown, shown.contains("Asha") && shown.contains("Water"));
	}

	@Test
	public void anIncompleteFormIsRefusedWithItsMessages() throws Exception
	{
		verifiedUser("9876543210");
		Activity screen = start();
		fillForm(screen);
		((Spinner) screen.findViewById(R.id.fc_spn_complain_related_to)).setSelection(0);
		((Spinner) screen.findViewById(R.id.fc_spn_nagarpalika)).setSelection(0);
		String message = save(screen);
		assertTrue(message, message.startsWith("Please check the following:"));
		assertTrue(message.endsWith("\n• Please select what the complaint is related to."
				+ "\n• Please select a nagar palika.\n• Please attach at least one photo."));
		// A refused save writes nothing to the table.
		assertTrue(rows().isEmpty());
	}

	@Test
	public void inGujaratiMessagesAndStoredTextsFollowTheLanguage() throws Exception
	{
		// The flag is set before start, so the form opens in Gujarati.
		AppSetting.setBooleanSharedPref(RuntimeEnvironment.getApplication(), "IsGujaratiLangSelected", true);
		verifiedUser("9876543210");
		Activity screen = start();
		((Spinner) screen.findViewById(R.id.fc_spn_gender)).setSelection(0);
		String message = save(screen);
		assertTrue(message, message.startsWith("કૃપા કરી નીચેની વિગતો તપાસો:"));
		assertTrue(message.contains("\n• કૃપા કરી તમારી જાતિ પસંદ કરો.\n• કૃપા કરી ફરિયાદનો વિષય પસંદ કરો."));

		fillForm(screen);
		// A photo in the second slot alone is enough to pass the photo check.
		takePhoto(screen, R.id.fc_iv_second_photo);
		save(screen);
		assertEquals("ફરિયાદ સાચવવામાં આવી.\n", screenText(ShadowToast.getLatestToast().getView()));
		// The stored gender and days use the Gujarati labels as well, so each row keeps the words
		// of the language it was saved in.
		assertEquals("પુરુષ", rows().get(0).getGender());
		assertEquals("0 દિવસ", rows().get(0).getProblemSinceDays());
	}

	@Test
	public void aBatchWithEmptyOptionalFieldsIsStored() throws Exception
	{
		verifiedUser("9876543210");
		start();
		// A row with only a name set must still insert; every other field is left unset.
		UploadVo complaint = new UploadVo();
		complaint.setFirstName("Asha");
		new UploadDao().insertUploadData(new ArrayList<UploadVo>(Arrays.asList(complaint)));
		assertEquals("Asha", rows().get(0).getFirstName());
	}
}
