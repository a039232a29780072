/*
 * Tests sending a complaint from the form. filledForm registers a user, opens the form, fills it
 * and takes one photo. send clicks submit and waits for the message dialog that follows the
 * progress dialog. A good send posts the complaint to the web server, uploads each photo by FTP,
 * marks the stored row 2 and clears the form. A refusal at any stage shows the count and the
 * server's message and leaves no row. The last test answers raw HTTP on a socket to check the
 * cookies HttpConnection sends back.
 */
package com.dordato.cfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.dordato.cfa.dao.UploadDao;
import com.dordato.cfa.http.FTPUploader;
import com.dordato.cfa.http.HttpConnection;
import com.dordato.cfa.vo.UploadVo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class SendComplaintTest extends AppTestCase
{
	/**
	 * Assigned by filledForm or by the test itself and read by send, so it must be set before send
	 * is called.
	 */
	private Activity screen;

	private Activity filledForm() throws Exception
	{
		verifiedUser("9876543210");
		screen = start();
		fillForm(screen);
		takePhoto(screen, R.id.fc_iv_first_photo);
		return screen;
	}

	/** Taps Send and returns the message of the dialog that follows. */
	private String send() throws Exception
	{
		// Kept so that the wait needs a new dialog; otherwise an earlier message dialog would end
		// it at once.
		AlertDialog before = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		screen.findViewById(R.id.fc_btn_submit).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static List<UploadVo> rows() throws Exception
	{
		return new UploadDao().getUploadData(null, null, null, null, null, null, "AND");
	}

	@Test
	public void aComplaintGoesWithItsPhotosToBothServers() throws Exception
	{
		filledForm();
		// The camera's file is named by the second: a second shot in the same second would overwrite the first.
		Thread.sleep(1000);
		takePhoto(screen, R.id.fc_iv_second_photo);

		// One complaint went, and its fields arrive under the server's own keys, such as
		// mobileNumber.
		assertEquals("1 complaint(s) uploaded.", send());
		Map<String, String> complaint = web.complaints.get(1);
		assertEquals("9876543210", complaint.get("mobileNumber"));
		assertEquals("Station Road", complaint.get("complainLocationAddress"));
		List<String> photos = web.media.get(1);
		assertEquals(2, photos.size());
		for (String photo : photos)
		{
			// Each photo name joins the mobile number, a number and the slot digit 1 or 2, with a
			// png extension, and the file must exist on the FTP server.
			assertTrue(photo, photo.matches("9876543210_\\d+_[12]\\.png"));
			assertTrue(ftp.hasFile(photo));
		}
		// After sending, the row is stored as sent (2) and the form is cleared.
		assertEquals(2, rows().get(0).getUploadStatus());
		assertEquals("", ((EditText) screen.findViewById(R.id.fc_et_address)).getText().toString());
	}

	@Test
	public void nothingIsSentFromAnInvalidFormOrWithoutNetwork() throws Exception
	{
		verifiedUser("9876543210");
		screen = start();
		// An empty form fails validation, whose dialog lists the missing photo.
		assertTrue(send().contains("\n• Please attach at least one photo."));

		fillForm(screen);
		takePhoto(screen, R.id.fc_iv_first_photo);
		// Every network the connectivity service reports is marked disconnected, so the send must
		// stop with the no-connection message.
		for (NetworkInfo network : ((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo())
		{
			shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		}
		assertEquals("No internet connection.", send());
		assertTrue(web.complaints.isEmpty());
	}

	@Test
	public void aRefusedComplaintShowsTheServersMessage() throws Exception
	{
		filledForm();
		// With the issued codes cleared, the web server refuses the number, and its message
		// follows the zero count.
		web.codes.clear();
		assertEquals("0 complaint(s) uploaded.\nThis mobile number is not registered.", send());
		assertTrue(rows().isEmpty());
	}

	@Test
	public void aRefusedFtpLoginShowsTheMediaError() throws Exception
	{
		filledForm();
		// The static password is swapped here and restored in finally, so later tests can log in
		// even if the assertion fails.
		String password = FTPUploader.PASSWORD;
		FTPUploader.PASSWORD = "wrong";
		try
		{
			assertEquals("0 complaint(s) uploaded.\nThe photos could not be uploaded.", send());
		}
		finally
		{
			FTPUploader.PASSWORD = password;
		}
		// No media was recorded for complaint 1 and no row was stored, so a photo failure fails
		// the whole complaint.
		assertTrue(web.media.get(1).isEmpty());
		assertTrue(rows().isEmpty());
	}

	@Test
	public void aRefusedInsertMediaShowsTheMediaError() throws Exception
	{
		filledForm();
		String folder = FTPUploader.FTP_SERVER_FILES_DIRECTORY;
		// With files sent to a different folder, the media step is refused and shows the same
		// photo error as a failed login; the old folder is restored in finally.
		FTPUploader.FTP_SERVER_FILES_DIRECTORY = "/elsewhere";
		try
		{
			assertEquals("0 complaint(s) uploaded.\nThe photos could not be uploaded.", send());
		}
		finally
		{
			FTPUploader.FTP_SERVER_FILES_DIRECTORY = folder;
		}
		assertTrue(web.media.get(1).isEmpty());
		assertTrue(rows().isEmpty());
	}

	/**
	 * The stand-in's server spells the header "Set-cookie", which the JVM's connection (unlike the phone's) does not
	 * find by the app's "Set-Cookie": a plain socket answers here, as the calls of a send reach it.
	 */
	@Test
	public void cookiesGoBackWithLaterRequestsWithoutAttributesEmptyOrHoldingEquals() throws Exception
	{
		// One array of Set-Cookie values per request: a value holding '=' with a path attribute, a
		// plain one and an empty one, then one more cookie, then none. The third request's Cookie
		// header is what the test checks.
		String[][] answers = { { "SID=a=b; path=/", "plain=1", "empty=" }, { "step=2" }, {} };
		List<String> received = new CopyOnWriteArrayList<String>();
		// Port 0 on loopback picks a free port, and the thread below accepts exactly one
		// connection for each answer.
		try (ServerSocket server = new ServerSocket(0, 0, InetAddress.getLoopbackAddress()))
		{
			new Thread(() -> {
				for (String[] cookies : answers)
				{
					try (Socket client = server.accept())
					{
						BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
						String cookie = "";
						// Reads headers up to the blank line and keeps the last Cookie header's
						// value, or an empty string if there is none.
						for (String line; !(line = in.readLine()).isEmpty();)
						{
							cookie = line.startsWith("Cookie: ") ? line.substring(8) : cookie;
						}
						received.add(cookie);
						// Content-Length 0 lets the client finish each response without waiting
						// for the socket to close.
						StringBuilder answer = new StringBuilder("HTTP/1.1 200 OK\r\nContent-Length: 0\r\n");
						for (String set : cookies)
						{
							answer.append("Set-Cookie: ").append(set).append("\r\n");
						}
						client.getOutputStream().write(answer.append("\r\n").toString().getBytes());
					}
					catch (IOException e)
					{
						// Wrapped because the lambda cannot throw a checked exception; it ends the
						// server thread.
						throw new UncheckedIOException(e);
					}
				}
			}).start();
			for (int i = 0; i < answers.length; i++)
			{
				// Three calls, one for each answer, so every accept gets a request.
				HttpConnection.getData("http://127.0.0.1:" + server.getLocalPort() + "/", null, RuntimeEnvironment.getApplication());
			}
		}
		// The third request must carry all four cookies with their values intact, including the
		// one holding '=', and without the path attribute; splitting on ';' without trimming also
		// requires them to be joined with no spaces.
		assertEquals(Set.of("SID=a=b", "plain=1", "empty=", "step=2"), Set.of(received.get(2).split(";")));
	}
}
