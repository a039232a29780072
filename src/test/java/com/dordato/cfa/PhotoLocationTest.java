/*
 * Drives the complaint form's photo slots and location button under Robolectric. The Gallery
 * provider is registered under the media authority, so a gallery pick resolves to a JPEG the test
 * wrote itself. The form's stored slot paths are then checked to lie in the images directory and
 * to begin with the PNG signature. The location tests switch providers on the shadow
 * LocationManager, then either simulate one fix or click through the prompt shown when no provider
 * is on. Each location test ends by checking that no update listener is left.
 */
package com.dordato.cfa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordato.cfa.common.Constants;
import com.dordato.cfa.fragment.ComplainFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;

public class PhotoLocationTest extends AppTestCase
{
	/** The phone's gallery: every image the app asks about is this file. */
	public static class Gallery extends MediaProvider
	{
		/**
		 * Static because Robolectric creates the provider instance itself, so the test can only
		 * reach it through the class; it must be set before the pick result arrives, and every
		 * query answers with it whatever the URI or selection.
		 */
		static String picked;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
		{
			// addRow needs exactly as many values as the cursor has columns, so this answers only
			// a query asking for a single column, which then reads as the picked path.
			MatrixCursor images = new MatrixCursor(projection);
			images.addRow(new Object[] { picked });
			return images;
		}
	}

	private static ComplainFragment form(Activity screen)
	{
		// Finds the complaint fragment by its container id; the cast means the screen must be a
		// support-library activity, or this throws ClassCastException.
		return (ComplainFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.fragment_place_complain);
	}

	private static boolean shows(Activity screen, int photoId, int width)
	{
		// True when the slot's drawable is a bitmap of that pixel width: 8 for the test's 8x8
		// picture and 96 for an empty slot's default image; any other drawable type throws rather
		// than returning false.
		return ((BitmapDrawable) ((ImageView) screen.findViewById(photoId)).getDrawable()).getBitmap().getWidth() == width;
	}

	private static byte[] head(String path) throws Exception
	{
		try (FileInputStream in = new FileInputStream(path))
		{
			// readNBytes stops early at end of file, and copyOf pads the array with zeros to four
			// bytes, so a short file fails the PNG comparison instead of throwing.
			return Arrays.copyOf(in.readNBytes(4), 4);
		}
	}

	/**
	 * The first four bytes of the PNG file signature: the byte 0x89 followed by the ASCII letters.
	 */
	private static final byte[] PNG = { (byte) 0x89, 'P', 'N', 'G' };

	@Test
	public void aGalleryPickAndACameraShotFillTheirSlotsAsPng() throws Exception
	{
		verifiedUser("9876543210");
		Activity screen = start();
		// The source is written as JPEG, so a PNG header on the saved slot file can only come from
		// the form re-encoding the picture.
		Gallery.picked = new File(Constants.APP_STORAGE_DIRECTORY, "beach.jpg").getPath();
		try (FileOutputStream out = new FileOutputStream(Gallery.picked))
		{
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// Registered after the file exists and before the result is delivered, because the
		// result's content URI is resolved through this provider.
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);

		screen.findViewById(R.id.fc_iv_first_photo).performClick();
		// Item 0 of the source chooser must start a pick intent, as the next assertion checks; the
		// cancel test uses item 1 instead.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent pick = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The media id in the URI is arbitrary, since Gallery answers every query with the same
		// path.
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));

		String first = form(screen).getFirstPhotoPath();
		assertTrue(first.startsWith(Constants.IMAGES_DIRECTORY_PATH));
		assertArrayEquals(PNG, head(first));
		assertNull(form(screen).getSecondPhotoPath());
		// The first slot's bitmap appears only after a wait, while the empty second slot still
		// shows its 96-pixel default.
		waitFor(() -> shows(screen, R.id.fc_iv_first_photo, 8));
		assertTrue(shows(screen, R.id.fc_iv_second_photo, 96));

		// A camera shot into the second slot must fill that slot alone and leave the first path
		// unchanged.
		String second = takePhoto(screen, R.id.fc_iv_second_photo);
		assertEquals(second, form(screen).getSecondPhotoPath());
		assertEquals(first, form(screen).getFirstPhotoPath());
		assertArrayEquals(PNG, head(second));
		waitFor(() -> shows(screen, R.id.fc_iv_second_photo, 8));
	}

	@Test
	public void aCancelledResultLeavesBothSlots() throws Exception
	{
		verifiedUser("9876543210");
		Activity screen = start();
		String first = takePhoto(screen, R.id.fc_iv_first_photo);
		screen.findViewById(R.id.fc_iv_second_photo).performClick();
		// Item 1 leads to the other source; a RESULT_CANCELED with no data must leave both slots
		// as they were.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertEquals(first, form(screen).getFirstPhotoPath());
		assertNull(form(screen).getSecondPhotoPath());
	}

	@Test
	public void theFirstFixFillsTheLocationAndStopsListening() throws Exception
	{
		verifiedUser("9876543210");
		Activity screen = start();
		ShadowLocationManager gps = shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE));
		gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		View button = screen.findViewById(R.id.fc_btn_location);
		button.performClick();
		// While a fix is awaited, the button is disabled so it cannot be pressed twice, and the
		// progress bar is shown.
		assertFalse(button.isEnabled());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.fc_pb_location_progress).getVisibility());

		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(23.02);
		fix.setLongitude(72.57);
		// One fix must be enough: the text becomes latitude and longitude joined by a comma, the
		// button is re-enabled, the progress bar hidden and the listener removed.
		gps.simulateLocation(fix);
		waitFor(() -> true);
		assertEquals("23.02,72.57", ((TextView) screen.findViewById(R.id.fc_tv_location)).getText().toString());
		assertTrue(button.isEnabled());
		assertEquals(View.GONE, screen.findViewById(R.id.fc_pb_location_progress).getVisibility());
		assertTrue(gps.getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void withGpsAndNetworkOffThePromptOffersTheSettings() throws Exception
	{
		verifiedUser("9876543210");
		Activity screen = start();
		ShadowLocationManager gps = shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE));
		// With both GPS and network off, the button shows a prompt instead of listening, and its
		// positive button must open the system location settings.
		gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		gps.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		screen.findViewById(R.id.fc_btn_location).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> true);
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
		// On this path no update listener may be left registered.
		assertTrue(gps.getLocationUpdateListeners().isEmpty());
	}
}
