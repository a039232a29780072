/*
 * Reads and writes complaint reports in the Upload table of the shared Common.SQLITE_DATABASE,
 * converting between UploadVo objects and rows. toContentValues feeds the single insert and the
 * update, while the bulk insert binds the same fields in the order of its own column list. A
 * report is stored with an upload status, markAsUploaded later moves it to
 * DBConstant.UPLOAD_STATUS_UPLOADED, and the "clearable" counters look only at rows with that
 * status. Media clean-up is handed to DeleteUnusedMediaTask on a new thread, so the caller does
 * not wait for it.
 */
package com.dordato.cfa.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteStatement;

import com.dordato.cfa.common.DeleteUnusedMediaListener;
import com.dordato.cfa.db.Common;
import com.dordato.cfa.db.DBConstant;
import com.dordato.cfa.exception.CustomException;
import com.dordato.cfa.log.CustomLogHandler;
import com.dordato.cfa.vo.UploadVo;

import java.util.ArrayList;

public class UploadDao
{
	/**
	 * Fixed to the simple class name, "UploadDao", and exposed through getTag().
	 */
	static final private String TAG = UploadDao.class.getSimpleName();
	static public String getTag(){
		return TAG;
	}
	
	/**
	 * This method convert the UploadVo class instance to ContentValues instance 
	 * @param p_uploadVo
	 * @return
	 */
	private static ContentValues toContentValues(UploadVo p_uploadVo)
	{
		// UploadId is never put, so inserts leave it to the table and updates leave it unchanged;
		// every other column is put even when the getter returns null.
		ContentValues contentValues = new ContentValues();	
		contentValues.put("UserId", p_uploadVo.getUserId());
		contentValues.put("MobileNo", p_uploadVo.getMobileNo());
	    contentValues.put("UploadStatus", p_uploadVo.getUploadStatus());
	    contentValues.put("FirstName", p_uploadVo.getFirstName());
	    contentValues.put("LastName", p_uploadVo.getLastName());
	    contentValues.put("MiddleName", p_uploadVo.getMiddleName());
	    contentValues.put("Gender", p_uploadVo.getGender());
	    // The three server ids from the vo go into columns named ComplainRelatedToId,
	    // ComplainTypeId and NagarPalikaId, and getUploadData reads those same columns back into
	    // the server-id setters.
	    contentValues.put("ComplainRelatedToId", p_uploadVo.getComplainRelatedToServerId());
	    contentValues.put("ComplainTypeId", p_uploadVo.getComplainTypeServerId());
	    contentValues.put("ComplainDetails", p_uploadVo.getComplainDetails());
	    contentValues.put("NagarPalikaId",p_uploadVo.getNagarPalikaServerId());
	    contentValues.put("WardNo",p_uploadVo.getWardNo());
	    contentValues.put("ComplainLocationAddress", p_uploadVo.getComplainLocationAddress());
	    contentValues.put("ProblemSinceDays", p_uploadVo.getProblemSinceDays());
	    contentValues.put("ProblemSinceMonths", p_uploadVo.getProblemSinceMonths());
	    contentValues.put("ProblemSinceYears", p_uploadVo.getProblemSinceYears());
	    contentValues.put("FirstPhotoPath",p_uploadVo.getFirstPhotoPath());
	    contentValues.put("SecondPhotoPath",p_uploadVo.getSecondPhotoPath());
	    contentValues.put("GPSLocation", p_uploadVo.getGPSLocation());
	    contentValues.put("DateTime",p_uploadVo.getDateTime());
	    
	    return contentValues;
		
	}
	
