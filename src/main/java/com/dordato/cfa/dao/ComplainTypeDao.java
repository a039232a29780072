/*
 * Reads and writes the ComplainType table, where each complaint type has its own server id, a name
 * and the server id of the ComplainRelatedTo entry it belongs to, through the shared
 * Common.SQLITE_DATABASE. Besides generic query, update and delete methods whose where clause
 * Common.DB_ADAPTER builds from AND-joined column names, it lists the types under one parent id,
 * fetches one type by parent and type id, and translates between type name and server id. Inserts
 * come singly or as a batch in one transaction. The list and write methods log failures and
 * rethrow them as CustomException; lookups and the count check log them and return a default.
 */
package com.dordato.cfa.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteStatement;

import com.dordato.cfa.db.Common;
import com.dordato.cfa.exception.CustomException;
import com.dordato.cfa.log.CustomLogHandler;
import com.dordato.cfa.vo.ComplainTypeVo;

import java.util.ArrayList;

public class ComplainTypeDao
{
	/**
	 * Three columns are mapped; ComplainTypeId is left out, so updates never change it.
	 */
	private static ContentValues toContentValues(ComplainTypeVo complainTypeVo)
	{
		final ContentValues contentValues = new ContentValues();

		contentValues.put("ComplainTypeServerId", complainTypeVo.getComplainTypeServerId());
		contentValues.put("ComplainRelatedToServerId", complainTypeVo.getComplainRelatedToServerId());
		contentValues.put("ComplainTypeName", complainTypeVo.getComplainTypeName());

		return contentValues;
	}

	/**
	 * Every row is converted with all four columns, so p_columnsNames must include them or be null
	 * to select all; no matching rows gives an empty list, and null comes back only when there is
	 * no cursor.
	 */
	public ArrayList<ComplainTypeVo> getComplainTypeData(String[] p_columnsNames, String[] p_whereColumns,
	                                                               String[] p_whereValues, String p_groupByColumns,
	                                                               String p_havingColumns, String p_orderByColumns) throws CustomException
	{
		try
		{
			final Cursor cursor = Common.SQLITE_DATABASE.query("ComplainType",
					p_columnsNames,
					Common.DB_ADAPTER.generateWhereClause(p_whereColumns, "AND"),
					p_whereValues, p_groupByColumns,
					p_havingColumns, p_orderByColumns);

			if (cursor != null)
			{
				final ArrayList<ComplainTypeVo> complainTypeVoList = new ArrayList<ComplainTypeVo>();
				while (cursor.moveToNext())
				{
					final ComplainTypeVo complainTypeVo = new ComplainTypeVo();

					complainTypeVo.setComplainTypeId(cursor.getInt(cursor.getColumnIndex("ComplainTypeId")));
					complainTypeVo.setComplainTypeServerId(cursor.getString(cursor.getColumnIndex("ComplainTypeServerId")));
					complainTypeVo.setComplainRelatedToServerId(cursor.getString(cursor.getColumnIndex("ComplainRelatedToServerId")));
					complainTypeVo.setComplainTypeName(cursor.getString(cursor.getColumnIndex("ComplainTypeName")));

					complainTypeVoList.add(complainTypeVo);
				}
				cursor.close();

				return complainTypeVoList;
			}
			else
			{
				return null;
			}
		}
		catch (Throwable th)
		{
			CustomLogHandler.printErrorlog(th);
			throw new CustomException("error in getComplainTypeData() function ", 0, th);
		}
	}

	/**
	 * Filters on ComplainRelatedToServerId alone with all columns selected; passing "5" returns
	 * every type whose parent server id is "5", in the order the database returns them, or an
	 * empty list.
	 */
	public ArrayList<ComplainTypeVo> getComplainTypeDataBasedOnComplainRelatedToServerId(String p_complainRelatedToServerId) throws CustomException
	{
		try
		{
			final Cursor cursor = Common.SQLITE_DATABASE.query("ComplainType",
					null,
					Common.DB_ADAPTER.generateWhereClause(new String[]{"ComplainRelatedToServerId"}, "AND"),
					new String[]{p_complainRelatedToServerId}, null,
					null, null);

			if (cursor != null)
			{
				final ArrayList<ComplainTypeVo> complainTypeVoList = new ArrayList<ComplainTypeVo>();
				while (cursor.moveToNext())
				{
					final ComplainTypeVo complainTypeVo = new ComplainTypeVo();

					complainTypeVo.setComplainTypeId(cursor.getInt(cursor.getColumnIndex("ComplainTypeId")));
					complainTypeVo.setComplainRelatedToServerId(cursor.getString(cursor.getColumnIndex("ComplainRelatedToServerId")));
					complainTypeVo.setComplainTypeServerId(cursor.getString(cursor.getColumnIndex("ComplainTypeServerId")));
					complainTypeVo.setComplainTypeName(cursor.getString(cursor.getColumnIndex("ComplainTypeName")));

					complainTypeVoList.add(complainTypeVo);
				}
				cursor.close();

				return complainTypeVoList;
			}
			else
			{
				return null;
			}
		}
		catch (Throwable th)
		{
			CustomLogHandler.printErrorlog(th);
			throw new CustomException("error in getComplainTypeData() function ", 0, th);
		}
	}

