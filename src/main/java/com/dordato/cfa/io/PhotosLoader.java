package com.dordato.cfa.io;

import android.graphics.Bitmap;

/**
 * Runs on the loader's executor: decodes and caches the bitmap, then shows it on the loader's
 * handler unless the view has since been given another URL.
 */
public final class PhotosLoader implements Runnable {
	final ImageLoader loader;
	private final PhotoToLoad photoToLoad;

	public PhotosLoader(ImageLoader loader, PhotoToLoad photoToLoad) {
		this.loader = loader;
		this.photoToLoad = photoToLoad;
	}

	@Override
	public final void run() {
		final Bitmap bitmap = ImageLoader.loadBitmap(photoToLoad.url);
		ImageLoader.getMemoryCache(loader).put(photoToLoad.url, bitmap);
		ImageLoader.getHandler(loader).post(new Runnable() {
			@Override
			public void run() {
				if (loader.isStale(photoToLoad)) {
					return;
				}
				if (bitmap != null) {
					photoToLoad.imageView.setImageBitmap(bitmap);
				} else {
					photoToLoad.imageView.setImageResource(ImageLoader.getPlaceholderRes(loader));
				}
			}
		});
	}
}
