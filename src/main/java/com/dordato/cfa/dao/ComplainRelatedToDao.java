/*
 * Reads and writes the ComplainRelatedTo table, which pairs a server id with a display name,
 * through the shared Common.SQLITE_DATABASE. Query, update and delete methods take column-name
 * arrays that Common.DB_ADAPTER turns into an AND-joined where clause, with the values passed
 * separately. Lookups translate between server id and name in either direction, and the batch
 * insert loads many rows in one transaction. The list and write methods log failures and rethrow
 * them as CustomException, while the lookups and the count check log them and fall back to a
 * default.
 */
package com.dordato.cfa.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dordato.cfa.db.Common;
import com.dordato.cfa.exception.CustomException;
import com.dordato.cfa.log.CustomLogHandler;
import com.dordato.cfa.vo.ComplainRelatedToVo;

import java.util.ArrayList;

public class ComplainRelatedToDao
{
	/**
	 * Maps only the server id and name; ComplainRelatedToId is not set, so updates never change
	 * it.
	 */
	private static ContentValues toContentValues(ComplainRelatedToVo complainRelatedToVo)
	{
		final ContentValues contentValues = new ContentValues();

		contentValues.put("ComplainRelatedToServerId", complainRelatedToVo.getComplainRelatedToServerId());
		contentValues.put("ComplainRelatedToName", complainRelatedToVo.getComplainRelatedToName());

		return contentValues;
	}

	/**
	 * Each row becomes a ComplainRelatedToVo with id, server id and name; no matching rows gives
	 * an empty list, and null is returned only when the query yields no cursor. The selected
	 * columns must include all three, because getColumnIndex returns -1 for a missing column and
	 * reading that index fails, which is rethrown as CustomException.
	 */
	public ArrayList<ComplainRelatedToVo> getComplainRelatedToData(String[] p_columnsNames, String[] p_whereColumns,
	                                                               String[] p_whereValues, String p_groupByColumns,
	                                                               String p_havingColumns, String p_orderByColumns) throws CustomException
	{
		try
		{
			final Cursor cursor = Common.SQLITE_DATABASE.query("ComplainRelatedTo",
					p_columnsNames,
					Common.DB_ADAPTER.generateWhereClause(p_whereColumns, "AND"),
					p_whereValues, p_groupByColumns,
					p_havingColumns, p_orderByColumns);

			if (cursor != null)
			{
				final ArrayList<ComplainRelatedToVo> complainRelatedToVoList = new ArrayList<ComplainRelatedToVo>();
				while (cursor.moveToNext())
				{
					final ComplainRelatedToVo complainRelatedToVo = new ComplainRelatedToVo();

					complainRelatedToVo.setComplainRelatedToId(cursor.getInt(cursor.getColumnIndex("ComplainRelatedToId")));
					complainRelatedToVo.setComplainRelatedToServerId(cursor.getString(cursor.getColumnIndex("ComplainRelatedToServerId")));
					complainRelatedToVo.setComplainRelatedToName(cursor.getString(cursor.getColumnIndex("ComplainRelatedToName")));

					complainRelatedToVoList.add(complainRelatedToVo);
				}
				cursor.close();

				return complainRelatedToVoList;
			}
			else
			{
				return null;
			}
		}
		catch (Throwable th)
		{
			CustomLogHandler.printErrorlog(th);
			throw new CustomException("error in getComplainRelatedToData() function ", 0, th);
		}
	}

