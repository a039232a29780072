package com.dordato.cfa.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dordato.cfa.db.Common;
import com.dordato.cfa.exception.CustomException;
import com.dordato.cfa.log.CustomLogHandler;
import com.dordato.cfa.vo.NagarPalikaVo;

import java.util.ArrayList;

/**
 * Data access for the NagarPalika table. Every call goes through the shared Common.SQLITE_DATABASE
 * handle, and the where clauses are built by Common.DB_ADAPTER from column names.
 */
public class NagarPalikaDao
{
	/**
	 * This method convert the NagarPalikaVo class instance to ContentValues instance 
	 * @param p_nagarPalikaVo
	 * @return
	 */
	private static ContentValues toContentValues(NagarPalikaVo p_nagarPalikaVo)
	{
		// NagarPalikaId is left out, so an insert lets SQLite assign the key and an update never
		// changes it.
		ContentValues contentValues = new ContentValues();	
	    contentValues.put("NagarPalikaServerId",p_nagarPalikaVo.getNagarPalikaServerId());
	    contentValues.put("NagarPalikaName",p_nagarPalikaVo.getNagarPalikaName());
	    return contentValues;
	}
	
	/**
	 * This method is used to get recorde(s) from the NagarPalika table
	 * @param p_columns
	 * @param p_criteriaColumns
	 * @param p_args
	 * @param p_groupBy
	 * @param p_having
	 * @param p_orderBy
	 * @return ArrayList<NagarPalikaVo>
	 * @throws CustomException
	 */
	public ArrayList<NagarPalikaVo> getNagarPalikaData(String[] p_columns, String[] p_criteriaColumns, String[] p_args, String p_groupBy, String p_having, String p_orderBy) throws CustomException
	{
		try
		{		
			// The criteria columns are always joined with "AND", and p_args must line up with them
			// by position. Each row is read by column name, so p_columns must include
			// NagarPalikaId, NagarPalikaServerId and NagarPalikaName, or be null to select all
			// columns.
			Cursor cursor = Common.SQLITE_DATABASE.query("NagarPalika",p_columns,Common.DB_ADAPTER.generateWhereClause(p_criteriaColumns,"AND"),p_args,p_groupBy,p_having,p_orderBy);
			if(cursor != null)
			{
				ArrayList<NagarPalikaVo> list = new ArrayList<NagarPalikaVo>();
				while(cursor.moveToNext())
				{
					NagarPalikaVo nagarPalikaVo = new NagarPalikaVo();
					nagarPalikaVo.setNagarPalikaId(cursor.getInt(cursor.getColumnIndex("NagarPalikaId")));
					nagarPalikaVo.setNagarPalikaServerId(cursor.getString(cursor.getColumnIndex("NagarPalikaServerId")));
					nagarPalikaVo.setNagarPalikaName(cursor.getString(cursor.getColumnIndex("NagarPalikaName")));
					list.add(nagarPalikaVo);
				}
				
				cursor.close(); 
				return list;
			}	
			else
			{
				// Callers have to handle both a null result and an empty list.
				return null;
			}		
		}
		catch (Throwable th)
		{
			CustomLogHandler.printErrorlog(th);
			// Every failure is logged and then rethrown as CustomException with code 0, including
			// runtime errors such as a missing column.
			throw new CustomException("error in getNagarPalikaData() function ",0,th);
		}
	}
	
	
	/**
	 * This method is used to get the NagarPalikaName from NagarPalikaServerId from the NagarPalika table
	 * @param p_nagarPalikaServerId
	 * @return
	 */
	public String getNagarPalikaNameFromNagarPalikaServerId(String p_nagarPalikaServerId)
	{
		Cursor cr=null;
		String strNagarPalikaName  = "";
		try
		{		   
			// Returns an empty string when no row matches or the query fails. If several rows
			// share the server id, the first row returned is used.
			cr=Common.SQLITE_DATABASE.rawQuery("SELECT NagarPalikaName FROM NagarPalika WHERE NagarPalikaServerId=?",new String[]{p_nagarPalikaServerId});
			if(cr.moveToFirst()) 
			{
				strNagarPalikaName = cr.getString(cr.getColumnIndex("NagarPalikaName"));  
			}		
		}
		catch(Exception e)
		{
			CustomLogHandler.printErrorlog(e);
		}
		finally
		{
			if (cr != null)
			{
				cr.close();
			}
		}
		
		return strNagarPalikaName; 
	}
	
