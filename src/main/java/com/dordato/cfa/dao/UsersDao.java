/*
 * Reads and writes rows of the Users table through the shared Common.SQLITE_DATABASE handle.
 * Filtered calls turn an array of column names into a WHERE clause via Common.DB_ADAPTER, joined
 * with AND, and bind a parallel array of values to it. Only MobileNo is ever written here; UserId
 * is never written, only read back. The query, insert, update and delete methods log any failure
 * and rethrow it wrapped in CustomException, while isUserExist and getUserId log it and fall back
 * to false or 0.
 */
package com.dordato.cfa.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dordato.cfa.db.Common;
import com.dordato.cfa.exception.CustomException;
import com.dordato.cfa.log.CustomLogHandler;
import com.dordato.cfa.vo.UserVerificationVo;

import java.util.ArrayList;

public class UsersDao {
	/**
	 * Maps a value object to the MobileNo column alone; the single insert and the update share it,
	 * so an update rewrites only MobileNo on the matched rows.
	 */
	private static ContentValues toContentValues(UserVerificationVo p_UserVo) {
		ContentValues contentValues = new ContentValues();		
		contentValues.put("MobileNo",p_UserVo.getMobileNo());
		return contentValues;
	}

	public String getFormArray() {
		return null;
	}

	/**
	 * Each selection name becomes one condition joined with AND, and p_selectionArgsValues
	 * supplies their values in the same order. The result is an empty list when nothing matches,
	 * and null only when the query returns no cursor.
	 */
	public ArrayList<UserVerificationVo> getUsersData(
			String[] p_columnsToReturn, String[] p_selectionArgsName,
			String[] p_selectionArgsValues, String p_groupBy, String p_having,
			String p_orderBy) throws CustomException {
		Cursor l_Cursor = null;
		try {

			ArrayList<UserVerificationVo> l_UserVo = null;
			l_Cursor = Common.SQLITE_DATABASE.query(
					"Users",
					p_columnsToReturn,
					Common.DB_ADAPTER.generateWhereClause(p_selectionArgsName, "AND"), p_selectionArgsValues,
					p_groupBy, p_having, p_orderBy);

			if (l_Cursor != null) {
				l_UserVo = new ArrayList<UserVerificationVo>();
				while (l_Cursor.moveToNext()) {
					UserVerificationVo l_UserVoTemp = new UserVerificationVo();
					// getColumnIndex gives -1 for a column left out of p_columnsToReturn, so any
					// projection passed in should include both UserId and MobileNo.
					l_UserVoTemp.setUserId(l_Cursor.getInt(l_Cursor
							.getColumnIndex("UserId")));
					l_UserVoTemp.setMobileNo(l_Cursor.getString(l_Cursor
							.getColumnIndex("MobileNo")));
					
					l_UserVo.add(l_UserVoTemp);
				}
				l_Cursor.close();
			}
			return l_UserVo;
		} catch (Throwable e) {
			CustomLogHandler.printErrorlog(e);
			throw new CustomException("error in getUsersData() function ", 0, e);
		}
	}

	/**
	 * Returns the row id from SQLiteDatabase.insert, which is -1 when the row could not be
	 * inserted without an exception being thrown.
	 */
	public long insertUserData(UserVerificationVo p_UserVo)
            throws CustomException {
		try {

            Common.SQLITE_DATABASE.beginTransaction();
            long id = Common.SQLITE_DATABASE.insert(
					"Users", null, toContentValues(p_UserVo));

			Common.SQLITE_DATABASE.setTransactionSuccessful();
            Common.SQLITE_DATABASE.endTransaction();
            return id;
		} catch (Throwable e) {
			CustomLogHandler.printErrorlog(e);
			throw new CustomException(
					"error in insertAssessmentsData(AssessmentsVo p_assessmentsVo) function ",
					0, e);
		}
	}

