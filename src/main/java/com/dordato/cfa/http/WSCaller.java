/*
 * Worker thread that submits one form to a web service and, when the service accepts it, uploads
 * the form's photos. run posts the data with HttpConnection.getData and parses the reply as
 * BaseVo; on success uploadPhotos sends each non-empty photo by FTP with retries, then reports
 * each file to the server with the complaint id from that reply. Only when all photos are handled
 * is the record marked as uploaded in UploadDao and "OK" passed to the Requester; other outcomes
 * reach it as a null response with a CustomException, on this worker thread.
 */
package com.dordato.cfa.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dordato.cfa.R;
import com.dordato.cfa.common.WSConstants;
import com.dordato.cfa.dao.UploadDao;
import com.dordato.cfa.exception.CustomException;
import com.dordato.cfa.exception.ExceptionConstants;
import com.dordato.cfa.io.FileIO;
import com.dordato.cfa.log.CustomLogHandler;
import com.dordato.cfa.util.CommonUtil;
import com.dordato.cfa.util.WSUtil;
import com.dordato.cfa.vo.BaseVo;
import com.dordato.cfa.vo.UploadVo;

import java.io.File;

public class WSCaller extends Thread {
	private static final String logTag = WSCaller.class.getSimpleName();
	private Requester requester = null;
	private String url = null;
	private String postData = null;
	private Context context = null;
	private int requestId = 0;
	/**
	 * Last web service reply; uploadPhotos overwrites it with each media notification reply.
	 */
	private String response = null;
	private UploadVo uploadVo;
	private UploadDao uploadDao = null;
	private boolean uploaded = false;

	public WSCaller(Requester requester, String url, String postData,
			Context context, int requestId, UploadVo uploadVo) {
		this.requester = requester;
		this.url = url;
		this.postData = postData;
		this.context = context;
		this.requestId = requestId;
		this.uploadVo = uploadVo;
		this.uploadDao = new UploadDao();
	}

	@Override
	public void run() {
		try {
			response = HttpConnection.getData(url, postData, context);
			if (response != null) {
				Gson gson = new GsonBuilder().create();
				BaseVo baseVo = gson.fromJson(response, BaseVo.class);
				if (baseVo != null
						&& baseVo.getStatus().equalsIgnoreCase(WSConstants.SUCCESS)) {
					// uploading photos
					uploaded = this.uploadPhotos(baseVo.getComplainID());
					// The record is marked only after all photos are stored and acknowledged, so a
					// failed photo leaves it unmarked.
					if (uploaded) {
						this.uploadDao.markAsUploaded(this.uploadVo
								.getUploadId());
						requester.onResponse("OK", requestId, null);
						CustomLogHandler.printDebuglog(
								logTag,
								"=====Form Uploaded Successfully.=====");
					} else {
						requester
								.onResponse(
										null,
										requestId,
										new CustomException(
												CommonUtil.getStringValueBasedOnLangSelected(
														context,
														R.string.mediaUploadingFailed),
												ExceptionConstants.CUSTOM_ERROR_CODE
										)
								);
					}
				} else {
					// A reply without success status reports the service's own message; an
					// unparsed reply falls back to the server-error text.
					requester.onResponse(null, requestId, new CustomException(
							baseVo != null ? baseVo.getMessage() : CommonUtil.InternetServerError(context),
							ExceptionConstants.CUSTOM_ERROR_CODE));
				}
			} else {
				requester.onResponse(null, requestId, new CustomException(
						CommonUtil.InternetServerError(context),
						ExceptionConstants.CUSTOM_ERROR_CODE));
			}
		} catch (CustomException ce) {
			CustomLogHandler.printErrorlog(ce);
			requester.onResponse(null, requestId, ce);
		} catch (Exception e) {
			CustomLogHandler.printErrorlog(e);
			requester.onResponse(null, requestId, new CustomException(e
					.getMessage(), ExceptionConstants.CUSTOM_ERROR_CODE));
		}
	}

	/**
	 * Returns true when there is no upload record or no photo path, since nothing is sent and both
	 * counters stay zero.
	 */
	private boolean uploadPhotos(int complainId) throws CustomException {
		boolean status = true;
		try {
			if (uploadVo != null) {
				String[] photoPaths = { this.uploadVo.getFirstPhotoPath(),
						this.uploadVo.getSecondPhotoPath() };
				// Serial numbers go only to non-empty paths: with both photos they get 1 and 2,
				// with only the second it gets 1.
				int serialNumber = 1;
				int totalNoOfMediaToBeUploaded = 0;
				int totalNoOfMediaUploaded = 0;
				for (String mediaFilePath : photoPaths) {
					if (mediaFilePath != null && mediaFilePath.length() > 0) {
						totalNoOfMediaToBeUploaded++;
						int retryCount = 0;
						// build the file name used on the server
						String m_serverFileName = FileIO.getServerFileName(
								mediaFilePath, serialNumber++, 1, uploadVo);
						CustomLogHandler.printDebuglog(logTag,
								"====m_serverFileName===" + m_serverFileName);
						// upload to ftp
						status = FTPUploader.uploadFile(context,
								m_serverFileName, new File(mediaFilePath));
						// uploading failed, so retrying
						while (status == false && retryCount <= WSConstants.MEDIA_RETRY_COUNT) {
							try {
								// slight pause so as to bounce back
								sleep(1000);
							} catch (InterruptedException interruptedException) {
								CustomLogHandler
										.printErrorlog(interruptedException);
							}
							CustomLogHandler.printDebuglog(
									logTag,
									"===Retrying media upload===" + retryCount);
							status = FTPUploader.uploadFile(context,
									m_serverFileName, new File(mediaFilePath));
							retryCount++;
						}
						// A photo that still fails stops the whole batch, and later photos are not
						// tried.
						if (!status) {
							return status;
						}

						// notify the server about the uploaded media
						String[] phpDetails = WSUtil
								.getMediaUploadWebServiceUrl(m_serverFileName,
										complainId);
						// Each stored file is announced using the URL and body from WSUtil; a
						// missing or unsuccessful reply fails the batch.
						response = HttpConnection.getData(phpDetails[0],
								phpDetails[1], context);
						if (response != null) {
							Gson gson = new GsonBuilder().create();
							BaseVo baseVo = gson.fromJson(response,
									BaseVo.class);
							if (baseVo != null
									&& baseVo.getStatus()
											.equalsIgnoreCase(WSConstants.SUCCESS)) {
								status = true;
							} else {
								status = false;
								return status;
							}
						} else {
							status = false;
							return status;
						}
						totalNoOfMediaUploaded++;
					}
				}
				status = totalNoOfMediaUploaded == totalNoOfMediaToBeUploaded ? true
						: false;
			}
		} catch (CustomException customException) {
			throw customException;
		} catch (Exception e) {
			CustomLogHandler.printErrorlog(e);
			status = false;
		}
		return status;
	}
}
