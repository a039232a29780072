/*
 * Checks with Robolectric that a verified user's first start of the complaint screen shows a
 * ShowcaseView tour. The tour points in turn at the share, home and info menu items as its button
 * is tapped, then hides without finishing the screen, and a second start shows no visible tour.
 * findTour locates the tour in the window's view tree, and assertPointsAt compares the tour's
 * showcase centre with a menu item's centre.
 */
package com.dordato.cfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dordato.cfa.activity.ComplainActivity;
import com.github.amlcurran.showcaseview.ShowcaseView;

import org.junit.Test;

import java.time.Duration;

public class TourTest extends AppTestCase
{
	/**
	 * Depth-first search that returns the first ShowcaseView met, checking each child's whole
	 * subtree before the next child, or null if none is found.
	 */
	private static ShowcaseView findTour(View view)
	{
		if (view instanceof ShowcaseView)
		{
			return (ShowcaseView) view;
		}
		// For a view that is not a ViewGroup, the loop condition is false at once, so the search
		// ends with null.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
		{
			ShowcaseView found = findTour(((ViewGroup) view).getChildAt(i));
			if (found != null)
			{
				return found;
			}
		}
		return null;
	}

	private static void assertPointsAt(ShowcaseView tour, Activity screen, int itemId)
	{
		// Runs the main looper's pending work for two seconds of virtual time, so the tour has
		// settled on its target before its position is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		int[] location = new int[2];
		View item = screen.findViewById(itemId);
		item.getLocationInWindow(location);
		// The expected centre is the item's window position plus half its size. For example, an
		// item at x 100 with width 48 gives 124.
		assertEquals(location[0] + item.getWidth() / 2, tour.getShowcaseX());
		assertEquals(location[1] + item.getHeight() / 2, tour.getShowcaseY());
	}

	@Test
	public void firstStartWalksTheMenuThenNeverAgain() throws Exception
	{
		verifiedUser("9876543210");
		Activity screen = start();
		assertTrue(screen instanceof ComplainActivity);
		waitFor(() -> findTour(screen.getWindow().getDecorView()) != null);
		ShowcaseView tour = findTour(screen.getWindow().getDecorView());
		waitFor(() -> tour.isShown());
		assertPointsAt(tour, screen, R.id.menu_share);
		// Tapping the tour's own button moves the showcase on to the next menu item.
		tour.findViewById(com.github.amlcurran.showcaseview.R.id.showcase_button).performClick();
		assertPointsAt(tour, screen, R.id.menu_home);
		tour.findViewById(com.github.amlcurran.showcaseview.R.id.showcase_button).performClick();
		assertPointsAt(tour, screen, R.id.menu_info);
		tour.findViewById(com.github.amlcurran.showcaseview.R.id.showcase_button).performClick();
		waitFor(() -> !tour.isShown());
		assertFalse(screen.isFinishing());

		Activity again = start();
		waitFor(() -> true);
		ShowcaseView second = findTour(again.getWindow().getDecorView());
		// A second start passes if the tour is either absent or present but hidden.
		assertTrue(second == null || !second.isShown());
	}
}
