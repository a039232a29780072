/*
 * Holds the table names, column names and ready SQL strings for the app's local SQLite schema. The
 * schema has a Users table, three seeded lookup tables (complaint categories, complaint types and
 * NagarPalika), an unseeded Ward table and the Upload table of complaint forms. DataBaseHelper
 * runs the CREATE strings on first open, the DROP strings for the lookup tables and Ward on each
 * version rise, and the INSERT strings to seed ComplainRelatedTo, ComplainType and NagarPalika.
 * The column constants serve for building queries, such as the field arrays given to
 * generateWhereClause.
 */
package com.dordato.cfa.db;

public class DBConstant {

	/**
	 * Members declaration Required values declaration for database
	 */
	public static final String DATABASE_NAME = "cfa.sqlite";
	/**
	 * Integer flags for false and true, suited to INTEGER columns because SQLite has no separate
	 * boolean type.
	 */
	public final static int	NO = 0;
	public final static int	YES = 1;
	/**
	 * DataBaseHelper passes this to SQLiteOpenHelper. An installed file at a lower version, for
	 * example 2, makes the helper call onUpgrade(db, 2, 3), which drops and reseeds the lookup
	 * tables. Raising this number is therefore what carries changed seed rows to existing
	 * installs.
	 */
	public static final int DATABASE_VERSION = 3;
	/**
	 * Not final: it stays null until DataBaseHelper's constructor sets it to
	 * Constants.DATABASE_DIRECTORY_PATH plus a path separator. The database file path is this
	 * directory followed by DATABASE_NAME.
	 */
	public static String DATABASE_DIR = null;
	/**
	 * Joiners for generateWhereClause: with OR, the fields {UserId, MobileNo} give "UserId=? OR
	 * MobileNo=?", and with AND they give "UserId=? AND MobileNo=?".
	 */
	public static final String OR = "OR";
	public static final String AND = "AND";
	
	/**
	 * The table and column constants match the literal names written inside the SQL strings, which
	 * do not reference these constants. Renaming a table or column means editing both places.
	 */
	public static final String TBL_USERS = "Users";
	
	/**SQL COLUMN*/
	public static final String TBL_USERS_USER_ID = "UserId";
	public static final String TBL_USERS_MOBILE_NO = "MobileNo";
	
	public static final String DROP_TABLE_USERS = 
		"DROP TABLE IF EXISTS Users";
	
	/**
	 * AUTOINCREMENT stops SQLite from ever reusing a UserId, even after deletes. NOT NULL on
	 * MobileNo makes an insert without a number fail.
	 */
	public static final String CREATE_TABLE_USERS = "CREATE TABLE IF NOT EXISTS Users "
			+ "(UserId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , "
			+ "MobileNo VARCHAR NOT NULL)";
	
	/**
	 * Uses an explicit UserId of 1, so running it again on the same table fails the primary key
	 * constraint.
	 */
	public static final String INSERT_INTO_USER1 = "INSERT INTO Users (UserId,MobileNo) "+ 
			"VALUES (1,'123')";
	
	/**
	 * Lookup of complaint categories, where each row has a local id and a server id. The seeded
	 * rows use the same number for both, such as 1 and 1 for Water.
	 */
	public static final String TBL_COMPLAIN_RELATED_TO = "ComplainRelatedTo";
	public static final String TBL_COMPLAIN_RELATED_TO_ID = "ComplainRelatedToId";
	public static final String TBL_COMPLAIN_RELATED_TO_SERVER_ID = "ComplainRelatedToServerId";
	public static final String TBL_COMPLAIN_RELATED_TO_NAME = "ComplainRelatedToName";
	
	public static final String DROP_TABLE_COMPLAIN_RELATED_TO = 
			"DROP TABLE IF EXISTS ComplainRelatedTo";
	
	/**
	 * The server id column is VARCHAR, which gives it text affinity. The bare numbers in the seed
	 * inserts are therefore stored as text such as '1'. String arguments bound to the ? slots from
	 * generateWhereClause compare against that text directly.
	 */
	public static final String CREATE_TABLE_COMPLAIN_RELATED_TO = "CREATE TABLE IF NOT EXISTS "
			+ "ComplainRelatedTo "
			+ "(ComplainRelatedToId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , "
			+ "ComplainRelatedToServerId VARCHAR, "
			+ "ComplainRelatedToName VARCHAR NOT NULL)";
	
