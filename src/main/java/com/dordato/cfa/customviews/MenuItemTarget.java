package com.dordato.cfa.customviews;

import android.app.Activity;
import android.graphics.Point;

import com.github.amlcurran.showcaseview.targets.Target;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

/**
 * Tour target on an action bar item. The item's view carries the menu id and exists only once the
 * action bar is laid out, so it is looked up when the tour shows.
 */
public class MenuItemTarget implements Target
{
	private final Activity activity;
	private final int itemId;

	public MenuItemTarget(Activity activity, int itemId)
	{
		this.activity = activity;
		this.itemId = itemId;
	}

	@Override
	public Point getPoint()
	{
		return new ViewTarget(itemId, activity).getPoint();
	}
}
