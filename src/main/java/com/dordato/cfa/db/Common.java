/*
 * Keeps one shared database helper and its writable SQLiteDatabase in static fields. checkDB
 * builds and opens them lazily, and closeDatabase closes them. DataBaseHelper.close sets both
 * fields back to null, so the next checkDB starts over.
 */
package com.dordato.cfa.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dordato.cfa.exception.CustomException;
import com.dordato.cfa.log.CustomLogHandler;

public class Common {

	public static DataBaseHelper DB_ADAPTER = null;
	public static SQLiteDatabase SQLITE_DATABASE = null;


	/**
	 * This function make open connection with database.
	 * 
	 * @param context
	 */
	public synchronized static void checkDB(Context context) {
		try {
			if (null == DB_ADAPTER) {
				DB_ADAPTER = new DataBaseHelper(context);
				SQLITE_DATABASE = DB_ADAPTER.openToWrite();
			}
			// Reached when the helper exists but an earlier open failed. Errors are only logged,
			// so callers can still find SQLITE_DATABASE null afterwards.
			if (null == SQLITE_DATABASE) {
				SQLITE_DATABASE = DB_ADAPTER.openToWrite();
			}
		} catch (CustomException e) {
			CustomLogHandler.printErrorlog(e);
		} catch (NullPointerException e) {
			CustomLogHandler.printErrorlog(e);
		} catch (Exception e) {
			CustomLogHandler.printErrorlog(e);
		}
	}

	public synchronized static void closeDatabase() {
		try {
			if (null != DB_ADAPTER) {
				DB_ADAPTER.close();
			}
		} catch (Throwable e) {
			CustomLogHandler.printErrorlog(e);
		}
	}

}
