/*
 * Sends one local file to a fixed FTP server and directory, reporting success as a boolean instead
 * of throwing. uploadFile connects, checks the greeting reply, logs in, switches to passive binary
 * mode and stores the file under the given name. A finally block disconnects whenever the client
 * is still connected.
 */
package com.dordato.cfa.http;

import android.content.Context;

import com.dordato.cfa.log.CustomLogHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class FTPUploader {
	public static String SERVER_URL = "203.0.113.10";
	public static String FTP_SERVER_FILES_DIRECTORY = "/portal.example/wwwroot/Media";
	public static String USER_NAME = "YOUR_FTP_USER";
	public static String PASSWORD = "YOUR_FTP_PASSWORD";
	public static String SERVER_PORT = "21";

	private static final String logTag = FTPUploader.class.getSimpleName();

	public static boolean uploadFile(Context context, String filename, File file) {
		boolean status = false;
		FTPClient ftpClient = new FTPClient();
		FileInputStream fileInputStream;
		// Connect timeout in milliseconds, that is 50 seconds.
		ftpClient.setConnectTimeout(50000);
		try {
			ftpClient.connect(SERVER_URL, Integer.parseInt(SERVER_PORT));
			// connect using port 21
			int replyCode = ftpClient.getReplyCode();
			// A greeting outside the 2xx range means the server refused the session, so false is
			// returned.
			if (!FTPReply.isPositiveCompletion(replyCode)) {
				ftpClient.disconnect();
				return status;
			}
			// A failed login skips the transfer and leaves status false.
			if (ftpClient.login(USER_NAME, PASSWORD)) {
				// returns a boolean value that shows whether it is successful or fail.
				ftpClient.changeWorkingDirectory(FTP_SERVER_FILES_DIRECTORY);
				// Passive mode makes the client open the data connection to the server.
				ftpClient.enterLocalPassiveMode();
				// transfer the file in binary mode
				ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
				fileInputStream = new FileInputStream(file);
				// now writing the file to FTP server
				try {
					status = ftpClient.storeFile(filename, fileInputStream);
				} finally {
					fileInputStream.close();
				}
				ftpClient.logout();
				CustomLogHandler.printDebuglog(logTag, "======Media Is Uploaded=====" + status);
			}
		} catch (Exception e) {
			CustomLogHandler.printErrorlog(e);
		} finally {
			if (ftpClient.isConnected()) {
				try {
					// must disconnect from the server after FTP operations
					// complete
					ftpClient.disconnect();
				} catch (IOException ioe) {
					CustomLogHandler.printErrorlog(ioe);
				}
			}
		}
		return status;
	}
}