	/**
	 * This method is used to get recorde(s) from the Upload table
	 * @param p_columns
	 * @param p_criteriaColumns
	 * @param p_args
	 * @param p_groupBy
	 * @param p_having
	 * @param p_orderBy
	 * @return ArrayList<UploadVo>
	 * @throws CustomException
	 */
	public ArrayList<UploadVo> getUploadData(String[] p_columns, String[] p_criteriaColumns, String[] p_args, String p_groupBy, String p_having, String p_orderBy,String strcondition) throws CustomException
	{
		Cursor cursor = null;
		try
		{		
			// Unlike the other methods here, the word that joins the criteria columns comes from
			// strcondition instead of a fixed "AND". The values in p_args are passed as selection
			// arguments for the clause that DB_ADAPTER builds from p_criteriaColumns, in the same
			// order.
			cursor = Common.SQLITE_DATABASE.query("Upload",p_columns,Common.DB_ADAPTER.generateWhereClause(p_criteriaColumns,strcondition),p_args,p_groupBy,p_having,p_orderBy);
			if(cursor != null)
			{
				ArrayList<UploadVo> list = new ArrayList<UploadVo>();
				// No matching rows gives an empty list, not null.
				while(cursor.moveToNext())
				{
					UploadVo uploadVo = new UploadVo();
					// p_columns must be null, which selects every column, or name every column
					// read here; a missing one makes getColumnIndex return -1, the read fails, and
					// the catch below closes the cursor and throws CustomException.
					uploadVo.setUploadId(cursor.getInt(cursor.getColumnIndex("UploadId")));
					uploadVo.setUserId(cursor.getInt(cursor.getColumnIndex("UserId")));
					uploadVo.setMobileNo(cursor.getString(cursor.getColumnIndex("MobileNo")));
					uploadVo.setUploadStatus(cursor.getInt(cursor.getColumnIndex("UploadStatus")));
					uploadVo.setFirstName(cursor.getString(cursor.getColumnIndex("FirstName")));
					uploadVo.setLastName(cursor.getString(cursor.getColumnIndex("LastName")));
					uploadVo.setMiddleName(cursor.getString(cursor.getColumnIndex("MiddleName")));
					uploadVo.setGender(cursor.getString(cursor.getColumnIndex("Gender")));
					uploadVo.setComplainRelatedToServerId(cursor.getString(cursor.getColumnIndex("ComplainRelatedToId")));
					uploadVo.setComplainTypeServerId(cursor.getString(cursor.getColumnIndex("ComplainTypeId")));
					uploadVo.setComplainDetails(cursor.getString(cursor.getColumnIndex("ComplainDetails")));
					uploadVo.setNagarPalikaServerId(cursor.getString(cursor.getColumnIndex("NagarPalikaId")));
					uploadVo.setWardNo(cursor.getString(cursor.getColumnIndex("WardNo")));
					uploadVo.setComplainLocationAddress(cursor.getString(cursor.getColumnIndex("ComplainLocationAddress")));
					uploadVo.setProblemSinceDays(cursor.getString(cursor.getColumnIndex("ProblemSinceDays")));
					uploadVo.setProblemSinceMonths(cursor.getString(cursor.getColumnIndex("ProblemSinceMonths")));
					uploadVo.setProblemSinceYears(cursor.getString(cursor.getColumnIndex("ProblemSinceYears")));
					uploadVo.setFirstPhotoPath(cursor.getString(cursor.getColumnIndex("FirstPhotoPath")));
					uploadVo.setSecondPhotoPath(cursor.getString(cursor.getColumnIndex("SecondPhotoPath")));
					uploadVo.setGPSLocation(cursor.getString(cursor.getColumnIndex("GPSLocation")));
					uploadVo.setDateTime(cursor.getString(cursor.getColumnIndex("DateTime")));
					
					list.add(uploadVo);
				}
				
				cursor.close(); 
				return list;
			}	
			else
			{
				// Null is returned only when the query yields no cursor at all.
				return null;
			}		
		}
		catch (Throwable th)
		{
			// The cursor is closed here as well because a failure while reading rows skips the
			// close above.
			if (cursor != null)
			{
				cursor.close();
			}
			CustomLogHandler.printErrorlog(th);
			throw new CustomException("error in getUploadData() function ",0,th);
		}
	}
	

