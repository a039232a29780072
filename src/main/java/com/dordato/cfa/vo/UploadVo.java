/*
 * Mutable holder for one complaint submission: who sent it, what and where it concerns, how long
 * it has lasted, photos, GPS position and a timestamp. FormValidator reads it to list missing
 * fields. WSUtil reads it to fill the upload request. Several string fields hold the user's
 * selected display text, including placeholders, rather than normalized values. Those consumers
 * compare or convert that text before use.
 */
package com.dordato.cfa.vo;

public class UploadVo {
	private int uploadId;
	private int userId;
	/**
	 * Sent as the mobileNumber request parameter.
	 */
	private String mobileNo;
	private int uploadStatus;
	private String firstName;
	private String middleName;
	private String lastName;
	/**
	 * Holds the selected label text. WSUtil maps it to 0, 1 or 2 by comparing against localized
	 * labels, and FormValidator rejects the placeholder prompt.
	 */
	private String gender;
	/**
	 * May still hold the placeholder text; FormValidator reports that as a missing selection.
	 */
	private String complainRelatedToServerId;
	/**
	 * Optional; WSUtil sends "0" when it is null or empty.
	 */
	private String complainTypeServerId;
	private String complainDetails;
	/**
	 * May hold the localized "do not know" choice, which WSUtil replaces with "0".
	 */
	private String wardNo;
	private String complainLocationAddress;
	/**
	 * Days, months and years hold selected text. WSUtil extracts digits from it with a space
	 * delimiter, and FormValidator rejects the "select" placeholder.
	 */
	private String problemSinceDays;
	private String problemSinceMonths;
	private String problemSinceYears;
	/**
	 * FormValidator requires at least one of the two photo paths to be non-empty.
	 */
	private String firstPhotoPath;
	private String secondPhotoPath;
	/**
	 * Must not be empty or the placeholder for FormValidator to pass.
	 */
	private String nagarPalikaServerId;
	/**
	 * Expected as "latitude,longitude"; WSUtil splits it on the comma.
	 */
	private String GPSLocation;
	/**
	 * Passed to the request as-is after URL encoding.
	 */
	private String dateTime;

	public int getUploadId() {
		return uploadId;
	}

	public void setUploadId(int uploadId) {
		this.uploadId = uploadId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public int getUploadStatus() {
		return uploadStatus;
	}

	public void setUploadStatus(int uploadStatus) {
		this.uploadStatus = uploadStatus;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getComplainRelatedToServerId() {
		return complainRelatedToServerId;
	}

	public void setComplainRelatedToServerId(String complainRelatedToServerId) {
		this.complainRelatedToServerId = complainRelatedToServerId;
	}

	public String getComplainTypeServerId() {
		return complainTypeServerId;
	}

	public void setComplainTypeServerId(String complainTypeServerId) {
		this.complainTypeServerId = complainTypeServerId;
	}

	public String getComplainDetails() {
		return complainDetails;
	}

	public void setComplainDetails(String complainDetails) {
		this.complainDetails = complainDetails;
	}

	public String getNagarPalikaServerId() {
		return nagarPalikaServerId;
	}

	public void setNagarPalikaServerId(String nagarPalikaServerId) {
		this.nagarPalikaServerId = nagarPalikaServerId;
	}

	public String getWardNo() {
		return wardNo;
	}

	public void setWardNo(String wardNo) {
		this.wardNo = wardNo;
	}

	public String getComplainLocationAddress() {
		return complainLocationAddress;
	}

	public void setComplainLocationAddress(String complainLocationAddress) {
		this.complainLocationAddress = complainLocationAddress;
	}

	public String getProblemSinceDays() {
		return problemSinceDays;
	}

	public void setProblemSinceDays(String problemSinceDays) {
		this.problemSinceDays = problemSinceDays;
	}

	public String getProblemSinceMonths() {
		return problemSinceMonths;
	}

	public void setProblemSinceMonths(String problemSinceMonths) {
		this.problemSinceMonths = problemSinceMonths;
	}

	public String getProblemSinceYears() {
		return problemSinceYears;
	}

	public void setProblemSinceYears(String problemSinceYears) {
		this.problemSinceYears = problemSinceYears;
	}

	public String getGPSLocation() {
		return GPSLocation;
	}

	public void setGPSLocation(String gPSLocation) {
		// The parameter name differs from the field only in case, so the plain assignment targets
		// the field.
		GPSLocation = gPSLocation;
	}

	public String getFirstPhotoPath() {
		return firstPhotoPath;
	}

	public void setFirstPhotoPath(String firstPhotoPath) {
		this.firstPhotoPath = firstPhotoPath;
	}

	public String getSecondPhotoPath() {
		return secondPhotoPath;
	}

	public void setSecondPhotoPath(String secondPhotoPath) {
		this.secondPhotoPath = secondPhotoPath;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

}
