/*
 * Tests how the complaint form gets its lookup lists. A fresh database already holds default
 * categories and nagar palikas, so a download happens only when those tables are empty. Replies
 * come from the proxied web service or from serve, a local HttpServer that replaces it. Checks
 * cover spinner contents, the message shown on refusal, bad data or network failure, the info
 * screen's help reload, and the entries a new form restores.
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
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.dordato.cfa.activity.InfoActivity;
import com.dordato.cfa.activity.SplashActivity;
import com.dordato.cfa.db.Common;
import com.dordato.cfa.util.AppSetting;
import com.dordato.cfa.util.CommonUtil;
import com.dordato.cfa.vo.UploadVo;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class FormDataTest extends AppTestCase
{
	/** A verified user's start with the lookup tables emptied after the database was made. */
	private Activity startWithEmptyTables() throws InterruptedException
	{
		verifiedUser("9876543210");
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The splash is built but not yet followed, so the tables are emptied after it made the
		// database and before the form reads them.
		for (String table : new String[] { "ComplainRelatedTo", "ComplainType", "NagarPalika" })
		{
			Common.SQLITE_DATABASE.delete(table, null, null);
		}
		return follow(splash);
	}

	/** The entries of a form spinner after its "select" entry. */
	private static List<Object> choices(Activity screen, int spinnerId)
	{
		Spinner spinner = (Spinner) screen.findViewById(spinnerId);
		List<Object> entries = new ArrayList<Object>();
		// Index 0 is the select prompt, so reading starts at 1; a spinner without an adapter
		// yields an empty list.
		for (int i = 1; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++)
		{
			entries.add(spinner.getAdapter().getItem(i));
		}
		return entries;
	}

	private static void choose(Activity screen, int spinnerId, int position) throws InterruptedException
	{
		((Spinner) screen.findViewById(spinnerId)).setSelection(position);
		// Lets listeners posted to the main looper run, since they refill the dependent spinners.
		waitFor(() -> true);
	}

	/** The message dialog's text once it shows; the progress dialog must be closed by then. */
	private static String shownMessage() throws InterruptedException
	{
		// ProgressDialog is an AlertDialog subclass, so it is skipped while waiting; the loop
		// below then requires that no progress dialog is still showing.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		for (Dialog dialog : ShadowDialog.getShownDialogs())
		{
			assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
		}
		return shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void emptyTablesDownloadTheFormDataAndChoicesRefillTypesAndWards() throws Exception
	{
		Activity screen = startWithEmptyTables();
		// The download completes asynchronously; waiting for exactly three palikas shows the
		// server's list has replaced the empty one.
		waitFor(() -> choices(screen, R.id.fc_spn_nagarpalika).size() == 3);
		assertEquals(Arrays.asList("Anand", "Nadiad", "Bharuch"), choices(screen, R.id.fc_spn_nagarpalika));
		assertEquals(Arrays.asList("Roads", "Water supply", "Street lights"), choices(screen, R.id.fc_spn_complain_related_to));
		assertEquals(View.GONE, screen.findViewById(R.id.layoutComplainType).getVisibility());

		// Choosing category 1 fills its two types, and choosing palika 1 fills its three wards.
		choose(screen, R.id.fc_spn_complain_related_to, 1);
		choose(screen, R.id.fc_spn_nagarpalika, 1);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutComplainType).getVisibility());
		assertEquals(Arrays.asList("Pothole", "Broken footpath"), choices(screen, R.id.fc_spn_complain_type));
		assertEquals(Arrays.asList("Ward 1", "Ward 2", "Ward 3"), choices(screen, R.id.fc_spn_ward_number));
		// Every dialog, including the download's progress dialog, must be closed by now.
		for (Dialog dialog : ShadowDialog.getShownDialogs())
		{
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void aNewDatabaseHoldsTheDefaultRecordsSoTheFormDoesNotDownload() throws Exception
	{
		verifiedUser("9876543210");
		Activity screen = start();
		waitFor(() -> true);
		List<Object> categories = choices(screen, R.id.fc_spn_complain_related_to);
		List<Object> palikas = choices(screen, R.id.fc_spn_nagarpalika);
		// Index 10 is the eleventh entry after the prompt, so each default list has 11 entries,
		// and the first and last are checked.
		assertEquals(Arrays.asList(11, "Water", "Health problems"), Arrays.asList(categories.size(), categories.get(0), categories.get(10)));
		assertEquals(Arrays.asList(11, "Anand", "Petlad"), Arrays.asList(palikas.size(), palikas.get(0), palikas.get(10)));
	}

	@Test
	public void aCategoryWithoutTypesHidesTheTypeRow() throws Exception
	{
		verifiedUser("9876543210");
		Activity screen = start();
		choose(screen, R.id.fc_spn_complain_related_to, 1);
		// Category 1 has four default types; category 2 has none, so its type row is hidden.
		assertEquals(Arrays.asList("Containment water", "Water Leakage", "No water", "Insufficient water"),
				choices(screen, R.id.fc_spn_complain_type));
		choose(screen, R.id.fc_spn_complain_related_to, 2);
		assertEquals(View.GONE, screen.findViewById(R.id.layoutComplainType).getVisibility());
	}

	/** A server in the web service's place that answers every call with this JSON. */
	private static HttpServer serve(String json) throws IOException
	{
		// Port 0 lets the system pick a free port, which then becomes http.proxyPort so the app's
		// proxied requests reach this server.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = json.getBytes(StandardCharsets.UTF_8);
			// The content length is the byte count, not the character count, so non-ASCII JSON is
			// framed correctly.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return server;
	}

	@Test
	public void aRefusedDownloadShowsTheServersMessage() throws Exception
	{
		// Status "0" is a refusal, and its message must be shown word for word.
		HttpServer refusing = serve("{\"status\":\"0\",\"message\":\"Form data is being updated.\"}");
		startWithEmptyTables();
		assertEquals("Form data is being updated.", shownMessage());
		refusing.stop(0);
	}

	@Test
	public void aTypeWithoutANameFailsTheDownloadAndLeavesTheDatabaseWritable() throws Exception
	{
		// The type entry has no complainTypeName, so the type insert fails and the shown error
		// names insertComplainTypeData.
		HttpServer server = serve("{\"status\":\"1\",\"data\":{\"complainsRelatedTo\":[{\"complainRelatedToServerId\":\"1\","
				+ "\"complainRelatedToName\":\"Roads\"}],\"complainsType\":[{\"complainTypeServerId\":\"11\","
				+ "\"complainRelatedToServerId\":\"1\"}]}}");
		startWithEmptyTables();
		assertTrue(shownMessage().contains("insertComplainTypeData"));
		server.stop(0);
		// Saving on another thread with a 5 s limit turns a database the failure left locked into
		// a timeout instead of a hung test, and a positive UploadId proves the insert went
		// through.
		FutureTask<UploadVo> save = new FutureTask<UploadVo>(() -> savedComplaint("Asha", "1", "1", 1, null));
		new Thread(save).start();
		assertTrue(save.get(5, TimeUnit.SECONDS).getUploadId() > 0);
	}

	@Test
	public void aNetworkErrorIsShown() throws Exception
	{
		// Nothing listens on port 1, so the connection is refused and the exception text becomes
		// the shown message.
		System.setProperty("http.proxyPort", "1");
		startWithEmptyTables();
		assertEquals("java.net.ConnectException: Connection refused", shownMessage());
	}

	@Test
	public void helpDownloadsAgainInTheChosenLanguageAndTheFormRebindsOnReturn() throws Exception
	{
		// Gujarati is selected before start, so help downloads the lists in that language.
		AppSetting.setBooleanSharedPref(RuntimeEnvironment.getApplication(), "IsGujaratiLangSelected", true);
		verifiedUser("9876543210");
		Activity screen = start();
		shadowOf(screen).clickMenuItem(R.id.menu_info);
		Activity info = follow(screen);
		info.findViewById(R.id.btn_load_help).performClick();
		assertEquals(CommonUtil.getStringValueBasedOnLangSelected(info, R.string.syncing_data), shownMessage());
		info.onBackPressed();
		// The form receives the info screen's own result code, as it would on returning.
		shadowOf(screen).receiveResult(new Intent(screen, InfoActivity.class), shadowOf(info).getResultCode(), null);
		waitFor(() -> true);
		// After that result the form rebinds its spinners from the newly stored lists.
		assertEquals(Arrays.asList("આણંદ", "નડિયાદ", "ભરૂચ"), choices(screen, R.id.fc_spn_nagarpalika));
	}

	@Test
	public void aFailedHelpDownloadKeepsTheStoredFormData() throws Exception
	{
		verifiedUser("9876543210");
		Activity screen = start();
		shadowOf(screen).clickMenuItem(R.id.menu_info);
		Activity info = follow(screen);
		// The proxy is broken after the form loaded but before help, so only the reload fails.
		System.setProperty("http.proxyPort", "1");
		info.findViewById(R.id.btn_load_help).performClick();
		assertEquals("java.net.ConnectException: Connection refused", shownMessage());
		Activity next = start();
		waitFor(() -> true);
		// A fresh start still lists all 11 default palikas, so the failed reload removed no stored
		// rows.
		assertEquals(11, choices(next, R.id.fc_spn_nagarpalika).size());
	}

	@Test
	public void namesGenderAndNagarPalikaComeBackOnTheNextNewForm() throws Exception
	{
		verifiedUser("9876543210");
		Activity screen = start();
		((EditText) screen.findViewById(R.id.fc_et_first_name)).setText("Asha");
		((EditText) screen.findViewById(R.id.fc_et_middle_name)).setText("K");
		((EditText) screen.findViewById(R.id.fc_et_last_name)).setText("Shah");
		choose(screen, R.id.fc_spn_gender, 2);
		choose(screen, R.id.fc_spn_nagarpalika, 3);
		// Reset is pressed instead of save, yet these values still return on the next new form.
		screen.findViewById(R.id.fc_btn_reset).performClick();

		Activity next = start();
		waitFor(() -> true);
		assertEquals("Asha K Shah", ((EditText) next.findViewById(R.id.fc_et_first_name)).getText() + " "
				+ ((EditText) next.findViewById(R.id.fc_et_middle_name)).getText() + " "
				+ ((EditText) next.findViewById(R.id.fc_et_last_name)).getText());
		assertEquals(2, ((Spinner) next.findViewById(R.id.fc_spn_gender)).getSelectedItemPosition());
		assertEquals(3, ((Spinner) next.findViewById(R.id.fc_spn_nagarpalika)).getSelectedItemPosition());
	}
}