	/**
	 * Seed rows carry explicit ids, so they succeed only against an empty table. onCreate provides
	 * one both after a fresh create and after onUpgrade has dropped the table. The same holds for
	 * every INSERT constant below.
	 */
	public static final String INSERT_INTO_COMPLAIN_RELATED_TO1 = "INSERT INTO ComplainRelatedTo " +
			 "(ComplainRelatedToId,ComplainRelatedToServerId,ComplainRelatedToName) VALUES " +
			"(1,1,'Water')";
	
	public static final String INSERT_INTO_COMPLAIN_RELATED_TO2 = "INSERT INTO ComplainRelatedTo " +
			 "(ComplainRelatedToId,ComplainRelatedToServerId,ComplainRelatedToName) VALUES " +
			 "(2,2,'Streetlight')";
	
	public static final String INSERT_INTO_COMPLAIN_RELATED_TO3 = "INSERT INTO ComplainRelatedTo " +
			 "(ComplainRelatedToId,ComplainRelatedToServerId,ComplainRelatedToName) VALUES " +
			 "(3,3,'Drainage')";
	
	public static final String INSERT_INTO_COMPLAIN_RELATED_TO4 = "INSERT INTO ComplainRelatedTo " +
			 "(ComplainRelatedToId,ComplainRelatedToServerId,ComplainRelatedToName) VALUES " +
			 "(4,4,'Illegal holding')";
	
	public static final String INSERT_INTO_COMPLAIN_RELATED_TO5 = "INSERT INTO ComplainRelatedTo " +
			 "(ComplainRelatedToId,ComplainRelatedToServerId,ComplainRelatedToName) VALUES " +
			 "(5,5,'Food adulteration')";
	
	public static final String INSERT_INTO_COMPLAIN_RELATED_TO6 = "INSERT INTO ComplainRelatedTo "
			+ "(ComplainRelatedToId,ComplainRelatedToServerId,ComplainRelatedToName) "
			+ "VALUES (6,6,'Public toilet')";
	
	public static final String INSERT_INTO_COMPLAIN_RELATED_TO7 = "INSERT INTO ComplainRelatedTo "
			+ "(ComplainRelatedToId,ComplainRelatedToServerId,ComplainRelatedToName) "
			+ "VALUES (7,7,'Dead animal')";
	
	public static final String INSERT_INTO_COMPLAIN_RELATED_TO8 = "INSERT INTO ComplainRelatedTo "
			+ "(ComplainRelatedToId,ComplainRelatedToServerId,ComplainRelatedToName) "
			+ "VALUES (8,8,'Fallen trees')";
	
	public static final String INSERT_INTO_COMPLAIN_RELATED_TO9 = "INSERT INTO ComplainRelatedTo "
			+ "(ComplainRelatedToId,ComplainRelatedToServerId,ComplainRelatedToName) "
			+ "VALUES (9,9,'Public toilet')";
	
	public static final String INSERT_INTO_COMPLAIN_RELATED_TO10 = "INSERT INTO ComplainRelatedTo "
			+ "(ComplainRelatedToId,ComplainRelatedToServerId,ComplainRelatedToName) "
			+ "VALUES (10,10,'Mosquito')";

	public static final String INSERT_INTO_COMPLAIN_RELATED_TO11 = "INSERT INTO ComplainRelatedTo "
			+ "(ComplainRelatedToId,ComplainRelatedToServerId,ComplainRelatedToName) "
			+ "VALUES (11,11,'Health problems')";
	
	/**
	 * Complaint sub-types. Each row points at its parent category in ComplainRelatedTo through the
	 * shared server-id column, not through the local id.
	 */
	public static final String TBL_COMPLAIN_TYPE = "ComplainType";
	public static final String TBL_COMPLAIN_TYPE_ID = "ComplainTypeId";
	public static final String TBL_COMPLAIN_TYPE_SERVER_ID = "ComplainTypeServerId";
	/**
	 * The value is the column name ComplainRelatedToServerId. The link therefore compares against
	 * the category's server id, not against ComplainRelatedToId.
	 */
	public static final String TBL_COMPLAIN_TYPE_COMPLAIN_RELATED_TO_ID = "ComplainRelatedToServerId";
	public static final String TBL_COMPLAIN_TYPE_NAME = "ComplainTypeName";
	
