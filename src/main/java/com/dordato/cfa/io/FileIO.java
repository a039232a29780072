package com.dordato.cfa.io;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.dordato.cfa.common.Constants;
import com.dordato.cfa.exception.CustomException;
import com.dordato.cfa.log.CustomLogHandler;
import com.dordato.cfa.vo.UploadVo;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Date;

import org.apache.commons.io.FileUtils;

public class FileIO {

	/**
	 * Every log and exception message from this class starts with this prefix.
	 */
	private final static String logTag = FileIO.class.getSimpleName();

	/**
	 * Checks whether file exists or not on specified file path.
	 * 
	 * @param m_fileName
	 *            file absolute path in String
	 * @return true, if file exist on specified file path, false otherwise.
	 * @throws CustomException
	 */
	public static boolean isFileExist(String m_fileName) throws CustomException {
		boolean isExist = false;
		try {
			if (m_fileName != null) {
				// A null path gives false rather than an exception.
				if (new File(m_fileName).exists()) {
					isExist = true;
				}
			}
		} catch (Throwable t) {
			throw new CustomException(
					logTag
							+ " Error in isFileExist(String p_fileName)  of FileIO. Invalid Path",
					t);
		}
		return isExist;
	}

	/**
	 * To rename file name based on customTrackId and mobileno
	 * 
	 * @param m_filename
	 *            is file path
	 * @param m_customTrackId
	 *            Unique for every alert
	 * @param m_mobileno
	 * @param m_fileType
	 *            : 1=Image and 2=Video
	 * @return the new absolute path, or null if the file was not renamed
	 */
	public static String renameFile(String m_filename, int m_customTrackId,
			int m_mobileno, int m_fileType) {
		File oldFileName = new File(m_filename);
		String newNameStr = null;
		if (m_fileType == 1) {
			// For example, /a/b/photo.jpg with track id 12 and mobile number 98765 becomes
			// /a/b/12_98765.jpg.
			File newFileName = new File(oldFileName.getParentFile(),
					m_customTrackId + "_" + m_mobileno
							+ getExtentionOfFile(oldFileName.getAbsolutePath()));
			if (oldFileName.renameTo(newFileName)) {
				newNameStr = newFileName.getAbsolutePath();
			}
		} else if (m_fileType == 2) {
			// Video names carry "_V_", so the same example becomes /a/b/12_V_98765.jpg. Any other
			// file type leaves the file untouched and returns null.
			File newFileName = new File(oldFileName.getParentFile(),
					m_customTrackId + "_V_" + m_mobileno
							+ getExtentionOfFile(oldFileName.getAbsolutePath()));
			if (oldFileName.renameTo(newFileName)) {
				newNameStr = newFileName.getAbsolutePath();
			}
		}
		return newNameStr;
	}

	/**
	 * Builds the name of the media file on the server from the mobile number,
	 * the current time and the customTrackId of the alert.
	 * 
	 * @param m_filename
	 *            Path of media file.
	 * @param p_customTrackId
	 *            Unique for every alert
	 * @param p_fileType
	 *            : 1=Image, other types give null
	 * @return mobileNo+"_"+timestamp+"_"+customTrackId+extension, or null
	 */
	public static String getServerFileName(String m_filename, int p_customTrackId,
			int p_fileType, UploadVo uploadVo) {
		File oldFileName = new File(m_filename);
		String fileNameServer = null;
		if (p_fileType == 1) {
			// For example, mobile number 98765 and track id 12 for photo.jpg give a name like
			// 98765_<millis>_12.jpg. The timestamp keeps repeated uploads of one alert apart.
			fileNameServer = uploadVo.getMobileNo()
					+ "_"
					+ System.currentTimeMillis()
					+ "_"
					+ p_customTrackId
					+ getExtentionOfFile(oldFileName.getAbsolutePath());

		}

		return fileNameServer;
	}

	/**
	 * Gets MimeType of specified file, if available, from extension of supplied
	 * file name. For example From "file.png" it will fetch mimetype from
	 * extension png i.e "image/png".
	 * 
	 * @param m_fileName
	 * @return The m_mimeType String.
	 * @throws CustomException
	 */
	public static String getMimeType(String m_fileName) throws CustomException {
		String m_mimeType = null;
		String extension = getExtentionOfFile(m_fileName);
		try {
			// The lookup takes the extension without its leading dot. An unknown extension gives null.
			m_mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
					extension.substring(extension.lastIndexOf('.') + 1));
		} catch (Throwable t) {
			CustomLogHandler.printErrorlog(t);
			throw new CustomException(logTag + " Error in getMimeType() function " + t.getMessage(), 0, t);
		}