	/**
	 * One compiled statement is reused for every element inside a single transaction, so the rows
	 * are committed together, and an exception from any execute reaches endTransaction in the
	 * finally block without the commit mark, rolling all of them back.
	 */
	public void insertUsersData(
			ArrayList<UserVerificationVo> p_UserArrayListVo)
			throws CustomException {
		try {

            Common.SQLITE_DATABASE.beginTransaction();
			SQLiteStatement insert = null;
			try {
				insert = Common.SQLITE_DATABASE
						.compileStatement("INSERT INTO Users(MobileNo) VALUES (?)");
				String[] user = null;
				for (UserVerificationVo vo : p_UserArrayListVo) {

					// String.valueOf turns a null mobile number into the text "null", so a NULL is
					// never bound here.
					user = new String[] { String.valueOf(vo.getMobileNo()) };

					for (int i = 0; i < user.length; i++) {
						insert.bindString(i + 1, user[i]);
					}
					insert.execute();
				}

				Common.SQLITE_DATABASE.setTransactionSuccessful();
				insert.clearBindings();
			} finally {
				if (insert != null) {
					insert.close();
				}
				Common.SQLITE_DATABASE.endTransaction();
			}
		} catch (Throwable e) {
			CustomLogHandler.printErrorlog(e);
			throw new CustomException("error in insertUsersData() function ", 0,
					e);
		}
	}

	/**
	 * The finally block ends the transaction even when update throws, and without
	 * setTransactionSuccessful that discards the change before the error is wrapped.
	 */
	public void updateUserData(UserVerificationVo p_UserVo,
			String[] p_clauseArray, String[] p_valuesArrayToReplace)
			throws CustomException {
		try {

            Common.SQLITE_DATABASE.beginTransaction();
			try {
				Common.SQLITE_DATABASE.update("Users",
						toContentValues(p_UserVo), Common.DB_ADAPTER
								.generateWhereClause(p_clauseArray, "AND"),
						p_valuesArrayToReplace);

				Common.SQLITE_DATABASE.setTransactionSuccessful();
			} finally {
				Common.SQLITE_DATABASE.endTransaction();
			}
		} catch (Throwable e) {
			CustomLogHandler.printErrorlog(e);
			throw new CustomException("error in updateUserData()", 0, e);
		}
	}

	/**
	 * Column names and values pair up by position as in getUsersData; SQLiteDatabase.delete runs
	 * outside any transaction here.
	 */
	public void deleteUserData(String[] p_clauseValuesArray,
			String[] p_valuesArrayToReplace) throws CustomException {
		try {

            Common.SQLITE_DATABASE.delete(
					"Users",
					Common.DB_ADAPTER.generateWhereClause(p_clauseValuesArray, "AND"),
					p_valuesArrayToReplace);
		} catch (Throwable e) {
			CustomLogHandler.printErrorlog(e);
			throw new CustomException("error in deleteUserData() function ", 0,
					e);
		}
	}

	public void deleteAllUsersData() throws CustomException {
		try {

            Common.SQLITE_DATABASE.delete("Users", null, null);
		} catch (Throwable e) {
			CustomLogHandler.printErrorlog(e);
			throw new CustomException(
					"error in deleteAllUsersData() function ", 0, e);
		}
	}

	/**
	 * Fetches every column of every row just to test whether the count is above zero; a failed
	 * query is logged and reported as false, the same as an empty table.
	 */
	public boolean isUserExist() {

		Cursor l_cursor = null;
		boolean l_isDataAvailable = false;
		try {
			String[] columnsToReturn = null;
			String selectionArgsName = null;
			String[] selectionArgsValues = null;

			l_cursor = Common.SQLITE_DATABASE.query("Users",
					columnsToReturn, selectionArgsName, selectionArgsValues,
					null, null, null);

			if (l_cursor != null) {
				l_isDataAvailable = l_cursor.getCount() > 0;
				l_cursor.close();
			}
		} catch (Throwable e) {
			CustomLogHandler.printErrorlog(e);

		}
		return l_isDataAvailable;
	}

	/**
	 * Returns 0 both for an empty table and for a failed query.
	 */
	public int getUserId(){
		Cursor l_cursor = null;
		int l_userId = 0;
		try {
			String[] columnsToReturn = null;
			String selectionArgsName = null;
			String[] selectionArgsValues = null;

			l_cursor = Common.SQLITE_DATABASE.query("Users",
					columnsToReturn, selectionArgsName, selectionArgsValues,
					null, null, null);

			// only the first stored user is read
			if (l_cursor != null && l_cursor.moveToNext())
				l_userId = l_cursor.getInt(l_cursor.getColumnIndex("UserId"));

			if (l_cursor != null)
				l_cursor.close();

		} catch (Throwable e) {
			CustomLogHandler.printErrorlog(e);

		}
		return l_userId;

	}


}
