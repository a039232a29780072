/*
 * Wraps an SQLiteOpenHelper whose database file sits under Constants.DATABASE_DIRECTORY_PATH. It
 * opens one writable SQLiteDatabase on demand and caches it until close. The nested DBHelper
 * builds the schema from DBConstant and seeds the lookup tables, and on a version rise it drops
 * those tables and rebuilds them. Common holds the shared instance, and close here also clears
 * Common's fields, so the next Common.checkDB creates a fresh helper. generateWhereClause builds
 * selection strings with ? placeholders.
 */
package com.dordato.cfa.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dordato.cfa.common.Constants;
import com.dordato.cfa.exception.CustomException;
import com.dordato.cfa.log.CustomLogHandler;

import java.io.File;

public class DataBaseHelper {

	/**
	 * Cached writable handle: null until openToWrite succeeds, and null again after close.
	 */
	public SQLiteDatabase m_database;
	private DBHelper dbHelper;
	/**
	 * Static, so each new DataBaseHelper replaces the Context seen by every instance.
	 */
	private static Context context;

	/**
	 * override constructor with context parameter
	 * 
	 * @param con
	 */
	public DataBaseHelper(Context con) {

		// Failures are only logged, which leaves dbHelper null. openToWrite then meets a
		// NullPointerException in its catch-all and throws CustomException.
		try {
			context = con;
			DBConstant.DATABASE_DIR = Constants.DATABASE_DIRECTORY_PATH + File.separator;
			dbHelper = new DBHelper(context, DBConstant.DATABASE_DIR
					+ DBConstant.DATABASE_NAME, null,
					DBConstant.DATABASE_VERSION);
		} catch (Exception e) {
			CustomLogHandler.printErrorlog(e);
		}
	}

	/**
	 * open SQLite haelper with write option
	 * 
	 * @throws CustomException
	 */
	public SQLiteDatabase openToWrite() throws CustomException {
		// Repeat calls return the same handle without reopening.
		if (m_database != null) {
			return m_database;
		} else {
			try {
				// This call is what triggers DBHelper.onCreate or onUpgrade. Schema creation and
				// seeding therefore happen on the first open, not in the constructor.
				m_database = dbHelper.getWritableDatabase();
			} catch (Throwable ex) {
				CustomLogHandler.printErrorlog(ex);
				throw new CustomException("erron in opening database.", 0, ex);
			}
			return m_database;
		}
	}

	/**
	 * This function close the open database connection.
	 */
	public void close() {
		if (m_database != null) {
			m_database.close();
		}
		// The fields are cleared even when nothing was open, which lets Common.checkDB build a new
		// helper on its next call.
		m_database = null;
		Common.DB_ADAPTER = null;
		Common.SQLITE_DATABASE = null;
	}
	
	/**
	 * Returns null for a null array. For {UserId, MobileNo} with AND the loop appends "UserId=?
	 * AND " and then the last field, giving "UserId=? AND MobileNo=?". An empty array reaches
	 * selctionFields[0] and throws ArrayIndexOutOfBoundsException. Selection arguments must follow
	 * the same field order.
	 */
	public String generateWhereClause(String[] selctionFields,
			String operator) {
		String whereClause = null;
		if (selctionFields != null) {
			StringBuffer temp = new StringBuffer();
			if (selctionFields.length > 1) {
				for (int i = 0; i < selctionFields.length - 1; i++) {
					temp.append(selctionFields[i]).append(
							"=? " + operator + " ");
				}
				temp.append(selctionFields[selctionFields.length - 1]).append(
						"=?");
			} else {
				temp.append(selctionFields[0]).append("=?");
			}
			whereClause = temp.toString();
		}
		return whereClause;
	}

	//Class to handle database create and upgrade due to version change.
	public static class DBHelper extends SQLiteOpenHelper {

	    // constructor with parameter.
	    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
	            int version) {
	        super(context, name, factory, version);
	    }