		CustomLogHandler.printDebuglog(logTag, "====getMimeType===m_mimeType="
				+ m_mimeType);
		return m_mimeType;
	}

	public static String getPhysicalPathFromURI(Uri uri, Context context) {
		String[] projection = { MediaStore.Images.Media.DATA };
		// The context must be an Activity, because the cast is unchecked. The cursor is read at
		// its first row.
		Cursor cursor = ((Activity) context).getContentResolver().query(uri,
				projection, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		String path = cursor.getString(column_index);
		cursor.close();
		return path;
	}

	/**
	 * To create File Object of Media File Stored in MultimediaDirectory
	 * 
	 * @param m_filename
	 *            is file name; the media directory path and a time stamp are
	 *            put in front of it
	 * @param m_fileType
	 *            : 1=Image, 2=Video and 3=Audio
	 * @return the file, or null for an unknown type
	 */
	public static File getFile(String m_filename, int m_fileType) {
		File file = null;
		if (m_fileType == 1) {
			file = new File(Constants.IMAGES_DIRECTORY_PATH
					+ Constants.DATE_FORMAT_DD_MM_YYYY_HH_MM_SS
							.format(new Date()) + m_filename);
		} else if (m_fileType == 2) {
			file = new File(Constants.VIDEOS_DIRECTORY_PATH
					+ Constants.DATE_FORMAT_DD_MM_YYYY_HH_MM_SS
							.format(new Date()) + m_filename);
		} else if (m_fileType == 3) {
			file = new File(Constants.AUDIOS_DIRECTORY_PATH
					+ Constants.DATE_FORMAT_DD_MM_YYYY_HH_MM_SS
							.format(new Date()) + m_filename);
		}
		return file;
	}

	/**
	 * Gets the extension of the supplied file name.
	 * 
	 * @param m_filePath
	 *            full file name.
	 * @return extention of the supplied file including '.'. For Example .png;
	 *         the supplied string itself if it contains no '.'
	 */
	public static String getExtentionOfFile(String m_filePath) {
		String m_fileExtention = null;
		try {
			if (m_filePath != null && m_filePath.length() > 0) {
				m_fileExtention = m_filePath;
				// Only the last dot counts, so archive.tar.gz gives ".gz". Null or empty input
				// gives null.
				int index = m_filePath.lastIndexOf('.');
				if (index != -1) {
					m_fileExtention = m_filePath.substring(index);
				}
			}
		} catch (Throwable t) {
			CustomLogHandler.printErrorlog(t);
		}
		return m_fileExtention;
	}

	/**
	 * Gets the file name,including extension, of the file path.
	 * 
	 * @param m_filePath
	 *            of the file.
	 * @return The file name including extension of the supplied file path.
	 */
	public static String getFileName(String m_filePath) {
		String m_fileName = null;
		try {
			if (m_filePath != null && m_filePath.length() > 0) {
				m_fileName = m_filePath;
				// for eg. $EXTERNAL_STORAGE/cfa/mm/images/myFile.jpg , the
				// index of the last separator
				int index = m_filePath.lastIndexOf(File.separatorChar);

				// if index = -1 , file name is without path , hence, no forward
				// slash found
				if (index != -1) {
					// For example, /x/y/myFile.jpg gives myFile.jpg, and a path ending in a
					// separator gives an empty string.
					m_fileName = m_filePath.substring(index + 1);
				}
			}

		} catch (Throwable t) {
			CustomLogHandler.printErrorlog(t);
		}
		return m_fileName;
	}

	/**
	 * Makes directory/path to specified directory name/path.
	 * 
	 * @param m_dirName
	 *            for which path needs to be created.
	 * @return true, if directory path exist or successfully created, false
	 *         otherwise.
	 */
	public static boolean makeDirectory(String m_dirName) {
		boolean isDirectory = false;
		try {
			if (m_dirName != null) {
				File directory = null;
				try {
					directory = new File(m_dirName);
					if (isFileExist(m_dirName)) {
						isDirectory = true;
					} else {
						// mkdir creates only the last path level, so this returns false when the
						// parent is missing. An existing path counts as success even when it is a
						// plain file.
						isDirectory = directory.mkdir();
					}
				} catch (Throwable t) {
					throw new CustomException(
							logTag
									+ " Error in makeDirectory(String p_dirName)  of FileIO. Invalid Path",
							t);
				}
			}
		} catch (Throwable t) {
			// the CustomException is passed on although it is not declared
			throw sneakyThrow(t);
		}
		return isDirectory;
	}

	/**
	 * Copies content from opened input stream to output stream opened.
	 * 
	 * @param m_inputStream
	 * @param m_outputStream
	 * @throws CustomException
	 */
	public static void copyStream(InputStream m_inputStream,
			OutputStream m_outputStream) throws CustomException {
		byte[] buf = new byte[1024];
		int len;
		if (m_inputStream != null && m_outputStream != null) {
			try {
				// Streams are flushed but not closed here, and closing them stays with the caller.
				while ((len = m_inputStream.read(buf, 0, buf.length)) != -1) {
					m_outputStream.write(buf, 0, len);
				}
				m_outputStream.flush();
			} catch (Throwable t) {
				CustomLogHandler.printErrorlog(t);
				throw new CustomException(logTag
						+ " error in CopyStream() function of FileIO", t);
			}
		} else {
			CustomLogHandler.printDebuglog(logTag, "Inputstream or outputstream is null" );
			throw new CustomException(logTag
					+ "Inputstream or outputstream can't be null ");
		}
	}

	/**
	 * Gets fileinputstream of specified file
	 * 
	 * @param m_filepath
	 *            for which fileinputstream to be obtained
	 * @return FileInputStream object.
	 * @throws CustomException
	 */
	public static FileInputStream getFileInputstream(String m_filepath)
			throws CustomException {
		try {
			if (m_filepath == null) {
				// This exception is caught by the catch below and wrapped a second time. The
				// caller owns the returned stream and must close it.
				throw new CustomException(logTag
						+ " Error in getFileInputstream(String p_filepath)  of FileIO. Invalid Path");
			}
			return new FileInputStream(m_filepath);
		} catch (Throwable t) {
			CustomLogHandler.printErrorlog(t);
			throw new CustomException(
					logTag
							+ " Error in getFileInputstream(String p_filepath)  of FileIO",
					t);
		}

	}

	/**
	 * Gets data of suppled file in Strings.
	 * 
	 * @param m_filepath
	 *            of file whose data has to be obtained.
	 * @return The String data retrieved from file.
	 * @throws CustomException
	 */
	public static String getFileData(String m_filepath) throws CustomException {
		StringBuilder builder = null;
		BufferedReader bufferedReader = null;
		String line;
		String str = null;
		if (m_filepath != null) {
			try {
				File file = new File(m_filepath);
				bufferedReader = new BufferedReader(new FileReader(file));
				builder = new StringBuilder();
				while ((line = bufferedReader.readLine()) != null) {
					// readLine drops line terminators and the lines are appended with nothing
					// between them, so "a\nb" comes back as "ab".
					builder.append(line);
				}
			} catch (Throwable t) {
				CustomLogHandler.printErrorlog(t);
				throw new CustomException(
						logTag
								+ " Error in getFileData(String p_filepath)  of FileIO",
						t);
			} finally {
				if (bufferedReader != null) {
					try {
						bufferedReader.close();
					} catch (Throwable t) {
						CustomLogHandler.printErrorlog(t);
						throw new CustomException(
								logTag
										+ " Error in getFileData(String p_filepath)  of FileIO",
								t);
					}
				}
			}
			str = builder.toString();
		}
		return str;
	}

	/**
	 * Deletes the specified file from file system.
	 * 
	 * @param m_filePath
	 *            of the file which has to be deleted.
	 * @return true, if file was deleted, false otherwise.
	 * @throws CustomException
	 */
	public static boolean deleteFile(String m_filePath) throws CustomException {
		boolean isFileDeleted = false;
		if (m_filePath != null) {
			try {
				// A null or missing path returns false without touching the file system further.
				if (isFileExist(m_filePath)) {
					File file = new File(m_filePath);
					isFileDeleted = file.delete();
				}
			} catch (Throwable t) {
				CustomLogHandler.printErrorlog(t);
				throw new CustomException(logTag
						+ " Error in deleteFile(String p_filePath)  of FileIO",
						t);
			}
		}

		return isFileDeleted;
	}

	/**
	 * Deletes all the child files( files including subfolders) from specified
	 * file system directory path,delete all the files recursively.
	 * 
	 * @param m_dirPath
	 *            of directory whose files has to be deleted.
	 * @return true, if file was deleted, false otherwise.
	 * @throws CustomException
	 */
	public static boolean deleteDirectory(String m_dirPath)
			throws CustomException {
		boolean isFileDeleted = false;
		try {
			if (m_dirPath != null) {
				File dir = new File(m_dirPath);
				// A plain file path skips this loop and is deleted directly.
				if (dir.isDirectory()) {
					// delete all the files recursively
					for (File childFile : dir.listFiles()) {
						// Children go first because a directory is deleted only once it is empty.
						// The result reports only whether this top-level path itself was deleted.
						deleteDirectory(childFile.getAbsolutePath());
					}
				}
				CustomLogHandler.printDebuglog(logTag, "Delete =>" + dir.getName());
				isFileDeleted = dir.delete();
			}
		} catch (Throwable t) {
			CustomLogHandler.printErrorlog(t);
			throw new CustomException(logTag
					+ " Error in deleteDirectory(String p_dirpath) function of FileIO",
					t);
		}
		return isFileDeleted;
	}

	/**
	 * Copies file from assets folder to file system directory.
	 * 
	 * @param m_context
	 *            Application context in which is currently running.
	 * @param m_fileName
	 *            which has to be copied. file name along with extension
	 * @param m_dirPath
	 *            path in which file to be stored, the cache directory if null
	 * @param m_copyFileOnSdCard
	 *            true to copy the file even if it already exists
	 * @throws CustomException
	 */
	public static void copyFileFromAssets(Context m_context,
			String m_fileName, String m_dirPath, boolean m_copyFileOnSdCard)
			throws CustomException {
		InputStream inputStream;
		FileOutputStream fileOutputStream;
		File dirPath = null;
		if (m_dirPath == null) {
			// A null directory falls back to the application cache directory.
			m_dirPath = m_context.getCacheDir().getAbsolutePath();
		}
		if (m_fileName == null || m_dirPath == null) {
			CustomLogHandler.printDebuglog(logTag, "filename or destinationpath is null" );
			throw new CustomException(logTag
					+ "filename or destinationpath is null");
		} else {
			try {
				CustomLogHandler.printDebuglog(logTag, "destinationpath--> " + m_dirPath );
				dirPath = new File(m_dirPath);
				if (!dirPath.exists()) {
					// mkdirs creates every missing parent level of the destination path.
					dirPath.mkdirs();
				}
				String destinationFilePath = m_dirPath + File.separator
						+ m_fileName;
				// With the flag false, an existing destination file is kept and no copy is made.
				// With the flag true, it is overwritten.
				if (m_copyFileOnSdCard
						|| !(new File(destinationFilePath).exists())) {
					AssetManager assetManager = m_context.getAssets();
					inputStream = assetManager.open(m_fileName,
							AssetManager.ACCESS_STREAMING);
					fileOutputStream = new FileOutputStream(destinationFilePath);
					byte[] buffer = new byte[inputStream.available()];
					int length = 0;
					while ((length = inputStream.read(buffer)) > 0) {
						fileOutputStream.write(buffer, 0, length);
					}
					fileOutputStream.flush();
					fileOutputStream.close();
					inputStream.close();
					CustomLogHandler.printDebuglog(logTag, "=====file copied successfully======" );
				}
			} catch (Throwable t) {
				CustomLogHandler.printErrorlog(t);
				throw new CustomException(
						logTag
								+ " Error in copyFileFromAssets()  of FileIO",
						t);
			}
		}
	}

	/**
	 * Copies input file to a directory path.
	 * 
	 * @param m_sourceFilePath
	 *            which has to be copied.
	 * @param m_destinationDirPath
	 *            where file will be coped.
	 * @throws CustomException
	 */
	public static void copyFileToDirectory(String m_sourceFilePath,
			String m_destinationDirPath) throws CustomException {
		FileInputStream fileInputStream = null;
		FileOutputStream fileOutputStream = null;
		try {
			if (m_sourceFilePath != null && m_destinationDirPath != null) {

				if (isFileExist(m_sourceFilePath)) {
					File sourceFile = new File(m_sourceFilePath);
					// The copy keeps the source file name inside the destination directory. When
					// either argument is null, the method returns without doing anything.
					File desFile = new File(m_destinationDirPath
							+ File.separator + sourceFile.getName());
					fileInputStream = new FileInputStream(sourceFile);
					fileOutputStream = new FileOutputStream(desFile);
					FileIO.copyStream(fileInputStream, fileOutputStream);
				} else {
					throw new CustomException(
							logTag
									+ " Error in copyFile(String p_sourceFilePath, String p_destinationDirPath) of FileIO");
				}
			}
		} catch (Throwable t) {
			CustomLogHandler
					.printDebuglog(
							logTag,
							"sourcepath or destinationpath is null" );
			throw new CustomException(logTag
					+ "sourcepath or destinationpath is null");
		} finally {
			try {
				if (fileInputStream != null) {
					fileInputStream.close();
				}
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
			} catch (Throwable throwable) {
				throw new CustomException(
						logTag
								+ " Error in copyFile(String p_sourceFilePath, String p_destinationDirPath) of FileIO" );
			}
		}
	}

	/**
	 * Copies input file to a file path.
	 * 
	 * @param m_sourceFilePath
	 *            which has to be copied.
	 * @param m_destinationFilePath
	 *            where file will be coped.
	 * @throws CustomException
	 */
	public static void copyFile(String m_sourceFilePath,
			String m_destinationFilePath) throws CustomException {
		FileInputStream fileInputStream = null;
		FileOutputStream fileOutputStream = null;
		try {
			if (m_sourceFilePath != null && m_destinationFilePath != null) {

				if (isFileExist(m_sourceFilePath)) {
					File sourceFile = new File(m_sourceFilePath);
					// An existing destination file is overwritten. When either argument is null,
					// the method returns without doing anything.
					File desFile = new File(m_destinationFilePath);
					fileInputStream = new FileInputStream(sourceFile);
					fileOutputStream = new FileOutputStream(desFile);
					FileIO.copyStream(fileInputStream, fileOutputStream);
				} else {
					throw new CustomException(
							logTag
									+ " Error in copyFile(String p_sourceFilePath, String p_destinationDirPath) of FileIO");
				}
			}
		} catch (Throwable t) {
			CustomLogHandler
					.printDebuglog(
							logTag,
							"sourcepath or destinationpath is null" );
			throw new CustomException(logTag
					+ "sourcepath or destinationpath is null");
		} finally {
			try {
				if (fileInputStream != null) {
					fileInputStream.close();
				}
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
			} catch (Throwable throwable) {
				throw new CustomException(
						logTag
								+ " Error in copyFile(String p_sourceFilePath, String p_destinationDirPath) of FileIO" );
			}
		}
	}

	/**
	 * Converts file to scaled bitmap. Sets the scale based on size of file.
	 * Larger the file size smaller will be the scaled image will be produced.
	 * 
	 * @param m_file
	 *            which has to converted to bitmap.
	 * @return The scaled bitmap.
	 * @throws CustomException
	 */
	public static Bitmap decodeFile(File m_file) throws CustomException {
		Bitmap bitmap = null;
		BitmapFactory.Options opts;
		System.gc();
		int photoScale = 1;
		try {
			// The scale follows file length in bytes: above 400000 gives 4, 100001 to 400000 gives
			// 3, and anything smaller decodes at full size. For example, a 250000-byte file
			// decodes with inSampleSize 3.
			if (m_file.length() > 400000) {
				photoScale = 4;
			} else if (m_file.length() > 100000
					&& m_file.length() <= 400000) {
				photoScale = 3;
			}
			// Decode with inSampleSize
			if (m_file.exists()) {
				opts = new BitmapFactory.Options();
				// With a scale of 4 the decoder keeps one pixel in four each way, about one
				// sixteenth of the pixels.
				opts.inSampleSize = photoScale;
				bitmap = BitmapFactory.decodeFile(m_file.getPath(), opts);
			}
		} catch (Throwable t) {
			CustomLogHandler.printErrorlog(t);
			throw new CustomException(logTag
					+ " Error in decodeFile(File p_file) of ImageLoader", t);
		}

		return bitmap;
	}

	/**
	 * Converts specified input stream to string.
	 * 
	 * @param m_InputStream
	 *            which has to converted
	 * @return The string obtained from input stream.
	 */
	public static String convertStreamToString(InputStream m_InputStream)
			throws CustomException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				m_InputStream));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				// Line breaks are dropped here too, and the supplied stream is closed, so the
				// caller cannot reuse it.
				sb.append(line);
			}
			m_InputStream.close();
		} catch (Throwable t) {
			CustomLogHandler.printErrorlog(t);
			throw new CustomException(
					logTag
							+ " Error in convertStreamToString(InputStream p_InputStream)  of FileIO",
					t);
		} finally {
			try {
				reader.close();
			} catch (Throwable t) {
				throw new CustomException(
						logTag
								+ " Error in convertStreamToString(InputStream p_InputStream)  of FileIO",
						t);
			}
		}
		return sb.toString();
	}

	/**
	 * Compares the last modified time of the file.
	 * 
	 * @param m_file1
	 *            first file.
	 * @param m_file2
	 *            second file.
	 * @return -1, 1 or 0 as this file is abstract pathname less than, greater
	 *         than, or equal to the m_file2 args is abstract pathname.
	 * @throws CustomException
	 */
	public int compare(File m_file1, File m_file2) throws CustomException {
		try {
			// Files with an equal modification time compare as 0. For example, times 2000 and 1000
			// give 1.
			return m_file1.lastModified() > m_file2.lastModified() ? 1
					: m_file1.lastModified() < m_file2.lastModified() ? -1 : 0;
		} catch (Throwable t) {
			CustomLogHandler.printErrorlog(t);
			throw new CustomException(logTag
					+ " Error in compare(File p_file1, File p_file2) of FileIO",
					t);
		}
	}

	public static void writeMessage(OutputStream p_outputStream, byte[] p_output)
			throws CustomException {
		try {
			if (p_output != null) {
				p_outputStream.write(p_output);
			}
			// Send EOT.
			p_outputStream.write(4);
		} catch (Throwable t) {
			throw new CustomException(
					logTag
							+ " Error in writeMessage(OutputStream p_outputStream, byte[] p_output) of FileIO",
					t);
		}
	}

	/**
	 * Writes the supplied string to file.
	 * 
	 * @param m_string
	 * @param m_fileName
	 * @throws CustomException
	 */
	public static void writeStringToFile(String m_string, String m_fileName)
			throws CustomException {
		FileOutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(m_fileName);
			// The string is encoded with the platform default charset, and an existing file is
			// replaced.
			outputStream.write(m_string.getBytes());
			outputStream.flush();
		} catch (Throwable t) {
			throw new CustomException(
					logTag
							+ " Error in writeStringToFile(String p_string, String p_fileName) of FileIO",
					t);
		} finally {
			try {
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (Throwable t) {
				CustomLogHandler.printErrorlog(t);
				throw new CustomException(
						logTag
								+ " Error in writeStringToFile(String p_string, String p_fileName) of FileIO",
						t);
			}
		}
	}

	/**
	 * Gets the size of the file.
	 * 
	 * @param m_fileName
	 * @return the number of bytes read from the file
	 * @throws CustomException
	 */
	public static long getFileSize(String m_fileName) throws CustomException {
		try {
			File file = new File(m_fileName);
			int dataRead;
			FileInputStream inStream = new FileInputStream(file);
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// The size is counted by reading the whole file into memory. The count is held in an
			// int before it is returned as a long.
			while ((dataRead = inStream.read(buffer)) >= 0) {
				outStream.write(buffer, 0, dataRead);
			}
			inStream.close();
			dataRead = outStream.size();
			outStream.close();
			outStream = null;
			return dataRead;
		} catch (Throwable t) {
			throw new CustomException(
					logTag
							+ " Error in getFileSize(String p_fileName) of FileIO",
					t);
		}
	}

	public static byte[] getSecuGenRegisteredImage(File file) {
		byte[] byteArrayName = null;
		// Returns null when the file is missing or cannot be read.
		if (file.exists()) {
			try {
				byteArrayName = FileUtils.readFileToByteArray(file);
			} catch (IOException e) {
				CustomLogHandler.printErrorlog(e);
			}
		}
		return byteArrayName;
	}

	// Throws any throwable without the compiler requiring it to be declared.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