	public static final String DROP_TABLE_COMPLAIN_TYPE = 
			"DROP TABLE IF EXISTS ComplainType";
	
	/**
	 * Like the category table, both id columns here are VARCHAR. A filter by parent category, for
	 * example server id 3, matches the stored text '3'.
	 */
	public static final String CREATE_TABLE_COMPLAIN_TYPE = "CREATE TABLE IF NOT EXISTS "
			+ "ComplainType "
			+ "(ComplainTypeId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , "
			+ "ComplainTypeServerId VARCHAR, "
			+ "ComplainRelatedToServerId VARCHAR, "
			+ "ComplainTypeName VARCHAR NOT NULL)";
	
	/**
	 * The third value is the parent category's server id. Types 1 to 4 sit under 1 (Water) and
	 * types 5 to 8 under 3 (Drainage), and no other category receives seeded types.
	 */
	public static final String INSERT_INTO_COMPLAIN_TYPE1 = "INSERT INTO ComplainType " +
			 "(ComplainTypeId,ComplainTypeServerId,ComplainRelatedToServerId,ComplainTypeName) VALUES " +
			 "(1,1,1,'Containment water')";
	
	public static final String INSERT_INTO_COMPLAIN_TYPE2 = "INSERT INTO ComplainType " +
			 "(ComplainTypeId,ComplainTypeServerId,ComplainRelatedToServerId,ComplainTypeName) VALUES " +
			 "(2,2,1,'Water Leakage')";
	
	public static final String INSERT_INTO_COMPLAIN_TYPE3 = "INSERT INTO ComplainType " +
			 "(ComplainTypeId,ComplainTypeServerId,ComplainRelatedToServerId,ComplainTypeName) VALUES " +
			 "(3,3,1,'No water')";
	
	public static final String INSERT_INTO_COMPLAIN_TYPE4 = "INSERT INTO ComplainType " +
			 "(ComplainTypeId,ComplainTypeServerId,ComplainRelatedToServerId,ComplainTypeName) VALUES " +
			 "(4,4,1,'Insufficient water')";
	
	public static final String INSERT_INTO_COMPLAIN_TYPE5 = "INSERT INTO ComplainType " +
			 "(ComplainTypeId,ComplainTypeServerId,ComplainRelatedToServerId,ComplainTypeName) VALUES " +
			 "(5,5,3,'No drainage cover')";
	
	public static final String INSERT_INTO_COMPLAIN_TYPE6 = "INSERT INTO ComplainType " +
			 "(ComplainTypeId,ComplainTypeServerId,ComplainRelatedToServerId,ComplainTypeName) VALUES " +
			 "(6,6,3,'Open drainage cover')";
	
	public static final String INSERT_INTO_COMPLAIN_TYPE7 = "INSERT INTO ComplainType " +
			 "(ComplainTypeId,ComplainTypeServerId,ComplainRelatedToServerId,ComplainTypeName) VALUES " +
			 "(7,7,3,'Drainage line chock up')";
	
	public static final String INSERT_INTO_COMPLAIN_TYPE8 = "INSERT INTO ComplainType " +
			 "(ComplainTypeId,ComplainTypeServerId,ComplainRelatedToServerId,ComplainTypeName) VALUES " +
			 "(8,8,3,'Drainage leak up')";
	
	/**
	 * Lookup of NagarPalika entries. Eleven rows are seeded, each with its local id equal to its
	 * server id.
	 */
	public static final String TBL_NAGAR_PALIKA = "NagarPalika";
	public static final String TBL_NAGAR_PALIKA_ID = "NagarPalikaId";
	public static final String TBL_NAGAR_PALIKA_SERVER_ID = "NagarPalikaServerId";
	public static final String TBL_NAGAR_PALIKA_NAME = "NagarPalikaName";
	
	public static final String DROP_TABLE_NAGAR_PALIKA = 
			"DROP TABLE IF EXISTS NagarPalika";
	
	/**
	 * AUTOINCREMENT keeps rows added later from reusing ids 1 to 11 of the seeds, even if seed
	 * rows are deleted.
	 */
	public static final String CREATE_TABLE_NAGAR_PALIKA = "CREATE TABLE IF NOT EXISTS "
			+ "NagarPalika "
			+ "(NagarPalikaId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , "
			+ "NagarPalikaServerId VARCHAR, "
			+ "NagarPalikaName VARCHAR NOT NULL)";
	