	    @Override
	    public void onCreate(SQLiteDatabase sqlitedatabase) {
	        // Tables are created before insertDefaultRecords because the seeds need them. IF NOT
	        // EXISTS lets onUpgrade rerun this whole method while Users and Upload still exist.
	        sqlitedatabase.execSQL(DBConstant.CREATE_TABLE_USERS);
	        sqlitedatabase.execSQL(DBConstant.CREATE_TABLE_COMPLAIN_RELATED_TO);
	        sqlitedatabase.execSQL(DBConstant.CREATE_TABLE_COMPLAIN_TYPE);
	        sqlitedatabase.execSQL(DBConstant.CREATE_TABLE_NAGAR_PALIKA);
	        sqlitedatabase.execSQL(DBConstant.CREATE_TABLE_WARD_NUMBER);
	        sqlitedatabase.execSQL(DBConstant.CREATE_TABLE_UPLOAD);
	        insertDefaultRecords(sqlitedatabase);
	    }

	    @Override
	    public void onUpgrade(SQLiteDatabase sqlitedatabase, int oldVersion, int newVersion) {
	        // Users and Upload tables are kept across upgrades
	        sqlitedatabase.execSQL(DBConstant.DROP_TABLE_COMPLAIN_RELATED_TO);
	        // Dropping the lookup tables before onCreate keeps the explicit-id seed inserts from
	        // clashing with old rows. Every upgrade takes this same path whatever oldVersion is.
	        sqlitedatabase.execSQL(DBConstant.DROP_TABLE_COMPLAIN_TYPE);
	        sqlitedatabase.execSQL(DBConstant.DROP_TABLE_NAGAR_PALIKA);
	        sqlitedatabase.execSQL(DBConstant.DROP_TABLE_WARD_NUMBER);
	        onCreate(sqlitedatabase);
	    }
	    
	    public void insertDefaultRecords(SQLiteDatabase sqlitedatabase){
	    	// The seeded lookup rows; Users, which onUpgrade keeps, gets none.
	    	String[] defaultRecords = {
				DBConstant.INSERT_INTO_COMPLAIN_RELATED_TO1, DBConstant.INSERT_INTO_COMPLAIN_RELATED_TO2, DBConstant.INSERT_INTO_COMPLAIN_RELATED_TO3,
				DBConstant.INSERT_INTO_COMPLAIN_RELATED_TO4, DBConstant.INSERT_INTO_COMPLAIN_RELATED_TO5, DBConstant.INSERT_INTO_COMPLAIN_RELATED_TO6,
				DBConstant.INSERT_INTO_COMPLAIN_RELATED_TO7, DBConstant.INSERT_INTO_COMPLAIN_RELATED_TO8, DBConstant.INSERT_INTO_COMPLAIN_RELATED_TO9,
				DBConstant.INSERT_INTO_COMPLAIN_RELATED_TO10, DBConstant.INSERT_INTO_COMPLAIN_RELATED_TO11, DBConstant.INSERT_INTO_COMPLAIN_TYPE1,
				DBConstant.INSERT_INTO_COMPLAIN_TYPE2, DBConstant.INSERT_INTO_COMPLAIN_TYPE3, DBConstant.INSERT_INTO_COMPLAIN_TYPE4,
				DBConstant.INSERT_INTO_COMPLAIN_TYPE5, DBConstant.INSERT_INTO_COMPLAIN_TYPE6, DBConstant.INSERT_INTO_COMPLAIN_TYPE7,
				DBConstant.INSERT_INTO_COMPLAIN_TYPE8, DBConstant.INSERT_INTO_NAGAR_PALIKA1, DBConstant.INSERT_INTO_NAGAR_PALIKA2,
				DBConstant.INSERT_INTO_NAGAR_PALIKA3, DBConstant.INSERT_INTO_NAGAR_PALIKA4, DBConstant.INSERT_INTO_NAGAR_PALIKA5,
				DBConstant.INSERT_INTO_NAGAR_PALIKA6, DBConstant.INSERT_INTO_NAGAR_PALIKA7, DBConstant.INSERT_INTO_NAGAR_PALIKA8,
				DBConstant.INSERT_INTO_NAGAR_PALIKA9, DBConstant.INSERT_INTO_NAGAR_PALIKA10, DBConstant.INSERT_INTO_NAGAR_PALIKA11 };
	    	// onCreate and onUpgrade run inside the transaction SQLiteOpenHelper opens. One
	    	// failing insert therefore rolls back the whole create or upgrade, and the stored
	    	// version stays unchanged.
	    	for (String insert : defaultRecords) {
	    		sqlitedatabase.execSQL(insert);
	    	}
	    }	
	}

}
