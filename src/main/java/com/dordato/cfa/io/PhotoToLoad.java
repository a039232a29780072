package com.dordato.cfa.io;

import android.widget.ImageView;

/**
 * One queued load: the file path and the view that asked for it.
 */
public final class PhotoToLoad {
	final ImageLoader loader;
	public final String url;
	public final ImageView imageView;

	public PhotoToLoad(ImageLoader loader, String url, ImageView imageView) {
		this.loader = loader;
		this.url = url;
		this.imageView = imageView;
	}
}