	/**
	 * This method is used to get the NagarPalikaServerId from NagarPalikaName from the NagarPalika table
	 * @param p_nagarPalikaName
	 * @return
	 */
	public String getNagarPalikaServerIdFromNagarPalikaName(String p_nagarPalikaName)
	{
		Cursor cr=null;
		String strNagarPalikaServerId  = "";
		try
		{		   
			// Same contract as the lookup by server id: an empty string when nothing matches or
			// the query fails, and the first row wins on duplicate names.
			cr=Common.SQLITE_DATABASE.rawQuery("SELECT NagarPalikaServerId FROM NagarPalika WHERE NagarPalikaName=?",new String[]{p_nagarPalikaName});
			if(cr.moveToFirst()) 
			{
				strNagarPalikaServerId = cr.getString(cr.getColumnIndex("NagarPalikaServerId"));  
			}		
		}
		catch(Exception e)
		{
			CustomLogHandler.printErrorlog(e);
		}
		finally
		{
			if (cr != null)
			{
				cr.close();
			}
		}
		
		return strNagarPalikaServerId; 
	}
	
	
	/**
	 * This method is used to insert a record in the NagarPalika table
	 * @param p_nagarPalikaVo
	 * @return long
	 * @throws CustomException
	 */
	public long insertNagarPalikaData(NagarPalikaVo p_nagarPalikaVo) throws CustomException 
	{
		try
		{
			long lngNagarPalikaId;
			Common.SQLITE_DATABASE.beginTransaction();
			// Android's insert returns the new row id, or -1 when SQLite rejects the row.
			lngNagarPalikaId = Common.SQLITE_DATABASE.insert("NagarPalika", null,toContentValues(p_nagarPalikaVo));
			Common.SQLITE_DATABASE.setTransactionSuccessful();
			Common.SQLITE_DATABASE.endTransaction();
				
			return lngNagarPalikaId;	
		} 
		catch (Throwable th) 
		{
			CustomLogHandler.printErrorlog(th);
			throw new CustomException("error in insertAssessmentsData(AssessmentsVo p_assessmentsVo) function ",0,th);
		} 
	}
	
	/**
	 * This method is executes the bulk insert query on the NagarPalika table
	 * @param p_list
	 * @throws CustomException
	 */
	public void insertNagarPalikaData(ArrayList<NagarPalikaVo> p_list) throws CustomException
	{
		try
		{
			Common.SQLITE_DATABASE.beginTransaction();
			SQLiteStatement stmtInsertSql = null;
			try
			{
				// One compiled statement is reused for every row, and each pass rebinds both
				// parameters before execute. An empty list opens and commits a transaction with no
				// rows.
				stmtInsertSql = Common.SQLITE_DATABASE.compileStatement("INSERT INTO NagarPalika(NagarPalikaServerId,NagarPalikaName) VALUES (?,?)");
				for(NagarPalikaVo nagarPalikaVo : p_list)
				{
					String strArgs[]=new String[2];
					// String.valueOf turns a null field into the text "null" rather than an SQL NULL.
					strArgs[0]=String.valueOf(nagarPalikaVo.getNagarPalikaServerId());
					strArgs[1]=String.valueOf(nagarPalikaVo.getNagarPalikaName());
					
					for(int i=0;i<strArgs.length;i++)
					{
						stmtInsertSql.bindString(i + 1,strArgs[i]);
					}
					stmtInsertSql.execute();
				}
				
				// The transaction is marked successful before the statement is released.
				// endTransaction then commits the whole batch at once; after a failed row it
				// rolls the batch back.
				Common.SQLITE_DATABASE.setTransactionSuccessful();
				stmtInsertSql.clearBindings();
			}
			finally
			{
				if (stmtInsertSql != null)
				{
					stmtInsertSql.close();
				}
				Common.SQLITE_DATABASE.endTransaction();
			}
		} 
		catch (Throwable th) 
		{
			CustomLogHandler.printErrorlog(th);
			throw new CustomException("error in insertNagarPalikaData() function ",0,th);
		} 
	}
	