	public static final String INSERT_INTO_NAGAR_PALIKA1 = "INSERT INTO NagarPalika " +
			 "(NagarPalikaId,NagarPalikaServerId,NagarPalikaName) VALUES " +
			 "(1,1,'Anand')";
	
	public static final String INSERT_INTO_NAGAR_PALIKA2 = "INSERT INTO NagarPalika " +
			 "(NagarPalikaId,NagarPalikaServerId,NagarPalikaName) VALUES " +
			 "(2,2,'Karamsad')";
	
	public static final String INSERT_INTO_NAGAR_PALIKA3 = "INSERT INTO NagarPalika " +
			 "(NagarPalikaId,NagarPalikaServerId,NagarPalikaName) VALUES " +
			 "(3,3,'Vidhyanagar')";
	
	public static final String INSERT_INTO_NAGAR_PALIKA4 = "INSERT INTO NagarPalika " +
			 "(NagarPalikaId,NagarPalikaServerId,NagarPalikaName) VALUES " +
			 "(4,4,'Khambhat')";
	
	public static final String INSERT_INTO_NAGAR_PALIKA5 = "INSERT INTO NagarPalika " +
			 "(NagarPalikaId,NagarPalikaServerId,NagarPalikaName) VALUES " +
			 "(5,5,'Borsad')";
	
	public static final String INSERT_INTO_NAGAR_PALIKA6 = "INSERT INTO NagarPalika " +
			 "(NagarPalikaId,NagarPalikaServerId,NagarPalikaName) VALUES " +
			 "(6,6,'Umret')";
	
	public static final String INSERT_INTO_NAGAR_PALIKA7 = "INSERT INTO NagarPalika " +
			 "(NagarPalikaId,NagarPalikaServerId,NagarPalikaName) VALUES " +
			 "(7,7,'Aaklav')";
	
	public static final String INSERT_INTO_NAGAR_PALIKA8 = "INSERT INTO NagarPalika " +
			 "(NagarPalikaId,NagarPalikaServerId,NagarPalikaName) VALUES " +
			 "(8,8,'Boriyavi')";
	
	public static final String INSERT_INTO_NAGAR_PALIKA9 = "INSERT INTO NagarPalika " +
			 "(NagarPalikaId,NagarPalikaServerId,NagarPalikaName) VALUES " +
			 "(9,9,'Sojitra')";
	
	public static final String INSERT_INTO_NAGAR_PALIKA10 = "INSERT INTO NagarPalika " +
			 "(NagarPalikaId,NagarPalikaServerId,NagarPalikaName) VALUES " +
			 "(10,10,'Oad')";
	
	public static final String INSERT_INTO_NAGAR_PALIKA11 = "INSERT INTO NagarPalika " +
			 "(NagarPalikaId,NagarPalikaServerId,NagarPalikaName) VALUES " +
			 "(11,11,'Petlad')";
	
	/**
	 * Wards carry no local id column and are found through NagarPalikaServerId together with
	 * WardServerId.
	 */
	public static final String TBL_WARD_NUMBER = "Ward";
	/**
	 * Holds the same column name as the NagarPalika server id. Here it is an INTEGER column rather
	 * than VARCHAR, so a ward row links to its NagarPalika by that number.
	 */
	public static final String TBL_WARD_NAGAR_PALIKA_SERVER_ID = "NagarPalikaServerId";
	public static final String TBL_WARD_NUMBER_SERVER_ID = "WardServerId";
	public static final String TBL_WARD_NUMBER_NAME = "WardName";
	
	public static final String DROP_TABLE_WARD_NUMBER = 
			"DROP TABLE IF EXISTS Ward";
	
	/**
	 * No rows are seeded here, and onUpgrade drops this table. Any wards stored locally are lost
	 * on a version change and must be written again.
	 */
	public static final String CREATE_TABLE_WARD_NUMBER = "CREATE TABLE IF NOT EXISTS "
			+ "Ward "
			+ "(NagarPalikaServerId INTEGER , "
			+ "WardServerId INTEGER , "
			+ "WardName VARCHAR)";
	
