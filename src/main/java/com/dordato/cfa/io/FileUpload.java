/*
 * Uploads one local file to a URL as a multipart/form-data POST on its own background thread.
 * Callers construct it with an Activity context, the target URL and the file path, then call
 * send(), which starts run(). run() checks connectivity, writes the part header, streams the file
 * bytes and the closing boundary, then reads the server's reply line by line into the debug log.
 * Any failure is shown in a native dialog on the UI thread through customException.
 */
package com.dordato.cfa.io;

import android.app.Activity;
import android.content.Context;

import com.dordato.cfa.common.Constants;
import com.dordato.cfa.common.DialogActivity;
import com.dordato.cfa.exception.CustomException;
import com.dordato.cfa.exception.ExceptionConstants;
import com.dordato.cfa.http.HttpConnection;
import com.dordato.cfa.log.CustomLogHandler;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileUpload extends Thread
{
	private static final String logTag = FileUpload.class.getSimpleName();
	
	private Context context;
	private String filePath, url;

    public FileUpload(Context p_context, String p_url, String p_filePath)
    {
    	context = p_context;
    	url = p_url ;
    	filePath = p_filePath;
    }

    public void send()
    {
    	// A Thread can be started only once, so a second send() on the same instance throws
    	// IllegalThreadStateException instead of uploading again.
    	start();
    }
    public void run()
    {
	
		super.run();
	
	   try
        {
		
			
		if(!HttpConnection.isNetConnected(context))
	    {
	    	throw new CustomException(Constants.NO_INTERNET_CONNECTION,ExceptionConstants.CUSTOM_ERROR_CODE);
	    }
		
		// The file is opened before the connection, so a missing path fails with
		// FileNotFoundException without touching the network.
		FileInputStream inputStream = new FileInputStream(new File(filePath)) ;
		
		HttpURLConnection connection =(HttpURLConnection) (new URL(url)).openConnection() ;
		
		String lineEnd = "\r\n";
		String  twoHyphens = "--";
		String  boundary =  "*****";
		int bytesRead, bytesAvailable, bufferSize;
		int  maxBufferSize=1000;
		byte[] buffer ;
	
		connection.setDoInput(true);
		connection.setDoOutput(true);
		connection.setUseCaches(false);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Connection", "Keep-Alive");
		
		
		// The boundary named here must match the body: the part opens with "--" plus the boundary,
		// and the body ends with "--", the boundary and "--".
		connection.setRequestProperty("Content-Type", "multipart/form-data;boundary="+boundary);
		DataOutputStream outputStream = new DataOutputStream( connection.getOutputStream() );
		
		outputStream.writeBytes(twoHyphens + boundary + lineEnd);
		
	
		  // The filename sent is the whole path given to the constructor, not only its last
		  // segment.
		  outputStream.writeBytes("Content-Disposition: form-data; name=uploadedfile;filename=" + filePath + lineEnd);
		 
		  outputStream.writeBytes(lineEnd);
		  
		  CustomLogHandler.printDebuglog(logTag,"Headers are written");
	
	
		  // The first read is sized to whatever available() reports, and later reads take at most
		  // 1000 bytes into the same buffer. With 2500 bytes available, the first read can take
		  // all 2500, the next available() is 0, that read returns 0 and the loop ends.
		  bytesAvailable = inputStream.available();    
		  bufferSize = bytesAvailable;
		  buffer = new byte[bufferSize];
		 

		  bytesRead = inputStream.read(buffer, 0, bufferSize);   
		 
		  while (bytesRead > 0)
		  {     
			  outputStream.write(buffer, 0, bytesRead);
			  bufferSize = Math.min(inputStream.available(), maxBufferSize);    
			
			  bytesRead = inputStream.read(buffer, 0, bufferSize);   
		  }
		  outputStream.writeBytes(lineEnd);
		  outputStream.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
		
	
		  inputStream.close();
		  outputStream.flush();
		  outputStream.close();
		 
		  CustomLogHandler.printDebuglog(logTag,"File is written");
		  
		  
		// getInputStream waits for the reply. An HTTP error status makes it throw, which lands in
		// the catch below.
		BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		  
		String message = null;
		
		 while ((message = in.readLine()) != null) 
		{ 
			 CustomLogHandler.printDebuglog(logTag,"Message: " + message); 
		}
		
		in.close();

        }
        catch (Throwable exception)
        {	
        	   // Every failure, including having no connection, is reported as one generic error
        	   // that carries the failure as its cause.
        	   customException(new CustomException("Error in file uploading...",ExceptionConstants.CUSTOM_ERROR_CODE,exception));
        }
	 }
    
    /**
     * Shows the failure in a dialog on the UI thread, so the context given to the constructor must
     * be an Activity. Otherwise the cast throws.
     */
    public void customException(final CustomException exception)
    { 
    	((Activity)context).runOnUiThread(new Runnable() 
		{
			public void run() 
			{		
				DialogActivity.showNativeDialog(context, exception.getErrorMessage(), 1);
			}
		});
    }
}