	/**
	 * This method is used to update the record in the NagarPalika table
	 * @param p_nagarPalikaVo
	 * @param p_criteriaColumns
	 * @param p_args
	 * @throws CustomException
	 */
	public void updateNagarPalikaData(NagarPalikaVo p_nagarPalikaVo,String[] p_criteriaColumns,String[] p_args) throws CustomException 
	{
		try
		{
			Common.SQLITE_DATABASE.beginTransaction();
			try
			{
				// Every row matching the criteria gets both NagarPalikaServerId and NagarPalikaName
				// overwritten.
				Common.SQLITE_DATABASE.update("NagarPalika",toContentValues(p_nagarPalikaVo),Common.DB_ADAPTER.generateWhereClause(p_criteriaColumns,"AND"),p_args);
				Common.SQLITE_DATABASE.setTransactionSuccessful();
			}
			finally
			{
				Common.SQLITE_DATABASE.endTransaction();
			}
		} 
		catch (Throwable th) 
		{
			CustomLogHandler.printErrorlog(th);
			throw new CustomException("error in updateNagarPalikaData()",0,th);
		}
	}
	
	/**
	 * This method is used to delete the record(s) from the NagarPalika table
	 * @param p_criteriaColumns
	 * @param p_args
	 * @throws CustomException
	 */
	public void deleteNagarPalikaData(String[] p_criteriaColumns,String[] p_args) throws CustomException 
	{
		try
		{
			// Runs outside an explicit transaction, so the delete commits on its own.
			Common.SQLITE_DATABASE.delete("NagarPalika",Common.DB_ADAPTER.generateWhereClause(p_criteriaColumns, "AND"),p_args);				
		}
		catch (Throwable th)
		{
			CustomLogHandler.printErrorlog(th);
			throw new CustomException("error in deleteNagarPalikaData() function ",0,th);
		}
	}
	
	/**
	 * This method is used to delete all the records from the NagarPalika table
	 * @param  None
	 * @return void
	 * @throws CustomException
	 */
	public void deleteAllNagarPalikaData() throws CustomException 
	{	
		try
		{
			Common.SQLITE_DATABASE.delete("NagarPalika",null,null);		
		} 
		catch (Throwable th)
		{
			CustomLogHandler.printErrorlog(th);
			throw new CustomException("error in deleteAllNagarPalikaData() function ",0,th);
		}
	}
	
	
	/**
	 * It returns true if NagarPalika table has any data, otherwise it returns false.
	 * 
	 * @return
	 */
	public boolean isNagarPalikaExist()
	{
		Cursor cursor=null;
		boolean blnExists=false;
		try
		{
			// COUNT(NagarPalikaName) skips NULL names, so rows whose name is NULL do not count as
			// existing data.
			cursor = Common.SQLITE_DATABASE.rawQuery("SELECT COUNT(NagarPalikaName) FROM NagarPalika", null);
			if (cursor != null) 
			{
				// COUNT always yields exactly one row, and the moveToNext check only guards the
				// read.
				if (cursor.moveToNext() && cursor.getInt(0)>0)
				{
					blnExists=true;
				}	
				cursor.close();
			}
		}
		catch (Throwable th) 
		{
			CustomLogHandler.printErrorlog(th);
		}
		
		return blnExists;	
	}
	
}