	/**
	 * This method is used to insert a record in the Upload table
	 * @param p_uploadVo
	 * @return long
	 * @throws CustomException
	 */
	public long insertUploadData(UploadVo p_uploadVo) throws CustomException 
	{
		try
		{
			long lngUploadId;
			Common.SQLITE_DATABASE.beginTransaction();
			// SQLiteDatabase.insert returns the new row id, or -1 if the row could not be
			// inserted, and that value is passed straight back to the caller.
			lngUploadId = Common.SQLITE_DATABASE.insert("Upload", null,toContentValues(p_uploadVo));
			Common.SQLITE_DATABASE.setTransactionSuccessful();
			Common.SQLITE_DATABASE.endTransaction();
				
			return lngUploadId;	
		} 
		catch (Throwable th) 
		{
			CustomLogHandler.printErrorlog(th);
			throw new CustomException("error in insertAssessmentsData(AssessmentsVo p_assessmentsVo) function ",0,th);
		} 
	}
	
	/**
	 * This method is executes the bulk insert query on the Upload table
	 * @param p_list
	 * @throws CustomException
	 */
	public void insertUploadData(ArrayList<UploadVo> p_list) throws CustomException
	{
		try
		{
			// All rows go in under one transaction: one commit for the whole list, and nothing
			// kept if any row fails.
			Common.SQLITE_DATABASE.beginTransaction();
			SQLiteStatement stmtInsertSql = null;
			try
			{
				// The placeholders follow this column list, which puts MiddleName before LastName
				// and GPSLocation before the photo paths; strArgs below must keep exactly this
				// order.
				stmtInsertSql = Common.SQLITE_DATABASE.compileStatement("INSERT INTO Upload(UserId , MobileNo , UploadStatus , FirstName , MiddleName , LastName , Gender , ComplainRelatedToId , ComplainTypeId , ComplainDetails , NagarPalikaId , WardNo , ComplainLocationAddress , ProblemSinceDays , ProblemSinceMonths , ProblemSinceYears , GPSLocation , FirstPhotoPath , SecondPhotoPath , DateTime) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
				for(UploadVo uploadVo : p_list)
				{
					// Twenty slots, one per placeholder; each is bound at index i + 1 because
					// SQLite placeholder indexes start at 1.
					String strArgs[]=new String[20];
					// UserId and UploadStatus are ints, so they are turned into text to be bound.
					strArgs[0]=String.valueOf(uploadVo.getUserId());
					strArgs[1]=uploadVo.getMobileNo();
					strArgs[2]=String.valueOf(uploadVo.getUploadStatus());
					strArgs[3]=uploadVo.getFirstName();
					strArgs[4]=uploadVo.getMiddleName();
					strArgs[5]=uploadVo.getLastName();
					strArgs[6]=uploadVo.getGender();
					strArgs[7]=uploadVo.getComplainRelatedToServerId();
					strArgs[8]=uploadVo.getComplainTypeServerId();
					strArgs[9]=uploadVo.getComplainDetails();
					strArgs[10]=uploadVo.getNagarPalikaServerId();
					strArgs[11]=uploadVo.getWardNo();
					strArgs[12]=uploadVo.getComplainLocationAddress();
					strArgs[13]=uploadVo.getProblemSinceDays();
					strArgs[14]=uploadVo.getProblemSinceMonths();
					strArgs[15]=uploadVo.getProblemSinceYears();
					strArgs[16]=uploadVo.getGPSLocation();
					strArgs[17]=uploadVo.getFirstPhotoPath();
					strArgs[18]=uploadVo.getSecondPhotoPath();
					strArgs[19]=uploadVo.getDateTime();
				
					for(int i=0;i<strArgs.length;i++)
					{
						// A null String field, such as an empty middle name, is bound as SQL NULL.
						DatabaseUtils.bindObjectToProgram(stmtInsertSql, i + 1, strArgs[i]);
					}
					// The compiled statement is reused for every row; each bind in the loop above
					// replaces the value the previous row left at that index.
					stmtInsertSql.execute();
				}
			
				// Reached only when every row has executed. If a row throws, this is skipped, so
				// endTransaction in the finally block rolls the batch back before the error is
				// wrapped in CustomException. An empty list commits an empty transaction.
				Common.SQLITE_DATABASE.setTransactionSuccessful();
				stmtInsertSql.clearBindings();
			}
			finally
			{
				if (stmtInsertSql != null)
				{
					stmtInsertSql.close();
				}
				// Always runs, after the statement is closed, so the transaction opened above is
				// ended whether or not the loop finished.
				Common.SQLITE_DATABASE.endTransaction();
			}
		} 
		catch (Throwable th) 
		{
			CustomLogHandler.printErrorlog(th);
			throw new CustomException("error in insertUploadData() function ",0,th);
		} 
	}
	
	/**
	 * This method is used to update the record in the Upload table
	 * @param p_uploadVo
	 * @param p_criteriaColumns
	 * @param p_args
	 * @throws CustomException
	 */
	public void updateUploadData(UploadVo p_uploadVo,String[] p_criteriaColumns,String[] p_args) throws CustomException 
	{
		try
		{
			Common.SQLITE_DATABASE.beginTransaction();
			// Every column from toContentValues is written, so a vo field left null overwrites the
			// stored value with NULL; the caller must pass a fully filled vo, usually one read
			// back with getUploadData.
			Common.SQLITE_DATABASE.update("Upload",toContentValues(p_uploadVo),Common.DB_ADAPTER.generateWhereClause(p_criteriaColumns,"AND"),p_args);
			Common.SQLITE_DATABASE.setTransactionSuccessful();
			Common.SQLITE_DATABASE.endTransaction();			
		} 
		catch (Throwable th) 
		{
			CustomLogHandler.printErrorlog(th);
			throw new CustomException("error in updateUploadData()",0,th);
		}
	}
	
    public void markAsUploaded(int uploadId) throws CustomException {
        try {
            // Only UploadStatus is changed, so the report's other data and photo paths stay as
            // they were.
            Common.SQLITE_DATABASE.beginTransaction();
            ContentValues contentValues = new ContentValues();
            // status 2 marks an uploaded report whose images may be cleared
            contentValues.put("UploadStatus", DBConstant.UPLOAD_STATUS_UPLOADED);

            // Matches on the row id only. An id with no row updates nothing and raises no error.
            Common.SQLITE_DATABASE.update("Upload", contentValues,
                    Common.DB_ADAPTER.generateWhereClause(new String[] { "UploadId" }, "AND"),
                    new String[] { String.valueOf(uploadId) });

            Common.SQLITE_DATABASE.setTransactionSuccessful();
            Common.SQLITE_DATABASE.endTransaction();
        } catch (Throwable th) {
            CustomLogHandler.printErrorlog(th);
            throw new CustomException("error in updateUploadData()", 0, th);
        }
    }

	
	/**
	 * This method is used to delete the record(s) from the Upload table
	 * @param p_criteriaColumns
	 * @param p_args
	 * @throws CustomException
	 */
	public void deleteUploadData(String[] p_criteriaColumns,String[] p_args) throws CustomException 
	{
		try
		{
			// Runs without an explicit transaction; rows matching the generated clause and p_args
			// are deleted in a single statement.
			Common.SQLITE_DATABASE.delete("Upload",Common.DB_ADAPTER.generateWhereClause(p_criteriaColumns, "AND"),p_args);				
		}
		catch (Throwable th)
		{
			CustomLogHandler.printErrorlog(th);
			throw new CustomException("error in deleteUploadData() function ",0,th);
		}
	}
	
	/**
	 * This method is used to delete all the records from the Upload table
	 * @param  None
	 * @return void
	 * @throws CustomException
	 */
	public void deleteAllUploadData() throws CustomException 
	{	
		try
		{
			// A null where clause makes SQLite delete every row of the table.
			Common.SQLITE_DATABASE.delete("Upload",null,null);		
		} 
		catch (Throwable th)
		{
			CustomLogHandler.printErrorlog(th);
			throw new CustomException("error in deleteAllUploadData() function ",0,th);
		}
	}
	
    public void deleteAllUnusedMedia(final Context context, final DeleteUnusedMediaListener listener) {
        // Returns at once; the task gets this dao, the listener and the context and does its work
        // on the new thread, so the caller must not expect the clean-up to be finished on return.
        new Thread(new DeleteUnusedMediaTask(this, listener, context)).start();
    }
	

	/**
	 * This method is used to get the Total Images
	 * @param  None
	 * @return TotalImages
	 */
	public int getTotalImages()
	{
		Cursor cr=null;
		int intTotalImages=0;
		String[] strFieldsArr = { "FirstPhotoPath","SecondPhotoPath" };
		try
		{		   
			// No selection, so photo paths of every report count, whatever its upload status.
			cr=Common.SQLITE_DATABASE.query("Upload",strFieldsArr,null,null,null,null,null);
			while(cr.moveToNext())
			{
				for(int i=0;i<strFieldsArr.length;i++)
				{
					String strPhotoPath=cr.getString(i);
					// Null and empty paths are skipped. Example: rows (a, null), (b, "") and (c,
					// d) give 1 + 1 + 2 = 4 images.
					if(strPhotoPath!=null && strPhotoPath.length()>0)
					{
						intTotalImages=intTotalImages+1;
					}
				}	
			}		
		}
		catch (Throwable th)
		{
			CustomLogHandler.printErrorlog(th);
		} 
		finally
		{
			cr.close();
		}
		
		return intTotalImages;
	}
	
	/**
	 * This method is used to get the Clearable Images
	 * @param  None
	 * @return TotalImages
	 */
	public int getClearableImages()
	{
		Cursor cr=null;
		int intTotalImages=0;
		String[] strFieldsArr = new String[] { "FirstPhotoPath","SecondPhotoPath" };
		try
		{		   
			// Same counting as getTotalImages, limited to rows whose UploadStatus equals
			// UPLOAD_STATUS_UPLOADED, that is, reports marked by markAsUploaded.
			cr=Common.SQLITE_DATABASE.query("Upload",strFieldsArr,Common.DB_ADAPTER.generateWhereClause(new String[] { "UploadStatus" }, "AND"),new String[] { String.valueOf(DBConstant.UPLOAD_STATUS_UPLOADED)},null,null,null);
			while(cr.moveToNext())
			{
				for(int i=0;i<strFieldsArr.length;i++)
				{
					String strPhotoPath=cr.getString(i);
					if(strPhotoPath!=null && strPhotoPath.length()>0)
					{
						intTotalImages=intTotalImages+1;
					}
				}	
			}		
		}
		catch (Throwable th)
		{
			CustomLogHandler.printErrorlog(th);
		} 
		finally
		{
			cr.close();
		}
		return intTotalImages;
	}
	
	/**
	 * This method is used to get the Total Reports
	 * @param  None
	 * @return TotalReports
	 */
	public int getTotalReports()
	{
		Cursor cr=null;
		int intTotalReports=0;
		String[] strFieldsArr = { "UploadId" };
		try
		{		   
			// Only UploadId is selected because the rows are counted, not read.
			cr=Common.SQLITE_DATABASE.query("Upload",strFieldsArr,null,null,null,null,null);
            if (cr != null) {
                // getCount gives the number of rows the query returns, so each report counts once
                // even when it has no photos.
                intTotalReports = cr.getCount();
            }
		}
		catch (Throwable th)
		{
			CustomLogHandler.printErrorlog(th);
		} 
		finally
		{
			cr.close();
		}
		return intTotalReports;
	}
	
	/**
	 * This method is used to get the Clearable Reports
	 * @param  None
	 * @return TotalReports
	 */
	public int getClearableReports()
	{
		Cursor cr=null;
		int intTotalReports=0;
		String[] strFieldsArr = new String[] { "UploadId" };
		try
		{		   
			// Counts the same rows that getClearableImages reads: reports whose status is
			// UPLOAD_STATUS_UPLOADED.
			cr=Common.SQLITE_DATABASE.query("Upload",strFieldsArr,Common.DB_ADAPTER.generateWhereClause(new String[] { "UploadStatus" }, "AND"),new String[] { String.valueOf(DBConstant.UPLOAD_STATUS_UPLOADED)},null,null,null);
            if (cr != null) {
                intTotalReports = cr.getCount();
            }
		}
		catch (Throwable th)
		{
			CustomLogHandler.printErrorlog(th);
		} 
		finally
		{
			cr.close();
		}
		return intTotalReports;
	}
	
}