	/**
	 * Both ids must match; the loop replaces the value object on each row, so when several rows
	 * match the last one read is returned, and when none match the result is null.
	 */
	public ComplainTypeVo getSelectedComplainTypeData(String p_complainRelatedToServerId, String p_complainTypeServerId) throws CustomException
	{
		try
		{
			final Cursor cursor = Common.SQLITE_DATABASE.query("ComplainType",
					null,
					Common.DB_ADAPTER.generateWhereClause(new String[]{"ComplainRelatedToServerId",
							"ComplainTypeServerId"}, "AND"),
					new String[]{p_complainRelatedToServerId, p_complainTypeServerId}, null,
					null, null);

			if (cursor != null)
			{
				ComplainTypeVo selectedComplainTypeVo = null;
				while (cursor.moveToNext())
				{
					selectedComplainTypeVo = new ComplainTypeVo();

					selectedComplainTypeVo.setComplainTypeId(cursor.getInt(cursor.getColumnIndex("ComplainTypeId")));
					selectedComplainTypeVo.setComplainRelatedToServerId(cursor.getString(cursor.getColumnIndex("ComplainRelatedToServerId")));
					selectedComplainTypeVo.setComplainTypeServerId(cursor.getString(cursor.getColumnIndex("ComplainTypeServerId")));
					selectedComplainTypeVo.setComplainTypeName(cursor.getString(cursor.getColumnIndex("ComplainTypeName")));
				}
				cursor.close();

				return selectedComplainTypeVo;
			}
			else
			{
				return null;
			}
		}
		catch (Throwable th)
		{
			CustomLogHandler.printErrorlog(th);
			throw new CustomException("error in getComplainTypeData() function ", 0, th);
		}
	}

	/**
	 * Matches on the type server id only, not the parent id, so if the same type id appears under
	 * two parents the first row returned supplies the name; an empty string comes back when
	 * nothing matches or the query fails.
	 */
	public String getComplainTypeNameFromComplainTypeServerId(String p_complainTypeServerId)
	{
		String selectedComplainType = "";
		Cursor cursor = null;
		try
		{
			String query = "SELECT ComplainTypeName FROM ComplainType WHERE ComplainTypeServerId=?";
			cursor = Common.SQLITE_DATABASE.rawQuery(query, new String[]{p_complainTypeServerId});
			if (cursor.moveToFirst())
			{
				selectedComplainType = cursor.getString(cursor.getColumnIndex("ComplainTypeName"));
			}
		}
		catch (Exception ex)
		{
			CustomLogHandler.printErrorlog(ex);
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}

		return selectedComplainType;
	}

	/**
	 * Name to server id lookup, with the same first-row rule and empty-string fallback.
	 */
	public String getComplainTypeServerIdFromComplainTypeName(String p_complainTypeName)
	{
		String complainTypeServerId = "";
		Cursor cursor = null;
		try
		{
			String query = "SELECT ComplainTypeServerId FROM ComplainType WHERE ComplainTypeName=?";
			cursor = Common.SQLITE_DATABASE.rawQuery(query, new String[]{p_complainTypeName});
			if (cursor.moveToFirst())
			{
				complainTypeServerId = cursor.getString(cursor.getColumnIndex("ComplainTypeServerId"));
			}
		}
		catch (Exception ex)
		{
			CustomLogHandler.printErrorlog(ex);
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}

		return complainTypeServerId;
	}

	/**
	 * Returns the new row id, or -1 when insert fails.
	 */
	public long insertComplainTypeData(ComplainTypeVo complainTypeVo) throws CustomException
	{
		try
		{
			Common.SQLITE_DATABASE.beginTransaction();
			long recordId = Common.SQLITE_DATABASE.insert("ComplainType", null,
					toContentValues(complainTypeVo));
			Common.SQLITE_DATABASE.setTransactionSuccessful();
			Common.SQLITE_DATABASE.endTransaction();

			return recordId;
		}
		catch (Throwable th)
		{
			CustomLogHandler.printErrorlog(th);
			throw new CustomException("error in insertAssessmentsData(AssessmentsVo p_assessmentsVo) function ", 0, th);
		}
	}