	/**
	 * Each Upload row is one complaint form kept on the device. UploadStatus tells whether the
	 * form has been sent.
	 */
	public static final String TBL_UPLOAD = "Upload";
	public static final String TBL_UPLOAD_UPLOAD_ID = "UploadId";
	/**
	 * UserId and MobileNo are copied into each row. Nothing in the schema ties them to the Users
	 * table.
	 */
	public static final String TBL_UPLOAD_USERID = "UserId";
	public static final String TBL_UPLOAD_MOBILE_NO = "MobileNo";
	public final static String TBL_UPLOAD_UPLOAD_STATUS = "UploadStatus";
	public static final String TBL_UPLOAD_FIRST_NAME = "FirstName";
	public static final String TBL_UPLOAD_MIDDLE_NAME = "MiddleName";
	public static final String TBL_UPLOAD_LAST_NAME = "LastName";
	public static final String TBL_UPLOAD_GENDER = "Gender";
	/**
	 * These hold the chosen category, type and NagarPalika, stored as VARCHAR text like the server
	 * ids in the lookup tables.
	 */
	public static final String TBL_UPLOAD_COMPLAIN_RELATED_TO_ID = "ComplainRelatedToId";
	public static final String TBL_UPLOAD_COMPLAIN_TYPE_ID = "ComplainTypeId";
	public static final String TBL_UPLOAD_COMPLAIN_DETAILS = "ComplainDetails";
	public static final String TBL_UPLOAD_NAGAR_PALIKA_ID = "NagarPalikaId";
	public static final String TBL_UPLOAD_WARD_NO = "WardNo";
	public static final String TBL_UPLOAD_COMPLAIN_LOCATION_ADDRESS = "ComplainLocationAddress";
	/**
	 * How long the problem has lasted is kept in three separate text columns for days, months and
	 * years.
	 */
	public static final String TBL_UPLOAD_PROBLEM_SINCE_DAYS = "ProblemSinceDays";
	public static final String TBL_UPLOAD_PROBLEM_SINCE_MONTHS = "ProblemSinceMonths";
	public static final String TBL_UPLOAD_PROBLEM_SINCE_YEARS = "ProblemSinceYears";
	public static final String TBL_UPLOAD_GPS_LOCATION = "GPSLocation";
	/**
	 * The photo columns store file path strings, not image data.
	 */
	public static final String TBL_UPLOAD_FIRST_PHOTO_PATH = "FirstPhotoPath";
	public static final String TBL_UPLOAD_SECOND_PHOTO_PATH = "SecondPhotoPath";
	public static final String TBL_UPLOAD_DATE_TIME = "DateTime";
	
	/**
	 * Values written to the UploadStatus column: 1 for a form that is saved, 2 once it has been
	 * uploaded.
	 */
	public static final int UPLOAD_STATUS_SAVED = 1;
	public static final int UPLOAD_STATUS_UPLOADED = 2;

	public static final String DROP_TABLE_UPLOAD = 
			"DROP TABLE IF EXISTS Upload";
	
	/**
	 * Only UploadId is constrained, and every other column accepts null, so a row can be inserted
	 * with any subset of fields. The id and status columns are INTEGER, while the remaining
	 * fields, including category, type, NagarPalika and ward, are VARCHAR text.
	 */
	public static final String CREATE_TABLE_UPLOAD = "CREATE TABLE IF NOT EXISTS "
			+ "Upload (UploadId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , "
			+ "UserId INTEGER, "
			+ "MobileNo VARCHAR, "
			+ "UploadStatus INTEGER , "
			+ "FirstName VARCHAR , "
			+ "MiddleName VARCHAR , "
			+ "LastName VARCHAR , "
			+ "Gender VARCHAR , "
			+ "ComplainRelatedToId VARCHAR , "
			+ "ComplainTypeId VARCHAR , "
			+ "ComplainDetails VARCHAR , "
			+ "NagarPalikaId VARCHAR , "
			+ "WardNo VARCHAR , "
			+ "ComplainLocationAddress VARCHAR , "
			+ "ProblemSinceDays VARCHAR , "
			+ "ProblemSinceMonths VARCHAR , "
			+ "ProblemSinceYears VARCHAR , "
			+ "GPSLocation VARCHAR , "
			+ "FirstPhotoPath VARCHAR , "
			+ "SecondPhotoPath VARCHAR , "
			+ "DateTime VARCHAR)";
	

}