	/**
	 * Returns the name from the first row the query returns with that server id, or an empty
	 * string when nothing matches or the query fails, since errors are only logged.
	 */
	public String getComplainRelatedToNameFromComplainRelatedToServerId(String p_ComplainRelatedToServerId)
	{
		String complainRelatedToName = "";
		Cursor cursor = null;
		try
		{
			String query = "SELECT ComplainRelatedToName FROM ComplainRelatedTo WHERE ComplainRelatedToServerId=?";
			cursor = Common.SQLITE_DATABASE.rawQuery(query, new String[]{p_ComplainRelatedToServerId});
			if (cursor.moveToFirst())
			{
				complainRelatedToName = cursor.getString(cursor.getColumnIndex("ComplainRelatedToName"));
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

		return complainRelatedToName;
	}

	/**
	 * Reverse of the lookup above; if two rows share a name, the first row the query returns
	 * decides the server id.
	 */
	public String getComplainRelatedToServerIdFromComplainRelatedToName(String p_complainRelatedToName)
	{
		String complainRelatedToServerId = "";
		Cursor cursor = null;
		try
		{
			String query = "SELECT ComplainRelatedToServerId FROM ComplainRelatedTo WHERE ComplainRelatedToName=?";
			cursor = Common.SQLITE_DATABASE.rawQuery(query, new String[]{p_complainRelatedToName});
			if (cursor.moveToFirst())
			{
				complainRelatedToServerId = cursor.getString(cursor.getColumnIndex("ComplainRelatedToServerId"));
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

		return complainRelatedToServerId;
	}

	/**
	 * insert returns the new row id, or -1 when SQLite rejects the row.
	 */
	public long insertComplainRelatedToData(ComplainRelatedToVo complainRelatedToVo) throws CustomException
	{
		try
		{
			Common.SQLITE_DATABASE.beginTransaction();
			long recordId = Common.SQLITE_DATABASE.insert("ComplainRelatedTo", null,
					toContentValues(complainRelatedToVo));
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
	 * All rows go through one compiled statement inside a single transaction; if any row fails,
	 * endTransaction in the finally block runs without setTransactionSuccessful and none of the
	 * list's rows are kept.
	 */
	public void insertComplainRelatedToData(ArrayList<ComplainRelatedToVo> complainRelatedToVoList) throws CustomException
	{
		try
		{
			Common.SQLITE_DATABASE.beginTransaction();
			SQLiteStatement statement = null;
			try
			{
				statement = Common.SQLITE_DATABASE.compileStatement("INSERT INTO ComplainRelatedTo(ComplainRelatedToServerId,ComplainRelatedToName) VALUES (?,?)");

				for(ComplainRelatedToVo complainRelatedToVo: complainRelatedToVoList) {
					final String[] columnValues = new String[]{
							String.valueOf(complainRelatedToVo.getComplainRelatedToServerId()),
							String.valueOf(complainRelatedToVo.getComplainRelatedToName()),
					};
					// Position i + 1 because SQLite parameters are 1-based; the array order must
					// match the column list in the INSERT.
					for (int i = 0; i < columnValues.length; i++) {

						statement.bindString(i + 1, columnValues[i]);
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
			throw new CustomException("error in insertComplainRelatedToData() function ", 0, th);
		}
	}

	/**
	 * Writes only the server id and name of the given value object to every row matching the
	 * clause built from columnsNames, and the change is committed only if update returns normally.
	 */
	public void updateComplainRelatedToData(ComplainRelatedToVo complainRelatedToVo, String[] columnsNames,
	                                 String[] whereValues) throws CustomException
	{
		try
		{
			Common.SQLITE_DATABASE.beginTransaction();
			try
			{
				Common.SQLITE_DATABASE.update("ComplainRelatedTo", toContentValues(complainRelatedToVo),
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
			throw new CustomException("error in updateComplainRelatedToData()", 0, th);
		}

	}

	/**
	 * Runs without a transaction; only rows matching the AND-joined clause are removed.
	 */
	public void deleteComplainRelatedToData(String[] columnsNames, String[] whereValues) throws CustomException
	{
		try
		{
			Common.SQLITE_DATABASE.delete("ComplainRelatedTo",
					Common.DB_ADAPTER.generateWhereClause(columnsNames, "AND"),
					whereValues);
		}
		catch (Throwable th)
		{
			CustomLogHandler.printErrorlog(th);
			throw new CustomException("error in deleteComplainRelatedToData() function ", 0, th);
		}

	}

	/**
	 * A null where clause deletes every row in the table.
	 */
	public void deleteAllComplainRelatedToData() throws CustomException
	{
		try
		{
			Common.SQLITE_DATABASE.delete("ComplainRelatedTo", null, null);
		}
		catch (Throwable th)
		{
			CustomLogHandler.printErrorlog(th);
			throw new CustomException("error in deleteAllComplainRelatedToData() function ", 0, th);
		}
	}

	/**
	 * COUNT over the name column counts only rows whose name is not null, so three rows with one
	 * null name give 2 and return true; on any error the result stays false.
	 */
	public boolean isComplainRelatedToExist()
	{
		boolean isComplainRelatedToExist = false;

		try
		{
			Cursor cursor = Common.SQLITE_DATABASE.rawQuery("SELECT COUNT(ComplainRelatedToName) FROM ComplainRelatedTo", null);
			if (cursor != null)
			{
				if (cursor.moveToNext())
				{
					isComplainRelatedToExist = cursor.getInt(0) > 0;
				} else
				{
					isComplainRelatedToExist = false;
				}

				cursor.close();
			}
		} catch (Throwable th)
		{
			CustomLogHandler.printErrorlog(th);
		}

		return isComplainRelatedToExist;
	}

}
