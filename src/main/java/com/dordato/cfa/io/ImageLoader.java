/*
 * Shows images in ImageViews through a memory cache and a pool of five worker threads, and decodes
 * files into downsampled bitmaps. displayImage records which URL each view now wants. It then
 * shows a cached bitmap at once, or shows the placeholder and queues a PhotosLoader job. The
 * static getters hand the cache, handler and placeholder to such jobs, and isStale lets a job see
 * that its view has since been given another URL.
 */
package com.dordato.cfa.io;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import com.dordato.cfa.log.CustomLogHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader 
{	
	private MemoryCache memoryCache=new MemoryCache();
	/**
	 * Weak keys let views that are no longer referenced drop out, and the synchronized wrapper
	 * lets the pool threads read it while the caller writes.
	 */
	private Map<ImageView, String> viewUrls = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private Handler handler;
	private int placeholderRes; 
	private ExecutorService executor;
	
	public ImageLoader()
	{	
		// new Handler() binds to the constructing thread's Looper, so the loader must be built on
		// a thread that has one, normally the UI thread.
		handler=new Handler();
		placeholderRes=0;
		executor=Executors.newFixedThreadPool(5);
	}
	
	public static MemoryCache getMemoryCache(ImageLoader loader)
	{
		return loader.memoryCache;
	}
	
	public static Handler getHandler(ImageLoader loader)
	{
		return loader.handler;
	}
	
	public static int getPlaceholderRes(ImageLoader loader)
	{
		return loader.placeholderRes;
	}
	
	public void displayImage(String url, ImageView imageView,int p_placeholderRes)
	{	
		// placeholderRes is one field for the whole loader, so each call replaces the value seen
		// by jobs still pending.
		placeholderRes=p_placeholderRes;
		viewUrls.put(imageView, url);
		
		Bitmap bitmap=memoryCache.get(url);
		
		if(bitmap!=null)
		{
			imageView.setImageBitmap(bitmap);
		}
		else
		{  
			PhotoToLoad photoToLoad=new PhotoToLoad(this,url, imageView);
			
			executor.submit(new PhotosLoader(this,photoToLoad));
			
			imageView.setImageResource(placeholderRes);
		}
	}
	
	public static Bitmap loadBitmap(String p_path)
	{
		return decodeFile(p_path);
	}
	
	private static Bitmap decodeFile(String p_path)
	{
		Bitmap bitmap = null;
		File file = new File(p_path);
		
		try 
		{
			bitmap = decodeSampledBitmap(file);
		} 
		catch (Exception e1) 
		{
			CustomLogHandler.printErrorlog(e1);
		}
		return bitmap;
	}
	
	private static Bitmap decodeSampledBitmap(File file) 
	{
		Bitmap b = null;
		
		try 
		{
			if(file.exists()) 
			{
				
				BitmapFactory.Options o = new BitmapFactory.Options();
				o.inJustDecodeBounds = true;
				
				FileInputStream fis = new FileInputStream(file);				
				BitmapFactory.decodeStream(fis, null, o);
				fis.close();

				int scale = 1;
				int REQUIRED_SIZE = 70;
				// Halves both sides while each half stays at least 70. For a 300x200 image,
				// 150x100 passes and 75x50 fails on height, so scale is 2 and the decode comes out
				// about 150x100.
				if (o.outHeight > REQUIRED_SIZE || o.outWidth > REQUIRED_SIZE) 
				{
					int oHeight = o.outHeight;
					int oWidth = o.outWidth;
										
					for(;;) 
					{
						if((oWidth / 2) < REQUIRED_SIZE || (oHeight / 2) < REQUIRED_SIZE) 
						{
							break;
						}
	
						oWidth = oWidth / 2;
						oHeight = oHeight / 2;
						scale = scale * 2;
					}
				}
				
				BitmapFactory.Options o2 = new BitmapFactory.Options();
				o2.inSampleSize = scale;				
				fis = new FileInputStream(file);
				b = BitmapFactory.decodeStream(fis, null, o2);
				fis.close();
			}
		} 
		catch (FileNotFoundException e) 
		{
			CustomLogHandler.printErrorlog(e);
		} 
		catch (IOException e) 
		{
			CustomLogHandler.printErrorlog(e);
		} 
		
		return b;
	}
	
	public final boolean isStale(PhotoToLoad photoToLoad) 
	{
		String tag=viewUrls.get(photoToLoad.imageView);
		
		// A view missing from the map, or now mapped to another URL, makes the job stale.
		if( tag == null || !tag.equals(photoToLoad.url) )
		{
			return true;
		}
		
		return false;
	}
	
	public void clearCache() 
	{
		memoryCache.clear();
	}
}
