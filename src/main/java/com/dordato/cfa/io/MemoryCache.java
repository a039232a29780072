package com.dordato.cfa.io;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Bitmaps by URL, held softly so the system can reclaim them under memory pressure.
 */
public class MemoryCache
{
	private Map<String, SoftReference<Bitmap>> cache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

	public Bitmap get(String p_url)
	{
		SoftReference<Bitmap> ref = cache.get(p_url);
		return ref == null ? null : ref.get();
	}

	public void put(String p_url, Bitmap p_bitmap)
	{
		cache.put(p_url, new SoftReference<Bitmap>(p_bitmap));
	}

	public void clear()
	{
		cache.clear();
	}
}