	/**
	 * One compiled statement runs once per element within one transaction; a failure on any
	 * element leaves setTransactionSuccessful uncalled, so endTransaction in the finally block
	 * rolls back every row of the batch. An empty list commits an empty transaction.
	 */
	public void insertComplainTypeData(ArrayList<ComplainTypeVo> complainTypeVoList) throws CustomException
	{
		try
		{
			Common.SQLITE_DATABASE.beginTransaction();
			SQLiteStatement statement = null;
			try
			{
				statement = Common.SQLITE_DATABASE.compileStatement("INSERT INTO ComplainType(ComplainTypeServerId,ComplainRelatedToServerId,ComplainTypeName) VALUES (?,?,?)");

				for(ComplainTypeVo complainTypeVo: complainTypeVoList) {
					final String[] columnValues = new String[]{
							complainTypeVo.getComplainTypeServerId(),
							complainTypeVo.getComplainRelatedToServerId(),
							complainTypeVo.getComplainTypeName(),
					};
					// bindObjectToProgram picks the binding from each value's runtime type and
					// binds null as SQL NULL; positions start at 1 and follow the INSERT's column
					// order.
					for (int i = 0; i < columnValues.length; i++) {

						DatabaseUtils.bindObjectToProgram(statement, i + 1, columnValues[i]);
					}
					statement.execute();
				}
				Common.SQLITE_DATABASE.setTransactionSuccessful();
				statement.clearBindings();
			}
			finally
			{
				if (statement != null)
				{
					statement.close();
				}
				Common.SQLITE_DATABASE.endTransaction();
			}
		}
		catch (Throwable th)
		{
			CustomLogHandler.printErrorlog(th);
			throw new CustomException("error in insertComplainTypeData() function ", 0, th);
		}
	}

	/**
	 * Writes the three mapped columns to every matching row and commits only when update returns
	 * normally; otherwise the finally block ends the transaction without success and the change is
	 * rolled back.
	 */
	public void updateComplainTypeData(ComplainTypeVo complainTypeVo, String[] columnsNames,
	                                 String[] whereValues) throws CustomException
	{
		try
		{
			Common.SQLITE_DATABASE.beginTransaction();
			try
			{
				Common.SQLITE_DATABASE.update("ComplainType", toContentValues(complainTypeVo),
						Common.DB_ADAPTER.generateWhereClause(columnsNames, "AND"),
						whereValues);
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
			throw new CustomException("error in updateComplainTypeData()", 0, th);
		}

	}

	/**
	 * No transaction is used; only rows matching the clause built from columnsNames with
	 * whereValues are removed.
	 */
	public void deleteComplainTypeData(String[] columnsNames, String[] whereValues) throws CustomException
	{
		try
		{
			Common.SQLITE_DATABASE.delete("ComplainType",
					Common.DB_ADAPTER.generateWhereClause(columnsNames, "AND"),
					whereValues);
		}
		catch (Throwable th)
		{
			CustomLogHandler.printErrorlog(th);
			throw new CustomException("error in deleteComplainTypeData() function ", 0, th);
		}

	}

	/**
	 * A null where clause and null arguments remove every row.
	 */
	public void deleteAllComplainTypeData() throws CustomException
	{
		try
		{
			Common.SQLITE_DATABASE.delete("ComplainType", null, null);
		}
		catch (Throwable th)
		{
			CustomLogHandler.printErrorlog(th);
			throw new CustomException("error in deleteAllComplainTypeData() function ", 0, th);
		}
	}

	/**
	 * Counts non-null ComplainTypeName values, so two rows that both have null names count 0 and
	 * return false; any error also leaves the result false.
	 */
	public boolean isComplainTypeExist()
	{
		boolean isComplainTypeExist = false;

		try
		{
			Cursor cursor = Common.SQLITE_DATABASE.rawQuery("SELECT COUNT(ComplainTypeName) FROM ComplainType", null);
			if (cursor != null)
			{
				if (cursor.moveToNext())
				{
					isComplainTypeExist = cursor.getInt(0) > 0;
				} else
				{
					isComplainTypeExist = false;
				}

				cursor.close();
			}
		} catch (Throwable th)
		{
			CustomLogHandler.printErrorlog(th);
		}

		return isComplainTypeExist;
	}

}
